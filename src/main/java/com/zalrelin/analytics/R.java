package com.zalrelin.analytics;

/**
 * 资源
 */

public final class R {

  public static final class string {

    public static final int app_name = 0x7f0f002e;
    public static final int umeng_app_id = 0x7f0f018d;

  }

}
