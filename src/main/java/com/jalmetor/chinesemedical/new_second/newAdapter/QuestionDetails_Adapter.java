/*
 * Binds each answer row of a list view from one QuestionDetailsBean.CommentBean and makes the
 * avatar open Empty_activity for that commenter. getView reuses a recycled row's ViewHolder, so
 * every call sets every text, image and listener again. Without that, a reused row would keep the
 * previous comment's data or click target. The adapter reads the caller's list directly, so a
 * change to that list shows only after the caller calls notifyDataSetChanged.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Empty_activity;
import com.jalmetor.chinesemedical.new_second.newbean.QuestionDetailsBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Answers to a course question: avatar, nickname, content (with "回复 name：" when it answers someone)
 * and time. Tapping the avatar opens the commenter's page; row taps are the caller's.
 */
public class QuestionDetails_Adapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list reference, not a copy; getCount and getView read it on every call.
     */
    private List<QuestionDetailsBean.CommentBean> list;

    public QuestionDetails_Adapter(Context context, List<QuestionDetailsBean.CommentBean> list) {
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
            // A row is inflated only when the list has no view to recycle. Its holder is stored as
            // the view's tag so later calls can take it back without looking up the views again.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questiondetails_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QuestionDetailsBean.CommentBean bean = list.get(position);
        // The no_pic placeholder shows while the avatar loads or when it is missing. dontAnimate
        // turns off Glide's transition for this load.
        Glide.with(context).load(bean.getUser_image()).placeholder(R.drawable.no_pic).dontAnimate().into(holder.avatar);
        holder.tvName.setText(bean.getUser_nickname());
        // A null or empty is_user_nickname means a plain answer. For example, nickname "张三" with
        // content "好" shows "回复 张三：好", while an empty nickname shows just "好".
        if (bean.getIs_user_nickname() != null && bean.getIs_user_nickname().length() > 0) {
            holder.tvText.setText("回复 " + bean.getIs_user_nickname() + "：" + bean.getUser_comment_content());
        } else {
            holder.tvText.setText(bean.getUser_comment_content());
        }
        holder.tvTime.setText(bean.getUser_comment_dateline());
        // A new listener is set on every bind and captures the final bean of this position, so a
        // recycled avatar never opens the previous row's user.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Empty_activity.class);
                // The commenter's user id travels under the extra key "id".
                intent.putExtra("id", bean.getUser_comment_user_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
