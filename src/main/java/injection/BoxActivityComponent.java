package injection;

import com.meltelor.danaai.module.box.BoxActivity;

/**
 * The result of generatedComponent() is cast to this type to inject BoxActivity.
 */
public interface BoxActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code boxActivity}. */
    void injectBoxActivity(BoxActivity boxActivity);
}
