package app.util3;

import android.view.View;

import cc.g_2;

/**
 * Base for views attached to a fragment; it declares no inject methods.
 */
public abstract class ViewWithFragmentComponentBase implements g_2, kc.a_2 {


    /**
     * view binds the View before build.
     */
    public interface ViewWithFragmentComponentBuilder extends fc.g_2 {
        @Override
        fc.g_2 view(View view);
        @Override
        g_2 build();
    }

}
