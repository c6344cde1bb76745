/*
 * Read-only order summary with number, phone, start address and creation time, all strings. It
 * does not extend Basebean, so it has no code or message.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class DaiJiaBean {
    private String order_sn;
    private String mobile;
    private String start_address;
    private String createtime;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getCreatetime() {
        return createtime;
    }
}
