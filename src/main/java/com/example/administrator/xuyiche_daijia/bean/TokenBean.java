/*
 * Response with its token under content rather than data, unlike the other beans.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class TokenBean extends Basebean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
