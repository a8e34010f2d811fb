/*
 * Declares the service-scoped component that injects AudioRecordService and HandleTaskService. Its
 * Builder binds one Service and returns a plain ServiceComponent, which callers must cast to the
 * injector interfaces.
 */
package app.util3;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import android.app.Service;

import audiorecord.ServiceInjector;

import com.meltelor.danaai.framework.service.AudioRecordService;
import com.meltelor.danaai.service.HandleTaskService;

import handletask.HandleTaskInjector;

public abstract class ServiceComponentBase implements ServiceInjector, HandleTaskInjector, ServiceComponent, GeneratedComponent {

  @Override
  public abstract void injectAudioRecordService(final AudioRecordService p0);

  @Override
  public abstract void injectHandleTaskService(final HandleTaskService p0);

  public interface Builder extends ServiceComponentBuilder {
    @Override
    ServiceComponentBuilder service(Service p0);

    @Override
    ServiceComponent build();
  }
}
