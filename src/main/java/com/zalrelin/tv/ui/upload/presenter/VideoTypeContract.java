/*
 * Defines the contract between the video-type screen and its presenter: the presenter fetches,
 * pages, searches, adds and deletes video types, and reports each outcome through the matching
 * View callback.
 */
package com.zalrelin.tv.ui.upload.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.bean.VideoTypeBean;

import java.util.List;

public class VideoTypeContract {


    /**
     * The presenter passes first pages and search results to the bind methods and later pages to
     * the loadMore methods.
     */
    public interface View extends BaseView {
        void bindMyVideoTypeList(List<VideoTypeBean> list);

        void bindAllVideoTypeList(List<VideoTypeBean> list);

        void bindSearchVideoTypeList(List<VideoTypeBean> list);

        void loadMoreAllVideoTypeList(List<VideoTypeBean> list);

        void loadMoreMyVideoTypeList(List<VideoTypeBean> list);

        void addVideoTypeSuccess(VideoTypeBean bean);

        void failGetAllVideoTypeList(BaseBean baseBean);

        void failGetMyVideoTypeList(BaseBean baseBean);

        void deleteVideoTypeSuccess(VideoTypeBean bean);
    }

    /**
     * The getMore methods continue from the page counter set by the matching get call.
     */
    public interface Presenter {

        void getMyVideoTypeList();

        void getAllVideoTypeList();

        void getMoreAllVideoTypeList();

        void addVideoType(String name);

        void getMoreMyVideoTypeList();

        void deleteVideoType(long id);

        void searchVideoType(String keyword);
    }


}
