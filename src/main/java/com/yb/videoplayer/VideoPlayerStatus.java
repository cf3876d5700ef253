/*
 * Groups the integer constants shared by players and controllers: player engine kinds, display
 * modes, playback states and click actions. Each nested class is only a namespace. Values are
 * compared with == rather than used as enums, so every value within one group must stay distinct.
 */
package com.yb.videoplayer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器状态
 */

public class VideoPlayerStatus {
    public static class Type {
        public static final int TYPE_IJK = 0x006f;
        public static final int TYPE_NATIVE = 0x00DE;
        public static final int TYPE_YOUTUBE = 0x014D;
    }

    /**
     * 视频控制器状态
     */
    public static class Mode {
        public static final int MODE_NORMAL = 10; // 普通模式
        public static final int MODE_FULL_SCREEN = 11; // 全屏模式
        public static final int MODE_TINY_WINDOW = 12; // 小窗口模式
    }

    /**
     * 播放器状态
     */
    public static class Player {
        /**
         * States run from ERROR at -1 through IDLE at 0 up to COMPLETED at 7. The YouTube player
         * returns to IDLE on release. Its restart() acts only from PAUSED, BUFFERING_PAUSED,
         * COMPLETED or ERROR.
         */
        public static final int STATE_ERROR = -1; // 播放错误
        public static final int STATE_IDLE = 0; // 播放未开始
        public static final int STATE_PREPARING = 1; // 播放准备中
        public static final int STATE_PREPARED = 2; // 播放准备就绪
        public static final int STATE_PLAYING = 3; // 正在播放
        public static final int STATE_PAUSED = 4; // 暂停播放
        public static final int STATE_BUFFERING_PLAYING = 5; // 正在缓冲(播放器正在播放时，缓冲区数据不足，进行缓冲，缓冲区数据足够后恢复播放)
        public static final int STATE_BUFFERING_PAUSED = 6; // 正在缓冲(播放器正在播放时，缓冲区数据不足，进行缓冲，此时暂停播放器，继续缓冲，缓冲区数据足够后恢复暂停)
        public static final int STATE_COMPLETED = 7; // 播放完成
    }

    public static class Click {

        @IntDef({TYPE_AD, TYPE_BACK, TYPE_MORE, TYPE_PAUSE, TYPE_RESUME, TYPE_SET_CLARITY, TYPE_SHARE, TYPE_SHOW_TV, TYPE_SKIP, TYPE_START})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_START = 0x0001;
        public static final int TYPE_PAUSE = 0x0002;
        public static final int TYPE_RESUME = 0x0003;
        public static final int TYPE_BACK = 0x0004;
        public static final int TYPE_AD = 0x0005;
        public static final int TYPE_SKIP = 0x0006;
        public static final int TYPE_SHARE = 0x0007;
        public static final int TYPE_MORE = 0x0008;
        public static final int TYPE_SHOW_TV = 0x0009;
        public static final int TYPE_SET_CLARITY = 0x000A;
    }
}
