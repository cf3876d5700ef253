/*
 * Shows the user and channel page: a header with the channel avatar, background and name, the
 * month's earnings and withdrawable balance, earning-task tiles and a menu of entries to other
 * screens. Some views are bound by the generated binding class and the rest are looked up with
 * findViewById in initView, so both sets must exist before updateView or the click handlers run.
 * updateView is the one method that renders the header, and three triggers call it: a delayed
 * handler message posted by initView, the login-success bus event, and the user-info refresh in
 * onResume. onClick sends taps to other screens and sends guests to QuickLoginActivity for entries
 * that need an account. The bus subscription made in initView is released in onDestroy.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.ProfitInfoBean;
import com.zalrelin.tv.ui.other.activity.HelpActivity;
import com.zalrelin.tv.ui.other.activity.HelpWebViewActivity;
import com.zalrelin.tv.ui.other.activity.SwitchUserChannelActivity;
import com.zalrelin.tv.ui.setting.NormalWebViewActivity;
import com.zalrelin.tv.ui.setting.SetUpActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;
import com.zalrelin.util.PhoneUtil;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * Description: 登录页面
 */

public class NumberLoginActivity extends BaseActivity implements View.OnClickListener {
    private View layout_logined;
    private TextView tv_title_name;//渠道名字
    private ImageView iv_channel_bg;//背景图片
    private ImageView back;//返回
    private ImageView iv_channel_headimg; //渠道头像
    /**
     * Cached channel display values, read from App in initView and read again on each login event,
     * so updateView renders whatever was last cached.
     */
    private String userName = "";
    private String chanelHeadImg = "";
    private View btn_to_select_channel;//切换渠道按钮
    private View btn_to_clause;//服务条款
    private View btn_to_help;//帮助中心
    private View btn_to_natifaction;//消息通知
    private String channelBackgroundImg = "";
    private View btn_to_setting;//设置
    private View btn_to_feedback;//意见反馈,建议
    private View btn_to_member;  //会员中心
    private View btn_to_my_channel;//我的频道
    /**
     * Stream of login-success events from RxBus; kept in a field so onDestroy can unregister the
     * same processor it registered.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    @BindView(R.id.layout_logined_list) View layout_logined_list;
    @BindView(R.id.scroll_view) NestedScrollView scroll_view;//滚动布局
    @BindView(R.id.layout_user_channel) View layout_user_channel;//我的渠道
    @BindView(R.id.layout_header) View layout_header;//头部布局
    @BindView(R.id.layout_ad_notification) View layout_ad_notification;//赚钱任务 广告布局
    @BindView(R.id.iv_notification_close) View iv_notification_close;//关闭广告的视图
    @BindView(R.id.layout_money_watch_video) View layout_money_watch_video;//看视频赚钱布局
    @BindView(R.id.layout_money_upload_video) View layout_money_upload_video;//上传视频赚钱布局
    @BindView(R.id.layout_money_job) View layout_money_job;//赚钱任务布局
    @BindView(R.id.layout_share_with_money) View layout_share_with_money;//分享赚钱布局
    @BindView(R.id.tv_frozen_money) TextView tv_frozen_money;//本月收益
    @BindView(R.id.tv_withdraw_money) TextView tv_withdraw_money;//可提现金额
    @BindView(R.id.tv_header_title) TextView tv_header_title;//头部标题
    /**
     * Message 0 is the only case handled and triggers a header render; any other `what` value is
     * dispatched and then ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 0) {
                updateView();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar(true);
        // Pushes the header down by the status bar height so it sits below the bar after the
        // immersion setting above.
        ViewGroup.MarginLayoutParams user_params = (ViewGroup.MarginLayoutParams) layout_header.getLayoutParams();
        user_params.topMargin = PhoneUtil.getStatusBarHeight(this);
        layout_header.setLayoutParams(user_params);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_logined.getLayoutParams();
        // The logged-in area grows by the same status bar height, so the visible part keeps its
        // height of tranWidth(270) whatever the bar size.
        params.height = PhoneUtil.getStatusBarHeight(this) + tranWidth(270);
        layout_logined.setLayoutParams(params);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() throws SQLException {
        BaseActivity.tranGroupAndChild(findViewById(R.id.main), true);
        // Seeds the header values before the subscription below, so a render that runs before any
        // login event still has the current channel data.
        chanelHeadImg = App.getChannelHeaderImg();
        channelBackgroundImg = App.getChannelBackgroundImg();
        userName = App.getChannelName();
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Buffers events that arrive faster than they are handled and moves the handling to the
        // main thread, because the subscriber touches views.
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> {
                    // Reads the values again from App instead of the event payload; the DataBean
                    // argument is not used.
                    channelBackgroundImg = App.getChannelBackgroundImg();
                    chanelHeadImg = App.getChannelHeaderImg();
                    userName = App.getChannelName();
                    updateView();
                });
        back = (ImageView) findViewById(R.id.back);
        layout_logined = (View) findViewById(R.id.layout_logined);
        iv_channel_headimg = (ImageView) findViewById(R.id.iv_channel_headimg);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        iv_channel_bg = (ImageView) findViewById(R.id.iv_channel_bg);
        btn_to_select_channel = findViewById(R.id.btn_to_select_channel);
        btn_to_clause = findViewById(R.id.btn_to_clause);
        btn_to_help = findViewById(R.id.btn_to_help);
        btn_to_natifaction = findViewById(R.id.btn_to_natifaction);
        btn_to_member = findViewById(R.id.btn_to_member);
        btn_to_setting = findViewById(R.id.btn_to_setting);
        btn_to_feedback = findViewById(R.id.btn_to_feedback);
        btn_to_my_channel = findViewById(R.id.btn_to_my_channel);
        // Defaults to showing the earning-task banner; the close button stores false under the
        // same key, so the banner stays hidden on later visits.
        boolean isShowNotification = App.getSpBase().get("show_ad_notification", true);
        layout_ad_notification.setVisibility(isShowNotification ? View.VISIBLE : View.GONE);
        // Posts the first render 100 ms later on the handler instead of calling updateView
        // directly.
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Renders the header for one of two states: a guest gets the login prompt text and default
     * images, and a logged-in user gets the cached avatar, background and name loaded from their
     * URLs.
     */
    private void updateView() {
        try {
            if (!App.isLogin()) {
                tv_title_name.setText(Util.getStringForXml(R.string.login_or_register));
                iv_channel_headimg.setImageResource(R.drawable.default_user_error_head_img);
                iv_channel_bg.setImageResource(R.drawable.img_default_channel_bg);
                layout_logined_list.setVisibility(View.VISIBLE);
            } else {
                layout_logined_list.setVisibility(View.VISIBLE);
                // The avatar is cropped to a circle and falls back to the default head image while
                // loading and on error; skipping the memory cache makes each call load again from
                // disk or network, so a changed avatar shows up.
                Glide.with(this).setDefaultRequestOptions(new RequestOptions()
                        .circleCrop()
                        .error(R.drawable.default_user_error_head_img)
                        .placeholder(R.drawable.default_user_error_head_img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .load(GlideUtil.getUrl(chanelHeadImg))
                        .into(iv_channel_headimg);
                Glide.with(this).setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.img_default_channel_bg)
                        .error(R.drawable.img_default_channel_bg)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .load(GlideUtil.getUrl(channelBackgroundImg)).into(iv_channel_bg);
                // The name passes through ViewUtil.getVipContent and is parsed as HTML, so the
                // returned string may carry markup.
                tv_title_name.setText(Html.fromHtml(ViewUtil.getVipContent(userName)));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every tappable view to onClick; it needs the views looked up in initView to be
     * non-null.
     */
    @Override
    protected void initLinstener() {
        iv_channel_headimg.setOnClickListener(this);
        layout_share_with_money.setOnClickListener(this);
        layout_money_upload_video.setOnClickListener(this);
        layout_money_watch_video.setOnClickListener(this);
        layout_money_job.setOnClickListener(this);
        tv_title_name.setOnClickListener(this);
        back.setOnClickListener(this);
        btn_to_select_channel.setOnClickListener(this);
        btn_to_clause.setOnClickListener(this);
        btn_to_help.setOnClickListener(this);
        btn_to_natifaction.setOnClickListener(this);
        btn_to_setting.setOnClickListener(this);
        btn_to_feedback.setOnClickListener(this);
        btn_to_my_channel.setOnClickListener(this);
        btn_to_member.setOnClickListener(this);
        iv_notification_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two video tiles fall through to one handler and open the same revenue page.
            case R.id.layout_money_watch_video://看视频赚钱
            case R.id.layout_money_upload_video://发视频赚钱
                // Guests are sent to quick login and the method returns without opening the
                // target; the same gate appears for the task tile, the avatar or name, and
                // settings.
                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                String url = Url.getVideoRevenue();
                Intent web = new Intent(this, MoneyJobWebActivity.class);
                web.putExtra("url", url);
                startActivity(web);
                break;
            case R.id.layout_share_with_money://分享赚钱
                shareApp();
                break;
            case R.id.layout_money_job://赚钱任务

                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                String moneyUrl = Url.getMoneyJobUrl();
                Intent intent = new Intent(this, MoneyJobWebActivity.class);
                intent.putExtra("url", moneyUrl);
                startActivity(intent);
                break;
            // For a logged-in user, tapping the avatar or name does nothing after the gate.
            case R.id.iv_channel_headimg:
            case R.id.tv_title_name:
                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_select_channel://切换频道
                startActivity(new Intent(this, SwitchUserChannelActivity.class));
                break;
            case R.id.btn_to_my_channel://我的频道
                // Passes the channel name, user id and channel id as strings; the ids are turned
                // into strings with + "".
                Intent person = new Intent(this, PersonalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channelName", App.getChannelName());
                bundle.putString("userId", App.getUserId() + "");
                bundle.putString("channelId", App.getChannelId() + "");
                person.putExtras(bundle);
                startActivity(person);
                break;
            case R.id.btn_to_clause://服务条款
                Intent ca = new Intent(this, HelpWebViewActivity.class);
                // The page is chosen by the numeric id 75 passed to HelpWebViewActivity.
                ca.putExtra("id", 75);
                startActivity(ca);
                break;
            case R.id.btn_to_help://帮助
                Intent ch = new Intent(this, HelpActivity.class);
                startActivity(ch);
                break;
            case R.id.btn_to_natifaction://消息通知
                ViewUtil.showIsCoding(this);
                break;
            case R.id.btn_to_member: //会员中心
                Intent intent1 = new Intent(this, NormalWebViewActivity.class);
                intent1.putExtra("title", "");
                intent1.putExtra("url", Url.FANTASY_FUTURE_HTML);
                startActivity(intent1);
                break;
            case R.id.btn_to_setting://设置
                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                Intent cs = new Intent(this, SetUpActivity.class);
                startActivity(cs);
                break;
            case R.id.btn_to_feedback://意见反馈
                Intent intent2 = new Intent(this, FeedBackActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_notification_close://关闭广告
                // Hides the banner now and stores the choice, so initView keeps it hidden next
                // time.
                layout_ad_notification.setVisibility(View.GONE);
                App.getSpBase().put("show_ad_notification", false);
                break;
        }
    }

    /**
     * 分享赚钱
     */
    private void shareApp() {
        // Builds a share title from a random activity name and a random amount of money.
        String[] names = new String[]{"看集电影", "听首音乐", "看集美剧", "看集电视剧"};
        // Math.random() is in [0, 1), so index is 0 to 3 and never goes past the array.
        int index = (int) (Math.random() * names.length);
        double random = Math.random() * 167;
        // money is in [3, 170). For example, random 39.7391 gives money 42.7391.
        double money = random + 3;
        String indexName = names[index];
        String randomMoney = money + "";
        // Cuts the decimal text to one digit after the point, with no rounding: "42.7391" has the
        // dot at 2, so substring(0, 4) gives "42.7".
        int indexOf = randomMoney.indexOf(".");
        if (indexOf >= 0) {
            randomMoney = randomMoney.substring(0, indexOf + 2);
        }
        String title = Util.getStringForXml(R.string.share_with_money_title, indexName, randomMoney);
        ShareBean shareData = new ShareBean("https://www.videoapp.example", title, "", "");
        shareData.setDefaultImg(R.mipmap.ic_launcher);
        // The dialog is created and not kept; building it is all that is done to show the share
        // options.
        new ShareAlertDialog(this, shareData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in initView; skipping it would leave this activity
        // registered after it is destroyed.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user info and renders again in the callback, so changes made on other
        // screens show when the user returns.
        Util.updateUserInfo(account1 -> updateView());
        getProfitInfo();
    }

    /**
     * 获取提现金额数据
     */
    private void getProfitInfo() {
        // Guests make no request, so the earnings fields keep whatever text they already had.
        if (!App.isLogin()) return;
        Map<String, Object> map = new HashMap<>();
        // The request sends the channel id as "mu" and the session token as "tk".
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.POST,
                Url.getFullUrl("/appProfit/balanceInfo/v1.0"),
                null, map, false, new BaseModelResponse<ProfitInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int code, ProfitInfoBean.DataBean bean, BaseRequest response) {
                        try {
                            // A response without a bean or without channel data is ignored and the
                            // fields are left unchanged.
                            if (null == bean || null == bean.getChannel()) return;
                            // Shows the month's profit and the balance with plain string
                            // conversion and no formatting.
                            tv_frozen_money.setText(bean.getMonthProfit() + "");
                            tv_withdraw_money.setText(bean.getBalance() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest response) {
                        super.onFailed(code, response);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes the activity result to the share SDK; any exception it throws is printed and
            // not passed on.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needChangeStatusBar() {
        return false;
    }

    @Override
    public boolean needSwipe() {
        return true;
    }
}
