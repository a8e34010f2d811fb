/*
 * Integer ID constants for Compose view tags and thirty-two numbered accessibility custom actions,
 * declared in no particular name order; each value equals that of the same name in
 * com.google.accompanist.pager.indicators.R$id.
 */
package com.meltelor.platform.dbluetooth;

public final class R$id {
    /**
     * Private so no instances exist; all members are static.
     */
    private R$id() {
    }

    /**
     * The five tag IDs all lie above the highest action ID (2131361865), ranging from 2131361894
     * here to 2131363157 for wrapped_composition_tag.
     */
    public static final int androidx_compose_ui_view_composition_context = 2131361894;

    public static final int accessibility_custom_action_21 = 2131361848;

    public static final int inspection_slot_table_set = 2131362228;

    public static final int hide_in_inspector_tag = 2131362208;

    public static final int compose_view_saveable_id_tag = 2131362011;

    /**
     * action_31 (2131361859) is smaller than action_4 (2131361860) because 31 sorts before 4 as
     * text.
     */
    public static final int accessibility_custom_action_31 = 2131361859;

    public static final int accessibility_custom_action_17 = 2131361843;

    public static final int wrapped_composition_tag = 2131363157;

    public static final int accessibility_custom_action_5 = 2131361861;

    public static final int accessibility_custom_action_25 = 2131361852;

    public static final int accessibility_custom_action_9 = 2131361865;

    /**
     * Adding 1 to action_0 gives this value, but adding 2 gives action_10 (2131361836), not
     * action_2 (2131361846).
     */
    public static final int accessibility_custom_action_1 = 2131361835;

    public static final int accessibility_custom_action_10 = 2131361836;

    public static final int accessibility_custom_action_15 = 2131361841;

    public static final int accessibility_custom_action_16 = 2131361842;

    public static final int accessibility_custom_action_8 = 2131361864;

    public static final int accessibility_custom_action_3 = 2131361857;

    public static final int accessibility_custom_action_28 = 2131361855;

    public static final int accessibility_custom_action_14 = 2131361840;

    public static final int accessibility_custom_action_20 = 2131361847;

    public static final int accessibility_custom_action_27 = 2131361854;

    public static final int accessibility_custom_action_19 = 2131361845;

    public static final int accessibility_custom_action_6 = 2131361862;

    public static final int accessibility_custom_action_22 = 2131361849;

    public static final int accessibility_custom_action_2 = 2131361846;

    public static final int accessibility_custom_action_4 = 2131361860;

    public static final int accessibility_custom_action_23 = 2131361850;

    /**
     * Lowest action value; the others run up to 2131361865 for action_9, since values follow the
     * text order of the names rather than their numbers.
     */
    public static final int accessibility_custom_action_0 = 2131361834;

    public static final int accessibility_custom_action_12 = 2131361838;

    public static final int accessibility_custom_action_29 = 2131361856;

    public static final int accessibility_custom_action_13 = 2131361839;

    public static final int accessibility_custom_action_18 = 2131361844;

    public static final int accessibility_custom_action_24 = 2131361851;

    public static final int accessibility_custom_action_26 = 2131361853;

    public static final int accessibility_custom_action_30 = 2131361858;

    public static final int accessibility_custom_action_11 = 2131361837;

    public static final int accessibility_custom_action_7 = 2131361863;
}
