/*
 * Binds MarketBean.RecommendListBean goods into RecyclerView grid cells. Each bind loads the image
 * with Glide, sets the name and "¥"-prefixed VIP price, and sets a cell click that starts
 * MarketDetails_Activity.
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
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.MarketBean;

import java.util.List;

/**
 * Recommended goods as grid cells: image, name and member price. A tap opens the goods in
 * MarketDetails_Activity ("id", "img").
 */
public class MarketRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference and read on each bind.
     */
    private List<MarketBean.RecommendListBean> list;

    public MarketRecycleradapter(Context context, List<MarketBean.RecommendListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; parent supplies layout params and RecyclerView attaches the cell.
        View view = LayoutInflater.from(context).inflate(R.layout.item_marketrecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only this ViewHolder type is created.
        ViewHolder mHolder = (ViewHolder) holder;
        final MarketBean.RecommendListBean bean = list.get(position);
        // normal_bg shows while the image loads; dontAnimate stops a fade when a reused cell shows
        // other goods.
        Glide.with(context).load(bean.getGoods_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mHolder.imgBg);
        mHolder.tvName.setText(bean.getGoods_name());
        // The cell shows getGoods_VIP_price, joined as text, so 99 reads "¥99".
        mHolder.tvMoney.setText("¥" + bean.getGoods_VIP_price());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketDetails_Activity.class);
                intent.putExtra("id", bean.getGoods_id());
                // The "img" extra carries the same image value that was loaded into the cell.
                intent.putExtra("img", bean.getGoods_image());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds the image, name and price views of one inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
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
