package app.scene.denoise;

import com.meltelor.danaai.module.scenenoise.SceneDenoiseActivity;

/**
 * The result of generatedComponent() is cast to this type to inject SceneDenoiseActivity.
 */
public interface SceneDenoiseComponent
{
    /** Injects dependencies into the injectable fields in {@code sceneDenoiseActivity}. */
    void injectSceneDenoiseActivity(SceneDenoiseActivity sceneDenoiseActivity);
}
