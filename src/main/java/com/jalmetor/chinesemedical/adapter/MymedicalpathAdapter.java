/*
 * Maps each milestone entry of the caller's list to a row with its name and time text. Rows are
 * recycled through a ViewHolder that ButterKnife binds once per inflated view. Both texts are set
 * on every bind, and no listeners are attached.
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
import com.jalmetor.chinesemedical.encrypt.Medicalpathbean;

import java.util.List;

/**
 * The user's medical-path milestones: what was achieved and when. Display only.
 */
public class MymedicalpathAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, kept by reference: changes show after notifyDataSetChanged, and a null
     * list fails on the first getCount.
     */
    private List<Medicalpathbean.UserSuccessListBean> list;

    public MymedicalpathAdapter(Context context, List<Medicalpathbean.UserSuccessListBean> list) {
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
        // Inflate and bind only when no view is offered for reuse; the holder is stored as the
        // view's tag, so later binds skip the view lookup ButterKnife does.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mymedicalpathadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position).getSuccess_name());
        holder.tvTime.setText(list.get(position).getSuccess_time());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
