/*
 * Defines the channel-switch screen: the presenter loads the user's channels, switches the session
 * to one of them and offers logout, and the view gets the list, a logout result, a failure
 * BaseBean or a switch notice.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.bean.ChannelDetailBean;

import java.util.List;

public class SelectUserChannelContract {

    public interface View extends BaseView {

        void bindUserChannelList(List<ChannelDetailBean> beans);

        void logOutSuccess(BaseBean data);

        void failGetUserChannelList(BaseBean data);

        void changeChannelSuccess();
    }

    public interface Presenter {

         void getUserChannelList();
        void  changeChannel(ChannelDetailBean channelDetailBean);
        void logOut();
    }
}
