/*
 * Covers the main screen for a logged-in user. openMain adds an account, logs in, launches main
 * and opens the side menu. Each test then taps a side-menu entry or a settings row, or launches a
 * settings screen directly. It checks the intent that follows, the value stored in MMKV or Room,
 * or the resulting UI. Settings rows are picked through the settings fragment's click handler,
 * after the static tap guard has been reset.
 */
package com.meltelor.danaai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ClickGuard;
import app.dialog.UpdateDialog;
import app.theme.SkinManager;
import app.theme.SkinType;
import app.util4.MmkvUtil;

import com.alritro.repository.util.AppLanguageManager;
import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.meltelor.danaai.WebViewClientActivity;
import com.meltelor.danaai.module.about.AboutActivity;
import com.meltelor.danaai.module.language.LanguageActivity;
import com.meltelor.danaai.module.main.ai.SettingFragment;
import com.meltelor.danaai.module.main.ai.TwsFragment;
import com.meltelor.danaai.module.main.awaken.VoiceAwakenActivity;
import com.meltelor.danaai.module.main.privacy.PrivacyAndServiceActivity;
import com.meltelor.danaai.module.skin.SwitchSkinActivity;
import com.meltelor.danaai.module.test.TestSetUrlActivity;
import com.meltelor.danaai.request.local.db.AppConfig;
import com.meltelor.danaai.request.local.db.AppDatabase;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Test;

import setting.SettingItem;
import org.robolectric.Shadows;

/** The main screen, its side menu and the settings screens, for a logged-in user. */
public class MainScreenTest extends AppTest {

    private MainActivity openMain() {
        // The account's name, amy, is what the side menu must later show.
        backend.addAccount("amy", "secret1", "13800000001", "amy@mail.example");
        grantPrivacy();
        // The login goes through the shared helper instead of the screens, and main is launched
        // directly after it.
        logIn("amy", "secret1");
        MainActivity main = launch(MainActivity.class);
        // The drawer opens without animation. The wait ends once the menu shows both the user's
        // name and Clear cache, so its content is in place.
        main.drawerLayout.openDrawer(main.sideMenuContainer, false);
        waitFor("the side menu with the user", () -> texts(main.sideMenuContainer).contains("amy") && texts(main.sideMenuContainer).contains("Clear cache"));
        return main;
    }

    /** The settings rows' tap guard keeps the last tap's clock time in a static field, while each test starts the clock anew. */
    private static void resetClickGuard() {
        try {
            // The field is looked up by name, so renaming it in ClickGuard makes this throw and
            // fail the test here.
            java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the settings tab of the main screen and picks one of its system rows (below a small screen's fold: picked as its tap does). */
    private Activity openSettingsRow(MainActivity main, String row) {
        // The drawer is closed without animation so it does not cover the bottom tabs.
        main.drawerLayout.closeDrawer(main.sideMenuContainer, false);
        View tab = main.findViewById(R.id.ll_bottom_tab).findViewWithTag("TAb_setting");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        click(tab);
        SettingFragment[] settings = new SettingFragment[1];
        // Polled until the fragment, found under its class name as tag, exists, is visible and has
        // built its system adapter.
        waitFor("the settings tab", () -> (settings[0] = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getName())) != null
                && settings[0].isVisible() && settings[0].getSystemAdapter() != null);
        List<SettingItem> rows = settings[0].getSystemAdapter().getDatas();
        // Rows are matched by name, and the handler is called with the row's index and item just
        // as a tap would. The activity that starts is returned.
        for (int i = 0; i < rows.size(); i++) {
            if (row.equals(rows.get(i).getName())) {
                resetClickGuard();
                settings[0].onSystemItemClick(settings[0].getView(), i, rows.get(i));
                return next(main);
            }
        }
        throw new AssertionError("no " + row + " in the settings tab");
    }

    @Test
    public void mainScreenShowsTheUserAndTheSideMenu() {
        MainActivity main = openMain();
        assertTrue(texts(main.sideMenuContainer).toString(), texts(main.sideMenuContainer).contains("Account security"));
        assertTrue(texts(main.sideMenuContainer).contains("Clear cache"));
    }

    @Test
    public void backPressIsToldToTheHomePage() throws Exception {
        // The back press must be passed to the home page's WebView as a script, not close the
        // screen.
        MainActivity main = openMain();
        main.drawerLayout.closeDrawer(main.sideMenuContainer, false);
        TwsFragment[] home = new TwsFragment[1];
        // The wait lasts until the home fragment exists and its WebView has been created.
        waitFor("the home page", () -> (home[0] = (TwsFragment) main.getSupportFragmentManager().findFragmentByTag(TwsFragment.class.getName())) != null
                && home[0].webView != null);
        main.getOnBackPressedDispatcher().onBackPressed();
        String script = Shadows.shadowOf(home[0].webView).getLastEvaluatedJavascript();
        // The script must contain the JSON {"handlerName":"back"} as a quoted string.
        // String.valueOf turns a missing script into "null", so the assert fails instead of
        // throwing.
        assertTrue("the page's last message: " + script, String.valueOf(script).contains(JSONObject.quote(new JSONObject().put("handlerName", "back").toString())));
    }

    @Test
    public void clearCacheKeepsTheUrlsAndRestartsMain() {
        MainActivity main = openMain();
        // The saved URLs are read before clearing, and voiceOptions is set to x so the test can
        // see it emptied.
        String urls = MmkvUtil.INSTANCE.get("urlsKey", "", "GAppDanaAI");
        MmkvUtil.INSTANCE.put("voiceOptions", "x", "bridge_file_key");
        clickText(main.sideMenuContainer, "Clear cache");
        // Clearing must restart main, show the clearing_done toast, empty voiceOptions and leave
        // the URLs as they were.
        Intent restart = nextIntent(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(toastTexts().contains(main.getString(R.string.clearing_done)));
        assertEquals("", MmkvUtil.INSTANCE.get("voiceOptions", "", "bridge_file_key"));
        assertEquals(urls, MmkvUtil.INSTANCE.get("urlsKey", "", "GAppDanaAI"));
    }

    @Test
    public void privacyPageOpensTheAgreementFromTheUrlSetting() {
        MainActivity main = openMain();
        clickText(main.sideMenuContainer, "Privacy and service");
        Activity privacy = next(main);
        assertTrue(privacy instanceof PrivacyAndServiceActivity);
        privacy.findViewById(R.id.rl_user_agreement).performClick();
        Intent web = nextIntent(privacy);
        assertEquals(WebViewClientActivity.class.getName(), web.getComponent().getClassName());
        // The agreement's address must be the backend's base URL plus /agreement/service.html,
        // passed in the obj extra.
        assertEquals(backend.baseUrl() + "/agreement/service.html", web.getStringExtra("obj"));
    }

    @Test
    public void aboutInTheSideMenuOpensTheContactPage() {
        MainActivity main = openMain();
        clickText(main.sideMenuContainer, main.getString(R.string.kj_setting_menu_about));
        Intent bridge = nextIntent(main);
        assertEquals(Bridge2Activity.class.getName(), bridge.getComponent().getClassName());
        // About in the side menu must open Bridge2Activity with call-us in obj.
        assertEquals("call-us", bridge.getStringExtra("obj"));
    }

    @Test
    public void aboutChecksTheVersionAndOffersTheUpdate() {
        openMain();
        // A package 9.9.9 with the note Faster answers is published before the About screen
        // launches.
        backend.publishPackage("9.9.9", false, "Faster answers", new byte[]{1, 2, 3});
        AboutActivity about = launch(AboutActivity.class);
        // The version row is found by its text, version_update filled with 3.3.0. Tapping it must
        // bring up the update dialog with the release note.
        clickText(about.getWindow().getDecorView(), about.getString(R.string.version_update, "3.3.0"));
        waitFor("the update dialog", () -> shownDialog(UpdateDialog.class) != null);
        assertTrue(texts(shownDialog(UpdateDialog.class).getWindow().getDecorView()).contains("Faster answers"));
    }

    @Test
    public void switchLanguageSavesItAndRestartsMain() {
        MainActivity main = openMain();
        // The row's name is the localised language label followed by " (Language)".
        LanguageActivity language = (LanguageActivity) openSettingsRow(main, main.getString(R.string.setting_language) + " (Language)");
        RecyclerView list = language.findViewById(R.id.rlvLanguage);
        waitFor("the language list", () -> list.getChildCount() > 2);
        // The third row, at index 2, is picked, and its code is read from the activity's list at
        // the same index. The test therefore does not depend on which language comes third.
        list.getChildAt(2).performClick();
        String code = language.getLanguageList().get(2).getLanguageCode();
        language.findViewById(R.id.tvRight).performClick();
        Intent restart = nextIntent(language);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(code, AppLanguageManager.INSTANCE.getAppLanguage());
    }

    @Test
    public void switchSkinSavesItAndScreensTakeItsColours() {
        MainActivity main = openMain();
        SwitchSkinActivity skin = (SwitchSkinActivity) openSettingsRow(main, main.getString(R.string.style_setting));
        click(skin.findViewById(R.id.rlDark));
        click(skin.findViewById(R.id.tvSave));
        // The test waits for the skin page to finish before reading the stored skin.
        waitFor("the skin page to close", skin::isFinishing);
        assertEquals(SkinType.DARK, SkinManager.INSTANCE.getCurrentSkin());
        VoiceAwakenActivity next = launch(VoiceAwakenActivity.class);
        // The expected colour is the skin_dark_ resource named after SkinManager's page-background
        // colour name. The new screen's root background must be exactly that colour.
        int dark = next.getColor(next.getResources().getIdentifier("skin_dark_" + SkinManager.INSTANCE.getBgPageColorName(), "color", next.getPackageName()));
        assertEquals(dark, ((android.graphics.drawable.ColorDrawable) next.findViewById(R.id.llRoot).getBackground()).getColor());
    }

    @Test
    public void voiceWakeUpSwitchIsStoredInTheAppConfig() {
        openMain();
        VoiceAwakenActivity awaken = launch(VoiceAwakenActivity.class);
        awaken.findViewById(R.id.btn_switch).performClick();
        // The wake-up state is stored under the current user's id.
        String uid = GApp.getIns().getUser_2().getUserId();
        waitFor("the stored wake-up state", () -> {
            try {
                // The switch's state is written off the main thread, so the config is polled. The
                // DAO's suspend read runs through runBlocking, and the lambda passes the
                // continuation on.
                AppConfig config = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AppDatabase.Companion.getDatabase().appConfigDao().getAppConfigAsync(uid, c));
                return config != null && config.getAwakenState();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void debugUrlPageSavesTheUrlAndOpensIt() {
        openMain();
        TestSetUrlActivity test = launch(TestSetUrlActivity.class);
        ((EditText) test.findViewById(R.id.tv_url)).setText(backend.baseUrl() + "/h5/index.html");
        test.findViewById(R.id.btn_debug).performClick();
        // The debug button must open Bridge2Activity with debugLocal in obj and the URL in obj_j.
        // It must also store the URL under TestJsBridgeAddress.
        Intent bridge = nextIntent(test);
        assertEquals(Bridge2Activity.class.getName(), bridge.getComponent().getClassName());
        assertEquals("debugLocal", bridge.getStringExtra("obj"));
        assertEquals(backend.baseUrl() + "/h5/index.html", bridge.getStringExtra("obj_j"));
        assertEquals(backend.baseUrl() + "/h5/index.html", MmkvUtil.INSTANCE.get("TestJsBridgeAddress", "", "bridge_file_key"));
    }
}
