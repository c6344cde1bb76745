/*
 * Login response read as data.userinfo, giving a numeric id, the phone number and a token string.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class LoginBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }
    }

    /**
     * A sibling of DataBean rather than nested in it; id reads as 0 when absent.
     */
    public static class UserinfoBean {
        private int id;
        private String mobile;
        private String token;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }
    }
}
