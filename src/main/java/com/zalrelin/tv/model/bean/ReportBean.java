/*
 * Holds the data part of a reply that lists entries, each with an id, a typeId and an introduce
 * text.
 */
package com.zalrelin.tv.model.bean;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class ReportBean {

    public static class DataBean {
        private int id;
        private int typeId;
        private String introduce;
        /**
         * select is the only settable field. It starts false unless the reply sets it, and
         * setSelect lets the list flip it in place.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getIntroduce() {
            return introduce;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
