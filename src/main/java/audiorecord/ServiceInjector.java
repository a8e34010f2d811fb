package audiorecord;

import com.meltelor.danaai.framework.service.AudioRecordService;

/**
 * The result of generatedComponent() is cast to this type to inject AudioRecordService.
 */
public interface ServiceInjector
{
    /** Injects dependencies into the injectable fields in {@code audioRecordService}. */
    void injectAudioRecordService(AudioRecordService audioRecordService);
}
