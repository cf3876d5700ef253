/*
 * Declares both sides of the home list exchange: the view accepts a first page, an appended page
 * or a failure bean, and the presenter exposes first-load and load-more requests.
 */
package com.zalrelin.tv.ui.home.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.model.bean.HomeBean;

/**
 * Contract between HomeFragment and MainHomePresenter.
 */
public class MainHomeContract {

    public interface View extends BaseView {
        void bindVideoList(HomeBean.DataBean dataBean);

        void loadMoreVodeoList(HomeBean.DataBean dataBean);

        void failGetVideoList(BaseBean baseBean);
    }

    public interface Presenter {
        void getVideoList();

        void getMoreVideoList();
    }
}
