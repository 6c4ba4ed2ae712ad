/*
 * Fills a ListView row for each training course in a collection list with its picture, title,
 * price, teacher and address, one content tag and a status label. A non-empty type string switches
 * the rows to a mode that hides the date and price area and shows enrolment results instead of
 * enrolment state. Tapping the row opens TraingDetails_Activity with the course id. Tapping the
 * delete view calls setCollect on the hosting Mycollect_Activity, so the context must be that
 * activity.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Mycollect_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.TrainingBean;
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

import java.util.List;

public class TrainingCollect_Adapter extends BaseAdapter {

    private Context context;
    private List<TrainingBean.ListBean> list;
    /**
     * Must be non-null because its length is read for every row; any non-empty value selects the
     * enrolment-result labels.
     */
    private String type;

    public TrainingCollect_Adapter(Context context, List<TrainingBean.ListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.facecollect_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Cleared first because one tag is added on every bind; without this a recycled row would
        // pile up tags.
        if (viewHolder.mFlowLayout != null) {
            viewHolder.mFlowLayout.removeAllViews();
        }
        // Handlers call list.get(position) when tapped, so they act on whatever course sits at
        // that index at that time.
        viewHolder.lyLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TraingDetails_Activity.class);
                // Passed under the key "id", which the details screen has to read.
                intent.putExtra("id", list.get(position).getCourse_id());
                context.startActivity(intent);
            }
        });
        // Reset on every bind, before the row's handlers and data are set.
        viewHolder.swipeView.quickClose();
        // Passes the position along with the id so the activity knows which row the course came
        // from.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Mycollect_Activity) context).setCollect(list.get(position).getCourse_id(), position);
            }
        });
        // Inflated against the flow layout for its layout params but not attached, then added once
        // below.
        View face_view = LayoutInflater.from(context).inflate(R.layout.tag_item, viewHolder.mFlowLayout, false);
        TextView tag = (TextView) face_view.findViewById(R.id.tv_tag);
        tag.setText(list.get(position).getCourse_content());
        viewHolder.mFlowLayout.addView(face_view);
        viewHolder.aText.setText(list.get(position).getCourse_title());
        viewHolder.peopleNum.setText(list.get(position).getCourse_price());
        // Teacher and address are joined by 丨, so "T" and "Room 3" give "T丨Room 3".
        viewHolder.bmNum.setText(list.get(position).getCourse_teacher_name() + "丨" + list.get(position).getCourse_address());
        Glide.with(context)
                .load(list.get(position).getCourse_image())
                .placeholder(R.drawable.normal_bg)
                .dontAnimate()
                .into(viewHolder.imgBg);
        viewHolder.tvPeople.setText("实训日期：" + list.get(position).getCourse_time());
        // course_status must be non-null. In result mode, status "200" reads as course completed
        // and every other value as enrolled successfully.
        if (type.length() > 0) {
            viewHolder.tvPeople.setVisibility(View.GONE);
            viewHolder.rlMoney.setVisibility(View.GONE);
            if (list.get(position).getCourse_status().equals("100")) {
                viewHolder.tvType.setText("报名已成功");
            } else if (list.get(position).getCourse_status().equals("200")) {
                viewHolder.tvType.setText("课程已结业");
            } else {
                viewHolder.tvType.setText("报名已成功");
            }
        } else {
            // Otherwise "100", "200" and "300" map to enrolment closed, course ended and enrolment
            // open; any other value leaves tvType unchanged.
            viewHolder.tvPeople.setVisibility(View.VISIBLE);
            viewHolder.rlMoney.setVisibility(View.VISIBLE);
            if (list.get(position).getCourse_status().equals("100")) {
                viewHolder.tvType.setText("报名已截止");
            } else if (list.get(position).getCourse_status().equals("200")) {
                viewHolder.tvType.setText("课程已结束");
            } else if (list.get(position).getCourse_status().equals("300")) {
                viewHolder.tvType.setText("招生进行中");
            }
        }
        // The bound view, new or recycled, goes back to the list.
        return convertView;
    }

    /**
     * Caches the row's views once per inflated row; TrainingCollect_Adapter$ViewHolder_ViewBinding
     * fills them when ButterKnife.bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_people)
        TextView tvPeople;
        @BindView(R.id.a_text)
        TextView aText;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.bm_num)
        TextView bmNum;
        @BindView(R.id.people_num)
        TextView peopleNum;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.rl_money)
        RelativeLayout rlMoney;
        @BindView(R.id.mFlowLayout)
        FlowLayout mFlowLayout;
        @BindView(R.id.ly_ly)
        LinearLayout lyLy;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_view)
        SwipeMenuLayout swipeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
