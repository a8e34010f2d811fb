package headphonesettinginjectors;

import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity;

/**
 * The result of generatedComponent() is cast to this type to inject
 * HeadphoneSettingClearOrDrainActivity.
 */
public interface HeadphoneSettingClearOrDrainActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code headphoneSettingClearOrDrainActivity}. */
    void injectHeadphoneSettingClearOrDrainActivity(HeadphoneSettingClearOrDrainActivity headphoneSettingClearOrDrainActivity);
}
