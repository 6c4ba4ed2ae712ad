/*
 * Supplies list rows for training courses from a List of TrainingBean.ListBean. Each row shows a
 * title, price, teacher and address, an image, a date, one content tag and a status label. Rows
 * reuse a ButterKnife-bound ViewHolder that is stored as the row view's tag. The type string given
 * at construction picks the mode: a non-empty type hides the date and price area and uses one set
 * of status labels, while an empty type shows them and uses another. getCount and getView read the
 * caller's list directly rather than a copy.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newbean.TrainingBean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import java.util.List;

public class TrainingList_Adapter extends BaseAdapter {

    private Context context;
    private List<TrainingBean.ListBean> list;
    private String type;

    public TrainingList_Adapter(Context context, List<TrainingBean.ListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        // The position doubles as the id, so ids follow list order and are not tied to a course.
        return i;
    }

    /**
     * Caches a row's child views so they are looked up only when the row is first inflated; the
     * generated ViewBinding class fills these fields.
     */
    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.a_text)
        TextView aText;
        @BindView(R.id.bm_num)
        TextView bmNum;
        @BindView(R.id.people_num)
        TextView peopleNum;
        @BindView(R.id.tv_people)
        TextView tvPeople;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.mFlowLayout)
        FlowLayout mFlowLayout;
        @BindView(R.id.rl_money)
        RelativeLayout rlMoney;
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View face_view = null;
        ViewHolder vh = null;
        // A null convertView means there is no row to recycle, so face_item is inflated and a new
        // holder is kept in its tag. Otherwise the holder is read back from the tag, which assumes
        // the recycled view came from this method.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.face_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        if (vh.mFlowLayout != null) {
            // A recycled row still holds the previous item's tag view, and clearing it first keeps
            // exactly one tag per row.
            vh.mFlowLayout.removeAllViews();
        }
        // single tag showing the course content
        face_view = LayoutInflater.from(context).inflate(R.layout.tag_item, vh.mFlowLayout, false);
        TextView tag = (TextView) face_view.findViewById(R.id.tv_tag);
        tag.setText(list.get(i).getCourse_content());
        vh.mFlowLayout.addView(face_view);
        vh.aText.setText(list.get(i).getCourse_title());
        vh.peopleNum.setText(list.get(i).getCourse_price());
        vh.bmNum.setText(list.get(i).getCourse_teacher_name() + "丨" + list.get(i).getCourse_address());
        Glide.with(context).load(list.get(i).getCourse_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.imgBg);
        vh.tvPeople.setText("实训日期：" + list.get(i).getCourse_time());
        // Non-empty type hides the date and price views. Status "100" and any unmatched code get
        // the same label, while "200" gets a different one.
        if (type.length() > 0) {
            vh.tvPeople.setVisibility(View.GONE);
            vh.rlMoney.setVisibility(View.GONE);
            if (list.get(i).getCourse_status().equals("100")) {
                vh.tvType.setText("报名已成功");
            } else if (list.get(i).getCourse_status().equals("200")) {
                vh.tvType.setText("课程已结业");
            } else {
                vh.tvType.setText("报名已成功");
            }
        } else {
            vh.tvPeople.setVisibility(View.VISIBLE);
            vh.rlMoney.setVisibility(View.VISIBLE);
            // Empty type sets a separate label for each of "100", "200" and "300". Any other code
            // sets no text, so tvType keeps whatever this recycled row showed before.
            if (list.get(i).getCourse_status().equals("100")) {
                vh.tvType.setText("报名已截止");
            } else if (list.get(i).getCourse_status().equals("200")) {
                vh.tvType.setText("课程已结束");
            } else if (list.get(i).getCourse_status().equals("300")) {
                vh.tvType.setText("招生进行中");
            }
        }
        vh.tvNum.setText("/人");
        // Runs on every bind and passes the image container with the ratio 0.386 to the shared
        // Utils helper.
        Utils.setPic(context, vh.rlImg, 0.386);
        return view;
    }
}
