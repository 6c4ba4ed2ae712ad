/*
 * Shows the user's comments from the caller's list, one row each with the comment text, the title
 * of the item commented on behind the 原帖： prefix, and the comment time. Rows are recycled through
 * a ViewHolder, and all three fields are set on each bind. No listeners are attached here.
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
import com.jalmetor.chinesemedical.encrypt.Mycommentbean;

import java.util.List;

/**
 * The user's comments: the comment, the topic it was made on, and when. Row taps are the
 * caller's (it opens the topic).
 */
public class MycommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read on each call, so it must not be null.
     */
    private List<Mycommentbean.CommentListBean> list;

    public MycommentAdapter(Context context, List<Mycommentbean.CommentListBean> list) {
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
        // The id is the position, so it holds only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycommentadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvText.setText(list.get(position).getUser_comment_content());
        // The prefix is added in code, so the title field holds the bare title: a title 针灸入门 shows
        // as "原帖：针灸入门".
        holder.tvTitle.setText("原帖：" + list.get(position).getData_title());
        holder.tvTime.setText(list.get(position).getUser_comment_dateline());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
