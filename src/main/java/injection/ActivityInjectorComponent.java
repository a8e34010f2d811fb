package injection;

import com.meltelor.danaai.module.main.ota.OtaUpgradeActivity;

/**
 * The result of generatedComponent() is cast to this type to inject OtaUpgradeActivity.
 */
public interface ActivityInjectorComponent
{
    /** Injects dependencies into the injectable fields in {@code otaUpgradeActivity}. */
    void injectOtaUpgradeActivity(OtaUpgradeActivity otaUpgradeActivity);
}
