/*
 * Plays one video from a URL passed in the launching intent, under a title bar that shows the game
 * name and whose button closes the screen. startAction packs the URL and name as extras, and
 * initView reads them, attaches playback controls and starts playback at once. onPause saves the
 * position and pauses. onResume seeks back and restarts only when a saved position is above zero.
 * onDestroy stops playback.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

/**
 * 游戏视频播放
 */
public class VideoActivity extends BaseActivity {
    /**
     * Bound in initView and then used by the pause, resume and destroy handlers below.
     */
    VideoView videoView;
    /**
     * 暂停时记下的播放进度（毫秒），回到界面时从这里继续
     */
    int playPosition = 0;

    /**
     * position 是视频在游戏截图条中的位置（GameDetailActivity 只在第 0 项打开视频），播放不需要它
     */
    public static void startAction(Context context, String videoUrl, int position, String gameName) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video;
    }

    @Override
    public void initView() {
        showTitle(getIntent().getStringExtra("gameName"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        videoView = (VideoView) findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Returning true marks the error as handled, so only the toast appears and VideoView's own
        // error dialog and completion callback are skipped.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showShortToast("视频播放失败");
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pausing so it holds where playback stopped; a value of 0 makes onResume skip
        // restarting.
        playPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume playPosition is still 0, so this branch is skipped and the start()
        // from initView does the playing.
        if (playPosition > 0) {
            videoView.seekTo(playPosition);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the media player before the base class tears the activity down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
