/*
 * Plays one video, passed as the "videoPath" intent extra, in a NiceVideoPlayer driven by a
 * NormalVideoPlayerController. initView checks the path before playback: an empty path, or a local
 * path whose file is missing, is shown by the controller as an error instead of being played. The
 * lifecycle methods hand pause, resume, release and back handling to NiceVideoPlayerManager.
 * onPause also stores the playback position for the path through NiceUtil.
 */
package com.zalrelin.tv.ui.download;

import android.content.res.Configuration;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.video.controller.NormalVideoPlayerController;
import com.yb.videoplayer.NicePlayerListener;
import com.yb.videoplayer.NiceUtil;
import com.yb.videoplayer.NiceVideoPlayer;
import com.yb.videoplayer.NiceVideoPlayerManager;

import java.io.File;

public class NormalVideoPlayActivity extends BaseActivity {
    @BindView(R.id.ijk_video)
    NiceVideoPlayer ijk_video;
    String videoPath;

    @Override
    protected void initView() throws SQLException {
        videoPath = getIntent().getStringExtra("videoPath");
        NormalVideoPlayerController controller = new NormalVideoPlayerController(this);
        ijk_video.setController(controller);
        // Reacts to the controller's play-state clicks: state 1 starts the player when a path
        // exists, state 4 closes the activity, and other states are ignored.
        ijk_video.addListener(new NicePlayerListener() {

            @Override
            public void onPlayStateClick(int playState) {
                switch (playState) {
                    case 1:
                        if(videoPath!=null) {
                            ijk_video.start();
                        }
                        break;
                    case 4:
                        finish();
                        break;
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
            }
        });
        String errorMessage = "";
        if (TextUtils.isEmpty(videoPath)) {
            errorMessage = "文件不存在，请重新下载";
        }
        // A path containing "http" anywhere is treated as remote and isn't checked on disk. For
        // example, a missing "/sdcard/a.mp4" produces the error, while an https URL goes straight
        // to the player.
        if (!TextUtils.isEmpty(videoPath) && videoPath.indexOf("http") < 0) {
            File file = new File(videoPath);
            if (file.exists() == false) {
                errorMessage = "文件不存在，请重新下载";
            }
        }

        // With no error the path is set and playback starts here; otherwise the controller shows
        // the message.
        if (TextUtils.isEmpty(errorMessage)) {
            ijk_video.setUrl(videoPath);
            ijk_video.start();
        } else {
            controller.setPlayError(errorMessage);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Returning to portrait hides the action bar and navigation again; landscape only
            // logs.
            case Configuration.ORIENTATION_PORTRAIT://切换为竖屏
                Log.w("onConfigurationChanged", "onConfigurationChanged：切换为竖屏");
                NiceUtil.hideActionBar(this);
                NiceUtil.hideNavigation(this);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://切换为横屏
                Log.w("onConfigurationChanged", "onConfigurationChanged：切换为横屏");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_video_play;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finished video is saved at position 0 so that the next open starts from the beginning;
        // otherwise the current position is saved under the same path key.
        if(ijk_video.isCompleted()){
            NiceUtil.savePlayPosition(this, videoPath, 0);
        }else {
            NiceUtil.savePlayPosition(this, videoPath,ijk_video.getCurrentPosition());
        }
        NiceVideoPlayerManager.instance().pauseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the player manager handles back itself, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held by the manager when the activity is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
