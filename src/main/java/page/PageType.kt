/*
 * Holds three values in declaration order, which fixes each ordinal().
 */
package page

/**
 * 耳机设置页的子页面
 */
enum class PageType {
    PAGE_EARPHONE_SETTING_HOME,
    PAGE_EARPHONE_SETTING_KEY,
    PAGE_EARPHONE_SETTING_EQ,
}
