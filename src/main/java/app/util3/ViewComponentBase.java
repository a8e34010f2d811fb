package app.util3;

import android.view.View;

import cc.e_2;

/**
 * View component base; it declares no inject methods of its own.
 */
public abstract class ViewComponentBase implements e_2, kc.a_2 {


    /**
     * view binds the View before build.
     */
    public interface ViewComponentBuilder extends fc.e_2 {
        @Override
        fc.e_2 view(View view);
        @Override
        e_2 build();
    }

}
