/*
 * Defines the playlist screen: the view binds a first page or appends more UserHomeBean data, and
 * the presenter offers first-page and load-more requests for created, all and saved playlists and
 * for a tag-and-user selection.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.tv.bean.UserHomeBean;

public class UserPlayListContract {

    public interface View extends BaseView {
        void bindPlayList(UserHomeBean list);

        void loadMorePlayList(UserHomeBean beans);
    }

    public interface Presenter {

        void getCreatePlayList();

        void getMoreCreatePlayList();

        void getAllPlayList();

        void getMoreAllPlayList();

        void getSavePlayList();

        void getMoreSavePlayList();

        void getSelectModel9(String tag, int userId);

        void getMoregetSelectModel9();

    }
}
