/*
 * Response for the order list: data holds a list of orders and, separately, a single order object
 * with status, phone, start time and addresses. Either part reads as null when the payload omits
 * it, so callers must check both before use.
 */
package com.example.administrator.xuyiche_daijia.bean;

import java.util.List;

public class IndentListBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Summary entries only; order_type is kept as a string.
         */
        private List<OrderListBean> order_list;
        /**
         * A single object rather than a list, unlike order_list.
         */
        private OrderUserConductBean order_user_conduct;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public OrderUserConductBean getOrder_user_conduct() {
            return order_user_conduct;
        }

        public static class OrderListBean {
            private String order_sn;
            private String order_type;
            private String start_address;
            private String createtime;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getCreatetime() {
                return createtime;
            }
        }

        public static class OrderUserConductBean {
            /**
             * Uses the same order_sn name as the list entries, so this order can be matched
             * against them.
             */
            private String order_sn;
            /**
             * Status is text, so compare it as a string, not as a number.
             */
            private String order_status;
            private String mobile;
            private String start_time;
            private String start_address;
            private String end_address;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getMobile() {
                return mobile;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }
        }
    }
}
