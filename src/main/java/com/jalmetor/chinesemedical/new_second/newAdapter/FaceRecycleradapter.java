/*
 * Shows CourseSizeBean.ListBean sessions as tappable name cells whose colours come from status and
 * then type. A tap edits the static FaceOrder_Activity.list that the activity shares. It then
 * casts this adapter's context to FaceOrder_Activity and calls setdata. The adapter does not
 * change any bean itself, so what shows after a tap depends on what setdata rebuilds.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceOrder_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.CourseSizeBean;

import java.util.List;

/**
 * The sessions of a face-to-face course to pick from. Picked ones (type not null) are red,
 * enrolled ones (status "3") and past ones (status "0") grey. A tap on an open session adds its
 * size_id to FaceOrder_Activity.list or takes it out, then has the screen reload (setdata).
 */
public class FaceRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's session list, held by reference and read on each bind.
     */
    private List<CourseSizeBean.ListBean> list;

    public FaceRecycleradapter(Context context, List<CourseSizeBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_facerecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // final so the click listener can read this session's status, type and size_id.
        final CourseSizeBean.ListBean bean = list.get(position);
        mHolder.tvName.setText(bean.getSize_name());
        // Status is checked before type, so a closed session stays grey even when its type is set.
        // Each branch sets both the text and background colour because holders are reused.
        if ("3".equals(bean.getStatus()) || "0".equals(bean.getStatus())) {
            mHolder.tvName.setTextColor(Color.parseColor("#BBBBBB"));
            mHolder.tvName.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else if (bean.getType() != null) {
            mHolder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
            mHolder.tvName.setBackgroundColor(Color.parseColor("#E53935"));
        } else {
            mHolder.tvName.setTextColor(Color.parseColor("#333333"));
            mHolder.tvName.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        // Only the name cell takes the tap, and its listener is replaced on every bind.
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed sessions stop here with a toast and leave FaceOrder_Activity.list
                // untouched.
                if ("3".equals(bean.getStatus())) {
                    Utils.showToast(context, "该课程已报名");
                    return;
                }
                if ("0".equals(bean.getStatus())) {
                    Utils.showToast(context, "该课程已结束");
                    return;
                }
                // Toggles the pick: a session whose type is not null has its size_id removed, any
                // other has it added. Then setdata runs on the context cast to FaceOrder_Activity,
                // so the adapter must be built with that activity as its context, or the tap
                // throws ClassCastException.
                if (bean.getType() != null) {
                    FaceOrder_Activity.list.remove(bean.getSize_id());
                } else {
                    FaceOrder_Activity.list.add(bean.getSize_id());
                }
                ((FaceOrder_Activity) context).setdata();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
