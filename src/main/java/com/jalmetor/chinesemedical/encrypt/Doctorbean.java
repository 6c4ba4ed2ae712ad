/*
 * Holds a list of doctor card entries. Their type extends Cardbean.CardListBean with no added
 * fields, so each entry has the same card getters and setters.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the doctor cards list.
 */
public class Doctorbean {
    private List<CardListBean> card_list;

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    public static class CardListBean extends Cardbean.CardListBean {
    }
}
