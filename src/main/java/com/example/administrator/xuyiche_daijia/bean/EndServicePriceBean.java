/*
 * Response whose data carries the fee breakdown of a service as separate figures plus price_total.
 * Almost every figure arrives as a string and must be parsed before any arithmetic. wait_m_price
 * is the only int, so it reads as 0 rather than null when absent.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class EndServicePriceBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * These fields have no setters and are filled from the response; any field missing from the
     * payload stays null.
     */
    public static class DataBean {
        private String enclosure_type;
        private String online_hours;
        private String qibu_price;
        private String shichang_time;
        private String shichang_price;
        private String chaoshi_time;
        private String licheng_km;
        private String licheng_price;
        private String neiquyu_km;
        private String neiquyu_km_price;
        private String neiquyu_time;
        private String waiquyu_km;
        private String waiquyu_km_price;
        private String wait_type;
        private String wait_time;
        private String wait_price;
        /**
         * Unlike its neighbours this is an int, so combining it with the string amounts means
         * parsing the others first.
         */
        private int wait_m_price;
        /**
         * The total is also text. It is read as delivered; nothing here computes it from the
         * parts.
         */
        private String price_total;

        public String getEnclosure_type() {
            return enclosure_type;
        }

        public String getOnline_hours() {
            return online_hours;
        }

        public String getQibu_price() {
            return qibu_price;
        }

        public String getShichang_time() {
            return shichang_time;
        }

        public String getShichang_price() {
            return shichang_price;
        }

        public String getChaoshi_time() {
            return chaoshi_time;
        }

        public String getLicheng_km() {
            return licheng_km;
        }

        public String getLicheng_price() {
            return licheng_price;
        }

        public String getNeiquyu_km() {
            return neiquyu_km;
        }

        public String getNeiquyu_km_price() {
            return neiquyu_km_price;
        }

        public String getNeiquyu_time() {
            return neiquyu_time;
        }

        public String getWaiquyu_km() {
            return waiquyu_km;
        }

        public String getWaiquyu_km_price() {
            return waiquyu_km_price;
        }

        public String getWait_type() {
            return wait_type;
        }

        public String getWait_time() {
            return wait_time;
        }

        public String getWait_price() {
            return wait_price;
        }

        public int getWait_m_price() {
            return wait_m_price;
        }

        public String getPrice_total() {
            return price_total;
        }
    }
}
