/*
 * Plays a video on a SurfaceView, following the surface's lifecycle. init registers the activity
 * as the holder's callback. surfaceCreated builds a MediaPlayer bound to that surface and prepares
 * it asynchronously, and surfaceDestroyed releases it. The mediaPlayer field links these callbacks
 * and is null whenever no surface-backed player exists.
 */
package com.jalnono.citizencardapp.nfc;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 视频播放：plays the video the starting Intent's data names (e.g. the NFC charge guide video) in the
 * SurfaceView, from the moment the surface exists; the player is released with the surface.
 */
public class VideoPlayActivity extends BaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.sfv_show)
    SurfaceView videoView;

    private MediaPlayer mediaPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void init() {
        toolBar.setTitle("视频播放");
        toolBar.setBackImage();
        toolBar.back(this);
        // Registering the callback here is what starts everything; without it surfaceCreated never
        // runs and nothing is played.
        videoView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Uri uri = getIntent().getData();
        // With no Intent data no player is created, so mediaPlayer stays null and surfaceDestroyed
        // has nothing to release.
        if (uri == null) {
            showToast("视频地址为空");
            return;
        }
        mediaPlayer = new MediaPlayer();
        // The display is attached before preparing so that decoded frames go to this surface.
        mediaPlayer.setDisplay(holder);
        // prepareAsync returns at once, so start is called from this listener only when
        // preparation has finished.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showToast("视频播放失败");
            return true;
        });
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showToast("视频播放失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check covers a surface destroyed without a player; clearing the field after
        // release keeps a later callback from touching a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
