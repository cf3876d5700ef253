/*
 * Shows the user's membership page: name, avatar, VIP badge and expiry text, a list of renewal
 * plans, and buttons to renew or give a membership. initView styles the header and draws the page
 * once from cached App state through updateDateView. After that, onResume and each
 * RXBUS_UPDATE_VIP_RENEW_INFO event call getUserInfo, which fetches fresh user data, saves the
 * channel and redraws through updateDateView. Each redraw rebuilds the plan list, and building it
 * selects the first plan, so selectedBean holds a plan before a renew click reaches onClick. The
 * bus subscription made in initLinstener is released in onDestroy.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.ui.GradientStaticTextView;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.common.util.StatusBarUtil;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.VipInfoBean;
import com.zalrelin.tv.bean.VipReNewBean;
import com.zalrelin.tv.model.bean.UserInfoBean;
import com.zalrelin.tv.ui.setting.NormalWebViewActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.MemberReNewDialog;
import com.zalrelin.tv.view.widgets.MagicTextView;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.PhoneUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员页面
 */

public class MemberActivity extends BaseActivity implements View.OnClickListener {

    public final String pageName = "MemberActivity";

    /**
     * Last user data returned by the server in getUserInfo; it is only written here, and the page
     * reads user state through App instead.
     */
    UserInfoBean.DataBean userInfoBean;
    /**
     * Name label of the currently selected renewal plan, kept so the next plan click can clear its
     * selected state.
     */
    TextView oldSelected;

    @BindView(R.id.iv_channel_headimg)
    ImageView iv_channel_headimg;
    @BindView(R.id.iv_vip_status)
    ImageView iv_vip_status;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_channel_name)
    GradientStaticTextView tv_channel_name;
    @BindView(R.id.layout_top_black_title)
    View layout_top_black_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_to_give_memeber)
    View btn_to_give_memeber;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.tv_vip_day)
    MagicTextView tv_vip_day;
    @BindView(R.id.tv_vip_day2)
    GradientStaticTextView tv_vip_day2;

    /**
     * VIP info read from the cached channel at the start of each updateDateView; its day string
     * drives the expiry text for normal members.
     */
    VipInfoBean vipInfoBean;

    /**
     * Bus stream registered in initLinstener; the same object must be passed to unregister in
     * onDestroy.
     */
    private FlowableProcessor<String> updateUserInfoListener;

    @BindView(R.id.layout_vip_renew_list)
    LinearLayout layout_vip_renew_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView() throws SQLException {
        BaseActivity.tranGroupAndChild(findViewById(R.id.main));
        View layout_title = findViewById(R.id.layout_title);
        View layout_title2 = findViewById(R.id.layout_title2);
        // tv_vip_day and tv_vip_day2 show the same text; the first gets shadow and stroke styling,
        // the second a two-color gradient.
        tv_vip_day.addInnerShadow(0, -2, 0, 0XFF77406A);
        tv_vip_day.addOuterShadow(0, -2, 0, 0XFF77406A);
        tv_vip_day.setStroke(2, 0XF4DAAB6B);
        tv_vip_day2.setSelected(true);
        tv_vip_day2.setColor(Color.parseColor("#E7B777"), Color.parseColor("#FFFFFF"));
        // Both title bars get a top margin equal to the status bar height, so their content is
        // drawn below it.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout_title.getLayoutParams();
        lp.topMargin = PhoneUtil.getStatusBarHeight(this);
        layout_title.setLayoutParams(lp);
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) layout_title2.getLayoutParams();
        lp2.topMargin = PhoneUtil.getStatusBarHeight(this);
        layout_title2.setLayoutParams(lp2);
        // Draws from cached App state right away; fresh server data arrives later through onResume
        // and getUserInfo.
        updateDateView();
    }

    /**
     * 刷新用户VIP到期时间信息
     */
    private void updateDateView() {
        // Re-saves the cached channel with its own VIP info. Any failure here, such as no cached
        // user or channel, is swallowed so the view below is still drawn.
        try {
            tv_channel_name.setSelected(true);
            vipInfoBean = App.getUser().getChannel().getVipInfo();
            //刷一下VIP信息
            ChannelDetailBean mChannelDetailBean = App.getUser().getChannel();
            mChannelDetailBean.setVipInfo(vipInfoBean);
            App.saveChannelInfo(mChannelDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The give button starts hidden and is shown only for VIP members whose type is not
            // TYPE_NORMAL.
            btn_to_give_memeber.setVisibility(View.GONE);
            if (App.isVip()) {
                tv_channel_name.setColor(App.getContext().getResources().getColor(R.color.fantasy_login_buttom_start), App.getContext().getResources().getColor(R.color.fantasy_login_buttom_end));
                iv_vip_status.setVisibility(View.VISIBLE);
                //正常VIP 和永久VIP 的下的样式
                int VipStatusIcon = R.drawable.img_vip_status_perpetual;
                if (Constant.VipType.TYPE_NORMAL == App.getVipType()) {//正常VIP会员
                    iv_vip_status.setImageResource(R.drawable.img_vip_status_normal);
                    // A day string that is not an integer throws here; it is caught locally so the
                    // rest of this block, including the name, avatar and renew list, still runs.
                    try {
                        // Example: a day string of "30" parses to 30, and the result of
                        // TimeUtil.getDateAdd(30) is formatted into vip_day_residue for both
                        // labels.
                        int expValidDay = Integer.parseInt(vipInfoBean.getDay());
                        tv_vip_day.setText(Util.getStringForXml(R.string.vip_day_residue, TimeUtil.getDateAdd(expValidDay)));
                        tv_vip_day2.setText(Util.getStringForXml(R.string.vip_day_residue, TimeUtil.getDateAdd(expValidDay)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 显示赠送会员按钮
                    btn_to_give_memeber.setVisibility(View.VISIBLE);
                    iv_vip_status.setImageResource(R.drawable.img_vip_status_perpetual);
                    tv_vip_day.setText(R.string.perpetual_need_not_renow);
                    tv_vip_day2.setText(R.string.perpetual_need_not_renow);
                }
                // Sets the badge once more from the type: the normal icon for TYPE_NORMAL,
                // otherwise the perpetual icon held in VipStatusIcon, matching the branch above.
                iv_vip_status.setImageResource((Constant.VipType.TYPE_NORMAL == App.getVipType()) ? R.drawable.img_vip_status_normal : VipStatusIcon);
            } else {
                //普通用户的样式
                tv_channel_name.setColor(App.getContext().getResources().getColor(R.color.white));
                // Non-VIP users get a white name, the not-renewed text in both labels and a hidden
                // badge.
                tv_vip_day.setText(Util.getStringForXml(R.string.is_un_renow_vip));
                tv_vip_day2.setText(Util.getStringForXml(R.string.is_un_renow_vip));
                iv_vip_status.setVisibility(View.GONE);
            }
            tv_channel_name.setText(App.getChannelName());
            // The avatar is cropped to a circle, skips the memory cache and uses every disk cache
            // strategy; the default head image shows while loading and on error.
            Glide.with(App.getContext()).setDefaultRequestOptions
                    (new RequestOptions().placeholder(R.drawable.default_user_error_head_img).
                            error(R.drawable.default_user_error_head_img).skipMemoryCache(true).circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(iv_channel_headimg);
            // The plan list is rebuilt on every redraw, which resets the selection to the first
            // plan.
            getVipReNewList();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plan list, refilled with three fixed plans by getVipReNewList on each redraw.
     */
    List<VipReNewBean> vipReNewBeanList = new ArrayList<>();

    private void getVipReNewList() {
        // Cleared first so repeated redraws don't append duplicate plans.
        vipReNewBeanList.clear();
        // Each entry holds an id, a display label and a price string that onClick passes to
        // Url.getVipReNewUrl.
        vipReNewBeanList.add(new VipReNewBean(1, "月度会员(5.0/月)", "1500"));
        vipReNewBeanList.add(new VipReNewBean(2, "年度会员(29.99/年)", "9800"));
        vipReNewBeanList.add(new VipReNewBean(3, "永久会员(580/永久)", "198000"));
        addItemView(vipReNewBeanList);
    }

    /**
     * Plan the renew button will buy; set by the item click listener, and first set to index 0
     * when the list is built.
     */
    VipReNewBean selectedBean;

    private void addItemView(List<VipReNewBean> vipReNewBeanList) {
        // Old item views are removed so each call shows exactly the list passed in.
        layout_vip_renew_list.removeAllViews();

        if (!ListUtil.isEmpty(vipReNewBeanList)) {
            for (int i = 0; i < vipReNewBeanList.size(); i++) {
                final VipReNewBean tag = vipReNewBeanList.get(i);
                String typeName = tag.getName();
                View item = LayoutInflater.from(this).inflate(R.layout.view_vip_renew_item, null);
                final TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
                tv_name.setText(typeName);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                item.setLayoutParams(lp);
                item.setTag(tag);
                // A click selects this plan, clears the previous label's selected state and marks
                // this label; oldSelected may still point to a label whose view was removed by
                // removeAllViews.
                item.setOnClickListener(v -> {
                    selectedBean = tag;
                    if (oldSelected != null) {
                        oldSelected.setSelected(false);
                    }
                    oldSelected = tv_name;
                    oldSelected.setSelected(true);
                });
                // Clicking the first item in code before it is added makes plan 0 the default, so
                // selectedBean is set whenever the list is non-empty.
                if (i == 0) {
                    item.performClick();
                }
                layout_vip_renew_list.addView(item);
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Signed-out users get a redraw from cached state and no request is sent.
        if (!App.isLogin()) {
            updateDateView();
            return;
        }
        // Request parameters: channel id, token, and the first page of 10 items.
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("page", "1");
        params.put("size", "10");
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/initMyPage/v1.0"), null, params, false, new BaseModelResponse<UserInfoBean.DataBean>() {

            @Override
            public void onSuccessT(int tag, UserInfoBean.DataBean data, BaseRequest request) {
                if (data != null) {
                    // The inner catch swallows exceptions from storing the data. The outer catch
                    // only sees other throwables, such as Errors; it redraws and rethrows. Null
                    // data skips storing but still redraws from cached state.
                    try {
                        try {
                            userInfoBean = data;
                            // The channel is saved only when present, so updateDateView below
                            // reads the fresh channel from App.
                            if (userInfoBean.getChannel() != null)
                                App.saveChannelInfo(userInfoBean.getChannel());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        updateDateView();
                        throw e;
                    }
                }
                updateDateView();
            }

            @Override
            public void onFailed(int tag, BaseRequest request) {
                super.onFailed(tag, request);
                // A failed request still redraws, so the page shows cached state.
                updateDateView();
            }
        });
    }

    /**
     * Used only to dismiss the perpetual-member dialog after a delay.
     */
    Handler mHandler = new Handler();

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {
        // Every event on this topic refetches user data. Events are buffered rather than dropped,
        // and handled on the main thread because getUserInfo can redraw views directly.
        updateUserInfoListener = RxBus.get().register("RXBUS_UPDATE_VIP_RENEW_INFO", String.class);
        updateUserInfoListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(s -> getUserInfo());
        // Scroll distance over which the black title bar fades in.
        final int limit = BaseActivity.tranWidth(200);
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            int count = 0;
            float scale = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= limit) {
                    // Example: with a limit of 200 and scrollY of 50, scale is 0.25, alpha becomes
                    // 63 and the bar's alpha is set to 0.25.
                    scale = (float) scrollY / limit;
                    alpha = (int) (scale * 255);
                    layout_top_black_title.setAlpha(scale);
                } else {
                    // Past the limit, alpha is pinned to 255 only on the first event beyond it, so
                    // the bar is set fully opaque once. Scrolling back under the limit lowers
                    // alpha again, and count only feeds the log.
                    if (alpha < 255) {
                        Log.d("执行次数", "=" + (++count));
                        alpha = 255;
                        layout_top_black_title.setAlpha(1f);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_to_renew, R.id.btn_to_renew2, R.id.btn_to_give_memeber})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_renew:
            case R.id.btn_to_renew2:
                // Renewing needs login; signed-out users go to the quick login page.
                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                // Perpetual members don't buy: a dialog shows and mHandler dismisses it after 2000
                // ms.
                if (Constant.VipType.TYPE_PERPETUAL == App.getVipType()) {
                    MemberReNewDialog mRenewDialog = new MemberReNewDialog(this);
                    mRenewDialog.show();
                    mHandler.postDelayed(() -> {
                        if (mRenewDialog != null)
                            mRenewDialog.dismiss();
                    }, 2000);
                } else {
                    // Other users open the web page for the selected plan's price; selectedBean is
                    // set when the plan list is built.
                    String url = Url.getVipReNewUrl(selectedBean.getPrice());
                    Intent intent = new Intent(this, NormalWebViewActivity.class);
                    intent.putExtra("title", Util.getStringForXml(R.string.title_vip_renew));
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            case R.id.btn_to_give_memeber:
                // Giving also needs login; the button is visible only for VIPs whose type is not
                // TYPE_NORMAL.
                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, GiveMemberActivity.class));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBar(this);
        // Refetches each time the page returns to the foreground, for example after the renewal
        // web page closes.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the processor registered in initLinstener, so later events no longer call into
        // this finished activity.
        RxBus.get().unregister("RXBUS_UPDATE_VIP_RENEW_INFO", updateUserInfoListener);
    }
}
