/*
 * Declares the component for views attached to an activity; its Builder binds one View before
 * build and returns a ViewComponent.
 */
package app.util3;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import android.view.View;


public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {


    public interface Builder extends ViewComponentBuilder {
        @Override
        ViewComponentBuilder view(View view);
        @Override
        ViewComponent build();
    }

}
