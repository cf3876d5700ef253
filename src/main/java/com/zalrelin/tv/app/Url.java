/*
 * Builds the web addresses the app opens and holds the relative paths of its server calls. Three
 * mutable static hosts all start equal to DEFAULT_HOST. getFullUrl and its two siblings join a
 * path to one of those hosts unless the path already starts with it. The page getters append
 * getBaseParams, which reads the current session fields from App and the device id from PhoneInfo
 * on every call, and some then add their own "&" parameters. Fields built from HOST during class
 * loading keep that value even if HOST is later reassigned, while the getters read HOST each time
 * they run.
 */
package com.zalrelin.tv.app;

import android.net.Uri;

import com.zalrelin.tv.bean.AndroidConfig;
import com.zalrelin.tv.util.PhoneInfo;

public class Url {

    /**
     * Ends without a slash, so every path joined to it must begin with "/", and each path in this
     * class does.
     */
    public static final String DEFAULT_HOST = "https://www.videoapp.example";

    /**
     * Host for getTestWebFullUrl. It is not final, so it can be reassigned at run time, and only
     * calls made after the change see the new value.
     */
    public static String TEST_WEB_HOST = DEFAULT_HOST;
    /**
     * Host for getOnLineFullUrl, held apart from HOST so the two can differ once one is
     * reassigned.
     */
    public static String ON_LINE_HOST = DEFAULT_HOST;
    /**
     * Read by getFullUrl and so by every page getter here. The static initializers that used it
     * (FANTASY_FUTURE_HTML, OAUTH_TOKEN) captured DEFAULT_HOST when the class loaded.
     */
    public static String HOST = DEFAULT_HOST;

    /**
     * Evaluated once during class initialization, after HOST above is set, so it holds
     * DEFAULT_HOST + "/fantasyFuture.html" for the life of the process.
     */
    public static final String FANTASY_FUTURE_HTML = getFullUrl("/fantasyFuture.html");

    /**
     * Returns url unchanged when it already starts with HOST (indexOf is 0), otherwise prefixes
     * HOST. So "/a.html" becomes HOST + "/a.html", and a second pass leaves that result as is. A
     * full address on another host still gets HOST put in front of it. A null url throws
     * NullPointerException.
     */
    public static String getFullUrl(String url) {
        if (url.indexOf(HOST) == 0) {
            return url;
        } else {
            return HOST + url;
        }
    }

    /**
     * Same start-with check as getFullUrl but against TEST_WEB_HOST, so it never reads HOST.
     */
    public static String getTestWebFullUrl(String url) {
        if (url.indexOf(TEST_WEB_HOST) == 0) {
            return url;
        } else {
            return TEST_WEB_HOST + url;
        }
    }

    /**
     * Same start-with check as getFullUrl but against ON_LINE_HOST.
     */
    public static String getOnLineFullUrl(String url) {
        if (url.indexOf(ON_LINE_HOST) == 0) {
            return url;
        } else {
            return ON_LINE_HOST + url;
        }
    }

    /** Query string carrying the current user's session data and device id. */
    public static String getBaseParams(){
        // A new PhoneInfo is made on each call, so each page getter reads the device id afresh
        // rather than reusing a stored one.
        PhoneInfo phoneInfo=new PhoneInfo(App.getContext());
        AndroidConfig androidConfig = phoneInfo.getPhoneInfo();
        // Starts with "?", so it must follow a path that has no query of its own, and extra
        // parameters go after it with "&". Values are joined as given, except the URL-encoded channel
        // name, and a null value appears as the text "null". The channel id is sent twice (channelId, mu) and
        // so is the token (token, tk).
        String params = "?shareCode=" + App.getShareCode() + "&channelId=" + App.getChannelId() + "&token=" +App.getToken() + "&userId=" + App.getUserId() + "&channelName=" + Uri.encode(App.getChannelName()) +"&deviceid=" + androidConfig.getAndroid_id() +
                "&mu=" + App.getChannelId() + "&tk=" + App.getToken();
        return params;
    }

    /**
     * No session parameters are added here. tvId and channelId are appended as given, without URL
     * encoding, and a null argument becomes the text "null".
     */
    public static String getShareUrl(String tvId, String channelId) {
        return getFullUrl("/newApp/m/play.html") + "?tvId=" + tvId + "&channelId=" + channelId;
    }

    /**
     * Like the other page getters below, joins a fixed page path to HOST and appends
     * getBaseParams, so the result carries the token and user id that App holds at the moment of
     * the call.
     */
    public static String getMyQrCodeUrl(){
        String url = getFullUrl("/newApp/m/login/login.html") + getBaseParams();
        return url;
    }

    public static String getMyWallet() {
        String url = getFullUrl("/revenueSharing/html/my-wallet.html") + getBaseParams();
        return url;
    }

    public static String getCreateRevenue(){
        String url = getFullUrl("/revenueSharing/html/creativeIncome.html") + getBaseParams();
        return url;
    }

    public static String getVideoRevenue(){
        String url = getFullUrl("/revenueSharing/html/videoRevenue.html") + getBaseParams();
        return url;
    }


    public static String getInvitingFriendUrl() {
        String url = getFullUrl("/webview/shareView.html") + getBaseParams();
        return url;
    }

    public static String getMoneyJobUrl() {
        String url = getFullUrl("/revenueSharing/html/doTasks.html") + getBaseParams();
        return url;
    }

    /**
     * The extra parameters start with "&" because getBaseParams has already opened the query with
     * "?". %s turns a null argument into "null", and the values are not encoded. Example: user
     * "a", action "b", type "c" end the url with "&user=a&action=b&type=c".
     */
    public static String getVerifyCodeUrl(String user, String action, String type) {
        String url = getFullUrl("/webview/renji_yanzhengH5.html") + getBaseParams()
                + String.format("&user=%s&action=%s&type=%s", user, action, type);
        return url;
    }

    /**
     * Same pattern with one extra parameter: month "3" appends "&month=3". The page path here
     * differs from the "/fantasyFuture.html" in FANTASY_FUTURE_HTML.
     */
    public static String getVipReNewUrl(String month){
        String url= getFullUrl("/webview/fantasyFuture/fantasyFuture.html") + getBaseParams()
                +String.format("&month=%s",month);
        return url;
    }


    /**
     * Url.HOST is not a compile-time constant, so this is computed once at class loading from the
     * HOST value then in force. Unlike getFullUrl, it prefixes HOST with no start-with check.
     */
    public static final String OAUTH_TOKEN = Url.HOST + "/oauth/token";




    /**
     * 获取当前用户的频道信息
     */
    public static final String APP_CHANNEL_GET_LIST_V1_0 = "/appChannel/getList/v1.0";

    /**
     * The constants from here on are relative paths only, and none is passed through getFullUrl in
     * this class, so the host they go to is chosen where they are used. A suffix such as "/v1.0"
     * or "/v1.1" is part of the path string, so a different suffix gives a different path.
     */
    public static final String APP_USER_INFO_INIT_MY_PAGE_V1_0 = "/appUserInfo/initMyPage/v1.0";

    public static final String APP_DISCUSS_UPDATE_V1_0 = "/appDiscuss/update/v1.0";

    public static final String APP_DISCUSS_ADD_DISCUSS_V1_0 = "/appDiscuss/addDiscuss/v1.0";

    /**查询评论列表*/
    public static final String APP_DISCUSS_GET_LIST_V1_0 = "/appDiscuss/getList/v1.0";


    /**清空历史播放记录(单个)*/
    public static final String APP_HISTORY_DEL_TV_V1_0 = "/appHistory/delTv/v1.0";


    public static final String APP_CHANNEL_UPDATE_NAME_INFO_V1_0 = "/appChannel/updateNameInfo/v1.0";

    /**订阅*/
    public static final String APP_SUBSCRIBE_GET_LIST_V1_1 = "/appSubscribe/getList/v1.1";

    public static final String APP_SUBSCRIBE_GET_HOME_SUB = "/appSubscribe/getHomeSub/v1.0";

    /**换片单*/
    public static final String APP_INFO_CTR_GET_TV_BY_TITLE_LIST_FOR_APP = "/appInfoCtr/getTvByTitleListForApp/v1.1";

    /**投屏线路*/
    public static final String APP_INFO_CTR_GET_SCREEN_MIRROR_URL_V1_0 = "/appInfoCtr/getScreenMirrorUrl/v1.0";

    /**播放视频*/
    public static final String APP_MEDIA_GET_PLAY_LIST_V1_0 = "/appMedia/getPlayList/v1.0";

    /**获取地址*/
    public static final String APP_PLAY_LIST_GET_APP_LIST_V1_1 = "/appPlayList/getAppList/v1.1";

    /**
     * Same "/appPlayList" stem as the v1.1 constant above but a different action and suffix, so
     * the two are separate paths.
     */
    public static final String APP_PLAY_LIST_GET_LIST_V1_0 = "/appPlayList/getList/v1.0";

    /**单类型直播*/
    public static final String APP_INFO_CTR_PLAY_DETAILS = "/appInfoCtr/playDetails/v1.1";


    /**历史收藏删除*/
    public static final String APP_PLAY_LIST_DEL_PLAY_LIST_V1_0 = "/appPlayList/delPlayList/v1.0";


    public static final String APP_DISCUSS_DELETE_V1_0 = "/appDiscuss/delete/v1.0";

    public static final String APP_DISCUSS_CLICK_LOVE_V1_1 = "/appDiscuss/clickLove/v1.1";

    public static final String APP_DISCUSS_CLICK_TREAD_V1_0 = "/appDiscuss/clickTread/v1.0";



    public static final String APP_DISCUSS_GET_SUB_BY_MAIN_DIS_ID_V1_1 = "/appDiscuss/getSubByMainDisId/v1.1";

    /**点击分集1,5,10集 跨度大*/
    public static final String APP_INFO_CTR_GET_PLAY_RP = "/appInfoCtr/getPlayRp";

    /**保存分享码*/
    public static final String APP_USER_INFO_SAVE_SHARE_CODE = "/appUserInfo/saveShareCode";

    /**
     * Has no version suffix, unlike the neighbouring appPlayList paths.
     */
    public static final String APP_PLAY_LIST_SAVE_PLAYTIME = "/appPlayList/savePlaytime";

    /**添加历史播放记录*/
    public static final String APP_HISTORY_ADD_V1_0 = "/appHistory/add/v1.0";

    /**举报*/
    public static final String APP_REPORT_ADD_V1_0 = "/appReport/add/v1.0";

    public static final String APP_REPORT_GET_REPORT_TYPES_V1_0 = "/appReport/getReportTypes/v1.0";

    /**短信验证*/
    public static final String VERIFY_LOGIN_SEND_CODE = "/verifyLogin/sendCode";

    /**订阅*/
    public static final String SUBSCRIBETYPE_ADD = "/subscribetype/add";

    /**取消订阅*/
    public static final String APP_SUBSCRIBE_DEL_V1_0 = "/appSubscribe/del/v1.0";

    public static final String APP_SUBSCRIBE_GET_RECOMM_SUB_V1_0 = "/appSubscribe/getRecommSub/v1.0";

    public static final String CHANNEL_TV_TYPE_REL_DEL = "/channelTvTypeRel/del";

    public static final String CHANNEL_TV_TYPE_REL_GET_LIST = "/channelTvTypeRel/getList";



    public static final String APP_USER_INFO_REGISTER_V1_0 = "/appUserInfo/register/v1.0";

    public static final String APP_USER_MOBILE_LOGIN_V1_1 = "/appUser/mobileLogin/v1.1";

    public static final String APP_USER_LOGIN_V1_1 = "/appUser/login/v1.1";

    public static final String APP_USER_LOGOUT_V1_0 = "/appUser/logout/v1.0";

    public static final String APP_DYNAMICS_GET_LIST_V1_0 = "/appDynamics/getList/v1.0";

    public static final String APP_CHANNEL_GET_LIST_TOP = "/appChannel/getListTop/v1.0";

    public static final String APP_USER_INFO_CHANGE_MOBILE_V1_0 = "/appUserInfo/changeMobile/v1.0";
    public static final String APP_CHANNEL_MY_UP_TV_LIST = "/appChannel/myUpTvList/v1.0";
    public static final String APP_HELP_GET_APP_TREE = "/appHelp/getAppTree/v1.0";
    public static final String APP_HELP_GET_APP_SUB = "/appHelp/getAppSub/v1.0";
    public static final String APP_HELP_GET = "/appHelp/get/v1.0";
    /**
     * Same path literal that getMyWallet passes to getFullUrl. The getter does not read this
     * constant, so editing one leaves the other unchanged.
     */
    public static final String MY_WALLET_HTML = "/revenueSharing/html/my-wallet.html";
    public static final String REVENUE_SHARING_HTML_INVITING_FRIENDS_HTML = "/revenueSharing/html/invitingFriends.html";
    /**
     * Same path getCreateRevenue uses, held apart from it in the same way.
     */
    public static final String REVENUE_SHARING_HTML_INCOME_HTML = "/revenueSharing/html/creativeIncome.html";
    public static final String PROFIT_FINISH_SHARE = "/profit/finishShare";
    public static final String PROFIT_NOTE_LIST = "/profit/noteList";
    public static final String APP_USER_INFO_SELECT_USER_BY_CHANNEL_ID_V1_0 = "/appUserInfo/selectUserByChannelId/v1.0";
    public static final String APP_USER_INFO_BINDING_MOBILE_V1_0 = "/appUserInfo/bindingMobile/v1.0";
    public static final String APP_USER_INFO_VAILDATE_CODE_V1_0 = "/appUserInfo/vaildateCode/v1.0";
    /**
     * Differs from APP_USER_INFO_INIT_MY_PAGE_V1_0 only by its "/appUser" stem; the two are
     * separate paths.
     */
    public static final String APP_USER_INIT_MY_PAGE_V1_0 = "/appUser/initMyPage/v1.0";
    public static final String APP_USER_INFO_FORGET_PWD_V1_0 = "/appUserInfo/forgetPwd/v1.0";
    public static final String START_CAPTCHA_GET = "/startCaptcha/get";
    public static final String REVENUE_SHARING_HTML_PUTFORWARD_DETAILS_HTML = "/revenueSharing/html/putforward-details.html";
    public static final String REVENUE_SHARING_HTML_FILL_INFORMATION_HTML = "/revenueSharing/html/fillInformation.html";
    public static final String VIP_REL_APP_ADD_SUB_VIP_V1_0 = "/vipRel/appAddSubVip/v1.0";
    public static final String APP_FASHION_HOME = "/appFashion/home/v1.0";
    public static final String APP_FASHION_GET_SYS_CHANNEL_V1_0 = "/appFashion/getSysChannel/v1.0";
    public static final String APP_FASHION_HOME_PAGE_V1_0 = "/appFashion/homePage/v1.0";
    public static final String APP_FASHION_TYPE = "/appFashion/type/v1.0";
    public static final String TV_TYPE_NEW_JIANSUO = "/tvTypeNew/jiansuo";
    /**
     * The path segment ends in "9" while the constant name does not; the string value is what gets
     * used.
     */
    public static final String CHANNEL_INFO_GET_SELECT_MODEL = "/channelInfo/getSelectModel9/v1.0";
    public static final String APP_USER_INFO_GET_CHILD_LIST_V1_0 = "/appUserInfo/getChildList/v1.0";

    public static final String CHANNEL_INFO_GET_ALL_PLAY_LIST = "/channelInfo/getAllPlayList/v1.0";

    public static final String CHANNEL_INFO_GET_CREATE_PLAY_LIST = "/channelInfo/getCreatePlayList/v1.0";

    public static final String CHANNEL_INFO_GET_SAVE_PLAY_LIST = "/channelInfo/getSavePlayList/v1.0";

    public static final String APP_PROFIT_BALANCE_INFO_V1_0 = "/appProfit/balanceInfo/v1.0";

    public static final String APP_PROFIT_EXTRACT_V1_0 = "/appProfit/extract/v1.0";

    public static final String ES_SEARCH = "/es/search";

    /**
     * The version marker "V1" sits inside the last segment rather than as a "/v1.0" suffix.
     */
    public static final String AD_GET_ORDER_LIST = "/ad/getOrderListV1";
    public static final String AD_FANTASY_FIX_VIDEO = "/ad/fantasyFixVideo";

    public static final String AD_GET_OPEN_LIST = "/ad/getOpenList";

    /**后台服务*/
    public static final String AD_PART2 = "/ad/part2";

    public static final String CHANNELSHARETV_ADD = "/channelsharetv/add";



    /**
     * 广告点击量上传
     */
    public static final String AD_CLICK_ADD_CNUM = "/adClick/addCNum";
    /**
     * The six adClick paths pair a "CNum" and an "ENum" action for each of three prefixes: none,
     * "Js" and "Video".
     */
    public static final String AD_CLICK_ADD_ENUM = "/adClick/addENum";
    public static final String AD_CLICK_ADD_JS_CNUM = "/adClick/addJsCNum";
    public static final String AD_CLICK_ADD_JS_ENUM = "/adClick/addJsENum";
    public static final String AD_CLICK_ADD_VIDEO_CNUM = "/adClick/addVideoCNum";
    public static final String AD_CLICK_ADD_VIDEO_ENUM = "/adClick/addVideoENum";

    public static final String APP_SUBSCRIBE_ADD_V1_0 = "/appSubscribe/add/v1.0";

    public static final String APPTV_TYPE_NEW_GET_LIST = "/apptvTypeNew/getList";

    public static final String MSG_SEND_EMAIL_FOR_CHECK = "/msg/sendEmailForCheck";

    public static final String JF_WEB_HOME_HOME_HTML = "/jfWeb/home/home.html";

    /**
     * Same literal as getMyQrCodeUrl uses. The constants for videoRevenue, play, shareView,
     * doTasks, renji_yanzhengH5 and fantasyFuture below likewise repeat literals from the getters
     * above without being read by them.
     */
    public static final String NEW_APP_M_LOGIN_LOGIN_HTML = "/newApp/m/login/login.html";

    public static final String REVENUE_SHARING_HTML_VIDEO_REVENUE_HTML = "/revenueSharing/html/videoRevenue.html";

    public static final String NEW_APP_M_PLAY_HTML = "/newApp/m/play.html";

    public static final String WEBVIEW_SHARE_VIEW_HTML = "/webview/shareView.html";

    public static final String REVENUE_SHARING_HTML_DO_TASKS_HTML = "/revenueSharing/html/doTasks.html";

    /**
     * Despite the PRESENT_RECORD name, this points at share.html; the presentRecord page is the
     * constant two entries below.
     */
    public static final String REVENUE_SHARING_HTML_PRESENT_RECORD_HTML1 = "/revenueSharing/html/share.html";

    public static final String WEBVIEW_RENJI_YANZHENG_H5_HTML = "/webview/renji_yanzhengH5.html";

    public static final String WEBVIEW_FANTASY_FUTURE_FANTASY_FUTURE_HTML = "/webview/fantasyFuture/fantasyFuture.html";

    public static final String REVENUE_SHARING_HTML_PRESENT_RECORD_HTML = "/revenueSharing/html/presentRecord.html";

    public static final String SUBSCRIBETYPE_GET_MY_SUB = "/subscribetype/getMySub";

    public static final String APP_CHANNEL_GET_ALLTV = "/appChannel/getAllTV/v1.0";

    /**
     * Carries a v1.1 suffix, as does the getPath constant after it.
     */
    public static final String APP_HOME_CTR_LIST = "/appHomeCtr/list/v1.1";

    public static final String APP_HOME_CTR_GET_PATH_V1_1 = "/appHomeCtr/getPath/v1.1";

    public static final String TV_TYPE_NEW_GET_LIST = "/tvTypeNew/getList";

    public static final String CHANNEL_INFO_MODEL9 = "/channelInfo/model9/v1.0";

    public static final String APPTV_GET_TYPE_TV_INFO = "/apptv/getTypeTvInfo";

    public static final String TV_TYPE_NEW_AD = "/tvTypeNew/ad";

    public static final String APP_ALIYUN_GET_TOKEN_FOR_APP_V1_0 = "/appAliyun/getTokenForApp/v1.0";

    public static final String APP_ALIYUN_TV_AND_LABEL_INFO_V1_0 = "/appAliyun/TvAndLabelInfo/v1.0";

    public static final String APP_ALIYUN_BULK_DEL_TV_V1_0 = "/appAliyun/bulkDelTv/v1.0";

    public static final String APP_ALIYUN_GET_DOWNLOAD_CDNPATH_V1_0 = "/appAliyun/getDownloadCDNPath/v1.0";

    public static final String APP_ALIYUN_TV_UPDATE_V1_0 = "/appAliyun/tvUpdate/v1.0";

    /** 更换片单 */
    public static final String CHANNEL_INFO_CHANGE_CHANNEL_V1_0 = "/channelInfo/changeChannel/v1.0";

    /** 添加视频进片单 */
    public static final String APP_PLAY_LIST_ADD_REL_V1_0 = "/appPlayList/addRel/v1.0";

    /** 不喜欢当前频道的视频推荐 */
    public static final String APP_PLAY_LIST_DISLIKE_REC_V1_0 = "/appPlayList/dislikeRec/v1.0";
}
