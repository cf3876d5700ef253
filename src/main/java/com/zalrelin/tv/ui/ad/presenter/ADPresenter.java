/*
 * Fetches ad data and reports ad exposures and clicks, all as POST requests through DankerHttp.
 * Each fetch builds a parameter map, chooses an endpoint, and in the asynchronous response checks
 * that a view is still attached and that the base bean reports success before calling the matching
 * bind or fail callback. Click and exposure reports send their request and ignore the response.
 * Each fetch overwrites the type field, so it holds the type of the most recent fetch.
 */
package com.zalrelin.tv.ui.ad.presenter;

import android.text.TextUtils;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ADInfoBean;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADPresenter extends BasePresenter<ADContract.View> implements ADContract.Presenter {

    /**
     * Starts at "6"; getADList sets it to its argument, and getPart2AD and getFixVideo set it to
     * "2".
     */
    public String type = "6";
    /**
     * Sent as the channelType parameter by all three fetches.
     */
    public String channelType = "100";

    @Override
    public void getADList(String type, int size) {
        this.type = type;

        Map paramsMap = new HashMap<>();
        paramsMap.put("device", "2");
        paramsMap.put("type", type);
        paramsMap.put("page", "1");
        paramsMap.put("size", size);
        paramsMap.put("channelType", channelType + "");
        // the opening ad type uses its own list endpoint
        final String urlPath = "6".equals(type) ? "/ad/getOpenList" : "/ad/getOrderListV1";
        DankerHttp.request(RequestMethod.POST, Url.getOnLineFullUrl(urlPath), null,
                paramsMap, false, new BaseModelResponse<ADInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int what, ADInfoBean.DataBean mADList, BaseRequest request) {
                        // The attachment check stops callbacks reaching a view that has gone away.
                        // When the base bean is not a success, neither bindAD nor getADFail is
                        // called.
                        if (isViewAttached()) {
                            if (getBaseBean().isSuccess()) {
                                try {
                                    // Both the order and rel lists must be non-empty. Every rel
                                    // entry gets the response's order data attached before the
                                    // list is bound, so later click and exposure reports can read
                                    // it.
                                    if (!ListUtil.isEmpty(mADList.getOrder()) && !ListUtil.isEmpty(mADList.getRel())) {
                                        List<ADRelBean> relBeans = mADList.getRel();
                                        for (int i = 0; i < relBeans.size(); i++) {
                                            relBeans.get(i).setAdOrderBean(mADList.getOrder());
                                        }
                                        getView().bindAD(relBeans);
                                    } else {
                                        getView().getADFail(getBaseBean());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getView().getADFail(getBaseBean());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        // The base failure handling runs first, then the view is told, if it is
                        // still attached.
                        super.onFailed(what, request);
                        if (isViewAttached()) {
                            getView().getADFail(getBaseBean());
                        }
                    }
                });
    }


    @Override
    public void getPart2AD(String tvid, int size) {
        type = "2";
        Map paramsMap = new HashMap<>();
        paramsMap.put("device", "2");
        paramsMap.put("type", type);
        paramsMap.put("page", "1");
        paramsMap.put("channelType", channelType + "");
        paramsMap.put("size", size);
        paramsMap.put("tvId", tvid);
        paramsMap.put("ssChannelId", "0");
        DankerHttp.request(RequestMethod.POST, Url.getOnLineFullUrl("/ad/part2"), null,
                paramsMap, false, new BaseModelResponse<ADPart2Bean.DataBean>() {
                    @Override
                    public void onSuccessT(int what, ADPart2Bean.DataBean mDataBean, BaseRequest request) {
                        if (isViewAttached()) {
                            if (getBaseBean().isSuccess()) {
                                // The offer in this response has no order attached, so one is
                                // built from the response's orderId. Along with adPriceSortId,
                                // this supplies the orderId and adPriceSortId fields that
                                // addADClick and addADExpose read for beans whose id is 0.
                                if (mDataBean != null && mDataBean.getAdStuffOffer() != null) {
                                    ADRelBean relBean = mDataBean.getAdStuffOffer();
                                    try {
                                        ADInfoBean.DataBean.ADOrderBean orderBean = new ADInfoBean.DataBean.ADOrderBean();
                                        orderBean.setId(mDataBean.getOrderId());
                                        relBean.setAdOrderBean(orderBean);
                                        relBean.setAdPriceSortId(mDataBean.getAdPriceSortId());
                                        // The same relBean reference is written back, so
                                        // bindPart2AD receives the whole data bean with the
                                        // enriched offer.
                                        mDataBean.setAdStuffOffer(relBean);
                                        getView().bindPart2AD(mDataBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getView().getPart2ADFail(getBaseBean());
                                    }
                                } else {
                                    getView().getPart2ADFail(getBaseBean());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (isViewAttached()) {
                            getView().getPart2ADFail(getBaseBean());
                        }
                    }
                });
    }

    @Override
    public void addADClick(ADRelBean relBean, String fType, String tvid) {
        Map paramsMap = new HashMap<>();
        paramsMap.put("mId", "3");
        paramsMap.put("device", "2");
        paramsMap.put("ssChannelId", "0");
        paramsMap.put("cType", "0");
        // Endpoint choice: a non-zero bean id goes to addVideoCNum. With id 0, an empty tvid goes
        // to addJsCNum and a present one to addCNum. Example: id 0 and tvid "12" posts to
        // /adClick/addCNum with tvId "12".
        final String path = relBean.getId() != 0 ? "/adClick/addVideoCNum" : (TextUtils.isEmpty(tvid) ? "/adClick/addJsCNum" : "/adClick/addCNum");
        if (relBean.getId() != 0) {
            // For beans with a non-zero id, type comes from the bean and the fType argument is not
            // sent.
            paramsMap.put("type", relBean.getType());
            paramsMap.put("fId", relBean.getId() + "");
        } else {
            if (!TextUtils.isEmpty(tvid))
                paramsMap.put("tvId", tvid);
            // A bean with id 0 must already carry an order bean, because getAdOrderBean().getId()
            // is read without a null check.
            paramsMap.put("orderId", relBean.getAdOrderBean().getId());
            paramsMap.put("stuffId", relBean.getSId());
            paramsMap.put("type", fType);
            paramsMap.put("adPriceSortId", relBean.getAdPriceSortId());
            paramsMap.put("rId", relBean.getRelId());
        }
        // The user id is added only when a user is logged in.
        if (App.isLogin()) {
            paramsMap.put("userId", App.getUserId());
        }
        // The click is reported and forgotten: success does nothing, and failure only runs the
        // base handling.
        DankerHttp.request(RequestMethod.POST, Url.getOnLineFullUrl(path), null, paramsMap, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String result, BaseRequest request) {
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
            }
        });

    }

    @Override
    public void addADClick(ADRelBean relBean, String fType) {
        // A null tvid sends a bean with id 0 to /adClick/addJsCNum.
        addADClick(relBean, fType, null);
    }

    @Override
    public void addADExpose(ADRelBean relBean, String fType, String tvid) {
        Map paramsMap = new HashMap<>();
        paramsMap.put("mId", "3");
        paramsMap.put("device", "2");
        paramsMap.put("ssChannelId", "0");
        paramsMap.put("cType", "0");
        // Same routing as addADClick, using the exposure endpoints. Example: a bean with id 5
        // posts to /adClick/addVideoENum with fId "5".
        final String path = relBean.getId() != 0 ? "/adClick/addVideoENum" : (TextUtils.isEmpty(tvid) ? "/adClick/addJsENum" : "/adClick/addENum");
        if (relBean.getId() != 0) {
            paramsMap.put("type", relBean.getType());
            paramsMap.put("fId", relBean.getId() + "");
        } else {
            if (!TextUtils.isEmpty(tvid))
                paramsMap.put("tvId", tvid);
            // As with clicks, a bean with id 0 needs a non-null order bean here.
            paramsMap.put("orderId", relBean.getAdOrderBean().getId());
            paramsMap.put("stuffId", relBean.getSId());
            paramsMap.put("type", fType);
            paramsMap.put("adPriceSortId", relBean.getAdPriceSortId());
            paramsMap.put("rId", relBean.getRelId());
        }
        // Unlike addADClick, no userId is added to the exposure report, and its response is
        // ignored.
        DankerHttp.request(RequestMethod.POST, Url.getOnLineFullUrl(path), null, paramsMap, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String result, BaseRequest request) {
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
            }
        });

    }

    @Override
    public void addADExpose(ADRelBean relBean, String type) {
        // StartADActivity calls this with "6" and its beans come from JSON. A bean whose id is 0
        // therefore reports to /adClick/addJsENum.
        addADExpose(relBean, type, null);
    }

    @Override
    public void getFixVideo(String tvid, int size) {
        // The request carries only device, channelType and mId; tvid and size are not added to the
        // map.
        type = "2";
        Map paramsMap = new HashMap<>();
        paramsMap.put("device", "2");
        paramsMap.put("channelType", channelType + "");

        paramsMap.put("mId", "3");
        DankerHttp.request(RequestMethod.POST, Url.getOnLineFullUrl("/ad/fantasyFixVideo"), null,
                paramsMap, false, new BaseModelResponse<ADPart2Bean.DataBean>() {
                    @Override
                    public void onSuccessT(int what, ADPart2Bean.DataBean mDataBean, BaseRequest request) {
                        if (isViewAttached()) {
                            if (getBaseBean().isSuccess()) {
                                if (mDataBean != null) {
                                    try {
                                        if (mDataBean.getAdStuffOffer() != null) {
                                            final ADRelBean relBean = mDataBean.getAdStuffOffer();
                                            // When the icon is empty, it falls back to iconPath
                                            // before initImagePathList builds the image list.
                                            if (TextUtils.isEmpty(relBean.getIcon())) {
                                                relBean.setIcon(relBean.getIconPath());
                                            }
                                            relBean.initImagePathList();
                                            // Only an offer with a non-empty image list reaches
                                            // bindFixVideo. A null bean, a null offer, an empty
                                            // list or an exception ends the success path with no
                                            // view callback, so getFixVideoFail is called only
                                            // from onFailed.
                                            if (!ListUtil.isEmpty(relBean.getImgList()))
                                                getView().bindFixVideo(mDataBean);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (isViewAttached()) {
                            getView().getFixVideoFail(getBaseBean());
                        }
                    }
                });
    }
}
