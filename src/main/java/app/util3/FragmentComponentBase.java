package app.util3;

import androidx.fragment.app.Fragment;

import com.meltelor.danaai.module.assistant.fragment.SampleFragment;
import com.meltelor.danaai.module.main.ai.SettingFragment;

import app.injection.g_2;

import fragmententry.FragmentEntryPoint;

import fragmentinject.FragmentInjector;

/**
 * Fragment component base. Fragment inject methods come from FragmentInjector and
 * FragmentEntryPoint.
 */
public abstract class FragmentComponentBase implements FragmentInjector, FragmentEntryPoint, cc.c, gc.a_2.b, hc.m_2, kc.a_2 {



    /**
     * fragment binds the Fragment before build.
     */
    public interface FragmentComponentBuilder extends fc.c {
        @Override
        fc.c fragment(Fragment fragment);
        @Override
        cc.c build();
    }


    /**
     * Each fragment type has its own inject method. A new fragment needs one here and one in its
     * interface.
     */
    @Override
    public abstract void injectSettingFragment(final SettingFragment p0);

    @Override
    public abstract void injectSampleFragment(final SampleFragment p0);

    @Override
    public abstract gc.a_2.c getHiltInternalFactoryFactory();

    /**
     * Builds views that are attached to a fragment.
     */
    @Override
    public abstract g_2 viewWithFragmentComponentBuilder();

}
