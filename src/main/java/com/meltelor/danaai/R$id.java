/*
 * Declares 1372 int constants whose values run without a gap from 0x7f0a0000 to 0x7f0a055b. Values
 * are handed out in the order the names sort by character code, so each value equals 0x7f0a0000
 * plus the name's position in that order. Uppercase letters sort first, then the underscore, then
 * lowercase letters, so position has nothing to do with meaning or with any number inside a name.
 * The class keeps no state and has no methods. Other code only reads these fields as static int
 * identifiers, and none of them can be changed at run time.
 */
package com.meltelor.danaai;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. As a top-level class named R$id, it is written in source with the dollar sign
 * included. Each field is a public static final int with a literal initializer, which makes it a
 * compile-time constant. Java copies such values into every class that uses them when that class
 * is compiled. Any class compiled against an older copy of this file therefore keeps the old
 * numbers until it is recompiled itself.
 */
public final class R$id {
  /**
   * This is the first name in character-code order, and it holds the base value 0x7f0a0000. Any
   * constant's value can be checked with base plus position. For example, BOTTOM is at position 2,
   * so its value is 0x7f0a0002. zoom is at position 1371, which is 0x55b, giving 0x7f0a055b.
   * Inserting a name that sorts before another shifts that later constant's value by one. Code
   * elsewhere must therefore refer to these by name and never copy the hexadecimal literal.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Java identifiers are case-sensitive, so ALWAYS and always (0x7f0a0065) are two separate
   * constants with different values. Writing the wrong case still compiles and silently passes the
   * other identifier. A lookup that expected one of them then finds nothing or finds a different
   * element.
   */
  public static final int ALWAYS = 0x7f0a0001;

  /**
   * BOTTOM (0x7f0a0002) and bottom (0x7f0a007c) differ only in case but are 0x7a apart. Choosing
   * between them is a choice between two unrelated identifiers.
   */
  public static final int BOTTOM = 0x7f0a0002;

  public static final int BOTTOM_END = 0x7f0a0003;

  public static final int BOTTOM_START = 0x7f0a0004;

  /**
   * Backward follows BOTTOM_START because the second characters compare as 'O' (0x4F) against 'a'
   * (0x61). Ordering is by raw character code, not dictionary order that ignores case. Clear comes
   * after CTRL and FixedBehind comes after FUNCTION for the same reason.
   */
  public static final int Backward = 0x7f0a0005;

  /**
   * CLOCKWISE (0x7f0a0006) is distinct from clockwise (0x7f0a00d7). Likewise COUNTERCLOCKWISE
   * (0x7f0a0007) is distinct from counterclockwise (0x7f0a00e7). Only case separates each pair, so
   * a caller picking one must match the exact spelling the other side expects.
   */
  public static final int CLOCKWISE = 0x7f0a0006;

  public static final int COUNTERCLOCKWISE = 0x7f0a0007;

  public static final int CTRL = 0x7f0a0008;

  public static final int Clear = 0x7f0a0009;

  public static final int FUNCTION = 0x7f0a000a;

  public static final int FixedBehind = 0x7f0a000b;

  public static final int FixedFront = 0x7f0a000c;

  public static final int Forward = 0x7f0a000d;

  public static final int ICPTV = 0x7f0a000e;

  /**
   * LEFT (0x7f0a000f) and left (0x7f0a0234) are separate constants. The same holds for RIGHT and
   * right further down. A comparison against one never matches the other.
   */
  public static final int LEFT = 0x7f0a000f;

  public static final int META = 0x7f0a0010;

  public static final int MatchLayout = 0x7f0a0011;

  /**
   * NEVER (0x7f0a0012) is a different value from never (0x7f0a02fc), even though the names differ
   * only in case.
   */
  public static final int NEVER = 0x7f0a0012;

  public static final int NO_DEBUG = 0x7f0a0013;

  public static final int OVER = 0x7f0a0014;

  /**
   * RIGHT (0x7f0a0015) and right (0x7f0a0356) are separate constants with unrelated values.
   */
  public static final int RIGHT = 0x7f0a0015;

  public static final int SHIFT = 0x7f0a0016;

  public static final int SHOW_ALL = 0x7f0a0017;

  public static final int SHOW_PATH = 0x7f0a0018;

  public static final int SHOW_PROGRESS = 0x7f0a0019;

  public static final int SYM = 0x7f0a001a;

  /**
   * Scale, with a capital S, is 0x7f0a001b. The lowercase scale is 0x7f0a03a1. Mixing them up
   * compiles without complaint.
   */
  public static final int Scale = 0x7f0a001b;

  /**
   * TOP (0x7f0a001c) and top (0x7f0a042f) are separate constants. TOP_END and TOP_START follow TOP
   * directly because '_' (0x5F) sorts after the end of the shorter name.
   */
  public static final int TOP = 0x7f0a001c;

  public static final int TOP_END = 0x7f0a001d;

  public static final int TOP_START = 0x7f0a001e;

  public static final int Translate = 0x7f0a001f;

  /**
   * UNDER, at 0x7f0a0020, is the last of the 33 names that begin with an uppercase letter.
   * Positions 0 through 0x20 hold exactly those names, because uppercase letters sort before '_'
   * and before lowercase.
   */
  public static final int UNDER = 0x7f0a0020;

  /**
   * The seven names beginning with two underscores take 0x7f0a0021 through 0x7f0a0027. They sit
   * between the uppercase and lowercase runs because '_' (0x5F) lies between 'Z' (0x5A) and 'a'
   * (0x61).
   */
  public static final int __leak_canary_action = 0x7f0a0021;

  public static final int __leak_canary_display_leak_failure = 0x7f0a0022;

  public static final int __leak_canary_display_leak_list = 0x7f0a0023;

  public static final int __leak_canary_row_connector = 0x7f0a0024;

  public static final int __leak_canary_row_more = 0x7f0a0025;

  public static final int __leak_canary_row_text = 0x7f0a0026;

  public static final int __leak_canary_row_time = 0x7f0a0027;

  /**
   * accelerate, at 0x7f0a0028, is the first name beginning with a lowercase letter. It and every
   * later constant belong to the lowercase run, which continues to the end.
   */
  public static final int accelerate = 0x7f0a0028;

  public static final int accessibility_action_clickable_span = 0x7f0a0029;

  /**
   * The numbered series here is sorted as text, so value order does not follow the number. _0 is
   * 0x7f0a002a and _1 is 0x7f0a002b, but the next value, 0x7f0a002c, is _10, not _2. Computing a
   * member as accessibility_custom_action_0 + n is therefore wrong for most n. For example, n = 2
   * yields _10, while _2 is actually 0x7f0a0036.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a002a;

  public static final int accessibility_custom_action_1 = 0x7f0a002b;

  public static final int accessibility_custom_action_10 = 0x7f0a002c;

  public static final int accessibility_custom_action_11 = 0x7f0a002d;

  public static final int accessibility_custom_action_12 = 0x7f0a002e;

  public static final int accessibility_custom_action_13 = 0x7f0a002f;

  public static final int accessibility_custom_action_14 = 0x7f0a0030;

  public static final int accessibility_custom_action_15 = 0x7f0a0031;

  public static final int accessibility_custom_action_16 = 0x7f0a0032;

  public static final int accessibility_custom_action_17 = 0x7f0a0033;

  public static final int accessibility_custom_action_18 = 0x7f0a0034;

  public static final int accessibility_custom_action_19 = 0x7f0a0035;

  /**
   * accessibility_custom_action_2 lands at 0x7f0a0036, right after _19. Every two-digit name
   * starting with 1 (_10 to _19) sorts between _1 and _2.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0036;

  public static final int accessibility_custom_action_20 = 0x7f0a0037;

  public static final int accessibility_custom_action_21 = 0x7f0a0038;

  public static final int accessibility_custom_action_22 = 0x7f0a0039;

  public static final int accessibility_custom_action_23 = 0x7f0a003a;

  public static final int accessibility_custom_action_24 = 0x7f0a003b;

  public static final int accessibility_custom_action_25 = 0x7f0a003c;

  public static final int accessibility_custom_action_26 = 0x7f0a003d;

  public static final int accessibility_custom_action_27 = 0x7f0a003e;

  public static final int accessibility_custom_action_28 = 0x7f0a003f;

  public static final int accessibility_custom_action_29 = 0x7f0a0040;

  /**
   * The reverse mapping fails too. 0x7f0a0041 - 0x7f0a002a = 23, yet the constant at 0x7f0a0041 is
   * _3, not _23. To recover a number from a value, look it up by name, not by offset.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0041;

  public static final int accessibility_custom_action_30 = 0x7f0a0042;

  public static final int accessibility_custom_action_31 = 0x7f0a0043;

  public static final int accessibility_custom_action_4 = 0x7f0a0044;

  public static final int accessibility_custom_action_5 = 0x7f0a0045;

  public static final int accessibility_custom_action_6 = 0x7f0a0046;

  public static final int accessibility_custom_action_7 = 0x7f0a0047;

  public static final int accessibility_custom_action_8 = 0x7f0a0048;

  /**
   * _9, at 0x7f0a0049, closes the series. The 32 names numbered 0 to 31 fill 0x7f0a002a to
   * 0x7f0a0049 with no other name between them. A range check on those two bounds holds only as
   * long as no new name sorts into that span.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0049;

  /**
   * action0 is not part of the numbered series above. It falls right after _9 only because "act"
   * sorts after "acc". Adding a name such as accessibility_x would push it up by one.
   */
  public static final int action0 = 0x7f0a004a;

  public static final int action_bar = 0x7f0a004b;

  public static final int action_bar_activity_content = 0x7f0a004c;

  public static final int action_bar_container = 0x7f0a004d;

  public static final int action_bar_root = 0x7f0a004e;

  public static final int action_bar_spinner = 0x7f0a004f;

  public static final int action_bar_subtitle = 0x7f0a0050;

  public static final int action_bar_title = 0x7f0a0051;

  public static final int action_container = 0x7f0a0052;

  public static final int action_context_bar = 0x7f0a0053;

  public static final int action_divider = 0x7f0a0054;

  public static final int action_image = 0x7f0a0055;

  public static final int action_menu_divider = 0x7f0a0056;

  public static final int action_menu_presenter = 0x7f0a0057;

  public static final int action_mode_bar = 0x7f0a0058;

  public static final int action_mode_bar_stub = 0x7f0a0059;

  public static final int action_mode_close_button = 0x7f0a005a;

  public static final int action_text = 0x7f0a005b;

  public static final int actions = 0x7f0a005c;

  public static final int activity_chooser_view_content = 0x7f0a005d;

  public static final int add = 0x7f0a005e;

  public static final int adjust_height = 0x7f0a005f;

  public static final int adjust_width = 0x7f0a0060;

  public static final int aiMessageText = 0x7f0a0061;

  public static final int alertTitle = 0x7f0a0062;

  public static final int aligned = 0x7f0a0063;

  public static final int all = 0x7f0a0064;

  /**
   * This lowercase always is 0x7f0a0065, unrelated in value to ALWAYS at 0x7f0a0001.
   */
  public static final int always = 0x7f0a0065;

  public static final int androidx_compose_ui_view_composition_context = 0x7f0a0066;

  public static final int animateToEnd = 0x7f0a0067;

  public static final int animateToStart = 0x7f0a0068;

  public static final int appBarMenu = 0x7f0a0069;

  public static final int arc = 0x7f0a006a;

  public static final int asConfigured = 0x7f0a006b;

  public static final int assistantSpeakAnim = 0x7f0a006c;

  public static final int async = 0x7f0a006d;

  public static final int auto = 0x7f0a006e;

  public static final int autoComplete = 0x7f0a006f;

  public static final int autoCompleteToEnd = 0x7f0a0070;

  public static final int autoCompleteToStart = 0x7f0a0071;

  public static final int automatic = 0x7f0a0072;

  public static final int banner = 0x7f0a0073;

  public static final int banner_data_key = 0x7f0a0074;

  public static final int banner_pos_key = 0x7f0a0075;

  public static final int barrier = 0x7f0a0076;

  public static final int baseline = 0x7f0a0077;

  public static final int beginOnFirstDraw = 0x7f0a0078;

  public static final int beginning = 0x7f0a0079;

  /**
   * bindQQ (0x7f0a007a) and unbindQQ (0x7f0a051f) are far apart because they start with different
   * letters. Their values share no offset that code could compute one from the other.
   */
  public static final int bindQQ = 0x7f0a007a;

  public static final int blocking = 0x7f0a007b;

  /**
   * This lowercase bottom (0x7f0a007c) is a different identifier from BOTTOM (0x7f0a0002) and from
   * bottomMargin and bottomV that follow it.
   */
  public static final int bottom = 0x7f0a007c;

  public static final int bottomMargin = 0x7f0a007d;

  public static final int bottomV = 0x7f0a007e;

  public static final int bounce = 0x7f0a007f;

  /**
   * The btn names run in two blocks. Those continuing with an uppercase letter take 0x7f0a0080 to
   * 0x7f0a00a4. The two continuing with '_' come right after, at 0x7f0a00a5 and 0x7f0a00a6,
   * because '_' sorts above every uppercase letter.
   */
  public static final int btnAction = 0x7f0a0080;

  public static final int btnAdd = 0x7f0a0081;

  public static final int btnAuthNext = 0x7f0a0082;

  public static final int btnBackHome = 0x7f0a0083;

  public static final int btnBackHomeTips = 0x7f0a0084;

  public static final int btnBinding = 0x7f0a0085;

  /**
   * btnCancel (0x7f0a0086), btn_cancel (0x7f0a00a5), cancel_button (0x7f0a00ab), tvCancel
   * (0x7f0a0451) and tv_cancel (0x7f0a0518) are five distinct identifiers. A handler that checks
   * one of them does not react to the others.
   */
  public static final int btnCancel = 0x7f0a0086;

  public static final int btnClose = 0x7f0a0087;

  public static final int btnComplete = 0x7f0a0088;

  public static final int btnDUp = 0x7f0a0089;

  public static final int btnEmailLogin = 0x7f0a008a;

  public static final int btnHold = 0x7f0a008b;

  public static final int btnInterrupt = 0x7f0a008c;

  public static final int btnLast = 0x7f0a008d;

  public static final int btnLogin = 0x7f0a008e;

  public static final int btnNext = 0x7f0a008f;

  public static final int btnNextMusic = 0x7f0a0090;

  /**
   * btnOk (0x7f0a0091) and btn_ok (0x7f0a00a6) are two different constants. The same applies to
   * btn_ok versus tv_ensure, confirm_button and the other look-alikes.
   */
  public static final int btnOk = 0x7f0a0091;

  public static final int btnPause = 0x7f0a0092;

  public static final int btnPlay = 0x7f0a0093;

  public static final int btnPreMusic = 0x7f0a0094;

  public static final int btnRecord = 0x7f0a0095;

  public static final int btnRegister = 0x7f0a0096;

  public static final int btnResume = 0x7f0a0097;

  public static final int btnScan = 0x7f0a0098;

  public static final int btnStart1 = 0x7f0a0099;

  public static final int btnStartListening = 0x7f0a009a;

  public static final int btnStartRecord = 0x7f0a009b;

  public static final int btnStopRecord = 0x7f0a009c;

  public static final int btnStreamCall = 0x7f0a009d;

  public static final int btnSure = 0x7f0a009e;

  public static final int btnSwitch = 0x7f0a009f;

  public static final int btnToBing = 0x7f0a00a0;

  public static final int btnToLogin = 0x7f0a00a1;

  public static final int btnToSetting = 0x7f0a00a2;

  public static final int btnUpdate = 0x7f0a00a3;

  public static final int btnVisitorLogin = 0x7f0a00a4;

  /**
   * btn_cancel sorts after btnVisitorLogin because '_' (0x5F) is greater than 'V' (0x56). Any btn
   * name whose next character is uppercase will always precede it.
   */
  public static final int btn_cancel = 0x7f0a00a5;

  public static final int btn_ok = 0x7f0a00a6;

  public static final int buttonPanel = 0x7f0a00a7;

  public static final int callStatusText = 0x7f0a00a8;

  public static final int cancelV = 0x7f0a00a9;

  public static final int cancel_action = 0x7f0a00aa;

  public static final int cancel_button = 0x7f0a00ab;

  public static final int cbProtocol = 0x7f0a00ac;

  public static final int center = 0x7f0a00ad;

  public static final int centerCrop = 0x7f0a00ae;

  public static final int centerInside = 0x7f0a00af;

  public static final int center_horizontal = 0x7f0a00b0;

  public static final int center_vertical = 0x7f0a00b1;

  public static final int chain = 0x7f0a00b2;

  public static final int chains = 0x7f0a00b3;

  public static final int changeLl = 0x7f0a00b4;

  public static final int checkbox = 0x7f0a00b5;

  public static final int checked = 0x7f0a00b6;

  public static final int childRv = 0x7f0a00b7;

  public static final int chronometer = 0x7f0a00b8;

  public static final int circle_center = 0x7f0a00b9;

  public static final int clAccount = 0x7f0a00ba;

  public static final int clAnc = 0x7f0a00bb;

  public static final int clAuthCode = 0x7f0a00bc;

  public static final int clCode = 0x7f0a00bd;

  public static final int clCompanyInfo = 0x7f0a00be;

  public static final int clContent = 0x7f0a00bf;

  public static final int clControl = 0x7f0a00c0;

  public static final int clDisconnected = 0x7f0a00c1;

  public static final int clFont = 0x7f0a00c2;

  public static final int clImgCode = 0x7f0a00c3;

  public static final int clItem = 0x7f0a00c4;

  public static final int clMain = 0x7f0a00c5;

  public static final int clName = 0x7f0a00c6;

  public static final int clNotFindNewDevice = 0x7f0a00c7;

  public static final int clPhone = 0x7f0a00c8;

  /**
   * clPwd, clPwd1 and clPwd2 happen to be consecutive (0x7f0a00c9 to 0x7f0a00cb). Adding, say,
   * clPwd10 would sit between clPwd1 and clPwd2 and break any offset arithmetic built on this.
   */
  public static final int clPwd = 0x7f0a00c9;

  public static final int clPwd1 = 0x7f0a00ca;

  public static final int clPwd2 = 0x7f0a00cb;

  public static final int clRoot = 0x7f0a00cc;

  public static final int clTest = 0x7f0a00cd;

  public static final int clTwoImage = 0x7f0a00ce;

  public static final int clWarn = 0x7f0a00cf;

  public static final int clWarnContent = 0x7f0a00d0;

  public static final int clamp = 0x7f0a00d1;

  public static final int clear_text = 0x7f0a00d2;

  public static final int clipBox = 0x7f0a00d3;

  public static final int clipImgView = 0x7f0a00d4;

  public static final int clip_horizontal = 0x7f0a00d5;

  public static final int clip_vertical = 0x7f0a00d6;

  public static final int clockwise = 0x7f0a00d7;

  public static final int coil_request_manager = 0x7f0a00d8;

  /**
   * Every value in the file is distinct, so several of these constants can serve as case labels in
   * one switch without a duplicate-label compile error. Because they are compile-time constants,
   * the case labels are fixed when the switch's class is compiled.
   */
  public static final int collapseActionView = 0x7f0a00d9;

  public static final int compatible = 0x7f0a00da;

  public static final int compose_view_saveable_id_tag = 0x7f0a00db;

  public static final int compress = 0x7f0a00dc;

  public static final int confirm_button = 0x7f0a00dd;

  public static final int consume_window_insets_tag = 0x7f0a00de;

  public static final int container = 0x7f0a00df;

  public static final int content = 0x7f0a00e0;

  public static final int contentCl = 0x7f0a00e1;

  public static final int contentPanel = 0x7f0a00e2;

  public static final int contiguous = 0x7f0a00e3;

  public static final int controlButtons = 0x7f0a00e4;

  public static final int coordinator = 0x7f0a00e5;

  public static final int cos = 0x7f0a00e6;

  public static final int counterclockwise = 0x7f0a00e7;

  public static final int cradle = 0x7f0a00e8;

  public static final int custom = 0x7f0a00e9;

  public static final int customPanel = 0x7f0a00ea;

  public static final int cut = 0x7f0a00eb;

  public static final int dark = 0x7f0a00ec;

  public static final int dataBinding = 0x7f0a00ed;

  public static final int date_picker_actions = 0x7f0a00ee;

  public static final int decelerate = 0x7f0a00ef;

  public static final int decelerateAndComplete = 0x7f0a00f0;

  public static final int decode = 0x7f0a00f1;

  public static final int decode_failed = 0x7f0a00f2;

  public static final int decode_succeeded = 0x7f0a00f3;

  public static final int decor_content_parent = 0x7f0a00f4;

  public static final int default_activity_button = 0x7f0a00f5;

  public static final int deltaRelative = 0x7f0a00f6;

  public static final int descTv = 0x7f0a00f7;

  public static final int design_bottom_sheet = 0x7f0a00f8;

  public static final int design_menu_item_action_area = 0x7f0a00f9;

  public static final int design_menu_item_action_area_stub = 0x7f0a00fa;

  public static final int design_menu_item_text = 0x7f0a00fb;

  public static final int design_navigation_view = 0x7f0a00fc;

  public static final int deviceRv = 0x7f0a00fd;

  public static final int deviceTvTitle = 0x7f0a00fe;

  public static final int dialog_button = 0x7f0a00ff;

  public static final int dimensions = 0x7f0a0100;

  public static final int direct = 0x7f0a0101;

  public static final int disableHome = 0x7f0a0102;

  public static final int disablePostScroll = 0x7f0a0103;

  public static final int disableScroll = 0x7f0a0104;

  public static final int disabled = 0x7f0a0105;

  public static final int disjoint = 0x7f0a0106;

  public static final int dot = 0x7f0a0107;

  public static final int dragDown = 0x7f0a0108;

  public static final int dragEnd = 0x7f0a0109;

  public static final int dragLeft = 0x7f0a010a;

  public static final int dragRight = 0x7f0a010b;

  public static final int dragStart = 0x7f0a010c;

  public static final int dragUp = 0x7f0a010d;

  public static final int drawerLayout = 0x7f0a010e;

  public static final int dropdown_menu = 0x7f0a010f;

  public static final int easeIn = 0x7f0a0110;

  public static final int easeInOut = 0x7f0a0111;

  public static final int easeOut = 0x7f0a0112;

  public static final int edge = 0x7f0a0113;

  public static final int edit_query = 0x7f0a0114;

  public static final int edit_text_id = 0x7f0a0115;

  public static final int elastic = 0x7f0a0116;

  public static final int emailEdit = 0x7f0a0117;

  public static final int emailTv = 0x7f0a0118;

  public static final int embed = 0x7f0a0119;

  public static final int enabled = 0x7f0a011a;

  public static final int end = 0x7f0a011b;

  public static final int endToStart = 0x7f0a011c;

  public static final int end_padder = 0x7f0a011d;

  public static final int enterAlways = 0x7f0a011e;

  public static final int enterAlwaysCollapsed = 0x7f0a011f;

  /**
   * etAuthCode through etAuthCode4 run 0x7f0a0121 to 0x7f0a0125. Here etAuthCode1 + (n - 1) gives
   * etAuthCodeN, but only for single-digit suffixes. A tenth entry would sort between 1 and 2 and
   * shift 2 to 4 by one.
   */
  public static final int etAccount = 0x7f0a0120;

  public static final int etAuthCode = 0x7f0a0121;

  public static final int etAuthCode1 = 0x7f0a0122;

  public static final int etAuthCode2 = 0x7f0a0123;

  public static final int etAuthCode3 = 0x7f0a0124;

  public static final int etAuthCode4 = 0x7f0a0125;

  public static final int etCode = 0x7f0a0126;

  public static final int etContent = 0x7f0a0127;

  public static final int etEmail = 0x7f0a0128;

  public static final int etFirstPwd = 0x7f0a0129;

  public static final int etImgCode = 0x7f0a012a;

  public static final int etLanguage = 0x7f0a012b;

  public static final int etName = 0x7f0a012c;

  public static final int etNickName = 0x7f0a012d;

  public static final int etPhone = 0x7f0a012e;

  /**
   * etPwd, etPwd1 and etPwd2 are 0x7f0a012f, 0x7f0a0130 and 0x7f0a0131. They are independent
   * constants, and any relation between them exists only in name.
   */
  public static final int etPwd = 0x7f0a012f;

  public static final int etPwd1 = 0x7f0a0130;

  public static final int etPwd2 = 0x7f0a0131;

  public static final int etSecondPwd = 0x7f0a0132;

  public static final int etUrl1 = 0x7f0a0133;

  public static final int exitUntilCollapsed = 0x7f0a0134;

  /**
   * The exo_ names fill 0x7f0a0135 through 0x7f0a0165 only because they sort together. Treating
   * that span as a meaningful range would break as soon as a name like exo_a or exit is added.
   */
  public static final int exo_ad_overlay = 0x7f0a0135;

  public static final int exo_artwork = 0x7f0a0136;

  public static final int exo_audio_track = 0x7f0a0137;

  public static final int exo_basic_controls = 0x7f0a0138;

  public static final int exo_bottom_bar = 0x7f0a0139;

  public static final int exo_buffering = 0x7f0a013a;

  public static final int exo_center_controls = 0x7f0a013b;

  public static final int exo_check = 0x7f0a013c;

  public static final int exo_content_frame = 0x7f0a013d;

  public static final int exo_controller = 0x7f0a013e;

  public static final int exo_controller_placeholder = 0x7f0a013f;

  public static final int exo_controls_background = 0x7f0a0140;

  public static final int exo_duration = 0x7f0a0141;

  public static final int exo_error_message = 0x7f0a0142;

  public static final int exo_extra_controls = 0x7f0a0143;

  public static final int exo_extra_controls_scroll_view = 0x7f0a0144;

  public static final int exo_ffwd = 0x7f0a0145;

  public static final int exo_ffwd_with_amount = 0x7f0a0146;

  public static final int exo_fullscreen = 0x7f0a0147;

  public static final int exo_icon = 0x7f0a0148;

  public static final int exo_main_text = 0x7f0a0149;

  public static final int exo_minimal_controls = 0x7f0a014a;

  public static final int exo_minimal_fullscreen = 0x7f0a014b;

  public static final int exo_next = 0x7f0a014c;

  public static final int exo_overflow_hide = 0x7f0a014d;

  public static final int exo_overflow_show = 0x7f0a014e;

  public static final int exo_overlay = 0x7f0a014f;

  public static final int exo_pause = 0x7f0a0150;

  public static final int exo_play = 0x7f0a0151;

  public static final int exo_play_pause = 0x7f0a0152;

  public static final int exo_playback_speed = 0x7f0a0153;

  public static final int exo_position = 0x7f0a0154;

  public static final int exo_prev = 0x7f0a0155;

  public static final int exo_progress = 0x7f0a0156;

  public static final int exo_progress_placeholder = 0x7f0a0157;

  public static final int exo_repeat_toggle = 0x7f0a0158;

  public static final int exo_rew = 0x7f0a0159;

  public static final int exo_rew_with_amount = 0x7f0a015a;

  public static final int exo_settings = 0x7f0a015b;

  public static final int exo_settings_listview = 0x7f0a015c;

  public static final int exo_shuffle = 0x7f0a015d;

  public static final int exo_shutter = 0x7f0a015e;

  public static final int exo_sub_text = 0x7f0a015f;

  public static final int exo_subtitle = 0x7f0a0160;

  public static final int exo_subtitles = 0x7f0a0161;

  public static final int exo_text = 0x7f0a0162;

  public static final int exo_time = 0x7f0a0163;

  public static final int exo_track_selection_view = 0x7f0a0164;

  public static final int exo_vr = 0x7f0a0165;

  public static final int expandIcon = 0x7f0a0166;

  public static final int expand_activities_button = 0x7f0a0167;

  public static final int expanded_menu = 0x7f0a0168;

  public static final int fade = 0x7f0a0169;

  public static final int fill = 0x7f0a016a;

  public static final int fillCenter = 0x7f0a016b;

  public static final int fillEnd = 0x7f0a016c;

  public static final int fillStart = 0x7f0a016d;

  public static final int fill_horizontal = 0x7f0a016e;

  public static final int fill_vertical = 0x7f0a016f;

  public static final int filled = 0x7f0a0170;

  public static final int fit = 0x7f0a0171;

  public static final int fitCenter = 0x7f0a0172;

  public static final int fitEnd = 0x7f0a0173;

  public static final int fitStart = 0x7f0a0174;

  public static final int fitToContents = 0x7f0a0175;

  public static final int fitXY = 0x7f0a0176;

  public static final int fixed = 0x7f0a0177;

  public static final int fixed_height = 0x7f0a0178;

  public static final int fixed_width = 0x7f0a0179;

  public static final int flBigFont = 0x7f0a017a;

  public static final int flContent = 0x7f0a017b;

  public static final int flImagePlace = 0x7f0a017c;

  public static final int flJumboFont = 0x7f0a017d;

  public static final int flLeftProgressBar = 0x7f0a017e;

  public static final int flNormalFont = 0x7f0a017f;

  public static final int flOutsizeFont = 0x7f0a0180;

  public static final int flPhoto = 0x7f0a0181;

  public static final int flProgress = 0x7f0a0182;

  public static final int flProgressBar = 0x7f0a0183;

  public static final int flRightHeadset = 0x7f0a0184;

  public static final int flSmallFont = 0x7f0a0185;

  public static final int flip = 0x7f0a0186;

  public static final int floating = 0x7f0a0187;

  public static final int footerView = 0x7f0a0188;

  public static final int forever = 0x7f0a0189;

  public static final int fragment_container_view_tag = 0x7f0a018a;

  public static final int fullscreen_header = 0x7f0a018b;

  public static final int ghost_view = 0x7f0a018c;

  public static final int ghost_view_holder = 0x7f0a018d;

  public static final int gifPlay = 0x7f0a018e;

  public static final int glide_custom_view_target_tag = 0x7f0a018f;

  public static final int gone = 0x7f0a0190;

  public static final int graph = 0x7f0a0191;

  public static final int graph_wrap = 0x7f0a0192;

  public static final int grid = 0x7f0a0193;

  public static final int groupBox = 0x7f0a0194;

  public static final int groupLeft = 0x7f0a0195;

  public static final int groupRight = 0x7f0a0196;

  public static final int group_divider = 0x7f0a0197;

  public static final int groups = 0x7f0a0198;

  public static final int guideView = 0x7f0a0199;

  public static final int hangupButton = 0x7f0a019a;

  public static final int hardware = 0x7f0a019b;

  public static final int header_title = 0x7f0a019c;

  public static final int headsetRv = 0x7f0a019d;

  public static final int headsetTitle = 0x7f0a019e;

  public static final int hide_ime_id = 0x7f0a019f;

  public static final int hide_in_inspector_tag = 0x7f0a01a0;

  public static final int hideable = 0x7f0a01a1;

  public static final int home = 0x7f0a01a2;

  public static final int homeAsUp = 0x7f0a01a3;

  public static final int honorRequest = 0x7f0a01a4;

  public static final int horizontal = 0x7f0a01a5;

  public static final int icon = 0x7f0a01a6;

  public static final int iconBack = 0x7f0a01a7;

  public static final int iconFlash = 0x7f0a01a8;

  public static final int iconPic = 0x7f0a01a9;

  public static final int icon_group = 0x7f0a01aa;

  public static final int icon_only = 0x7f0a01ab;

  public static final int iconics_tag_id = 0x7f0a01ac;

  public static final int ifRoom = 0x7f0a01ad;

  public static final int ignore = 0x7f0a01ae;

  public static final int ignoreRequest = 0x7f0a01af;

  /**
   * image (0x7f0a01b0) and imageView (0x7f0a01b1) are adjacent but separate. Adjacency here is
   * alphabetical, not a sign that the two go together.
   */
  public static final int image = 0x7f0a01b0;

  public static final int imageView = 0x7f0a01b1;

  public static final int indeterminate = 0x7f0a01b2;

  public static final int info = 0x7f0a01b3;

  public static final int inspection_slot_table_set = 0x7f0a01b4;

  public static final int invisible = 0x7f0a01b5;

  public static final int inward = 0x7f0a01b6;

  public static final int is_pooling_container_tag = 0x7f0a01b7;

  public static final int italic = 0x7f0a01b8;

  public static final int itemLl = 0x7f0a01b9;

  public static final int itemRl = 0x7f0a01ba;

  public static final int item_touch_helper_previous_elevation = 0x7f0a01bb;

  /**
   * iv, iv1 and iv2 are 0x7f0a01bc to 0x7f0a01be. ivAccount follows because uppercase 'A' (0x41)
   * sorts after the digit '2' (0x32).
   */
  public static final int iv = 0x7f0a01bc;

  public static final int iv1 = 0x7f0a01bd;

  public static final int iv2 = 0x7f0a01be;

  public static final int ivAccount = 0x7f0a01bf;

  public static final int ivAdd = 0x7f0a01c0;

  public static final int ivAlbum = 0x7f0a01c1;

  public static final int ivAmplification = 0x7f0a01c2;

  public static final int ivAnc1 = 0x7f0a01c3;

  public static final int ivAnc2 = 0x7f0a01c4;

  public static final int ivAnc3 = 0x7f0a01c5;

  public static final int ivArrow = 0x7f0a01c6;

  public static final int ivAuthCode = 0x7f0a01c7;

  public static final int ivAwaken = 0x7f0a01c8;

  public static final int ivBack = 0x7f0a01c9;

  public static final int ivBg = 0x7f0a01ca;

  public static final int ivBindError = 0x7f0a01cb;

  public static final int ivBlack = 0x7f0a01cc;

  public static final int ivCamera = 0x7f0a01cd;

  public static final int ivCancel = 0x7f0a01ce;

  public static final int ivCheck = 0x7f0a01cf;

  public static final int ivChecked = 0x7f0a01d0;

  public static final int ivClear = 0x7f0a01d1;

  public static final int ivClose = 0x7f0a01d2;

  public static final int ivCodeErrorClose = 0x7f0a01d3;

  public static final int ivCodeErrorTips2 = 0x7f0a01d4;

  public static final int ivCompany = 0x7f0a01d5;

  public static final int ivConnected = 0x7f0a01d6;

  public static final int ivCover = 0x7f0a01d7;

  public static final int ivDark = 0x7f0a01d8;

  public static final int ivDelete = 0x7f0a01d9;

  public static final int ivDesc = 0x7f0a01da;

  public static final int ivDeviceIcon = 0x7f0a01db;

  public static final int ivEarphoneBox = 0x7f0a01dc;

  public static final int ivEarphoneBoxt = 0x7f0a01dd;

  public static final int ivEmail = 0x7f0a01de;

  public static final int ivExpand = 0x7f0a01df;

  public static final int ivEye = 0x7f0a01e0;

  public static final int ivEye2 = 0x7f0a01e1;

  public static final int ivFirstEye = 0x7f0a01e2;

  public static final int ivGroup = 0x7f0a01e3;

  public static final int ivGuideArrow1 = 0x7f0a01e4;

  public static final int ivGuideArrow2 = 0x7f0a01e5;

  public static final int ivHangup = 0x7f0a01e6;

  public static final int ivHasBingIcon = 0x7f0a01e7;

  public static final int ivHeadBg = 0x7f0a01e8;

  public static final int ivIcon = 0x7f0a01e9;

  public static final int ivIcon1 = 0x7f0a01ea;

  public static final int ivIcon2 = 0x7f0a01eb;

  public static final int ivImg = 0x7f0a01ec;

  public static final int ivImgCode = 0x7f0a01ed;

  public static final int ivInductionAreaTips = 0x7f0a01ee;

  public static final int ivLanguage = 0x7f0a01ef;

  public static final int ivLeftEarphone = 0x7f0a01f0;

  public static final int ivLeftPlay = 0x7f0a01f1;

  public static final int ivLeftTemp = 0x7f0a01f2;

  public static final int ivLight = 0x7f0a01f3;

  public static final int ivLocation = 0x7f0a01f4;

  public static final int ivLoginWay = 0x7f0a01f5;

  public static final int ivLogo = 0x7f0a01f6;

  public static final int ivLogoText = 0x7f0a01f7;

  public static final int ivLogout = 0x7f0a01f8;

  public static final int ivLong = 0x7f0a01f9;

  public static final int ivMenuScan = 0x7f0a01fa;

  public static final int ivMineBg = 0x7f0a01fb;

  public static final int ivMineNWave = 0x7f0a01fc;

  public static final int ivMineStop = 0x7f0a01fd;

  public static final int ivMore = 0x7f0a01fe;

  public static final int ivName = 0x7f0a01ff;

  public static final int ivNext = 0x7f0a0200;

  public static final int ivNotFindNewDeviceToSetting = 0x7f0a0201;

  public static final int ivOta = 0x7f0a0202;

  public static final int ivPaired = 0x7f0a0203;

  public static final int ivPhone = 0x7f0a0204;

  public static final int ivPhoto = 0x7f0a0205;

  public static final int ivPlay = 0x7f0a0206;

  public static final int ivPlayPause = 0x7f0a0207;

  public static final int ivPreview = 0x7f0a0208;

  public static final int ivPrevious = 0x7f0a0209;

  public static final int ivPurple = 0x7f0a020a;

  public static final int ivPwd = 0x7f0a020b;

  public static final int ivPwd1 = 0x7f0a020c;

  public static final int ivPwd2 = 0x7f0a020d;

  public static final int ivRecord = 0x7f0a020e;

  public static final int ivReset = 0x7f0a020f;

  public static final int ivResult = 0x7f0a0210;

  public static final int ivReversal = 0x7f0a0211;

  public static final int ivRightEarphone = 0x7f0a0212;

  public static final int ivRightPlay = 0x7f0a0213;

  public static final int ivRightTemp = 0x7f0a0214;

  public static final int ivRobot = 0x7f0a0215;

  public static final int ivRobotGuidance = 0x7f0a0216;

  public static final int ivRole = 0x7f0a0217;

  public static final int ivRoleNWave = 0x7f0a0218;

  public static final int ivRolePic = 0x7f0a0219;

  public static final int ivRoleStop = 0x7f0a021a;

  public static final int ivScrollBottom = 0x7f0a021b;

  public static final int ivSecondEye = 0x7f0a021c;

  public static final int ivSelected = 0x7f0a021d;

  public static final int ivSetting = 0x7f0a021e;

  public static final int ivShareApp = 0x7f0a021f;

  public static final int ivSimple = 0x7f0a0220;

  public static final int ivSong = 0x7f0a0221;

  public static final int ivSwitch = 0x7f0a0222;

  public static final int ivTimbre = 0x7f0a0223;

  public static final int ivTipClose = 0x7f0a0224;

  public static final int ivTipsClose = 0x7f0a0225;

  public static final int ivToScan = 0x7f0a0226;

  public static final int ivToSetting = 0x7f0a0227;

  public static final int ivTopBg = 0x7f0a0228;

  public static final int ivTopImage = 0x7f0a0229;

  public static final int ivTranslateing = 0x7f0a022a;

  public static final int ivVoice = 0x7f0a022b;

  public static final int ivWarn = 0x7f0a022c;

  public static final int ivWarnClose = 0x7f0a022d;

  public static final int ivWindowClose = 0x7f0a022e;

  public static final int jumpToEnd = 0x7f0a022f;

  public static final int jumpToStart = 0x7f0a0230;

  public static final int labeled = 0x7f0a0231;

  public static final int launch_product_query = 0x7f0a0232;

  public static final int layout = 0x7f0a0233;

  public static final int left = 0x7f0a0234;

  public static final int leftProgressBar = 0x7f0a0235;

  public static final int leftToRight = 0x7f0a0236;

  public static final int legacy = 0x7f0a0237;

  public static final int light = 0x7f0a0238;

  /**
   * line, line1, line2 and line3 run 0x7f0a0239 to 0x7f0a023c. linear comes next since 'a' sorts
   * after every digit.
   */
  public static final int line = 0x7f0a0239;

  public static final int line1 = 0x7f0a023a;

  public static final int line2 = 0x7f0a023b;

  public static final int line3 = 0x7f0a023c;

  public static final int linear = 0x7f0a023d;

  public static final int listMode = 0x7f0a023e;

  public static final int list_item = 0x7f0a023f;

  public static final int llAnc1 = 0x7f0a0240;

  public static final int llAnc2 = 0x7f0a0241;

  public static final int llAnc3 = 0x7f0a0242;

  public static final int llArrow = 0x7f0a0243;

  public static final int llAssistantContainer = 0x7f0a0244;

  public static final int llAuthCode = 0x7f0a0245;

  public static final int llBack = 0x7f0a0246;

  public static final int llBorder = 0x7f0a0247;

  public static final int llBottomTab = 0x7f0a0248;

  public static final int llBottomTabContainer = 0x7f0a0249;

  public static final int llBtn = 0x7f0a024a;

  public static final int llCodeError = 0x7f0a024b;

  public static final int llCodeErrorContent = 0x7f0a024c;

  public static final int llCompany = 0x7f0a024d;

  public static final int llConfirm = 0x7f0a024e;

  public static final int llContent = 0x7f0a024f;

  public static final int llControl = 0x7f0a0250;

  public static final int llDefault = 0x7f0a0251;

  public static final int llDescribe = 0x7f0a0252;

  public static final int llEmail = 0x7f0a0253;

  public static final int llError = 0x7f0a0254;

  public static final int llFeedbackIssues = 0x7f0a0255;

  public static final int llFirstPwd = 0x7f0a0256;

  public static final int llFont = 0x7f0a0257;

  public static final int llGetCode = 0x7f0a0258;

  public static final int llGoogle = 0x7f0a0259;

  public static final int llGuide = 0x7f0a025a;

  public static final int llHasBind = 0x7f0a025b;

  public static final int llHasBingContent = 0x7f0a025c;

  public static final int llIconBg = 0x7f0a025d;

  public static final int llInputAccount = 0x7f0a025e;

  public static final int llInterrupt = 0x7f0a025f;

  public static final int llItem = 0x7f0a0260;

  public static final int llItemContainer = 0x7f0a0261;

  public static final int llLanguage = 0x7f0a0262;

  public static final int llLeftEarphone = 0x7f0a0263;

  public static final int llLeftHeadset = 0x7f0a0264;

  public static final int llLeftHolder = 0x7f0a0265;

  public static final int llLeftLanguage = 0x7f0a0266;

  public static final int llLeftPlay = 0x7f0a0267;

  public static final int llLocation = 0x7f0a0268;

  public static final int llLong = 0x7f0a0269;

  public static final int llMain = 0x7f0a026a;

  public static final int llMenuScan = 0x7f0a026b;

  public static final int llMine = 0x7f0a026c;

  public static final int llModel3 = 0x7f0a026d;

  public static final int llModel4 = 0x7f0a026e;

  public static final int llMore = 0x7f0a026f;

  public static final int llName = 0x7f0a0270;

  public static final int llNext = 0x7f0a0271;

  public static final int llNotFoundTips = 0x7f0a0272;

  public static final int llOneKey = 0x7f0a0273;

  public static final int llOta = 0x7f0a0274;

  public static final int llOther = 0x7f0a0275;

  public static final int llPage = 0x7f0a0276;

  public static final int llPhone = 0x7f0a0277;

  public static final int llPwdLogin = 0x7f0a0278;

  public static final int llReset = 0x7f0a0279;

  public static final int llResetPwd = 0x7f0a027a;

  public static final int llRight = 0x7f0a027b;

  public static final int llRightEarphone = 0x7f0a027c;

  public static final int llRightHeadset = 0x7f0a027d;

  public static final int llRightHolder = 0x7f0a027e;

  public static final int llRightLanguage = 0x7f0a027f;

  public static final int llRightPlay = 0x7f0a0280;

  public static final int llRole = 0x7f0a0281;

  public static final int llRoot = 0x7f0a0282;

  public static final int llSave = 0x7f0a0283;

  public static final int llSearch = 0x7f0a0284;

  public static final int llSearchResult = 0x7f0a0285;

  public static final int llSecondPwd = 0x7f0a0286;

  public static final int llSelectAlbum = 0x7f0a0287;

  public static final int llSelectFile = 0x7f0a0288;

  public static final int llSettings = 0x7f0a0289;

  /**
   * The llSimple numbers sort as text. llSimple1 is 0x7f0a028a, and llSimple1 + 1 is 0x7f0a028b,
   * which is llSimple10, not llSimple2. llSimple2 is 0x7f0a0298. Loops that step from llSimple1 by
   * offset would visit 1, 10, 10_11, 11, and so on, not 1, 2, 3.
   */
  public static final int llSimple1 = 0x7f0a028a;

  public static final int llSimple10 = 0x7f0a028b;

  /**
   * llSimple10_11 sits between llSimple10 and llSimple11. Comparing at the sixth character, '_'
   * (0x5F) is greater than the end of "llSimple10" but less than '1' is not true. Rather,
   * "llSimple10" is a prefix and so comes first, and '1' (0x31) is below '_', which puts
   * llSimple11 after llSimple10_11.
   */
  public static final int llSimple10_11 = 0x7f0a028c;

  public static final int llSimple11 = 0x7f0a028d;

  public static final int llSimple12 = 0x7f0a028e;

  public static final int llSimple13 = 0x7f0a028f;

  public static final int llSimple14 = 0x7f0a0290;

  public static final int llSimple14_15 = 0x7f0a0291;

  public static final int llSimple15 = 0x7f0a0292;

  public static final int llSimple16 = 0x7f0a0293;

  public static final int llSimple17 = 0x7f0a0294;

  public static final int llSimple18 = 0x7f0a0295;

  public static final int llSimple18_19 = 0x7f0a0296;

  public static final int llSimple19 = 0x7f0a0297;

  public static final int llSimple2 = 0x7f0a0298;

  public static final int llSimple20 = 0x7f0a0299;

  public static final int llSimple21 = 0x7f0a029a;

  public static final int llSimple22 = 0x7f0a029b;

  public static final int llSimple23 = 0x7f0a029c;

  /**
   * llSimple2_3 comes after llSimple23 (0x7f0a029c), at 0x7f0a029d, because '_' (0x5F) is greater
   * than '3' (0x33). The underscore pairs never fall next to the plain number they start with in a
   * predictable way.
   */
  public static final int llSimple2_3 = 0x7f0a029d;

  public static final int llSimple3 = 0x7f0a029e;

  public static final int llSimple4 = 0x7f0a029f;

  public static final int llSimple5 = 0x7f0a02a0;

  public static final int llSimple6 = 0x7f0a02a1;

  public static final int llSimple6_7 = 0x7f0a02a2;

  public static final int llSimple7 = 0x7f0a02a3;

  public static final int llSimple8 = 0x7f0a02a4;

  /**
   * llSimple9, at 0x7f0a02a5, ends the series. The names span 0x7f0a028a to 0x7f0a02a5 with no
   * foreign name between them, and that span holds only while new names avoid sorting into it.
   */
  public static final int llSimple9 = 0x7f0a02a5;

  public static final int llSkip = 0x7f0a02a6;

  public static final int llState = 0x7f0a02a7;

  public static final int llStatus = 0x7f0a02a8;

  public static final int llTakePicture = 0x7f0a02a9;

  public static final int llTimbre = 0x7f0a02aa;

  public static final int llTips1 = 0x7f0a02ab;

  public static final int llTips2 = 0x7f0a02ac;

  public static final int llToBind = 0x7f0a02ad;

  public static final int llUserProtocol = 0x7f0a02ae;

  public static final int llWechat = 0x7f0a02af;

  public static final int lottieAssistant = 0x7f0a02b0;

  public static final int lottieView = 0x7f0a02b1;

  public static final int lottie_layer_name = 0x7f0a02b2;

  public static final int m3_side_sheet = 0x7f0a02b3;

  public static final int mainBg = 0x7f0a02b4;

  public static final int marquee = 0x7f0a02b5;

  public static final int masked = 0x7f0a02b6;

  public static final int match_parent = 0x7f0a02b7;

  public static final int material_clock_display = 0x7f0a02b8;

  public static final int material_clock_display_and_toggle = 0x7f0a02b9;

  public static final int material_clock_face = 0x7f0a02ba;

  public static final int material_clock_hand = 0x7f0a02bb;

  public static final int material_clock_level = 0x7f0a02bc;

  public static final int material_clock_period_am_button = 0x7f0a02bd;

  public static final int material_clock_period_pm_button = 0x7f0a02be;

  public static final int material_clock_period_toggle = 0x7f0a02bf;

  public static final int material_hour_text_input = 0x7f0a02c0;

  public static final int material_hour_tv = 0x7f0a02c1;

  public static final int material_label = 0x7f0a02c2;

  public static final int material_minute_text_input = 0x7f0a02c3;

  public static final int material_minute_tv = 0x7f0a02c4;

  public static final int material_textinput_timepicker = 0x7f0a02c5;

  public static final int material_timepicker_cancel_button = 0x7f0a02c6;

  public static final int material_timepicker_container = 0x7f0a02c7;

  public static final int material_timepicker_mode_button = 0x7f0a02c8;

  public static final int material_timepicker_ok_button = 0x7f0a02c9;

  public static final int material_timepicker_view = 0x7f0a02ca;

  public static final int material_value_index = 0x7f0a02cb;

  public static final int matrix = 0x7f0a02cc;

  public static final int media_actions = 0x7f0a02cd;

  public static final int media_controller_compat_view_tag = 0x7f0a02ce;

  /**
   * message (0x7f0a02cf), tvMessage (0x7f0a04ac), tv_message (0x7f0a051c) and tvMsg (0x7f0a04af)
   * are four distinct identifiers. Choosing one must match exactly the one the other side was
   * given.
   */
  public static final int message = 0x7f0a02cf;

  public static final int middle = 0x7f0a02d0;

  public static final int mini = 0x7f0a02d1;

  public static final int mirror = 0x7f0a02d2;

  public static final int month_grid = 0x7f0a02d3;

  public static final int month_navigation_bar = 0x7f0a02d4;

  public static final int month_navigation_fragment_toggle = 0x7f0a02d5;

  public static final int month_navigation_next = 0x7f0a02d6;

  public static final int month_navigation_previous = 0x7f0a02d7;

  public static final int month_title = 0x7f0a02d8;

  public static final int more = 0x7f0a02d9;

  public static final int motion_base = 0x7f0a02da;

  public static final int mtrl_anchor_parent = 0x7f0a02db;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a02dc;

  public static final int mtrl_calendar_days_of_week = 0x7f0a02dd;

  public static final int mtrl_calendar_frame = 0x7f0a02de;

  public static final int mtrl_calendar_main_pane = 0x7f0a02df;

  public static final int mtrl_calendar_months = 0x7f0a02e0;

  public static final int mtrl_calendar_selection_frame = 0x7f0a02e1;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a02e2;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a02e3;

  public static final int mtrl_card_checked_layer_id = 0x7f0a02e4;

  public static final int mtrl_child_content_container = 0x7f0a02e5;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a02e6;

  public static final int mtrl_motion_snapshot_view = 0x7f0a02e7;

  public static final int mtrl_picker_fullscreen = 0x7f0a02e8;

  public static final int mtrl_picker_header = 0x7f0a02e9;

  public static final int mtrl_picker_header_selection_text = 0x7f0a02ea;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a02eb;

  public static final int mtrl_picker_header_toggle = 0x7f0a02ec;

  public static final int mtrl_picker_text_input_date = 0x7f0a02ed;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a02ee;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a02ef;

  public static final int mtrl_picker_title_text = 0x7f0a02f0;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a02f1;

  public static final int multiply = 0x7f0a02f2;

  public static final int muteButton = 0x7f0a02f3;

  public static final int nameTv = 0x7f0a02f4;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a02f5;

  public static final int navigation_bar_item_icon_container = 0x7f0a02f6;

  public static final int navigation_bar_item_icon_view = 0x7f0a02f7;

  public static final int navigation_bar_item_labels_group = 0x7f0a02f8;

  public static final int navigation_bar_item_large_label_view = 0x7f0a02f9;

  public static final int navigation_bar_item_small_label_view = 0x7f0a02fa;

  public static final int navigation_header_container = 0x7f0a02fb;

  public static final int never = 0x7f0a02fc;

  public static final int nextLl = 0x7f0a02fd;

  public static final int nextTv = 0x7f0a02fe;

  public static final int noScroll = 0x7f0a02ff;

  public static final int none = 0x7f0a0300;

  public static final int normal = 0x7f0a0301;

  public static final int notification_background = 0x7f0a0302;

  public static final int notification_channel_id = 0x7f0a0303;

  public static final int notification_main_column = 0x7f0a0304;

  public static final int notification_main_column_container = 0x7f0a0305;

  public static final int nsv = 0x7f0a0306;

  public static final int off = 0x7f0a0307;

  public static final int on = 0x7f0a0308;

  public static final int onAttachStateChangeListener = 0x7f0a0309;

  public static final int onDateChanged = 0x7f0a030a;

  public static final int one = 0x7f0a030b;

  public static final int outline = 0x7f0a030c;

  public static final int outward = 0x7f0a030d;

  public static final int packed = 0x7f0a030e;

  public static final int parallax = 0x7f0a030f;

  public static final int parent = 0x7f0a0310;

  public static final int parentPanel = 0x7f0a0311;

  public static final int parentRelative = 0x7f0a0312;

  public static final int parent_matrix = 0x7f0a0313;

  public static final int password_toggle = 0x7f0a0314;

  public static final int path = 0x7f0a0315;

  public static final int pathRelative = 0x7f0a0316;

  public static final int pb = 0x7f0a0317;

  public static final int pbBig = 0x7f0a0318;

  public static final int pbEarphoneBox = 0x7f0a0319;

  public static final int pbJumbo = 0x7f0a031a;

  public static final int pbLeftEarphone = 0x7f0a031b;

  public static final int pbNormal = 0x7f0a031c;

  public static final int pbOutsize = 0x7f0a031d;

  public static final int pbRightEarphone = 0x7f0a031e;

  public static final int pbSmall = 0x7f0a031f;

  public static final int peekHeight = 0x7f0a0320;

  public static final int percent = 0x7f0a0321;

  public static final int performance = 0x7f0a0322;

  public static final int phoneEdit = 0x7f0a0323;

  public static final int phoneNumberTv = 0x7f0a0324;

  public static final int phoneTv = 0x7f0a0325;

  public static final int pin = 0x7f0a0326;

  public static final int playerView = 0x7f0a0327;

  public static final int pooling_container_listener_holder_tag = 0x7f0a0328;

  public static final int position = 0x7f0a0329;

  public static final int postLayout = 0x7f0a032a;

  public static final int pressed = 0x7f0a032b;

  public static final int preview = 0x7f0a032c;

  /**
   * progressBar (0x7f0a032d) and progress_bar (0x7f0a032e) are adjacent yet distinct.
   * leftProgressBar, rightProgressBar and flProgressBar are further unrelated values.
   */
  public static final int progressBar = 0x7f0a032d;

  public static final int progress_bar = 0x7f0a032e;

  public static final int progress_circular = 0x7f0a032f;

  public static final int progress_horizontal = 0x7f0a0330;

  public static final int pushIdTv = 0x7f0a0331;

  public static final int quit = 0x7f0a0332;

  public static final int radio = 0x7f0a0333;

  public static final int radioGroup = 0x7f0a0334;

  public static final int ratio = 0x7f0a0335;

  public static final int rbBlack = 0x7f0a0336;

  public static final int rbCompanyInfo = 0x7f0a0337;

  public static final int rbDark = 0x7f0a0338;

  public static final int rbLeft = 0x7f0a0339;

  public static final int rbLight = 0x7f0a033a;

  public static final int rbLogin = 0x7f0a033b;

  public static final int rbPersonalInfo = 0x7f0a033c;

  public static final int rbPurple = 0x7f0a033d;

  public static final int rbRegister = 0x7f0a033e;

  public static final int rbRight = 0x7f0a033f;

  public static final int rcvReason = 0x7f0a0340;

  public static final int recognizedText = 0x7f0a0341;

  public static final int rectangles = 0x7f0a0342;

  /**
   * recycler (0x7f0a0343), recycler1, recycler2 and recyclerView (0x7f0a034a) are separate
   * constants. The recyclerX names with an uppercase suffix fall between recycler2 and
   * recyclerView, since 'C', 'G' and 'S' sort before 'V'.
   */
  public static final int recycler = 0x7f0a0343;

  public static final int recycler1 = 0x7f0a0344;

  public static final int recycler2 = 0x7f0a0345;

  public static final int recyclerCompany = 0x7f0a0346;

  public static final int recyclerGroup = 0x7f0a0347;

  public static final int recyclerSet1 = 0x7f0a0348;

  public static final int recyclerSet2 = 0x7f0a0349;

  public static final int recyclerView = 0x7f0a034a;

  public static final int repeat = 0x7f0a034b;

  public static final int report_drawn = 0x7f0a034c;

  public static final int resetBtn = 0x7f0a034d;

  public static final int resetCl = 0x7f0a034e;

  public static final int restart = 0x7f0a034f;

  public static final int restart_preview = 0x7f0a0350;

  public static final int return_scan_result = 0x7f0a0351;

  public static final int reverse = 0x7f0a0352;

  public static final int reverseSawtooth = 0x7f0a0353;

  public static final int rg = 0x7f0a0354;

  public static final int rgLogin = 0x7f0a0355;

  public static final int right = 0x7f0a0356;

  public static final int rightMargin = 0x7f0a0357;

  public static final int rightProgressBar = 0x7f0a0358;

  public static final int rightToLeft = 0x7f0a0359;

  public static final int right_icon = 0x7f0a035a;

  public static final int right_side = 0x7f0a035b;

  public static final int rlActionBar = 0x7f0a035c;

  public static final int rlAnswer = 0x7f0a035d;

  public static final int rlAwaken = 0x7f0a035e;

  public static final int rlBar = 0x7f0a035f;

  public static final int rlBg = 0x7f0a0360;

  public static final int rlBlack = 0x7f0a0361;

  public static final int rlBottom = 0x7f0a0362;

  public static final int rlBottomBar = 0x7f0a0363;

  public static final int rlBtnNotFindNewDevice = 0x7f0a0364;

  public static final int rlCallPhone = 0x7f0a0365;

  public static final int rlCard = 0x7f0a0366;

  public static final int rlChecked = 0x7f0a0367;

  public static final int rlCircle = 0x7f0a0368;

  public static final int rlCodeErrorTips1 = 0x7f0a0369;

  public static final int rlDark = 0x7f0a036a;

  public static final int rlEarphone = 0x7f0a036b;

  public static final int rlGif = 0x7f0a036c;

  public static final int rlGuide = 0x7f0a036d;

  public static final int rlHListener = 0x7f0a036e;

  public static final int rlHold = 0x7f0a036f;

  public static final int rlInputAuthCode = 0x7f0a0370;

  public static final int rlItem = 0x7f0a0371;

  public static final int rlLeisure = 0x7f0a0372;

  public static final int rlLight = 0x7f0a0373;

  public static final int rlListener = 0x7f0a0374;

  public static final int rlLoginWay = 0x7f0a0375;

  public static final int rlLogout = 0x7f0a0376;

  public static final int rlMar = 0x7f0a0377;

  public static final int rlMemory = 0x7f0a0378;

  public static final int rlMine = 0x7f0a0379;

  public static final int rlMineWave = 0x7f0a037a;

  public static final int rlMusic = 0x7f0a037b;

  public static final int rlNotFindNewDevice = 0x7f0a037c;

  public static final int rlPhoto = 0x7f0a037d;

  public static final int rlPrivacyPolicy = 0x7f0a037e;

  public static final int rlProgress = 0x7f0a037f;

  public static final int rlPurple = 0x7f0a0380;

  public static final int rlQryInfo = 0x7f0a0381;

  public static final int rlRoleWave = 0x7f0a0382;

  public static final int rlRoot = 0x7f0a0383;

  public static final int rlSearch = 0x7f0a0384;

  public static final int rlSetReminding = 0x7f0a0385;

  public static final int rlShare = 0x7f0a0386;

  public static final int rlThirdTerms = 0x7f0a0387;

  public static final int rlTips = 0x7f0a0388;

  public static final int rlToSetting = 0x7f0a0389;

  public static final int rlTopBar = 0x7f0a038a;

  public static final int rlUserServer = 0x7f0a038b;

  public static final int rlVideo = 0x7f0a038c;

  public static final int rlWeather = 0x7f0a038d;

  public static final int rlWelcome = 0x7f0a038e;

  public static final int rlvLanguage = 0x7f0a038f;

  public static final int roleCircleBg = 0x7f0a0390;

  public static final int rootLayout = 0x7f0a0391;

  public static final int rounded = 0x7f0a0392;

  public static final int row_index_key = 0x7f0a0393;

  /**
   * rv, rv1 and rv2 take 0x7f0a0394 to 0x7f0a0396, directly before the rvX names with uppercase
   * suffixes. Offsets from rv hold for these three only.
   */
  public static final int rv = 0x7f0a0394;

  public static final int rv1 = 0x7f0a0395;

  public static final int rv2 = 0x7f0a0396;

  public static final int rvContent = 0x7f0a0397;

  public static final int rvLast = 0x7f0a0398;

  public static final int rvLeft = 0x7f0a0399;

  public static final int rvOften = 0x7f0a039a;

  public static final int rvRight = 0x7f0a039b;

  public static final int rvSearch = 0x7f0a039c;

  public static final int rvTemp = 0x7f0a039d;

  public static final int save_non_transition_alpha = 0x7f0a039e;

  public static final int save_overlay_view = 0x7f0a039f;

  public static final int sawtooth = 0x7f0a03a0;

  /**
   * This lowercase scale (0x7f0a03a1) is a different identifier from Scale (0x7f0a001b).
   */
  public static final int scale = 0x7f0a03a1;

  public static final int scan = 0x7f0a03a2;

  public static final int screen = 0x7f0a03a3;

  public static final int scroll = 0x7f0a03a4;

  public static final int scrollIndicatorDown = 0x7f0a03a5;

  public static final int scrollIndicatorUp = 0x7f0a03a6;

  public static final int scrollView = 0x7f0a03a7;

  public static final int scrollable = 0x7f0a03a8;

  public static final int search_badge = 0x7f0a03a9;

  public static final int search_bar = 0x7f0a03aa;

  public static final int search_bar_text_view = 0x7f0a03ab;

  public static final int search_button = 0x7f0a03ac;

  public static final int search_close_btn = 0x7f0a03ad;

  public static final int search_edit_frame = 0x7f0a03ae;

  public static final int search_go_btn = 0x7f0a03af;

  public static final int search_mag_icon = 0x7f0a03b0;

  public static final int search_plate = 0x7f0a03b1;

  public static final int search_src_text = 0x7f0a03b2;

  public static final int search_view_background = 0x7f0a03b3;

  public static final int search_view_clear_button = 0x7f0a03b4;

  public static final int search_view_content_container = 0x7f0a03b5;

  public static final int search_view_divider = 0x7f0a03b6;

  public static final int search_view_dummy_toolbar = 0x7f0a03b7;

  public static final int search_view_edit_text = 0x7f0a03b8;

  public static final int search_view_header_container = 0x7f0a03b9;

  public static final int search_view_root = 0x7f0a03ba;

  public static final int search_view_scrim = 0x7f0a03bb;

  public static final int search_view_search_prefix = 0x7f0a03bc;

  public static final int search_view_status_bar_spacer = 0x7f0a03bd;

  public static final int search_view_toolbar = 0x7f0a03be;

  public static final int search_view_toolbar_container = 0x7f0a03bf;

  public static final int search_voice_btn = 0x7f0a03c0;

  public static final int security_flContent = 0x7f0a03c1;

  public static final int seekBar = 0x7f0a03c2;

  public static final int select_dialog_listview = 0x7f0a03c3;

  public static final int selected = 0x7f0a03c4;

  public static final int selection_type = 0x7f0a03c5;

  public static final int shortcut = 0x7f0a03c6;

  public static final int showCustom = 0x7f0a03c7;

  public static final int showHome = 0x7f0a03c8;

  public static final int showTitle = 0x7f0a03c9;

  public static final int sin = 0x7f0a03ca;

  public static final int skipCollapsed = 0x7f0a03cb;

  public static final int skipView = 0x7f0a03cc;

  public static final int slContent = 0x7f0a03cd;

  public static final int slide = 0x7f0a03ce;

  public static final int snackbar_action = 0x7f0a03cf;

  public static final int snackbar_text = 0x7f0a03d0;

  public static final int snap = 0x7f0a03d1;

  public static final int snapMargins = 0x7f0a03d2;

  public static final int software = 0x7f0a03d3;

  public static final int spacer = 0x7f0a03d4;

  public static final int speakerButton = 0x7f0a03d5;

  public static final int special_effects_controller_view_tag = 0x7f0a03d6;

  public static final int spherical_gl_surface_view = 0x7f0a03d7;

  public static final int spline = 0x7f0a03d8;

  public static final int split_action_bar = 0x7f0a03d9;

  public static final int spread = 0x7f0a03da;

  public static final int spread_inside = 0x7f0a03db;

  public static final int square = 0x7f0a03dc;

  public static final int src_atop = 0x7f0a03dd;

  public static final int src_in = 0x7f0a03de;

  public static final int src_over = 0x7f0a03df;

  public static final int srl_classics_arrow = 0x7f0a03e0;

  public static final int srl_classics_center = 0x7f0a03e1;

  public static final int srl_classics_progress = 0x7f0a03e2;

  public static final int srl_classics_title = 0x7f0a03e3;

  public static final int srl_classics_update = 0x7f0a03e4;

  public static final int standard = 0x7f0a03e5;

  public static final int start = 0x7f0a03e6;

  public static final int startAssistant = 0x7f0a03e7;

  public static final int startHorizontal = 0x7f0a03e8;

  public static final int startPlayMusic = 0x7f0a03e9;

  public static final int startTTS = 0x7f0a03ea;

  public static final int startToEnd = 0x7f0a03eb;

  public static final int startTranslate = 0x7f0a03ec;

  public static final int startVertical = 0x7f0a03ed;

  public static final int staticLayout = 0x7f0a03ee;

  public static final int staticPostLayout = 0x7f0a03ef;

  public static final int statusBg = 0x7f0a03f0;

  public static final int status_bar_latest_event_content = 0x7f0a03f1;

  public static final int stop = 0x7f0a03f2;

  public static final int stopAssistant = 0x7f0a03f3;

  public static final int stretch = 0x7f0a03f4;

  public static final int submenuarrow = 0x7f0a03f5;

  public static final int submit_area = 0x7f0a03f6;

  /**
   * surfaceView (0x7f0a03f7) and surface_view (0x7f0a03f8) differ only in spelling style. They are
   * two identifiers, and using one where the other is expected finds nothing.
   */
  public static final int surfaceView = 0x7f0a03f7;

  public static final int surface_view = 0x7f0a03f8;

  public static final int sv = 0x7f0a03f9;

  public static final int svGuide = 0x7f0a03fa;

  public static final int swipeRefreshLayout = 0x7f0a03fb;

  public static final int switchBleDebug = 0x7f0a03fc;

  public static final int switchIcon = 0x7f0a03fd;

  public static final int switchMsg = 0x7f0a03fe;

  public static final int switchPush = 0x7f0a03ff;

  public static final int switchVoice = 0x7f0a0400;

  public static final int systemNavigation = 0x7f0a0401;

  public static final int systemRv = 0x7f0a0402;

  public static final int systemTvTitle = 0x7f0a0403;

  public static final int tabMode = 0x7f0a0404;

  /**
   * The tag_ names are 0x7f0a0405 through 0x7f0a0411. For any constant here used as a key in
   * View.setTag(int, Object): that method throws IllegalArgumentException when the key's top byte
   * is below 2. Every value in this file has top byte 0x7f, so each one passes that check.
   */
  public static final int tag_accessibility_actions = 0x7f0a0405;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0406;

  public static final int tag_accessibility_heading = 0x7f0a0407;

  public static final int tag_accessibility_pane_title = 0x7f0a0408;

  public static final int tag_on_apply_window_listener = 0x7f0a0409;

  public static final int tag_on_receive_content_listener = 0x7f0a040a;

  public static final int tag_on_receive_content_mime_types = 0x7f0a040b;

  public static final int tag_screen_reader_focusable = 0x7f0a040c;

  public static final int tag_state_description = 0x7f0a040d;

  public static final int tag_transition_group = 0x7f0a040e;

  public static final int tag_unhandled_key_event_manager = 0x7f0a040f;

  public static final int tag_unhandled_key_listeners = 0x7f0a0410;

  public static final int tag_window_insets_animation_callback = 0x7f0a0411;

  /**
   * text (0x7f0a0412) and text2 (0x7f0a0413) are separate constants. textEnd and the other textX
   * names follow because uppercase letters sort after '2'.
   */
  public static final int text = 0x7f0a0412;

  public static final int text2 = 0x7f0a0413;

  public static final int textEnd = 0x7f0a0414;

  public static final int textSpacerNoButtons = 0x7f0a0415;

  public static final int textSpacerNoTitle = 0x7f0a0416;

  public static final int textStart = 0x7f0a0417;

  public static final int textTop = 0x7f0a0418;

  public static final int textWatcher = 0x7f0a0419;

  public static final int text_input_end_icon = 0x7f0a041a;

  public static final int text_input_error_icon = 0x7f0a041b;

  public static final int text_input_start_icon = 0x7f0a041c;

  public static final int textinput_counter = 0x7f0a041d;

  public static final int textinput_error = 0x7f0a041e;

  public static final int textinput_helper_text = 0x7f0a041f;

  public static final int textinput_placeholder = 0x7f0a0420;

  public static final int textinput_prefix_text = 0x7f0a0421;

  public static final int textinput_suffix_text = 0x7f0a0422;

  /**
   * textureView (0x7f0a0423) and texture_view (0x7f0a0424) are distinct adjacent constants.
   * Matching on the wrong spelling compiles but refers to a different identifier.
   */
  public static final int textureView = 0x7f0a0423;

  public static final int texture_view = 0x7f0a0424;

  public static final int time = 0x7f0a0425;

  public static final int tipsCl = 0x7f0a0426;

  public static final int tipsContentCl = 0x7f0a0427;

  /**
   * title (0x7f0a0428), tvTitle (0x7f0a0505), tv_title (0x7f0a051e), header_title and alertTitle
   * are all unrelated values. Only the exact name given to the element identifies it.
   */
  public static final int title = 0x7f0a0428;

  public static final int titleDividerNoCustom = 0x7f0a0429;

  public static final int title_template = 0x7f0a042a;

  public static final int toNext = 0x7f0a042b;

  public static final int toSureChangeBtn = 0x7f0a042c;

  public static final int toggle = 0x7f0a042d;

  public static final int toolbar = 0x7f0a042e;

  /**
   * This lowercase top (0x7f0a042f) is distinct from TOP (0x7f0a001c), and topBar and topPanel
   * follow it as further separate constants.
   */
  public static final int top = 0x7f0a042f;

  public static final int topBar = 0x7f0a0430;

  public static final int topPanel = 0x7f0a0431;

  public static final int touch_outside = 0x7f0a0432;

  public static final int transitionToEnd = 0x7f0a0433;

  public static final int transitionToStart = 0x7f0a0434;

  public static final int transition_current_scene = 0x7f0a0435;

  public static final int transition_layout_save = 0x7f0a0436;

  public static final int transition_position = 0x7f0a0437;

  public static final int transition_scene_layoutid_cache = 0x7f0a0438;

  public static final int transition_transform = 0x7f0a0439;

  public static final int triangle = 0x7f0a043a;

  /**
   * tv, tv1 and tv2 are 0x7f0a043b to 0x7f0a043d. They come before tvAction because digits (0x30
   * to 0x39) sort below uppercase letters.
   */
  public static final int tv = 0x7f0a043b;

  public static final int tv1 = 0x7f0a043c;

  public static final int tv2 = 0x7f0a043d;

  public static final int tvAction = 0x7f0a043e;

  public static final int tvAddress = 0x7f0a043f;

  public static final int tvAgreement = 0x7f0a0440;

  public static final int tvAlbum = 0x7f0a0441;

  public static final int tvAll = 0x7f0a0442;

  public static final int tvAnc1 = 0x7f0a0443;

  public static final int tvAnc2 = 0x7f0a0444;

  public static final int tvAnc3 = 0x7f0a0445;

  public static final int tvAuthCode = 0x7f0a0446;

  public static final int tvAuthCodeAccount = 0x7f0a0447;

  public static final int tvAuthCodeTitle = 0x7f0a0448;

  public static final int tvAwaken = 0x7f0a0449;

  public static final int tvAwakenTips = 0x7f0a044a;

  public static final int tvBigFont = 0x7f0a044b;

  public static final int tvBigFontTips = 0x7f0a044c;

  public static final int tvBlack = 0x7f0a044d;

  public static final int tvBoxTypeEarphone = 0x7f0a044e;

  public static final int tvBtn = 0x7f0a044f;

  public static final int tvCallPhone = 0x7f0a0450;

  public static final int tvCancel = 0x7f0a0451;

  public static final int tvCaption = 0x7f0a0452;

  public static final int tvCccount = 0x7f0a0453;

  public static final int tvCenter = 0x7f0a0454;

  public static final int tvChatRes = 0x7f0a0455;

  public static final int tvChild = 0x7f0a0456;

  public static final int tvChildTitle = 0x7f0a0457;

  public static final int tvChinese = 0x7f0a0458;

  public static final int tvCity = 0x7f0a0459;

  public static final int tvCodeErrorTips1 = 0x7f0a045a;

  public static final int tvCodeErrorTips2 = 0x7f0a045b;

  public static final int tvCodeErrorTips3 = 0x7f0a045c;

  public static final int tvCodeErrorTitle = 0x7f0a045d;

  public static final int tvCompany = 0x7f0a045e;

  public static final int tvConfirm = 0x7f0a045f;

  public static final int tvContent = 0x7f0a0460;

  public static final int tvControlSubTitle = 0x7f0a0461;

  public static final int tvControlTitle = 0x7f0a0462;

  public static final int tvCountDown = 0x7f0a0463;

  public static final int tvCurTime = 0x7f0a0464;

  public static final int tvCurVersion = 0x7f0a0465;

  public static final int tvCurrentAccount = 0x7f0a0466;

  /**
   * tvCursor1 through tvCursor5 run 0x7f0a0467 to 0x7f0a046b, so tvCursor1 + (n - 1) gives
   * tvCursorN for n from 1 to 5. That arithmetic would break if a two-digit entry were added.
   */
  public static final int tvCursor1 = 0x7f0a0467;

  public static final int tvCursor2 = 0x7f0a0468;

  public static final int tvCursor3 = 0x7f0a0469;

  public static final int tvCursor4 = 0x7f0a046a;

  public static final int tvCursor5 = 0x7f0a046b;

  /**
   * tvCutLine, tvCutLine1 and tvCutLine2 (0x7f0a046c to 0x7f0a046e) differ from tv_cut_line
   * (0x7f0a0519). The underscore form sorts far later, after every tv name whose next character is
   * uppercase.
   */
  public static final int tvCutLine = 0x7f0a046c;

  public static final int tvCutLine1 = 0x7f0a046d;

  public static final int tvCutLine2 = 0x7f0a046e;

  public static final int tvDark = 0x7f0a046f;

  public static final int tvDegree = 0x7f0a0470;

  public static final int tvDesc = 0x7f0a0471;

  public static final int tvDescribe = 0x7f0a0472;

  public static final int tvDeviceMac = 0x7f0a0473;

  public static final int tvDeviceModel = 0x7f0a0474;

  public static final int tvDeviceName = 0x7f0a0475;

  public static final int tvDevicePermissionTips = 0x7f0a0476;

  public static final int tvDot = 0x7f0a0477;

  public static final int tvDownTime = 0x7f0a0478;

  public static final int tvEarphone = 0x7f0a0479;

  public static final int tvEarphoneBox = 0x7f0a047a;

  public static final int tvEdit = 0x7f0a047b;

  public static final int tvEmail = 0x7f0a047c;

  public static final int tvEnglish = 0x7f0a047d;

  public static final int tvErrorMsg = 0x7f0a047e;

  public static final int tvErrorTips = 0x7f0a047f;

  public static final int tvErrorTitle = 0x7f0a0480;

  public static final int tvExit = 0x7f0a0481;

  public static final int tvExitTips = 0x7f0a0482;

  public static final int tvFace = 0x7f0a0483;

  public static final int tvFemale = 0x7f0a0484;

  public static final int tvFileSize = 0x7f0a0485;

  public static final int tvFinish = 0x7f0a0486;

  public static final int tvFontTitle = 0x7f0a0487;

  public static final int tvGroup = 0x7f0a0488;

  public static final int tvHLi = 0x7f0a0489;

  public static final int tvHasBind = 0x7f0a048a;

  public static final int tvHasBingMac = 0x7f0a048b;

  public static final int tvHasBingName = 0x7f0a048c;

  public static final int tvHeadTime = 0x7f0a048d;

  public static final int tvHeadTips = 0x7f0a048e;

  public static final int tvInductionAreaTips = 0x7f0a048f;

  public static final int tvInitLoad = 0x7f0a0490;

  public static final int tvInputAuthCodeTip = 0x7f0a0491;

  public static final int tvItem = 0x7f0a0492;

  public static final int tvJumboFont = 0x7f0a0493;

  public static final int tvJumboFontTips = 0x7f0a0494;

  public static final int tvLanguage = 0x7f0a0495;

  public static final int tvLast = 0x7f0a0496;

  public static final int tvLastText = 0x7f0a0497;

  public static final int tvLastVersion = 0x7f0a0498;

  public static final int tvLeft = 0x7f0a0499;

  public static final int tvLeftEarphone = 0x7f0a049a;

  public static final int tvLeftLanguage = 0x7f0a049b;

  public static final int tvLeftName = 0x7f0a049c;

  public static final int tvLeftNotConnect = 0x7f0a049d;

  public static final int tvLeftPlay = 0x7f0a049e;

  public static final int tvLeftTypeEarphone = 0x7f0a049f;

  public static final int tvLeisure = 0x7f0a04a0;

  public static final int tvLi = 0x7f0a04a1;

  public static final int tvLight = 0x7f0a04a2;

  public static final int tvListenerAnswer = 0x7f0a04a3;

  public static final int tvLocation = 0x7f0a04a4;

  public static final int tvLogOff = 0x7f0a04a5;

  public static final int tvLogin = 0x7f0a04a6;

  public static final int tvLoginWay = 0x7f0a04a7;

  public static final int tvLogoText = 0x7f0a04a8;

  public static final int tvLogout = 0x7f0a04a9;

  public static final int tvMale = 0x7f0a04aa;

  public static final int tvMemory = 0x7f0a04ab;

  public static final int tvMessage = 0x7f0a04ac;

  public static final int tvMine = 0x7f0a04ad;

  public static final int tvMode = 0x7f0a04ae;

  public static final int tvMsg = 0x7f0a04af;

  public static final int tvName = 0x7f0a04b0;

  public static final int tvName1 = 0x7f0a04b1;

  public static final int tvNextContent = 0x7f0a04b2;

  public static final int tvNoAuthCodeReceived = 0x7f0a04b3;

  public static final int tvNormalFont = 0x7f0a04b4;

  public static final int tvNormalFontTips = 0x7f0a04b5;

  public static final int tvNotFindNewDevice = 0x7f0a04b6;

  public static final int tvNotFindNewDeviceTips = 0x7f0a04b7;

  public static final int tvNotFindNewDeviceToSetting = 0x7f0a04b8;

  public static final int tvNotFoundTips = 0x7f0a04b9;

  public static final int tvNum = 0x7f0a04ba;

  public static final int tvOften = 0x7f0a04bb;

  public static final int tvOperatorType = 0x7f0a04bc;

  public static final int tvOtaDesc = 0x7f0a04bd;

  public static final int tvOtaItem = 0x7f0a04be;

  public static final int tvOutsizeFont = 0x7f0a04bf;

  public static final int tvOutsizeFontTips = 0x7f0a04c0;

  public static final int tvPage1 = 0x7f0a04c1;

  public static final int tvPage2 = 0x7f0a04c2;

  public static final int tvPage3 = 0x7f0a04c3;

  public static final int tvPage4 = 0x7f0a04c4;

  public static final int tvPhone = 0x7f0a04c5;

  public static final int tvPhoneArea = 0x7f0a04c6;

  public static final int tvPhoto = 0x7f0a04c7;

  public static final int tvPlaceholder = 0x7f0a04c8;

  public static final int tvPost = 0x7f0a04c9;

  public static final int tvPrivacyPolicy = 0x7f0a04ca;

  /**
   * tvProgress is 0x7f0a04cb, and the numbered ones follow in text order. tvProgress1 is
   * 0x7f0a04cc, then tvProgress10 at 0x7f0a04cd, then tvProgress2 at 0x7f0a04ce, up to tvProgress9
   * at 0x7f0a04d5. tvProgress1 + 1 is therefore tvProgress10, and tvProgress + 2 is tvProgress10
   * as well.
   */
  public static final int tvProgress = 0x7f0a04cb;

  public static final int tvProgress1 = 0x7f0a04cc;

  public static final int tvProgress10 = 0x7f0a04cd;

  public static final int tvProgress2 = 0x7f0a04ce;

  public static final int tvProgress3 = 0x7f0a04cf;

  public static final int tvProgress4 = 0x7f0a04d0;

  public static final int tvProgress5 = 0x7f0a04d1;

  public static final int tvProgress6 = 0x7f0a04d2;

  public static final int tvProgress7 = 0x7f0a04d3;

  public static final int tvProgress8 = 0x7f0a04d4;

  public static final int tvProgress9 = 0x7f0a04d5;

  public static final int tvPurple = 0x7f0a04d6;

  public static final int tvQryInfo = 0x7f0a04d7;

  public static final int tvRecognized = 0x7f0a04d8;

  public static final int tvRepeatCamera = 0x7f0a04d9;

  public static final int tvResend = 0x7f0a04da;

  public static final int tvReset = 0x7f0a04db;

  public static final int tvResult = 0x7f0a04dc;

  public static final int tvRetrievePwd = 0x7f0a04dd;

  public static final int tvRight = 0x7f0a04de;

  public static final int tvRightEarphone = 0x7f0a04df;

  public static final int tvRightLanguage = 0x7f0a04e0;

  public static final int tvRightName = 0x7f0a04e1;

  public static final int tvRightNotConnect = 0x7f0a04e2;

  public static final int tvRightPlay = 0x7f0a04e3;

  public static final int tvRightTypeEarphone = 0x7f0a04e4;

  public static final int tvRobotSpeak = 0x7f0a04e5;

  public static final int tvRobotTips = 0x7f0a04e6;

  public static final int tvRole = 0x7f0a04e7;

  public static final int tvRoleName = 0x7f0a04e8;

  public static final int tvSave = 0x7f0a04e9;

  public static final int tvScroll = 0x7f0a04ea;

  public static final int tvSearchTips = 0x7f0a04eb;

  public static final int tvSetReminding = 0x7f0a04ec;

  public static final int tvShare = 0x7f0a04ed;

  public static final int tvShoot = 0x7f0a04ee;

  public static final int tvSinger = 0x7f0a04ef;

  public static final int tvSkip = 0x7f0a04f0;

  public static final int tvSmallFont = 0x7f0a04f1;

  public static final int tvSmallFontTips = 0x7f0a04f2;

  public static final int tvSong = 0x7f0a04f3;

  public static final int tvSource = 0x7f0a04f4;

  public static final int tvSourceLanguage = 0x7f0a04f5;

  public static final int tvStateTips = 0x7f0a04f6;

  public static final int tvStatus = 0x7f0a04f7;

  public static final int tvSure = 0x7f0a04f8;

  public static final int tvTarget = 0x7f0a04f9;

  public static final int tvText = 0x7f0a04fa;

  public static final int tvThirdTerms = 0x7f0a04fb;

  public static final int tvTime = 0x7f0a04fc;

  public static final int tvTip = 0x7f0a04fd;

  public static final int tvTipContent = 0x7f0a04fe;

  public static final int tvTipSure = 0x7f0a04ff;

  public static final int tvTipTitle = 0x7f0a0500;

  public static final int tvTips = 0x7f0a0501;

  public static final int tvTips1 = 0x7f0a0502;

  public static final int tvTips2 = 0x7f0a0503;

  public static final int tvTips3 = 0x7f0a0504;

  public static final int tvTitle = 0x7f0a0505;

  public static final int tvTitle1 = 0x7f0a0506;

  public static final int tvTitle2 = 0x7f0a0507;

  public static final int tvTotalTime = 0x7f0a0508;

  public static final int tvTranslation = 0x7f0a0509;

  public static final int tvUnRead = 0x7f0a050a;

  public static final int tvUpdate = 0x7f0a050b;

  public static final int tvUserName = 0x7f0a050c;

  public static final int tvUserName2 = 0x7f0a050d;

  public static final int tvUserServer = 0x7f0a050e;

  public static final int tvValue = 0x7f0a050f;

  public static final int tvVerificationFailureReason = 0x7f0a0510;

  public static final int tvVersion = 0x7f0a0511;

  public static final int tvWarnContent = 0x7f0a0512;

  public static final int tvWarnTitle = 0x7f0a0513;

  public static final int tvWeather = 0x7f0a0514;

  public static final int tvWindHumidity = 0x7f0a0515;

  /**
   * The tv_ names start at 0x7f0a0516, after tvWindHumidity, because '_' (0x5F) is greater than
   * 'W' (0x57). They are independent of the similarly worded tvX names before them.
   */
  public static final int tv_already_have_account = 0x7f0a0516;

  public static final int tv_baseline = 0x7f0a0517;

  public static final int tv_cancel = 0x7f0a0518;

  public static final int tv_cut_line = 0x7f0a0519;

  public static final int tv_ensure = 0x7f0a051a;

  public static final int tv_max_progress = 0x7f0a051b;

  public static final int tv_message = 0x7f0a051c;

  /**
   * tv_progress (0x7f0a051d) is distinct from tvProgress (0x7f0a04cb) and from tv_max_progress
   * (0x7f0a051b).
   */
  public static final int tv_progress = 0x7f0a051d;

  public static final int tv_title = 0x7f0a051e;

  /**
   * unbindQQ (0x7f0a051f) is paired with bindQQ (0x7f0a007a) only by name. The two values are
   * 0x4a5 apart, a gap that any new name sorting between b and u would change.
   */
  public static final int unbindQQ = 0x7f0a051f;

  public static final int unchecked = 0x7f0a0520;

  public static final int uniform = 0x7f0a0521;

  public static final int unlabeled = 0x7f0a0522;

  public static final int up = 0x7f0a0523;

  public static final int useLogo = 0x7f0a0524;

  public static final int userSpeakAnim = 0x7f0a0525;

  public static final int v = 0x7f0a0526;

  public static final int vBigFont = 0x7f0a0527;

  public static final int vJumboFont = 0x7f0a0528;

  public static final int vLine = 0x7f0a0529;

  public static final int vNormalFont = 0x7f0a052a;

  public static final int vNotFindNewDevice = 0x7f0a052b;

  public static final int vOutsizeFont = 0x7f0a052c;

  public static final int vSmallFont = 0x7f0a052d;

  public static final int vSwitch = 0x7f0a052e;

  public static final int validateLl = 0x7f0a052f;

  public static final int vbg = 0x7f0a0530;

  public static final int vertical = 0x7f0a0531;

  public static final int video_decoder_gl_surface_view = 0x7f0a0532;

  public static final int viewPager = 0x7f0a0533;

  public static final int view_offset_helper = 0x7f0a0534;

  public static final int view_tree_lifecycle_owner = 0x7f0a0535;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0536;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0537;

  public static final int view_tree_view_model_store_owner = 0x7f0a0538;

  public static final int viewfinderView = 0x7f0a0539;

  public static final int visible = 0x7f0a053a;

  public static final int visible_removing_fragment_view_tag = 0x7f0a053b;

  /**
   * vp is 0x7f0a053c, and the numbered names follow in text order. vp1 is 0x7f0a053d, vp10 is
   * 0x7f0a053e, vp2 is 0x7f0a053f, and so on to vp9 at 0x7f0a0546. Code picking a page by vp1 +
   * index therefore gets vp10 for index 1 and is one off for every index from 1 to 8.
   */
  public static final int vp = 0x7f0a053c;

  public static final int vp1 = 0x7f0a053d;

  public static final int vp10 = 0x7f0a053e;

  public static final int vp2 = 0x7f0a053f;

  public static final int vp3 = 0x7f0a0540;

  public static final int vp4 = 0x7f0a0541;

  public static final int vp5 = 0x7f0a0542;

  public static final int vp6 = 0x7f0a0543;

  public static final int vp7 = 0x7f0a0544;

  public static final int vp8 = 0x7f0a0545;

  /**
   * vp9, at 0x7f0a0546, closes the vp series. vpbBackground follows, since 'b' sorts after every
   * digit.
   */
  public static final int vp9 = 0x7f0a0546;

  public static final int vpbBackground = 0x7f0a0547;

  /**
   * waveHRectView1 and waveHRectView2 precede waveRectView because 'H' (0x48) sorts before 'R'
   * (0x52). That makes the five wave names consecutive only by accident of spelling.
   */
  public static final int waveHRectView1 = 0x7f0a0548;

  public static final int waveHRectView2 = 0x7f0a0549;

  public static final int waveRectView = 0x7f0a054a;

  public static final int waveRectView1 = 0x7f0a054b;

  public static final int waveRectView2 = 0x7f0a054c;

  public static final int webView = 0x7f0a054d;

  public static final int when_playing = 0x7f0a054e;

  public static final int wide = 0x7f0a054f;

  public static final int withText = 0x7f0a0550;

  public static final int with_icon = 0x7f0a0551;

  public static final int withinBounds = 0x7f0a0552;

  public static final int wrap = 0x7f0a0553;

  public static final int wrap_content = 0x7f0a0554;

  public static final int wrapped_composition_tag = 0x7f0a0555;

  public static final int wrvMine = 0x7f0a0556;

  public static final int wrvRole = 0x7f0a0557;

  public static final int wv_day = 0x7f0a0558;

  public static final int wv_month = 0x7f0a0559;

  public static final int wv_year = 0x7f0a055a;

  /**
   * zoom is last in sort order and holds the highest value, 0x7f0a055b. That is base plus 1371,
   * confirming 1372 constants in total. Every value from the base up to here is positive and
   * nonzero, so none collides with 0 or -1 if other code uses those as "no identifier" markers.
   */
  public static final int zoom = 0x7f0a055b;

  /**
   * Being private, this constructor can only be called from inside this class, and nothing here
   * calls it. So no R$id object ever exists, and the constants are reached only through the class
   * name.
   */
  private R$id() {}
}
