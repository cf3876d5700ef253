/*
 * Declares the search screen's contract: a view that receives the search result data or a failure
 * bean, and a presenter that starts the search from a parameter map.
 */
package com.zalrelin.tv.ui.search.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.model.bean.SearchResultBean;

import java.util.Map;

public class SearchContract {


    public interface View extends BaseView {
        void bindSearchList(SearchResultBean.DataBean dataBean);

        void failGetSearchList(BaseBean baseBean);
    }

    public interface Presenter {
        void getSearchList(Map<String, Object> params);

    }
}
