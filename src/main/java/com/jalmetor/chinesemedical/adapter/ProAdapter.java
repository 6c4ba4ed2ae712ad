/*
 * Shows each province name from a caller-owned list, one text view per row, reusing rows through a
 * holder kept in the view's tag. The coloring of a row depends only on its tag. The caller marks a
 * pick by changing tags and refreshing the list.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.Probean;

import java.util.List;

/**
 * Province column of the location filter. The row whose tag is "1" (picked) is highlighted; row
 * taps are the caller's.
 */
public class ProAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller by reference, so a tag changed there takes effect on the next
     * getView.
     */
    private List<Probean.ProvinceListBean> list;

    public ProAdapter(Context context, List<Probean.ProvinceListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_proadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position).getProvince());
        // Both the text and background colors are set in each branch, because a recycled row may
        // come from a picked row. Any tag other than "1", null included, counts as not picked.
        if ("1".equals(list.get(position).getTag())) {
            holder.tvName.setTextColor(Color.parseColor("#C8A063"));
            holder.tvName.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#333333"));
            holder.tvName.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        return convertView;
    }

    /**
     * Keeps the row's single name view so recycled rows skip the lookup.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
