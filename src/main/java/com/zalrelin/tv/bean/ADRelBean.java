/*
 * Models one ad as parsed from the server, plus two pieces of view state: which image is shown and
 * whether the exposure was sent. Images arrive as one comma-separated imgPath string. getImgList
 * splits that string into ADImageBean items the first time it is called, or initImagePathList can
 * do it ahead of time. clone makes a copy per image with its own index and flag, while the copies
 * share imgList and the order bean by reference.
 */
package com.zalrelin.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad. A row shows the image at selectImgIndex; the lists clone an ad once per image.
 * expose marks an exposure already reported for this instance.
 */
public class ADRelBean implements Cloneable {

    private int id;
    private int type;
    private int sId;
    private int relId;
    private int adPriceSortId;
    private String name;
    private String pName;
    private String introduction;
    private String url;
    private String icon;
    private String iconPath;
    private String videoPath;
    /**
     * Image addresses separated by commas; initImagePathList turns them into imgList.
     */
    private String imgPath;
    /**
     * Null until getImgList or initImagePathList builds it, unless a list was set some other way.
     */
    private List<ADImageBean> imgList;
    /**
     * Index into imgList, starting at 0 for the first image. Nothing here checks it against the
     * size of the list.
     */
    private int selectImgIndex;
    private boolean expose;
    /**
     * clone copies the reference, so every copy of an ad points at the same order object.
     */
    private ADInfoBean.DataBean.ADOrderBean adOrderBean;

    /**
     * Builds imgList from imgPath. Without imgPath an imgList given by the server is kept.
     */
    public void initImagePathList() {
        // A null or empty imgPath returns before imgList is replaced, so any list already held
        // stays as it is.
        if (TextUtils.isEmpty(imgPath)) return;
        // A new list on each call, so calling twice replaces the images rather than adding them
        // again.
        imgList = new ArrayList<>();
        // Example: "a.jpg, ,b.jpg" splits into "a.jpg", " " and "b.jpg". The blank part is dropped
        // and the rest are trimmed, which gives two images.
        for (String path : imgPath.split(",")) {
            if (!TextUtils.isEmpty(path.trim())) {
                imgList.add(new ADImageBean(path.trim()));
            }
        }
    }

    public List<ADImageBean> getImgList() {
        // When imgList is null and imgPath is empty, initImagePathList returns at once and this
        // method returns null, not an empty list.
        if (imgList == null) {
            initImagePathList();
        }
        return imgList;
    }

    /**
     * A shallow copy: the copy has its own selectImgIndex and expose flag.
     */
    @Override
    public Object clone() {
        try {
            // Object.clone copies each field as it stands. Ints and booleans become separate per
            // copy, but imgList and adOrderBean stay shared, so a change to the list shows in all
            // copies.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable; an AssertionError marks
            // it as impossible.
            throw new AssertionError(e);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSId() {
        return sId;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public int getAdPriceSortId() {
        return adPriceSortId;
    }

    public void setAdPriceSortId(int adPriceSortId) {
        this.adPriceSortId = adPriceSortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getSelectImgIndex() {
        return selectImgIndex;
    }

    public void setSelectImgIndex(int selectImgIndex) {
        this.selectImgIndex = selectImgIndex;
    }

    public boolean isExpose() {
        return expose;
    }

    public void setExpose(boolean expose) {
        this.expose = expose;
    }

    public ADInfoBean.DataBean.ADOrderBean getAdOrderBean() {
        return adOrderBean;
    }

    public void setAdOrderBean(ADInfoBean.DataBean.ADOrderBean adOrderBean) {
        this.adOrderBean = adOrderBean;
    }
}
