/*
 * Declares the fragment-scoped component. It injects SettingFragment and SampleFragment, supplies
 * the fragment-level ViewModel factory hook, and hands out builders for views that live inside a
 * fragment. Its Builder binds one Fragment before build.
 */
package app.util3;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import androidx.fragment.app.Fragment;

import com.meltelor.danaai.module.assistant.fragment.SampleFragment;
import com.meltelor.danaai.module.main.ai.SettingFragment;

import fragmententry.FragmentEntryPoint;

import fragmentinject.FragmentInjector;

public abstract class FragmentComponentBase implements FragmentInjector, FragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {



    public interface Builder extends FragmentComponentBuilder {
        @Override
        FragmentComponentBuilder fragment(Fragment fragment);
        @Override
        FragmentComponent build();
    }


    @Override
    public abstract void injectSettingFragment(final SettingFragment p0);

    @Override
    public abstract void injectSampleFragment(final SampleFragment p0);

    /**
     * Read by the library's fragment ViewModel factory lookup; it is the fragment counterpart of
     * the activity-level hook.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Used by ViewComponentManager for views that take fragment bindings, which makes their
     * component a child of this one.
     */
    @Override
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

}
