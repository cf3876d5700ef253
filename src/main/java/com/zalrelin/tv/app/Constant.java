/*
 * Holds app-wide constants: a beta header value that the app may change at run time, since it is
 * not final; the folder for cached long images; and small groups of int codes. The groups cover
 * membership type, the fixed modules of a channel page and the binder chosen for a row.
 */
package com.zalrelin.tv.app;

/**
 * 应用常量
 */
public class Constant {

    /**
     * Value of the beta header sent with every request: "0", or "1" once YbApplication finds the
     * "Beta" channel.
     */
    public static String DEFAULT_KEY_HTTP_HEADER_APP_BETA_TYPE = "0";

    /** 长图片缓存文件夹（外部存储下） */
    public static final String imgCacheDir = "fantasy/cache";

    /** 会员类型，由服务端 vipInfo 的 type 决定 */
    public static class VipType {
        /**
         * 0 is also the value of an int field that was never set, so a type that was left out
         * reads as none.
         */
        public static final int TYPE_NONE = 0;
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_PERPETUAL = 2;
    }

    /** Fixed video list modules of a channel page; the server's own modules have positive ids. */
    public static class VideoList {
        /**
         * Negative ids keep these fixed modules apart from the positive ids the server gives.
         * PlayList reuses -1, -2 and -3 with its own meanings, so a value alone does not say which
         * group it belongs to.
         */
        public static final int TV_MODULE_ALL = -1;
        public static final int TV_MODULE_UPLOAD = -2;
        public static final int TV_MODULE_LIKE = -3;
    }

    /** Fixed playlist modules of a channel page; the server's own modules have positive ids. */
    public static class PlayList {
        public static final int TV_MODULE_ALL = -1;
        public static final int TV_MODULE_CREATE = -2;
        public static final int TV_MODULE_SAVE = -3;
    }

    /** Which binder shows a SubFyZongBean row; 0 is the field's default. */
    public static class BinderType {
        /**
         * 0 matches an int field's default, so a row with no binder type set gets the default
         * binder.
         */
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_PERSON_PLAY_LIST = 1;
    }
}
