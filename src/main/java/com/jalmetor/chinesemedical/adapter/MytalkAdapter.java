/*
 * Maps each of the user's topic posts to a row with a Glide-loaded avatar, a title, the text, a
 * time and a comment count. Rows come from the caller's list by reference and are recycled through
 * a ViewHolder. Each bind resets all five views, so a reused row keeps nothing from before.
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

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.Mytalkbean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The user's topic posts: avatar, topic title, post text, time and comment count. Row taps are
 * the caller's (it opens the topic).
 */
public class MytalkAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference, so it must be non-null.
     */
    private List<Mytalkbean.TopicSubListBean> list;

    public MytalkAdapter(Context context, List<Mytalkbean.TopicSubListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mytalkadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Mytalkbean.TopicSubListBean bean = list.get(position);
        // no_pic shows while the image loads, and loading into a recycled view replaces the load
        // started for its earlier row.
        Glide.with(context).load(bean.getTopic_sub_user_image()).placeholder(R.drawable.no_pic).dontAnimate().into(holder.avatar);
        holder.tvTitle.setText(bean.getTopic_sub_title());
        holder.tvText.setText(bean.getTopic_sub_content());
        holder.tvTime.setText(bean.getTopic_sub_time());
        // The count is joined to 条评论 by string concatenation, so 3 becomes "3条评论" and the argument
        // is always a String.
        holder.tvNum.setText(bean.getTopic_sub_commentNum() + "条评论");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
