/*
 * Serves as the application object and as a process-wide store of state that the app's screens and
 * managers share. Startup runs in two steps. attachBaseContext records the instance and prepares
 * the key-value store behind MmkvUtil. onMainProcessReady then registers lifecycle, network, skin
 * and Bluetooth hooks, and runs AppInitializer only once the stored privacy flag is true. Most
 * members are public fields with plain getters and setters that other components read and write
 * freely, while a few host getters fill in a default when their field is empty. It also builds the
 * headers sent with web page loads, supplies the language picker's list, and restarts the process
 * when the reported language changes.
 */
package com.meltelor.danaai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.Ringtone;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.meltelor.danaai.entity.PrivacyService;
import com.meltelor.danaai.entity.WechatShareApp;
import com.meltelor.danaai.entity.WechatShareCard;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.language.LanguageBean;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.base.BaseApplication;
import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.assistant.AssistantCommand;
import app.assistant.AssistantProfile;

import org.greenrobot.eventbus.EventBus;

import app.util3.InjectableApplication;

import app.audio.AppInitializer;

import app.util4.NetworkMonitor;

import app.util4.MmkvUtil;

import skin.SkinManager;

import app.launch.AssistantLaunchParams;

import headphone.SceneType;

import timber.log.Timber;

import event.EventMessage;

/**
 * Implements Configuration.Provider so WorkManager takes its settings from
 * getWorkManagerConfiguration when it is initialized on demand.
 */
public class GApp extends InjectableApplication implements Configuration.Provider {

    public boolean toAiFileTranslators = false;


    /**
     * Assigned in attachBaseContext before super runs, so it is set from the earliest point the
     * application is attached.
     */
    public static GApp ins;

    /**
     * Casts whatever BaseApplication.getInstance returns and does not read the ins field.
     */
    public static GApp getIns() {
        return (GApp) BaseApplication.getInstance();
    }

    public boolean inAssistant = false;
    public boolean assistantVisible = false;
    /**
     * persistent starts true, while the other flags here start false.
     */
    public boolean persistent = true;
    public boolean assistantCamera = false;
    public boolean navVisible;
    /**
     * Not assigned in this class, yet onMainProcessReady calls initSkin on it, so it must be set
     * before that method runs.
     */
    public SkinManager skinManager;


    @Override
    public void onMainProcessReady() {
        // From here on AssistantLaunchParams receives every activity lifecycle event, and
        // ProcessLifecycleOwner tells AppLifecycleObserver when the app as a whole moves between
        // foreground and background.
        registerActivityLifecycleCallbacks(AssistantLaunchParams.INSTANCE);
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(new AppLifecycleObserver());
        NetworkMonitor.INSTANCE.init(this);
        // Records the launch time in milliseconds under start_app_time, overwriting the previous
        // launch's value.
        MmkvUtil.INSTANCE.put("start_app_time", System.currentTimeMillis(), "GAppDanaAI");
        skinManager.initSkin();
        BLEGlobalManager.INSTANCE.registerBluetoothListener(this);
        // The flag defaults to false, so on a start before consent has been stored AppInitializer
        // is skipped, and this method keeps skipping it until the flag reads true.
        if (MmkvUtil.INSTANCE.get("is_grant_privacy", Boolean.FALSE, "GAppDanaAI")) {
            AppInitializer.INSTANCE.init(this);
        }
    }

    /**
     * The store is initialized and its data migrated before super.attachBaseContext, so it is
     * already usable when the base class's attach code runs and for later reads such as the
     * privacy check in onMainProcessReady.
     */
    @Override
    public void attachBaseContext(Context base) {
        ins = this;
        MmkvUtil.INSTANCE.initialize(base);
        MmkvUtil.INSTANCE.migrateData(base);
        super.attachBaseContext(base);
    }

    /**
     * Android 12 (API 31) and later gate exact alarms behind a permission; on earlier versions
     * this always returns true.
     */
    public final boolean canScheduleExactAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * Schedules the launch activity to start about 200 ms later, then kills the current process.
     * When exact alarms aren't allowed or the package has no launch intent, no alarm is set and
     * the process just exits without reopening.
     */
    public final void restartApp(Context context) {
        if (canScheduleExactAlarms(context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // CLEAR_TASK with NEW_TASK starts a fresh task with no leftover activities, and
                // NEW_TASK is needed because the start comes from an alarm rather than an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                // Android 12 and later require a PendingIntent to declare its mutability, so
                // IMMUTABLE is added there and UPDATE_CURRENT alone is kept on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags |= PendingIntent.FLAG_IMMUTABLE;
                }
                PendingIntent restartIntent = PendingIntent.getActivity(
                        context, 0, intent, flags);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC doesn't wake the device, so if it is asleep the launch waits until it next
                // wakes.
                alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent);
            }
        }

        // 退出进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Compares the language of the new configuration's first locale with the manager's system
     * language code, and only a difference posts event 10000001 and restarts. Example: "fr"
     * against "en" differs, so the event is posted and restartApp runs; "en" against "en" does
     * nothing.
     */
    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale newLocale = newConfig.getLocales().get(0);
        Timber.d("newLocale  ： %s", newLocale.getLanguage());
        if (!AppLanguageManager.INSTANCE.languageCodeEquals(newLocale.getLanguage(), AppLanguageManager.INSTANCE.getSystemLanguageCode())) {
            // Posted before restartApp because that call ends by killing the process; a subscriber
            // that handles the event on another thread may never get to run.
            EventBus.getDefault().post(new EventMessage(10000001));
            restartApp(this);
        }
    }

    /**
     * Debug level makes WorkManager's own DEBUG messages and above appear in the log.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.DEBUG)
                .build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with registerBluetoothListener in onMainProcessReady.
        BLEGlobalManager.INSTANCE.unregisterBluetoothListener(this);
    }

    /**
     * These lists are null until a setter is called, so readers must allow for null.
     */
    public List<AssistantCommand> openList;

    public List<AssistantCommand> getOpenList() {
        return openList;
    }

    public void setOpenList(List<AssistantCommand> openList) {
        this.openList = openList;
    }

    public List<AssistantProfile> roleList;

    public List<AssistantProfile> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<AssistantProfile> roleList) {
        this.roleList = roleList;
    }

    public boolean isToAIFileTranslators() {
        return toAiFileTranslators;
    }

    public void setToAIFileTranslators(boolean toAiFileTranslators) {
        this.toAiFileTranslators = toAiFileTranslators;
    }

    public boolean isInAssistant() {
        return inAssistant;
    }

    public void setInAssistant(boolean inAssistant) {
        this.inAssistant = inAssistant;
    }

    /**
     * 助理是否可见
     */
    public boolean isAssistantVisible() {
        return this.assistantVisible;
    }

    public void setAssistantVisible(boolean visible) {
        this.assistantVisible = visible;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isAssistantCamera() {
        return assistantCamera;
    }

    public void setAssistantCamera(boolean assistantCamera) {
        this.assistantCamera = assistantCamera;
    }

    public int speakState = 0;

    public int getSpeakState() {
        return speakState;
    }

    public void setSpeakState(int speakState) {
        this.speakState = speakState;
    }

    public boolean longClick = false;

    public boolean isLongClick() {
        return longClick;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    public boolean firstEnter = true;

    public boolean isFirstEnter() {
        return firstEnter;
    }

    public void setFirstEnter(boolean firstEnter) {
        this.firstEnter = firstEnter;
    }

    /**
     * dataStr and answerText start as empty strings rather than null.
     */
    public String dataStr = "";

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }


    public String answerText = "";

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public boolean bleChat = false;

    public boolean isBleChat() {
        return bleChat;
    }

    public void setBleChat(boolean bleChat) {
        this.bleChat = bleChat;
    }


    public boolean recording = false;

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean playMusic = false;

    public boolean isPlayMusic() {
        return playMusic;
    }

    public void setPlayMusic(boolean playMusic) {
        this.playMusic = playMusic;
    }

    /**
     * listenAuto starts true, unlike the neighbouring flags.
     */
    public boolean listenAuto = true;

    public boolean isListenAuto() {
        return listenAuto;
    }

    public void setListenAuto(boolean listenAuto) {
        this.listenAuto = listenAuto;
    }

    public boolean clickXzPage = false;

    public boolean isClickXzPage() {
        return clickXzPage;
    }

    public void setClickXzPage(boolean clickXzPage) {
        this.clickXzPage = clickXzPage;
    }

    public Ringtone ringtone;

    public Ringtone getRingtone() {
        return ringtone;
    }

    public void setRingtone(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    /**
     * Four getters all return this one field, so a change through setUser is seen through each of
     * them.
     */
    public User user;

    public User getUser_2() {
        return user;
    }

    public User getLoginUser() {
        return user;
    }

    public User getCurrentUser() {
        return user;
    }

    public User getLocalUser() {
        return user;
    }

    /**
     * Only a non-null user has its login account stored; setting null clears the field but leaves
     * the last stored account in place.
     */
    public void setUser(User user) {
        this.user = user;
        if (user != null) {
            MmkvUtil.INSTANCE.put("login_account", user.getLoginAccount(), "GAppDanaAI");
        }
    }

    /**
     * Returns the stored email when it is non-empty. Otherwise it returns the first of login
     * account, user name and real name that passes the email check, and the empty email if none
     * does. Example: with an empty email, a phone number as login account and a valid email as
     * user name, the login account fails the check and the user name is returned.
     */
    public String getUserEmail() {
        String email = this.user.getEmail();
        if (email.isEmpty()) {
            if (StringUtils.isValidEmail(this.user.getLoginAccount())) {
                return this.user.getLoginAccount();
            }
            if (StringUtils.isValidEmail(this.user.getUserName())) {
                return this.user.getUserName();
            }
            if (StringUtils.isValidEmail(this.user.getRealName())) {
                return this.user.getRealName();
            }
        }
        return email;
    }

    /**
     * Starts at AI_ASSISTANT until a caller switches the scene.
     */
    public SceneType currScene = SceneType.AI_ASSISTANT;

    public SceneType getCurrScene() {
        return currScene;
    }

    public void setCurrScene(SceneType currScene) {
        this.currScene = currScene;
    }

    public String multiAsrLangId;

    public String getMultiAsrLangId() {
        return multiAsrLangId;
    }

    public void setMultiAsrLangId(String multiAsrLangId) {
        this.multiAsrLangId = multiAsrLangId;
    }


    public boolean skipAnswer = false;

    public boolean isSkipAnswer() {
        return skipAnswer;
    }

    public void setSkipAnswer(boolean skipAnswer) {
        this.skipAnswer = skipAnswer;
    }

    public boolean muted = false;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }


    public boolean awaken = false;

    public boolean isAwaken() {
        return awaken;
    }

    public void setAwaken(boolean awaken) {
        this.awaken = awaken;
    }

    /**
     * Builds a new map on each call, so callers may add or replace entries without affecting other
     * callers. Values that need a user or a device fall back to empty: no user gives an empty
     * X-Access-Token, and no latest Bluetooth device gives an empty Company-Id.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Access-Token", user != null ? user.getToken() : "");
        headerMap.put("Tenant-Id", "YOUR_TENANT_ID");
        // The cookie is read from the setCookie key in the bridge_file_cookie store and defaults
        // to empty.
        headerMap.put("Cookie", MmkvUtil.INSTANCE.get("setCookie", "", "bridge_file_cookie"));
        headerMap.put("accept-language", AppLanguageManager.INSTANCE.getAcceptLanguage());
        BLEGlobalManager bleGlobalManager = BLEGlobalManager.INSTANCE;
        headerMap.put("Company-Id", bleGlobalManager.getLatestDevice() != null ? bleGlobalManager.getLatestDevice().getCompanyId() : "");
        headerMap.put("AppName", "exampleapp");
        // These describe the phone itself, taken from android.os.Build.
        headerMap.put("System-Version", Build.VERSION.RELEASE);
        headerMap.put("Client-brand", Build.BRAND);
        headerMap.put("Client-Model", Build.MODEL);
        headerMap.put("Platform", "");
        return headerMap;
    }

    public String getAiWSShorthand() {
        return aiWSShorthand;
    }

    public void setAiWSShorthand(String aiWSShorthand) {
        this.aiWSShorthand = aiWSShorthand;
    }


    /**
     * Null until set; its getter has no default, unlike the host getters further down. asrHost and
     * wechatShareHost behave the same way.
     */
    public String aiWSShorthand;


    public String getAsrHost() {
        return asrHost;
    }

    public void setAsrHost(String asrHost) {
        this.asrHost = asrHost;
    }

    public String getWechatShareHost() {
        return wechatShareHost;
    }

    public void setWechatShareHost(String wechatShareHost) {
        this.wechatShareHost = wechatShareHost;
    }

    public String asrHost;
    public String wechatShareHost;

    public JSONObject getAsrParamsObject() {
        return asrParamsObject;
    }

    public void setAsrParamsObject(JSONObject asrParamsObject) {
        this.asrParamsObject = asrParamsObject;
    }

    public JSONObject asrParamsObject;

    public WechatShareCard getWechatShareCard() {
        return wechatShareCard;
    }

    public void setWechatShareCard(WechatShareCard wechatShareCard) {
        this.wechatShareCard = wechatShareCard;
    }


    public WechatShareCard wechatShareCard;

    public WechatShareApp getWechatShareApp() {
        return wechatShareApp;
    }

    public void setWechatShareApp(WechatShareApp wechatShareApp) {
        this.wechatShareApp = wechatShareApp;
    }

    public WechatShareApp wechatShareApp;

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String recordUrl;

    public boolean isNavVisible() {
        return navVisible;
    }

    public void setNavVisible(boolean navVisible) {
        this.navVisible = navVisible;
    }

    public String apiProxyDefault;

    public String getApiProxyDefault() {
        return apiProxyDefault;
    }

    public void setApiProxyDefault(String host) {
        this.apiProxyDefault = host;
    }

    public JSONObject getApiProxyObject() {
        return apiProxyObject;
    }

    public void setApiProxyObject(JSONObject host) {
        this.apiProxyObject = host;
    }


    public JSONObject apiProxyObject;

    public String getAiBaseUrl() {
        return aiBaseUrl;
    }

    public void setAiBaseUrl(String aiBaseUrl) {
        this.aiBaseUrl = aiBaseUrl;
    }

    public String aiBaseUrl;

    public ReqPair getBasicAuthPair() {
        return basicAuthPair;
    }

    public void setBasicAuthPair(ReqPair basicAuthPair) {
        this.basicAuthPair = basicAuthPair;
    }

    public ReqPair basicAuthPair;

    /**
     * Update-related state; downloadApkSize is normally read through getDownloadApkSize, which
     * raises it to a floor.
     */
    public String downloadUrlDomain;
    public String otaLocalVersion;
    public boolean lastVersion;
    public long downloadApkSize;

    /**
     * Starts true and is not changed anywhere in this class.
     */
    public boolean initialized = true;

    /**
     * 获取下载域名
     */
    public String getDownloadUrlDomain() {
        // TextUtils.isEmpty treats null and empty alike, so setting an empty domain makes the next
        // call store and return the default again.
        if (TextUtils.isEmpty(downloadUrlDomain)) {
            downloadUrlDomain = "https://downloads.example/gidc-app/";
        }
        return downloadUrlDomain;
    }

    /**
     * 设置下载域名
     */
    public void setDownloadUrlDomain(String domain) {
        this.downloadUrlDomain = domain;
    }

    public String mediaUrlDomain;

    /**
     * 获取媒体（引导视频）域名
     */
    public String getMediaUrlDomain() {
        // Same lazy default as getDownloadUrlDomain. There is no setter, so the field can only be
        // changed by direct assignment.
        if (TextUtils.isEmpty(mediaUrlDomain)) {
            mediaUrlDomain = "https://media.example/";
        }
        return mediaUrlDomain;
    }

    public String ttsHost;

    /** The speech-synthesis host (simultaneous translation's spoken translations). */
    public String getTtsHost() {
        // The default is cached in the field on the first empty read; a later direct assignment
        // replaces it.
        if (TextUtils.isEmpty(ttsHost)) {
            ttsHost = "https://gateway.example:9443";
        }
        return ttsHost;
    }

    public String assistantHost;

    /** The assistant's REST host (the playlist's songs by music_id). */
    public String getAssistantHost() {
        // Same store-on-first-empty-read pattern as getTtsHost.
        if (TextUtils.isEmpty(assistantHost)) {
            assistantHost = "https://gateway.assistant.example:9443";
        }
        return assistantHost;
    }

    /**
     * 获取当前app本地版本号
     */
    public String getOtaLocalVersion() {
        return this.otaLocalVersion;
    }

    /**
     * 设置当前app本地版本号
     */
    public void setOtaLocalVersion(String currentVersion) {
        this.otaLocalVersion = currentVersion;
    }

    /**
     * 是否是最新版本
     */
    public boolean isLastVersion() {
        return this.lastVersion;
    }

    /**
     * 设置是否是最新版本
     */
    public void setLastVersion(boolean lastVersion) {
        this.lastVersion = lastVersion;
    }

    /**
     * 获取apk大小
     */
    public long getDownloadApkSize() {
        // Acts as a floor of 50,000,000. A stored 30,000,000 becomes 50,000,000 and is written
        // back, while 80,000,000 is returned as is, and exactly 50,000,000 passes through
        // unchanged.
        if (downloadApkSize <= 50000000) {
            downloadApkSize = 50000000;
        }
        return downloadApkSize;
    }

    /**
     * 设置apk大小
     */
    public void setDownloadApkSize(long downloadApkSize) {
        this.downloadApkSize = downloadApkSize;
    }

    /**
     * 获取下载apk名字
     */
    public String getDownloadApkName(String newVersion) {
        // The version is inserted as given: "2.1.0" yields "Example-App-V2.1.0.apk", and a null
        // version yields the text "null" in the name.
        return "Example-App-V" + newVersion + ".apk";
    }

    /**
     * 离线文件包存放路径
     */
    public String getOfflinePackagePath() {
        // Both offline paths sit under the app's private files directory and end in a slash, so
        // callers can append a file or directory name directly.
        return getFilesDir().getPath() + "/zips/";
    }

    /**
     * 离线静态包声明的H5页面路径
     */
    public String getOfflinePagePath() {
        return getFilesDir().getPath() + "/module/";
    }

    public String xzWsUrl;


    public String getXzWsUrl() {
        // Unlike the host getters above, the default is returned without being stored, so xzWsUrl
        // stays empty until setXzWsUrl is called.
        if (StringUtils.isEmpty(xzWsUrl)) return "wss://gateway.example:9443/xiaozhi/v1";
        return xzWsUrl;
    }

    public void setXzWsUrl(String xzWsUrl) {
        this.xzWsUrl = xzWsUrl;
    }

    public boolean isVisitor() {
        // False when no user is set, so a missing user is never treated as a visitor.
        return getUser_2() != null && getUser_2().isVisitor();
    }

    /**
     * A single shared instance that getLanguageListData refills in place.
     */
    public ArrayList<LanguageBean> languageList = new ArrayList<>();

    /**
     * Clears and rebuilds the same list on each call and returns that instance, so a list returned
     * earlier changes too. The 19 entries start with the system-default entry, whose code is
     * "system" and whose second field is empty. All their codes, "system" included and in this
     * order, become the manager's supported list.
     */
    public ArrayList<LanguageBean> getLanguageListData(Context context) {
        languageList.clear();
        AppLanguageManager.INSTANCE.initLanguageCodeMapData();
        languageList.add(new LanguageBean(context.getString(R.string.sys_language), (""), "system"));
        languageList.add(new LanguageBean("简体中文", context.getString(R.string.Simplified_Chinese), "zh-CN"));
        languageList.add(new LanguageBean("繁体中文", context.getString(R.string.Traditional_Chinese), "zh-TW"));
        languageList.add(new LanguageBean("English", context.getString(R.string.en), "en-US"));
        languageList.add(new LanguageBean("Español", context.getString(R.string.es), "es-ES"));
        languageList.add(new LanguageBean("Português", context.getString(R.string.pt), "pt-PT"));
        languageList.add(new LanguageBean("بالعربية", context.getString(R.string.ar_1), "ar-SA"));
        languageList.add(new LanguageBean("Deutsch", context.getString(R.string.de), "de-DE"));
        languageList.add(new LanguageBean("Français", context.getString(R.string.fr), "fr-FR"));
        languageList.add(new LanguageBean("Italiano", context.getString(R.string.it), "it-IT"));
        languageList.add(new LanguageBean("日本語", context.getString(R.string.ja), "ja-JP"));
        languageList.add(new LanguageBean("한국어", context.getString(R.string.ko), "ko-KR"));
        languageList.add(new LanguageBean("Русский язык", context.getString(R.string.ru), "ru-RU"));
        languageList.add(new LanguageBean("Tiếng Việt", context.getString(R.string.vi), "vi-VN"));
        languageList.add(new LanguageBean("हिंदी", context.getString(R.string.hi_1), "hi-IN"));
        languageList.add(new LanguageBean("ภาษาไทย", context.getString(R.string.th_1), "th-TH"));
        languageList.add(new LanguageBean("فارسی", context.getString(R.string.fa_1), "fa-IR"));
        languageList.add(new LanguageBean("Türkçe", context.getString(R.string.tr), "tr-TR"));
        languageList.add(new LanguageBean("Bahasa Indonesia", context.getString(R.string.id), "id-ID"));
        ArrayList<String> supportList = new ArrayList<>();
        for (LanguageBean langBean : languageList) {
            supportList.add(langBean.getLanguageCode());
        }
        AppLanguageManager.INSTANCE.setSupportLanguageList(supportList);
        return languageList;
    }

    /**
     * Returns the raw value stored under urlsKey, or empty when none was saved.
     */
    public String getLocalUrls() {
        return MmkvUtil.INSTANCE.get("urlsKey", "", "GAppDanaAI");
    }

    @Override
    public Resources getResources() {
        // Each call copies the current configuration, applies the app's chosen locale and returns
        // resources from a new configuration context, so strings follow the in-app language rather
        // than the system one.
        Resources resources = super.getResources();
        android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
        configuration.setLocale(AppLanguageManager.INSTANCE.getAppLanguageLocale());
        Context context = createConfigurationContext(configuration);
        return context.getResources();
    }

    public PrivacyService getPrivacyService() {
        return privacyService;
    }

    public void setPrivacyService(PrivacyService privacyService) {
        this.privacyService = privacyService;
    }

    public PrivacyService privacyService;
}
