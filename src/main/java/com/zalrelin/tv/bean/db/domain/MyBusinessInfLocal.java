/*
 * Maps one row of the MyBusinessInfLocal table through ORMLite annotations, holding a video's
 * name, cover, address and duration.
 */
package com.zalrelin.tv.bean.db.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 缓存视频的业务信息（与下载任务同 id：视频 id）：名称、封面、地址和时长。
 */
@DatabaseTable(tableName = "MyBusinessInfLocal")
public class MyBusinessInfLocal {
    /**
     * The primary key is supplied by the caller, not generated, so two objects with the same id
     * refer to the same row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    /** 封面：先是网络图片地址，截到视频画面后换成保存的图片 */
    @DatabaseField
    private String icon;
    @DatabaseField
    private String url;
    /** 时长（秒） */
    @DatabaseField
    private int duration;

    /**
     * ORMLite needs the no-argument constructor to build objects when it reads rows.
     */
    public MyBusinessInfLocal() {
    }

    /**
     * duration is left at 0 here and is set later through setDuration.
     */
    public MyBusinessInfLocal(int id, String name, String icon, String url) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
