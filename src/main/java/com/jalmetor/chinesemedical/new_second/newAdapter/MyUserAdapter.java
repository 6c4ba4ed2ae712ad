/*
 * Each course record is bound to a row of three texts: title, time and status. No listeners are
 * attached. No state is kept beyond the caller's list, which is read fresh on every bind and
 * count.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.MyUserSchoolBean;

import java.util.List;

/**
 * The course records of the user's school card: course, time and status. Display only.
 */
public class MyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, held by reference. Changes to it appear only after the caller
     * notifies the adapter.
     */
    private List<MyUserSchoolBean.ListBean> list;

    public MyUserAdapter(Context context, List<MyUserSchoolBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myuseradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind sets all three texts, so a recycled holder never keeps text from its previous
        // record. The item is fetched by position three times instead of once.
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvTitle.setText(list.get(position).getCourse_title());
        mHolder.tvTime.setText(list.get(position).getCourse_time());
        mHolder.tvStatus.setText(list.get(position).getCourse_status());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
