/*
 * Defines the fixed string identifiers the app reports to its analytics service. Page names live
 * in the nested Screen class, and event ids are top-level constants grouped by screen or feature.
 * Nothing here holds state or logic, and every member is a compile-time constant that callers
 * inline. An id reaches the service through FantasyTrackEvent.event, which hands it unchanged to
 * MobclickAgent.onEvent, so the reports key on the string value and not on the Java name. Renaming
 * a constant is harmless, but editing a value changes the id under which that event is recorded.
 */
package com.zalrelin.analytics;

/**
 * 所有统计
 */

public class EventKey {
  /**
   * screen view
   */
  public static class Screen {
    /**
     * Page names for screen tracking. The values drop the SCREEN_ prefix, so the recorded name is,
     * for example, FRAGMENT_HOME. Each value is non-empty, which matters if it is passed to
     * FantasyTrackEvent.onPageStart or onPageEnd, because both silently skip empty names.
     */
    public static final String SCREEN_FRAGMENT_HOME = "FRAGMENT_HOME";
    public static final String SCREEN_FRAGMENT_SUBSCRIBE = "FRAGMENT_SUBSCRIBE";
    public static final String SCREEN_FRAGMENT_POPULAR = "FRAGMENT_POPULAR";
    public static final String SCREEN_FRAGMENT_MEDIA = "FRAGMENT_MEDIA";
    /**
     * The page name for the account tab; clicks made on that tab use the ME_ event ids further
     * down.
     */
    public static final String SCREEN_FRAGMENT_ME = "FRAGMENT_ME";
    public static final String SCREEN_FRAGMENT_CHALLENGES = "FRAGMENT_CHALLENGES";
    public static final String SCREEN_FRAGMENT_ENTERTAINMENT = "FRAGMENT_ENTERTAINMENT";
    /**
     * The order of these constants carries no meaning: nothing indexes them, and each one is
     * referenced by name.
     */
    public static final String SCREEN_FRAGMENT_SPORT = "FRAGMENT_SPORT";
  }


  // 应用从后台变成前台
  public static final String EVENT_APP_FOREGROUND = "APP_FOREGROUND";
  // 应用后台运行
  public static final String EVENT_APP_BACKGROUND = "APP_BACKGROUND";

  /**
   * Tab:home
   */
  // 进入主界面底部tab栏
  public static final String EVENT_TAB_HOME = "TAB_HOME";
  // 进入主界面底部tab栏
  public static final String EVENT_TAB_SUBSCRIBE = "TAB_SUBSCRIBE";
  // 进入主界面底部tab栏
  public static final String EVENT_TAB_POPULAR = "TAB_POPULAR";

  /**
   * Tab:challenges
   */
  //每日签到
  public static final String EVENT_CHALLENGES_CLICK_CHECKIN = "CHALLENGES_CLICK_CHECKIN";

  /*
   * Tab: account
   */
  // me_FAQ
  public static final String EVENT_ME_FAQ_CLICK = "ME_FAQ_CLICK";
  // me_fanclub
  public static final String EVENT_ME_FAN_CLUB_CLICK = "ME_FAN_CLUB_CLICK";
  // Selecting the account section
  public static final String EVENT_ME_ACCOUNT_DETAILS_CLICK = "ME_ACCOUNT_DETAILS_CLICK";
  // Clicking the "have a code"
  public static final String EVENT_ME_HAVE_A_CODE_CLICK = "ME_HAVE_A_CODE_CLICK";
  // Clicking the "redeem" section
  public static final String EVENT_ME_REDEEM_CLICK = "ME_REDEEM_CLICK";
  // Clicking the “add phone number”
  public static final String EVENT_ME_ADD_PHONE_NUMBER = "ME_ADD_PHONE_NUMBER";
  // Sending feedback
  public static final String EVENT_ME_SEND_FEEDBACK = "ME_SEND_FEEDBACK";

  /*
   * Tab:Main
   */

  // discover提交短视频分享
  public static final String EVENT_DISCOVER_VIDEO_FINISH_SHARE = "DISCOVER_VIDEO_FINISH_SHARE";

  // videos提交短视频分享
  public static final String EVENT_VIDEOS_VIDEO_FINISH_SHARE = "VIDEOS_VIDEO_FINISH_SHARE";

  /**
   * Player controls get one id per action. Play and pause, or mute and unmute, therefore arrive as
   * separate events rather than as one event with a state parameter, and the count for each action
   * can be read directly.
   */
  public static final String EVENT_PLAYER_CLICK_VIDEO_PLAY = "PLAYER_CLICK_VIDEO_PLAY";
  public static final String EVENT_PLAYER_CLICK_VIDEO_PAUSE = "PLAYER_CLICK_VIDEO_PAUSE";
  public static final String EVENT_PLAYER_CLICK_MUTE = "PLAYER_CLICK_MUTE";
  public static final String EVENT_PLAYER_CLICK_UNMUTE = "PLAYER_CLICK_UNMUTE";
  public static final String EVENT_PLAYER_CLICK_FULLSCREEN = "PLAYER_CLICK_FULLSCREEN";

  /**
   * newsmainfrgment
   */
  public static final String EVENT_NEWS_SCROLL_TO_US = "NEWS_SCROLL_TO_US";
  public static final String EVENT_NEWS_SCROLL_TO_ENTERTAINMENT = "NEWS_SCROLL_TO_US";
  public static final String EVENT_NEWS_SCROLL_TO_WORLD = "NEWS_SCROLL_TO_WORLD";
  public static final String EVENT_NEWS_SCROLL_TO_SPORT = "NEWS_SCROLL_TO_SPORT";

  //sportsnews页面 下拉刷新
  public static final String EVENT_NEWS_SPORT_PULL_REFRESH = "NEWS_SPORT_PULL_REFRESH";
  //sportsnews页面 上拉加载更多
  public static final String EVENT_NEWS_SPORT_PULL_LOAD_MORE = "NEWS_SPORT_PULL_LOAD_MORE";
  //sportsnews页面 点击内容
  public static final String EVENT_NEWS_SPORT_CLICK_CONTENT = "NEWS_SPORT_CLICK_CONTENT";

  //worldnews页面 下拉刷新
  public static final String EVENT_NEWS_WORLD_PULL_REFRESH = "NEWS_WORLD_PULL_REFRESH";
  //worldnews页面 上拉加载更多
  public static final String EVENT_NEWS_WORLD_PULL_LOAD_MORE = "NEWS_WORLD_PULL_LOAD_MORE";
  //worldnews页面 点击内容
  public static final String EVENT_NEWS_WORLD_CLICK_CONTENT = "NEWS_WORLD_CLICK_CONTENT";

  //usnews页面 下拉刷新
  public static final String EVENT_NEWS_US_PULL_REFRESH = "NEWS_US_PULL_REFRESH";
  //usnews页面 上拉加载更多
  public static final String EVENT_NEWS_US_PULL_LOAD_MORE = "NEWS_US_PULL_LOAD_MORE";
  //usnews页面 点击内容
  public static final String EVENT_NEWS_US_CLICK_CONTENT = "NEWS_US_CLICK_CONTENT";


  //entertainmentnews页面 下拉刷新
  public static final String EVENT_NEWS_ENTERTAINMENT_PULL_REFRESH = "NEWS_ENTERTAINMENT_PULL_REFRESH";
  //entertainmentnews页面 上拉加载更多
  public static final String EVENT_NEWS_ENTERTAINMENT_PULL_LOAD_MORE = "NEWS_ENTERTAINMENT_PULL_LOAD_MORE";
  //entertainmentnews页面 点击内容
  public static final String EVENT_NEWS_ENTERTAINMENT_CLICK_CONTENT = "NEWS_ENTERTAINMENT_CLICK_CONTENT";

  /**
   * dialog
   */
  // 点击Next
  public static final String EVENT_DIALOG_INVITE_NEXT_CLICK = "DIALOG_INVITE_NEXT_CLICK";
   //确认兑换弹窗  点击立即兑换
  public static final String EVENT_REDEEM_DIALOG_REDEEM_CLICK = "REDEEM_DIALOG_REDEEM_CLICK";


  //页面已购 点击复制礼品卡code
  public static final String EVENT_REDEEM_ORDER_COPY_GIFT_CARD = "REDEEM_ORDER_COPY_GIFT_CARD";
  //页面兑换成功
  public static final String EVENT_REDEEM_DO_REDEEM_SUCCESS = "REDEEM_DO_REDEEM_SUCCESS";
  /**
   * me
   */
  //验证手机页面点击 «Send confirmation SMS»
  public static final String EVENT_BIND_PHONE_SEND_SMS_CLICK = "BIND_PHONE_SEND_SMS_CLICK";
  //点击 «Go!»
  public static final String EVENT_BIND_PHONE_GO_CLICK = "BIND_PHONE_GO_CLICK";

  /**
   * me d-invite
   */
   //invite
  public static final String EVENT_ME_INVITE_FRIENDS_CLICK = "ME_INVITE_FRIENDS_CLICK";
  /**
   * Like the other ids, this one carries no extra detail. A caller that wants to record more can
   * add key/value pairs through the varargs FantasyTrackEvent.event overload, which takes the
   * pairs in key, value order.
   */
  public static final String EVENT_INVITE_NATIVE_SHARE_CLICK = "INVITE_NATIVE_SHARE_CLICK";

 /*
  * 短视频通用组件
  * */
  //discover下拉刷新
  public static final String EVENT_DISCOVER_PULL_REFRESH = "DISCOVER_PULL_REFRESH";
  //discover上拉加载更多
  public static final String EVENT_DISCOVER_PULL_LOAD_MORE = "DISCOVER_PULL_LOAD_MORE";
  //discover点击播放视频
  public static final String EVENT_DISCOVER_CLICK_PICTURE = "DISCOVER_CLICK_PICTURE";
  //discover点击分享
  public static final String EVENT_DISCOVER_CLICK_SHARE = "DISCOVER_CLICK_SHARE";
  //videos下拉刷新
  public static final String EVENT_VIDEOS_PULL_REFRESH = "VIDEOS_PULL_REFRESH";
  //videos上拉加载更多
  public static final String EVENT_VIDEOS_PULL_LOAD_MORE = "VIDEOS_PULL_LOAD_MORE";
  //videos点击分享
  public static final String EVENT_VIDEOS_CLICK_SHARE = "VIDEOS_CLICK_SHARE";

}
