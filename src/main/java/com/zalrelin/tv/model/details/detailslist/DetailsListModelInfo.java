/*
 * Declares one request whose parameter map has Object values and whose CallBack is typed to
 * DetailsList.
 */
package com.zalrelin.tv.model.details.detailslist;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.DetailsList;

import java.util.Map;

public interface DetailsListModelInfo {
    void doGet(Map<String,Object> map, CallBack<DetailsList> callBack);
}
