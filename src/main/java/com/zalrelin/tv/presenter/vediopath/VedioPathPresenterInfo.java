/*
 * Contract for VedioPathPresenter: one doGet call taking a string map.
 */
package com.zalrelin.tv.presenter.vediopath;

import java.util.Map;

public interface VedioPathPresenterInfo {
    void doGet(Map<String,String> map);
}
