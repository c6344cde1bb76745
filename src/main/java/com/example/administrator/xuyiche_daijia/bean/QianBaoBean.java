/*
 * Response whose data holds three amounts, total_assets, withdraw_money and stay_account. Each is
 * kept as a string, so any arithmetic needs parsing first.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class QianBaoBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_assets;
        private String withdraw_money;
        private String stay_account;

        public String getTotal_assets() {
            return total_assets;
        }

        public String getWithdraw_money() {
            return withdraw_money;
        }

        public String getStay_account() {
            return stay_account;
        }
    }
}
