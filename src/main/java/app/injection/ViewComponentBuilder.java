/*
 * Builder: supply the View through view(), then build() returns a ViewComponent.
 */
package app.injection;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;

public interface ViewComponentBuilder  {
    ViewComponentBuilder view(View view);

    ViewComponent build();
}
