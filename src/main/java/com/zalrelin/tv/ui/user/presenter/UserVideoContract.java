/*
 * Pairs a view that binds or appends UserHomeBean results with a presenter offering first-load and
 * load-more calls for all, uploaded and liked video lists.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.tv.bean.UserHomeBean;

public class UserVideoContract {
    public interface View extends BaseView {

        void bindVideo(UserHomeBean homeBean);

        void loadMoreVideo(UserHomeBean homeBean);
    }


    public interface Presenter {
        void getAllVideo();

        void getMoreAllVideo();

        void getUploadVideo();

        void getMoreUploadVideo();

        void getLikeVideo();

        void getMoreLikeVideo();


    }
}
