/*
 * Hosts a BridgeWebView that shows one web module and lets the page call native code. initViewData
 * reads the module name, url and screen and earphone options from the intent. It then sets up the
 * WebView through WebViewBridge, registers native handlers and loads the module. Camera and file
 * requests store the page's CallBackFunction in callBackFunction, and the answer comes back
 * through onActivityResult, the MediaPicker listener methods or deliverFileResult. Lifecycle
 * changes, back presses, media keys and EventBus messages reach the page as named handler calls
 * such as "pause", "resume", "back" and "onDestroy".
 */
package com.meltelor.danaai;

import app.ui.listener.PickMediaListener;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.WebViewBridge;
import app.ui2.FloatingSkinPanel;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.CmdConstants;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.melvitix.jsbridge.sdk.view.MyConstraintLayout;
import com.meltelor.danaai.manager.MediaButtonManager;
import com.meltelor.danaai.module.camera.CameraTranslateActivity;
import com.meltelor.danaai.util.KeepScreenUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.FileUtils;
import com.alritro.repository.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import kotlin.Unit;

import app.asr.AudioPlayer;

import app.util3.InjectableActivity;
import config.DebugFlags;

import app.util4.MediaPicker;

import app.proxy.AudioFocusHelper;

import app.nativebridge.DeviceNotifier;

import skin.SkinManager;

import app.theme.SkinColorNames;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionCallback;

/**
 * Acts as the PickMediaListener that initParams registers with the MediaPicker.
 */
public class Bridge2Activity extends InjectableActivity implements PickMediaListener {

    /**
     * When set, receives the picked or captured Uris; it is cleared after each delivery so one
     * request gets one answer.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String moduleName;
    public String url;
    public BridgeWebView webView;
    /**
     * Set false by onPause and true by onStop; onResume sends "resume" to the page only while it
     * is true. It starts true, so the first onResume also sends it.
     */
    public Boolean paused = true;
    public MediaButtonManager mediaButtonManager;

    /**
     * Kept after initNativeFunction so EventBus code -100 can be forwarded to the ICommand
     * providers; it stays null if loading failed before assignment.
     */
    public ServiceLoader<ICommand> loader;


    public AudioFocusHelper audioFocusHelper;

    public MediaPicker mediaPicker;
    public WebViewBridge webHelper;
    /**
     * Fixed capture target set in initViewData; every system camera capture is written to this
     * same file through photoUri.
     */
    public File photoFile;
    public Uri photoUri;
    /**
     * Holds the page callback of the pending camera or file request; a newer request replaces it,
     * and deliverFileResult and onActivityResult clear it after answering.
     */
    public CallBackFunction callBackFunction;
    public SkinManager skinManager;
    public FloatingSkinPanel floatingView;

    @Override
    public void initParams() {

        // findViewById in initViews only finds the container, title and WebView once this layout
        // is set.
        setContentView(R.layout.activity_bridge2);

        mediaPicker = new MediaPicker();
        // Passing this activity as listener routes picker results to onPickMediaSuccess and
        // onPickMediaFail.
        mediaPicker.registerPickMedia(this, 9, this);
        // webHelper shares the same picker, so picks it starts report back through this activity's
        // listener methods.
        webHelper = new WebViewBridge(mediaPicker);
    }

    @Override
    public void initViews() {
        MyConstraintLayout layout = findViewById(R.id.container);
        TextView textView = findViewById(R.id.public_toolbar_title);
        webView = findViewById(R.id.webView);

        // One skin color is applied to the container, toolbar title and WebView so all three
        // match.
        int color = getSkinColor(SkinColorNames.INSTANCE.getBgPageColorName());
        layout.setBackgroundColor(color);
        textView.setBackgroundColor(color);
        webView.setBackgroundColor(color);
        if (DebugFlags.DEBUG) {
            floatingView.showWindow(this);
        }
    }

    @Override
    public void initListeners() {
        registerBackHandler();
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        // Module name and url come from the "obj" and "obj_j" extras; either may be null.
        moduleName = getIntent().getStringExtra("obj");

        url = getIntent().getStringExtra("obj_j");

        boolean keepScreenOn = getIntent().getBooleanExtra("keep_screen_on", false);
        boolean keepScreenWake = getIntent().getBooleanExtra("keep_screen_wake", false);
        boolean earphoneControl = getIntent().getBooleanExtra("earphone_control", false);

        KeepScreenUtils.INSTANCE.registerKeepScreenLighting(this, keepScreenOn, keepScreenWake);

        // Audio focus and media buttons are set up only when earphone_control is true, which is
        // why onDestroy checks both fields for null.
        if (earphoneControl) {
            audioFocusHelper = new AudioFocusHelper(this);
            audioFocusHelper.requestAudioFocus(Bridge2Activity::onAudioFocusChanged);

            // Each media key code is handed to onMediaKey, which forwards it to the page.
            mediaButtonManager = new MediaButtonManager(this, keycode -> {
                onMediaKey(keycode);
                return null;
            });
            mediaButtonManager.init();
        }

        // An empty url is treated the same as a missing one.
        if (StringUtils.isEmpty(url)) {
            url = null;
        }

        // The WebView is configured and native handlers are registered before any page is loaded,
        // so the page can call them as soon as it starts.
        initWebView();

        // The capture file is "upload_common.jpg" in the app's external Pictures directory, and
        // photoUri is derived from it for the camera intent.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "upload_common.jpg");
        photoUri = FileUtils.file2Uri(photoFile);

        initNativeFunction();

        // For "debugLocal" the url is loaded as given; any other module goes through
        // webHelper.reloadModule with both name and url.
        if ("debugLocal".equals(moduleName)) {
            webView.loadUrl(url);
        } else {
            webHelper.reloadModule(this, webView, moduleName, url);
        }

        webHelper.initLanguageSet(this, webView);
    }

    private void setTopTitleText(String title) {
        setTopTitle(title);
    }

    private void handleSetTitle(String title, CallBackFunction function) {
        // The toolbar changes on the UI thread, while the page's callback gets the title at once
        // without waiting for that update.
        runOnUiThread(() -> setTopTitleText(title));
        function.onCallBack(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.callHandler("pause");
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    /**
     * Focus changes are ignored.
     */
    public static Unit onAudioFocusChanged(Integer integer) {
        return null;
    }

    private Unit onMediaKey(Integer integer) {

        // Sends the key code to the page shown in this WebView.
        DeviceNotifier.INSTANCE.notifyDeviceKey(this, webView, integer);
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: pause then resume with no stop leaves paused false, so nothing is sent; pause,
        // stop, resume sets it true and "resume" is sent.
        if (paused) {
            webView.callHandler("resume");
        }
    }

    public void chooseFile(CallBackFunction handler, String[] accept) {
        callBackFunction = handler;
        String[] all = new String[]{"*/*"};
        // Codes above 100000 are passed on to webHelper in onPickMediaSuccess and onPickMediaFail.
        // This method uses 100001 and openFileSelection uses 100005.
        webHelper.selectFile(mediaPicker, accept, all, 100001, handler);
    }


    public void openCamera(int type) {
        // Camera permission is asked first; denial, or being sent to settings, answers the page
        // with result false and one empty Uri.
        doPermissionRequest(Manifest.permission.CAMERA, new PermissionCallback() {

            @Override
            public void onRequestPermissionSuccess() {
                Intent intent;
                int requestCode;
                // type 2 opens CameraTranslateActivity under 40001, whose result adds
                // translatorsType; any other type starts the system capture writing to photoUri
                // under 30000.
                if (type == 2) {
                    intent = new Intent(Bridge2Activity.this, CameraTranslateActivity.class);
                    requestCode = 40001;
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                    requestCode = 30000;
                }
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onRequestPermissionFail() {
                deliverFileResult(new Uri[]{Uri.EMPTY}, false);
            }

            @Override
            public void onRequestPermissionSetting() {
                deliverFileResult(new Uri[]{Uri.EMPTY}, false);
            }
        });
    }

    public void openCamera(CallBackFunction handler, int type) {
        callBackFunction = handler;
        openCamera(type);
    }

    public void openAlbum(CallBackFunction handler) {
        callBackFunction = handler;
        mediaPicker.selectImage(5);
    }

    public void initNativeFunction() {
        try {
            // ServiceLoader creates providers lazily and caches them, so later iterations in
            // onEventMainThread reach the same instances.
            loader = ServiceLoader.load(ICommand.class);
            webView.registerHandler("setTitle", (title, function) -> {
                handleSetTitle(title, function);
            });

            webHelper.initNativeFunction(this, webView, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        int code = eventMessage.getCode();
        // Code -100 is passed to every ICommand provider the loader yields.
        if (code == -100) {
            if (loader != null) {
                Iterator<ICommand> iterator = loader.iterator();
                while (iterator.hasNext()) {
                    ICommand command = iterator.next();
                    command.onEventMainThread(eventMessage);
                }
            }
        } else if (code == 3) {
            finish();
        } else if (code == 1011) {
            // The notifier takes a list, so the single WebView is wrapped in one; codes 1010 and
            // 1012 do the same below.
            List<BridgeWebView> webViews = new ArrayList<>();
            webViews.add(webView);
            DeviceNotifier.INSTANCE.notifyCurrentDevice(this, webViews);
        } else if (code == 1012 || code == 1010) {
            List<BridgeWebView> webViews = new ArrayList<>();
            webViews.add(webView);
            DeviceNotifier.INSTANCE.notifyCurrentDevice(this, webViews);
        } else if (code == 10000002) {
            // Code 10000002 sends the current skin suffix to the page as JSON {"changeAppTheme":
            // suffix} through the "notifyAllPackage" handler.
            if (webView != null) {
                Map<String, String> msg = new HashMap<>();
                msg.put("changeAppTheme", skinManager.getSkin().getSuffix());
                webView.callHandler("notifyAllPackage", JsonUtils.toString(msg));
            }

        }
    }

    @Override
    public void onDestroy() {
        // Releases the picker, debug panel, audio focus, media buttons and the shared AudioPlayer,
        // then sends "onDestroy" to the page before super.onDestroy runs.
        mediaPicker.onDestroy();
        if (DebugFlags.DEBUG) {
            floatingView.removeView();
        }

        if (audioFocusHelper != null) {
            audioFocusHelper.abandonAudioFocus();
        }

        if (mediaButtonManager != null) {
            mediaButtonManager.release();
        }

        AudioPlayer.INSTANCE.release();
        webView.callHandler("onDestroy");

        // Posts code 4 on the default EventBus with the module name under "obj", announcing which
        // module is closing.
        EventMessage sourceEventMessage = new EventMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("obj", moduleName);
        sourceEventMessage.setBundle(bundle);
        EventBus.getDefault().post(sourceEventMessage);

        super.onDestroy();
    }

    public final void initWebView() {
        webHelper.initWebView(webView);
    }

    public final void deliverFileResult(Uri[] uris, boolean result) {
        // The SDK upload flag is cleared on success and failure alike.
        BridgeSdk.getInstance().setUploadFlag(false);
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
        }

        // The page receives JSON such as {"result":false}.
        if (callBackFunction != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", result);
            callBackFunction.onCallBack(JsonUtils.toString(map));
        }
        // Both callbacks are cleared so each request is answered at most once.
        callBackFunction = null;
        filePathCallback = null;
    }

    public final void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The page is told of every back press first.
                webView.callHandler("back");
                // Native back runs unless interceptBack is "1"; when it is "1", it still runs once
                // the page has asked to close the window, and that request is then reset. Example:
                // interceptBack "1" with no close request leaves the press to the page alone.
                if (!"1".equals(CmdConstants.interceptBack) || webHelper.isCloseWindow()) {
                    webHelper.resetCloseWindow();
                    try {
                        if (webView.canGoBack()) {
                            // History back is delayed by 200 ms; with no history the activity
                            // finishes, and any exception also finishes it.
                            webView.postDelayed(this::goBack, 200);
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        finish();
                    }
                }
            }

            private void goBack() {
                webView.goBack();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, whatever its request code, answers the pending request with false; OK
        // results with other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 30000 || requestCode == 40000 || requestCode == 40001) {
                // webHelper turns the returned intent data or the photo file into Uris for the
                // page.
                Uri[] uris = webHelper.processCameraResult(this, data, photoFile, photoUri);
                BridgeSdk.getInstance().setUploadFlag(false);
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uris);
                    filePathCallback = null;
                }

                if (callBackFunction != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("result", true);
                    if (requestCode == 40001) {
                        // Only the translate camera adds translatorsType, read from the "data_1"
                        // extra with 1 as default; for example data_1 = 3 gives result true and
                        // translatorsType 3.
                        map.put("translatorsType", data.getIntExtra("data_1", 1));
                    }
                    callBackFunction.onCallBack(JsonUtils.toString(map));
                }
                callBackFunction = null;
                filePathCallback = null;
            }
        } else {
            deliverFileResult(new Uri[]{Uri.EMPTY}, false);
        }
    }

    public void openFileSelection(CallBackFunction handler, String[] accept) {
        callBackFunction = handler;
        String[] all = new String[]{"*/*"};
        webHelper.selectFile(mediaPicker, accept, all, 100005, handler);
    }

    @Override
    public void onPickMediaSuccess(@NonNull List<? extends Uri> list, int requestCode, boolean isSingle) {
        // The check is strict, so a code of exactly 100000 is not passed on.
        if (requestCode > 100000) {
            webHelper.onPickMediaSuccess(list, requestCode, isSingle);
        }
    }

    @Override
    public void onPickMediaFail(int requestCode) {
        if (requestCode > 100000) {
            webHelper.onPickMediaFail(requestCode);
        }
    }
}
