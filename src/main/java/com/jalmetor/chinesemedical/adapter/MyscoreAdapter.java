/*
 * Maps each log entry from the caller's list to a row with three texts: the reason, the time and
 * the amount. Rows are recycled through a tag-held ViewHolder, and every text is reset on each
 * bind. Nothing here handles taps.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.JinzhuBean;

import java.util.List;

/**
 * The 金铢 log: what each change was for, when, and the amount. Display only.
 */
public class MyscoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every call, so it must be non-null.
     */
    private List<JinzhuBean.ListBean> list;

    public MyscoreAdapter(Context context, List<JinzhuBean.ListBean> list) {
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
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A view is inflated and bound only when none is given for reuse; otherwise the holder
            // comes back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myscoreadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position).getJinzhu_name());
        holder.tvTime.setText(list.get(position).getJinzhu_time());
        holder.tvNum.setText(list.get(position).getJinzhu_num());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
