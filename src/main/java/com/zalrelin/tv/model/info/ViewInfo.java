/*
 * Listener with separately named success callbacks for HomeBean, DetailsBean and DetailsList
 * results, sharing a single onError message callback.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.DetailsBean;
import com.zalrelin.tv.model.bean.DetailsList;
import com.zalrelin.tv.model.bean.HomeBean;

public interface ViewInfo {
    void onSuccess(HomeBean beans);

    void deSuccess(DetailsBean detailsBean);

    void deListSuccess(DetailsList beans);

    void onError(String msg);
}
