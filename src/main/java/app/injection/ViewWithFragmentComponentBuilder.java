/*
 * Builder: supply the View through view(), then build() returns a ViewWithFragmentComponent.
 */
package app.injection;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

public interface ViewWithFragmentComponentBuilder  {
    ViewWithFragmentComponentBuilder view(View view);

    ViewWithFragmentComponent build();
}
