/*
 * Response whose data holds a qrcode string and nothing else.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class UserPayBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }
    }
}
