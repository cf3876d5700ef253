/*
 * A search keyword with its id; setKeyword can replace the text while the id stays as received.
 */
package com.zalrelin.tv.model.bean;

public class SearchKeyWordBean {
    private int id;
    private String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
