/*
 * Ranking response read as data.data. The outer DataBean only wraps a list whose entries hold a
 * name, total time and total price as strings, and no sorting is done here.
 */
package com.example.administrator.xuyiche_daijia.bean;

import java.util.List;

public class RankingBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String name;
            private String total_time;
            private String total_price;

            public String getName() {
                return name;
            }

            public String getTotal_time() {
                return total_time;
            }

            public String getTotal_price() {
                return total_price;
            }
        }
    }
}
