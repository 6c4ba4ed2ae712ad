/*
 * Holds the shipping address list reply as plain getters and setters. There is no logic, and any
 * field never set reads as null.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the shipping address list.
 */
public class AddressBean {
    /**
     * This is null until it is set; callers iterating it must check for null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This class is Serializable, so one address can be put into an Intent extra or a Bundle. The
     * outer AddressBean is not Serializable.
     */
    public static class ListBean implements Serializable {
        private String address_id;
        private String contact_name;
        private String contact_tel;
        /**
         * The province, city and area each come twice: once as an ID here, and once as a name
         * below. The two sets are stored separately, and nothing in this class keeps them in step.
         */
        private String address_provinceID;
        private String address_cityID;
        private String address_areaID;
        /**
         * These are the readable names of the region that the three ID fields identify.
         */
        private String address_province;
        private String address_city;
        private String address_area;
        /**
         * contact_address is stored separately from the province, city and area fields.
         */
        private String contact_address;
        /**
         * Both address_type and view are opaque strings, stored and returned unchanged.
         */
        private String address_type;
        private String view;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getAddress_provinceID() {
            return address_provinceID;
        }

        public void setAddress_provinceID(String address_provinceID) {
            this.address_provinceID = address_provinceID;
        }

        public String getAddress_cityID() {
            return address_cityID;
        }

        public void setAddress_cityID(String address_cityID) {
            this.address_cityID = address_cityID;
        }

        public String getAddress_areaID() {
            return address_areaID;
        }

        public void setAddress_areaID(String address_areaID) {
            this.address_areaID = address_areaID;
        }

        public String getAddress_province() {
            return address_province;
        }

        public void setAddress_province(String address_province) {
            this.address_province = address_province;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_area() {
            return address_area;
        }

        public void setAddress_area(String address_area) {
            this.address_area = address_area;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getAddress_type() {
            return address_type;
        }

        public void setAddress_type(String address_type) {
            this.address_type = address_type;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }
    }
}
