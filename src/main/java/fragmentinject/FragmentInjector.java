package fragmentinject;

import com.meltelor.danaai.module.main.ai.SettingFragment;

/**
 * The result of generatedComponent() is cast to this type to inject SettingFragment.
 */
public interface FragmentInjector
{
    /** Injects dependencies into the injectable fields in {@code settingFragment}. */
    void injectSettingFragment(SettingFragment settingFragment);
}
