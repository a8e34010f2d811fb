package headphonesettinginjectors;

import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity;

/**
 * The result of generatedComponent() is cast to this type to inject HeadphoneSettingFindActivity.
 */
public interface HeadphoneSettingFindActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code headphoneSettingFindActivity}. */
    void injectHeadphoneSettingFindActivity(HeadphoneSettingFindActivity headphoneSettingFindActivity);
}
