/*
 * Holds one selectable quality of a video: a grade, a display name and the URL that plays it. It
 * also carries an optional description and an int tag, set and read through accessors.
 */
package com.yb.videoplayer;

/**
 * 清晰度
 */
public class Clarity {
    public String grade;    // 清晰度等级
    public String name;     // 显示名，如 720p、自动
    public String videoUrl; // 视频链接地址
    private String desc;
    private int tagDefinition;

    public Clarity(String grade, String name, String videoUrl) {
        this.grade = grade;
        this.name = name;
        this.videoUrl = videoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTagDefinition() {
        return tagDefinition;
    }

    public void setTagDefinition(int tagDefinition) {
        this.tagDefinition = tagDefinition;
    }
}
