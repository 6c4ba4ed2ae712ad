/*
 * Holds a province's city list as entries of id, name and tag strings, each with a getter and
 * setter.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the city list of a province.
 */
public class Citybean {
    private List<CityListBean> city_list;

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityListBean> city_list) {
        this.city_list = city_list;
    }

    public static class CityListBean {
        /**
         * cityid is a string, so ids compare as text, not as numbers.
         */
        private String cityid;
        private String city;
        private String tag;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
