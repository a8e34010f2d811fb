package headphonesettinginjectors;

import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingCommonActivity;

/**
 * The result of generatedComponent() is cast to this type to inject HeadphoneSettingCommonActivity.
 */
public interface HeadphoneSettingCommonActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code headphoneSettingCommonActivity}. */
    void injectHeadphoneSettingCommonActivity(HeadphoneSettingCommonActivity headphoneSettingCommonActivity);
}
