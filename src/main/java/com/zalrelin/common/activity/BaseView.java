package com.zalrelin.common.activity;

/**
 * Mvp View
 * */
public interface BaseView {

    /**
     * show loading
     * */
    void showLoading();

    /**
     * hide loding
     * */
    void hideLoading();
}
