/*
 * Shows the acupoint name of each bean in a caller-owned list, one text row apiece. Rows are
 * reused through a holder kept in the view's tag. The caller can swap the list's contents and
 * refresh while the user types.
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
import com.jalmetor.chinesemedical.encrypt.Xueweibean;

import java.util.List;

/**
 * Acupoint suggestions while typing: one acupoint name per row. Row taps are the caller's (it
 * fills the field).
 */
public class XwAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes to it need notifyDataSetChanged to show.
     */
    private List<Xueweibean.ListBean> list;

    public XwAdapter(Context context, List<Xueweibean.ListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xwadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call so that a recycled row does not keep an earlier suggestion.
        holder.tvName.setText(list.get(position).getAcupoint_name());
        return convertView;
    }

    /**
     * Keeps the row's name view, bound by id once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
