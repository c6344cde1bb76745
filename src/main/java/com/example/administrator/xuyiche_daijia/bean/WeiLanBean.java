/*
 * Response whose data holds a list of points, each with latitude and longitude as strings that
 * must be parsed to build map coordinates.
 */
package com.example.administrator.xuyiche_daijia.bean;

import java.util.List;

public class WeiLanBean extends Basebean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the payload omits it.
         */
        private List<CoordinatesBean> coordinates;

        public List<CoordinatesBean> getCoordinates() {
            return coordinates;
        }

        public static class CoordinatesBean {
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
