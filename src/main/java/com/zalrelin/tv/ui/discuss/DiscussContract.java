/*
 * Defines the contract between a discussion screen's presenter and its view. The presenter side
 * loads top-level comments and their replies, each with a load-more variant, and posts likes,
 * dislikes, new comments, edits and deletions. The view side receives loaded pages, load failures,
 * a newly created comment, and the numeric id of an edited or deleted comment.
 */
package com.zalrelin.tv.ui.discuss;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.bean.DiscussBean;
import com.zalrelin.tv.bean.DiscussSubBean;

import java.util.List;

public class DiscussContract {
	public interface Presenter {

		void getDiscussList(String channelId, String idValue);

		void getMoreDiscussList(String channelId, String idValue);

		void getDiscussSubList(String channelId, String idValue);

		void getMoreDiscussSubList(String channelId, String idValue);

		/**
		 * For a root comment the implementation also sends the count, text, content id and reply
		 * count arguments; for a reply it sends only the first three.
		 */
		void addLike(String channelId, String idValue, String roomId, String num, String content, String contentId,
				String num2);

		void addComment(String content, String parentId, String rootId, String roomId, String id);

		void addDisLike(String channelId, String idValue, String roomId);

		void updateDiscuss(String updateBeanIdValue, String contentValue, String updateBeanRoomIdValue,
				String tvIdValue);

		void deleteDiscuss(String idValue, String rootIdValue);

	}

	public interface View extends BaseView {

		/**
		 * Receives the first page and replaces the shown list; loadMoreDiscussList appends later
		 * pages and may receive null when nothing more came back.
		 */
		void bindDiscussList(DiscussBean.DataBean data);

		void bindDiscussSubList(List<DiscussSubBean.DataBean.SubListBean> list);

		void loadMoreDiscussList(DiscussBean.DataBean data);

		void loadMoreDiscussSubList(List<DiscussSubBean.DataBean.SubListBean> largerList);

		void failGetDiscussList(BaseBean baseBean);

		void failGetDiscussSubList(BaseBean baseBean);

		void addCommentSuccess(DiscussBean.DataBean.ObjBean.ListBean listBean);

		/**
		 * The int is the edited comment's id parsed from its string form, paired with the new text
		 * so the view can find and update that row.
		 */
		void updateSuccess(int i, String contentValue);

		void deleteSuccess(int i);
	}

}
