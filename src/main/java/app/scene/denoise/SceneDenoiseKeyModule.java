package app.scene.denoise;

/**
 * View model key for SceneDenoiseViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class SceneDenoiseKeyModule {
  private SceneDenoiseKeyModule() {
  }

  /**
   * Must equal SceneDenoiseViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.scenenoise.SceneDenoiseViewModel";
  }
}
