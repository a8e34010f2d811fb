/*
 * Fourteen UI string ID constants, declared out of name order but each equal in value to the same
 * name in com.google.accompanist.pager.indicators.R$string.
 */
package com.meltelor.platform.dbluetooth;

public final class R$string {
    private R$string() {
    }

    /**
     * Neighbouring names keep neighbouring values: in_progress 2131952057 is one below
     * indeterminate 2131952058.
     */
    public static final int in_progress = 2131952057;

    public static final int dropdown_menu = 2131951882;

    public static final int indeterminate = 2131952058;

    public static final int off = 2131952284;

    public static final int template_percent = 2131952576;

    public static final int default_error_message = 2131951837;

    public static final int not_selected = 2131952281;

    public static final int tab = 2131952567;

    public static final int selected = 2131952442;

    public static final int navigation_menu = 2131952248;

    public static final int default_popup_window_title = 2131951839;

    public static final int close_sheet = 2131951783;

    public static final int close_drawer = 2131951779;

    public static final int on = 2131952286;
}
