/*
 * Builder: supply the Activity through activity(), then build() returns an ActivityComponent.
 */
package app.injection;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentBuilder  {
    ActivityComponentBuilder activity(Activity activity);

    ActivityComponent build();
}
