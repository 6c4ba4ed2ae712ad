/*
 * Fills the rows of a course list from FaceBean.ListBean items. It works like FaceCollect_Adapter
 * but has no click handlers or swipe menu. getView reuses rows through a tagged ViewHolder and
 * rebuilds the tag chips, text, image and status label. Last, it passes the image container and
 * 0.386 to Utils.setPic. The type string fixed at construction decides which of two label sets and
 * visibility states every row uses.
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
import com.jalmetor.chinesemedical.new_second.newbean.FaceBean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import java.util.List;

public class FaceList_Adapter extends BaseAdapter {

    private Context context;
    private List<FaceBean.ListBean> list;
    /**
     * Non-empty means stock and price are hidden and the first label set is used; empty means they
     * are shown. It must not be null, since length() is called on it.
     */
    private String type;

    public FaceList_Adapter(Context context, List<FaceBean.ListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The count follows the caller's list directly.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.face_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag holds the holder that was bound when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears the chips left by the item that last used this row.
        if (holder.mFlowLayout != null) {
            holder.mFlowLayout.removeAllViews();
        }

        // Tags [A, B, C] give three tag_item views. attachToRoot is false, so addView adds each
        // one exactly once.
        if (list.get(position).getCourse_size() != null && list.get(position).getCourse_size().size() > 0) {
            for (int i = 0; i < list.get(position).getCourse_size().size(); i++) {
                View face_view = LayoutInflater.from(context).inflate(R.layout.tag_item, holder.mFlowLayout, false);
                TextView tag = (TextView) face_view.findViewById(R.id.tv_tag);
                tag.setText(list.get(position).getCourse_size().get(i));
                holder.mFlowLayout.addView(face_view);
            }
        }

        holder.aText.setText(list.get(position).getCourse_title());
        // A stock of 12 shows as 剩余12名额.
        holder.tvPeople.setText("剩余" + list.get(position).getCourse_stock() + "名额");
        holder.peopleNum.setText(list.get(position).getCourse_price());
        holder.bmNum.setText(list.get(position).getCourse_teacher_name() + "丨" + list.get(position).getCourse_address());
        Glide.with(context).load(list.get(position).getCourse_image()).placeholder(R.drawable.normal_bg)
                .dontAnimate()
                .into(holder.imgBg);

        // Status "100" and any unmatched code share a label, and "200" has its own.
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
            // In this form only "100", "200" and "300" map to labels.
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

        // Called on every bind with rlImg and the ratio 0.386, for fresh and recycled rows alike.
        Utils.setPic(context,holder.rlImg,0.386);

        return convertView;
    }


    /**
     * The fields are non-private because the binding class in this package writes them.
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
        @BindView(R.id.rl_money)
        RelativeLayout rlMoney;
        @BindView(R.id.mFlowLayout)
        FlowLayout mFlowLayout;
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
