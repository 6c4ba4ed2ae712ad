/*
 * Binds FaceInfoBean.ListBean items into a RecyclerView, one row per item with its name and a
 * price prefixed by "¥".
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
import com.jalmetor.chinesemedical.new_second.newbean.FaceInfoBean;

import java.util.List;

/**
 * What the picked sessions cost: name and price of each part. Display only.
 */
public class FaceInfoRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list, read at call time by getItemCount and onBindViewHolder.
     */
    private List<FaceInfoBean.ListBean> list;

    public FaceInfoRecycleradapter(Context context, List<FaceInfoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params, but not attached, since RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_faceinforecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only this ViewHolder type is created.
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvName.setText(list.get(position).getName());
        // The price is joined as text with no formatting, so a price of 128 shows as "¥128".
        mHolder.tvMoney.setText("¥" + list.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
