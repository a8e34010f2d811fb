/*
 * Declares named Feature constants, each built from a name string and a numeric version, and
 * collects them in ALL_FEATURES. Every constant carries version 1 except GET_CURRENT_LOCATION,
 * which carries 2. ALL_FEATURES lists all fifteen constants in declaration order. A new constant
 * is not part of that array unless it is also added there.
 */
package app.location2;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    public static final Feature ULR_PRIVATE = new Feature("name_ulr_private", 1L);
    public static final Feature SLEEP_SEGMENT_REQUEST = new Feature("name_sleep_segment_request", 1L);
    public static final Feature GET_LAST_ACTIVITY = new Feature("get_last_activity_feature_id", 1L);
    public static final Feature SUPPORT_CONTEXT = new Feature("support_context_feature_id", 1L);
    /**
     * The only constant declared with version 2 rather than 1.
     */
    public static final Feature GET_CURRENT_LOCATION = new Feature("get_current_location", 2L);
    public static final Feature GET_LAST_LOCATION_WITH_REQUEST = new Feature("get_last_location_with_request", 1L);
    public static final Feature SET_MOCK_MODE_WITH_CALLBACK = new Feature("set_mock_mode_with_callback", 1L);
    public static final Feature SET_MOCK_LOCATION_WITH_CALLBACK = new Feature("set_mock_location_with_callback", 1L);
    public static final Feature INJECT_LOCATION_WITH_CALLBACK = new Feature("inject_location_with_callback", 1L);
    public static final Feature LOCATION_UPDATES_WITH_CALLBACK = new Feature("location_updates_with_callback", 1L);
    public static final Feature USE_SAFE_PARCELABLE_IN_INTENTS = new Feature("use_safe_parcelable_in_intents", 1L);
    public static final Feature FLP_DEBUG_UPDATES = new Feature("flp_debug_updates", 1L);
    public static final Feature GOOGLE_LOCATION_ACCURACY_ENABLED = new Feature("google_location_accuracy_enabled", 1L);
    public static final Feature GEOFENCES_WITH_CALLBACK = new Feature("geofences_with_callback", 1L);
    public static final Feature LOCATION_ENABLED = new Feature("location_enabled", 1L);

    /**
     * Must stay below the constants it lists: static initializers run in textual order, and Java
     * rejects simple-name forward references to static fields in an initializer. The entries are
     * the same Feature objects as the named constants, not copies.
     */
    public static final Feature[] ALL_FEATURES = {
            ULR_PRIVATE,
            SLEEP_SEGMENT_REQUEST,
            GET_LAST_ACTIVITY,
            SUPPORT_CONTEXT,
            GET_CURRENT_LOCATION,
            GET_LAST_LOCATION_WITH_REQUEST,
            SET_MOCK_MODE_WITH_CALLBACK,
            SET_MOCK_LOCATION_WITH_CALLBACK,
            INJECT_LOCATION_WITH_CALLBACK,
            LOCATION_UPDATES_WITH_CALLBACK,
            USE_SAFE_PARCELABLE_IN_INTENTS,
            FLP_DEBUG_UPDATES,
            GOOGLE_LOCATION_ACCURACY_ENABLED,
            GEOFENCES_WITH_CALLBACK,
            LOCATION_ENABLED
    };
}
