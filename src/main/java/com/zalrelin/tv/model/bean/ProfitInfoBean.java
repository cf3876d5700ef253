/*
 * Holds a response of msg, status and a DataBean of amounts, with a nested UserPriceBean and a
 * ChannelDetailBean reference. Every type here only stores and returns values through getters and
 * setters. No amount is computed, rounded or checked against another, so totals such as sumPrice
 * or balance are exactly what was set.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.ChannelDetailBean;

public class ProfitInfoBean {

    private String msg;
    /**
     * Null until setData runs; getData returns the live instance, so changes made through it are
     * visible to every holder of this bean.
     */
    private DataBean data;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; unlike the nested beans in HomeFindCommunityBean, no default instance is
         * created here.
         */
        private UserPriceBean userPrice;
        /**
         * Amounts are doubles, so a value like 0.1 is not held exactly; adding 0.1 and 0.2 gives
         * 0.30000000000000004, and any rounding for display has to happen where the value is used.
         */
        private double upPrice;
        private double outPrice;
        private double invateUpPrice;
        private double invateOutPrice;
        private double viewPrice;
        /**
         * Stored independently: it is not computed from invateUpPrice and invateOutPrice, so it
         * may not equal their sum.
         */
        private double invateSumPrice;
        /**
         * Likewise not derived from upPrice, outPrice or viewPrice; setting those leaves sumPrice
         * unchanged.
         */
        private double sumPrice;
        /**
         * A separate field from UserPriceBean.monthProfit; nothing copies between the two, so they
         * can hold different values.
         */
        private double monthProfit;
        /**
         * A String with no parsing or format check in this class.
         */
        private String dayStr;
        /**
         * A double that defaults to 0.0, so a missing balance cannot be told apart from a zero
         * one.
         */
        private double balance;
        /**
         * Null until set; getChannel returns the stored reference without copying it.
         */
        private ChannelDetailBean channel;

        public double getViewPrice() {
            return viewPrice;
        }

        public void setViewPrice(double viewPrice) {
            this.viewPrice = viewPrice;
        }

        public double getUpPrice() {
            return upPrice;
        }

        public void setUpPrice(double upPrice) {
            this.upPrice = upPrice;
        }

        public double getOutPrice() {
            return outPrice;
        }

        public void setOutPrice(double outPrice) {
            this.outPrice = outPrice;
        }

        public double getInvateUpPrice() {
            return invateUpPrice;
        }

        public void setInvateUpPrice(double invateUpPrice) {
            this.invateUpPrice = invateUpPrice;
        }

        public double getInvateOutPrice() {
            return invateOutPrice;
        }

        public void setInvateOutPrice(double invateOutPrice) {
            this.invateOutPrice = invateOutPrice;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public UserPriceBean getUserPrice() {
            return userPrice;
        }

        public void setUserPrice(UserPriceBean userPrice) {
            this.userPrice = userPrice;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        public double getInvateSumPrice() {
            return invateSumPrice;
        }

        public void setInvateSumPrice(double invateSumPrice) {
            this.invateSumPrice = invateSumPrice;
        }

        public double getMonthProfit() {
            return monthProfit;
        }

        public void setMonthProfit(double monthProfit) {
            this.monthProfit = monthProfit;
        }

        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public ChannelDetailBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelDetailBean channel) {
            this.channel = channel;
        }

        /**
         * Flat record of ids, amounts, a long time and a score; none of its amounts is derived
         * from the others.
         */
        public static class UserPriceBean {

            /**
             * Int ids default to 0, so 0 also stands for a value that was never set.
             */
            private int id;
            private int userType;
            private int userId;
            private int agentId;
            /**
             * Not recalculated from extactEarn, remainEarn or freezeEarn; each is set on its own,
             * so nothing guarantees they add up.
             */
            private double sumEarn;
            private double extactEarn;
            private double remainEarn;
            private double freezeEarn;
            private double monthProfit;
            /**
             * A double like the other amounts; it is not added into monthProfit or sumEarn here.
             */
            private double tempDayProfit;
            /**
             * A long, so a value such as 1700000000000 fits where an int would overflow.
             */
            private long createTime;
            /**
             * A double placed next to the amounts but independent of them; it defaults to 0.0 and
             * nothing here limits its range.
             */
            private double score;

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getAgentId() {
                return agentId;
            }

            public void setAgentId(int agentId) {
                this.agentId = agentId;
            }

            public double getSumEarn() {
                return sumEarn;
            }

            public void setSumEarn(double sumEarn) {
                this.sumEarn = sumEarn;
            }

            public double getFreezeEarn() {
                return freezeEarn;
            }

            public void setFreezeEarn(double freezeEarn) {
                this.freezeEarn = freezeEarn;
            }

            public double getExtactEarn() {
                return extactEarn;
            }

            public void setExtactEarn(double extactEarn) {
                this.extactEarn = extactEarn;
            }

            public double getRemainEarn() {
                return remainEarn;
            }

            public void setRemainEarn(double remainEarn) {
                this.remainEarn = remainEarn;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public double getMonthProfit() {
                return monthProfit;
            }

            public void setMonthProfit(double monthProfit) {
                this.monthProfit = monthProfit;
            }

            public double getTempDayProfit() {
                return tempDayProfit;
            }

            public void setTempDayProfit(double tempDayProfit) {
                this.tempDayProfit = tempDayProfit;
            }
        }

    }
}
