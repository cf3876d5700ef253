/*
 * Wraps the list of video types, where each TvTypeBean carries an id, a name, an image path, a
 * subscription flag and three counters.
 */
package com.zalrelin.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the video type list. A TvTypeBean travels in a Bundle, so it is Serializable.
 */
public class TvTypeResultBean {

    /**
     * Null until setTvType is called, so check it before iterating.
     */
    private List<TvTypeBean> tvType;

    public List<TvTypeBean> getTvType() {
        return tvType;
    }

    public void setTvType(List<TvTypeBean> tvType) {
        this.tvType = tvType;
    }

    /**
     * Every field is a String or an int, so default Java serialization covers the whole object
     * with no extra code. Adding a field of a non-serializable type would make writing the object
     * fail.
     */
    public static class TvTypeBean implements Serializable {

        /**
         * The id is a String here, unlike the int ids of the other beans, so compare it with
         * equals rather than ==.
         */
        private String id;
        private String name;
        private String imgPath;
        /**
         * 1 subscribed, 0 not.
         */
        private int isSub;
        /**
         * tvNum, subNum and bofangNum are independent counters with no link checked here, so
         * changing isSub does not change subNum.
         */
        private int tvNum;
        private int subNum;
        private int bofangNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getIsSub() {
            return isSub;
        }

        public void setIsSub(int isSub) {
            this.isSub = isSub;
        }

        public int getTvNum() {
            return tvNum;
        }

        public void setTvNum(int tvNum) {
            this.tvNum = tvNum;
        }

        public int getSubNum() {
            return subNum;
        }

        public void setSubNum(int subNum) {
            this.subNum = subNum;
        }

        public int getBofangNum() {
            return bofangNum;
        }

        public void setBofangNum(int bofangNum) {
            this.bofangNum = bofangNum;
        }

    }
}
