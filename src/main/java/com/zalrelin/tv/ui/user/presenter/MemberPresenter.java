/*
 * Drives the member-gifting screen: it fetches the current user's child accounts page by page,
 * searches users and submits membership gifts, each through DankerHttp with the shared
 * statusPageLayout. getConventList converts responses by pinning matching VIP records onto each
 * user, and the results are kept in giveItems and searchItems for the view to show. The page
 * counter makes getGiveList calls depend on order: each success advances it, so the caller resets
 * it to 1 to reload from the start.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.GiveMemberBean;
import com.zalrelin.tv.bean.UserDetailBean;
import com.zalrelin.tv.bean.VipInfoBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter {

    /**
     * Child-account rows accumulated across pages; cleared only when page 1 succeeds.
     */
    public Items giveItems = new Items();
    /**
     * Rows from the latest search only; replaced on every search response, success or failure.
     */
    public Items searchItems = new Items();
    /**
     * Set by the caller before requests; passed to DankerHttp with every request and may be null.
     */
    public StatusPageLayout statusPageLayout;

    /**
     * Next page for getGiveList, starting at 1; it advances after each successful page and never
     * on failure. Example: two successes request pages 1 and 2, leaving page at 3.
     */
    public int page = 1;

    @Override
    public void getGiveList() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("userId", App.getUserId());
        params.put("page", "" + page);
        params.put("size", "" +  10);
        DankerHttp.request(RequestMethod.POST,
                Url.getFullUrl("/appUserInfo/getChildList/v1.0"), statusPageLayout, params, false,
                new BaseModelResponse<GiveMemberBean.DataBean>() {
                    @Override
                    public void onSuccessT(int return_code, GiveMemberBean.DataBean bean, BaseRequest request) {
                        if (getView() != null) {
                            // A first-page load replaces the rows, and later pages append to them.
                            if (page == 1) {
                                  giveItems.clear();
                            }
                            List<UserDetailBean> conventList = getConventList(bean);
                            // Advances even when the page comes back empty, so the next call asks
                            // for the following page.
                            page++;
                            giveItems.addAll(conventList);
                            getView().bindGiveList(bean);
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (getView() != null) {
                            // Null tells the view the load failed; giveItems and page stay as they
                            // were.
                            getView().bindGiveList(null);
                        }
                    }
                });
    }

    /**
     * Returns the response's user list with each user given the first VIP record whose channel id
     * equals that user's id; users with no match keep their VIP info unchanged. Example: users
     * with ids 5 and 7 and VIP records for channel ids 7, 5, 7 give user 5 the second record and
     * user 7 the first. A null bean or null res yields a new empty list.
     */
    public List<UserDetailBean> getConventList(GiveMemberBean.DataBean bean) {
        List<UserDetailBean> uplists = new ArrayList<>();
        if (bean == null || bean.getRes() == null) {
            return uplists;
        }
        try {

            GiveMemberBean.DataBean.ResBean res = bean.getRes();
            // The response list itself is returned and changed in place, not copied.
            uplists = res.getList();
            if (!ListUtil.isEmpty(res.getVipList())) {
                List<VipInfoBean> vipLists = res.getVipList();
                out:
                for (int i = 0; i < uplists.size(); i++) {
                    UserDetailBean detailBean = uplists.get(i);
                    for (int j = 0; j < vipLists.size(); j++) {
                        VipInfoBean vipInfo = vipLists.get(j);
                        if (vipInfo.getChannelId() == detailBean.getId()) {
                            detailBean.setVipInfo(vipInfo);
                            // Moves on to the next user after the first match, so later duplicate
                            // records are ignored.
                            continue out;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and whatever uplists holds at that point is returned.
            e.printStackTrace();
        }
        return uplists;
    }

    @Override
    public void getSearchUserList(String search) {
        Map<String, Object> params = new HashMap<>();
        // The search text is sent as the channelId parameter, always for page 1 with up to 20
        // rows, so search keeps no paging state.
        params.put("channelId", search);
        params.put("page", "" + 1);
        params.put("size", "" +  20);
        DankerHttp.request(RequestMethod.GET,
                Url.getFullUrl("/appUserInfo/selectUserByChannelId/v1.0"), statusPageLayout, params, false,
                new BaseModelResponse<GiveMemberBean.DataBean>() {
                    @Override
                    public void onSuccessT(int return_code, GiveMemberBean.DataBean bean, BaseRequest request) {
                        // searchItems is refreshed even when the view has detached.
                        searchItems.clear();
                        searchItems.addAll(getConventList(bean));
                        if (getView() != null) {
                            getView().bindSearchUserList(bean);
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        searchItems.clear();
                        if (getView() != null) {
                            getView().bindSearchUserList(null);
                        }
                    }
                });
    }

    /**
     * Gives membership to userIds, sent as subVipChannelId, on behalf of the current user and
     * channel.
     */
    @Override
    public void beginGive(String userIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("userId", App.getUserId());
        params.put("subVipChannelId", userIds);

        DankerHttp.request(RequestMethod.POST,
                Url.getFullUrl("/vipRel/appAddSubVip/v1.0"), statusPageLayout, params, false,
                new BaseModelResponse<GiveMemberBean.DataBean>() {
                    @Override
                    public void onSuccessT(int return_code, GiveMemberBean.DataBean bean, BaseRequest request) {
                        if (getView() != null) {
                            // Success and failure both pass getBaseBean(), so the view must tell
                            // the outcomes apart by its contents.
                            getView().giveMemberResult(getBaseBean());
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (getView() != null) {
                            getView().giveMemberResult(getBaseBean());
                        }
                    }
                });
    }
}
