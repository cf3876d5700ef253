/*
 * Ties a VedioPathViewInfo receiver to a VedioPathModel created in the constructor. doGet calls
 * the model's zanmodelGet with the map, then relays the VedioPathBean to onSuccess or the error
 * string to onError.
 */
package com.zalrelin.tv.presenter.vediopath;

import com.zalrelin.tv.bean.VedioPathBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.VedioPathViewInfo;
import com.zalrelin.tv.model.vediopath.VedioPathModel;
import com.zalrelin.tv.model.vediopath.VedioPathModelInfo;

import java.util.Map;

public class VedioPathPresenter implements  VedioPathPresenterInfo {
    private VedioPathViewInfo viewInfo;
    private VedioPathModelInfo modelInfo;

    public VedioPathPresenter(VedioPathViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        modelInfo = new VedioPathModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        // The map goes to the model as is; this presenter keeps no copy or result.
        modelInfo.zanmodelGet(map, new CallBack<VedioPathBean>() {
            @Override
            public void onSuccess(VedioPathBean vedioPathBean) {
                viewInfo.onSuccess(vedioPathBean);
            }

            @Override
            public void onError(String error) {
                viewInfo.onError(error);
            }
        });
    }
}
