/*
 * Wraps a list of SearchKeyWordBean entries. The field starts as an empty ArrayList, so getList
 * never returns null unless setList is given null.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.model.bean.SearchKeyWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's search history kept in the login info; a new instance is an empty history.
 */
public class SearchHistoryBean {

    private List<SearchKeyWordBean> list = new ArrayList<>();

    public List<SearchKeyWordBean> getList() {
        return list;
    }

    public void setList(List<SearchKeyWordBean> list) {
        this.list = list;
    }

}
