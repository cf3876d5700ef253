/*
 * Listener with onSuccess overloaded for NewList and AddListBean, chosen by static argument type,
 * plus separately named callbacks for CancleSubBean and GetList results and one onError.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.bean.NewList;

public interface PopwinIn {

    void onSuccess(NewList beans);

    void onaddLaterSuccess(CancleSubBean beans);

    void onGetListSuccess(GetList beans);

    void onSuccess(AddListBean beans);

    void onError(String msg);

}
