/*
 * Declares the component that outlives one activity instance and sits between the singleton
 * component and each activity component. ActivityComponentManager uses activityComponentBuilder to
 * build activity components beneath it. The retained lifecycle is exposed for objects that must
 * learn when this scope ends.
 */
package app.util3;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

  @Override
  public abstract ActivityComponentBuilder activityComponentBuilder();

  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  /**
   * The SavedStateHandleHolder must be set before build.
   */
  public interface Builder extends ActivityRetainedComponentBuilder {
    /**
     * Returns the library builder type so calls can be chained before build.
     */
    @Override
    ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder p0);

    @Override
    ActivityRetainedComponent build();
  }
}
