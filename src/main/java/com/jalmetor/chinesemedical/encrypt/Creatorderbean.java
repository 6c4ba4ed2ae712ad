package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of user_order_creat: the new order number.
 */
public class Creatorderbean {
    private String order_num;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
