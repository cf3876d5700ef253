/*
 * Holds one page of a paged list as parsed, with the page position and totals beside the items;
 * nothing checks that these numbers agree with each other or with list.
 */
package com.zalrelin.network.model;

import java.util.List;

/**
 * 分页数据
 */
public class ListDataBean<T> {
    private int currentCount;
    private int currentPage;
    private int totalCount;
    private int totalPage;
    /**
     * Gson leaves this null when the payload has no list field, so callers cannot assume an empty
     * list.
     */
    private List<T> list;

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
