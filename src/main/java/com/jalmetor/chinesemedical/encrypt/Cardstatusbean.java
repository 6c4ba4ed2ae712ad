/*
 * Holds one card_status string, which stays null until setCard_status is called.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Cardstatusbean {
    private String card_status;

    public String getCard_status() {
        return card_status;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }
}
