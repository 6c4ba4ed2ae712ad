package com.jalmetor.chinesemedical.adapter;

import android.content.Context;

import com.jalmetor.chinesemedical.encrypt.Doctorbean;

import java.util.List;

/**
 * Doctor cards: the same rows as CardAdapter. Row taps are the caller's (it opens the card).
 */
public class DoctorAdapter extends CardAdapter {

    public DoctorAdapter(Context context, List<Doctorbean.CardListBean> list) {
        super(context, list);
    }
}
