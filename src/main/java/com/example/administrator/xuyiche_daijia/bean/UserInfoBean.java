/*
 * Response whose data holds a user's name and user_number, both strings, reached through getData.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class UserInfoBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String user_number;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_number() {
            return user_number;
        }
    }
}
