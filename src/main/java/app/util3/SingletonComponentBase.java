/*
 * Declares the application-wide component. It injects GApp and hands out the builders that start
 * service and activity-retained components beneath it.
 */
package app.util3;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.meltelor.danaai.GApp;

import java.util.Set;

public abstract class SingletonComponentBase implements GAppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {

  /**
   * Reached when InjectableApplication.injectApplication casts the component to GAppInjector.
   */
  @Override
  public abstract void injectGApp(final GApp p0);

  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  /**
   * Set of Boolean flags consulted through the FragmentGetContextFix entry point.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

}
