/*
 * Parses an OAuth token reply into the shared OauthTokenBean field, reading access_token,
 * token_type, expires_in and scope on the io scheduler. On the Android main thread it passes the
 * bean to onSuccessT and shows the request's success page. When parsing throws, it calls onFailed
 * instead.
 */
package com.zalrelin.network.response;

import com.zalrelin.network.model.OauthTokenBean;
import com.zalrelin.network.request.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public abstract class OauthResponse extends StringResponse {

    public abstract void onSuccessT(int what, OauthTokenBean oauthTokenBean, BaseRequest baseRequest);

    /**
     * Reused for each reply and returned by getBean; every field is overwritten when a parse
     * succeeds.
     */
    protected OauthTokenBean bean = new OauthTokenBean();

    public OauthTokenBean getBean() {
        return bean;
    }

    @Override
    public void onSuccess(final int what, String s, final BaseRequest baseRequest) {
        Observable<OauthTokenBean> observable = Observable.just(s)
                .map(new Function<String, OauthTokenBean>() {
                    @Override
                    public OauthTokenBean apply(String s) throws Exception {
                        // All four keys are required; a missing key or a non-numeric expires_in
                        // throws and ends in onError.
                        JSONObject jsonObject = new JSONObject(s);
                        bean.setAccessToken(jsonObject.getString("access_token"));
                        bean.setTokenType(jsonObject.getString("token_type"));
                        bean.setExpiresIn(jsonObject.getLong("expires_in"));
                        bean.setScope(jsonObject.getString("scope"));
                        return bean;
                    }
                });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OauthTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OauthTokenBean accessToken) {
                        // When the token is null, neither onSuccessT nor onFailed runs and the
                        // status page is left unchanged.
                        if (accessToken.getAccessToken() != null) {
                            onSuccessT(what, accessToken, baseRequest);
                            if (baseRequest.getIHttpStatus() != null) {
                                baseRequest.getIHttpStatus().showLoadDataSuccessPage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onFailed runs here: no status page is switched and the exception is
                        // not kept.
                        onFailed(what, baseRequest);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
