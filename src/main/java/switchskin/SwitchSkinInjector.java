package switchskin;

import com.meltelor.danaai.module.skin.SwitchSkinActivity;

/**
 * The result of generatedComponent() is cast to this type to inject SwitchSkinActivity.
 */
public interface SwitchSkinInjector
{
    /** Injects dependencies into the injectable fields in {@code switchSkinActivity}. */
    void injectSwitchSkinActivity(SwitchSkinActivity switchSkinActivity);
}
