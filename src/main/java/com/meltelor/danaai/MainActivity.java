/*
 * Main screen that hosts the home web pages, a side-menu drawer and a bottom bar, and reacts to
 * headset Bluetooth events, event-bus messages and JavaScript bridge calls. Bluetooth
 * notifications arrive in bluetoothListener2 and event-bus codes arrive in onEventMainThread. Most
 * of them become intents for HandleTaskService or calls on homeManager, which broadcasts messages
 * to the web pages through notifyAllPackage. Web pages reach native features (file choosing,
 * album, camera, phone calls, drawer) through handlers registered in initNativeFunction. The
 * pending JavaScript callback and the WebView upload callback wait in fields until a picker,
 * camera or permission result answers them, and are then cleared. Lifecycle methods report resume,
 * pause and destroy to the pages, and onDestroy stops running tasks, the prompt player and, when
 * Bluetooth permission is held, the device connection.
 */
package com.meltelor.danaai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.listener.PickMediaListener;

import app.ui2.StatusBarStyler;
import app.ui2.WebViewBridge;

import skin.SkinManager;
import app.theme.SkinColorNames;

import app.login.InitialDataLoader;
import app.login.LoginDialogHelper;
import app.login.PageStateCallback;

import app.util3.InjectableMvpActivity;
import app.util3.LogoutContract;
import app.util3.LogoutPresenter;
import mvp.LogoutView;

import app.util4.MediaPicker;
import app.util4.MmkvUtil;

import app.audio.ContactsReader;
import app.nativebridge.DeviceNotifier;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.CmdConstants;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.entity.ContactsEntity;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.manager.music.MusicWindowManager;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.module.assistant.camera.AssistantCameraActivity;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.danaai.module.camera.CameraTranslateActivity;
import com.meltelor.danaai.service.HandleTaskService;
import com.meltelor.platform.dbluetooth.DBluetoothManager;
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener;
import com.meltelor.platform.dbluetooth.protocol.BLEEvent;
import com.alritro.repository.util.ActivityUtils;
import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.FileUtils;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.PhoneUtils;
import com.alritro.repository.util.ScreenUtils;
import com.alritro.repository.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.Unit;

import home.MainHomeController;

import music.MusicAuthManager;

import permission.PermissionCallback;
import event.EventMessage;

import sidemenu.SideMenuView;

import headphone.SceneType;

import permission.BluetoothPermissionHelper;

import app.launch.AssistantLaunchParams;

import timber.log.Timber;

/**
 * The presenter is a LogoutPresenter built in createPresenter, and this activity serves as its
 * LogoutView through showHome and showLogout; it is also the PickMediaListener that MediaPicker
 * reports to.
 */
public class MainActivity extends InjectableMvpActivity<LogoutView, LogoutContract>
        implements LogoutView, PickMediaListener {

    /**
     * View references looked up in initViews; they stay null until that runs.
     */
    public View rootView;
    public DrawerLayout drawerLayout;
    public View bottomBarView;
    public ImageView backgroundImage;
    public FrameLayout sideMenuContainer;

    /**
     * These three are read but never assigned in this class, so they must already be set when
     * initParams calls homeManager.bindUI.
     */
    public SkinManager skinManager;
    public MainHomeController homeManager;
    public SideMenuView sideMenuView;
    /**
     * Both are created in initParams, and the bridge helper is handed the same MediaPicker so its
     * file choosers report through this activity.
     */
    public WebViewBridge webBridgeHelper;
    public MediaPicker pickMediaHelper;

    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press with no page to go back to only shows the toast.
     */
    public long lastBackPressTime = 0L;
    /**
     * Loaded anew on each initNativeFunction call; while it is null, -100 events skip the command
     * forwarding.
     */
    public ServiceLoader<ICommand> commandLoader;

    /**
     * Camera output target, set in initViewData to upload_common.jpg under the external pictures
     * directory; it is used by the capture intent and by processCameraResult.
     */
    public Uri cameraImageUri;
    public File cameraImageFile;
    /**
     * One-shot callbacks: every result path clears both after answering, so a later result cannot
     * answer the same request twice; chooseFile, openFileSelection, openAlbum and openCamera set
     * pendingCallback.
     */
    public ValueCallback<Uri[]> uploadCallback;
    public CallBackFunction pendingCallback;

    /**
     * Starts true, is set true in onStop and false in onPause, so onResume sends "resume" to the
     * pages on first start and after a stop, but not after a pause alone.
     */
    public boolean wasStopped = true;

    /**
     * Created in initParams and used to reload the token when event code 3 arrives.
     */
    public InitialDataLoader loginManager;

    /**
     * Created on first use by playPromptSound and set back to null by releasePlayer.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Registered with DBluetoothManager in initListeners and unregistered in onDestroy; UI work is
     * posted to drawerLayout, so it runs on the main thread.
     */
    public final DBluetoothNotificationListener bluetoothListener2 = new DBluetoothNotificationListener() {
        @Override
        public void onStart() {

        }

        @Override
        @SuppressLint("MissingPermission")
        public void onResponse(BLEEvent event, byte[] bytes) {
            // Worked out once per event: the assistant is only started from this screen or from
            // the two assistant screens, and agent requests coming from elsewhere are refused.
            boolean mainPage = ActivityUtils.getTopActivity() instanceof MainActivity
                    || ActivityUtils.getTopActivity() instanceof AssistantActivity
                    || ActivityUtils.getTopActivity() instanceof AssistantCameraActivity;
            switch (event) {
                case AUDIO_SI_START:
                    Timber.d("AUDIO_SI_START AUDIO_SI_START AUDIO_SI_START AUDIO_SI_START AUDIO_SI_START");
                    // A headset voice start stops every running task.
                    drawerLayout.post(() -> {
                        doStopAll();
                    });
                    break;
                case AUDIO_AGENT_START:
                    // The scene must be AI_ASSISTANT before the task starts, because the end and
                    // audio-collect cases act only in that scene.
                    if (mainPage) {
                        GApp.getIns().setCurrScene(SceneType.AI_ASSISTANT);
                        drawerLayout.post(() -> {
                            doStopAll();
                            Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
                            intent.putExtra("taskType", 0);
                            // The task is started as dynamic only while the assistant window is
                            // shown.
                            if (homeManager.getHomeAssistantManager().isShowWindowAssistant()) {
                                intent.putExtra("isDynamic", true);
                            }
                            HandleTaskService.startTaskService(getBaseAct(), intent);
                        });
                    } else {
                        // Off the main pages, the request is turned down: the headset is told the
                        // agent ended and the prompt sound plays.
                        drawerLayout.post(() -> {
                            BLEGlobalManager.instance.sendEventToBle(BLEEvent.AUDIO_AGENT_END, new byte[0]);
                            playPromptSound();
                        });
                    }
                    break;
                case AUDIO_AGENT_END:
                    // An agent end only matters while the assistant scene is current and a main
                    // page is on top.
                    if (GApp.getIns().getCurrScene() == SceneType.AI_ASSISTANT) {
                        if (mainPage) {
                            drawerLayout.post(() -> {
                                Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
                                intent.putExtra("taskType", 7);
                                HandleTaskService.startTaskService(getBaseAct(), intent);
                            });
                        }
                    }
                    break;
                case AUDIO_COLLECT:
                    if (GApp.getIns().getCurrScene() == SceneType.AI_ASSISTANT) {
                        if (mainPage) {
                            drawerLayout.post(() -> {
                                Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
                                intent.putExtra("taskType", 1);
                                // Raw headset audio bytes are passed unchanged to the task
                                // service.
                                intent.putExtra("bleBytes", bytes);
                                HandleTaskService.startTaskService(getBaseAct(), intent);
                            });
                        }
                    }
                    break;
                case QUERY_SOFT_REVISION:
                    try {
                        // Each byte of the revision becomes one dot-separated decimal part
                        String hex = DensityUtil.bytes2HexString(bytes);
                        int length = hex.length() / 2;

                        StringBuilder sb = new StringBuilder();
                        // Example: bytes 0x01 0x02 0x0A give hex "01020A", three pairs, and the
                        // version "1.2.10"; empty bytes give an empty version, and a parse failure
                        // is swallowed without storing anything.
                        for (int i = 0; i < length; i++) {
                            String hexByte = hex.substring(i * 2, (i + 1) * 2);
                            int decimalValue = Integer.parseInt(hexByte, 16);

                            if (i == length - 1) {
                                sb.append(decimalValue);
                            } else {
                                sb.append(decimalValue).append(".");
                            }
                        }

                        String version = sb.toString();
                        // The version is stored before the firmware package is pulled for the
                        // latest device with this version.
                        GApp.getIns().setOtaLocalVersion(version);

                        homeManager.pullFirmwarePackage(BLEGlobalManager.instance.getLatestDevice(), version);
                    } catch (Exception ignored) {
                    }
                    break;
                case BOX_PAGE_IN:
                    // The box screen opens only when this activity is on top; otherwise the
                    // headset is told the box page is out so both sides stay in step.
                    if (AssistantLaunchParams.instance.isTopActivity(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this, BoxActivity.class));
                    } else {
                        BLEGlobalManager.instance.sendEventToBle(BLEEvent.BOX_PAGE_OUT, new byte[0]);
                    }
                    break;
            }
        }

        @Override
        public void onError(int i, @NonNull String s) {

        }
    };

    @Override
    @SuppressLint("MissingPermission")
    public void onEventMainThread(EventMessage event) {
        // The base class handles the event first; codes not listed below are ignored here.
        super.onEventMainThread(event);
        switch (event.getCode()) {
            case 3:
                // A token refresh that succeeds closes the other screens, and one that fails logs
                // out with the expired notice.
                loginManager.loadTokenAndRefresh(this, false, new PageStateCallback() {
                    @Override
                    public void onInitLoad() {
                    }

                    @Override
                    public void onRefresh() {
                        showHome();
                    }

                    @Override
                    public void onFail() {
                        showLogout(true);
                    }
                });

                break;
            case 4:
                Bundle bundle1 = event.getBundle();
                // The "obj" string of the bundle is handed on unchanged.
                String objData = bundle1.getString("obj");
                homeManager.returnPackCall(objData);
                break;
            case 1013:
                Bundle bundle = event.getBundle();
                BlueDeviceInfo deviceInfo1 = bundle.getParcelable("bluetooth_info");
                homeManager.showSwitchDeviceView(MainActivity.this, deviceInfo1);
                homeManager.doFilterSampleGroup();
                break;
            case 1011:
                // Pages learn about the current device before the connected window shows.
                DeviceNotifier.INSTANCE.notifyCurrentDevice(this, homeManager.getAllWebView());
                Bundle deviceBundle = event.getBundle();
                BlueDeviceInfo currentDeviceInfo = deviceBundle.getParcelable("bluetooth_info");
                homeManager.showConnectedWindow(this, currentDeviceInfo);

                // The firmware query waits 500 ms after connecting; its answer comes back as
                // QUERY_SOFT_REVISION in bluetoothListener2.
                drawerLayout.postDelayed(MainActivity::queryFirmwareVersion, 500L);
                break;
            case 1010:
            case 1012:
                DeviceNotifier.INSTANCE.notifyCurrentDevice(this, homeManager.getAllWebView());
                // Both codes refresh the device info in the pages, but only 1010 also checks for
                // low battery.
                if (event.getCode() == 1010) {
                    homeManager.checkLowBattery(this);
                }
                break;
            case 1014:
                homeManager.awakenAssistant();
                break;
            case 1015:
                homeManager.checkOpenAssistant(MainActivity.this, true);
                break;
            case 300:
                Bundle distributionBundle = event.getBundle();
                BlueDeviceInfo distributionBluetoothInfo = distributionBundle.getParcelable("bluetooth_info");
                homeManager.refreshDistributionConfig(distributionBluetoothInfo);
                homeManager.showAssistantGuide(this);
                break;
            case 10000002:
                // Pages get the suffix of the current skin as the theme value.
                homeManager.notifyAllPackage(this, "notifyAllPackage", "changeAppTheme", skinManager.getSkin().getSuffix());
                break;
            case 119:
                homeManager.notifyAllPackage(this, "notifyAllPackage", "globalLanguage");
                break;
            case 103:
                // Voice options are read from the bridge_file_key store, defaulting to an empty
                // string, then a sync task is posted.
                homeManager.notifyAllPackage(this, "notifyAllPackage", "voiceOptions", MmkvUtil.instance.get("voiceOptions", "", "bridge_file_key"));
                homeManager.notifyVoiceOptions();
                drawerLayout.post(this::startSyncTask);
                break;
            case 102:
                // The chat model defaults to "4" when nothing is stored.
                String chatModel = MmkvUtil.instance.get("chatModel", "4", "bridge_file_key");
                homeManager.notifyAllPackage(this, "notifyAllPackage", "chatModel", chatModel);
                break;
            case 104:
                // Both user-info refreshes wait 200 ms before running.
                drawerLayout.postDelayed(this::refreshUserInfoOnly, 200L);
                break;
            case 100:
                drawerLayout.postDelayed(this::notifyUserInfoUpdated, 200L);
                break;
            case -100:
                if (commandLoader != null) {
                    // Every command loaded through ServiceLoader sees the event before any phone
                    // or camera dispatch.
                    for (ICommand command : commandLoader) {
                        command.onEventMainThread(event);
                    }
                }
                // Phone and camera actions are only dispatched while this activity is on top.
                if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                    dispatchEventBundle(event);
                }
                break;
        }
    }

    @Override
    public void initParams() {
        StatusBarStyler.INSTANCE.setFullscreen(getWindow());
        // homeManager must be bound to this activity before anything else uses it.
        homeManager.bindUI(this);
        MusicWindowManager.INSTANCE.register(this);

        loginManager = new InitialDataLoader();

        // The picker is created and registered before the bridge helper, which takes it in its
        // constructor.
        pickMediaHelper = new MediaPicker();
        pickMediaHelper.registerPickMedia(this, 9, this);
        webBridgeHelper = new WebViewBridge(pickMediaHelper);
    }

    /**
     * Refreshes the user info first, then rebuilds the side menu for this activity.
     */
    public final void refreshUserInfoAndSideMenu() {
        sideMenuView.refreshUserInfo();
        sideMenuView.initSideMenu(this);
    }

    private void notifyUserInfoUpdated() {
        sideMenuView.refreshUserInfo();
        // Pages receive the current user serialized to JSON under "updateInfo".
        homeManager.notifyAllPackage(this, "updateInfo", JsonUtils.toString(GApp.getIns().getUser_2()));
    }

    private void refreshUserInfoOnly() {
        sideMenuView.refreshUserInfo();
    }

    private void startSyncTask() {
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 16);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * Static so it can be posted as a method reference; it sends a fixed command built from a hex
     * string, and the reply is parsed in the QUERY_SOFT_REVISION case.
     */
    public static void queryFirmwareVersion() {
        byte[] bytes = DensityUtil.hexString2Bytes("AA55955A0007F400");
        BLEGlobalManager.instance.sendEventToBle(BLEEvent.QUERY_SOFT_REVISION, bytes);
    }

    /**
     * Prepared listener for the prompt player; playback starts only once prepareAsync has
     * finished.
     */
    private void startPlayback(MediaPlayer player) {
        mediaPlayer.start();
    }

    /**
     * Clears the bridge upload flag, then gives the URIs to the WebView chooser and
     * {"result":success} as JSON to the JavaScript callback; for a cancel, [Uri.EMPTY] with false
     * gives {"result":false}.
     */
    public final void deliverFileChooserResult(Uri[] uris, boolean success) {
        BridgeSdk.getInstance().setUploadFlag(false);
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uris);
        }

        if (pendingCallback != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("result", success);
            pendingCallback.onCallBack(JsonUtils.toString(result));
        }

        pendingCallback = null;
        uploadCallback = null;
    }

    public final void dispatchEventBundle(EventMessage event) {
        Bundle bundle = event.getBundle();
        // A missing "eventType" reads as 0, which dispatchPhoneAction ignores.
        int eventType = bundle.getInt("eventType");
        runOnUiThread(() -> dispatchPhoneAction(eventType, bundle));
    }

    private void dispatchPhoneAction(int eventType, Bundle bundle) {
        // Type 2 calls a number, 3 calls a contact by name and 4 is a camera action; other types
        // do nothing.
        if (eventType == 2) {
            callPhone(bundle.getString("data"));
        } else if (eventType == 3) {
            callContact(bundle.getString("data"));
        } else if (eventType == 4) {
            String data = bundle.getString("data");
            handleCameraAction(data);
        }
    }

    /**
     * The data and callback from the page are ignored; only the drawer toggle is posted to the UI
     * thread.
     */
    private void toggleDrawerFromJs(String data, CallBackFunction function) {
        runOnUiThread(this::toggleDrawer);
    }

    private void applyHomeTabVisibilityFromJs(String data, CallBackFunction function) {
        runOnUiThread(() -> applyHomeTabVisibility(data));
    }

    private void applyHomeTabVisibility(String value) {
        // Only the exact string "1" shows the tab; any other value hides it.
        homeManager.setHomeTabVisible(value.equals("1"));
    }

    public final void handleCameraAction(String action) {
        doPermissionRequest(android.Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                // "close_camera" posts event 113 whether or not the assistant camera is running.
                if ("close_camera".equals(action)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(113));
                } else {
                    boolean assistantCamera = GApp.getIns().isAssistantCamera();
                    // While the assistant camera is already running, actions are posted to it as
                    // events 114 to 118; unknown actions do nothing.
                    if (assistantCamera) {
                        if ("front_camera".equals(action)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(114));
                        } else if ("rear_camera".equals(action)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(115));
                        } else if ("take_picture_camera".equals(action)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(116));
                        } else if ("take_picture_front_camera".equals(action)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(117));
                        } else if ("flip_camera".equals(action)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(118));
                        }
                    } else {
                        Intent intent = new Intent(getBaseAct(), AssistantCameraActivity.class);
                        // Otherwise the assistant camera screen starts with an "obj" mode from 0
                        // to 4; an unlisted action starts it with no "obj" extra.
                        if ("open_app_camera".equals(action) || "record_camera".equals(action)) {
                            intent.putExtra("obj", 0);
                        } else if ("front_camera".equals(action) || "flip_camera".equals(action)) {
                            intent.putExtra("obj", 1);
                        } else if ("rear_camera".equals(action)) {
                            intent.putExtra("obj", 2);
                        } else if ("take_picture_camera".equals(action)) {
                            intent.putExtra("obj", 3);
                        } else if ("take_picture_front_camera".equals(action)) {
                            intent.putExtra("obj", 4);
                        }

                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds the player only once, then resets it on each call because MediaPlayer accepts a new
     * data source only in the idle state.
     */
    public final void playPromptSound() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setLooping(false);
                mediaPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                );

                mediaPlayer.setOnPreparedListener(this::startPlayback);
            }

            mediaPlayer.reset();
            // The asset descriptor is closed right after setDataSource by try-with-resources.
            try (AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.agent_open)) {
                mediaPlayer.setDataSource(afd);
            }
            AudioManager audioManager = (AudioManager) getSystemService(MainActivity.this.AUDIO_SERVICE);
            int streamCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Both channels get the current music-stream volume value.
            mediaPlayer.setVolume(streamCurrent, streamCurrent);
            // Preparation runs in the background, and startPlayback starts the sound once it
            // finishes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure releases the player, so the next call builds a new one.
            releasePlayer();
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes playPromptSound create a fresh player next time.
            mediaPlayer = null;
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void initViews() {
        rootView = findViewById(R.id.main);
        drawerLayout = findViewById(R.id.drawerLayout);
        bottomBarView = findViewById(R.id.li_bottom_nav);
        backgroundImage = findViewById(R.id.iv_background);
        sideMenuContainer = findViewById(R.id.view_menu);

        sideMenuView.init(this, drawerLayout);

        // A device passed in the intent takes priority over the latest known device.
        BlueDeviceInfo bluetoothInfo = getIntent().getParcelableExtra("bluetooth_info");
        if (bluetoothInfo == null) {
            bluetoothInfo = BLEGlobalManager.instance.getLatestDevice();
        }

        if (bluetoothInfo != null) {
            // Without Bluetooth permission, a pre-request dialog is shown unless a permission
            // request is already running; its answer goes to onBluetoothPermissionResult.
            if (!BluetoothPermissionHelper.INSTANCE.hasAllBluetoothPermission(this)) {
                if (!isRequestPermission()) {
                    BlueDeviceInfo finalBluetoothInfo = bluetoothInfo;
                    BluetoothPermissionHelper.INSTANCE.showPreRequestDialog(this, (granted) -> onBluetoothPermissionResult(finalBluetoothInfo, granted));
                }
            } else {
                // With permission already granted, a passive connection starts at once.
                BLEGlobalManager.instance.passiveConnection(GApp.getIns(), bluetoothInfo, 3);
            }
        }

        // When the navigation bar is visible, the bottom bar is raised by its height so the bar
        // does not cover it.
        if (GApp.getIns().isNavVisible()) {
            int navBarHeight = ScreenUtils.getNavBarHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomBarView.getLayoutParams();
            layoutParams.bottomMargin = navBarHeight;
            bottomBarView.setLayoutParams(layoutParams);
        }
    }

    private Unit onBluetoothPermissionResult(BlueDeviceInfo blueDeviceInfo, Boolean isGranted) {
        // Only after the user accepts the dialog are the system permissions requested;
        // PassiveConnectCallback connects once they are granted.
        if (isGranted) {
            doPermissionRequest(BluetoothPermissionHelper.INSTANCE.getPermissions(), new PassiveConnectCallback(this, blueDeviceInfo));
        }

        return null;
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        // The camera file and its Uri are set up before any camera request can read
        // cameraImageFile or cameraImageUri.
        File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "upload_common.jpg");
        cameraImageFile = imageFile;
        cameraImageUri = FileUtils.file2Uri(imageFile);
        refreshUserInfoAndSideMenu();
        homeManager.initData(this, savedInstanceState);
    }

    @Override
    public void initListeners() {
        homeManager.initListener(this);
        homeManager.initObserve(this);
        registerBackPressHandler();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The background is screen-sized plus 60 dp of extra height.
        backgroundImage.getLayoutParams().width = metrics.widthPixels;
        backgroundImage.getLayoutParams().height = metrics.heightPixels + DensityUtil.dp2px(60);

        // The drawer takes five sixths of the screen width, for example 900 px on a 1080 px
        // screen.
        sideMenuContainer.getLayoutParams().width = metrics.widthPixels * 5 / 6;
        drawerLayout.closeDrawer(sideMenuContainer);
        // Locked closed so swiping cannot open it; DrawerLayout still lets toggleDrawer open and
        // close it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        DBluetoothManager.INSTANCE.registerNotificationListener(bluetoothListener2);
    }

    public final void registerBackPressHandler() {
        // Back handling order: close the assistant window, tell the page about back, honour a page
        // intercept, go back in WebView history, and finally exit with a second press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An open assistant window takes the back press by itself.
                if (homeManager.closeWindowAssistant()) {
                    return;
                }
                BridgeWebView currentWebView = homeManager.getCurrentWebView();
                if (currentWebView != null) {
                    currentWebView.callHandler("back");
                }
                // The web page may ask to handle back itself until it allows the window to close
                String interceptBackMessage = CmdConstants.interceptBack;
                // While the page intercepts back and has not allowed the window to close, nothing
                // else happens.
                if ("1".equals(interceptBackMessage) && !webBridgeHelper.isCloseWindow()) {
                    return;
                }
                webBridgeHelper.resetCloseWindow();
                if (currentWebView != null && currentWebView.canGoBack()) {
                    // WebView history goes back after a 200 ms delay, giving the page's "back"
                    // handler a head start.
                    currentWebView.postDelayed(currentWebView::goBack, 200L);
                } else {
                    long now = System.currentTimeMillis();
                    // Example: with the last press at 10000 ms, a press at 11500 ms is within 2000
                    // ms and moves the task to the back; one at 13000 ms shows the toast again.
                    if (now - lastBackPressTime > 2000) {
                        showToast(getString(R.string.press_again_exit));
                        lastBackPressTime = now;
                    } else {
                        // The task is sent to the background rather than finishing the activity.
                        moveTaskToBack(true);
                        ToastUtils.cancel();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request codes 30000 (system capture), 40000 and 40001 (translate camera) are
            // answered here; an OK result with any other request code is left alone.
            if (requestCode == 30000 || requestCode == 40000 || requestCode == 40001) {
                Uri[] results = webBridgeHelper.processCameraResult(this, data, cameraImageFile, cameraImageUri);
                BridgeSdk.getInstance().setUploadFlag(false);
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(results);
                    uploadCallback = null;
                }

                if (pendingCallback != null) {
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("result", true);

                    if (requestCode == 40001) {
                        // The translate camera reports its type in "data_1", which defaults to 1.
                        int eventType = data.getIntExtra("data_1", 1);
                        result.put("translatorsType", eventType);
                    }

                    pendingCallback.onCallBack(JsonUtils.toString(result));
                }

                pendingCallback = null;
                uploadCallback = null;
            }
        } else if (resultCode == 200200) {
            homeManager.switchTab("tws");
        } else {
            // Any other result code counts as a cancel, so both callbacks get [Uri.EMPTY] and
            // false.
            Uri[] results = new Uri[]{Uri.EMPTY};
            deliverFileChooserResult(results, false);
        }
    }

    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(sideMenuContainer)) {
            drawerLayout.closeDrawer(sideMenuContainer);
        } else {
            drawerLayout.openDrawer(sideMenuContainer);
        }
    }

    public void initNativeFunction(BridgeWebView webView) {
        try {
            // A fresh ServiceLoader replaces the previous one on every call.
            commandLoader = ServiceLoader.load(ICommand.class);
            webBridgeHelper.initNativeFunction(this, webView, commandLoader);
            webView.registerHandler("changeDrawer", (data, function) -> toggleDrawerFromJs(data, function));
            webView.registerHandler("hideOrShowBottomBar", (data, function) -> applyHomeTabVisibilityFromJs(data, function));
        } catch (Exception e) {
            Timber.d("initNativeFunction failed: " + e);
        }
    }

    public void initWebView(BridgeWebView webView) {
        webBridgeHelper.initWebView(webView);
    }

    public void reloadModule(String rootPath, String path, WebView webView) {
        webBridgeHelper.reloadModule(this, webView, rootPath, path);
    }

    public void chooseFile(CallBackFunction callBackFunction, String[] mimeTypes) {
        pendingCallback = callBackFunction;
        // The two choosers differ only in request code, 100001 here and 100005 in
        // openFileSelection; codes above 100000 are the ones forwarded back to the bridge.
        webBridgeHelper.selectFile(pickMediaHelper, mimeTypes, new String[]{"*/*"}, 100001, callBackFunction);
    }

    public void openFileSelection(CallBackFunction callBackFunction, String[] mimeTypes) {
        pendingCallback = callBackFunction;
        webBridgeHelper.selectFile(pickMediaHelper, mimeTypes, new String[]{"*/*"}, 100005, callBackFunction);
    }

    @Override
    public LogoutContract createPresenter() {
        return new LogoutPresenter();
    }

    public void callContact(String name) {
        // All three permissions must be granted before the contact search runs.
        doPermissionRequest(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE
        }, new PermissionCallback() {
            @SuppressLint({"MissingPermission", "StringFormatInvalid"})
            @Override
            public void onRequestPermissionSuccess() {
                boolean matched = false;
                for (ContactsEntity contact : ContactsReader.getContacts()) {
                    // The first contact whose name starts with the given text is called, so "Ann"
                    // matches "Anna"; with no match, the assistant speaks a not-found message.
                    if (contact.getName().startsWith(name)) {
                        matched = true;
                        PhoneUtils.call(contact.getPhone());
                        break;
                    }
                }

                if (!matched) {
                    startTextTask(getString(R.string.no_found_contacts, name));
                }
            }
        });
    }

    public void callPhone(String phone) {
        doPermissionRequest(Manifest.permission.CALL_PHONE, new PermissionCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onRequestPermissionSuccess() {
                PhoneUtils.call(phone);
            }
        });
    }

    public void openAlbum(CallBackFunction callBackFunction) {
        pendingCallback = callBackFunction;
        // The image picker gets 5 as its argument; the result comes back through the picker
        // listener methods.
        pickMediaHelper.selectImage(5);
    }

    public void openCamera(CallBackFunction callBackFunction, int cameraType) {
        pendingCallback = callBackFunction;
        openCamera(cameraType);
    }

    public void openCamera(int cameraType) {
        doPermissionRequest(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent;
                int requestCode;
                // Type 2 opens the translate camera under request code 40001; any other type
                // starts the system capture into cameraImageUri under request code 30000.
                if (cameraType == 2) {
                    intent = new Intent(getBaseAct(), CameraTranslateActivity.class);
                    requestCode = 40001;
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                    requestCode = 30000;
                }

                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onRequestPermissionFail() {
                deliverFileChooserResult(new Uri[]{Uri.EMPTY}, false);
            }

            @Override
            public void onRequestPermissionSetting() {
                deliverFileChooserResult(new Uri[]{Uri.EMPTY}, false);
            }
        });
    }

    /**
     * Sends spoken or displayed text to the task service as a text task.
     */
    public final void startTextTask(String prompt) {
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 17);
        intent.putExtra("text", prompt);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    @Override
    public void showHome() {
        // Finishes every other activity and keeps this one.
        ActivityUtils.finishAllActivitiesExclude(MainActivity.class.getName());
    }


    @Override
    public void showLogout(boolean isExpired) {
        if (isExpired) {
            showToast(getString(R.string.login_expired));
        }
        // The login flag is cleared before the login screen opens, and this activity then
        // finishes.
        MmkvUtil.instance.put("is_login", false, "file_settings");
        LoginDialogHelper.INSTANCE.startAccountLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarStyler.INSTANCE.setFullscreen(getWindow());
        // The page resume message is sent only after a stop, not after a pause alone.
        if (wasStopped) {
            homeManager.notifyAllPackage(this, "resume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        homeManager.notifyAllPackage(this, "pause");
        this.wasStopped = false;
    }

    @Override
    public void onDestroy() {
        // Teardown order: release helpers and the player, close windows, stop tasks and the
        // service, tell the pages, unregister the listener, then stop the connection only when
        // permission allows, with super last.
        MusicWindowManager.INSTANCE.dismiss();
        pickMediaHelper.onDestroy();
        releasePlayer();

        BLEGlobalManager manager = BLEGlobalManager.instance;
        manager.closeAllWindows();
        homeManager.finishAllExitApp();
        doStopAll();
        stopTaskService();
        homeManager.notifyAllPackage(this, "onDestroy");
        DBluetoothManager.INSTANCE.unregisterNotificationListener(this.bluetoothListener2);
        if (BluetoothPermissionHelper.INSTANCE.hasAllBluetoothPermission(this)) {
            manager.stopConnect();
        }
        super.onDestroy();
    }

    public final void stopTaskService() {
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 4);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    public final void doStopAll() {
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 2);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.wasStopped = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry data go on to music login handling.
        if (intent.getData() == null) return;

        MusicAuthManager.instance.handleLogin(intent);
    }

    @Override
    public void onSkinChanged() {
        backgroundImage.setBackgroundColor(getSkinColor(SkinColorNames.INSTANCE.getBgPageColorName()));
        drawerLayout.setBackgroundColor(getSkinColor(SkinColorNames.INSTANCE.getBgPageColorName()));
        homeManager.onSkinChanged();
        rootView.setBackgroundColor(getSkinColor(SkinColorNames.INSTANCE.getBgPageColorName()));
        sideMenuView.onSkinChanged();
    }

    @Override
    public void onPickMediaSuccess(@NonNull List<? extends Uri> uriList, int requestCode, boolean isSingle) {
        // Only bridge request codes above 100000 are forwarded; others are ignored here.
        if (requestCode > 100000) {
            webBridgeHelper.onPickMediaSuccess(uriList, requestCode, isSingle);
        }
    }

    @Override
    public void onPickMediaFail(int requestCode) {
        if (requestCode > 100000) {
            webBridgeHelper.onPickMediaFail(requestCode);
        }
    }
}
