/*
 * Holds the data part of a reply that pairs one TvListBean with its list of LabelBean labels. Both
 * are read-only.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.LabelBean;
import java.util.List;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class TvAndLableInfoBean {

    public static class DataBean {
        private TvListBean tv;
        private List<LabelBean> label;

        public TvListBean getTv() {
            return tv;
        }

        public List<LabelBean> getLabel() {
            return label;
        }
    }
}
