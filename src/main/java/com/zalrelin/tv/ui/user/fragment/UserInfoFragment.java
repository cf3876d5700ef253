/*
 * Shows the signed-in user's page: channel name, badge and avatar, fan and view counts, earnings,
 * a horizontal watch history and playlist row, the app version, and a grid of entry buttons. Each
 * onResume calls refresh, which makes three asynchronous requests (user info, profit balance,
 * version check); each callback writes into the bound views, and updateDateView redraws the
 * profile from App's login state plus the cached userInfoBean. Most click targets open an activity
 * only when App.isLogin() holds and otherwise send the user to QuickLoginActivity. Logout, QR
 * scanning and the update dialog each get a helper with its own callback chain.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.binder.MyPlayListHorizontalAdapter;
import com.zalrelin.tv.binder.VideoHistoryHorizontalAdapter;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.model.bean.MyUpdateInfoBean;
import com.zalrelin.tv.model.bean.ProfitInfoBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.bean.UserInfoBean;
import com.zalrelin.tv.ui.download.DownLoadActivity;
import com.zalrelin.tv.ui.home.activity.MainActivityCopy;
import com.zalrelin.tv.ui.other.activity.HelpActivity;
import com.zalrelin.tv.ui.setting.SetUpActivity;
import com.zalrelin.tv.ui.user.activity.FeedBackActivity;
import com.zalrelin.tv.ui.user.activity.LaterActivity;
import com.zalrelin.tv.ui.user.activity.MemberActivity;
import com.zalrelin.tv.ui.user.activity.MoneyJobWebActivity;
import com.zalrelin.tv.ui.user.activity.MyLikeVideoActivity;
import com.zalrelin.tv.ui.user.activity.MyPlayListActivity;
import com.zalrelin.tv.ui.user.activity.MyVideoActivity;
import com.zalrelin.tv.ui.user.activity.PersonalActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.activity.RecordActivity;
import com.zalrelin.tv.ui.user.activity.WriteShareCodeActivity;
import com.zalrelin.tv.util.CleanMessageUtil;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;
import com.zalrelin.tv.view.dialog.UpdateVersionDialog;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.PhoneUtil;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFragment {

    private static final String TAG = UserInfoFragment.class.getSimpleName();
    @BindView(R.id.tv_header_title)
    TextView tv_header_title;

    @BindView(R.id.iv_channel_headimg)
    ImageView iv_channel_headimg;
    @BindView(R.id.iv_channel_bg)
    ImageView iv_channel_bg;

    @BindView(R.id.tv_title_name)
    TextView tv_title_name;

    @BindView(R.id.iv_vip_status)
    ImageView iv_vip_status;

    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_view_count)
    TextView tv_view_count;
    @BindView(R.id.layout_logout)
    View layout_logout;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.btn_set_share_code)
    View btn_set_share_code;
    @BindView(R.id.show_data_history)
    RecyclerView show_data_history;
    @BindView(R.id.show_data_play_list)
    RecyclerView show_data_play_list;
    @BindView(R.id.tv_frozen_money)
    TextView tv_frozen_money;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;
    @BindView(R.id.tv_my_score)
    TextView tv_my_score;
    @BindView(R.id.layout_center_make_money)
    View layout_center_make_money;
    @BindView(R.id.btn_update_version)
    View btn_update_version;
    @BindView(R.id.tv_now_version)
    TextView tv_now_version;
    @BindView(R.id.layout_new_version)
    View layout_new_version;
    View loadView;
    /**
     * Last version-check result, written only by updateInfoCallBack; updateVersionAction does
     * nothing while it is still null, so the update button is inert until the first check returns.
     */
    MyUpdateInfoBean myUpdateInfoBean;
    /**
     * Last successful initMyPage response; it is kept across failed refreshes, so a failed request
     * redraws the previous counts and lists rather than clearing them.
     */
    UserInfoBean.DataBean userInfoBean;
    VideoHistoryHorizontalAdapter videoHistoryHorizontalAdapter;
    MyPlayListHorizontalAdapter myPlayListHorizontalAdapter;
    /**
     * Guard set on the first logout tap and cleared in both logout callbacks, so repeated taps
     * while a request is in flight send only one request.
     */
    boolean isLogouting = false;
    /**
     * Called from Util.getVersion; a null result is handled like "no update": the version row then
     * shows the literal plus the up-to-date suffix and the new-version marker is hidden.
     */
    OnResultCallBack<MyUpdateInfoBean> updateInfoCallBack = myUpdateInfoBean -> {
        this.myUpdateInfoBean = myUpdateInfoBean;
        if (myUpdateInfoBean != null && myUpdateInfoBean.needUpdate()) {
            tv_now_version.setText("1.3.8");
            layout_new_version.setVisibility(View.VISIBLE);
        } else {
            tv_now_version.setText("1.3.8" + " 已是最新版本");
            layout_new_version.setVisibility(View.GONE);
        }
    };

    /**
     * The bundle is empty, so needMargin reads false in initView unless a caller adds it to these
     * arguments.
     */
    public static UserInfoFragment newInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Runs before any layout parameter is read or changed below, so the margin adjustments
        // work on the view tree as it stands after this call.
        BaseActivity.tranGroupAndChild(mView);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // When set, the main container is pushed down by the status bar height and the
            // background image is pulled up past it. Example: a 60 px status bar and tranWidth(88)
            // returning 88 give the background a top margin of -(60 + 88) = -148.
            boolean needMargin = bundle.getBoolean("needMargin", false);
            if (needMargin) {
                View viewMain = mView.findViewById(R.id.main);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewMain.getLayoutParams();
                layoutParams.topMargin = PhoneUtil.getStatusBarHeight(getActivity());
                viewMain.setLayoutParams(layoutParams);

                ViewGroup.MarginLayoutParams layoutParamsBg = (ViewGroup.MarginLayoutParams) iv_channel_bg.getLayoutParams();
                layoutParamsBg.topMargin = -1 * (PhoneUtil.getStatusBarHeight(getActivity()) + BaseActivity.tranWidth(88));
                iv_channel_bg.setLayoutParams(layoutParamsBg);
            }
        }
        // Only fills the version text if nothing has set it yet, so a value already written by
        // updateInfoCallBack is not overwritten.
        if (TextUtils.isEmpty(tv_now_version.getText().toString())) {
            tv_now_version.setText("1.3.8");
        }

        // Both rows scroll sideways inside the vertical NestedScrollView; each gets its own
        // adapter, which updateDateView later feeds with historyList and playList.
        show_data_history.setNestedScrollingEnabled(true);
        videoHistoryHorizontalAdapter = new VideoHistoryHorizontalAdapter(getActivity());
        show_data_history.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.HORIZONTAL,
                                                                   false));
        show_data_history.setAdapter(videoHistoryHorizontalAdapter);

        show_data_play_list.setNestedScrollingEnabled(true);
        myPlayListHorizontalAdapter = new MyPlayListHorizontalAdapter(getActivity());
        show_data_play_list.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.HORIZONTAL,
                                                                     false));
        show_data_play_list.setAdapter(myPlayListHorizontalAdapter);
        // Paints the view from the current login state straight away, before any network data
        // arrives; when logged in with no cached userInfoBean this shows zero counts and hides
        // both rows.
        updateDateView();

    }

    @Override
    protected void initListener() {
        // Scroll distance over which the header title fades from transparent to opaque, scaled the
        // same way as the other BaseActivity.tranWidth sizes.
        final int scrollHeight = BaseActivity.tranWidth(200);
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Kept in the listener so the opaque state is only applied once after the fade range
            // is passed, instead of on every further scroll event.
            int alpha = 0;
            int count = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // fade the header title in over the first scrollHeight pixels
                if (scrollY <= scrollHeight) {
                    // Example: with scrollHeight 200 and scrollY 100, scale is 0.5, the title
                    // alpha becomes 0.5 and the stored alpha becomes (int)(255 * 0.5) = 127.
                    float scale = (float) scrollY / scrollHeight;
                    alpha = (int) (255 * scale);
                    tv_header_title.setAlpha(scale);
                } else {
                    // Fast flings can jump past scrollHeight without hitting it exactly; this
                    // branch forces full opacity once so the title never stays partly faded.
                    if (alpha < 255) {
                        alpha = 255;
                        Log.d("执行次数", "=" + ++count);
                        tv_header_title.setAlpha(1f);
                    }
                }
            }
        });
    }

    /**
     * Starts three independent requests; their callbacks may finish in any order because each one
     * writes to a different group of views.
     */
    public void refresh() {
        getUserInfo();
        getProfitInfo();
        Util.getVersion(getActivity(), updateInfoCallBack);
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    /**
     * When logged out no request is made and updateDateView draws the logged-out layout right
     * away.
     */
    private void getUserInfo() {
        if (!App.isLogin()) {
            updateDateView();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Page 1 with size 10 limits how many history and playlist entries the response carries
        // for the two horizontal rows.
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("page", "1");
        params.put("size", "10");
        DankerHttp.request(RequestMethod.POST,
                           Url.getFullUrl("/appUserInfo/initMyPage/v1.0"),
                           null,
                           params,
                           false, new BaseModelResponse<UserInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int responseCode, UserInfoBean.DataBean dataBeanInfo, BaseRequest request) {
                        try {
                            if (dataBeanInfo != null) {
                                // The channel is saved into App before the redraw, since
                                // updateDateView takes the channel name and header image from App
                                // rather than from this bean.
                                userInfoBean = dataBeanInfo;
                                if (userInfoBean.getChannel() != null) {
                                    App.saveChannelInfo(userInfoBean.getChannel());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // In finally, so the view is redrawn even if storing the channel
                            // throws; a null response leaves userInfoBean as it was and redraws
                            // from that.
                            updateDateView();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, BaseRequest request) {
                        super.onFailed(requestCode, request);
                        // A failed request still redraws, using whatever userInfoBean was cached
                        // from an earlier success.
                        updateDateView();
                    }
                });
    }

    private void getProfitInfo() {
        // Logged-out users see zero for all three amounts without a request being made.
        if (!App.isLogin()) {
            tv_frozen_money.setText("0");
            tv_my_money.setText("0");
            tv_my_score.setText("0");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The channel id goes out under the key "mu" here, unlike the "channelId" key used by the
        // other requests in this class.
        params.put("mu", App.getChannelId());
        params.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.POST,
                           Url.getFullUrl("/appProfit/balanceInfo/v1.0"),
                           null,
                           params,
                           false, new BaseModelResponse<ProfitInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int responseCode, ProfitInfoBean.DataBean dataBeanInfo, BaseRequest request) {
                        try {
                            if (dataBeanInfo != null) {
                                // Monthly profit and balance are shown with plain string
                                // conversion; the score is cast to int first, so only its
                                // whole-number part is shown, and it is left as it was when
                                // getUserPrice() is null.
                                tv_frozen_money.setText(dataBeanInfo.getMonthProfit() + "");
                                tv_my_money.setText(dataBeanInfo.getBalance() + "");
                                if (dataBeanInfo.getUserPrice() != null) {
                                    tv_my_score.setText(((int) dataBeanInfo.getUserPrice().getScore()) + "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, BaseRequest request) {
                        // Nothing is reset on failure, so the amounts from the last successful
                        // call stay on screen.
                        super.onFailed(requestCode, request);
                    }
                });
    }

    @OnClick({R.id.btn_set_share_code, R.id.btn_to_my_channel, R.id.btn_to_setting, R.id.btn_to_download,
            R.id.btn_to_feedback, R.id.btn_to_nextplay, R.id.layout_logout, R.id.btn_to_vip, R.id.btn_to_upload,
            R.id.btn_to_history, R.id.btn_to_help, R.id.btn_to_my_play_list, R.id.btn_to_my_like, R.id.layout_to_my_wallet,
            R.id.btn_update_version, R.id.layout_share_with_money, R.id.layout_money_watch_video,
            R.id.layout_money_upload_video, R.id.layout_to_zxing, R.id.layout_money_job, R.id.layout_user_channel
    })
    public void onClick(View view) {
        // Settings, help, VIP, update check, QR scan and logout act without a login check; every
        // other handled id opens its screen only when logged in and otherwise opens
        // QuickLoginActivity.
        switch (view.getId()) {
            case R.id.btn_set_share_code:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), WriteShareCodeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_my_channel:
            // Both the button and the channel header open the user's own channel; ids are passed
            // as strings, built by appending to an empty string.
            case R.id.layout_user_channel:
                if (App.isLogin()) {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("channelName", App.getChannelName());
                    bundle.putString("userId", App.getUserId() + "");
                    bundle.putString("channelId", App.getChannelId() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_setting:
                startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;
            case R.id.btn_to_download:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), DownLoadActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_feedback:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_nextplay:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), LaterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.layout_logout:
                // Ignores taps while a logout request is still pending; the flag is cleared by
                // logout's callbacks.
                if (!isLogouting) {
                    isLogouting = true;
                    logout();
                }
                break;
            case R.id.btn_to_vip:
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
            case R.id.btn_to_upload:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), MyVideoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_history:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), RecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.btn_update_version:
                updateVersionAction();
                break;
            case R.id.btn_to_my_play_list:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), MyPlayListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;

            case R.id.layout_share_with_money:
                //先判断是否登录
                if (!App.isLogin()) {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                    return;
                }
                // The four earning and wallet entries all open MoneyJobWebActivity with a "url"
                // extra; only the wallet entry adds a "type" extra with value "wallet".
                String shareUrl = Url.getInvitingFriendUrl();
                Intent shareIntent = new Intent(getActivity(), MoneyJobWebActivity.class);
                shareIntent.putExtra("url", shareUrl);
                startActivity(shareIntent);
                break;

            case R.id.layout_money_watch_video:
                if (App.isLogin()) {
                    String url = Url.getVideoRevenue();
                    Intent intent = new Intent(getActivity(), MoneyJobWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.layout_money_upload_video:
                if (App.isLogin()) {
                    String url = Url.getCreateRevenue();
                    Intent intent = new Intent(getActivity(), MoneyJobWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.layout_money_job:
                if (App.isLogin()) {
                    String url = Url.getMoneyJobUrl();
                    Intent intent = new Intent(getActivity(), MoneyJobWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.layout_to_my_wallet:
                if (App.isLogin()) {
                    String url = Url.getMyWallet();
                    Intent intent = new Intent(getActivity(), MoneyJobWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", "wallet");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.btn_to_my_like:
                if (App.isLogin()) {
                    startActivity(new Intent(getActivity(), MyLikeVideoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            // Permission handling and the scan result are done in toZxing and onActivityResult.
            case R.id.layout_to_zxing:
                toZxing();
                break;
            default:
                break;
        }
    }

    private void toZxing() {

        // Camera and storage are requested together; onGranted runs only if both are granted,
        // otherwise onDenied runs.
        AndPermission.with(this)
                     .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                     .onGranted(new Action() {
                         @Override
                         public void onAction(List<String> data) {
                             Intent intent = new Intent(getActivity(), CaptureActivity.class);
                             ZxingConfig config = new ZxingConfig();
                             config.setFullScreenScan(false);
                             intent.putExtra("zxingConfig", config);
                             // The request code must match the one checked in onActivityResult, or
                             // the scan result is ignored.
                             startActivityForResult(intent, 0x1016);
                         }
                     })
                     .onDenied(new Action() {
                         @Override
                         public void onAction(List<String> permissions) {
                             // On denial the app's own system settings page is opened so the user
                             // can grant the permissions by hand, and a toast explains that
                             // scanning needs them.
                             Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                             Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                             startActivity(intent);
                             Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                         }
                     }).start();
    }

    /**
     * Sends channel and user id to the server; local session state is only cleared after the
     * server reports success.
     */
    private void logout() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("userId", App.getUserId());
        DankerHttp.request(RequestMethod.POST,
                           Url.getFullUrl("/appUser/logout/v1.0"),
                           null,
                           params,
                           false, new BaseModelResponse<String>() {
                    @Override
                    public void onSuccessT(int responseCode, String dataBeanInfo, BaseRequest request) {
                        // Order of teardown: session, then cached files, then sticky EventBus
                        // events, so the restarted main screen does not receive events from the
                        // old session.
                        App.logout();
                        CleanMessageUtil.clearAllCache(App.getContext());
                        EventBus.getDefault().removeAllStickyEvents();
                        Intent intent = new Intent(getActivity(), MainActivityCopy.class);
                        // NEW_TASK together with CLEAR_TASK removes every existing activity, so
                        // back cannot return to screens of the logged-out user.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        DownloadService.downloadManager.getDownloadDBController().pauseAllDownloading();
                        isLogouting = false;
                    }

                    @Override
                    public void onFailed(int requestCode, BaseRequest request) {
                        super.onFailed(requestCode, request);
                        // On failure the server message from the response is shown and the session
                        // is kept, so the user can tap logout again.
                        ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                        isLogouting = false;
                    }
                });
    }

    /**
     * 检查版本更新
     */
    private void updateVersionAction() {
        // Nothing happens until the version check has returned, or when no update is needed.
        if (myUpdateInfoBean == null)
            return;
        if (myUpdateInfoBean.needUpdate()) {
            //检查是否是强制更新				
            if ("1".equals(myUpdateInfoBean.getIsforce())) {
                // 强制更新
                UpdateVersionDialog dialog = new UpdateVersionDialog(getActivity(), myUpdateInfoBean);
                dialog.setUpdateDialogCallBack(new UpdateVersionDialog.UpdateDialogCallBack() {
                    @Override
                    public void unForceUpdate() {
                    }

                    @Override
                    public void forceUpdate() {
                    }

                    @Override
                    public void updateCancel() {
                    }
                });
                dialog.show();
            } else {
                // Only optional updates record the time the dialog was shown under
                // "last_show_update_version" in the shared preferences store.
                App.getSpBase().put("last_show_update_version", System.currentTimeMillis());
                UpdateVersionDialog dialog = new UpdateVersionDialog(getActivity(), myUpdateInfoBean);
                dialog.show();
            }
        }

    }

    /**
     * 分享应用
     */
    private void shareApp() {
        // Builds share text by picking one of the four activity phrases at random and pairing it
        // with a random amount.
        String[] desc = {"看集电影", "听首音乐", "看集美剧", "看集电视剧"};
        String descStr = desc[(int) (Math.random() * desc.length)];
        // Amount lies in [3, 170); cutting after one digit past the decimal point, e.g. "57.38291"
        // becomes "57.3", truncating rather than rounding.
        String moneyDescStr = ((3d + Math.random() * 167)) + "";
        if (moneyDescStr.indexOf(".") >= 0) {
            moneyDescStr = moneyDescStr.substring(0, moneyDescStr.indexOf(".") + 2);
        }
        descStr = Util.getStringForXml(R.string.share_with_money_title, descStr, moneyDescStr);
        ShareBean shareBean = new ShareBean("https://www.videoapp.example", descStr, "", "");
        shareBean.setDefaultImg(R.mipmap.ic_launcher);
        // The dialog is created here and no reference to it is kept.
        new ShareAlertDialog(getActivity(), shareBean);
    }

    /**
     * Everything runs inside one try block, so an exception part way through leaves the views
     * after that point as they were and only prints the stack trace.
     */
    private void updateDateView() {
        try {
            if (App.isLogin()) {
                if (App.isVip()) {
                    tv_title_name.setTextColor(App.getContext().getResources().getColor(R.color.white));
                    // A normal VIP type gets the normal badge; every other VIP type gets the
                    // perpetual badge. Bounds are set because setCompoundDrawables draws nothing
                    // for a drawable without bounds.
                    Drawable drawable = getResources().getDrawable(
                            Constant.VipType.TYPE_NORMAL == App.getVipType()
                            ? R.drawable.img_vip_status_normal2
                            : R.drawable.img_vip_status_perpetual2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title_name.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tv_title_name.setTextColor(
                            App.getContext().getResources().getColor(R.color.white));
                    tv_title_name.setCompoundDrawables(null, null, null, null);
                }
                ViewUtil.setText2TextView(tv_title_name, App.getChannelName());
                ViewUtil.setText2TextView(tv_header_title, App.getChannelName());
                tv_fans_count.setVisibility(View.VISIBLE);
                tv_view_count.setVisibility(View.VISIBLE);
                layout_center_make_money.setVisibility(View.VISIBLE);
                show_data_history.setVisibility(View.VISIBLE);
                show_data_play_list.setVisibility(View.VISIBLE);
                // The avatar is cropped to a circle, skips the memory cache so a changed header
                // image is loaded again, and shows the default head image while loading or on
                // error.
                Glide.with(this)
                     .setDefaultRequestOptions(
                             new RequestOptions()
                                     .circleCrop()
                                     .error(R.drawable.default_user_error_head_img)
                                     .placeholder(R.drawable.default_user_error_head_img)
                                     .skipMemoryCache(true)
                                     .diskCacheStrategy(DiskCacheStrategy.ALL))
                     .load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(iv_channel_headimg);
                if (userInfoBean != null) {
                    // An isShare value of 1 hides the share-code entry; any other value shows it.
                    btn_set_share_code.setVisibility(1 == userInfoBean.getIsShare() ? View.GONE : View.VISIBLE);
                    ChannelDetailBean channel = userInfoBean.getChannel();
                    // Counts pass through ViewUtil.getNumber2Content for display and are then
                    // placed into the fans_count and view_count string resources.
                    String fansNum = ViewUtil.getNumber2Content(channel.getSubscribeNum());
                    tv_fans_count.setText(Util.getStringForXml(R.string.fans_count, fansNum));
                    String viewCount = ViewUtil.getNumber2Content(channel.getViewNum());
                    tv_view_count.setText(Util.getStringForXml(R.string.view_count, viewCount));
                    // Lists are stored in fields before reaching the adapters; an empty or null
                    // list hides its row instead of showing an empty strip.
                    historyList = userInfoBean.getHistoryList();
                    if (ListUtil.isEmpty(historyList)) {
                        show_data_history.setVisibility(View.GONE);
                    } else {
                        show_data_history.setVisibility(View.VISIBLE);
                        videoHistoryHorizontalAdapter.setData(historyList);
                    }
                    playList = userInfoBean.getMyplayList().getList();
                    if (ListUtil.isEmpty(playList)) {
                        show_data_play_list.setVisibility(View.GONE);
                    } else {
                        show_data_play_list.setVisibility(View.VISIBLE);
                        myPlayListHorizontalAdapter.setData(playList);
                    }
                } else {
                    // Logged in but no user info cached yet, such as after a failed first request:
                    // both rows and the share-code entry are hidden and counts show as zero.
                    btn_set_share_code.setVisibility(View.GONE);
                    show_data_history.setVisibility(View.GONE);
                    show_data_play_list.setVisibility(View.GONE);
                    tv_fans_count.setText(Util.getStringForXml(R.string.fans_count, "0"));
                    tv_view_count.setText(Util.getStringForXml(R.string.view_count, "0"));
                }
            } else {
                // Logged-out layout: the header shows a fixed title, the name line shows the
                // login_or_register text, and only the earning section stays visible.
                ViewUtil.setText2TextView(tv_header_title, "我的");
                btn_set_share_code.setVisibility(View.GONE);
                tv_fans_count.setVisibility(View.GONE);
                tv_view_count.setVisibility(View.GONE);
                layout_center_make_money.setVisibility(View.VISIBLE);
                show_data_history.setVisibility(View.GONE);
                show_data_play_list.setVisibility(View.GONE);
                tv_title_name.setTextColor(
                        App.getContext().getResources().getColor(R.color.white));
                tv_title_name.setCompoundDrawables(null, null, null, null);
                ViewUtil.setText2TextView(tv_title_name,
                                          Util.getStringForXml(R.string.login_or_register));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so data changed elsewhere, such as after login or
        // logout, shows up here.
        refresh();
        updateItemVisiable();
    }

    /**
     * Lists last handed to the two adapters; they start empty so they are never null before the
     * first response.
     */
    List<SubFyZongBean> historyList = new ArrayList<>();
    List<MediaBean.DataBean.ObjBean.ListBeanX> playList = new ArrayList<>();

    private void updateItemVisiable() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the QR scan started in toZxing are handled; the decoded text under
        // "codedContent" is written to the log and nothing else is done with it.
        if (requestCode == 0x1016) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("codedContent");
                Log.d(TAG, "扫描结果为：" + result);
            }
        }
    }
}
