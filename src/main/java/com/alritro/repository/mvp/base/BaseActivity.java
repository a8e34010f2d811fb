/*
 * Gives subclasses a fixed setup order, a context wrapped in the app language, and shared helpers
 * for progress dialogs, skinned toasts, runtime permissions and the Bluetooth enable prompt.
 * onCreate registers with SkinManager and EventBus and runs the init hooks in order, and onDestroy
 * undoes both registrations and dismisses the progress dialog. A permission request stores its
 * callback and settings-dialog flag in fields that onRequestPermissionsResult and the settings
 * dialog read later, so only the latest request is tracked. Skin lookups go to SkinManager with
 * this activity as context.
 */
package com.alritro.repository.mvp.base;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.theme.SkinManager;
import app.theme.SkinObserver;
import app.theme.SkinProvider;
import app.theme.SkinType;

import com.melvitix.jsbridge.sdk.listener.BluetoothListener;
import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.AppSettingUtils;
import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.PermissionUtils;
import com.alritro.repository.util.ScreenUtils;
import com.alritro.repository.util.ToastUtils;

import app.dialog2.CommonProgressDialog;
import app.dialog2.CommonTipsDialog;
import app.dialog2.PermissionDescDialog;
import event.EventMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import listener.OnNoDoubleClickListener;
import permission.PermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements SkinObserver, SkinProvider {
    /**
     * Looked up in initStatusBarView. Either stays null when the layout lacks its id, and the
     * title setters then do nothing.
     */
    public TextView placeholderView;
    public TextView titleView;

    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so a show
     * after a hide builds a new dialog.
     */
    public CommonProgressDialog progressDialog;
    public PermissionDescDialog permissionTipsDialog; // 权限申请说明提示

    /**
     * Built on the first showPermissionSetDialog call and cleared by its dismiss listener, so a
     * later call after dismissal rebuilds it with the current denied list.
     */
    public CommonTipsDialog permissionSetDialog;


    /**
     * 当拒绝权限后提示用户到设置页面去打开权限
     */
    public boolean showSettingDialog;

    /**
     * requestingPermission：是否拉起权限框
     */
    public boolean requestingPermission = false;


    /**
     * Holds the callback of the latest doPermissionRequest call. A newer request overwrites it,
     * and the result handler and settings-dialog buttons report to whatever it holds at that time.
     */
    public PermissionCallback permissionCallback;

    /**
     * Registered in init during onCreate, because AndroidX requires result launchers to be
     * registered before the activity is started. A subclass that overrides init without calling
     * super leaves it null.
     */
    public ActivityResultLauncher<Intent> bluetoothEnableLauncher;
    public BluetoothListener bluetoothListener;

    @Override
    public void attachBaseContext(Context newBase) {
        Log.d("BaseActivity", "----->attachBaseContext() language: " + Locale.getDefault().getLanguage());
        // The activity's own context is localized, so it keeps what is bound to the activity.
        super.attachBaseContext(AppLanguageManager.INSTANCE.createLocalizedContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so skin changes reach this activity; onDestroy unregisters it.
        SkinManager.INSTANCE.register(this);
        // The hooks run in this order: onPreInit, initParams, init (EventBus and launcher), the
        // status-bar view lookup, initViews, initViewData, initListeners, then onSkinChanged to
        // match the status-bar icons to the current skin. The layout must be set before
        // initStatusBarView runs, or its two views stay null.
        onPreInit(savedInstanceState);
        initParams();
        init();
        initStatusBarView();
        initViews();
        initViewData(savedInstanceState);
        initListeners();
        onSkinChanged();
    }

    @Override
    public void onDestroy() {
        // The EventBus registration check covers the case where an event with code 10000003
        // already unregistered this activity.
        SkinManager.INSTANCE.unregister(this);
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Dismisses the progress dialog while the activity window still exists, so it is not left
        // attached to a destroyed activity.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 初始化参数
     */
    public void onPreInit(Bundle savedInstanceState) {
    }

    /**
     * 初始化参数
     */
    public abstract void initParams();

    /**
     * 初始化EventBus和蓝牙开启请求的回调
     */
    public void init() {
        // EventBus throws when a subscriber registers twice, so the check keeps a repeated init
        // call from failing.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);

        }
        // The result of the Bluetooth enable screen goes to onBluetoothResult, which reports to
        // bluetoothListener.
        bluetoothEnableLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> BaseActivity.this.onBluetoothResult(result)
        );
    }

    public void initStatusBarView() {
        // The placeholder is sized to the status-bar height; for example, a 24 px status bar makes
        // it 24 px tall, so the content below starts under the bar.
        placeholderView = findViewById(R.id.tvPlaceholder);
        titleView = findViewById(R.id.tvTitle);
        if (placeholderView != null) {
            placeholderView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
            ScreenUtils.setStatusBarCustom(placeholderView);
        }
    }

    public void setTopTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTopTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 初始化views
     */
    public abstract void initViews();

    /**
     * 初始化views的数据
     */
    public abstract void initViewData(Bundle savedInstanceState);

    /**
     * 初始化views的事件
     */
    public abstract void initListeners();

    public BaseActivity getBaseAct() {
        return this;
    }

    /**
     * Reuses an existing dialog, so a second call while one is open only updates its cancelability
     * and text.
     */
    public void showProgressDialog(String tipStr, boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(this);
        }
        progressDialog.setCancelable(isCancelable);
        progressDialog.setTips(tipStr);
        progressDialog.show();
    }

    public void setProgressDialogTips(String tips) {
        if (progressDialog != null) {
            progressDialog.setTips(tips);
        }
    }

    /**
     * Does nothing when no dialog exists. Nulling the field makes the next showProgressDialog
     * create a fresh dialog.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Short toast at bottom centre, raised 60 dp. The long variant below uses no offset, and the
     * gravity-only form shows a short toast with no offset.
     */
    public void showCommonToast(String tips) {
        showCommonToast(tips, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, false, 0, DensityUtil.dp2px(60f));
    }

    public void showCommonToastLong(String tips) {
        showCommonToast(tips, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, true, 0, 0);
    }

    public void showCommonToast(String tips, int gravity) {
        showCommonToast(tips, gravity, false, 0, 0);
    }

    /**
     * Inflates a new layout on every call and styles it with the skin's progress-dialog background
     * and theme button colour before handing it to ToastUtils.
     */
    public void showCommonToast(String tips, int gravity, boolean isLongTime, int xOffset, int yOffset) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.toast_common_tips, null);
        TextView tvTips = layout.findViewById(R.id.tvTips);
        tvTips.setBackgroundResource(getSkinDrawableId("shape_dialog_progress"));
        tvTips.setTextColor(getSkinColor(SkinManager.INSTANCE.getThemeButtonColorName()));
        tvTips.setText(tips);
        ToastUtils.setGravity(gravity, xOffset, yOffset);
        if (isLongTime) {
            ToastUtils.showCustomLong(layout);
        } else {
            ToastUtils.showCustomShort(layout);
        }
    }

    public void showCommonToastSuccess(String tips) {
        showCommonToast(tips);
    }

    /**
     * All overloads end in the four-argument array form. Both dialogs default to shown. The
     * String-plus-one-boolean form always shows the tips dialog and passes its flag as the
     * settings-dialog choice.
     */
    public void doPermissionRequest(String permission, PermissionCallback permissionCallback) {
        doPermissionRequest(new String[]{permission}, permissionCallback);
    }

    public void doPermissionRequest(String permission, PermissionCallback permissionCallback, boolean showSettingDialog) {
        doPermissionRequest(new String[]{permission}, permissionCallback, true, showSettingDialog);
    }

    public void doPermissionRequest(String permission, PermissionCallback permissionCallback, boolean showTipsDialog, boolean showSettingDialog) {
        doPermissionRequest(new String[]{permission}, permissionCallback, showTipsDialog, showSettingDialog);
    }

    public void doPermissionRequest(String[] permissions, PermissionCallback permissionCallback) {
        doPermissionRequest(permissions, permissionCallback, true, true);
    }

    public void doPermissionRequest(String[] permissions, PermissionCallback permissionCallback, boolean showSettingDialog) {
        doPermissionRequest(permissions, permissionCallback, true, showSettingDialog);
    }

    public void doPermissionRequest(String[] permissions, PermissionCallback permissionCallback, boolean isShowTipsDialog, boolean showSettingDialog) {
        // Both are kept in fields because the answer arrives later in onRequestPermissionsResult.
        // runOnUiThread runs the request at once when already on the UI thread and posts it
        // otherwise, so callers on any thread get dialogs built on the UI thread.
        this.showSettingDialog = showSettingDialog;
        this.permissionCallback = permissionCallback;
        runOnUiThread(() -> requestPermissions(permissions, isShowTipsDialog));
    }

    /**
     * If every permission is already granted, the callback succeeds at once and no dialog is
     * shown. Otherwise it marks requestingPermission, shows the explanation dialog when asked and
     * not already showing, and asks the system with request code 99. The explanation stays up
     * until onRequestPermissionsResult dismisses it.
     */
    private void requestPermissions(String[] permissions, boolean isShowTipsDialog) {
        //判断请求的权限是否已经授予
        if (!PermissionUtils.isGranted(this, permissions)) {
            requestingPermission = true;
            if (permissionTipsDialog == null) {
                permissionTipsDialog = new PermissionDescDialog(this);
            }
            if (!permissionTipsDialog.isShowing() && isShowTipsDialog) {
                String tips = getDeniedPermissionTips(permissions);
                permissionTipsDialog.setMessage(tips);
                permissionTipsDialog.show();
            }
            PermissionUtils.grantPermissions(this, permissions, 99);//真正申请权限
        } else {//权限已授予
            // The callback must be non-null here and in onRequestPermissionsResult; only the
            // settings-dialog buttons check for null.
            permissionCallback.onRequestPermissionSuccess();
            requestingPermission = false;
        }
    }

    /**
     * Picks one message by the first match in a fixed priority order, not by array order. For
     * example, {RECORD_AUDIO, CAMERA} gives the camera text because CAMERA is tested first. Any of
     * the three Bluetooth permissions gives one shared text, READ_MEDIA_IMAGES uses the
     * read-external-storage text, and anything else gives the generic denied text.
     */
    public String getDeniedPermissionTips(String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        String tips;
        if (permissionList.contains(Manifest.permission.READ_PHONE_STATE)) {
            tips = getString(R.string.tips_permission_read_phone_state_denied);
        } else if (permissionList.contains(Manifest.permission.CAMERA)) {
            tips = getString(R.string.tips_permission_camera_denied);
        } else if (permissionList.contains(Manifest.permission.CALL_PHONE)) {
            tips = getString(R.string.tips_permission_call_phone_denied);
        } else if (permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
            tips = getString(R.string.tips_permission_record_audio_denied);
        } else if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            tips = getString(R.string.tips_permission_write_external_storage_denied);
        } else if (permissionList.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
            tips = getString(R.string.tips_permission_read_external_storage_denied);
        } else if (permissionList.contains(Manifest.permission.BLUETOOTH_CONNECT)
                || permissionList.contains(Manifest.permission.BLUETOOTH_SCAN)
                || permissionList.contains(Manifest.permission.BLUETOOTH)) {
            tips = getString(R.string.tips_permission_bluetooth_connect_denied);
        } else if (permissionList.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            tips = getString(R.string.tips_permission_post_notifications_denied);
        } else {
            tips = getString(R.string.tips_permission_is_denied);
        }
        return tips;
    }

    /**
     * The message joins the names of permissions still denied with the generic denied sentence.
     * Cancel reports failure. Confirm reports onRequestPermissionSetting and then opens the app's
     * settings page. Both buttons clear requestingPermission and dismiss the dialog, which
     * triggers the listener that nulls the field.
     */
    public void showPermissionSetDialog(List<String> deniedPermissionList) {
        String deniedPermissionDesc = getDeniedPermissionDesc(deniedPermissionList);
        // A dialog that still exists keeps the message it was built with; only after dismissal is
        // it rebuilt with the new list.
        if (permissionSetDialog == null) {
            permissionSetDialog = new CommonTipsDialog(this);
            permissionSetDialog.setOk(getString(R.string.to_start));
            permissionSetDialog.setTitle(getString(R.string.tips_permission_denied_title));
            permissionSetDialog.setCancel(getString(R.string.not_consider));
            permissionSetDialog.setMessage(deniedPermissionDesc + getString(R.string.tips_permission_is_denied));
            permissionSetDialog.setNegativeListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    permissionSetDialog.dismiss();
                    if (permissionCallback != null) {
                        permissionCallback.onRequestPermissionFail();
                    }
                    requestingPermission = false;
                }
            });
            permissionSetDialog.setPositiveListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (permissionCallback != null) {
                        permissionCallback.onRequestPermissionSetting();
                    }
                    requestingPermission = false;
                    permissionSetDialog.dismiss();
                    AppSettingUtils.startAppSettingDetail(getBaseAct());
                }
            });
            permissionSetDialog.setOnDismissListener(dialog -> BaseActivity.this.onPermissionDialogDismiss(dialog));
        }
        permissionSetDialog.show();
    }

    private void onPermissionDialogDismiss(DialogInterface dialog) {
        permissionSetDialog = null;
    }

    /**
     * Lists only permissions that are still not granted when called, each followed by "、" under a
     * Chinese configuration or a space otherwise, and then drops one trailing "、". For example,
     * denied CAMERA and RECORD_AUDIO under Chinese give the two names joined by one "、". An empty
     * list gives an empty string.
     */
    public String getDeniedPermissionDesc(List<String> deniedPermissionList) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < deniedPermissionList.size(); index++) {
            if (ContextCompat.checkSelfPermission(getBaseAct(), deniedPermissionList.get(index)) != PackageManager.PERMISSION_GRANTED) {
                sb.append(getPermissionName(deniedPermissionList.get(index)));
                sb.append(AppLanguageManager.INSTANCE.isChineseConfig() ? "、" : " ");
            }
        }
        String desc = sb.toString();
        if (desc.contains("、") && desc.endsWith("、")) {
            desc = desc.substring(0, desc.length() - 1);
        }
        return desc;
    }

    /**
     * Besides the permissions that getDeniedPermissionTips knows, this also names the two location
     * permissions. An unknown permission yields the generic denied sentence as its name.
     */
    public String getPermissionName(String deniedPermissionName) {
        if (deniedPermissionName.equals(Manifest.permission.READ_PHONE_STATE)) {
            return getString(R.string.permission_read_phone_state);
        } else if (deniedPermissionName.equals(Manifest.permission.CAMERA)) {
            return getString(R.string.permission_camera);
        } else if (deniedPermissionName.equals(Manifest.permission.CALL_PHONE)) {
            return getString(R.string.permission_call_phone);
        } else if (deniedPermissionName.equals(Manifest.permission.RECORD_AUDIO)) {
            return getString(R.string.permission_record_audio);
        } else if (deniedPermissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return getString(R.string.permission_write_external_storage);
        } else if (deniedPermissionName.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            return getString(R.string.permission_read_external_storage);
        } else if (deniedPermissionName.equals(Manifest.permission.BLUETOOTH_CONNECT)
                || deniedPermissionName.equals(Manifest.permission.BLUETOOTH_SCAN)
                || deniedPermissionName.equals(Manifest.permission.BLUETOOTH)) {
            return getString(R.string.permission_bluetooth_connect);
        } else if (deniedPermissionName.equals(Manifest.permission.POST_NOTIFICATIONS)) {
            return getString(R.string.permission_post_notifications);
        } else if (deniedPermissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return getString(R.string.permission_access_fine_location);
        } else if (deniedPermissionName.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return getString(R.string.permission_access_coarse_location);
        } else {
            return getString(R.string.tips_permission_is_denied);
        }
    }


    /**
     * Every result reaches this handler whatever its request code, and it reports to the single
     * stored callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation dialog shown by requestPermissions is closed once the system answers.
        if (permissionTipsDialog != null) {
            permissionTipsDialog.dismiss();
        }
        boolean grantResult = true;
        int permissionLength = permissions.length;
        List<String> deniedPermissionList = new ArrayList<>();
        // An empty permissions array, which Android gives when the request is interrupted, counts
        // as denial. Otherwise any entry that is not granted clears the flag and is collected. For
        // example, CAMERA granted and RECORD_AUDIO denied give false and the list [RECORD_AUDIO].
        if (permissionLength > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    grantResult = false;
                    deniedPermissionList.add(permissions[i]);
                }
            }
        } else {
            grantResult = false;
        }
        if (grantResult) {//权限申请成功
            permissionCallback.onRequestPermissionSuccess();
            requestingPermission = false;
        } else if (showSettingDialog && permissionLength > 0) {//引导用户到设置页面打开权限
            showPermissionSetDialog(deniedPermissionList);
        } else {//权限申请失败
            permissionCallback.onRequestPermissionFail();
            requestingPermission = false;
        }
    }

    /**
     * RESULT_OK reports the adapter on and RESULT_CANCELED reports it off. Any other code, or a
     * null listener, reports nothing.
     */
    private void onBluetoothResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && bluetoothListener != null) {
            bluetoothListener.onBluetoothState(true);
        }
        if (result.getResultCode() == Activity.RESULT_CANCELED && bluetoothListener != null) {
            bluetoothListener.onBluetoothState(false);
        }
    }

    /**
     * 打开蓝牙开关请求
     */
    public void turnOnBluetoothRequest(BluetoothListener bluetoothListener) {
        // Each call replaces the listener, so only the latest caller hears the result.
        this.bluetoothListener = bluetoothListener;
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        bluetoothEnableLauncher.launch(intent);
    }

    public boolean isRequestPermission() {
        return requestingPermission;
    }

    /**
     * With no threadMode set, EventBus delivers on the posting thread despite the method name.
     * Code 10000001 finishes this activity, and 10000003 unregisters it from EventBus. Other codes
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        if (event.getCode() == 10000001) {
            finish();
        } else if (event.getCode() == 10000003) {//移除EventBus注册
            EventBus eventBus = EventBus.getDefault();
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        }
    }

    @Override
    public void onSkinChanged() {
        // Dark status-bar icons are requested only for the LIGHT skin, so they stay readable on a
        // light background.
        ScreenUtils.setAndroidNativeLightStatusBar(this, SkinManager.INSTANCE.getCurrentSkin() == SkinType.LIGHT);
    }

    @NonNull
    @Override
    public List<Integer> getSkinAllColor(@NonNull String colorName) {
        // This and the getters below forward to SkinManager with this activity as context, so
        // lookups use its localized resources.
        return SkinManager.INSTANCE.getAllColor(this, colorName);
    }

    @Override
    public int getSkinColor(@NonNull String colorName) {
        return SkinManager.INSTANCE.getColor(this, colorName);
    }

    @Override
    public int getSkinColor(@NonNull String colorName, @NonNull SkinType skinType) {
        return SkinManager.INSTANCE.getColor(this, colorName, skinType);
    }

    @NonNull
    @Override
    public List<Integer> getSkinAllDrawableId(@NonNull String drawableName) {
        return SkinManager.INSTANCE.getAllDrawableId(this, drawableName);
    }

    @NonNull
    @Override
    public List<Drawable> getSkinAllDrawable(@NonNull String drawableName) {
        return SkinManager.INSTANCE.getAllDrawable(this, drawableName);
    }

    @Nullable
    @Override
    public Drawable getSkinDrawable(@NonNull String drawableName) {
        return SkinManager.INSTANCE.getDrawable(this, drawableName);
    }

    @Nullable
    @Override
    public Drawable getSkinDrawable(@NonNull String drawableName, @NonNull SkinType skinType) {
        return SkinManager.INSTANCE.getDrawable(this, drawableName, skinType);
    }

    @Override
    public int getSkinDrawableId(@NonNull String drawableName) {
        return SkinManager.INSTANCE.getDrawableId(this, drawableName);
    }

    @Override
    public int getSkinDrawableId(@NonNull String drawableName, @NonNull SkinType skinType) {
        return SkinManager.INSTANCE.getDrawableId(this, drawableName, skinType);
    }
}
