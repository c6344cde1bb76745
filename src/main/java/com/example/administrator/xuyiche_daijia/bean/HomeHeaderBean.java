/*
 * Response for a header summary read as data.user_data. Its daily figures, hours, money and order
 * counts all arrive as strings.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class HomeHeaderBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserDataBean user_data;

        public UserDataBean getUser_data() {
            return user_data;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, but reached through DataBean.getUser_data.
     */
    public static class UserDataBean {
        private String day_data;
        private String online_hours;
        private String order_money;
        private String order_count;
        /**
         * Text like the other counts, so parse it before comparing numerically.
         */
        private String remove_order;

        public String getDay_data() {
            return day_data;
        }

        public String getOnline_hours() {
            return online_hours;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getRemove_order() {
            return remove_order;
        }
    }
}
