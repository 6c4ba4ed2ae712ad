/*
 * Binds NewHomeTwoBean.WebCourseListBean courses into RecyclerView cells. Each bind loads the
 * image with Glide, fills the title, lecturer, price and learner count, and applies
 * Utils.setTextViewFont to the title. It also sets a cell click that starts SchoolDetails_Activity
 * with the course id and a title.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.bean.NewHomeTwoBean;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;

import java.util.List;

/**
 * Online-course cells of the home grid: image, title, lecturer, price and learner count. A tap
 * opens SchoolDetails_Activity with the course id and title.
 */
public class HomeSchoolRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size at call time.
     */
    private List<NewHomeTwoBean.WebCourseListBean> list;

    public HomeSchoolRecycleradapter(Context context, List<NewHomeTwoBean.WebCourseListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for layout params but not attached, as RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homeschoolrecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final NewHomeTwoBean.WebCourseListBean bean = list.get(position);
        // normal_bg shows while the cover loads, and dontAnimate skips the fade when a reused cell
        // changes course.
        Glide.with(context).load(bean.getCourse_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mHolder.imgBg);
        mHolder.tvTitle.setText(bean.getCourse_title());
        // setTextViewFont runs after the title text is set and runs again on every bind.
        Utils.setTextViewFont(context, mHolder.tvTitle);
        mHolder.tvName.setText(bean.getCourse_name());
        mHolder.tvMoney.setText("¥" + bean.getCourse_price());
        // The count is joined as text, so a buy count of 35 shows "35人学习".
        mHolder.tvNum.setText(bean.getCourse_buy_num() + "人学习");
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SchoolDetails_Activity.class);
                intent.putExtra("id", bean.getCourse_id());
                // The "title" extra comes from getCourse_title2, a different getter from the
                // course_title shown in the cell.
                intent.putExtra("title", bean.getCourse_title2());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds the image and four text views of one inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
