/*
 * Feeds a suggestion list with one text row per entry, showing the entry's medicine name from the
 * caller's list. Views are recycled through a ViewHolder kept in the view's tag, and no listeners
 * are set here. New results appear once the caller updates that same list and calls
 * notifyDataSetChanged.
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
import com.jalmetor.chinesemedical.encrypt.Handbean;

import java.util.List;

/**
 * Suggestions while typing a drug or method: one name per row. Row taps are the caller's (it
 * fills the field).
 */
public class HandAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on each getCount and getView, so it must not be null.
     */
    private List<Handbean.ListBean> list;

    public HandAdapter(Context context, List<Handbean.ListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_handadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every bind so a recycled row never keeps the previous suggestion.
        holder.tvName.setText(list.get(position).getMedicine_name());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
