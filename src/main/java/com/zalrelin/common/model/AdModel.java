/*
 * Carries a context and an ad id, both set once in the constructor.
 */
package com.zalrelin.common.model;

import android.content.Context;

/**
 * 列表中按间隔插入的广告占位条目
 */
public class AdModel {
    private Context context;
    private String adId;

    public AdModel(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }
}
