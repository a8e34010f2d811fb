/*
 * Checks the profile screen opened from the side menu: what its rows show, and that nickname, sex,
 * birthday and avatar changes reach the stub backend and show again in the list. openProfile
 * creates and logs in amy, and each test confirms a save by reading amy's record on the backend.
 * Rows are addressed by list position, and tapRow scrolls before it taps, because a RecyclerView
 * only has view holders for rows that are laid out. Dialog-driven edits wait for the fragment's
 * dialog field before clicking inside its window.
 */
package com.meltelor.danaai.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.cominfo.AccountInfoActivity;
import com.meltelor.danaai.module.cominfo.EditNickNameActivity;
import com.meltelor.danaai.module.cominfo.PersonalInfoFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.backend.BackendServer;

/** The profile, from the account row of the side menu. */
public class ProfileTest extends AppTest {

    /**
     * Amy's record on the backend, set by openProfile; tests read realName and profile from it to
     * confirm what the server stored.
     */
    private BackendServer.Account amy;

    private AccountInfoActivity openProfile() {
        amy = backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        MainActivity main = launch(MainActivity.class);
        // Opening without animation leaves the drawer open at once, so its contents can be
        // searched right away.
        main.drawerLayout.openDrawer(main.sideMenuContainer, false);
        waitFor("the side menu", () -> texts(main.sideMenuContainer).contains("amy"));
        click(main.findViewById(R.id.account_layout));
        // The cast fails if tapping the account row opened any screen other than the profile.
        AccountInfoActivity info = (AccountInfoActivity) next(main);
        // The fragment and its adapter are set after the activity is created; rowText and tapRow
        // would throw on null before that.
        waitFor("the profile rows", () -> info.personalInfoFragment != null && info.personalInfoFragment.adapter != null);
        return info;
    }

    /** The text a row of the profile list shows (avatar, nickname, phone, mail, sex, birthday). */
    private static String rowText(AccountInfoActivity info, int row) {
        // getDatas is the adapter's backing list, so index and list position agree.
        return info.personalInfoFragment.adapter.getDatas().get(row).getText();
    }

    /** Scrolls the profile list to the row and taps it. */
    private void tapRow(AccountInfoActivity info, int row) {
        RecyclerView list = info.personalInfoFragment.recyclerView;
        // scrollToPosition only asks for the scroll; the holder exists after the next layout, so
        // it is polled, and the array lets the lambda hand it out.
        list.scrollToPosition(row);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor("row " + row, () -> (holder[0] = list.findViewHolderForAdapterPosition(row)) != null);
        click(holder[0].itemView);
    }

    @Test
    public void profileShowsTheAccount() {
        AccountInfoActivity info = openProfile();
        // Only the mail is waited for; once it shows, the other rows are checked directly.
        waitFor("the mail in the profile", () -> "amy@mail.example".equals(rowText(info, 3)));
        assertEquals("amy", rowText(info, 1));
        // The phone is shown masked: "13800000001" keeps its first three and last four digits as
        // "138****0001".
        assertEquals("138****0001", rowText(info, 2));
    }

    @Test
    public void nicknameIsSavedAndShown() {
        AccountInfoActivity info = openProfile();
        tapRow(info, 1);
        EditNickNameActivity nick = (EditNickNameActivity) next(info);
        type(nick, R.id.et_edit_nick_name, "Amy Lee");
        click(nick.findViewById(R.id.ll_save_nick_name));
        waitFor("the saved nickname " + toastTexts(), () -> "Amy Lee".equals(amy.realName));
        waitFor("the nickname page to close", nick::isFinishing);
        waitFor("the nickname in the profile", () -> "Amy Lee".equals(rowText(info, 1)));
        // The app's in-memory user must carry the new nickname too, not just the server and the
        // list.
        assertEquals("Amy Lee", GApp.getIns().getUser_2().getRealName());
    }

    @Test
    public void sexAndBirthdayAreSaved() {
        AccountInfoActivity info = openProfile();
        PersonalInfoFragment fragment = info.personalInfoFragment;
        tapRow(info, 4);
        // The dialog fragment's getDialog is non-null only once it has been shown, so clicks
        // before that would find no window.
        waitFor("the sex choices", () -> fragment.sexDialog != null && fragment.sexDialog.getDialog() != null);
        pause();
        clickText(fragment.sexDialog.getDialog().getWindow().getDecorView(), info.getString(R.string.female));
        // Choosing female is stored on the server as the string "2".
        waitFor("the saved sex " + toastTexts(), () -> amy.profile.has("sex") && "2".equals(amy.profile.get("sex").getAsString()));
        waitFor("the sex in the profile", () -> info.getString(R.string.female).equals(rowText(info, 4)));

        tapRow(info, 5);
        // The birthday dialog's year, month and day pickers are set directly; ensure then saves
        // them zero-padded, so 1990, 5, 17 becomes "1990-05-17".
        View dialog = fragment.birthdayDialog.getWindow().getDecorView();
        ((NumberPicker) dialog.findViewById(R.id.wv_year)).setValue(1990);
        ((NumberPicker) dialog.findViewById(R.id.wv_month)).setValue(5);
        ((NumberPicker) dialog.findViewById(R.id.wv_day)).setValue(17);
        dialog.findViewById(R.id.tv_ensure).performClick();
        waitFor("the saved birthday " + toastTexts(), () -> amy.profile.has("birthday") && "1990-05-17".equals(amy.profile.get("birthday").getAsString()));
        waitFor("the birthday in the profile", () -> "1990-05-17".equals(rowText(info, 5)));
    }

    @Test
    public void sexChoicesCloseWhenTheScreenIsRebuiltAndOpenAgain() {
        AccountInfoActivity info = openProfile();
        tapRow(info, 4);
        waitFor("the sex choices", () -> info.personalInfoFragment.sexDialog != null && info.personalInfoFragment.sexDialog.getDialog() != null);
        // The screen's controller is looked up among the launched screens so the same instance can
        // be recreated; recreate builds a new activity, which get returns.
        ActivityController<?> screen = screens.stream().filter(s -> s.get() == info).findFirst().get();
        AccountInfoActivity rebuilt = (AccountInfoActivity) screen.recreate().get();
        // Rebuilt means the new fragment and adapter exist, and no fragment tagged with the sex
        // dialog's title has been restored.
        waitFor("the rebuilt profile without the sex choices", () -> rebuilt.personalInfoFragment != null && rebuilt.personalInfoFragment.adapter != null
                && rebuilt.getSupportFragmentManager().findFragmentByTag(rebuilt.getString(R.string.select_sex)) == null);
        // No bottom sheet may remain on screen either, after the rebuild.
        assertNull(shownDialog(BottomSheetDialog.class));

        tapRow(rebuilt, 4);
        PersonalInfoFragment fragment = rebuilt.personalInfoFragment;
        waitFor("the sex choices again", () -> fragment.sexDialog != null && fragment.sexDialog.getDialog() != null);
        // The choices must open again on the rebuilt instance and list female.
        assertTrue(texts(fragment.sexDialog.getDialog().getWindow().getDecorView()).contains(rebuilt.getString(R.string.female)));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws IOException {
        AccountInfoActivity info = openProfile();
        PersonalInfoFragment fragment = info.personalInfoFragment;
        // A small picture file in the cache dir, later handed back as the gallery's answer.
        File picture = new File(info.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        tapRow(info, 0);
        waitFor("the photo choices", () -> fragment.avatarDialog != null && fragment.avatarDialog.getDialog() != null);
        pause();
        clickText(fragment.avatarDialog.getDialog().getWindow().getDecorView(), info.getString(R.string.from_gallery));
        ShadowActivity shadow = Shadows.shadowOf(info);
        // The gallery request is caught and answered with RESULT_OK and the file's URI, as a
        // gallery app would.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // A started request is kept only when it is the crop; the lambda keeps it in the array.
        waitFor("the crop", () -> (crop[0] = shadow.getNextStartedActivityForResult()) != null && "com.android.camera.action.CROP".equals(crop[0].intent.getAction()));
        // The crop's output is written to the fragment's upload path with bytes unlike the
        // original, so the upload check can tell which file was sent.
        try (FileOutputStream out = new FileOutputStream(fragment.uploadFilePath)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9});
        }
        // The crop answers with an empty intent, so the fragment must take the picture from
        // uploadFilePath.
        shadow.receiveResult(crop[0].intent, Activity.RESULT_OK, new Intent());
        waitFor("the saved avatar " + toastTexts() + backend.calls, () -> amy.profile.has("avatar"));
        String avatar = amy.profile.get("avatar").getAsString();
        // The backend serves uploads under "/files/", so the stored avatar must point there.
        assertTrue(avatar, avatar.startsWith(backend.baseUrl() + "/files/"));
        try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
            // Reading the URL back proves the cropped bytes, not the album picture, were uploaded.
            assertArrayEquals("the cropped picture is uploaded", new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9}, in.readAllBytes());
        }
        // Row 0 is the avatar row, and it must show the new URL.
        waitFor("the avatar in the profile", () -> avatar.equals(info.personalInfoFragment.adapter.getDatas().get(0).getPhotoUrl()));
    }
}
