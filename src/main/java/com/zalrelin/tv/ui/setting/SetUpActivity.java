/*
 * Runs a settings screen: it reads the user's token, channel and id from App, shows locally stored
 * switch states from App.getSpBase(), and asks SetUpPresenter for the server's record settings.
 * Clicks from the ButterKnife bindings and from initLinstener all arrive in the one onClick, which
 * opens other screens, shows confirm dialogs for clearing play history, search history and the
 * video cache, or starts logout. The fields isSearchHistory and isWatchHistory are shared between
 * the presenter callbacks and the two pause switches. A settings reply or error must arrive before
 * attachPauseListeners wires those switches, and each toggle then sends both flags to
 * ZanTingPresenter. The cache row measures and deletes the folder named d under external storage.
 */
package com.zalrelin.tv.ui.setting;

import android.content.Intent;
import android.database.SQLException;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.bean.SearchHistoryBean;
import com.zalrelin.tv.bean.SetUpBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.info.QingChuJiLuInfo;
import com.zalrelin.tv.presenter.qingchuguankan.QingChuGuanKanPresenter;
import com.zalrelin.tv.presenter.qingchusousuo.QingChuSouSuoPrensenter;
import com.zalrelin.tv.presenter.setup.SetUpPresenter;
import com.zalrelin.tv.presenter.zanting.ZanTingPresenter;
import com.zalrelin.tv.ui.home.activity.MainActivityCopy;
import com.zalrelin.tv.ui.other.activity.HelpActivity;
import com.zalrelin.tv.ui.other.activity.HelpWebViewActivity;
import com.zalrelin.tv.ui.other.activity.SwitchUserChannelActivity;
import com.zalrelin.tv.ui.user.activity.AccountSettingActivity;
import com.zalrelin.tv.ui.user.activity.FeedBackActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.activity.UpdatePersonInfoActivity;
import com.zalrelin.tv.util.CleanMessageUtil;
import com.zalrelin.tv.util.FileUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 设置界面

public class SetUpActivity extends BaseActivity implements View.OnClickListener, QingChuJiLuInfo {

    @BindView(R.id.app_version)
    TextView app_version;
    @BindView(R.id.layout_switch_account)
    View layout_switch_account;
    @BindView(R.id.layout_to_update_person)
    View layout_to_update_person;
    @BindView(R.id.layout_to_safe_setting)
    View layout_to_safe_setting;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.layout_logout)
    View layout_logout;
    @BindView(R.id.layout_test_url)
    View layout_test_url;
    @BindView(R.id.et_test_url)
    EditText et_test_url;
    private ImageView back;
    /**
     * These views are null until initView finds them by id, so initLinstener, which registers this
     * activity as their click listener, depends on running after initView.
     */
    private View btn_clear_play_history, btn_clear_search_history, btn_help, btn_to_feedback, btn_caluse;
    /**
     * The two pause switches are checked when recording is paused. The Wi-Fi switch and the crash
     * log switch only read and write local values and never contact the server.
     */
    private Switch switch_just_wifi_play, switch_pause_play_record, switch_pause_search_record, switch_send_crash_log;
    private String token;
    private String channel;
    private String userId;
    private SetUpBean setUpBean1;
    /**
     * Server flags where 1 means the history is recorded and 0 means it is paused, the opposite of
     * the pause switches, which are checked for 0. A toggle sends both flags, so the one not
     * touched keeps its last known value.
     */
    private int isSearchHistory;
    private int isWatchHistory;

    @Override
    protected void initView() throws SQLException {
        // Applies BaseActivity's group and child handling to the root view before any child views
        // are looked up.
        BaseActivity.tranGroupAndChild(findViewById(R.id.main));
        // The three ids are read once here and reused by every later request this screen sends,
        // including the dialog and switch callbacks.
        token = App.getToken();
        channel = App.getChannelId();
        userId = App.getUserId();
        layout_test_url.setVisibility(View.GONE);
        app_version.setText("1.3.8");
        back = (ImageView) findViewById(R.id.back);
        btn_clear_play_history = findViewById(R.id.btn_clear_play_history);
        btn_clear_search_history = findViewById(R.id.btn_clear_search_history);
        btn_help = findViewById(R.id.btn_help);
        btn_to_feedback = findViewById(R.id.btn_to_feedback);
        btn_caluse = findViewById(R.id.btn_caluse);
        switch_just_wifi_play = (Switch) findViewById(R.id.switch_just_wifi_play);
        switch_pause_play_record = (Switch) findViewById(R.id.switch_pause_play_record);
        switch_pause_search_record = (Switch) findViewById(R.id.switch_pause_search_record);
        switch_send_crash_log = (Switch) findViewById(R.id.switch_send_crash_log);


        // Fetches the server-side record settings. The reply arrives in onSuccess(SetUpBean);
        // it, or onError on failure, attaches the two pause switch listeners.
        Map<String, String> map = new HashMap<>();
        map.put("tk", token);
        map.put("channelId", channel);
        map.put("userId", userId);
        SetUpPresenter setUpPresenter = new SetUpPresenter(SetUpActivity.this);
        setUpPresenter.subButtonGet(map);


        // The stored flag allows playback over mobile data, so the switch shows its negation: the
        // default false gives a checked switch, and unchecking it stores true.
        boolean gprsPlayFlag = (boolean) App.getSpBase().get("gprs_play_flag", false);
        switch_just_wifi_play.setChecked(!gprsPlayFlag);
        switch_just_wifi_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                App.getSpBase().put("gprs_play_flag", !isChecked);
            }
        });

        // Only the stored values are shown here. These two switches get no listener until the
        // server reply or its error arrives, so the setChecked calls below send nothing.
        boolean switch_pause_search_record = (boolean) App.getSpBase().get("switch_pause_search_record", false);

        this.switch_pause_search_record.setChecked(switch_pause_search_record);
        boolean switch_pause_play_record = (boolean) App.getSpBase().get("switch_pause_play_record", false);
        this.switch_pause_play_record.setChecked(switch_pause_play_record);
        // With no stored value the crash log switch starts checked, and every change is written
        // straight back under the same key.
        boolean send_crash_log = (boolean) App.getSpBase().get("send_crash_log", true);
        switch_send_crash_log.setChecked(send_crash_log);
        switch_send_crash_log.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                App.getSpBase().put("send_crash_log", isChecked);
            }
        });


    }

    @Override
    protected void initData() {

        // Runs once per data load, so the cache size shown is refreshed again only by
        // clearVideoCache.
        getVideoCacheSize();
    }

    /**
     * Shows the total byte size of the d folder under external storage, creating the folder first
     * if it is missing. A freshly created folder counts as 0 bytes and is shown through
     * FileUtil.formatFileSize.
     */
    private void getVideoCacheSize() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "d");
        if (!file.exists()) {
            file.mkdirs();
        }
        long length = sizeOf(file);
        String videoCache = FileUtil.formatFileSize(length);
        tv_cache_size.setText(videoCache);
    }


    /**
     * Sums file lengths by recursion; a directory's own length is never added, only its contents.
     * listFiles returns null for a plain file or an unreadable folder, which ends the recursion
     * there. Example: a folder holding files of 10 and 20 bytes and an empty subfolder gives 30.
     */
    private static long sizeOf(File f) {
        long n = f.isFile() ? f.length() : 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) n += sizeOf(c);
        return n;
    }

    /**
     * Deletes children before the folder itself because File.delete fails on a folder that still
     * has entries. Failed deletes are not reported, so anything left over is simply counted by the
     * next size read.
     */
    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    @Override
    protected void initLinstener() {
        back.setOnClickListener(this);
        btn_clear_search_history.setOnClickListener(this);
        btn_clear_play_history.setOnClickListener(this);
        btn_help.setOnClickListener(this);
        btn_to_feedback.setOnClickListener(this);
        btn_caluse.setOnClickListener(this);
    }


    @Override
    @OnClick({R.id.layout_switch_account, R.id.layout_to_update_person, R.id.layout_to_safe_setting, R.id.layout_logout, R.id.btn_change_url, R.id.layout_clear_cache})
    public void onClick(View v) {
        switch (v.getId()) {
            // 切换账号
            case R.id.layout_switch_account:
                if (!App.isLogin()) {
                    startActivity(new Intent(SetUpActivity.this, QuickLoginActivity.class));
                    return;
                }
                startActivity(new Intent(SetUpActivity.this, SwitchUserChannelActivity.class));
                break;
            // 设置个人信息
            case R.id.layout_to_update_person:
                if (!App.isLogin()) {
                    startActivity(new Intent(SetUpActivity.this, QuickLoginActivity.class));
                    return;
                }
                startActivity(new Intent(SetUpActivity.this, UpdatePersonInfoActivity.class));
                break;
            // 跳转到安全设置
            case R.id.layout_to_safe_setting:
                if (!App.isLogin()) {
                    startActivity(new Intent(SetUpActivity.this, QuickLoginActivity.class));
                    return;
                }
                startActivity(new Intent(SetUpActivity.this, AccountSettingActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            // 清除播放记录
            case R.id.btn_clear_play_history:
                // Nothing is sent unless the dialog reports CONFIRM. An exception while building
                // or sending the request is only printed, and the result reaches this activity
                // through its QingChuJiLuInfo callbacks.
                final YmatouDialog clearPlayDialog = new YmatouDialog(SetUpActivity.this);
                clearPlayDialog.setTitle(Util.getStringForXml(R.string.is_clear_play_record));
                clearPlayDialog.setOnClickListener(new YmatouDialog.DialogClickListener() {
                    @Override
                    public void onClick(View v, YmatouDialog.ClickType t) {
                        if (t == YmatouDialog.ClickType.CONFIRM) {
                            try {
                                Map<String, String> map = new HashMap<>();

                                map.put("tk", token);
                                map.put("channelId", channel);
                                QingChuGuanKanPresenter qingChuGuanKanPresenter = new QingChuGuanKanPresenter(SetUpActivity.this);
                                qingChuGuanKanPresenter.doPost(map);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                clearPlayDialog.show();
                break;
            // 清除搜索记录
            case R.id.btn_clear_search_history:
                // Same pattern as clearing play history: the request carries only token and
                // channel, and only CONFIRM sends it.
                final YmatouDialog clearSearchDialog = new YmatouDialog(SetUpActivity.this);
                clearSearchDialog.setTitle(Util.getStringForXml(R.string.is_clear_search_hisotry));
                clearSearchDialog.setOnClickListener(new YmatouDialog.DialogClickListener() {
                    @Override
                    public void onClick(View v, YmatouDialog.ClickType t) {
                        if (t == YmatouDialog.ClickType.CONFIRM) {
                            try {
                                Map<String, String> map = new HashMap<>();
                                map.put("tk", token);
                                map.put("channelId", channel);
                                QingChuSouSuoPrensenter qingChuSouSuoPrensenter = new QingChuSouSuoPrensenter(SetUpActivity.this);
                                qingChuSouSuoPrensenter.doPost(map);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                clearSearchDialog.show();
                break;
            case R.id.btn_help:// 帮助
                startActivity(new Intent(SetUpActivity.this, HelpActivity.class));
                break;
            case R.id.btn_to_feedback:// 意见反馈
                startActivity(new Intent(SetUpActivity.this, FeedBackActivity.class));
                break;
            case R.id.layout_clear_cache:// 清理缓存
                // Confirmation and deletion happen inside clearVideoCache; this case only
                // delegates.
                clearVideoCache();
                break;
            case R.id.btn_caluse:// 服务条例
                Intent intent = new Intent(this, HelpWebViewActivity.class);
                // Opens HelpWebViewActivity with the int extra named id, which selects the page
                // that screen loads.
                intent.putExtra("id", 75);
                startActivity(intent);
                break;
            case R.id.layout_logout:// 退出登录
                // The flag stops repeated taps from sending a second logout while one is in
                // flight; both request callbacks in logout reset it to false.
                if (isLogouting) {
                    return;
                }
                isLogouting = true;
                logout();
                break;
            case R.id.btn_change_url:
                // Replaces the shared host in Url for every later request, then closes this
                // screen. The row holding this field is hidden in initView.
                Url.HOST = et_test_url.getText().toString();
                ToastUtil.toast(App.getContext(), "host修改为：" + Url.HOST);
                closeActivity();
                break;
        }
    }

    /**
     * Set when a logout request starts and cleared in its success or failure callback.
     */
    boolean isLogouting = false;

    /**
     * Shows a confirm dialog only when the folder exists; deletion and a size refresh run after
     * CONFIRM. The refresh at the end runs at once, before the dialog is answered, so the label
     * still shows the old size until the user confirms.
     */
    private void clearVideoCache() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "d");
        if (file.exists()) {
            final YmatouDialog ymatouDialog = new YmatouDialog(SetUpActivity.this);
            ymatouDialog.setTitle(Util.getStringForXml(R.string.is_clear_cache));
            ymatouDialog.setOnClickListener(new YmatouDialog.DialogClickListener() {
                @Override
                public void onClick(View v, YmatouDialog.ClickType t) {
                    if (t == YmatouDialog.ClickType.CONFIRM) {
                        try {
                            deleteAll(file);
                            getVideoCacheSize();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            ymatouDialog.show();

        }
        getVideoCacheSize();
    }

    /**
     * Posts channel and user id to the logout path. Only on success is the local session ended; on
     * failure the user stays logged in and only sees the server's message.
     */
    private void logout() {

        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("channelId", App.getChannelId());
        hashMap.put("userId", App.getUserId());
        String fullUrl = Url.getFullUrl("/appUser/logout/v1.0");
        DankerHttp.request(RequestMethod.POST, fullUrl, null, hashMap, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int code, String bean, BaseRequest request) {
                // The local login state and cached data are cleared before the main screen is
                // started, so it opens logged out.
                App.logout();
                CleanMessageUtil.clearAllCache(SetUpActivity.this.getApplicationContext());
                // Removes sticky events so screens that start next do not receive state posted
                // under the old account.
                EventBus.getDefault().removeAllStickyEvents();
                Intent intent = new Intent(SetUpActivity.this, MainActivityCopy.class);
                // NEW_TASK together with CLEAR_TASK drops this screen and the whole back stack, so
                // Back cannot return to the logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SetUpActivity.this.startActivity(intent);
                // Downloads started under the logged-out account are paused in the downloader's
                // database.
                DownloadService.downloadManager.getDownloadDBController().pauseAllDownloading();
                isLogouting = false;


            }

            @Override
            public void onFailed(int code, BaseRequest request) {
                super.onFailed(code, request);
                // Shows the message from the failed response's BaseBean, then clears the flag so
                // logout can be tried again.
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                isLogouting = false;
            }
        });
    }


    @Override
    public void onSuccess(ScavengingRecordBean baseModel) {
        try {
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            LoginBean.DataBean s = App.getUser();
            s.setSearchHistory(searchHistoryBean);
            App.saveloginInfo(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The switches keep whatever state they show, and the pause switches get their listeners with
     * flags taken from that state.
     */
    @Override
    public void onError(String msg) {
        // Checked means paused, so a checked search switch gives isSearchHistory 0 and an
        // unchecked one gives 1.
        isSearchHistory = switch_pause_search_record.isChecked() ? 0 : 1;
        isWatchHistory = switch_pause_play_record.isChecked() ? 0 : 1;
        attachPauseListeners();
    }

    @Override
    public void onSuccess(SetUpBean baseModel) {
        try {
            // A missing data object throws here, and the flag falls back to 1, meaning recording
            // is on.
            isSearchHistory = baseModel.getData().getIsSearchHistory();
        } catch (Exception e) {
            e.printStackTrace();
            isSearchHistory = 1;
        }
        try {
            isWatchHistory = baseModel.getData().getIsWatchHistory();
        } catch (Exception e) {
            e.printStackTrace();
            isWatchHistory = 1;
        }

        // On a non-success status the switches and stored values keep their state, but the flags
        // read above are still the ones later toggles send.
        if (baseModel.getStatus() == BaseBean.STATUS_SUCCESS) {
            // Listeners are removed first so the setChecked calls below never send a toggle
            // request, even if listeners from an earlier reply are present.
            switch_pause_search_record.setOnCheckedChangeListener(null);
            switch_pause_play_record.setOnCheckedChangeListener(null);
            // Server 1 becomes an unchecked switch and stored false, 0 becomes checked and true.
            // Any other value leaves that switch and its stored value as they were.
            if (isSearchHistory == 1) {
                App.getSpBase().put("switch_pause_search_record", false);
                switch_pause_search_record.setChecked(false);
            } else if (isSearchHistory == 0) {
                App.getSpBase().put("switch_pause_search_record", true);
                switch_pause_search_record.setChecked(true);
            }
            if (isWatchHistory == 1) {
                App.getSpBase().put("switch_pause_play_record", false);
                switch_pause_play_record.setChecked(false);
            } else if (isWatchHistory == 0) {
                App.getSpBase().put("switch_pause_play_record", true);
                switch_pause_play_record.setChecked(true);
            }

        }

        // Reached on every reply, so toggles work whether or not the status was a success.
        attachPauseListeners();
    }

    /**
     * Each listener stores the new switch state, sends the toggled flag together with the current
     * value of the other flag, updates its own field and shows a toast.
     */
    private void attachPauseListeners() {
        // Attached only after the settings reply or an error, so toggling before either changes
        // the switch and nothing else.
        switch_pause_play_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: checking this switch while isSearchHistory is 1 sends isSearchHistory=1
                // and isWatchHistory=0, then sets isWatchHistory to 0.
                App.getSpBase().put("switch_pause_play_record", isChecked);
                if (isChecked) {

                    Map<String, String> map = new HashMap<>();
                    map.put("tk", token);
                    map.put("channelId", channel);
                    map.put("userId", userId);
                    map.put("isSearchHistory", isSearchHistory + "");
                    map.put("isWatchHistory", 0 + "");
                    // The field is updated so a later search toggle sends this new watch value
                    // instead of the old one.
                    isWatchHistory = 0;

                    ZanTingPresenter zanTingPresenter = new ZanTingPresenter(SetUpActivity.this);
                    zanTingPresenter.Get(map);
                    ToastUtil.toast(App.getContext(), "暂停观看记录");

                } else {

                    Map<String, String> map = new HashMap<>();
                    map.put("tk", token);
                    map.put("channelId", channel);
                    map.put("userId", userId);
                    map.put("isSearchHistory", isSearchHistory + "");
                    map.put("isWatchHistory", 1 + "");
                    isWatchHistory = 1;

                    ZanTingPresenter zanTingPresenter1 = new ZanTingPresenter(SetUpActivity.this);
                    zanTingPresenter1.Get(map);
                    ToastUtil.toast(App.getContext(), "开启观看记录");
                }

            }
        });

        switch_pause_search_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: unchecking this switch while isWatchHistory is 0 sends
                // isSearchHistory=1 and isWatchHistory=0.
                App.getSpBase().put("switch_pause_search_record", isChecked);

                if (isChecked) {

                    Map<String, String> map = new HashMap<>();
                    map.put("tk", token);
                    map.put("channelId", channel);
                    map.put("userId", userId);
                    map.put("isSearchHistory", 0 + "");
                    map.put("isWatchHistory", isWatchHistory + "");
                    // Updated so the watch switch's next request carries this search value.
                    isSearchHistory = 0;

                    ZanTingPresenter zanTingPresenter = new ZanTingPresenter(SetUpActivity.this);
                    zanTingPresenter.Get(map);
                    ToastUtil.toast(App.getContext(), "暂停搜索记录");

                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("tk", token);
                    map.put("channelId", channel);
                    map.put("userId", userId);
                    map.put("isSearchHistory", 1 + "");
                    map.put("isWatchHistory", isWatchHistory + "");
                    isSearchHistory = 1;

                    ZanTingPresenter zanTingPresenter = new ZanTingPresenter(SetUpActivity.this);
                    zanTingPresenter.Get(map);
                    ToastUtil.toast(App.getContext(), "开启搜索记录");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume, so returning from login or logout shows or hides the logout
        // row at once.
        updateItemVisiable();
    }

    /**
     * The logout row is visible only while App reports a logged-in user.
     */
    private void updateItemVisiable() {
        if (App.isLogin()) {
            layout_logout.setVisibility(View.VISIBLE);
        } else {
            layout_logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    public boolean needSwipe() {
        return true;
    }
}
