/*
 * Binds each row of a list view from one SchoolQuestionBean.AnsewrsBean: the avatar through Glide,
 * then name, title, content and time as plain text. Rows are recycled through a ViewHolder kept in
 * the view's tag, so every call overwrites all five views. The adapter reads the caller's list
 * directly, so the caller must notify the adapter after changing it.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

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
import com.jalmetor.chinesemedical.new_second.newbean.SchoolQuestionBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Questions asked on a course: asker's avatar and name, title, text and time. Row taps are the
 * caller's (it opens the question with its answers).
 */
public class SchoolDetailsQuestion_Adapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list reference; its size and its order are the rows shown.
     */
    private List<SchoolQuestionBean.AnsewrsBean> list;

    public SchoolDetailsQuestion_Adapter(Context context, List<SchoolQuestionBean.AnsewrsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // The ViewHolder is built only for a new view. A recycled view hands its holder back
        // through getTag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_schooldetailsquestion_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        SchoolQuestionBean.AnsewrsBean bean = list.get(i);
        // The no_pic placeholder covers the avatar while the image loads. dontAnimate shows the
        // result without a transition.
        Glide.with(context).load(bean.getUser_image()).placeholder(R.drawable.no_pic).dontAnimate().into(vh.avatar);
        vh.tvName.setText(bean.getUser_name());
        vh.tvTitle.setText(bean.getAnswer_title());
        vh.tvContent.setText(bean.getAnswer_content());
        // The dateline string is shown exactly as received, with no formatting here.
        vh.tvTime.setText(bean.getAnswer_dateline());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
