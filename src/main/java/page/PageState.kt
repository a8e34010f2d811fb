package page

/**
 * The pages and bottom sheets of simultaneous interpretation: SIViewModel.page holds the page
 * shown in SimultaneousTranslationActivity, SIViewModel.bottomDialog the open bottom sheet.
 */
enum class PageState {
    PAGE_SI_HOME,
    PAGE_SI_SETTING,
    PAGE_SI_BOTTOM_LANGUAGE,
    PAGE_SI_BOTTOM_SPEAKER,
    PAGE_SI_BOTTOM_SPEED,
    PAGE_SI_BOTTOM_VOICE_MODE
}
