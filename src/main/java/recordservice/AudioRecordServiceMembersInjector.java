/*
 * Fills two fields of an AudioRecordService. injectMembers pulls one AudioCapture and one
 * AudioStream from their providers and writes each through its own static helper, which a
 * component may also call with values it already has. Neither value is cached here.
 */
package recordservice;

import app.voice.AudioCapture;
import audio2.AudioStream;
import com.meltelor.danaai.framework.service.AudioRecordService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AudioRecordService's recordUtils and audioRecordManager from providers, in that order.
 */
public final class AudioRecordServiceMembersInjector implements MembersInjector<AudioRecordService> {
  public final Provider<AudioCapture> recordUtilsProvider;

  public final Provider<AudioStream> audioRecordManagerProvider;

  public AudioRecordServiceMembersInjector(Provider<AudioCapture> recordUtilsProvider,
      Provider<AudioStream> audioRecordManagerProvider) {
    this.recordUtilsProvider = recordUtilsProvider;
    this.audioRecordManagerProvider = audioRecordManagerProvider;
  }

  public static MembersInjector<AudioRecordService> create(Provider<AudioCapture> recordUtilsProvider,
      Provider<AudioStream> audioRecordManagerProvider) {
    return new AudioRecordServiceMembersInjector(recordUtilsProvider, audioRecordManagerProvider);
  }

  @Override
  public void injectMembers(AudioRecordService instance) {
    // recordUtils is set before audioRecordManager, so if the first provider throws, neither field
    // is written.
    injectRecordUtils(instance, recordUtilsProvider.get());
    injectAudioRecordManager(instance, audioRecordManagerProvider.get());
  }

  public static void injectRecordUtils(AudioRecordService instance, AudioCapture recordUtils) {
    instance.recordUtils = recordUtils;
  }

  /**
   * The helper writes the field directly, so the service's audioRecordManager field must be
   * visible from this package.
   */
  public static void injectAudioRecordManager(AudioRecordService instance, AudioStream audioRecordManager) {
    instance.audioRecordManager = audioRecordManager;
  }
}
