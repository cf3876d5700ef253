/*
 * Passes a URL and request map to PopModel's doGet and relays a PopBean to PopIn.onSuccess or an
 * error string to PopIn.onError.
 */
package com.zalrelin.tv.presenter.pop;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.info.PopIn;
import com.zalrelin.tv.model.pop.PopModel;
import com.zalrelin.tv.model.pop.PopModelInfo;

import java.util.Map;

public class PopPresenter implements PopPresenterInfo {
    private PopModelInfo popModelInfo;
    private PopIn popIn;

    public PopPresenter(PopIn popIn) {
        this.popIn = popIn;
        popModelInfo = new PopModel();
    }

    @Override
    public void popGet(String url, Map<String, String> map) {
        // url and the map pass through unchanged, and this presenter reads neither.
        popModelInfo.doGet(url, map, new CallBack<PopBean>() {
            @Override
            public void onSuccess(PopBean popBean) {
                // PopFyPresenter reports to PopIn through onPopfySuccess instead, so a view
                // holding both can tell successes apart, though errors from both share onError.
                popIn.onSuccess(popBean);
            }

            @Override
            public void onError(String error) {
                popIn.onError(error);
            }
        });
    }
}
