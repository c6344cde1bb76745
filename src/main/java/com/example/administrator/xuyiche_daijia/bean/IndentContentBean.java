/*
 * Response with one order's details under data: customer phone, type, start time, and start and
 * end addresses with their coordinates.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class IndentContentBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_mobile;
        /**
         * Kept as text, not as a number.
         */
        private String bd_type;
        private String start_time;
        private String start_address;
        /**
         * Coordinates are strings. Building a LatLng needs Double.parseDouble on each one, which
         * throws on null or non-numeric text.
         */
        private String start_address_lat;
        private String start_address_lng;
        private String end_address;
        private String end_address_lat;
        private String end_address_lng;

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getBd_type() {
            return bd_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getStart_address_lat() {
            return start_address_lat;
        }

        public String getStart_address_lng() {
            return start_address_lng;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getEnd_address_lat() {
            return end_address_lat;
        }

        public String getEnd_address_lng() {
            return end_address_lng;
        }
    }
}
