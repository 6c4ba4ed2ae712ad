/*
 * Fills the rows of a swipeable list of course items held as FaceBean.ListBean. getView reuses
 * each row through a ViewHolder stored in the row's tag. It then rebuilds the tag chips, text,
 * image and status label for the item at that position. Each bind sets two click targets: the row
 * body starts FaceDetails_Activity with the course id under "id", and the delete button hands the
 * id and position to the hosting Mycollect_Activity. The adapter reads the caller's list directly
 * rather than holding its own copy.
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
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.FaceBean;
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

import java.util.List;

public class FaceCollect_Adapter extends BaseAdapter {

    /**
     * The delete handler casts this to Mycollect_Activity, so the adapter must be built with that
     * activity as its context.
     */
    private Context context;
    private List<FaceBean.ListBean> list;
    /**
     * Only its length is read. A non-empty string selects the form that hides stock and price, an
     * empty one shows them, and null would throw.
     */
    private String type;

    public FaceCollect_Adapter(Context context, List<FaceBean.ListBean> list, String type) {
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
        // The position serves as the ID, so IDs shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.facecollect_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its bound holder in the tag, so view lookups happen
            // only once per row view.
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the previous item's chips, so they are removed before this
        // item's chips are added.
        if (holder.mFlowLayout != null) {
            holder.mFlowLayout.removeAllViews();
        }

        holder.swipeView.quickClose();

        // Listeners are set again on every bind, so the position each handler captures is the one
        // now shown. The item is read from the list only when the click happens.
        holder.lyLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  face_details = new Intent(context, FaceDetails_Activity.class);
                face_details.putExtra("id", list.get(position).getCourse_id());
                context.startActivity(face_details);
            }
        });


        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Mycollect_Activity) context).setCollect(list.get(position).getCourse_id(), position);
            }
        });


        // A null or empty tag list leaves the layout empty. Each chip is inflated with
        // attachToRoot false and added once by addView, so two tags give two tag_item views.
        if (list.get(position).getCourse_size() != null && list.get(position).getCourse_size().size() > 0) {
            for (int i = 0; i < list.get(position).getCourse_size().size(); i++) {
                View face_view = LayoutInflater.from(context).inflate(R.layout.tag_item, holder.mFlowLayout, false);
                TextView tag = (TextView) face_view.findViewById(R.id.tv_tag);
                tag.setText(list.get(position).getCourse_size().get(i));
                holder.mFlowLayout.addView(face_view);
            }
        }
        holder.aText.setText(list.get(position).getCourse_title());
        // A stock of 5 shows as 剩余5名额.
        holder.tvPeople.setText("剩余" + list.get(position).getCourse_stock() + "名额");
        holder.peopleNum.setText(list.get(position).getCourse_price());
        holder.bmNum.setText(list.get(position).getCourse_teacher_name() + "丨" + list.get(position).getCourse_address());
        // Glide shows normal_bg until the image arrives and skips its fade animation.
        Glide.with(context).load(list.get(position).getCourse_image()).placeholder(R.drawable.normal_bg)
                .dontAnimate()
                .into(holder.imgBg);

        // Status "200" gets its own label here, while "100" and every other code share one label.
        if (type.length() > 0) {
            holder.tvPeople.setVisibility(View.GONE);
            holder.rlMoney.setVisibility(View.GONE);
            if (list.get(position).getCourse_status().equals("100")) {
                holder.tvType.setText("报名已成功");
            }else if (list.get(position).getCourse_status().equals("200")){
                holder.tvType.setText("课程已结业");
            }else {
                holder.tvType.setText("报名已成功");
            }

        } else {
            holder.tvPeople.setVisibility(View.VISIBLE);
            holder.rlMoney.setVisibility(View.VISIBLE);
            if (list.get(position).getCourse_status().equals("100")) {
                holder.tvType.setText("报名已截止");
            }else if (list.get(position).getCourse_status().equals("200")){
                holder.tvType.setText("课程已结束");
            }else if (list.get(position).getCourse_status().equals("300")){
                holder.tvType.setText("招生进行中");
            }
        }


        return convertView;
    }


    /**
     * Fields are not private because the binding class in this package writes them directly.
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
