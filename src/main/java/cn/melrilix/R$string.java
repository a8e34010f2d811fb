/*
 * Holds a flat table of named int constants, one per string entry, with no behaviour and no
 * mutable state. Most fields are constant variables whose values are fixed in their own
 * declarations. Of the block_canary fields, all but the display label are blank finals that the
 * static initializer at the end fills in. Taken together, the values rise strictly with
 * declaration order from 0x7f130003 to 0x7f13045d, so no two fields share a value. Callers read a
 * field by name and pass the number on. The private constructor keeps the class from being
 * instantiated.
 */
package cn.melrilix;

public final class R$string {
    /**
     * Each initializer here is a literal, so the field is a constant variable. Any class that
     * reads it at compile time gets the number copied into its own code, so a changed value only
     * reaches that caller once it is recompiled. The abc_ run covers 0x7f130003 to 0x7f13001d with
     * no gaps: twenty-seven fields on twenty-seven consecutive values.
     */
    public static final int abc_action_bar_home_description = 0x7f130003;
    public static final int abc_action_bar_up_description = 0x7f130004;
    public static final int abc_action_menu_overflow_description = 0x7f130005;
    public static final int abc_action_mode_done = 0x7f130006;
    public static final int abc_activity_chooser_view_see_all = 0x7f130007;
    public static final int abc_activitychooserview_choose_application = 0x7f130008;
    public static final int abc_capital_off = 0x7f130009;
    public static final int abc_capital_on = 0x7f13000a;
    public static final int abc_menu_alt_shortcut_label = 0x7f13000b;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f13000c;
    public static final int abc_menu_delete_shortcut_label = 0x7f13000d;
    public static final int abc_menu_enter_shortcut_label = 0x7f13000e;
    public static final int abc_menu_function_shortcut_label = 0x7f13000f;
    public static final int abc_menu_meta_shortcut_label = 0x7f130010;
    public static final int abc_menu_shift_shortcut_label = 0x7f130011;
    public static final int abc_menu_space_shortcut_label = 0x7f130012;
    public static final int abc_menu_sym_shortcut_label = 0x7f130013;
    public static final int abc_prepend_shortcut_label = 0x7f130014;
    public static final int abc_search_hint = 0x7f130015;
    public static final int abc_searchview_description_clear = 0x7f130016;
    public static final int abc_searchview_description_query = 0x7f130017;
    public static final int abc_searchview_description_search = 0x7f130018;
    public static final int abc_searchview_description_submit = 0x7f130019;
    public static final int abc_searchview_description_voice = 0x7f13001a;
    public static final int abc_shareactionprovider_share_with = 0x7f13001b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f13001c;
    public static final int abc_toolbar_collapse_description = 0x7f13001d;
    /**
     * Values are not contiguous across the class. agree_request is 0x7f130033 while the field
     * above it is 0x7f13001d, a jump of 22. A field's value therefore must never be worked out by
     * adding to or subtracting from a neighbour's; read the named field instead.
     */
    public static final int agree_request = 0x7f130033;
    public static final int androidx_startup = 0x7f13003d;
    public static final int app_name = 0x7f130040;
    public static final int app_was_not_found_please_install = 0x7f130042;
    public static final int appbar_scrolling_view_behavior = 0x7f130043;
    /**
     * This field and every other block_canary field without an initializer is a blank final. Java
     * requires the static block below to assign each one exactly once, and a missing or repeated
     * assignment is a compile error. Because they are not constant variables, readers load them at
     * run time, which triggers initialization of this class. Unlike the literal-initialized
     * fields, they also cannot serve as case labels in a switch.
     */
    public static final int block_canary_block_list_title;
    public static final int block_canary_class_has_blocked;
    public static final int block_canary_delete;
    public static final int block_canary_delete_all;
    public static final int block_canary_delete_all_dialog_content;
    /**
     * This is the one block_canary field with a literal, and its value sits between two assigned
     * in the static block. block_canary_delete_all_dialog_content gets 0x7f130067 and
     * block_canary_no gets 0x7f130069. So the eleven assigned values plus this one fill 0x7f130063
     * to 0x7f13006e exactly once each.
     */
    public static final int block_canary_display_activity_label = 0x7f130068;
    public static final int block_canary_no;
    public static final int block_canary_notification_message;
    public static final int block_canary_share_leak;
    public static final int block_canary_share_stack_dump;
    public static final int block_canary_share_with;
    public static final int block_canary_yes;
    /**
     * In declaration order, 0x7f13007c follows the 0x7f130043 of appbar_scrolling_view_behavior.
     * The block_canary range 0x7f130063 to 0x7f13006e falls inside that gap, so the ascending
     * order holds across the whole class once the static block has run.
     */
    public static final int bottom_sheet_behavior = 0x7f13007c;
    public static final int bottomsheet_action_collapse = 0x7f13007d;
    public static final int bottomsheet_action_expand = 0x7f13007e;
    public static final int bottomsheet_action_expand_halfway = 0x7f13007f;
    public static final int bottomsheet_drag_handle_clicked = 0x7f130080;
    public static final int bottomsheet_drag_handle_content_description = 0x7f130081;
    /**
     * The seven call_notification_ fields use the consecutive values 0x7f130083 to 0x7f130089, and
     * no other field in the class takes a value in that range.
     */
    public static final int call_notification_answer_action = 0x7f130083;
    public static final int call_notification_answer_video_action = 0x7f130084;
    public static final int call_notification_decline_action = 0x7f130085;
    public static final int call_notification_hang_up_action = 0x7f130086;
    public static final int call_notification_incoming_text = 0x7f130087;
    public static final int call_notification_ongoing_text = 0x7f130088;
    public static final int call_notification_screening_text = 0x7f130089;
    /**
     * cancel and confirm are separate constants from the prefixed fields of similar wording
     * further down. For example, mtrl_picker_cancel is 0x7f130249 and mtrl_timepicker_cancel is
     * 0x7f130271. Swapping one name for another therefore selects a different entry even when the
     * words match.
     */
    public static final int cancel = 0x7f13008d;
    public static final int character_counter_content_description = 0x7f130096;
    public static final int character_counter_overflowed_content_description = 0x7f130097;
    public static final int character_counter_pattern = 0x7f130098;
    public static final int clear_text_end_icon_content_description = 0x7f13009e;
    public static final int close_drawer = 0x7f1300a3;
    public static final int close_sheet = 0x7f1300a7;
    public static final int confirm = 0x7f1300c2;
    /**
     * date, day and the later hour, minute, month, second and year are each standalone constants
     * with no pattern linking their values. For example, day is 0x7f1300dc and hour is 0x7f1301af.
     */
    public static final int date = 0x7f1300db;
    public static final int day = 0x7f1300dc;
    public static final int default_error_message = 0x7f1300dd;
    public static final int default_popup_window_title = 0x7f1300df;
    /**
     * The three digits_ fields take the consecutive values 0x7f1300f7 to 0x7f1300f9.
     */
    public static final int digits_american_characters = 0x7f1300f7;
    public static final int digits_domain = 0x7f1300f8;
    public static final int digits_password = 0x7f1300f9;
    public static final int download_complete = 0x7f130100;
    public static final int downloading = 0x7f130105;
    public static final int dropdown_menu = 0x7f13010a;
    /**
     * The error_ fields do not form one block. error_a11y_label is 0x7f13012b, while
     * error_data_parse is 0x7f13012e, three further on. From error_data_parse through
     * exception_file, six fields run 0x7f13012e to 0x7f130133 without gaps.
     */
    public static final int error_a11y_label = 0x7f13012b;
    public static final int error_data_parse = 0x7f13012e;
    public static final int error_icon_content_description = 0x7f13012f;
    public static final int error_io_exception = 0x7f130130;
    public static final int error_network = 0x7f130131;
    public static final int error_system = 0x7f130132;
    public static final int exception_file = 0x7f130133;
    public static final int exposed_dropdown_menu_content_description = 0x7f13016e;
    public static final int fab_transformation_scrim_behavior = 0x7f13016f;
    public static final int fab_transformation_sheet_behavior = 0x7f130170;
    /**
     * The seven fgh_ fields run from 0x7f130176 to 0x7f13017c on consecutive values.
     */
    public static final int fgh_mask_bottom = 0x7f130176;
    public static final int fgh_mask_top_pull = 0x7f130177;
    public static final int fgh_mask_top_release = 0x7f130178;
    public static final int fgh_text_game_over = 0x7f130179;
    public static final int fgh_text_loading = 0x7f13017a;
    public static final int fgh_text_loading_failed = 0x7f13017b;
    public static final int fgh_text_loading_finish = 0x7f13017c;
    /**
     * file_not_exist is 0x7f13017d and file_not_exit on the next line is 0x7f13017e. The two names
     * differ by one letter but are separate constants, so each caller gets exactly the entry it
     * names and neither stands in for the other.
     */
    public static final int file_not_exist = 0x7f13017d;
    public static final int file_not_exit = 0x7f13017e;
    public static final int file_not_support_read = 0x7f13017f;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1301a9;
    public static final int hour = 0x7f1301af;
    public static final int icon_content_description = 0x7f1301b3;
    public static final int in_progress = 0x7f1301b9;
    public static final int indeterminate = 0x7f1301ba;
    public static final int io_exception = 0x7f1301d1;
    public static final int item_view_role_description = 0x7f1301d3;
    public static final int loading = 0x7f1301f1;
    /**
     * The fifteen m3_ fields run without gaps from 0x7f1301fd to 0x7f13020b. The material_ run
     * that follows starts at 0x7f13020f, leaving three unused values between them.
     */
    public static final int m3_ref_typeface_brand_medium = 0x7f1301fd;
    public static final int m3_ref_typeface_brand_regular = 0x7f1301fe;
    public static final int m3_ref_typeface_plain_medium = 0x7f1301ff;
    public static final int m3_ref_typeface_plain_regular = 0x7f130200;
    public static final int m3_sys_motion_easing_emphasized = 0x7f130201;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f130202;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f130203;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f130204;
    public static final int m3_sys_motion_easing_legacy = 0x7f130205;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f130206;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f130207;
    public static final int m3_sys_motion_easing_linear = 0x7f130208;
    public static final int m3_sys_motion_easing_standard = 0x7f130209;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f13020a;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f13020b;
    /**
     * The material_ fields cover 0x7f13020f to 0x7f130224 with no gaps: twenty-two fields in
     * declaration order.
     */
    public static final int material_clock_display_divider = 0x7f13020f;
    public static final int material_clock_toggle_content_description = 0x7f130210;
    public static final int material_hour_24h_suffix = 0x7f130211;
    public static final int material_hour_selection = 0x7f130212;
    public static final int material_hour_suffix = 0x7f130213;
    public static final int material_minute_selection = 0x7f130214;
    public static final int material_minute_suffix = 0x7f130215;
    public static final int material_motion_easing_accelerated = 0x7f130216;
    public static final int material_motion_easing_decelerated = 0x7f130217;
    public static final int material_motion_easing_emphasized = 0x7f130218;
    public static final int material_motion_easing_linear = 0x7f130219;
    public static final int material_motion_easing_standard = 0x7f13021a;
    public static final int material_slider_range_end = 0x7f13021b;
    public static final int material_slider_range_start = 0x7f13021c;
    public static final int material_slider_value = 0x7f13021d;
    public static final int material_timepicker_am = 0x7f13021e;
    public static final int material_timepicker_clock_mode_description = 0x7f13021f;
    public static final int material_timepicker_hour = 0x7f130220;
    public static final int material_timepicker_minute = 0x7f130221;
    public static final int material_timepicker_pm = 0x7f130222;
    public static final int material_timepicker_select_time = 0x7f130223;
    public static final int material_timepicker_text_input_mode_description = 0x7f130224;
    public static final int minute = 0x7f130230;
    public static final int month = 0x7f130232;
    public static final int more = 0x7f130233;
    /**
     * The mtrl_ fields form the longest unbroken run in the class. Sixty-two fields go from
     * 0x7f130235 here to mtrl_timepicker_confirm at 0x7f130272. A new field given a value inside
     * that range would therefore duplicate an existing one.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f130235;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f130236;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f130237;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f130238;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f130239;
    public static final int mtrl_checkbox_button_path_checked = 0x7f13023a;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f13023b;
    public static final int mtrl_checkbox_button_path_name = 0x7f13023c;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f13023d;
    public static final int mtrl_checkbox_state_description_checked = 0x7f13023e;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f13023f;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f130240;
    public static final int mtrl_chip_close_icon_content_description = 0x7f130241;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f130242;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130243;
    /**
     * The mtrl_picker_ fields alone run from 0x7f130244 to 0x7f130268, thirty-seven consecutive
     * values.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f130244;
    public static final int mtrl_picker_a11y_prev_month = 0x7f130245;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f130246;
    public static final int mtrl_picker_announce_current_selection = 0x7f130247;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f130248;
    public static final int mtrl_picker_cancel = 0x7f130249;
    public static final int mtrl_picker_confirm = 0x7f13024a;
    public static final int mtrl_picker_date_header_selected = 0x7f13024b;
    public static final int mtrl_picker_date_header_title = 0x7f13024c;
    public static final int mtrl_picker_date_header_unselected = 0x7f13024d;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f13024e;
    public static final int mtrl_picker_end_date_description = 0x7f13024f;
    public static final int mtrl_picker_invalid_format = 0x7f130250;
    public static final int mtrl_picker_invalid_format_example = 0x7f130251;
    public static final int mtrl_picker_invalid_format_use = 0x7f130252;
    public static final int mtrl_picker_invalid_range = 0x7f130253;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f130254;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f130255;
    public static final int mtrl_picker_out_of_range = 0x7f130256;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f130257;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f130258;
    public static final int mtrl_picker_range_header_selected = 0x7f130259;
    public static final int mtrl_picker_range_header_title = 0x7f13025a;
    public static final int mtrl_picker_range_header_unselected = 0x7f13025b;
    public static final int mtrl_picker_save = 0x7f13025c;
    public static final int mtrl_picker_start_date_description = 0x7f13025d;
    public static final int mtrl_picker_text_input_date_hint = 0x7f13025e;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f13025f;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f130260;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f130261;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f130262;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f130263;
    public static final int mtrl_picker_today_description = 0x7f130264;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130265;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f130266;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f130267;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f130268;
    /**
     * The eight mtrl_switch_ fields continue straight on from the picker run at 0x7f130269, and
     * the two mtrl_timepicker_ fields close the mtrl_ run at 0x7f130271 and 0x7f130272.
     */
    public static final int mtrl_switch_thumb_group_name = 0x7f130269;
    public static final int mtrl_switch_thumb_path_checked = 0x7f13026a;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f13026b;
    public static final int mtrl_switch_thumb_path_name = 0x7f13026c;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f13026d;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f13026e;
    public static final int mtrl_switch_track_decoration_path = 0x7f13026f;
    public static final int mtrl_switch_track_path = 0x7f130270;
    public static final int mtrl_timepicker_cancel = 0x7f130271;
    public static final int mtrl_timepicker_confirm = 0x7f130272;
    /**
     * There is a gap of six between mtrl_timepicker_confirm at 0x7f130272 and navigation_menu at
     * 0x7f130278. The single fields from here through on are spaced unevenly, so no spacing rule
     * can be relied on.
     */
    public static final int navigation_menu = 0x7f130278;
    public static final int network_connection_failure = 0x7f13027b;
    public static final int not_consider = 0x7f130295;
    public static final int not_selected = 0x7f130299;
    public static final int off = 0x7f13029c;
    public static final int on = 0x7f13029e;
    /**
     * password_toggle_content_description and the four path_password_ fields take 0x7f1302be to
     * 0x7f1302c2 consecutively.
     */
    public static final int password_toggle_content_description = 0x7f1302be;
    public static final int path_password_eye = 0x7f1302bf;
    public static final int path_password_eye_mask_strike_through = 0x7f1302c0;
    public static final int path_password_eye_mask_visible = 0x7f1302c1;
    public static final int path_password_strike_through = 0x7f1302c2;
    /**
     * The thirteen permission_ fields run 0x7f1302c4 to 0x7f1302d0 without gaps. The last of them
     * is followed by search_menu_title at 0x7f130325, a jump of 85.
     */
    public static final int permission_access_coarse_location = 0x7f1302c4;
    public static final int permission_access_fine_location = 0x7f1302c5;
    public static final int permission_bluetooth_connect = 0x7f1302c6;
    public static final int permission_call_phone = 0x7f1302c7;
    public static final int permission_camera = 0x7f1302c8;
    public static final int permission_description = 0x7f1302c9;
    public static final int permission_open_failure = 0x7f1302ca;
    public static final int permission_open_success = 0x7f1302cb;
    public static final int permission_post_notifications = 0x7f1302cc;
    public static final int permission_read_external_storage = 0x7f1302cd;
    public static final int permission_read_phone_state = 0x7f1302ce;
    public static final int permission_record_audio = 0x7f1302cf;
    public static final int permission_write_external_storage = 0x7f1302d0;
    /**
     * The search fields are not consecutive: searchbar_scrolling_view_behavior is 0x7f130326 and
     * the next field, searchview_clear_text_content_description, is 0x7f130328.
     */
    public static final int search_menu_title = 0x7f130325;
    public static final int searchbar_scrolling_view_behavior = 0x7f130326;
    public static final int searchview_clear_text_content_description = 0x7f130328;
    public static final int searchview_navigation_content_description = 0x7f130329;
    public static final int second = 0x7f13032a;
    public static final int select_date = 0x7f130335;
    public static final int selected = 0x7f13033a;
    public static final int server_data_error = 0x7f13033f;
    public static final int side_sheet_accessibility_pane_title = 0x7f13034e;
    public static final int side_sheet_behavior = 0x7f13034f;
    /**
     * The twenty-nine skin_key_ fields run 0x7f130370 to 0x7f13038c with no gaps, in the same
     * order as their names.
     */
    public static final int skin_key_bg_dialog = 0x7f130370;
    public static final int skin_key_bg_item = 0x7f130371;
    public static final int skin_key_bg_item_interval_line = 0x7f130372;
    public static final int skin_key_bg_navigation = 0x7f130373;
    public static final int skin_key_bg_page = 0x7f130374;
    public static final int skin_key_bg_page_interval_line = 0x7f130375;
    public static final int skin_key_bg_primary_interval_line = 0x7f130376;
    public static final int skin_key_bg_toast = 0x7f130377;
    public static final int skin_key_btn_gradient_center = 0x7f130378;
    public static final int skin_key_btn_gradient_end = 0x7f130379;
    public static final int skin_key_btn_gradient_start = 0x7f13037a;
    public static final int skin_key_button_primary = 0x7f13037b;
    public static final int skin_key_dialog_button_primary = 0x7f13037c;
    public static final int skin_key_gradient_center = 0x7f13037d;
    public static final int skin_key_gradient_end = 0x7f13037e;
    public static final int skin_key_gradient_start = 0x7f13037f;
    public static final int skin_key_text_content = 0x7f130380;
    public static final int skin_key_text_error = 0x7f130381;
    public static final int skin_key_text_gradient_center = 0x7f130382;
    public static final int skin_key_text_gradient_end = 0x7f130383;
    public static final int skin_key_text_gradient_start = 0x7f130384;
    public static final int skin_key_text_primary = 0x7f130385;
    public static final int skin_key_text_processing = 0x7f130386;
    public static final int skin_key_text_subtitle = 0x7f130387;
    public static final int skin_key_text_success = 0x7f130388;
    public static final int skin_key_text_title = 0x7f130389;
    public static final int skin_key_text_warn = 0x7f13038a;
    public static final int skin_key_theme = 0x7f13038b;
    public static final int skin_key_theme_button = 0x7f13038c;
    public static final int skip = 0x7f13038e;
    /**
     * The seventeen srl_ fields run 0x7f130395 to 0x7f1303a5 on consecutive values, with the
     * footer fields first and the header fields after.
     */
    public static final int srl_component_falsify = 0x7f130395;
    public static final int srl_content_empty = 0x7f130396;
    public static final int srl_footer_failed = 0x7f130397;
    public static final int srl_footer_finish = 0x7f130398;
    public static final int srl_footer_loading = 0x7f130399;
    public static final int srl_footer_nothing = 0x7f13039a;
    public static final int srl_footer_pulling = 0x7f13039b;
    public static final int srl_footer_refreshing = 0x7f13039c;
    public static final int srl_footer_release = 0x7f13039d;
    public static final int srl_header_failed = 0x7f13039e;
    public static final int srl_header_finish = 0x7f13039f;
    public static final int srl_header_loading = 0x7f1303a0;
    public static final int srl_header_pulling = 0x7f1303a1;
    public static final int srl_header_refreshing = 0x7f1303a2;
    public static final int srl_header_release = 0x7f1303a3;
    public static final int srl_header_secondary = 0x7f1303a4;
    public static final int srl_header_update = 0x7f1303a5;
    public static final int status_bar_notification_info_overflow = 0x7f1303ab;
    public static final int tab = 0x7f1303b7;
    public static final int template_percent = 0x7f1303c0;
    /**
     * The ten tips_permission_ fields run 0x7f1303cf to 0x7f1303d8. The offset to the matching
     * permission_ field is not constant. permission_camera at 0x7f1302c8 to
     * tips_permission_camera_denied at 0x7f1303d1 is 0x109. permission_post_notifications at
     * 0x7f1302cc to tips_permission_post_notifications_denied at 0x7f1303d4 is only 0x108. Any
     * pairing between the two groups can only go by name.
     */
    public static final int tips_permission_bluetooth_connect_denied = 0x7f1303cf;
    public static final int tips_permission_call_phone_denied = 0x7f1303d0;
    public static final int tips_permission_camera_denied = 0x7f1303d1;
    public static final int tips_permission_denied_title = 0x7f1303d2;
    public static final int tips_permission_is_denied = 0x7f1303d3;
    public static final int tips_permission_post_notifications_denied = 0x7f1303d4;
    public static final int tips_permission_read_external_storage_denied = 0x7f1303d5;
    public static final int tips_permission_read_phone_state_denied = 0x7f1303d6;
    public static final int tips_permission_record_audio_denied = 0x7f1303d7;
    public static final int tips_permission_write_external_storage_denied = 0x7f1303d8;
    public static final int title_dialog_tips = 0x7f1303da;
    public static final int to_start = 0x7f1303df;
    public static final int toast_wechat = 0x7f1303e1;
    /**
     * unable_connect_server at 0x7f130423 follows toast_wechat at 0x7f1303e1, a jump of 66, so the
     * values from here to the end sit well apart from the run above.
     */
    public static final int unable_connect_server = 0x7f130423;
    public static final int unknown_error = 0x7f13042a;
    /**
     * upgrade and upgrade_now take the adjacent values 0x7f13042d and 0x7f13042e. The four upload
     * fields after them run 0x7f130431 to 0x7f130434.
     */
    public static final int upgrade = 0x7f13042d;
    public static final int upgrade_now = 0x7f13042e;
    public static final int upload_fail = 0x7f130431;
    public static final int upload_success = 0x7f130432;
    public static final int uploaded_has = 0x7f130433;
    public static final int uploading = 0x7f130434;
    public static final int version_update = 0x7f13043d;
    /**
     * At 0x7f13045d, year is the largest value in the class, so the inline values stay strictly
     * ascending to the last field.
     */
    public static final int year = 0x7f13045d;

    static {
        // The static block runs once, when the class is first initialized, and is the only place
        // these blank finals get values. Their assignments follow declaration order and skip
        // 0x7f130068, which is already taken by block_canary_display_activity_label. Until the
        // block finishes, these fields read as zero. That can only be seen by code running during
        // this class's own initialization.
        block_canary_block_list_title = 0x7f130063;
        block_canary_class_has_blocked = 0x7f130064;
        block_canary_delete = 0x7f130065;
        block_canary_delete_all = 0x7f130066;
        block_canary_delete_all_dialog_content = 0x7f130067;
        block_canary_no = 0x7f130069;
        block_canary_notification_message = 0x7f13006a;
        block_canary_share_leak = 0x7f13006b;
        block_canary_share_stack_dump = 0x7f13006c;
        block_canary_share_with = 0x7f13006d;
        block_canary_yes = 0x7f13006e;
    }

    /**
     * The constructor is private and the class is final, so outside code can neither create an
     * instance nor subclass it. Every use goes through the static fields.
     */
    private R$string() {
    }
}
