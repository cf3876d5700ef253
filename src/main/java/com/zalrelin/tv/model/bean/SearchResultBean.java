/*
 * Holds the data part of a search reply as a list of SearchResultItemBean rows. Each row carries
 * the fields of every kind of hit, and only those that match its type hold values. getShareBean
 * turns a row into a share payload, using name as the title.
 */
package com.zalrelin.tv.model.bean;

import android.text.TextUtils;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.util.time.TimeUtil;
import java.util.List;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class SearchResultBean {

    public static class DataBean {
        private List<SearchResultItemBean> list;

        public List<SearchResultItemBean> getList() {
            return list;
        }

        /**
         * One hit of /es/search; type picks the row: a video (name is its title), a channel (name, fans, tvNum;
         * c = followed) or a playlist (playList with its videos in tv).
         */
        public static class SearchResultItemBean {
            private int type;
            private int id;
            private int userId;
            private int channelId;
            private String channelName;
            private String name;
            private String imgPath;
            private String introduction;
            private int duration;
            private int playNum;
            private int delStatus;
            private long createTime;
            private int tvNum;
            private int fans;
            /**
             * c is the only field with a setter, so the followed flag of a row can be updated in
             * place without a new search.
             */
            private boolean c;
            private SubFyZongBean playList;
            private List<SubFyZongBean> tv;

            public int getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getName() {
                return name;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getDuration() {
                return duration;
            }

            public int getPlayNum() {
                return playNum;
            }

            public int getDelStatus() {
                return delStatus;
            }

            public int getTvNum() {
                return tvNum;
            }

            public int getFans() {
                return fans;
            }

            public boolean isC() {
                return c;
            }

            public void setC(boolean c) {
                this.c = c;
            }

            public SubFyZongBean getPlayList() {
                return playList;
            }

            public List<SubFyZongBean> getTv() {
                return tv;
            }

            /**
             * Builds the description as "channel • date" when channelName has text, and as the
             * date alone otherwise. It takes the title from name, whereas SubFyZongBean takes it
             * from title.
             */
            public ShareBean getShareBean() {
                StringBuffer stringBuffer = new StringBuffer();
                // TextUtils.isEmpty treats null and "" alike, so a row without a channel name gets
                // no leading separator; e.g. null channelName gives just the date text.
                if (!TextUtils.isEmpty(channelName))
                    stringBuffer.append(channelName + " • ");
                stringBuffer.append(TimeUtil.getStandardDate(createTime));
                // id + "" turns the numbers into text; e.g. id 42 and channelId 7 are passed on as
                // "42" and "7".
                return new ShareBean(id + "", channelId + "", name, stringBuffer.toString(), imgPath);
            }
        }
    }
}
