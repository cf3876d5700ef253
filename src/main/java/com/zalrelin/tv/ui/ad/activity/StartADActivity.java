/*
 * Shows a startup ad, then closes itself. initView parses a JSON ad list from the launch intent.
 * If the list has entries, updateDataView shows the first entry's selected image, reports an
 * exposure, and opens the entry's URL on tap; otherwise it starts a Baidu splash ad inside the ad
 * container. A handler closes the activity three seconds after setup, and the skip button or the
 * Baidu dismiss and fail callbacks can close it sooner. The presenter is used here only to report
 * exposures and clicks, so its view callbacks are left empty.
 */
package com.zalrelin.tv.ui.ad.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseMVPActivity;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.util.ListUtil;

import java.util.List;

public class StartADActivity extends BaseMVPActivity<ADContract.View, ADPresenter> implements ADContract.View {


    @BindView(R.id.img_ad)
    ImageView img_ad;
    @BindView(R.id.btn_skip)
    View btn_skip;

    @BindView(R.id.adsRl)
    RelativeLayout adsParent;
    List<ADRelBean> relBeanList;

    @Override
    protected void initView() throws SQLException {
        BaseActivity.tranGroupAndChild(findViewById(R.id.main));
        // checkIntent must run before updateDataView, which branches on relBeanList. If the extra
        // is missing or fails to parse, the list stays null and control goes to the Baidu branch.
        checkIntent(getIntent());
        updateDataView();
        // The close timer is posted in both branches, so the activity finishes 3000 ms after
        // initView even if the ad is still on screen.
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        StartADActivity.this.finish();
                    }
                }, 3000);
    }


    /**
     * Chooses between the ad passed in the intent and a Baidu splash ad. Only the first list entry
     * is used; the rest are ignored.
     */
    private void updateDataView() {
        if (!ListUtil.isEmpty(relBeanList)) {
            final ADRelBean bean = relBeanList.get(0);
            // getSelectImgIndex must be a valid index into the first entry's getImgList, because
            // the URL is read straight from that position.
            final String filePath = bean.getImgList().get(bean.getSelectImgIndex()).getUrl();
            // skipMemoryCache(true) together with DiskCacheStrategy.ALL keeps the image out of the
            // memory cache but in the disk cache. centerInside scales it to fit without cropping.
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true).centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(filePath)).into(img_ad);

            // The exposure is reported as soon as the image is requested, with type "6" and no
            // tvid, so the presenter's two-argument overload passes a null tvid.
            mPresenter.addADExpose(bean, "6");
            // The click is reported before the URL check, so a tap on an ad with an empty URL is
            // still counted and then does nothing more.
            img_ad.setOnClickListener(v -> {
                mPresenter.addADClick(bean, "6");
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse(bean.getUrl()));
                intent.setAction(Intent.ACTION_VIEW);
                // When no installed app handles the URL's ACTION_VIEW intent, the exception is
                // swallowed so the tap does not crash the activity.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this URL.
                }
            });
        } else {
            try {
                // On API 19 and up, and only when the app is debuggable, this enables WebView
                // content debugging. The static method is called by reflection with a null
                // receiver; any failure is only logged and the splash setup continues.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.class.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE).invoke((Object) null, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The Baidu SDK is initialised before the SplashAd below is constructed.
            BaiduManager.init(this);
            // Both dismissal and failure finish the activity; presentation and clicks are only
            // logged.
            SplashAdListener listener = new SplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Log.i("RSplashActivity", "onAdDismissed");
                    finish();
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.i("RSplashActivity", "onAdFailed");
                    finish();
                }

                @Override
                public void onAdPresent() {
                    Log.i("RSplashActivity", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.i("RSplashActivity", "onAdClick");
                }
            };
            // The SplashAd renders into adsParent and reports back through listener.
            new SplashAd(this, adsParent, listener, "YOUR_BAIDU_SPLASH_AD_ID", true);
        }
    }

    /**
     * Created when the activity is constructed, so the delayed finish runs on the main thread's
     * looper.
     */
    Handler handler = new Handler();

    /**
     * Reads the "ADInfoBean" extra as a JSON list of ADRelBean. A parse error is logged, and
     * relBeanList keeps its previous value, which is null on first launch.
     */
    private void checkIntent(Intent intent) {
        if (intent == null) return;
        try {
            relBeanList = JsonUtils.onToList(intent.getStringExtra("ADInfoBean"), ADRelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only btn_skip is bound to this handler, and it closes the activity at once, ahead of the
     * timer.
     */
    @OnClick({R.id.btn_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ad;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Ads arrive through the intent rather than from presenter fetches, so the fetch result
     * callbacks below have nothing to do.
     */
    @Override
    public void getADFail(BaseBean model) {

    }

    @Override
    public void bindPart2AD(ADPart2Bean.DataBean dataBean) {

    }

    @Override
    public void getPart2ADFail(BaseBean model) {

    }

    @Override
    public void bindAD(List<ADRelBean> relBeanList) {

    }

    @Override
    public void bindFixVideo(ADPart2Bean.DataBean mDataList) {

    }

    @Override
    public void getFixVideoFail(BaseBean model) {

    }

}
