/*
 * Maps a reply whose data is a list of help entries, each with an id, a title and a parentId,
 * beside status and msg. A missing list is null rather than empty.
 */
package com.zalrelin.tv.model.bean;

import java.util.List;

public class HelpBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int parentId;

        /**
         * This is the only DataBean here with a constructor, so help entries can also be built in
         * code from the three values.
         */
        public DataBean(int id, String title, int parentId) {
            this.id = id;
            this.title = title;
            this.parentId = parentId;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getParentId() {
            return parentId;
        }
    }
}
