package app.assistant.mini;

/**
 * View model key for NewMainViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class NewMainKeyModule {
  private NewMainKeyModule() {
  }

  /**
   * Must equal NewMainViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.manager.newactive.NewMainViewModel";
  }
}
