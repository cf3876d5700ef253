/*
 * Holds one title string, set in the constructor and read back as a page title.
 */
package com.zalrelin.common.model;

/**
 * PagerSlidingTabStrip 的一个标签
 */
public class PsModel {
    private String title;

    public PsModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
