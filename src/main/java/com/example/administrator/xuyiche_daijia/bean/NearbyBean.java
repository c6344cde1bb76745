/*
 * Response of the nearby request: a total count and a list of people with name, phone, image,
 * status, distance and coordinates. NearbyMapFragment places one marker per entry and shows the
 * total, which is reported separately from the list's size.
 */
package com.example.administrator.xuyiche_daijia.bean;

import java.util.List;

public class NearbyBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<UserListBean> user_list;

        public int getTotal() {
            return total;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {
            private String name;
            private String mobile;
            private String head_img;
            /**
             * A string here, while other beans hold driving_status as an int.
             */
            private String driving_status;
            private String juli;
            /**
             * Parsed with Double.parseDouble when markers are added, so null or non-numeric text
             * throws at that point.
             */
            private String lat;
            private String lng;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getDriving_status() {
                return driving_status;
            }

            public String getJuli() {
                return juli;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
