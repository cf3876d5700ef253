/*
 * Network callback that stores the fetched system channel list in HomePageFragment.sysList and
 * then rebuilds the fragment's tabs.
 */
package com.zalrelin.tv.ui.home.fragment;

import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.model.bean.MyTvTypeSubscribe;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

class SysChannelResponse extends BaseModelResponse<List<MyTvTypeSubscribe>> {
    HomePageFragment homePageFragment;

    SysChannelResponse(HomePageFragment homePageFragment) {
        this.homePageFragment = homePageFragment;
    }


    @Override
    public void onSuccessT(int action, List<MyTvTypeSubscribe> baseModel, BaseRequest request) {
        try {
            List<MyTvTypeSubscribe> baseModelList;
            // A null or empty response becomes an empty list, so the rebuild shows only the four
            // fixed tabs.
            if (ListUtil.isEmpty(baseModel)) {
                baseModelList = new ArrayList<>();
            } else {
                baseModelList = baseModel;
            }
            homePageFragment.sysList = baseModelList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rebuild runs outside the try, so it happens even if storing fails.
        homePageFragment.updateHeaderList();
    }

    @Override
    public void onFailed(int action, BaseRequest request) {
        super.onFailed(action, request);
        // A failed request still rebuilds the tabs, keeping the sysList from before.
        homePageFragment.updateHeaderList();
    }

}
