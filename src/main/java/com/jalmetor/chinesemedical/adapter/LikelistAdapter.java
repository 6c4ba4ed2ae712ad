/*
 * Lists users from the caller's list, one row each with a round avatar image and a nickname.
 * getView recycles rows through a ViewHolder, starts a Glide load of the entry's image into the
 * avatar and sets the nickname; it attaches no listeners.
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
import com.jalmetor.chinesemedical.encrypt.Likebean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Users who liked, collected or joined an activity: avatar and nickname. Row taps are the
 * caller's (it opens the user).
 */
public class LikelistAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference and read on every count and bind, so it must be
     * non-null.
     */
    private List<Likebean.ListBean> list;

    public LikelistAdapter(Context context, List<Likebean.ListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_likelistadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide shows the no_pic drawable until the image arrives and skips the transition
        // animation. It also replaces any pending load for this recycled view, so a fast scroll
        // does not leave an earlier user's picture in the row.
        Glide.with(context).load(list.get(position).getUser_image()).placeholder(R.drawable.no_pic).dontAnimate().into(holder.avatar);
        holder.tvName.setText(list.get(position).getUser_nickname());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
