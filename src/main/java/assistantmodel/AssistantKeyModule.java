package assistantmodel;

/**
 * View model key for AssistantViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class AssistantKeyModule {
  private AssistantKeyModule() {
  }

  /**
   * Must equal AssistantViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel";
  }
}
