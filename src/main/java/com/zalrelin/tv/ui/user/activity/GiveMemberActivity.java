/*
 * Shows the users the current member has already given memberships to, and lets the member search
 * for other users and give one of them a membership after a confirmation dialog. The presenter
 * owns both item lists, giveItems and searchItems, and the two adapters wrap them directly, so
 * each bind callback only has to notify its adapter. initData asks the presenter for the give
 * list. bindGiveList stores the returned payload in result and derives the given and remaining
 * counts from a cap of 300. Clicking a search row's action runs beginGive, which checks the
 * payload, the cap and both users' VIP info before the dialog calls mPresenter.beginGive. A
 * successful give clears the search and reloads page 1.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPActivity;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.GiveMemberBean;
import com.zalrelin.tv.bean.UserDetailBean;
import com.zalrelin.tv.bean.VipInfoBean;
import com.zalrelin.tv.binder.GiveMemberListBinder;
import com.zalrelin.tv.binder.SearchUserListBinder;
import com.zalrelin.tv.ui.user.presenter.MemberContract;
import com.zalrelin.tv.ui.user.presenter.MemberPresenter;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import me.drakeet.multitype.MultiTypeAdapter;

public class GiveMemberActivity extends BaseMVPActivity<MemberContract.View, MemberPresenter> implements MemberContract.View
        ,View.OnClickListener{
    @BindView(R.id.status_page_layout)
    StatusPageLayout status_page_layout;
    @BindView(R.id.popText)
    TextView popText;
    @BindView(R.id.btn_upload)
    View btn_upload;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.tv_no_data_message)
    TextView tv_no_data_message;
    @BindView(R.id.et_search_key)
    EditText et_search_key;
    @BindView(R.id.btn_begin_search)
    View btn_begin_search;
    @BindView(R.id.layout_data_give)
    View layout_data_give;
    @BindView(R.id.layout_data_search)
    View layout_data_search;
    @BindView(R.id.show_data_give)
    RecyclerView show_data_give;
    @BindView(R.id.show_data_search)
    RecyclerView show_data_search;
    @BindView(R.id.tv_give_count)
    TextView tv_give_count;
    @BindView(R.id.tv_ungive_count)
    TextView tv_ungive_count;



    /**
     * Latest give-list payload. It stays null until bindGiveList runs, and beginGive refuses to
     * give while it is null.
     */
    GiveMemberBean.DataBean result;
    MultiTypeAdapter giveAdapter;
    GiveMemberListBinder giveMemberListBinder;
    MultiTypeAdapter searchAdapter;
    SearchUserListBinder searchUserListBinder;
    YmatouDialog ymatouDialog;
    Handler handler=new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_member;
    }

    @Override
    protected void initView() throws SQLException {
        popText.setText(Util.getStringForXml(R.string.give_year_member_title));
        btn_upload.setVisibility(View.GONE);

        // The presenter receives this screen's status page through its public field.
        mPresenter.statusPageLayout=this.status_page_layout;
        initRefreshLayout(layout_smart_refresh);
        show_data_give.setNestedScrollingEnabled(false);
        show_data_search.setNestedScrollingEnabled(false);

        // Each adapter is built only once and wraps the presenter's own list. The presenter fills
        // those lists, and the bind callbacks here only call notifyDataSetChanged.
        if(giveAdapter==null){
            giveAdapter=new MultiTypeAdapter(mPresenter.giveItems);
            giveMemberListBinder=new GiveMemberListBinder();
            giveAdapter.register(UserDetailBean.class,giveMemberListBinder);
            show_data_give.setLayoutManager(new LinearLayoutManager(this));
            show_data_give.setAdapter(giveAdapter);
        }
        if(searchAdapter==null){
            searchAdapter=new MultiTypeAdapter(mPresenter.searchItems);
            searchUserListBinder=new SearchUserListBinder();
            // Gives row clicks in the search list to this activity, where the iv_subscribe_action
            // case reads the row's UserDetailBean from the clicked view's tag.
            searchUserListBinder.setOnClickListener(this);
            searchAdapter.register(UserDetailBean.class,searchUserListBinder);
            show_data_search.setLayoutManager(new LinearLayoutManager(this));
            show_data_search.setAdapter(searchAdapter);
        }
        // Sends the keyboard search action through the button, so the same-keyword check in
        // beginSearch also applies here. It fires for the keyboard search action, or when a
        // KeyEvent comes with the action, and returning true consumes it.
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH ||actionId==EditorInfo.IME_ACTION_UNSPECIFIED&&event!=null){
                    btn_begin_search.performClick();
                    return true;
                }
                return false;
            }
        });
        updateDataView();
    }

    @OnClick({R.id.btn_begin_search,R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_begin_search:
                beginSearch();
                break;
            case R.id.iv_subscribe_action:
                try {
                beginGive((UserDetailBean) v.getTag());
                }catch (Exception e){
                    e.printStackTrace();
                }
            break;
            case R.id.back:
                closeActivity();
                break;
        }
    }
    /**
     * Last keyword sent to the presenter; it starts empty. beginSearch skips a keyword equal to
     * this one, so searching "tom" twice in a row sends one request.
     */
    String keyWord="";
    /**
     * Number of memberships already given, taken from the server total. The remaining count is 300
     * minus this, for example a total of 120 leaves 180.
     */
    int totalGiveCount=0;
    /**
     * Reads the search box and returns early when the text equals the last keyword sent. Otherwise
     * it requests the search, hides the give list, shows the search layout and closes the
     * keyboard. An exception at any step is caught and printed.
     */
    private void beginSearch() {
        try {
            String key = et_search_key.getText().toString();
            if (key.equals(keyWord)) return;
            keyWord = key;
            mPresenter.getSearchUserList(keyWord);

            this.layout_data_give.setVisibility(View.GONE);
            this.layout_data_search.setVisibility(View.VISIBLE);
            ViewUtil.closeKeyboard(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Checks run in this order: the payload is loaded, the cap of 300 is not reached, the current
     * user is a permanent member, and the target is neither permanent (pay type 2) nor already
     * given (pay type 3). A target with null VIP info passes the target checks. The dialog opens
     * only when all checks pass.
     */
    private void beginGive(UserDetailBean item){
        if(result==null){
            ViewUtil.toastMessage(this,R.string.network_error_please_try_again,0);
            return;
        }
       // At a total of 300 or more, no further gives are allowed.
       if(this.totalGiveCount>=300){
           ViewUtil.toastMessage(this,R.string.give_count_is_most,0);
           return;
       }
        try {
            // only a permanent member (pay type 2, vip type "2") may give memberships
            if(2!=result.getVipInfo().getPayType()||
                    !"2".equals(result.getVipInfo().getType())){
                ViewUtil.toastMessage(this,R.string.just_recharge_subscribe_permanent_member_can_give_member,0);
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        VipInfoBean vipInfo=item.getVipInfo();
        if(vipInfo!=null){
            if(2==vipInfo.getPayType()){
                ViewUtil.toastMessage(this,R.string.this_user_is_permanent,0);
                return;
            }
            if(3==vipInfo.getPayType()){
                ViewUtil.toastMessage(this,R.string.this_user_is_gived,0);
                return;
            }
        }
        try{
            // The dialog is created once and reused. Each call replaces its titles and listener,
            // so confirming always gives to the item of the latest call.
            if(ymatouDialog==null)
            ymatouDialog=new YmatouDialog(this);
            ymatouDialog.setDialogStyle(0);
            ymatouDialog.setTitle(Util.getStringForXml(R.string.be_give_user_member,item.getChannelName()));
            // The second title shows the remaining gives rendered as HTML, for example "180" when
            // the total is 120.
            ymatouDialog.setTitle2(Html.fromHtml(Util.getStringForXml(R.string.dialog_give_member_count,(300-this.totalGiveCount)+"")));
            ymatouDialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                @Override
                public void onClick(View v, YmatouDialog.ClickType clickType) {
                    if (clickType == YmatouDialog.ClickType.CONFIRM){
                        // The presenter takes the user id as a string.
                        mPresenter.beginGive(item.getId() + "");
                    }
                }
            });
            ymatouDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void initData() {
     // Loads the give list at the presenter's current page. onRefresh and giveMemberResult set
     // page to 1 before calling this, while onLoadmore calls the same method without resetting
     // page.
     mPresenter.getGiveList();
    }

    @Override
    protected void initLinstener() {
        this.layout_smart_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getGiveList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.page=1;
                mPresenter.getGiveList();
            }
        });
        this.et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only enables the button; the search itself waits for the click or
                // the keyboard action. Empty text disables the button and switches back to the
                // give list.
                if(s.toString().length()>0){
                    btn_begin_search.setEnabled(true);
                }
                else{
                    btn_begin_search.setEnabled(false);
                    layout_data_give.setVisibility(View.VISIBLE);
                    layout_data_search.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void bindGiveList(GiveMemberBean.DataBean result) {
        try {
            // This callback serves both refresh and load-more, so both indicators are stopped.
            this.layout_smart_refresh.finishRefresh();
            this.layout_smart_refresh.finishLoadmore();
            this.result=result;
            // The counts update only when the payload carries res; otherwise the previous counts
            // stay on screen.
            if (result != null && result.getRes() != null)
            {
                this.totalGiveCount=result.getRes().getTotal();
                tv_give_count.setText(Util.getStringForXml(R.string.title_give_member_count,this.totalGiveCount+""));
                tv_ungive_count.setText((300-this.totalGiveCount)+"");
            }
            giveAdapter.notifyDataSetChanged();
            // The empty-state message appears when the presenter's give list has no items. Its
            // text is chosen in updateDefaultData.
            this.tv_no_data_message.setVisibility(ListUtil.isEmpty(mPresenter.giveItems) ? View.VISIBLE : View.GONE);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void failGetGiveList(BaseBean result) {
    }

    @Override
    public void bindSearchUserList(GiveMemberBean.DataBean result) {
        try {
            // The results are already in the presenter's searchItems, so only the adapter needs
            // notifying.
            searchAdapter.notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void giveMemberResult(BaseBean result) {
        try {
            // Clearing the text fires afterTextChanged, which switches back to the give list. The
            // search items are emptied and page 1 is reloaded so the list and counts include the
            // new give. On failure, the server's message is shown as a toast.
            if(result.isSuccess()){
                et_search_key.setText("");
                mPresenter.searchItems.clear();
                searchAdapter.notifyDataSetChanged();
                mPresenter.page=1;
                initData();
            }else{
                ViewUtil.toastMessage(this,result.getMsg(),0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void updateDataView() {

    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDefaultData();
    }
    /**
     * Chooses the empty-state text by comparing App.getVipType with the perpetual type. It runs on
     * every onResume, so the text follows the current VIP type.
     */
    private void updateDefaultData() {
        try {
            if (Constant.VipType.TYPE_PERPETUAL== App.getVipType())
                this.tv_no_data_message.setText(Util.getStringForXml(R.string.permanent_member_can_give_three_hundred_member));
            else this.tv_no_data_message.setText(Util.getStringForXml(R.string.subscribe_permanent_member_can_give_member));


        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
