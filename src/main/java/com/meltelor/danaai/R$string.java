/*
 * Maps 1,120 names to fixed int ids, one public static final field each, so other code can name an
 * entry instead of writing its number; the ints are of the kind Android's Resources.getString(int)
 * accepts. Nothing here runs at lookup time, because the class has no methods and no state, only
 * constants and a private constructor. The values run from 0x7f130000 to 0x7f130460, all share the
 * upper half 0x7f13, and rise by one per field in the order the names sort by character code, with
 * exactly one value skipped. Since every field is a compile-time constant, a caller keeps its own
 * copy of each number and does not read this class at run time.
 */
package com.meltelor.danaai;

/**
 * Final, and its only constructor is private, so the class cannot be subclassed or instantiated
 * and is used only through static reads such as R$string.about. A change here changes constant
 * values and never behaviour, so all of its effect falls on the callers that compiled against the
 * old numbers.
 */
public final class R$string {
  /**
   * First entry, so it holds the base value 0x7f130000, which is 2131951616 in decimal; its low
   * half is 0. It sorts ahead of every lowercase name because the list compares names by character
   * code and does not ignore case: uppercase 'I' is 0x49 while lowercase 'a' is 0x61, so
   * Immediate_installation comes before abc_action_bar_home_description.
   */
  public static final int Immediate_installation = 0x7f130000;

  /**
   * A name that extends another sorts right after it. Immediate_installation (low half 0) is
   * therefore followed by Immediate_installation_content (1) and then by
   * Immediate_installation_title (2), and those two are ordered by 'c' before 't'. The three ids
   * differ, so a caller must pick the exact field, and the compiler accepts any of them wherever
   * an int is expected.
   */
  public static final int Immediate_installation_content = 0x7f130001;

  public static final int Immediate_installation_title = 0x7f130002;

  /**
   * Starts a run of 27 entries that share the abc_ prefix, from low half 3 up to 0x1d (29) on
   * abc_toolbar_collapse_description. Up to the one skipped value, each low half equals the number
   * of fields listed before it: three names come before this one, so its value is 0x7f130000 + 3.
   */
  public static final int abc_action_bar_home_description = 0x7f130003;

  public static final int abc_action_bar_up_description = 0x7f130004;

  public static final int abc_action_menu_overflow_description = 0x7f130005;

  /**
   * These fields are static, final and set from constant expressions, so Java copies their values
   * into every class that uses them when that class is compiled. A caller built against this class
   * therefore holds 0x7f130006 directly for abc_action_mode_done. If the number here is edited and
   * the caller is not recompiled, the caller keeps the old value.
   */
  public static final int abc_action_mode_done = 0x7f130006;

  public static final int abc_activity_chooser_view_see_all = 0x7f130007;

  public static final int abc_activitychooserview_choose_application = 0x7f130008;

  public static final int abc_capital_off = 0x7f130009;

  public static final int abc_capital_on = 0x7f13000a;

  /**
   * The nine abc_menu_*_shortcut_label names, from 0x7f13000b to 0x7f130013, are ordered alt,
   * ctrl, delete, enter, function, meta, shift, space, sym by the word that follows abc_menu_, and
   * abc_prepend_shortcut_label follows at 0x14. The ids follow spelling, not any order of keys, so
   * stepping from one to the next by adding one walks the alphabet.
   */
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

  /**
   * Each field is a constant expression, so it can serve as a case label in a switch over an int.
   * That compiles only while no two fields share a value, because duplicate labels are rejected.
   * abc_search_hint, for instance, is 0x7f130015, distinct from its neighbours 0x14 and 0x16.
   */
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
   * about sits at position 30 counting from zero, so its value is 0x7f130000 + 0x1e = 0x7f13001e,
   * which shows as 2131951646 when logged in decimal. about_us and about_version_update follow it
   * at 0x1f and 0x20, because a prefix sorts before its extensions and '_u' sorts before '_v'.
   */
  public static final int about = 0x7f13001e;

  public static final int about_us = 0x7f13001f;

  public static final int about_version_update = 0x7f130020;

  public static final int access_fine_location = 0x7f130021;

  public static final int account_logoff = 0x7f130022;

  public static final int account_logoff_code_tips = 0x7f130023;

  public static final int account_logoff_fail = 0x7f130024;

  public static final int account_logoff_tips = 0x7f130025;

  public static final int account_manager = 0x7f130026;

  public static final int account_not_exist_rewrite = 0x7f130027;

  public static final int account_register = 0x7f130028;

  /**
   * add is 0x7f130029, position 41, and add_device, add_device_tips, add_email and
   * add_phone_number follow at 42 to 45 by the same prefix-first rule. All ids are plain ints, so
   * passing add where add_device was meant still compiles; the type system cannot tell the two
   * apart.
   */
  public static final int add = 0x7f130029;

  public static final int add_device = 0x7f13002a;

  public static final int add_device_tips = 0x7f13002b;

  public static final int add_email = 0x7f13002c;

  public static final int add_phone_number = 0x7f13002d;

  /**
   * address_book (0x2e) comes before advanced_settings (0x2f) because the names match on "ad" and
   * then 'd' sorts below 'v' at the third character. Sorting looks at the whole name character by
   * character, not at whole words.
   */
  public static final int address_book = 0x7f13002e;

  public static final int advanced_settings = 0x7f13002f;

  public static final int after = 0x7f130030;

  public static final int agenda = 0x7f130031;

  public static final int agree = 0x7f130032;

  public static final int agree_request = 0x7f130033;

  public static final int ai_assistant = 0x7f130034;

  public static final int ai_chat = 0x7f130035;

  /**
   * ai_model_3 and ai_model_4 hold 0x7f130036 and 0x7f130037, adjacent because no other name falls
   * between them. ai_model_select follows at 0x38 because the digits '3' and '4' (0x33 and 0x34)
   * sort below 's' (0x73).
   */
  public static final int ai_model_3 = 0x7f130036;

  public static final int ai_model_4 = 0x7f130037;

  public static final int ai_model_select = 0x7f130038;

  public static final int ai_translation = 0x7f130039;

  public static final int all_languages = 0x7f13003a;

  public static final int already_have_account = 0x7f13003b;

  public static final int and = 0x7f13003c;

  public static final int androidx_startup = 0x7f13003d;

  public static final int answer_call = 0x7f13003e;

  public static final int apk_redownload = 0x7f13003f;

  /**
   * app_name is 0x7f130040, position 64, or 2131951680 in decimal. Reading the low half as the
   * count of earlier fields works here and for every field up to umcsdk_capaids_text; after that
   * the count is one lower than the low half, as the note at umcsdk_cmcc_wap traces.
   */
  public static final int app_name = 0x7f130040;

  public static final int app_store = 0x7f130041;

  public static final int app_was_not_found_please_install = 0x7f130042;

  public static final int appbar_scrolling_view_behavior = 0x7f130043;

  public static final int application = 0x7f130044;

  public static final int approval = 0x7f130045;

  public static final int arabic = 0x7f130046;

  public static final int assistant_error_network_tips = 0x7f130047;

  public static final int assistant_error_system_tips = 0x7f130048;

  public static final int assistant_guide = 0x7f130049;

  public static final int assistant_invisible_tips = 0x7f13004a;

  public static final int assistant_swipe_up_tips = 0x7f13004b;

  public static final int assistant_unknown_tips = 0x7f13004c;

  public static final int assistant_welcome_tips = 0x7f13004d;

  public static final int auth_code_login = 0x7f13004e;

  public static final int authentication = 0x7f13004f;

  public static final int authentication_required = 0x7f130050;

  public static final int awaken_answer = 0x7f130051;

  public static final int back = 0x7f130052;

  public static final int back_home_tips = 0x7f130053;

  public static final int back_homepage = 0x7f130054;

  public static final int banner_adapter_null_error = 0x7f130055;

  public static final int battery_percent = 0x7f130056;

  public static final int bind_device = 0x7f130057;

  public static final int bind_fail = 0x7f130058;

  public static final int bind_login_account = 0x7f130059;

  public static final int bind_phone = 0x7f13005a;

  public static final int bind_phone_tips = 0x7f13005b;

  public static final int bind_success = 0x7f13005c;

  public static final int bing_phone = 0x7f13005d;

  public static final int birthday = 0x7f13005e;

  /**
   * The three ble_connect_fail ids are consecutive, 0x5f, 0x60 and 0x61, because single-digit
   * suffixes sort in numeric order. Adding one to ble_connect_fail1 gives ble_connect_fail2 here,
   * but the same step goes wrong once suffixes reach two digits, as in the simple_text run.
   */
  public static final int ble_connect_fail1 = 0x7f13005f;

  public static final int ble_connect_fail2 = 0x7f130060;

  public static final int ble_connect_fail3 = 0x7f130061;

  public static final int ble_debug_mode = 0x7f130062;

  /**
   * The block_canary_ names form a run of 12 ids from 0x7f130063 to 0x7f13006e. Within it,
   * block_canary_delete comes before block_canary_delete_all and
   * block_canary_delete_all_dialog_content, again because a prefix sorts before its extensions.
   */
  public static final int block_canary_block_list_title = 0x7f130063;

  public static final int block_canary_class_has_blocked = 0x7f130064;

  public static final int block_canary_delete = 0x7f130065;

  public static final int block_canary_delete_all = 0x7f130066;

  public static final int block_canary_delete_all_dialog_content = 0x7f130067;

  public static final int block_canary_display_activity_label = 0x7f130068;

  public static final int block_canary_no = 0x7f130069;

  public static final int block_canary_notification_message = 0x7f13006a;

  public static final int block_canary_share_leak = 0x7f13006b;

  public static final int block_canary_share_stack_dump = 0x7f13006c;

  public static final int block_canary_share_with = 0x7f13006d;

  public static final int block_canary_yes = 0x7f13006e;

  /**
   * The bluetooth_ names run from 0x7f13006f (bluetooth_bind) to 0x7f13007b
   * (bluetooth_unable_tips), 13 entries ordered by the text after the prefix: bind, connect_fail,
   * disconnected, is_connecting, is_scanning, not_pair_tips, not_scanning, permission and onward.
   */
  public static final int bluetooth_bind = 0x7f13006f;

  public static final int bluetooth_connect_fail = 0x7f130070;

  public static final int bluetooth_disconnected = 0x7f130071;

  public static final int bluetooth_is_connecting = 0x7f130072;

  public static final int bluetooth_is_scanning = 0x7f130073;

  public static final int bluetooth_not_pair_tips = 0x7f130074;

  public static final int bluetooth_not_scanning = 0x7f130075;

  public static final int bluetooth_permission = 0x7f130076;

  public static final int bluetooth_permission_unable = 0x7f130077;

  public static final int bluetooth_permission_unable_tips = 0x7f130078;

  public static final int bluetooth_scan_failed = 0x7f130079;

  public static final int bluetooth_unable = 0x7f13007a;

  public static final int bluetooth_unable_tips = 0x7f13007b;

  /**
   * bottom_sheet_behavior (0x7c) comes before bottomsheet_action_collapse (0x7d) because at the
   * seventh character '_' (0x5f) sorts below 's' (0x73). Whether names that read alike land next
   * to each other depends only on their separators and letters.
   */
  public static final int bottom_sheet_behavior = 0x7f13007c;

  public static final int bottomsheet_action_collapse = 0x7f13007d;

  public static final int bottomsheet_action_expand = 0x7f13007e;

  public static final int bottomsheet_action_expand_halfway = 0x7f13007f;

  public static final int bottomsheet_drag_handle_clicked = 0x7f130080;

  public static final int bottomsheet_drag_handle_content_description = 0x7f130081;

  /**
   * call_back (0x82) comes before the seven call_notification_ entries (0x83 to 0x89) because 'b'
   * sorts before 'n', and call_phone (0x8a) comes after them because 'n' sorts before 'p'.
   */
  public static final int call_back = 0x7f130082;

  public static final int call_notification_answer_action = 0x7f130083;

  public static final int call_notification_answer_video_action = 0x7f130084;

  public static final int call_notification_decline_action = 0x7f130085;

  public static final int call_notification_hang_up_action = 0x7f130086;

  public static final int call_notification_incoming_text = 0x7f130087;

  public static final int call_notification_ongoing_text = 0x7f130088;

  public static final int call_notification_screening_text = 0x7f130089;

  public static final int call_phone = 0x7f13008a;

  public static final int camera_card_tips = 0x7f13008b;

  public static final int camera_unavailable = 0x7f13008c;

  /**
   * cancel (0x8d) and cancel_dialing (0x8e) are separate ids. Nothing in the values ties the short
   * name to the longer one beyond being adjacent, so code must name whichever field it means.
   */
  public static final int cancel = 0x7f13008d;

  public static final int cancel_dialing = 0x7f13008e;

  public static final int caption = 0x7f13008f;

  public static final int card_recognition_tips = 0x7f130090;

  public static final int change = 0x7f130091;

  public static final int change_account = 0x7f130092;

  public static final int change_email = 0x7f130093;

  public static final int change_phone_number = 0x7f130094;

  public static final int change_success = 0x7f130095;

  /**
   * The three character_counter_ ids, 0x96 to 0x98, are ordered content_description,
   * overflowed_content_description, pattern, by the first differing letter of the next word.
   */
  public static final int character_counter_content_description = 0x7f130096;

  public static final int character_counter_overflowed_content_description = 0x7f130097;

  public static final int character_counter_pattern = 0x7f130098;

  public static final int check_bluetooth_state = 0x7f130099;

  public static final int check_spam_folder_find_email = 0x7f13009a;

  public static final int clear_catch = 0x7f13009b;

  public static final int clear_complete = 0x7f13009c;

  public static final int clear_drainage_common_tips = 0x7f13009d;

  public static final int clear_text_end_icon_content_description = 0x7f13009e;

  public static final int clearing_cache = 0x7f13009f;

  public static final int click_on_me_to_interrupt = 0x7f1300a0;

  public static final int click_to_interrupt = 0x7f1300a1;

  public static final int clip_image = 0x7f1300a2;

  public static final int close_drawer = 0x7f1300a3;

  public static final int close_earphone_clean = 0x7f1300a4;

  public static final int close_earphone_find = 0x7f1300a5;

  public static final int close_light = 0x7f1300a6;

  public static final int close_sheet = 0x7f1300a7;

  public static final int close_wakeup = 0x7f1300a8;

  public static final int cmd_action_not_exist = 0x7f1300a9;

  public static final int cmd_invalid_argument = 0x7f1300aa;

  public static final int cmd_invalid_data = 0x7f1300ab;

  public static final int cmd_success = 0x7f1300ac;

  /**
   * Fifteen entries from here to 0x7f1300bb share one long prefix and are ordered enable, install,
   * notification, unknown, unsupported, update, updating, wear by the word that follows it. Within
   * each word _button comes before _text, which comes before _title, and update_ comes before
   * updating because 'e' sorts below 'i'.
   */
  public static final int common_google_play_services_enable_button = 0x7f1300ad;

  public static final int common_google_play_services_enable_text = 0x7f1300ae;

  public static final int common_google_play_services_enable_title = 0x7f1300af;

  public static final int common_google_play_services_install_button = 0x7f1300b0;

  public static final int common_google_play_services_install_text = 0x7f1300b1;

  public static final int common_google_play_services_install_title = 0x7f1300b2;

  public static final int common_google_play_services_notification_channel_name = 0x7f1300b3;

  public static final int common_google_play_services_notification_ticker = 0x7f1300b4;

  public static final int common_google_play_services_unknown_issue = 0x7f1300b5;

  public static final int common_google_play_services_unsupported_text = 0x7f1300b6;

  public static final int common_google_play_services_update_button = 0x7f1300b7;

  public static final int common_google_play_services_update_text = 0x7f1300b8;

  public static final int common_google_play_services_update_title = 0x7f1300b9;

  public static final int common_google_play_services_updating_text = 0x7f1300ba;

  public static final int common_google_play_services_wear_update_text = 0x7f1300bb;

  public static final int common_language = 0x7f1300bc;

  public static final int common_open_on_phone = 0x7f1300bd;

  public static final int common_signin_button_text = 0x7f1300be;

  public static final int common_signin_button_text_long = 0x7f1300bf;

  public static final int company_info = 0x7f1300c0;

  public static final int complete = 0x7f1300c1;

  public static final int confirm = 0x7f1300c2;

  public static final int confirm_password = 0x7f1300c3;

  public static final int connect_device = 0x7f1300c4;

  public static final int connect_not_found_tips = 0x7f1300c5;

  public static final int connect_server_fail = 0x7f1300c6;

  public static final int connect_success = 0x7f1300c7;

  public static final int connect_way = 0x7f1300c8;

  public static final int connected = 0x7f1300c9;

  public static final int connecting = 0x7f1300ca;

  public static final int connection_failed = 0x7f1300cb;

  public static final int connection_failed_tips = 0x7f1300cc;

  public static final int connection_timeout = 0x7f1300cd;

  /**
   * contactUs is 0x7f1300ce and comes before contact_administrator_add_email_to_whitelist at 0xcf,
   * because the eighth character is 'U' (0x55) in one and '_' (0x5f) in the other. Mixed-case
   * names still sort among underscore-separated names by character code alone.
   */
  public static final int contactUs = 0x7f1300ce;

  public static final int contact_administrator_add_email_to_whitelist = 0x7f1300cf;

  public static final int crm = 0x7f1300d0;

  public static final int current_account = 0x7f1300d1;

  public static final int current_account_login_methods = 0x7f1300d2;

  public static final int current_device_info = 0x7f1300d3;

  public static final int current_version = 0x7f1300d4;

  public static final int customize_sound = 0x7f1300d5;

  public static final int daily_one_minute = 0x7f1300d6;

  public static final int dana_call_recording = 0x7f1300d7;

  public static final int dana_simultaneous_interpretation = 0x7f1300d8;

  public static final int dana_voice_assistant = 0x7f1300d9;

  public static final int danaai_net = 0x7f1300da;

  /**
   * date (0xdb) comes before day (0xdc) because 't' sorts below 'y'. The time units are spread
   * through the list: day 0xdc, hour 0x1af, minute 0x230, month 0x232, second 0x32a, year 0x45d.
   * No range of values marks them as a group.
   */
  public static final int date = 0x7f1300db;

  public static final int day = 0x7f1300dc;

  public static final int default_error_message = 0x7f1300dd;

  public static final int default_notification_channel_name = 0x7f1300de;

  public static final int default_popup_window_title = 0x7f1300df;

  public static final int define_AndroidIconics = 0x7f1300e0;

  public static final int define_processor_blink_alpha = 0x7f1300e1;

  public static final int define_processor_blink_scale = 0x7f1300e2;

  public static final int define_processor_spin = 0x7f1300e3;

  /**
   * delete (0xe4), delete_device and delete_device_tips follow the prefix-first rule, and
   * denied_finish comes next at 0xe7 because 'l' sorts below 'n' at the third character.
   */
  public static final int delete = 0x7f1300e4;

  public static final int delete_device = 0x7f1300e5;

  public static final int delete_device_tips = 0x7f1300e6;

  public static final int denied_finish = 0x7f1300e7;

  public static final int denoise_control = 0x7f1300e8;

  public static final int department = 0x7f1300e9;

  /**
   * device_bind_success (0xea) comes before device_binding (0xeb) because '_' sorts below 'i'. The
   * 11 device_ entries end at device_not_permission_tips, 0xf4.
   */
  public static final int device_bind_success = 0x7f1300ea;

  public static final int device_binding = 0x7f1300eb;

  public static final int device_connect_tips = 0x7f1300ec;

  public static final int device_has_bing_connected = 0x7f1300ed;

  public static final int device_have_connected = 0x7f1300ee;

  public static final int device_manager = 0x7f1300ef;

  public static final int device_not_connected = 0x7f1300f0;

  public static final int device_not_connected_tips = 0x7f1300f1;

  public static final int device_not_found = 0x7f1300f2;

  public static final int device_not_permission = 0x7f1300f3;

  public static final int device_not_permission_tips = 0x7f1300f4;

  public static final int devices_need_connect_tips = 0x7f1300f5;

  public static final int dialog_title_logout = 0x7f1300f6;

  public static final int digits_american_characters = 0x7f1300f7;

  public static final int digits_domain = 0x7f1300f8;

  public static final int digits_password = 0x7f1300f9;

  public static final int disagree = 0x7f1300fa;

  public static final int do_you_need_to_switch = 0x7f1300fb;

  public static final int doc = 0x7f1300fc;

  public static final int double_click = 0x7f1300fd;

  public static final int double_tap_to_exit = 0x7f1300fe;

  /**
   * The download_ names run from download_and_update to download_success, and downloading follows
   * at 0x105 because '_' sorts below 'i'. downstream_SMS_verification comes next at 0x106 because
   * "downl" sorts before "downs".
   */
  public static final int download_and_update = 0x7f1300ff;

  public static final int download_complete = 0x7f130100;

  public static final int download_fail = 0x7f130101;

  public static final int download_new_apk = 0x7f130102;

  public static final int download_new_apk_success = 0x7f130103;

  public static final int download_success = 0x7f130104;

  public static final int downloading = 0x7f130105;

  /**
   * The uppercase letters inside downstream_SMS_verification matter only when it is compared with
   * a name that shares every earlier character. The only such name is its own _des variant, which
   * it comes before as a prefix, at 0x106 against 0x107.
   */
  public static final int downstream_SMS_verification = 0x7f130106;

  public static final int downstream_SMS_verification_des = 0x7f130107;

  public static final int drainage = 0x7f130108;

  public static final int drainage_tips = 0x7f130109;

  public static final int dropdown_menu = 0x7f13010a;

  public static final int dualTrack = 0x7f13010b;

  public static final int dust_cleaning = 0x7f13010c;

  public static final int dust_cleaning_tips = 0x7f13010d;

  /**
   * earphones (0x10e) comes before earphones_left, earphones_right and earphones_settings (0x10f
   * to 0x111). Left and right are ordered only by 'l' before 'r', not by any pairing in the
   * values.
   */
  public static final int earphones = 0x7f13010e;

  public static final int earphones_left = 0x7f13010f;

  public static final int earphones_right = 0x7f130110;

  public static final int earphones_settings = 0x7f130111;

  public static final int edit = 0x7f130112;

  /**
   * The ten email-prefixed ids run from email at 0x113 to email_verification_code_not_received at
   * 0x11c. Because email_ sorts below emails or any other letter, the bare word opens the run.
   */
  public static final int email = 0x7f130113;

  public static final int email_add_to_the_whitelist = 0x7f130114;

  public static final int email_been_added_to_blacklist = 0x7f130115;

  public static final int email_been_blocked = 0x7f130116;

  public static final int email_has_register = 0x7f130117;

  public static final int email_login = 0x7f130118;

  public static final int email_marked_as_spam = 0x7f130119;

  public static final int email_register = 0x7f13011a;

  public static final int email_verification_code_delayed = 0x7f13011b;

  public static final int email_verification_code_not_received = 0x7f13011c;

  public static final int end_call = 0x7f13011d;

  public static final int english = 0x7f13011e;

  /**
   * eq_3d_surround_sound opens the eq_ run at 0x7f13011f because '3' (0x33) sorts below every
   * letter, and the 11 entries end at eq_treble_boost, 0x129. Taking these ids in value order
   * gives alphabetical order with this one first.
   */
  public static final int eq_3d_surround_sound = 0x7f13011f;

  public static final int eq_bass_boost = 0x7f130120;

  public static final int eq_classical = 0x7f130121;

  public static final int eq_clear_vocals = 0x7f130122;

  public static final int eq_country = 0x7f130123;

  public static final int eq_jazz = 0x7f130124;

  public static final int eq_normal = 0x7f130125;

  public static final int eq_pop = 0x7f130126;

  public static final int eq_rock = 0x7f130127;

  public static final int eq_sound_effect = 0x7f130128;

  public static final int eq_treble_boost = 0x7f130129;

  public static final int equipment = 0x7f13012a;

  /**
   * error_a11y_label (0x12b) comes before error_activation_code (0x12c) because the digit '1'
   * sorts below 'c'. Digits inside names sort below all letters, which is why they can move an
   * entry ahead of names that read as alike.
   */
  public static final int error_a11y_label = 0x7f13012b;

  public static final int error_activation_code = 0x7f13012c;

  public static final int error_activation_code_tips = 0x7f13012d;

  public static final int error_data_parse = 0x7f13012e;

  public static final int error_icon_content_description = 0x7f13012f;

  public static final int error_io_exception = 0x7f130130;

  public static final int error_network = 0x7f130131;

  public static final int error_system = 0x7f130132;

  public static final int exception_file = 0x7f130133;

  public static final int exit = 0x7f130134;

  public static final int exit_this_company = 0x7f130135;

  public static final int exiting = 0x7f130136;

  /**
   * The exo_ names form a run of 54 entries from 0x7f130137 to 0x7f13016c, ordered controls,
   * download, item, track by their second word, so a caller can tell one of them by its name but
   * not by where its value lies.
   */
  public static final int exo_controls_cc_disabled_description = 0x7f130137;

  public static final int exo_controls_cc_enabled_description = 0x7f130138;

  public static final int exo_controls_custom_playback_speed = 0x7f130139;

  public static final int exo_controls_fastforward_description = 0x7f13013a;

  public static final int exo_controls_fullscreen_enter_description = 0x7f13013b;

  public static final int exo_controls_fullscreen_exit_description = 0x7f13013c;

  public static final int exo_controls_hide = 0x7f13013d;

  public static final int exo_controls_next_description = 0x7f13013e;

  public static final int exo_controls_overflow_hide_description = 0x7f13013f;

  public static final int exo_controls_overflow_show_description = 0x7f130140;

  public static final int exo_controls_pause_description = 0x7f130141;

  public static final int exo_controls_play_description = 0x7f130142;

  public static final int exo_controls_playback_speed = 0x7f130143;

  public static final int exo_controls_previous_description = 0x7f130144;

  public static final int exo_controls_repeat_all_description = 0x7f130145;

  public static final int exo_controls_repeat_off_description = 0x7f130146;

  public static final int exo_controls_repeat_one_description = 0x7f130147;

  public static final int exo_controls_rewind_description = 0x7f130148;

  public static final int exo_controls_seek_bar_description = 0x7f130149;

  public static final int exo_controls_settings_description = 0x7f13014a;

  public static final int exo_controls_show = 0x7f13014b;

  public static final int exo_controls_shuffle_off_description = 0x7f13014c;

  public static final int exo_controls_shuffle_on_description = 0x7f13014d;

  public static final int exo_controls_stop_description = 0x7f13014e;

  public static final int exo_controls_time_placeholder = 0x7f13014f;

  public static final int exo_controls_vr_description = 0x7f130150;

  public static final int exo_download_completed = 0x7f130151;

  public static final int exo_download_description = 0x7f130152;

  public static final int exo_download_downloading = 0x7f130153;

  public static final int exo_download_failed = 0x7f130154;

  public static final int exo_download_notification_channel_name = 0x7f130155;

  public static final int exo_download_paused = 0x7f130156;

  public static final int exo_download_paused_for_network = 0x7f130157;

  public static final int exo_download_paused_for_wifi = 0x7f130158;

  public static final int exo_download_removing = 0x7f130159;

  public static final int exo_item_list = 0x7f13015a;

  public static final int exo_track_bitrate = 0x7f13015b;

  public static final int exo_track_mono = 0x7f13015c;

  public static final int exo_track_resolution = 0x7f13015d;

  public static final int exo_track_role_alternate = 0x7f13015e;

  public static final int exo_track_role_closed_captions = 0x7f13015f;

  public static final int exo_track_role_commentary = 0x7f130160;

  public static final int exo_track_role_supplementary = 0x7f130161;

  public static final int exo_track_selection_auto = 0x7f130162;

  public static final int exo_track_selection_none = 0x7f130163;

  public static final int exo_track_selection_title_audio = 0x7f130164;

  public static final int exo_track_selection_title_text = 0x7f130165;

  public static final int exo_track_selection_title_video = 0x7f130166;

  public static final int exo_track_stereo = 0x7f130167;

  public static final int exo_track_surround = 0x7f130168;

  /**
   * exo_track_surround_5_point_1 (0x169) comes before exo_track_surround_7_point_1 (0x16a) because
   * '5' sorts below '7'. Both come after plain exo_track_surround (0x168) by the prefix rule and
   * before exo_track_unknown (0x16b).
   */
  public static final int exo_track_surround_5_point_1 = 0x7f130169;

  public static final int exo_track_surround_7_point_1 = 0x7f13016a;

  public static final int exo_track_unknown = 0x7f13016b;

  public static final int exo_track_unknown_name = 0x7f13016c;

  /**
   * expire (0x16d) comes before exposed_dropdown_menu_content_description (0x16e) because at the
   * fourth character 'i' sorts below 'o'.
   */
  public static final int expire = 0x7f13016d;

  public static final int exposed_dropdown_menu_content_description = 0x7f13016e;

  public static final int fab_transformation_scrim_behavior = 0x7f13016f;

  public static final int fab_transformation_sheet_behavior = 0x7f130170;

  public static final int fast = 0x7f130171;

  public static final int faster = 0x7f130172;

  public static final int feedback_is_still_needed = 0x7f130173;

  public static final int feedback_result_tip = 0x7f130174;

  public static final int female = 0x7f130175;

  /**
   * The seven fgh_ entries run from 0x176 to 0x17c: the three mask entries come first because 'm'
   * sorts below 't', then the four text entries, of which fgh_text_game_over comes first because
   * 'g' sorts below 'l'.
   */
  public static final int fgh_mask_bottom = 0x7f130176;

  public static final int fgh_mask_top_pull = 0x7f130177;

  public static final int fgh_mask_top_release = 0x7f130178;

  public static final int fgh_text_game_over = 0x7f130179;

  public static final int fgh_text_loading = 0x7f13017a;

  public static final int fgh_text_loading_failed = 0x7f13017b;

  public static final int fgh_text_loading_finish = 0x7f13017c;

  /**
   * file_not_exist (0x17d, decimal 2131951997) and file_not_exit (0x17e) are distinct ids that
   * differ by one letter, ordered by 's' before 't'. Both are plain ints, so the compiler accepts
   * either in place of the other.
   */
  public static final int file_not_exist = 0x7f13017d;

  public static final int file_not_exit = 0x7f13017e;

  public static final int file_not_support_read = 0x7f13017f;

  public static final int find_earphone = 0x7f130180;

  public static final int find_earphones_tips = 0x7f130181;

  public static final int finish = 0x7f130182;

  /**
   * The font_ ids run huge 0x183, large 0x184, normal 0x185, outsize 0x186, small 0x187, which is
   * alphabetical and not by size. Code that ranks sizes by comparing these values would put small
   * above huge.
   */
  public static final int font_huge = 0x7f130183;

  public static final int font_large = 0x7f130184;

  public static final int font_normal = 0x7f130185;

  public static final int font_outsize = 0x7f130186;

  public static final int font_small = 0x7f130187;

  /**
   * foreground_service_desc comes before foreground_service_title because 'd' sorts below 't', so
   * a description can hold the lower id than its title.
   */
  public static final int foreground_service_desc = 0x7f130188;

  public static final int foreground_service_title = 0x7f130189;

  /**
   * The ten format_ entries run from format_cloudy at 0x18a to format_xz_role at 0x193. Their
   * weather_ namesakes sit far away, weather_cloudy at 0x44b, so no fixed offset turns one into
   * the other.
   */
  public static final int format_cloudy = 0x7f13018a;

  public static final int format_not_find_contact = 0x7f13018b;

  public static final int format_open_app = 0x7f13018c;

  public static final int format_province_city = 0x7f13018d;

  public static final int format_rain = 0x7f13018e;

  public static final int format_snow = 0x7f13018f;

  public static final int format_start_music = 0x7f130190;

  public static final int format_sun = 0x7f130191;

  public static final int format_temperature = 0x7f130192;

  public static final int format_xz_role = 0x7f130193;

  public static final int found_list_select = 0x7f130194;

  /**
   * The language names do not form a block: arabic is 0x46, english 0x11e and french 0x195, each
   * wherever its spelling puts it among unrelated names. A range check on the value cannot tell
   * whether an id is one of them.
   */
  public static final int french = 0x7f130195;

  public static final int function_not_exist = 0x7f130196;

  public static final int game_mode = 0x7f130197;

  public static final int gender = 0x7f130198;

  public static final int german = 0x7f130199;

  public static final int gesture_control_inquiry = 0x7f13019a;

  public static final int get_auth_code = 0x7f13019b;

  public static final int glasses = 0x7f13019c;

  public static final int go_to_upgrade = 0x7f13019d;

  /**
   * The good_ ids run afternoon 0x19e, evening 0x19f, morning 0x1a0, noon 0x1a1. That is
   * alphabetical, so the morning entry holds a higher value than the evening one, and value order
   * is not time-of-day order.
   */
  public static final int good_afternoon = 0x7f13019e;

  public static final int good_evening = 0x7f13019f;

  public static final int good_morning = 0x7f1301a0;

  public static final int good_noon = 0x7f1301a1;

  public static final int grant_next = 0x7f1301a2;

  /**
   * guide_desc1 and guide_desc2 (0x1a3 and 0x1a4) come before guide_title1 and guide_title2 (0x1a5
   * and 0x1a6), so each title is two ids away from its numbered desc, not one.
   */
  public static final int guide_desc1 = 0x7f1301a3;

  public static final int guide_desc2 = 0x7f1301a4;

  public static final int guide_title1 = 0x7f1301a5;

  public static final int guide_title2 = 0x7f1301a6;

  public static final int has_open_ble_debug_mode = 0x7f1301a7;

  public static final int has_send_smscode = 0x7f1301a8;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1301a9;

  public static final int hindi = 0x7f1301aa;

  public static final int hold_send = 0x7f1301ab;

  public static final int hold_speak = 0x7f1301ac;

  public static final int hold_stop = 0x7f1301ad;

  public static final int hold_stop_answer = 0x7f1301ae;

  public static final int hour = 0x7f1301af;

  /**
   * i_know (0x1b0), i_listener and i_listener2 come before icon_content_description (0x1b3)
   * because '_' (0x5f) sorts below 'c' (0x63) at the second character.
   */
  public static final int i_know = 0x7f1301b0;

  public static final int i_listener = 0x7f1301b1;

  public static final int i_listener2 = 0x7f1301b2;

  public static final int icon_content_description = 0x7f1301b3;

  public static final int iconics_lib_version = 0x7f1301b4;

  public static final int identify_failure = 0x7f1301b5;

  public static final int ignore_updates = 0x7f1301b6;

  public static final int immediate_binding = 0x7f1301b7;

  public static final int immediately_start = 0x7f1301b8;

  public static final int in_progress = 0x7f1301b9;

  public static final int indeterminate = 0x7f1301ba;

  public static final int indicator_color_error = 0x7f1301bb;

  public static final int indonesian = 0x7f1301bc;

  /**
   * The 18 input_ entries run from input_account at 0x1bd to input_valid_phone at 0x1ce.
   * input_account and input_account2 are adjacent because the prefix sorts first, and the same
   * holds for input_password and input_password2.
   */
  public static final int input_account = 0x7f1301bd;

  public static final int input_account2 = 0x7f1301be;

  public static final int input_auth_code = 0x7f1301bf;

  public static final int input_authorization_code = 0x7f1301c0;

  public static final int input_current_password = 0x7f1301c1;

  public static final int input_email = 0x7f1301c2;

  public static final int input_img_code = 0x7f1301c3;

  public static final int input_name = 0x7f1301c4;

  public static final int input_new_password = 0x7f1301c5;

  public static final int input_new_password2 = 0x7f1301c6;

  public static final int input_nickname = 0x7f1301c7;

  public static final int input_password = 0x7f1301c8;

  public static final int input_password2 = 0x7f1301c9;

  public static final int input_phone = 0x7f1301ca;

  public static final int input_valid_account = 0x7f1301cb;

  public static final int input_valid_activation_code = 0x7f1301cc;

  public static final int input_valid_email = 0x7f1301cd;

  public static final int input_valid_phone = 0x7f1301ce;

  public static final int install_qq_music_app = 0x7f1301cf;

  public static final int internet_content_provider = 0x7f1301d0;

  public static final int io_exception = 0x7f1301d1;

  public static final int italian = 0x7f1301d2;

  public static final int item_view_role_description = 0x7f1301d3;

  public static final int japanese = 0x7f1301d4;

  /**
   * The four jg_channel_name_p_ entries, 0x1d5 to 0x1d8, are ordered default, high, low, min by
   * spelling. Their values therefore do not rank them from highest to lowest.
   */
  public static final int jg_channel_name_p_default = 0x7f1301d5;

  public static final int jg_channel_name_p_high = 0x7f1301d6;

  public static final int jg_channel_name_p_low = 0x7f1301d7;

  public static final int jg_channel_name_p_min = 0x7f1301d8;

  public static final int korean = 0x7f1301d9;

  public static final int language_auto = 0x7f1301da;

  public static final int language_settings = 0x7f1301db;

  public static final int later_on_retry = 0x7f1301dc;

  public static final int launch_privacy_content = 0x7f1301dd;

  public static final int launch_privacy_title = 0x7f1301de;

  /**
   * leftEar (0x1df) comes before left_or_right_cannot_same (0x1e0) because 'E' (0x45) sorts below
   * '_' (0x5f). rightEar sits far off at 0x313, so no offset pairs it with leftEar.
   */
  public static final int leftEar = 0x7f1301df;

  public static final int left_or_right_cannot_same = 0x7f1301e0;

  public static final int leisure_and_entertainment = 0x7f1301e1;

  public static final int lessee = 0x7f1301e2;

  public static final int lessee_manager_out_company_tip = 0x7f1301e3;

  public static final int lessee_out_company_tip = 0x7f1301e4;

  public static final int library_AndroidIconics_author = 0x7f1301e5;

  public static final int library_AndroidIconics_authorWebsite = 0x7f1301e6;

  public static final int library_AndroidIconics_isOpenSource = 0x7f1301e7;

  public static final int library_AndroidIconics_libraryDescription = 0x7f1301e8;

  public static final int library_AndroidIconics_libraryName = 0x7f1301e9;

  public static final int library_AndroidIconics_libraryVersion = 0x7f1301ea;

  public static final int library_AndroidIconics_libraryWebsite = 0x7f1301eb;

  public static final int library_AndroidIconics_licenseId = 0x7f1301ec;

  public static final int library_AndroidIconics_owner = 0x7f1301ed;

  public static final int library_AndroidIconics_repositoryLink = 0x7f1301ee;

  public static final int library_AndroidIconics_year = 0x7f1301ef;

  public static final int listening = 0x7f1301f0;

  public static final int loading = 0x7f1301f1;

  public static final int logging = 0x7f1301f2;

  /**
   * login is 0x1f3 and is followed by login_fail, login_success and login_way. logoff comes at
   * 0x1f7 because "logi" sorts before "logo", and logout at 0x1f9 because 'f' sorts below 'u'.
   */
  public static final int login = 0x7f1301f3;

  public static final int login_fail = 0x7f1301f4;

  public static final int login_success = 0x7f1301f5;

  public static final int login_way = 0x7f1301f6;

  public static final int logoff = 0x7f1301f7;

  public static final int logoff_out = 0x7f1301f8;

  public static final int logout = 0x7f1301f9;

  public static final int long_press = 0x7f1301fa;

  public static final int loose_send = 0x7f1301fb;

  public static final int low_battery_level = 0x7f1301fc;

  /**
   * The 15 m3_ entries start at 0x1fd, after low_battery_level, and come before
   * mailbox_verification (0x20c) because '3' (0x33) sorts below 'a' (0x61) at the second
   * character.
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

  public static final int mailbox_verification = 0x7f13020c;

  public static final int male = 0x7f13020d;

  public static final int manual_connection = 0x7f13020e;

  /**
   * The 22 material_ entries run from 0x20f to 0x224. material_slider_range_end (0x21b) holds a
   * lower id than material_slider_range_start (0x21c) only because 'e' sorts below 's'; the same
   * order puts range_end at 0x2fa below range_start at 0x2fb.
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

  /**
   * The six media3_ entries run from 0x225 to 0x22a and come before meeting_summary (0x22b)
   * because 'd' sorts below 'e' at the third character.
   */
  public static final int media3_controls_pause_description = 0x7f130225;

  public static final int media3_controls_play_description = 0x7f130226;

  public static final int media3_controls_seek_back_description = 0x7f130227;

  public static final int media3_controls_seek_forward_description = 0x7f130228;

  public static final int media3_controls_seek_to_next_description = 0x7f130229;

  public static final int media3_controls_seek_to_previous_description = 0x7f13022a;

  public static final int meeting_summary = 0x7f13022b;

  public static final int memory_function = 0x7f13022c;

  public static final int message = 0x7f13022d;

  /**
   * mine (0x22e) and mine_company_info come before minute (0x230) because at the fourth character
   * 'e' sorts below 'u'.
   */
  public static final int mine = 0x7f13022e;

  public static final int mine_company_info = 0x7f13022f;

  public static final int minute = 0x7f130230;

  public static final int mobile_network_tip = 0x7f130231;

  public static final int month = 0x7f130232;

  public static final int more = 0x7f130233;

  public static final int more_application = 0x7f130234;

  /**
   * The mtrl_ names form a run of 62 entries from 0x7f130235 to 0x7f130272, ordered badge,
   * checkbox, chip, exceed, picker, switch, timepicker by their second word.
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

  public static final int music_continue = 0x7f130273;

  public static final int music_not_exist = 0x7f130274;

  public static final int music_pause = 0x7f130275;

  public static final int music_qq_authorization = 0x7f130276;

  public static final int my = 0x7f130277;

  public static final int navigation_menu = 0x7f130278;

  public static final int necessaryPermissionAcquisition = 0x7f130279;

  public static final int network_connect_failed = 0x7f13027a;

  public static final int network_connection_failure = 0x7f13027b;

  public static final int network_error_tip = 0x7f13027c;

  public static final int new_msg_notification = 0x7f13027d;

  public static final int new_voice_assistant_tips = 0x7f13027e;

  public static final int next = 0x7f13027f;

  public static final int next_track = 0x7f130280;

  public static final int nickname = 0x7f130281;

  public static final int no_new_devices_found = 0x7f130282;

  public static final int no_sound_detected = 0x7f130283;

  public static final int no_verification_code_received = 0x7f130284;

  /**
   * The ten noise_ entries run from noise_bus at 0x285 to noise_street_market at 0x28e, ordered by
   * the text after the prefix.
   */
  public static final int noise_bus = 0x7f130285;

  public static final int noise_cafe_or_estaurant = 0x7f130286;

  public static final int noise_cancellation = 0x7f130287;

  public static final int noise_cancellation_settings = 0x7f130288;

  public static final int noise_control = 0x7f130289;

  public static final int noise_meeting = 0x7f13028a;

  public static final int noise_reduction_is_close = 0x7f13028b;

  public static final int noise_reduction_is_not_support = 0x7f13028c;

  public static final int noise_reduction_is_open = 0x7f13028d;

  public static final int noise_street_market = 0x7f13028e;

  /**
   * none holds 0x7f13028f, decimal 2131952271, an ordinary id like its neighbours, and no field
   * here is zero or negative. Its name gives it no special value.
   */
  public static final int none = 0x7f13028f;

  public static final int none_network_tip = 0x7f130290;

  public static final int not_bind = 0x7f130291;

  public static final int not_bind_email = 0x7f130292;

  public static final int not_bind_phone = 0x7f130293;

  public static final int not_connected = 0x7f130294;

  public static final int not_consider = 0x7f130295;

  public static final int not_enable_bluetooth = 0x7f130296;

  public static final int not_found_you_can = 0x7f130297;

  public static final int not_install_wechat = 0x7f130298;

  public static final int not_selected = 0x7f130299;

  public static final int not_support_bluetooth = 0x7f13029a;

  public static final int not_valid_qrcode = 0x7f13029b;

  public static final int off = 0x7f13029c;

  /**
   * Because each field is public and static, it can also be read by name at run time:
   * R$string.class.getField("ok").getInt(null) returns 0x7f13029d, which is 2131952285. A misspelt
   * name there throws NoSuchFieldException at run time, where a direct reference to the field
   * would fail to compile.
   */
  public static final int ok = 0x7f13029d;

  public static final int on = 0x7f13029e;

  public static final int one_key_login = 0x7f13029f;

  public static final int one_key_login_check_text = 0x7f1302a0;

  public static final int one_key_login_desc = 0x7f1302a1;

  public static final int only_letters_numbers = 0x7f1302a2;

  public static final int open_bluetooth = 0x7f1302a3;

  public static final int open_earphone_clean = 0x7f1302a4;

  public static final int open_earphone_find = 0x7f1302a5;

  public static final int open_light = 0x7f1302a6;

  public static final int open_wakeup = 0x7f1302a7;

  public static final int operationInstruction = 0x7f1302a8;

  public static final int operationInstruction_tips = 0x7f1302a9;

  public static final int operator_authentication_service = 0x7f1302aa;

  /**
   * The nine ota_ entries run from ota_battery_low_tips at 0x2ab to ota_version_item at 0x2b3.
   * ota_version comes before ota_version_desc and ota_version_item by the prefix rule.
   */
  public static final int ota_battery_low_tips = 0x7f1302ab;

  public static final int ota_cur_version = 0x7f1302ac;

  public static final int ota_exit_tips = 0x7f1302ad;

  public static final int ota_file_size = 0x7f1302ae;

  public static final int ota_last_version = 0x7f1302af;

  public static final int ota_upgrade_complete_tips = 0x7f1302b0;

  public static final int ota_version = 0x7f1302b1;

  public static final int ota_version_desc = 0x7f1302b2;

  public static final int ota_version_item = 0x7f1302b3;

  public static final int other_login_way = 0x7f1302b4;

  public static final int other_login_way1 = 0x7f1302b5;

  public static final int other_reason = 0x7f1302b6;

  public static final int other_reason_des = 0x7f1302b7;

  public static final int out_company = 0x7f1302b8;

  public static final int out_company_authentication_code_tips = 0x7f1302b9;

  public static final int out_company_fail = 0x7f1302ba;

  public static final int out_company_ing = 0x7f1302bb;

  public static final int out_company_success = 0x7f1302bc;

  public static final int parseing = 0x7f1302bd;

  public static final int password_toggle_content_description = 0x7f1302be;

  public static final int path_password_eye = 0x7f1302bf;

  public static final int path_password_eye_mask_strike_through = 0x7f1302c0;

  public static final int path_password_eye_mask_visible = 0x7f1302c1;

  public static final int path_password_strike_through = 0x7f1302c2;

  public static final int pause = 0x7f1302c3;

  /**
   * The 13 permission_ entries run from 0x2c4 to 0x2d0, and their tips_permission_*_denied
   * namesakes sit near 0x3ce to 0x3d8. The gap between a pair is not constant: permission_camera
   * 0x2c8 to its denied entry 0x3d1 is 0x109, but permission_post_notifications 0x2cc to 0x3d4 is
   * 0x108, so one id cannot be derived from the other by adding a fixed offset.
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

  public static final int persian = 0x7f1302d1;

  public static final int persistent_session = 0x7f1302d2;

  public static final int personal_data = 0x7f1302d3;

  public static final int personal_info = 0x7f1302d4;

  public static final int phone = 0x7f1302d5;

  public static final int phone_area = 0x7f1302d6;

  public static final int phone_contacts = 0x7f1302d7;

  public static final int phone_tips_agreement = 0x7f1302d8;

  public static final int phone_verification = 0x7f1302d9;

  public static final int photo = 0x7f1302da;

  public static final int picture_save_to_album = 0x7f1302db;

  public static final int play = 0x7f1302dc;

  /**
   * playSpeech (0x2dd) and playSpeechTip come before play_continue (0x2df) and play_pause because
   * 'S' (0x53) sorts below '_' (0x5f), and playbackSpeed follows at 0x2e1 because '_' sorts below
   * 'b' (0x62).
   */
  public static final int playSpeech = 0x7f1302dd;

  public static final int playSpeechTip = 0x7f1302de;

  public static final int play_continue = 0x7f1302df;

  public static final int play_pause = 0x7f1302e0;

  public static final int playbackSpeed = 0x7f1302e1;

  public static final int please_connect_both_ears = 0x7f1302e2;

  public static final int please_get_auth_code = 0x7f1302e3;

  public static final int please_input_login_pwd = 0x7f1302e4;

  public static final int please_sign_in_first = 0x7f1302e5;

  public static final int please_sure_time = 0x7f1302e6;

  public static final int pm_demo = 0x7f1302e7;

  public static final int portuguese = 0x7f1302e8;

  public static final int position = 0x7f1302e9;

  public static final int pre_bluetooth_permission_request_content = 0x7f1302ea;

  public static final int preset_sound = 0x7f1302eb;

  public static final int previous_track = 0x7f1302ec;

  public static final int privacy_policy = 0x7f1302ed;

  public static final int privacy_policy1 = 0x7f1302ee;

  public static final int privacy_statement = 0x7f1302ef;

  public static final int project = 0x7f1302f0;

  public static final int pushID = 0x7f1302f1;

  public static final int pwd_contains_letter_digit = 0x7f1302f2;

  public static final int pwd_error_rewrite = 0x7f1302f3;

  public static final int pwd_login = 0x7f1302f4;

  public static final int pwd_validate_time = 0x7f1302f5;

  public static final int qq_music_connection_failed = 0x7f1302f6;

  public static final int qrcode = 0x7f1302f7;

  public static final int query_info = 0x7f1302f8;

  public static final int question_feedback = 0x7f1302f9;

  public static final int range_end = 0x7f1302fa;

  public static final int range_start = 0x7f1302fb;

  public static final int re_download = 0x7f1302fc;

  public static final int re_search = 0x7f1302fd;

  public static final int read_and_agree = 0x7f1302fe;

  public static final int real_name = 0x7f1302ff;

  public static final int recently_used = 0x7f130300;

  public static final int refuse_turn_on_bluetooth = 0x7f130301;

  public static final int register = 0x7f130302;

  public static final int register_success = 0x7f130303;

  public static final int reject_call = 0x7f130304;

  public static final int repeat_camera = 0x7f130305;

  public static final int replace_equipment = 0x7f130306;

  public static final int replying = 0x7f130307;

  public static final int resend = 0x7f130308;

  /**
   * reset (0x309) is followed by reset_new_password and reset_password_success, and then by
   * resetting at 0x30c, because '_' sorts below 't'.
   */
  public static final int reset = 0x7f130309;

  public static final int reset_new_password = 0x7f13030a;

  public static final int reset_password_success = 0x7f13030b;

  public static final int resetting = 0x7f13030c;

  public static final int restore_default = 0x7f13030d;

  public static final int restore_default_tips = 0x7f13030e;

  public static final int retrieve_password = 0x7f13030f;

  public static final int retrieve_password2 = 0x7f130310;

  public static final int retry = 0x7f130311;

  public static final int rewrite = 0x7f130312;

  public static final int rightEar = 0x7f130313;

  public static final int robot_tips = 0x7f130314;

  public static final int russian = 0x7f130315;

  public static final int safe_center = 0x7f130316;

  public static final int safe_verify = 0x7f130317;

  public static final int save = 0x7f130318;

  public static final int scan = 0x7f130319;

  public static final int scan_bind = 0x7f13031a;

  public static final int scan_bluetooth_fail = 0x7f13031b;

  public static final int scan_bluetooth_success = 0x7f13031c;

  public static final int scan_code_bind_in_app = 0x7f13031d;

  public static final int scan_desc = 0x7f13031e;

  public static final int scan_qrcode_tips = 0x7f13031f;

  public static final int scan_result = 0x7f130320;

  public static final int scene_denoise = 0x7f130321;

  public static final int scene_noise_tips = 0x7f130322;

  public static final int search_devices = 0x7f130323;

  public static final int search_language = 0x7f130324;

  public static final int search_menu_title = 0x7f130325;

  public static final int searchbar_scrolling_view_behavior = 0x7f130326;

  public static final int searching = 0x7f130327;

  public static final int searchview_clear_text_content_description = 0x7f130328;

  public static final int searchview_navigation_content_description = 0x7f130329;

  /**
   * second is 0x32a. The ten security_ entries follow it from 0x32b to 0x334 because "sec" is a
   * prefix shared by both and 'o' sorts below 'u' at the fifth character.
   */
  public static final int second = 0x7f13032a;

  public static final int security_account_manager_desc = 0x7f13032b;

  public static final int security_edit_password_desc = 0x7f13032c;

  public static final int security_item_account_manager = 0x7f13032d;

  public static final int security_item_edit_password = 0x7f13032e;

  public static final int security_item_push = 0x7f13032f;

  public static final int security_item_push_desc = 0x7f130330;

  public static final int security_item_wechat = 0x7f130331;

  public static final int security_reset_pwd_second_tips = 0x7f130332;

  public static final int security_reset_pwd_tips = 0x7f130333;

  public static final int security_verification_failure_reason = 0x7f130334;

  public static final int select_date = 0x7f130335;

  public static final int select_from_album = 0x7f130336;

  public static final int select_from_file = 0x7f130337;

  public static final int select_language = 0x7f130338;

  public static final int select_speaker = 0x7f130339;

  public static final int selected = 0x7f13033a;

  public static final int send_again = 0x7f13033b;

  public static final int sending_sms_code = 0x7f13033c;

  public static final int sensor_area = 0x7f13033d;

  public static final int sensor_area_tips = 0x7f13033e;

  public static final int server_data_error = 0x7f13033f;

  public static final int service_agreement_privacy = 0x7f130340;

  public static final int set_alarm_tips = 0x7f130341;

  public static final int set_earphone_function = 0x7f130342;

  public static final int set_gender = 0x7f130343;

  public static final int set_login_pwd = 0x7f130344;

  public static final int set_login_pwd2 = 0x7f130345;

  public static final int set_nickname = 0x7f130346;

  public static final int set_pwd = 0x7f130347;

  public static final int set_reminding = 0x7f130348;

  public static final int settings = 0x7f130349;

  public static final int shoot = 0x7f13034a;

  public static final int si_dialog_tip1 = 0x7f13034b;

  public static final int si_dialog_tip2 = 0x7f13034c;

  public static final int si_server_error = 0x7f13034d;

  public static final int side_sheet_accessibility_pane_title = 0x7f13034e;

  public static final int side_sheet_behavior = 0x7f13034f;

  public static final int sign_in_now = 0x7f130350;

  /**
   * The 24 simple_text entries sort by character, not by number: simple_text1 is 0x351,
   * simple_text10 to simple_text19 take 0x352 to 0x35b, simple_text2 is 0x35c and simple_text9 is
   * 0x368. Computing simple_text1 + 1 yields simple_text10, not simple_text2, so numbered lookups
   * must name each field.
   */
  public static final int simple_text1 = 0x7f130351;

  public static final int simple_text10 = 0x7f130352;

  public static final int simple_text11 = 0x7f130353;

  public static final int simple_text12 = 0x7f130354;

  public static final int simple_text13 = 0x7f130355;

  public static final int simple_text14 = 0x7f130356;

  public static final int simple_text15 = 0x7f130357;

  public static final int simple_text16 = 0x7f130358;

  public static final int simple_text17 = 0x7f130359;

  public static final int simple_text18 = 0x7f13035a;

  public static final int simple_text19 = 0x7f13035b;

  public static final int simple_text2 = 0x7f13035c;

  public static final int simple_text20 = 0x7f13035d;

  public static final int simple_text21 = 0x7f13035e;

  public static final int simple_text22 = 0x7f13035f;

  public static final int simple_text23 = 0x7f130360;

  public static final int simple_text24 = 0x7f130361;

  public static final int simple_text3 = 0x7f130362;

  public static final int simple_text4 = 0x7f130363;

  public static final int simple_text5 = 0x7f130364;

  public static final int simple_text6 = 0x7f130365;

  public static final int simple_text7 = 0x7f130366;

  public static final int simple_text8 = 0x7f130367;

  public static final int simple_text9 = 0x7f130368;

  public static final int simplified_chinese = 0x7f130369;

  public static final int simultaneous_interpretation = 0x7f13036a;

  public static final int singleTrack = 0x7f13036b;

  public static final int single_click = 0x7f13036c;

  /**
   * The 33 skin_ entries run from 0x36d to 0x38d. The skin_key_ names sit between
   * skin_gorgeous_purple and skin_obsidian_black because 'k' falls between 'g' and 'o', so the
   * named skins are not contiguous.
   */
  public static final int skin_dark_black = 0x7f13036d;

  public static final int skin_glacier_white = 0x7f13036e;

  public static final int skin_gorgeous_purple = 0x7f13036f;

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

  public static final int skin_obsidian_black = 0x7f13038d;

  public static final int skip = 0x7f13038e;

  public static final int skip_wx_mini_program = 0x7f13038f;

  public static final int slow = 0x7f130390;

  public static final int sms_has_send = 0x7f130391;

  public static final int sound_setting = 0x7f130392;

  public static final int spanish = 0x7f130393;

  public static final int speak_or_interrupt = 0x7f130394;

  /**
   * The 17 srl_ entries run from 0x395 to 0x3a5. All footer ids come before all header ids because
   * 'f' sorts below 'h', and within each group failed, finish, loading and so on follow spelling.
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

  public static final int standards = 0x7f1303a6;

  public static final int start = 0x7f1303a7;

  public static final int start_experience = 0x7f1303a8;

  public static final int start_to_login = 0x7f1303a9;

  public static final int start_use = 0x7f1303aa;

  public static final int status_bar_notification_info_overflow = 0x7f1303ab;

  public static final int stop = 0x7f1303ac;

  public static final int style_setting = 0x7f1303ad;

  public static final int support_scene = 0x7f1303ae;

  public static final int sure = 0x7f1303af;

  public static final int sure_change_bind = 0x7f1303b0;

  public static final int sure_change_bind_tips = 0x7f1303b1;

  public static final int switch_devices = 0x7f1303b2;

  public static final int switch_role = 0x7f1303b3;

  public static final int swtich = 0x7f1303b4;

  public static final int system = 0x7f1303b5;

  public static final int system_notice = 0x7f1303b6;

  public static final int tab = 0x7f1303b7;

  /**
   * tab (0x3b7) comes first, then the four tab_ai_ entries (0x3b8 to 0x3bb), then tab_home at
   * 0x3bc, because 'a' sorts below 'h' after the shared tab_ prefix.
   */
  public static final int tab_ai_conversation = 0x7f1303b8;

  public static final int tab_ai_dictionary = 0x7f1303b9;

  public static final int tab_ai_search = 0x7f1303ba;

  public static final int tab_ai_shorthand = 0x7f1303bb;

  public static final int tab_home = 0x7f1303bc;

  public static final int take_pictrue_fail = 0x7f1303bd;

  public static final int talk_too_short = 0x7f1303be;

  public static final int tap_to_interrupt = 0x7f1303bf;

  public static final int template_percent = 0x7f1303c0;

  public static final int test_h5 = 0x7f1303c1;

  public static final int text_nh = 0x7f1303c2;

  public static final int thai = 0x7f1303c3;

  public static final int the_qr_code_has_been_identified = 0x7f1303c4;

  public static final int third_terms = 0x7f1303c5;

  public static final int tips = 0x7f1303c6;

  public static final int tips_agreement = 0x7f1303c7;

  public static final int tips_bridge_package_not_exist = 0x7f1303c8;

  public static final int tips_dialog_agreement = 0x7f1303c9;

  public static final int tips_exit_app = 0x7f1303ca;

  public static final int tips_latest_version = 0x7f1303cb;

  public static final int tips_logout = 0x7f1303cc;

  public static final int tips_long_click_mode = 0x7f1303cd;

  public static final int tips_permission_access_fine_location = 0x7f1303ce;

  public static final int tips_permission_bluetooth_connect_denied = 0x7f1303cf;

  public static final int tips_permission_call_phone_denied = 0x7f1303d0;

  public static final int tips_permission_camera_denied = 0x7f1303d1;

  /**
   * tips_permission_denied_title (0x3d2) and tips_permission_is_denied (0x3d3) sort into the
   * middle of the tips_permission_*_denied run, between camera and post_notifications. That is why
   * the offset from each permission_ entry to its denied entry drops from 0x109 to 0x108 after
   * them.
   */
  public static final int tips_permission_denied_title = 0x7f1303d2;

  public static final int tips_permission_is_denied = 0x7f1303d3;

  public static final int tips_permission_post_notifications_denied = 0x7f1303d4;

  public static final int tips_permission_read_external_storage_denied = 0x7f1303d5;

  public static final int tips_permission_read_phone_state_denied = 0x7f1303d6;

  public static final int tips_permission_record_audio_denied = 0x7f1303d7;

  public static final int tips_permission_write_external_storage_denied = 0x7f1303d8;

  public static final int tips_persistent_session_mode = 0x7f1303d9;

  public static final int title_dialog_tips = 0x7f1303da;

  public static final int to_background_download = 0x7f1303db;

  public static final int to_connect = 0x7f1303dc;

  public static final int to_home = 0x7f1303dd;

  public static final int to_setting = 0x7f1303de;

  public static final int to_start = 0x7f1303df;

  public static final int toast_error_img_code = 0x7f1303e0;

  public static final int toast_wechat = 0x7f1303e1;

  public static final int touch_sensing_area = 0x7f1303e2;

  public static final int tow_pwd_do_not_match = 0x7f1303e3;

  public static final int traditional_chinese = 0x7f1303e4;

  /**
   * translationPlayChannel (0x3e5) comes before translation_font_size (0x3e6) because 'P' (0x50)
   * sorts below '_' (0x5f) at the twelfth character.
   */
  public static final int translationPlayChannel = 0x7f1303e5;

  public static final int translation_font_size = 0x7f1303e6;

  public static final int transparency = 0x7f1303e7;

  public static final int transparent_is_close = 0x7f1303e8;

  public static final int transparent_is_not_support = 0x7f1303e9;

  public static final int transparent_is_open = 0x7f1303ea;

  public static final int triple_click = 0x7f1303eb;

  public static final int turkish = 0x7f1303ec;

  public static final int turn_down_max_volume_tips = 0x7f1303ed;

  public static final int turn_down_min_volume_tips = 0x7f1303ee;

  public static final int turn_down_volume_tips = 0x7f1303ef;

  public static final int turn_off = 0x7f1303f0;

  public static final int turn_on_sound = 0x7f1303f1;

  public static final int turn_up_volume_tips = 0x7f1303f2;

  public static final int turn_volume_to_tips = 0x7f1303f3;

  /**
   * The 46 umcsdk_ entries span 0x3f4 to 0x422, a range of 47 values, because the one value
   * skipped in this class falls inside it.
   */
  public static final int umcsdk_account_login = 0x7f1303f4;

  public static final int umcsdk_account_name = 0x7f1303f5;

  public static final int umcsdk_auto_login = 0x7f1303f6;

  public static final int umcsdk_auto_login_ing = 0x7f1303f7;

  public static final int umcsdk_capability = 0x7f1303f8;

  public static final int umcsdk_capaids_text = 0x7f1303f9;

  /**
   * No field holds 0x7f1303fa, so this entry takes 0x7f1303fb even though 1,018 fields come before
   * it. From here to the end each low half is the count of earlier fields plus one; youre_muted,
   * with 1,119 fields before it, holds 0x460, which is 1,120.
   */
  public static final int umcsdk_cmcc_wap = 0x7f1303fb;

  public static final int umcsdk_cmcc_wifi = 0x7f1303fc;

  public static final int umcsdk_get = 0x7f1303fd;

  public static final int umcsdk_get_sms_code = 0x7f1303fe;

  public static final int umcsdk_getphonenumber_timeout = 0x7f1303ff;

  public static final int umcsdk_getsmscode_failure = 0x7f130400;

  public static final int umcsdk_hint_passwd = 0x7f130401;

  public static final int umcsdk_hint_username = 0x7f130402;

  public static final int umcsdk_local_mobile = 0x7f130403;

  public static final int umcsdk_login = 0x7f130404;

  public static final int umcsdk_login_account_info_expire = 0x7f130405;

  public static final int umcsdk_login_failure = 0x7f130406;

  public static final int umcsdk_login_ing = 0x7f130407;

  public static final int umcsdk_login_limit = 0x7f130408;

  public static final int umcsdk_login_other_number = 0x7f130409;

  public static final int umcsdk_login_owner_number = 0x7f13040a;

  public static final int umcsdk_login_success = 0x7f13040b;

  public static final int umcsdk_network_error = 0x7f13040c;

  public static final int umcsdk_oauth_version_name = 0x7f13040d;

  public static final int umcsdk_openapi_error = 0x7f13040e;

  public static final int umcsdk_other_wap = 0x7f13040f;

  public static final int umcsdk_other_wifi = 0x7f130410;

  public static final int umcsdk_permission = 0x7f130411;

  public static final int umcsdk_permission_no = 0x7f130412;

  public static final int umcsdk_permission_ok = 0x7f130413;

  public static final int umcsdk_permission_tips = 0x7f130414;

  public static final int umcsdk_phonenumber_failure = 0x7f130415;

  public static final int umcsdk_pref_about = 0x7f130416;

  public static final int umcsdk_pref_item1 = 0x7f130417;

  public static final int umcsdk_pref_item2 = 0x7f130418;

  public static final int umcsdk_pref_value1 = 0x7f130419;

  public static final int umcsdk_pref_value2 = 0x7f13041a;

  public static final int umcsdk_sms_login = 0x7f13041b;

  public static final int umcsdk_smscode_error = 0x7f13041c;

  public static final int umcsdk_smscode_wait_time = 0x7f13041d;

  public static final int umcsdk_smslogin_failure = 0x7f13041e;

  public static final int umcsdk_sure = 0x7f13041f;

  public static final int umcsdk_switch_account = 0x7f130420;

  public static final int umcsdk_verify_identity = 0x7f130421;

  public static final int umcsdk_version_name = 0x7f130422;

  public static final int unable_connect_server = 0x7f130423;

  /**
   * unbind (0x424), unbind_fail and unbind_success come before unboundDevice (0x427) and
   * unboundMsg because 'i' sorts below 'o' at the fourth character. unknown follows at 0x429.
   */
  public static final int unbind = 0x7f130424;

  public static final int unbind_fail = 0x7f130425;

  public static final int unbind_success = 0x7f130426;

  public static final int unboundDevice = 0x7f130427;

  public static final int unboundMsg = 0x7f130428;

  public static final int unknown = 0x7f130429;

  public static final int unknown_error = 0x7f13042a;

  public static final int unknown_fail = 0x7f13042b;

  public static final int updating = 0x7f13042c;

  public static final int upgrade = 0x7f13042d;

  public static final int upgrade_now = 0x7f13042e;

  public static final int uplink_SMS_authentication = 0x7f13042f;

  public static final int uplink_SMS_authentication_des = 0x7f130430;

  public static final int upload_fail = 0x7f130431;

  public static final int upload_success = 0x7f130432;

  public static final int uploaded_has = 0x7f130433;

  public static final int uploading = 0x7f130434;

  public static final int use_this_feature = 0x7f130435;

  public static final int use_tips = 0x7f130436;

  public static final int user_server_protocol = 0x7f130437;

  public static final int user_server_protocol1 = 0x7f130438;

  public static final int validate_password = 0x7f130439;

  public static final int validate_password_tips = 0x7f13043a;

  public static final int verification = 0x7f13043b;

  public static final int verify_login_password = 0x7f13043c;

  public static final int version_update = 0x7f13043d;

  public static final int vietnamese = 0x7f13043e;

  /**
   * The voice_ entries run from voice_assistant at 0x43f to voice_wake_up at 0x446.
   * voice_interruption comes before its _disabled and _enabled variants, which are ordered by 'd'
   * before 'e'.
   */
  public static final int voice_assistant = 0x7f13043f;

  public static final int voice_awaken = 0x7f130440;

  public static final int voice_awaken_tips = 0x7f130441;

  public static final int voice_interruption = 0x7f130442;

  public static final int voice_interruption_disabled = 0x7f130443;

  public static final int voice_interruption_enabled = 0x7f130444;

  public static final int voice_to_text = 0x7f130445;

  public static final int voice_wake_up = 0x7f130446;

  public static final int volume_down = 0x7f130447;

  public static final int volume_up = 0x7f130448;

  public static final int volume_warning = 0x7f130449;

  public static final int volume_warning_tips = 0x7f13044a;

  /**
   * weather_cloudy (0x44b) and weather_cloudy1 (0x44c) are adjacent by the prefix rule.
   * weather_sun at 0x44f is 0x2be above format_sun at 0x191, while weather_cloudy is 0x2c1 above
   * format_cloudy, so no fixed gap links each weather_ entry to its format_ namesake.
   */
  public static final int weather_cloudy = 0x7f13044b;

  public static final int weather_cloudy1 = 0x7f13044c;

  public static final int weather_rain = 0x7f13044d;

  public static final int weather_snow = 0x7f13044e;

  public static final int weather_sun = 0x7f13044f;

  public static final int wechat_login = 0x7f130450;

  public static final int wechat_share_card = 0x7f130451;

  public static final int wechat_share_card_title = 0x7f130452;

  public static final int wechat_share_url = 0x7f130453;

  public static final int wechat_share_url_desc = 0x7f130454;

  public static final int wechat_share_url_title = 0x7f130455;

  public static final int welcome_ai_assistant_desc = 0x7f130456;

  public static final int welcome_ai_chat_desc = 0x7f130457;

  public static final int welcome_ai_transcription_desc = 0x7f130458;

  public static final int welcome_ai_translate_desc = 0x7f130459;

  public static final int welcome_btn_skip = 0x7f13045a;

  public static final int work_email = 0x7f13045b;

  public static final int working = 0x7f13045c;

  /**
   * year (0x45d) comes before you_can_say, you_can_try_saying and youre_muted because 'a' sorts
   * below 'o' at the second character. youre_muted comes last because '_' (0x5f) sorts below 'r'
   * (0x72).
   */
  public static final int year = 0x7f13045d;

  public static final int you_can_say = 0x7f13045e;

  public static final int you_can_try_saying = 0x7f13045f;

  /**
   * Last and largest value: 0x7f130460, which is 2131952736 in decimal, 1,120 above the base. It
   * is still below Integer.MAX_VALUE (2147483647), so every id here is a positive int and
   * comparisons and logging need no unsigned handling.
   */
  public static final int youre_muted = 0x7f130460;

  /**
   * Private and empty, so no instance can be made, even from another class in the package; the
   * class exists only to hold the constants above.
   */
  private R$string() {}
}
