/*
 * Lists reply messages from a caller-owned list, reusing rows through a holder kept in the view's
 * tag and rewriting every field from the bean at the position. Each row's click is set in getView
 * and reports only the position, not the bean, to the host. The context must therefore be a
 * MyMessage_Acitivity, or the cast in the click throws.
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
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import com.jalmetor.chinesemedical.encrypt.Replybean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Replies: avatar and nickname of the replier, "回复 name" with the one replied to, content
 * and time. A row tap asks the host MyMessage_Acitivity to open the item (setjump).
 */
public class ReplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; the position given to setjump indexes this list.
     */
    private List<Replybean.UserNewsListBean> list;

    public ReplyAdapter(Context context, List<Replybean.UserNewsListBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_replyadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Replybean.UserNewsListBean bean = list.get(position);
        // Loaded on every call, so a reused row gets this replier's picture and shows the
        // placeholder until it arrives.
        Glide.with(context).load(bean.getUser_image()).placeholder(R.drawable.no_pic).dontAnimate().into(holder.avatar);
        holder.tvName.setText(bean.getUser_nickname());
        // The replied-to nickname follows 回复 and a space; for example, nickname abc gives 回复 abc.
        holder.tvTitle.setText("回复 " + bean.getUser_is_nickname());
        holder.tvText.setText(bean.getUser_news_content());
        holder.tvTime.setText(bean.getUser_news_dateline());
        // The listener is replaced on each call so that a recycled row reports its current
        // position. position is final so the inner class can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyMessage_Acitivity) context).setjump(position);
            }
        });
        return convertView;
    }

    /**
     * Keeps the row's five views; ButterKnife binds them by id once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
