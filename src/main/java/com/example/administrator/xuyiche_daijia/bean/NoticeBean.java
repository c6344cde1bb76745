/*
 * Notice list response read as data.data. The outer DataBean only wraps the list, whose entries
 * carry title, content and creation time as strings.
 */
package com.example.administrator.xuyiche_daijia.bean;

import java.util.List;

public class NoticeBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the payload has no list, so callers must check it before iterating.
         */
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String title;
            private String content;
            private String createtime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
