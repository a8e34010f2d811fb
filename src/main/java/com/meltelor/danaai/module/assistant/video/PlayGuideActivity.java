/*
 * Full-screen player for a promotional video. The video is chosen by the app's language, with a
 * Chinese file when the Chinese configuration is active and an English one in every other case,
 * and is streamed with ExoPlayer from the app's media domain. initViews has to run before
 * initViewData, because the player is attached to the PlayerView that initViews looks up. The
 * close button finishes the activity, and the lifecycle methods pause, resume and release the same
 * player instance.
 */
package com.meltelor.danaai.module.assistant.video;

import android.os.Bundle;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.AppLanguageManager;

import listener.OnNoDoubleClickListener;

public class PlayGuideActivity extends BaseActivity {

    public PlayerView playerView;
    public Player player;

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers the time before initViewData creates the player and the time after
        // onDestroy has released it and set it to null.
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onStop() {
        if (player != null) {
            player.pause();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        player.release();
        // Clearing the reference after release keeps onStart and onStop from using a released
        // player.
        player = null;
        super.onDestroy();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_play_guide);
    }

    @Override
    public void initViewData(Bundle bundle) {
        String url;
        if (AppLanguageManager.INSTANCE.isChineseConfig()) {
            // The path has no leading slash, so the media domain must end with "/" for the URL to
            // be valid.
            url = GApp.getIns().getMediaUrlDomain() + "assets/Assistant_Promotion_Video_Chinese.mp4";
        } else {
            url = GApp.getIns().getMediaUrlDomain() + "assets/Assistant_Promotion_Video_English.mp4";
        }
        // The instance is stored as the Player interface; only Player methods are called on it
        // after this point.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(url);
        player.setMediaItem(mediaItem);
        player.prepare();
        // Playback starts immediately, is paused in onStop and resumed in onStart. onDestroy
        // releases it.
        player.play();
    }

    @Override
    public void initListeners() {
        // Closing only finishes the activity; the player is released afterwards in onDestroy.
        findViewById(R.id.close_btn).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        playerView = findViewById(R.id.player_view);
    }
}
