package app.util3;

import com.meltelor.danaai.GApp;

import dc.a_2;

import app.injection.d_2;

import hc.g_2;

import java.util.Set;

/**
 * Application-wide component base. It provides injectGApp and the builders for child components.
 */
public abstract class SingletonComponentBase implements GAppInjector, a_2.a_3, g_2, hc.j_2.a_2, kc.a_2 {

  /**
   * Reached from InjectableApplication through its GAppInjector cast.
   */
  @Override
  public abstract void injectGApp(final GApp p0);

  @Override
  public abstract d_2 serviceComponentBuilder();

  @Override
  public abstract fc.b retainedComponentBuilder();

  /**
   * A set of flags, read as a set rather than as a single value.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

}
