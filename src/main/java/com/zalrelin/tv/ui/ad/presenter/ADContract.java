/*
 * Defines the contract between the ad screens and ADPresenter. Each Presenter fetch has a matching
 * pair of View callbacks: getADList with bindAD and getADFail, getPart2AD with bindPart2AD and
 * getPart2ADFail, and getFixVideo with bindFixVideo and getFixVideoFail. Click and exposure
 * reports have no View callback.
 */
package com.zalrelin.tv.ui.ad.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;

import java.util.List;

public class ADContract {


    public interface View extends BaseView {

        void bindAD(List<ADRelBean> relBeanList);

        void getADFail(BaseBean model);

        void bindPart2AD(ADPart2Bean.DataBean dataBean);

        void getPart2ADFail(BaseBean model);

        void bindFixVideo(ADPart2Bean.DataBean mDataList);

        void getFixVideoFail(BaseBean model);
    }

    public interface Presenter {

        void getADList(String type, int size);

        void getPart2AD(String tvid, int size);

        /**
         * Whether tvid is empty decides which endpoint receives the report; the two-argument
         * overloads pass no tvid.
         */
        void addADClick(ADRelBean relBean, String fType, String tvid);

        void addADClick(ADRelBean relBean, String fType);

        void addADExpose(ADRelBean relBean, String fType, String tvid);

        void addADExpose(ADRelBean relBean, String fType);

        void getFixVideo(String tvid, int size);
    }
}
