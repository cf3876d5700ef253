/*
 * Relays one model request's outcome to a PopIn receiver. The constructor keeps the receiver and
 * builds its own PullModel. tuiUrlGet hands the caller's map to that model and turns a success
 * into tuichuSuccess or an error string into onError.
 */
package com.zalrelin.tv.presenter.pull;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.info.PopIn;
import com.zalrelin.tv.model.pull.PullModel;
import com.zalrelin.tv.model.pull.PullModelInfo;

import java.util.Map;

public class PullPresenter implements PullPresenterInfo {
    private PopIn popIn;
    private PullModelInfo pullModelInfo;

    public PullPresenter(PopIn popIn) {
        this.popIn = popIn;
        pullModelInfo = new PullModel();
    }

    @Override
    public void tuiUrlGet(Map<String, String> map) {
        // The map is passed through unchanged; no keys are checked or added here.
        pullModelInfo.doGet(map, new CallBack<EmailRegiest>() {
            @Override
            public void onSuccess(EmailRegiest emailRegiest) {
                popIn.tuichuSuccess(emailRegiest);
            }

            @Override
            public void onError(String pullerror) {
                popIn.onError(pullerror);
            }
        });
    }
}
