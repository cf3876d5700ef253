/*
 * Callbacks that switch a screen between loading, success, empty, failed, no-network and
 * format-error states; RequestManager drives showLoading, hideLoading and showLoadDataFailedPage.
 */
package com.zalrelin.network;

/**
 * 状态接口
 *
 */
public interface IHttpStatus {


    void showDefaultPage();

    void hideDefaultPage();

    void showLoadDataFailedPage();

    void hideLoadDataFailedPage();

    void showNotNetworkPage();

    void hideNotNetworkPage();

    void showFormatDataErrorPage();

    void hideFormatDataErrorPage();

    void showLoadDataSuccessPage();

    void hideAllPage();

    void showLoading();

    void hideLoading();

    void showNotDataPage();
}
