package com.zalrelin.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 统计事件
 */
public class FantasyTrackEvent {

  /**
   * 事件统计
   * @param context
   * @param eventId
   */
  public static void event(Context context, String eventId) {
    if (context == null) return;
    // This passes an empty array, so the varargs overload leaves its map null and the map-less
    // MobclickAgent.onEvent is used.
    event(context, eventId, new String[0]);
  }

  /**
   * 事件统计
   * @param context
   * @param eventId
   * @param key_value
   */
  public static void event(Context context, String eventId, String... key_value) {
    if (context == null) return;
    // The map stays null when no pairs are given, so the plain onEvent is called rather than one
    // with an empty map.
    HashMap<String, String> hashMap = null;
    // key_value is read as key, value pairs and must have an even length. With an odd count the
    // last key reads past the array. A repeated key keeps its last value.
    for (int i = 0; i < key_value.length; i += 2) {
      if (hashMap == null) {
        hashMap = new HashMap<>();
      }
      hashMap.put(key_value[i], key_value[i + 1]);
    }
    event(context, eventId, hashMap);
  }

  /**
   * 事件统计
   * @param context
   * @param eventId
   * @param map
   */
  public static void event(Context context, String eventId, HashMap<String, String> map) {
    if (context == null) return;
    if (map == null) {
      MobclickAgent.onEvent(context, eventId);
    } else {
      MobclickAgent.onEvent(context, eventId, map);
    }
  }


  /**
   * 页面 onPageResum
   *
   * @param context
   */
  public static void onResum(Context context) {
    onResum(context, null);
  }

  /**
   * 页面 onPageResum
   *
   * @param context
   * @param pageName
   */
  public static void onResum(Context context, String pageName) {
    // The session resume is always recorded. The page start is recorded only when pageName is
    // non-empty.
    MobclickAgent.onResume(context);
    onPageStart(pageName);// 手动埋点
  }

  /**
   * 手动埋点
   *
   * @param pageName
   */
  public static void onPageStart(String pageName) {
    if (!TextUtils.isEmpty(pageName)) {
      MobclickAgent.onPageStart(pageName);
    }
  }

  /**
   * 页面 onPageEnd
   *
   * @param context
   */
  public static void onPause(Context context) {
    onPause(context, null);
  }

  /**
   * 页面 onPageEnd
   *
   * @param context
   * @param pageName
   */
  public static void onPause(Context context, String pageName) {
    // Use the same pageName as in the matching onResum call so the page start and end pair up.
    MobclickAgent.onPause(context);
    onPageEnd(pageName);// 手动埋点
  }

  /**
   * 手动埋点
   *
   * @param pageName
   */
  public static void onPageEnd(String pageName) {
    if (!TextUtils.isEmpty(pageName)) {
      MobclickAgent.onPageEnd(pageName);
    }
  }
}
