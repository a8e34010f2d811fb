package headphonesettinginjectors;

import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;

/**
 * The result of generatedComponent() is cast to this type to inject HeadphoneSettingActivity.
 */
public interface HeadphoneSettingActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code headphoneSettingActivity}. */
    void injectHeadphoneSettingActivity(HeadphoneSettingActivity headphoneSettingActivity);
}
