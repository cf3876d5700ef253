/*
 * Presenter contract: detailsDoGet requests details for a single id.
 */
package com.zalrelin.tv.presenter.details;

public interface DetailsPresenterInfo {
    /*详情页*/
    void detailsDoGet(String id);

}
