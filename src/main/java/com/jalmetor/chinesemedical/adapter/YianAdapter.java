/*
 * Fills treatment record rows from a caller-owned list, reusing rows through a holder stored in
 * the view's tag. Each call rewrites every field from the bean at the position, so a recycled row
 * shows no stale values. Numbers are joined into fixed Chinese labels as they come.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.YianBean;

import java.util.List;

/**
 * Treatment records (医案): patient name, sex icon, age, visit number and time, pulse and disease.
 * Row taps are the caller's (it opens the record).
 */
public class YianAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so it must not be null.
     */
    private List<YianBean.PatientTreatmenListBean> list;

    public YianAdapter(Context context, List<YianBean.PatientTreatmenListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yianadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YianBean.PatientTreatmenListBean bean = list.get(position);
        holder.tvName.setText(bean.getPatient_name());
        // Any sex value other than "1", null included, shows the nv icon.
        holder.imgSex.setImageResource("1".equals(bean.getPatient_sex()) ? R.drawable.nan : R.drawable.nv);
        // For example, age 45 gives 45岁.
        holder.tvAge.setText(bean.getPatient_age() + "岁");
        // For example, visit number 2 gives 第2诊.
        holder.tvNum.setText("第" + bean.getPatient_treatment_num() + "诊");
        holder.tvTime.setText(bean.getPatient_treatment_time());
        // The pulse and disease lines carry fixed labels; an empty value leaves just the label.
        holder.tvMai.setText("脉象：" + bean.getPatient_treatment_mai());
        holder.tvDisease.setText("病名：" + bean.getPatient_treatment_disease_name());
        return convertView;
    }

    /**
     * Holds the row's seven views; ButterKnife binds them by id in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_sex)
        ImageView imgSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_mai)
        TextView tvMai;
        @BindView(R.id.tv_disease)
        TextView tvDisease;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
