/*
 * There is one ListView row per bought course, and rows are reused through a ViewHolder stored as
 * the view's tag. The "study" button tap is handed back to the hosting screen as the row index.
 * The context must be a MySchool_Activity, because the click casts it to one, and any other
 * context throws ClassCastException on the first tap. The index passed is the row's position in
 * this adapter's list.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.MySchool_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.MyschoolBean;

import java.util.List;

/**
 * The user's bought online courses: image, title, lecturer, learner count and price paid. Row
 * taps (the caller's) open the order; "去学习" asks MySchool_Activity.userdate to open the course.
 */
public class MySchool_Adapter extends BaseAdapter {

    private Context context;
    private List<MyschoolBean.ListBean> list;

    public MySchool_Adapter(Context context, List<MyschoolBean.ListBean> list) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means there is no row to recycle. A new row is inflated and its holder is
        // kept as the tag; otherwise the tag's holder is reused, so findViewById runs only once
        // per row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_myschool_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        MyschoolBean.ListBean bean = list.get(i);
        // normal_bg shows until the image arrives, and dontAnimate drops the crossfade. Loading
        // into a reused ImageView replaces its earlier request, so a recycled row ends up with its
        // own image.
        Glide.with(context).load(bean.getCourse_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.imgBg);
        vh.tvTitle.setText(bean.getCourse_title());
        vh.tvName.setText(bean.getCourse_name());
        // The count and price are concatenated as they are, with no formatting or rounding. For
        // example, 12 shows as "12人学习" and a price of 39.9 as "实付：¥39.9".
        vh.tvNum.setText(bean.getCourse_buy_num() + "人学习");
        vh.tvMoney.setText("实付：¥" + bean.getOrder_price());
        // i is final so the listener can capture it. The listener is set again on every getView,
        // so a reused row reports its new position.
        vh.tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MySchool_Activity) context).userdate(i);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_study)
        TextView tvStudy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
