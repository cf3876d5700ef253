/*
 * Fetches user introduction data through UserIntroductionModel.doGet and delivers the
 * UserIntroductionBean to the view's codeSuccess, or the error text to its onError.
 */
package com.zalrelin.tv.presenter.introduction;

import com.zalrelin.tv.bean.UserIntroductionBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.introduction.UserIntroductionModel;
import com.zalrelin.tv.model.introduction.UserIntroductionModelInfo;
import com.zalrelin.tv.ui.user.presenter.UserIntroductionViewInfo;

import java.util.Map;

public class UserIntroductionPresnter implements UserIntroductionPresenterInfo {
    private UserIntroductionViewInfo viewInfo;
    private UserIntroductionModelInfo modelInfo;

    public UserIntroductionPresnter(UserIntroductionViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        // The model is built in the constructor, so doGet can be called right after construction.
        // The view reference must be non-null before any result arrives.
        modelInfo = new UserIntroductionModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
       modelInfo.doGet(map, new CallBack<UserIntroductionBean>() {
           @Override
           public void onSuccess(UserIntroductionBean userIntroductionBean) {
               viewInfo.codeSuccess(userIntroductionBean);
           }

           @Override
           public void onError(String msg) {
                viewInfo.onError(msg);
           }
       });
    }
}
