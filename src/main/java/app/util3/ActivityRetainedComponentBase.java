package app.util3;

/**
 * Component that outlives a single activity instance and hands out the activity component builder.
 */
public abstract class ActivityRetainedComponentBase implements cc.b, hc.a_2.a_3, hc.h, kc.a_2 {

  @Override
  public abstract fc.a_2 activityComponentBuilder();

  @Override
  public abstract bc.a_2 getActivityRetainedLifecycle();

  /**
   * The hc.i_2 holder must be set before build.
   */
  public interface ActivityRetainedComponentBuilder extends fc.b {
    @Override
    fc.b savedStateHandleHolder(hc.i_2 p0);

    @Override
    cc.b build();
  }
}
