package app.auth;

/**
 * View model key for EmailRegisterViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class EmailRegisterKeyModule {
  private EmailRegisterKeyModule() {
  }

  /**
   * Must equal EmailRegisterViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.request.repository.EmailRegisterViewModel";
  }
}
