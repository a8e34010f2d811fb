/*
 * Turns the root view of an inflated layout into its data-binding object for the 90 layouts listed
 * here, and answers the reverse lookups a DataBinderMapper must provide. getDataBinder converts a
 * layout resource id into a position from 1 to 90 through layoutIndexes and requires the view to
 * carry a tag. It then passes the position to one of two switch methods, one for positions 1 to 50
 * and one for 51 to 90, and each case compares the tag with the single string for its layout
 * before building the binding. getLayoutId maps a tag string back to a resource id,
 * convertBrIdToString names four bindable ids, and collectDependencies lists two more mappers.
 */
package com.meltelor.danaai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.databinding.ActiveHomeMiniAssistantBindingImpl;
import com.meltelor.danaai.databinding.ActivityAboutBindingImpl;
import com.meltelor.danaai.databinding.ActivityAllBluetoothDeviceBindingImpl;
import com.meltelor.danaai.databinding.ActivityAssistantBindingImpl;
import com.meltelor.danaai.databinding.ActivityAuthCodeBindingImpl;
import com.meltelor.danaai.databinding.ActivityBindPhoneBindingImpl;
import com.meltelor.danaai.databinding.ActivityBluetoothAutoBindBindingImpl;
import com.meltelor.danaai.databinding.ActivityBluetoothScanBindBindingImpl;
import com.meltelor.danaai.databinding.ActivityBoxBindingImpl;
import com.meltelor.danaai.databinding.ActivityConnectBindingImpl;
import com.meltelor.danaai.databinding.ActivityEarphoneSettingBindingImpl;
import com.meltelor.danaai.databinding.ActivityEarphoneSettingCommonBindingImpl;
import com.meltelor.danaai.databinding.ActivityEmailRegisterBindingImpl;
import com.meltelor.danaai.databinding.ActivityHeadphoneFindBindingImpl;
import com.meltelor.danaai.databinding.ActivityLanguageBindingImpl;
import com.meltelor.danaai.databinding.ActivityLogin2BindingImpl;
import com.meltelor.danaai.databinding.ActivityMain2BindingImpl;
import com.meltelor.danaai.databinding.ActivityManagerAccountBindingImpl;
import com.meltelor.danaai.databinding.ActivityNoAuthCodeReceivedBindingImpl;
import com.meltelor.danaai.databinding.ActivityOtaScanBindingImpl;
import com.meltelor.danaai.databinding.ActivityOtaUpgradeBindingImpl;
import com.meltelor.danaai.databinding.ActivityOutCompanyBindingImpl;
import com.meltelor.danaai.databinding.ActivityQrcodeScanBindingImpl;
import com.meltelor.danaai.databinding.ActivitySceneDenoiseBindingImpl;
import com.meltelor.danaai.databinding.ActivitySecurityEditPasswordBindingImpl;
import com.meltelor.danaai.databinding.ActivitySecurityEditPhoneBindingImpl;
import com.meltelor.danaai.databinding.ActivitySecurityUserNameBindingImpl;
import com.meltelor.danaai.databinding.ActivitySetPwdBindingImpl;
import com.meltelor.danaai.databinding.ActivitySimultaneousTranslationBindingImpl;
import com.meltelor.danaai.databinding.ActivitySitSettingBindingImpl;
import com.meltelor.danaai.databinding.ActivitySplashBindingImpl;
import com.meltelor.danaai.databinding.ActivitySwitchSkinBindingImpl;
import com.meltelor.danaai.databinding.ActivityVoiceAwakenBindingImpl;
import com.meltelor.danaai.databinding.ActivityWelcomeBindingImpl;
import com.meltelor.danaai.databinding.CommonBottomDialogBindingImpl;
import com.meltelor.danaai.databinding.DialogActiveHomeAssistantBindingImpl;
import com.meltelor.danaai.databinding.DialogBluetoothFirstRequestPermissionBindingImpl;
import com.meltelor.danaai.databinding.DialogChangeLanguageSelectionBindingImpl;
import com.meltelor.danaai.databinding.DialogCommonDeleteBindingImpl;
import com.meltelor.danaai.databinding.DialogCommonTipsBindingImpl;
import com.meltelor.danaai.databinding.DialogCommonWarnBindingImpl;
import com.meltelor.danaai.databinding.DialogLaunchPrivacyBindingImpl;
import com.meltelor.danaai.databinding.DialogSitBindingImpl;
import com.meltelor.danaai.databinding.DialogSwitchDeviceBindingImpl;
import com.meltelor.danaai.databinding.FragmentAssistantSampleBindingImpl;
import com.meltelor.danaai.databinding.FragmentEarphoneEqSettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentEarphoneFindSettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentEarphoneKeySettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentEarphoneSettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentEmailRegisterBindingImpl;
import com.meltelor.danaai.databinding.FragmentEmailSetpwdBindingImpl;
import com.meltelor.danaai.databinding.FragmentLanguageSelectionBindingImpl;
import com.meltelor.danaai.databinding.FragmentManagerAccountBindingImpl;
import com.meltelor.danaai.databinding.FragmentSettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentSettingEqTwoBindingImpl;
import com.meltelor.danaai.databinding.FragmentSiCommonBindingImpl;
import com.meltelor.danaai.databinding.FragmentSiSettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentSiSpeakerSettingBindingImpl;
import com.meltelor.danaai.databinding.FragmentSimultaneousTranslationBindingImpl;
import com.meltelor.danaai.databinding.ItemAboutBindingImpl;
import com.meltelor.danaai.databinding.ItemAllBluetoothDeviceBindingImpl;
import com.meltelor.danaai.databinding.ItemBluetoothPreRequestPermissionBindingImpl;
import com.meltelor.danaai.databinding.ItemBottomChangeLanguageBindingImpl;
import com.meltelor.danaai.databinding.ItemCommonBindingImpl;
import com.meltelor.danaai.databinding.ItemCommonBottomDialogBindingImpl;
import com.meltelor.danaai.databinding.ItemDebugDeviceInfoBindingImpl;
import com.meltelor.danaai.databinding.ItemEarphoneEqBindingImpl;
import com.meltelor.danaai.databinding.ItemEarphoneKeyBindingImpl;
import com.meltelor.danaai.databinding.ItemEarphoneSettingBindingImpl;
import com.meltelor.danaai.databinding.ItemFeedbackBindingImpl;
import com.meltelor.danaai.databinding.ItemSiContentLeftBindingImpl;
import com.meltelor.danaai.databinding.ItemSiContentNormalBindingImpl;
import com.meltelor.danaai.databinding.ItemSiContentRightBindingImpl;
import com.meltelor.danaai.databinding.ItemSiContentTempLeftBindingImpl;
import com.meltelor.danaai.databinding.ItemSiContentTempRightBindingImpl;
import com.meltelor.danaai.databinding.ItemSiHeadLanguageBindingImpl;
import com.meltelor.danaai.databinding.ItemSiSelectLanguageBindingImpl;
import com.meltelor.danaai.databinding.ItemSiSettingConfigBindingImpl;
import com.meltelor.danaai.databinding.ItemSiSpeakerBindingImpl;
import com.meltelor.danaai.databinding.ItemSiSubLanguageBindingImpl;
import com.meltelor.danaai.databinding.ItemSwitchDeviceDialogBindingImpl;
import com.meltelor.danaai.databinding.ListItemChatLeftBindingImpl;
import com.meltelor.danaai.databinding.ListItemChatMusicBindingImpl;
import com.meltelor.danaai.databinding.ListItemChatRightBindingImpl;
import com.meltelor.danaai.databinding.ListItemChatWeatherBindingImpl;
import com.meltelor.danaai.databinding.PopTestSkinBindingImpl;
import com.meltelor.danaai.databinding.PopupActiveHomeItemAssistantInitBindingImpl;
import com.meltelor.danaai.databinding.PopupActiveHomeItemAssistantWaitBindingImpl;
import com.meltelor.danaai.databinding.RvItemSceneDenoiseBindingImpl;
import com.meltelor.danaai.databinding.RvItemSceneDenoiseExampleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Apart from its static tables, which are filled once during class initialization and only read by
 * the methods here, the class holds no state, so one instance can serve any number of lookups.
 * Adding a layout means keeping four places in step: a new position in layoutIndexes, a case in
 * the switch method that covers that position, the matching tag string in InnerLayoutIdLookup, and
 * the import of its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps a layout resource id to its local 1-based index.
  public static final SparseIntArray layoutIndexes = new SparseIntArray(90);

  static {
    // Positions start at 1 because SparseIntArray.get returns 0 for an absent key, and
    // getDataBinder treats 0 as not listed; a layout given position 0 here would never bind.
    // Example: R.layout.active_home_mini_assistant maps to 1, which getDataBinder sends to case 1
    // of bindLayoutGroupOne.
    layoutIndexes.put(R.layout.active_home_mini_assistant, 1);
    // Each resource id must appear only once, because put on an existing key replaces its value: a
    // repeated id would keep only the later position, and the case for the earlier position could
    // then never be reached.
    layoutIndexes.put(R.layout.activity_about, 2);
    layoutIndexes.put(R.layout.activity_all_bluetooth_device, 3);
    layoutIndexes.put(R.layout.activity_assistant, 4);
    layoutIndexes.put(R.layout.activity_auth_code, 5);
    layoutIndexes.put(R.layout.activity_bind_phone, 6);
    layoutIndexes.put(R.layout.activity_bluetooth_auto_bind, 7);
    layoutIndexes.put(R.layout.activity_bluetooth_scan_bind, 8);
    layoutIndexes.put(R.layout.activity_box, 9);
    layoutIndexes.put(R.layout.activity_connect, 10);
    layoutIndexes.put(R.layout.activity_earphone_setting, 11);
    layoutIndexes.put(R.layout.activity_earphone_setting_common, 12);
    layoutIndexes.put(R.layout.activity_email_register, 13);
    layoutIndexes.put(R.layout.activity_headphone_find, 14);
    layoutIndexes.put(R.layout.activity_language, 15);
    layoutIndexes.put(R.layout.activity_login2, 16);
    layoutIndexes.put(R.layout.activity_main2, 17);
    layoutIndexes.put(R.layout.activity_manager_account, 18);
    layoutIndexes.put(R.layout.activity_no_auth_code_received, 19);
    layoutIndexes.put(R.layout.activity_ota_scan, 20);
    layoutIndexes.put(R.layout.activity_ota_upgrade, 21);
    layoutIndexes.put(R.layout.activity_out_company, 22);
    layoutIndexes.put(R.layout.activity_qrcode_scan, 23);
    layoutIndexes.put(R.layout.activity_scene_denoise, 24);
    layoutIndexes.put(R.layout.activity_security_edit_password, 25);
    layoutIndexes.put(R.layout.activity_security_edit_phone, 26);
    layoutIndexes.put(R.layout.activity_security_user_name, 27);
    layoutIndexes.put(R.layout.activity_set_pwd, 28);
    layoutIndexes.put(R.layout.activity_simultaneous_translation, 29);
    layoutIndexes.put(R.layout.activity_sit_setting, 30);
    layoutIndexes.put(R.layout.activity_splash, 31);
    layoutIndexes.put(R.layout.activity_switch_skin, 32);
    layoutIndexes.put(R.layout.activity_voice_awaken, 33);
    layoutIndexes.put(R.layout.activity_welcome, 34);
    layoutIndexes.put(R.layout.common_bottom_dialog, 35);
    layoutIndexes.put(R.layout.dialog_active_home_assistant, 36);
    layoutIndexes.put(R.layout.dialog_bluetooth_first_request_permission, 37);
    layoutIndexes.put(R.layout.dialog_change_language_selection, 38);
    layoutIndexes.put(R.layout.dialog_common_delete, 39);
    layoutIndexes.put(R.layout.dialog_common_tips, 40);
    layoutIndexes.put(R.layout.dialog_common_warn, 41);
    layoutIndexes.put(R.layout.dialog_launch_privacy, 42);
    layoutIndexes.put(R.layout.dialog_sit, 43);
    layoutIndexes.put(R.layout.dialog_switch_device, 44);
    layoutIndexes.put(R.layout.fragment_assistant_sample, 45);
    layoutIndexes.put(R.layout.fragment_earphone_eq_setting, 46);
    layoutIndexes.put(R.layout.fragment_earphone_find_setting, 47);
    layoutIndexes.put(R.layout.fragment_earphone_key_setting, 48);
    layoutIndexes.put(R.layout.fragment_earphone_setting, 49);
    // Position 50 is the last one that the grouping step sends to bindLayoutGroupOne, since (50 -
    // 1) / 50 = 0; its case is the final one in that method.
    layoutIndexes.put(R.layout.fragment_email_register, 50);
    // Position 51 is the first of the second group, since (51 - 1) / 50 = 1 routes it to
    // bindLayoutGroupTwo, whose cases begin with this layout.
    layoutIndexes.put(R.layout.fragment_email_setpwd, 51);
    layoutIndexes.put(R.layout.fragment_language_selection, 52);
    layoutIndexes.put(R.layout.fragment_manager_account, 53);
    layoutIndexes.put(R.layout.fragment_setting, 54);
    layoutIndexes.put(R.layout.fragment_setting_eq_two, 55);
    layoutIndexes.put(R.layout.fragment_si_common, 56);
    layoutIndexes.put(R.layout.fragment_si_setting, 57);
    layoutIndexes.put(R.layout.fragment_si_speaker_setting, 58);
    layoutIndexes.put(R.layout.fragment_simultaneous_translation, 59);
    layoutIndexes.put(R.layout.item_about, 60);
    layoutIndexes.put(R.layout.item_all_bluetooth_device, 61);
    layoutIndexes.put(R.layout.item_bluetooth_pre_request_permission, 62);
    layoutIndexes.put(R.layout.item_bottom_change_language, 63);
    layoutIndexes.put(R.layout.item_common, 64);
    layoutIndexes.put(R.layout.item_common_bottom_dialog, 65);
    layoutIndexes.put(R.layout.item_debug_device_info, 66);
    layoutIndexes.put(R.layout.item_earphone_eq, 67);
    layoutIndexes.put(R.layout.item_earphone_key, 68);
    layoutIndexes.put(R.layout.item_earphone_setting, 69);
    layoutIndexes.put(R.layout.item_feedback, 70);
    layoutIndexes.put(R.layout.item_si_content_left, 71);
    layoutIndexes.put(R.layout.item_si_content_normal, 72);
    layoutIndexes.put(R.layout.item_si_content_right, 73);
    layoutIndexes.put(R.layout.item_si_content_temp_left, 74);
    layoutIndexes.put(R.layout.item_si_content_temp_right, 75);
    layoutIndexes.put(R.layout.item_si_head_language, 76);
    layoutIndexes.put(R.layout.item_si_select_language, 77);
    layoutIndexes.put(R.layout.item_si_setting_config, 78);
    layoutIndexes.put(R.layout.item_si_speaker, 79);
    layoutIndexes.put(R.layout.item_si_sub_language, 80);
    layoutIndexes.put(R.layout.item_switch_device_dialog, 81);
    layoutIndexes.put(R.layout.list_item_chat_left, 82);
    layoutIndexes.put(R.layout.list_item_chat_music, 83);
    layoutIndexes.put(R.layout.list_item_chat_right, 84);
    layoutIndexes.put(R.layout.list_item_chat_weather, 85);
    layoutIndexes.put(R.layout.pop_test_skin, 86);
    layoutIndexes.put(R.layout.popup_active_home_item_assistant_init, 87);
    layoutIndexes.put(R.layout.popup_active_home_item_assistant_wait, 88);
    layoutIndexes.put(R.layout.rv_item_scene_denoise, 89);
    // Position 90 is the highest in use, and it matches the initial capacity of 90, so the backing
    // arrays need not grow while these entries are added. A new position 91 would still route to
    // bindLayoutGroupTwo, because (91 - 1) / 50 = 1, and would return null there until a case 91
    // is added.
    layoutIndexes.put(R.layout.rv_item_scene_denoise_example, 90);
  }

  /**
   * Builds the binding for positions 1 through 50. Every case has the same two outcomes: if the
   * tag equals that layout's tag string, the binding class is constructed from component and view;
   * otherwise an IllegalArgumentException names the layout and shows the tag that arrived.
   * getDataBinder is the caller in this class, and it has already ensured a non-null tag and a
   * position in this range.
   */
  public final ViewDataBinding bindLayoutGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the local position, not on the resource id, so the case labels stay small
    // and contiguous whatever values the R.layout constants hold.
    switch(localizedLayoutId) {
      case 1: {
        // equals is called on the literal rather than on the tag. A tag that is not a String, or a
        // String for another layout, therefore just fails the test and reaches the throw below
        // instead of causing a ClassCastException.
        if ("layout/active_home_mini_assistant_0".equals(tag)) {
          return new ActiveHomeMiniAssistantBindingImpl(component, view);
        }
        // This line is reached when the resource id and the view's tag disagree. The message names
        // the expected layout and appends the received tag through string concatenation, which
        // works for a tag of any type.
        throw new IllegalArgumentException("The tag for active_home_mini_assistant is invalid. Received: " + tag);
      }
      case 2: {
        // Every case in both methods expects a tag of the form layout/ followed by the layout name
        // and _0, and InnerLayoutIdLookup uses the same strings as its keys.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_all_bluetooth_device_0".equals(tag)) {
          return new ActivityAllBluetoothDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_bluetooth_device is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_assistant_0".equals(tag)) {
          return new ActivityAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assistant is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_auth_code_0".equals(tag)) {
          return new ActivityAuthCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_code is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_bluetooth_auto_bind_0".equals(tag)) {
          return new ActivityBluetoothAutoBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_auto_bind is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_bluetooth_scan_bind_0".equals(tag)) {
          return new ActivityBluetoothScanBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_scan_bind is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_box_0".equals(tag)) {
          return new ActivityBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_box is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_connect_0".equals(tag)) {
          return new ActivityConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_earphone_setting_0".equals(tag)) {
          return new ActivityEarphoneSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_earphone_setting is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_earphone_setting_common_0".equals(tag)) {
          return new ActivityEarphoneSettingCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_earphone_setting_common is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_email_register_0".equals(tag)) {
          return new ActivityEmailRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_register is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_headphone_find_0".equals(tag)) {
          return new ActivityHeadphoneFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_headphone_find is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case 16: {
        // A layout name that ends in a digit, such as activity_login2, keeps that digit before the
        // _0 suffix, so the expected tag is layout/activity_login2_0, exactly as keyed in
        // InnerLayoutIdLookup.
        if ("layout/activity_login2_0".equals(tag)) {
          return new ActivityLogin2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login2 is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_main2_0".equals(tag)) {
          return new ActivityMain2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_manager_account_0".equals(tag)) {
          return new ActivityManagerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_account is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_no_auth_code_received_0".equals(tag)) {
          return new ActivityNoAuthCodeReceivedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_auth_code_received is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_ota_scan_0".equals(tag)) {
          return new ActivityOtaScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota_scan is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_ota_upgrade_0".equals(tag)) {
          return new ActivityOtaUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota_upgrade is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_out_company_0".equals(tag)) {
          return new ActivityOutCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_out_company is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_qrcode_scan_0".equals(tag)) {
          return new ActivityQrcodeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_scene_denoise_0".equals(tag)) {
          return new ActivitySceneDenoiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_denoise is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_security_edit_password_0".equals(tag)) {
          return new ActivitySecurityEditPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_edit_password is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_security_edit_phone_0".equals(tag)) {
          return new ActivitySecurityEditPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_edit_phone is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_security_user_name_0".equals(tag)) {
          return new ActivitySecurityUserNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_user_name is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_set_pwd_0".equals(tag)) {
          return new ActivitySetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_simultaneous_translation_0".equals(tag)) {
          return new ActivitySimultaneousTranslationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simultaneous_translation is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_sit_setting_0".equals(tag)) {
          return new ActivitySitSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sit_setting is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_switch_skin_0".equals(tag)) {
          return new ActivitySwitchSkinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_skin is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_voice_awaken_0".equals(tag)) {
          return new ActivityVoiceAwakenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_awaken is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/common_bottom_dialog_0".equals(tag)) {
          return new CommonBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_bottom_dialog is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_active_home_assistant_0".equals(tag)) {
          return new DialogActiveHomeAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active_home_assistant is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_bluetooth_first_request_permission_0".equals(tag)) {
          return new DialogBluetoothFirstRequestPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bluetooth_first_request_permission is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_change_language_selection_0".equals(tag)) {
          return new DialogChangeLanguageSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_language_selection is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_common_delete_0".equals(tag)) {
          return new DialogCommonDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_delete is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_common_tips_0".equals(tag)) {
          return new DialogCommonTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_tips is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_common_warn_0".equals(tag)) {
          return new DialogCommonWarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_warn is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_launch_privacy_0".equals(tag)) {
          return new DialogLaunchPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_launch_privacy is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/dialog_sit_0".equals(tag)) {
          return new DialogSitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sit is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/dialog_switch_device_0".equals(tag)) {
          return new DialogSwitchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_switch_device is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_assistant_sample_0".equals(tag)) {
          return new FragmentAssistantSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assistant_sample is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_earphone_eq_setting_0".equals(tag)) {
          return new FragmentEarphoneEqSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_eq_setting is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_earphone_find_setting_0".equals(tag)) {
          return new FragmentEarphoneFindSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_find_setting is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_earphone_key_setting_0".equals(tag)) {
          return new FragmentEarphoneKeySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_key_setting is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_earphone_setting_0".equals(tag)) {
          return new FragmentEarphoneSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_setting is invalid. Received: " + tag);
      }
      // Position 50 ends the first group. If a layout were inserted before it in layoutIndexes,
      // this layout would shift to 51, and its case would then have to move into
      // bindLayoutGroupTwo.
      case 50: {
        if ("layout/fragment_email_register_0".equals(tag)) {
          return new FragmentEmailRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_register is invalid. Received: " + tag);
      }
    }
    // This null is reached only for a position that has no case here. getDataBinder passes only 1
    // to 50, and each of those has a case, so this line is not reached from there; a direct call
    // with, say, 60 returns null rather than throwing.
    return null;
  }

  /**
   * Builds the binding for positions 51 through 90 in the same way as bindLayoutGroupOne: one
   * exact tag comparison per case, the binding class on a match, and an IllegalArgumentException
   * on a mismatch. getDataBinder sends here every position whose (position - 1) / 50 equals 1,
   * which is 51 to 100, so positions 91 to 100 would arrive here and return null.
   */
  public final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The case labels continue from the first method rather than starting again at 1, so the
      // position from layoutIndexes is passed through unchanged and never has to be offset by 50.
      case 51: {
        if ("layout/fragment_email_setpwd_0".equals(tag)) {
          return new FragmentEmailSetpwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_setpwd is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_language_selection_0".equals(tag)) {
          return new FragmentLanguageSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_selection is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_manager_account_0".equals(tag)) {
          return new FragmentManagerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manager_account is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_setting_eq_two_0".equals(tag)) {
          return new FragmentSettingEqTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_eq_two is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_si_common_0".equals(tag)) {
          return new FragmentSiCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_si_common is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_si_setting_0".equals(tag)) {
          return new FragmentSiSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_si_setting is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_si_speaker_setting_0".equals(tag)) {
          return new FragmentSiSpeakerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_si_speaker_setting is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_simultaneous_translation_0".equals(tag)) {
          return new FragmentSimultaneousTranslationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simultaneous_translation is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_about_0".equals(tag)) {
          return new ItemAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_all_bluetooth_device_0".equals(tag)) {
          return new ItemAllBluetoothDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_bluetooth_device is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_bluetooth_pre_request_permission_0".equals(tag)) {
          return new ItemBluetoothPreRequestPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bluetooth_pre_request_permission is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_bottom_change_language_0".equals(tag)) {
          return new ItemBottomChangeLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_change_language is invalid. Received: " + tag);
      }
      case 64: {
        // Tags are compared as whole strings, so layout/item_common_0 never matches the tag of
        // item_common_bottom_dialog, even though one layout name begins with the other.
        if ("layout/item_common_0".equals(tag)) {
          return new ItemCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_common_bottom_dialog_0".equals(tag)) {
          return new ItemCommonBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_bottom_dialog is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_debug_device_info_0".equals(tag)) {
          return new ItemDebugDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_debug_device_info is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/item_earphone_eq_0".equals(tag)) {
          return new ItemEarphoneEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earphone_eq is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/item_earphone_key_0".equals(tag)) {
          return new ItemEarphoneKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earphone_key is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/item_earphone_setting_0".equals(tag)) {
          return new ItemEarphoneSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earphone_setting is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/item_feedback_0".equals(tag)) {
          return new ItemFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/item_si_content_left_0".equals(tag)) {
          return new ItemSiContentLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_content_left is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/item_si_content_normal_0".equals(tag)) {
          return new ItemSiContentNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_content_normal is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/item_si_content_right_0".equals(tag)) {
          return new ItemSiContentRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_content_right is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/item_si_content_temp_left_0".equals(tag)) {
          return new ItemSiContentTempLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_content_temp_left is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/item_si_content_temp_right_0".equals(tag)) {
          return new ItemSiContentTempRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_content_temp_right is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/item_si_head_language_0".equals(tag)) {
          return new ItemSiHeadLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_head_language is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/item_si_select_language_0".equals(tag)) {
          return new ItemSiSelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_select_language is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/item_si_setting_config_0".equals(tag)) {
          return new ItemSiSettingConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_setting_config is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/item_si_speaker_0".equals(tag)) {
          return new ItemSiSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_speaker is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/item_si_sub_language_0".equals(tag)) {
          return new ItemSiSubLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_si_sub_language is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/item_switch_device_dialog_0".equals(tag)) {
          return new ItemSwitchDeviceDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_device_dialog is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/list_item_chat_left_0".equals(tag)) {
          return new ListItemChatLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_left is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/list_item_chat_music_0".equals(tag)) {
          return new ListItemChatMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_music is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/list_item_chat_right_0".equals(tag)) {
          return new ListItemChatRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_right is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/list_item_chat_weather_0".equals(tag)) {
          return new ListItemChatWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_weather is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/pop_test_skin_0".equals(tag)) {
          return new PopTestSkinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_test_skin is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/popup_active_home_item_assistant_init_0".equals(tag)) {
          return new PopupActiveHomeItemAssistantInitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_active_home_item_assistant_init is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/popup_active_home_item_assistant_wait_0".equals(tag)) {
          return new PopupActiveHomeItemAssistantWaitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_active_home_item_assistant_wait is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/rv_item_scene_denoise_0".equals(tag)) {
          return new RvItemSceneDenoiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_scene_denoise is invalid. Received: " + tag);
      }
      // Position 90 is the last case, matching the highest value stored in layoutIndexes.
      case 90: {
        if ("layout/rv_item_scene_denoise_example_0".equals(tag)) {
          return new RvItemSceneDenoiseExampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_scene_denoise_example is invalid. Received: " + tag);
      }
    }
    // This null is reached for any position outside 51 to 90, including 91 to 100, which
    // getDataBinder would route here if such positions were added to layoutIndexes without cases.
    return null;
  }

  /**
   * Returns the binding for one root view, or null when layoutId is not in layoutIndexes. The
   * position is looked up before the tag is read, so an unlisted layout returns null even if the
   * view has no tag. A listed layout whose view has no tag throws before either switch method
   * runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a missing key SparseIntArray.get returns 0, which the next test reads as not one of this
    // mapper's layouts.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Every listed layout has a position of 1 or more, so it passes this test; any other layout id
    // gets the null at the end of the method.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the group method compares the same value that was
      // null-checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        // The view is rejected before any tag comparison, so a view with no tag fails with this
        // RuntimeException for every listed layout, not with the IllegalArgumentException of the
        // switch methods.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per binding method.
      switch((localizedLayoutId-1)/50) {
        // Subtracting 1 keeps position 50 in group 0 and starts group 1 at 51: (50 - 1) / 50 = 0,
        // (51 - 1) / 50 = 1, and 90 gives 89 / 50 = 1. Without the subtraction, position 50 would
        // fall into group 1, and bindLayoutGroupTwo would return null for it.
        case 0:  {
          return bindLayoutGroupOne(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers positions 51 to 100. The switch has no default, so a group index of 2 or
        // more, from position 101 upward, calls neither method and falls through to the null
        // below.
        case 1:  {
          return bindLayoutGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layout ids missing from layoutIndexes, and for positions whose group index has
    // no case in the switch.
    return null;
  }

  /**
   * Maps a view tag back to its layout resource id, the reverse of the comparison in the switch
   * methods. Example: layout/activity_about_0 gives R.layout.activity_about, whose position in
   * layoutIndexes is 2, and case 2 of bindLayoutGroupOne accepts that same string. Both a null tag
   * and a string not listed here give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 here without touching the map, the same answer an unlisted tag gets below.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its 90
    // entries, so the map is built only once a tag is actually looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values. Testing for null before returning avoids unboxing a missing
    // entry, which would throw a NullPointerException, and turns it into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a bindable id by its number, using InnerBrLookup: ids 0 to 3 give _all,
   * click, clickListener and onClick. Any other id returns null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The multi-view overload. Every path that does not throw returns null: a null or empty array,
   * an unlisted layout, or a listed layout whose first view has a tag. It throws only when the
   * layout is listed and the first view's tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This test comes first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload; 0 again means the layout is not listed here.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, whether or not the layout is listed.
    return null;
  }

  /**
   * Lists the other mappers to consult alongside this one: the baseAdapters mapper from the data
   * binding library and the mapper of the libbase package. The list holds exactly these two, so
   * its initial capacity of 2 is never exceeded.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A new instance is created on every call; none is cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper belongs to the com.meltelor.danaai.libbase package, so layouts and bindable ids
    // declared there are answered by it, not by the tables in this class.
    result.add(new com.meltelor.danaai.libbase.DataBinderMapperImpl());
    // Each call returns a new ArrayList, so a caller that changes the list does not affect later
    // calls.
    return result;
  }

  /**
   * A name table for bindable ids, keyed by number. Because it is a separate nested class, its
   * static block runs on the first use of sKeys, which is the first convertBrIdToString call, and
   * not when the outer class is loaded.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 4 matches the four entries put below, so the array does not grow
     * while they are added.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is paired with _all, and ids 1 to 3 follow with their names in alphabetical order; a
      // number that is put twice keeps only the later name.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "onClick");
    }
  }

  /**
   * A reverse table from tag string to layout resource id, read only by getLayoutId. Like
   * InnerBrLookup, it is initialized on first access, so filling layoutIndexes in the outer class
   * does not build this map. Each key must equal, character for character, the string that the
   * matching switch case compares against; otherwise getLayoutId and getDataBinder disagree about
   * which layout a tag means.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 90 rounds its table up to 128 buckets and resizes only after
     * more than 128 × 0.75 = 96 entries at the default load factor, so the 90 puts below never
     * cause a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      // Keys follow the same order as the positions in layoutIndexes, so this entry pairs with
      // position 1 and the last with position 90. Putting the same key twice would keep only the
      // later resource id.
      sKeys.put("layout/active_home_mini_assistant_0", R.layout.active_home_mini_assistant);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_all_bluetooth_device_0", R.layout.activity_all_bluetooth_device);
      sKeys.put("layout/activity_assistant_0", R.layout.activity_assistant);
      sKeys.put("layout/activity_auth_code_0", R.layout.activity_auth_code);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bluetooth_auto_bind_0", R.layout.activity_bluetooth_auto_bind);
      sKeys.put("layout/activity_bluetooth_scan_bind_0", R.layout.activity_bluetooth_scan_bind);
      sKeys.put("layout/activity_box_0", R.layout.activity_box);
      sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
      sKeys.put("layout/activity_earphone_setting_0", R.layout.activity_earphone_setting);
      sKeys.put("layout/activity_earphone_setting_common_0", R.layout.activity_earphone_setting_common);
      sKeys.put("layout/activity_email_register_0", R.layout.activity_email_register);
      sKeys.put("layout/activity_headphone_find_0", R.layout.activity_headphone_find);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_login2_0", R.layout.activity_login2);
      sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout/activity_manager_account_0", R.layout.activity_manager_account);
      sKeys.put("layout/activity_no_auth_code_received_0", R.layout.activity_no_auth_code_received);
      sKeys.put("layout/activity_ota_scan_0", R.layout.activity_ota_scan);
      sKeys.put("layout/activity_ota_upgrade_0", R.layout.activity_ota_upgrade);
      sKeys.put("layout/activity_out_company_0", R.layout.activity_out_company);
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_scene_denoise_0", R.layout.activity_scene_denoise);
      sKeys.put("layout/activity_security_edit_password_0", R.layout.activity_security_edit_password);
      sKeys.put("layout/activity_security_edit_phone_0", R.layout.activity_security_edit_phone);
      sKeys.put("layout/activity_security_user_name_0", R.layout.activity_security_user_name);
      sKeys.put("layout/activity_set_pwd_0", R.layout.activity_set_pwd);
      sKeys.put("layout/activity_simultaneous_translation_0", R.layout.activity_simultaneous_translation);
      sKeys.put("layout/activity_sit_setting_0", R.layout.activity_sit_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_switch_skin_0", R.layout.activity_switch_skin);
      sKeys.put("layout/activity_voice_awaken_0", R.layout.activity_voice_awaken);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/common_bottom_dialog_0", R.layout.common_bottom_dialog);
      sKeys.put("layout/dialog_active_home_assistant_0", R.layout.dialog_active_home_assistant);
      sKeys.put("layout/dialog_bluetooth_first_request_permission_0", R.layout.dialog_bluetooth_first_request_permission);
      sKeys.put("layout/dialog_change_language_selection_0", R.layout.dialog_change_language_selection);
      sKeys.put("layout/dialog_common_delete_0", R.layout.dialog_common_delete);
      sKeys.put("layout/dialog_common_tips_0", R.layout.dialog_common_tips);
      sKeys.put("layout/dialog_common_warn_0", R.layout.dialog_common_warn);
      sKeys.put("layout/dialog_launch_privacy_0", R.layout.dialog_launch_privacy);
      sKeys.put("layout/dialog_sit_0", R.layout.dialog_sit);
      sKeys.put("layout/dialog_switch_device_0", R.layout.dialog_switch_device);
      sKeys.put("layout/fragment_assistant_sample_0", R.layout.fragment_assistant_sample);
      sKeys.put("layout/fragment_earphone_eq_setting_0", R.layout.fragment_earphone_eq_setting);
      sKeys.put("layout/fragment_earphone_find_setting_0", R.layout.fragment_earphone_find_setting);
      sKeys.put("layout/fragment_earphone_key_setting_0", R.layout.fragment_earphone_key_setting);
      sKeys.put("layout/fragment_earphone_setting_0", R.layout.fragment_earphone_setting);
      sKeys.put("layout/fragment_email_register_0", R.layout.fragment_email_register);
      // This key pairs with position 51, the first layout handled by bindLayoutGroupTwo; the
      // grouping does not affect this map, which holds all 90 tags together.
      sKeys.put("layout/fragment_email_setpwd_0", R.layout.fragment_email_setpwd);
      sKeys.put("layout/fragment_language_selection_0", R.layout.fragment_language_selection);
      sKeys.put("layout/fragment_manager_account_0", R.layout.fragment_manager_account);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_eq_two_0", R.layout.fragment_setting_eq_two);
      sKeys.put("layout/fragment_si_common_0", R.layout.fragment_si_common);
      sKeys.put("layout/fragment_si_setting_0", R.layout.fragment_si_setting);
      sKeys.put("layout/fragment_si_speaker_setting_0", R.layout.fragment_si_speaker_setting);
      sKeys.put("layout/fragment_simultaneous_translation_0", R.layout.fragment_simultaneous_translation);
      sKeys.put("layout/item_about_0", R.layout.item_about);
      sKeys.put("layout/item_all_bluetooth_device_0", R.layout.item_all_bluetooth_device);
      sKeys.put("layout/item_bluetooth_pre_request_permission_0", R.layout.item_bluetooth_pre_request_permission);
      sKeys.put("layout/item_bottom_change_language_0", R.layout.item_bottom_change_language);
      sKeys.put("layout/item_common_0", R.layout.item_common);
      sKeys.put("layout/item_common_bottom_dialog_0", R.layout.item_common_bottom_dialog);
      sKeys.put("layout/item_debug_device_info_0", R.layout.item_debug_device_info);
      sKeys.put("layout/item_earphone_eq_0", R.layout.item_earphone_eq);
      sKeys.put("layout/item_earphone_key_0", R.layout.item_earphone_key);
      sKeys.put("layout/item_earphone_setting_0", R.layout.item_earphone_setting);
      sKeys.put("layout/item_feedback_0", R.layout.item_feedback);
      sKeys.put("layout/item_si_content_left_0", R.layout.item_si_content_left);
      sKeys.put("layout/item_si_content_normal_0", R.layout.item_si_content_normal);
      sKeys.put("layout/item_si_content_right_0", R.layout.item_si_content_right);
      sKeys.put("layout/item_si_content_temp_left_0", R.layout.item_si_content_temp_left);
      sKeys.put("layout/item_si_content_temp_right_0", R.layout.item_si_content_temp_right);
      sKeys.put("layout/item_si_head_language_0", R.layout.item_si_head_language);
      sKeys.put("layout/item_si_select_language_0", R.layout.item_si_select_language);
      sKeys.put("layout/item_si_setting_config_0", R.layout.item_si_setting_config);
      sKeys.put("layout/item_si_speaker_0", R.layout.item_si_speaker);
      sKeys.put("layout/item_si_sub_language_0", R.layout.item_si_sub_language);
      sKeys.put("layout/item_switch_device_dialog_0", R.layout.item_switch_device_dialog);
      sKeys.put("layout/list_item_chat_left_0", R.layout.list_item_chat_left);
      sKeys.put("layout/list_item_chat_music_0", R.layout.list_item_chat_music);
      sKeys.put("layout/list_item_chat_right_0", R.layout.list_item_chat_right);
      sKeys.put("layout/list_item_chat_weather_0", R.layout.list_item_chat_weather);
      sKeys.put("layout/pop_test_skin_0", R.layout.pop_test_skin);
      sKeys.put("layout/popup_active_home_item_assistant_init_0", R.layout.popup_active_home_item_assistant_init);
      sKeys.put("layout/popup_active_home_item_assistant_wait_0", R.layout.popup_active_home_item_assistant_wait);
      sKeys.put("layout/rv_item_scene_denoise_0", R.layout.rv_item_scene_denoise);
      // This is the last of the 90 entries, pairing with position 90 and case 90 of
      // bindLayoutGroupTwo. A new layout needs its tag here too; otherwise getLayoutId returns 0
      // for it while getDataBinder can still bind it.
      sKeys.put("layout/rv_item_scene_denoise_example_0", R.layout.rv_item_scene_denoise_example);
    }
  }
}
