/*
 * Response whose data holds only an order number, read as data.order_sn.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class SuccessBackBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
