/*
 * Fills patient rows from a list the caller passes in, and the adapter keeps that same list rather
 * than a copy. getView reuses a recycled row when one is offered, taking the view holder stored in
 * its tag. It then writes every field of the row again from the bean at that position. The
 * caller's edits to the list show after notifyDataSetChanged.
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

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.Patientbean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Patients: photo, name, sex icon (sex "1" is nan, else nv), last visit time and visit count.
 * Row taps are the caller's (it opens the patient).
 */
public class PatientAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so it must not be null.
     */
    private List<Patientbean.ListBean.PatientListBean> list;

    public PatientAdapter(Context context, List<Patientbean.ListBean.PatientListBean> list) {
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
        // The position doubles as the id, so an id follows the row's place, not the patient, when
        // the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only once, and later calls reuse the holder kept in its tag.
        // Every field below is therefore set on each call, or a reused row would keep an earlier
        // patient's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patientadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Patientbean.ListBean.PatientListBean bean = list.get(position);
        // A null or empty image string skips Glide and sets the default picture directly. The else
        // branch matters because a reused row may still show another patient's photo.
        if (bean.getPatient_image() != null && bean.getPatient_image().length() > 0) {
            Glide.with(context).load(bean.getPatient_image()).placeholder(R.drawable.no_pic).dontAnimate().into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.no_pic);
        }
        holder.tvName.setText(bean.getPatient_name());
        // Any sex value other than "1", null included, shows the nv icon.
        holder.imgSex.setImageResource("1".equals(bean.getPatient_sex()) ? R.drawable.nan : R.drawable.nv);
        holder.tvTime.setText(bean.getPatient_treatmentTime());
        // The count is joined in as is; for example, a count of 3 gives 就诊3次.
        holder.tvNum.setText("就诊" + bean.getPatient_treatmentNum() + "次");
        return convertView;
    }

    /**
     * Keeps a row's child views so getView need not look them up again; ButterKnife fills the
     * fields by id in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_sex)
        ImageView imgSex;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
