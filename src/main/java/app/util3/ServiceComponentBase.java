package app.util3;

import android.app.Service;

import audiorecord.ServiceInjector;

import cc.d_2;

import com.meltelor.danaai.framework.service.AudioRecordService;
import com.meltelor.danaai.service.HandleTaskService;

import handletask.HandleTaskInjector;

/**
 * Service component base covering AudioRecordService and HandleTaskService.
 */
public abstract class ServiceComponentBase implements ServiceInjector, HandleTaskInjector, d_2, kc.a_2 {

  @Override
  public abstract void injectAudioRecordService(final AudioRecordService p0);

  @Override
  public abstract void injectHandleTaskService(final HandleTaskService p0);

  /**
   * service binds the Service instance before build.
   */
  public interface ServiceComponentBuilder extends fc.d_2 {
    @Override
    fc.d_2 service(Service p0);

    @Override
    d_2 build();
  }
}
