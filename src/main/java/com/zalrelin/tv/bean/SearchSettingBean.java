/*
 * Holds a filter choice whose name and tag are fixed at construction, plus a select flag that
 * starts false and is the only part that can change.
 */
package com.zalrelin.tv.bean;

/**
 * One choice of a search filter: the shown name and the tag stored and sent for it.
 */
public class SearchSettingBean {

    private String name;
    private String tag;
    private boolean select;

    public SearchSettingBean(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
