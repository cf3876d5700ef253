/*
 * Fetches and changes discussion comments over HTTP and hands the results to the attached view.
 * Top-level comments and replies are paged separately: a first-page call resets its counter and
 * asks for page 1, and a load-more call asks for counter + 1. The counter grows only when a
 * non-empty list comes back, so a load-more after an empty page asks for the same page again. Each
 * list response carries a VIP map keyed by channel id string, and every comment is matched to its
 * entry before the view sees it. Every callback that reaches the view first checks that the view
 * is still attached.
 */
package com.zalrelin.tv.ui.discuss;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.AddDiscussBean;
import com.zalrelin.tv.bean.DiscussBean;
import com.zalrelin.tv.bean.DiscussSubBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscussPresenter extends BasePresenter<DiscussContract.View> implements DiscussContract.Presenter {

	/**
	 * Count of top-level pages loaded so far; after the first page succeeds it is 1, so the next
	 * load-more requests page 2.
	 */
	public int page = 0;
	public int subPage = 0;
	DiscussBean.DataBean temp;
	/**
	 * True while an addComment request is in flight; both callbacks clear it so a later submit can
	 * proceed.
	 */
	boolean isAddComment = false;

	/**
	 * Resets paging and requests page 1. The sender id and token are added only when logged in, so
	 * logged-out users still get the list anonymously.
	 */
	@Override public void getDiscussList(String channelId, final String idValue) {//page1

		page = 0;
		Map params = new HashMap();
		if (App.isLogin()) {
			params.put("fromChannelId", App.getChannelId());
			params.put("tk", App.getToken());
		}
		params.put("toChannelId", channelId);
		params.put("type", "2");
		params.put("status", "1");
		params.put("keyword", "");
		params.put("sortType", "1");
		params.put("page", "" + (page + 1));
		params.put("size", "10");
		params.put("tvId", idValue);
		DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appDiscuss/getList/v1.0"), null, params, false,
				new BaseModelResponse<DiscussBean.DataBean>() {

					@Override public void onSuccessT(int what, DiscussBean.DataBean response, BaseRequest request) {
						if (isViewAttached()) {
							temp = response;
							// The page counter advances only for a non-empty list, which keeps a
							// failed or empty first load at page 0.
							if (temp != null && temp.getObj() != null && !ListUtil.isEmpty(temp.getObj().getList())) {
								List<DiscussBean.DataBean.ObjBean.ListBean> list = temp.getObj().getList();
								for (int i = 0; i < list.size(); i++) {
									//设置vip
									String fromChannelId = list.get(i).getComment().getFromChannelId() + "";
									list.get(i).getComment().setVipInfoBean(temp.getVipList().get(fromChannelId));
								}
								page++;
							}
							// The view always gets the response, even when it is null or empty, so
							// it can show an empty state.
							getView().bindDiscussList(response);
						}
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						if (isViewAttached()) {
							getView().failGetDiscussList(getBaseBean());
						}

					}
				});
	}

	/**
	 * Loads the first page of replies under the main comment given by id, resetting subPage so the
	 * request asks for page 1.
	 */
	@Override public void getDiscussSubList(String id, String fromChannelId) {//page1
		subPage = 0;
		Map params = new HashMap();
		if (App.isLogin()) {
			params.put("myChannelId", App.getChannelId());
			params.put("tk", App.getToken());
		}
		params.put("id", id);
		params.put("page", "" + (subPage + 1));
		params.put("size", "10");
		params.put("channelId", fromChannelId);
		DankerHttp
				.request(RequestMethod.GET, Url.getFullUrl("/appDiscuss/getSubByMainDisId/v1.1"), null, params, false,
						new BaseModelResponse<DiscussSubBean.DataBean>() {
							@Override
							public void onSuccessT(int what, DiscussSubBean.DataBean response, BaseRequest request) {
								if (isViewAttached()) {
									// Starts as an empty list so the view never receives null,
									// even when the response has no replies.
									List<DiscussSubBean.DataBean.SubListBean> list = new ArrayList<>();
									if (response != null && !ListUtil.isEmpty(response.getSubList())) {
										list = response.getSubList();
										for (int i = 0; i < list.size(); i++) {
											//设置vip
											String channelId = list.get(i).getFrom_channel_id() + "";
											list.get(i).setVipInfoBean(response.getVipList().get(channelId));
										}

										subPage++;
									}
									getView().bindDiscussSubList(list);
								}
							}

							@Override
							public void onFailed(int what, BaseRequest request) {
								super.onFailed(what, request);
								if (isViewAttached()) {
									getView().failGetDiscussSubList(getBaseBean());
								}

							}
						});
	}

	/**
	 * Does not reset subPage; after the first reply page loads, subPage is 1 and this asks for
	 * page 2.
	 */
	@Override public void getMoreDiscussSubList(String id, String fromChannelId) {//page2
		Map params = new HashMap();
		if (App.isLogin()) {
			params.put("myChannelId", App.getChannelId());
			params.put("tk", App.getToken());
		}
		params.put("id", id);
		params.put("page", "" + (subPage + 1));
		params.put("size", "10");
		params.put("channelId", fromChannelId);
		DankerHttp
				.request(RequestMethod.GET, Url.getFullUrl("/appDiscuss/getSubByMainDisId/v1.1"), null, params, false,
						new BaseModelResponse<DiscussSubBean.DataBean>() {
							@Override
							public void onSuccessT(int what, DiscussSubBean.DataBean response, BaseRequest request) {
								if (isViewAttached()) {
									getView().hideLoading();
									List<DiscussSubBean.DataBean.SubListBean> list = new ArrayList<>();
									if (response != null && !ListUtil.isEmpty(response.getSubList())) {
										list = response.getSubList();
										for (int i = 0; i < list.size(); i++) {
											//设置vip
											String channelId = list.get(i).getFrom_channel_id() + "";
											list.get(i).setVipInfoBean(response.getVipList().get(channelId));
										}

										subPage++;
									} else {
										// An empty page shows a no-more-data toast but still
										// passes the empty list to the view.
										ToastUtil.toast(App.getContext(), R.string.no_more_data);
									}
									getView().loadMoreDiscussSubList(list);
								}
							}

							@Override
							public void onFailed(int what, BaseRequest request) {
								// A failure only hides the loading indicator; the view gets no
								// failure callback and subPage is unchanged, so a retry asks for
								// the same page.
								super.onFailed(what, request);
								if (isViewAttached()) {
									getView().hideLoading();
								}

							}
						});
	}

	/**
	 * Same query as getDiscussList but keeps the current page count, so each successful non-empty
	 * load moves one page further.
	 */
	@Override public void getMoreDiscussList(String toChannelId, String tvId) {//page2

		Map params = new HashMap();
		if (App.isLogin()) {
			params.put("fromChannelId", App.getChannelId());
			params.put("tk", App.getToken());
		}
		params.put("toChannelId", toChannelId);
		params.put("type", "2");
		params.put("status", "1");
		params.put("keyword", "");
		params.put("sortType", "1");
		params.put("page", "" + (page + 1));
		params.put("size", "10");
		params.put("tvId", tvId);
		DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appDiscuss/getList/v1.0"), null, params, false,
				new BaseModelResponse<DiscussBean.DataBean>() {

					@Override public void onSuccessT(int what, DiscussBean.DataBean response, BaseRequest request) {
						if (isViewAttached()) {
							getView().hideLoading();
							if (response != null && response.getObj() != null && !ListUtil
									.isEmpty(response.getObj().getList())) {
								List<DiscussBean.DataBean.ObjBean.ListBean> list = response.getObj().getList();
								for (int i = 0; i < list.size(); i++) {
									//设置vip
									String fromChannelId = list.get(i).getComment().getFromChannelId() + "";
									list.get(i).getComment().setVipInfoBean(response.getVipList().get(fromChannelId));
								}

								page++;
							} else {
								ToastUtil.toast(App.getContext(), R.string.no_more_data);
							}
							// The response is passed on as received, which can be null when the
							// server returned nothing.
							getView().loadMoreDiscussList(response);
						}
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						if (isViewAttached()) {
							getView().hideLoading();
						}

					}
				});
	}

	/**
	 * Posts a like; the user's channel id and token are sent without a login check, so callers
	 * must ensure the user is logged in.
	 */
	@Override public void addLike(final String commentId, String rootId, String toChannelId, String loveNum,
			String comment, String contentId, String replyNum) {
		// rootId is "0" for a root comment
		Map params = new HashMap();
		params.put("channelId", App.getChannelId());
		params.put("tk", App.getToken());
		params.put("commentId", commentId);
		params.put("rootId", rootId);
		params.put("toChannelId", toChannelId);
		if ("0".equals(rootId)) {
			params.put("loveNum", loveNum);
			params.put("comment", comment);
			params.put("tvId", contentId);
			params.put("replayNum", replyNum);
		}
		// No view update follows, whether the request succeeds or fails.
		DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appDiscuss/clickLove/v1.1"), null, params, false,
				new BaseModelResponse<String>() {

					@Override public void onSuccessT(int what, String response, BaseRequest request) {
						isViewAttached();
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						isViewAttached();

					}
				});
	}

	/**
	 * Posts a dislike with the same identifying fields as addLike, but never adds the root-comment
	 * extras.
	 */
	@Override public void addDisLike(String commentId, String rootId, String toChannelId) {//踩
		Map params = new HashMap();
		params.put("channelId", App.getChannelId());
		params.put("tk", App.getToken());
		params.put("commentId", commentId);
		params.put("rootId", rootId);
		params.put("toChannelId", toChannelId);
		DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appDiscuss/clickTread/v1.0"), null, params, false,
				new BaseModelResponse<String>() {

					@Override public void onSuccessT(int what, String response, BaseRequest request) {
						isViewAttached();
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						isViewAttached();

					}
				});
	}

	@Override public void addComment(String comment, String parentId, String rootId, String channelId, String tvId) {
		// ignore repeated submissions while a request is pending
		if (isAddComment) {
			return;
		} else {
			isAddComment = true;
		}
		// The request goes out without an early return after the flag is set, so the flag is
		// cleared only by one of the two callbacks.
		Map params = new HashMap();
		if (App.isLogin()) {
			params.put("fromChannelId", App.getChannelId());
			params.put("tk", App.getToken());
		}
		params.put("comment", comment);
		params.put("type", "2");
		params.put("parentId", parentId);
		params.put("rootId", rootId);
		params.put("toChannelId", channelId);
		params.put("tvId", tvId);
		DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appDiscuss/addDiscuss/v1.0"), null, params, false,
				new BaseModelResponse<String>() {

					@Override public void onSuccessT(int what, String response, BaseRequest request) {
						isAddComment = false;
						if (isViewAttached()) {
							try {
								// The body arrives as a raw string and is parsed here; any parse
								// or lookup failure falls into the catch below and shows a
								// network-error toast.
								AddDiscussBean addDiscussBean = JsonUtils.onFromJson(response, AddDiscussBean.class);
								addDiscussBean.getObj().setVipInfoBean(
										addDiscussBean.getVipList().get(addDiscussBean.getObj().getFromChannelId()+"")
								);

								// Wraps the new comment in the same list-item shape used by loaded
								// pages, so the view can insert it alongside existing rows.
								DiscussBean.DataBean.ObjBean.ListBean temp = new DiscussBean.DataBean.ObjBean.ListBean();
								temp.setComment(addDiscussBean.getObj());
								// The local creation time is set to 1001 ms before now, instead of
								// a time taken from the response.
								temp.getComment().setCreateTime(System.currentTimeMillis() - 1001);
								if (addDiscussBean.getObj() != null) {
									getView().addCommentSuccess(temp);
								} else {
									ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
								}
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
							}

						}
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						// Cleared on failure too, so the user can submit again after an error.
						isAddComment = false;
						if (isViewAttached()) {
							ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
						}
					}
				});
	}

	/**
	 * Always sends the user's channel id both as channelId and fromChannelId, with the token,
	 * regardless of login state.
	 */
	@Override public void deleteDiscuss(final String id, String rootId) {

		Map params = new HashMap();
		params.put("id", id);
		params.put("rootId", rootId);
		params.put("channelId", App.getChannelId());
		params.put("tk", App.getToken());
		params.put("fromChannelId", App.getChannelId());
		DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appDiscuss/delete/v1.0"), null, params, false,
				new BaseModelResponse<String>() {

					@Override public void onSuccessT(int what, String response, BaseRequest request) {
						if (isViewAttached()) {
							try {
								// The view expects a numeric id; a non-numeric id is caught and
								// the view is never told about the deletion.
								int commentId = Integer.parseInt(id);
								getView().deleteSuccess(commentId);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}

						}
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						if (isViewAttached()) {
							ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
						}
					}
				});
	}

	/**
	 * Sends the edited text with status and type fixed to 1 and 2, matching the values used when
	 * listing and adding comments.
	 */
	@Override public void updateDiscuss(final String id, final String comment, String rootId, String channelId) {

		Map params = new HashMap();
		if (App.isLogin()) {
			params.put("fromChannelId", App.getChannelId());
			params.put("tk", App.getToken());
		}
		params.put("id", id);
		params.put("comment", comment);
		params.put("rootId", rootId);
		params.put("toChannelId", channelId);
		params.put("status", "1");
		params.put("type", "2");
		DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appDiscuss/update/v1.0"), null, params, false,
				new BaseModelResponse<String>() {

					@Override public void onSuccessT(int what, String response, BaseRequest request) {
						if (isViewAttached()) {
							try {
								// If the id is not numeric, the catch shows a network-error toast
								// instead of notifying the view.
								int commentId = Integer.parseInt(id);
								getView().updateSuccess(commentId, comment);
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
							}

						}
					}

					@Override public void onFailed(int what, BaseRequest request) {
						super.onFailed(what, request);
						if (isViewAttached()) {
							ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
						}
					}
				});
	}

}
