/*
 * Response for a month's bill: the month, income and expense totals as strings, and entries
 * reached through data.list.data.
 */
package com.example.administrator.xuyiche_daijia.bean;

import java.util.List;

public class BillListBean extends Basebean {
    private DataBean1 data;

    public DataBean1 getData() {
        return data;
    }

    public static class DataBean1 {
        private String month;
        private String total_income;
        private String total_expend;
        /**
         * An object that wraps the entry array rather than the array itself, which is why reaching
         * the entries needs the extra getData step.
         */
        private ListBean list;

        public String getMonth() {
            return month;
        }

        public String getTotal_income() {
            return total_income;
        }

        public String getTotal_expend() {
            return total_expend;
        }

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Null when the payload has no array under list.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String bill_name;
                private String createtime;
                /**
                 * The amount is kept as text, so callers must parse it before any arithmetic.
                 */
                private String total_fee;
                /**
                 * The only numeric field of an entry; it reads as 0 when absent.
                 */
                private int driving_status;

                public String getBill_name() {
                    return bill_name;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getTotal_fee() {
                    return total_fee;
                }

                public int getDriving_status() {
                    return driving_status;
                }
            }
        }
    }
}
