/*
 * Response whose data holds a single int driving_status, which reads as 0 when the payload omits
 * it.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class TingDanBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int driving_status;

        public int getDriving_status() {
            return driving_status;
        }
    }
}
