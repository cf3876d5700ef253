/*
 * Defines the member-gifting screen: the presenter loads a paged list of the user's child
 * accounts, searches users and gives membership to chosen ids, and the view receives the lists,
 * failures and the gift result.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.bean.GiveMemberBean;

public class MemberContract {

    public interface View extends BaseView {

        void bindGiveList(GiveMemberBean.DataBean beans);

        void bindSearchUserList(GiveMemberBean.DataBean beans);

        void failGetGiveList(BaseBean data);

        void giveMemberResult(BaseBean data);
    }

    public interface Presenter {

        void getGiveList();

        void getSearchUserList(String search);

        void beginGive(String  userIds);
    }
}
