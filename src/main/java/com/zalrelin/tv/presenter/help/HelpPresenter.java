/*
 * Requests help content through HelpModel and relays the HelpBean to SetUpIn.onHelpSuccess, or the
 * failure message to onError.
 */
package com.zalrelin.tv.presenter.help;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.HelpBean;
import com.zalrelin.tv.model.help.HelpModel;
import com.zalrelin.tv.model.help.HelpModelInfo;
import com.zalrelin.tv.model.info.SetUpIn;

import java.util.Map;

public class HelpPresenter implements HelpPresenterInfo{
    private HelpModelInfo helpModelInfo;
    private SetUpIn setUpIn;
    public HelpPresenter(SetUpIn setUpIn){
        this.setUpIn=setUpIn;
        helpModelInfo = new HelpModel();
    }
    @Override
    public void doGet(String string, Map<String, Object> map) {
        // helpRequest takes the callback first and then the string and map, the reverse of this
        // method's order. Both arguments are passed through unchanged.
        helpModelInfo.helpRequest(new CallBack<HelpBean>() {
            @Override
            public void onSuccess(HelpBean helpBean) {
                setUpIn.onHelpSuccess(helpBean);
            }

            @Override
            public void onError(String msg) {
                setUpIn.onError(msg);
            }
        },string,map);
    }
}
