/*
 * Holds one user's profile as a flat set of String fields, each with a getter and a setter. No
 * accessor trims, validates or converts its value, and fields never set read as null, so display
 * code must supply its own fallbacks. Several values come in pairs or overlap, such as
 * user_birthday, user_birthday_time and user_age, and nothing here keeps them in agreement.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Personalbean {
    private String user_nickname;
    private String user_sex;
    private String user_type;
    private String user_contact_tel;
    private String user_birthday;
    private String user_age;
    private String user_personal_signature;
    private String user_post;
    private String user_company;
    /**
     * user_abroad and user_abroad1 are separate fields with separate accessors, and writing one
     * never touches the other.
     */
    private String user_abroad;
    private String user_abroad1;
    /**
     * user_lacation and user_lacation1 are stored independently, like the abroad pair. Code or
     * data that looks these up by name must use this exact spelling.
     */
    private String user_lacation;
    private String user_lacation1;
    /**
     * user_city and user_city1 follow the same independent pairing, each changed only through its
     * own setter.
     */
    private String user_city;
    private String user_city1;
    private String user_address;
    private String user_introduction;
    /**
     * Kept apart from user_birthday and user_age. A caller that changes one of the three must set
     * the others itself if they should agree.
     */
    private String user_birthday_time;
    private String user_image;
    /**
     * A status held as text, so comparisons on it are string comparisons, and an unset value is
     * null rather than an empty string.
     */
    private String user_applyStatus;
    private String user_jinzhu;

    /**
     * The accessors are not in the same order as the field declarations. Member order has no
     * effect on behaviour in Java.
     */
    public String getUser_jinzhu() {
        return user_jinzhu;
    }

    public void setUser_jinzhu(String user_jinzhu) {
        this.user_jinzhu = user_jinzhu;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_contact_tel() {
        return user_contact_tel;
    }

    public void setUser_contact_tel(String user_contact_tel) {
        this.user_contact_tel = user_contact_tel;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getUser_personal_signature() {
        return user_personal_signature;
    }

    public void setUser_personal_signature(String user_personal_signature) {
        this.user_personal_signature = user_personal_signature;
    }

    public String getUser_post() {
        return user_post;
    }

    public void setUser_post(String user_post) {
        this.user_post = user_post;
    }

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getUser_abroad() {
        return user_abroad;
    }

    public void setUser_abroad(String user_abroad) {
        this.user_abroad = user_abroad;
    }

    public String getUser_abroad1() {
        return user_abroad1;
    }

    public void setUser_abroad1(String user_abroad1) {
        this.user_abroad1 = user_abroad1;
    }

    public String getUser_lacation() {
        return user_lacation;
    }

    public void setUser_lacation(String user_lacation) {
        this.user_lacation = user_lacation;
    }

    public String getUser_lacation1() {
        return user_lacation1;
    }

    public void setUser_lacation1(String user_lacation1) {
        this.user_lacation1 = user_lacation1;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public String getUser_city1() {
        return user_city1;
    }

    public void setUser_city1(String user_city1) {
        this.user_city1 = user_city1;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_introduction() {
        return user_introduction;
    }

    public void setUser_introduction(String user_introduction) {
        this.user_introduction = user_introduction;
    }

    public String getUser_birthday_time() {
        return user_birthday_time;
    }

    public void setUser_birthday_time(String user_birthday_time) {
        this.user_birthday_time = user_birthday_time;
    }

    public String getUser_applyStatus() {
        return user_applyStatus;
    }

    public void setUser_applyStatus(String user_applyStatus) {
        this.user_applyStatus = user_applyStatus;
    }
}
