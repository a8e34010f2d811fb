/*
 * Declares the component for views that take fragment bindings. Its Builder extends the builder
 * type that FragmentComponentBase.viewWithFragmentComponentBuilder returns and binds one View
 * before build.
 */
package app.util3;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import android.view.View;


public abstract class ViewWithFragmentComponentBase implements ViewWithFragmentComponent, GeneratedComponent {


    public interface Builder extends ViewWithFragmentComponentBuilder {
        @Override
        ViewWithFragmentComponentBuilder view(View view);
        @Override
        ViewWithFragmentComponent build();
    }

}
