/*
 * Binds each order of a caller-owned list to a RecyclerView card, and onBindViewHolder fills the
 * card from the order at that position. A tap on the card passes the order id and position to the
 * host activity's getdetail. That cast in the click needs the context to be a MyOrder_Acitivity,
 * or it throws.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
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
import com.jalmetor.chinesemedical.activity.MyOrder_Acitivity;
import com.jalmetor.chinesemedical.encrypt.Myorderbean;

import java.util.List;

/**
 * Activity orders: order number, status ("100" 待支付, else 已支付), image, title, time and price.
 * A tap asks MyOrder_Acitivity for the order's detail (getdetail), which shows it or offers to
 * pay.
 */
public class Recyclerviewadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size, so the caller's changes show after a notify
     * call.
     */
    private List<Myorderbean.OrderListBean> list;

    public Recyclerviewadapter(Context context, List<Myorderbean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the card its layout params while leaving the attaching
        // to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerviewadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final Myorderbean.OrderListBean bean = list.get(position);
        mHolder.tvNum.setText("订单编号：" + bean.getOrder_num());
        // Only the exact status "100" reads 待支付; any other value, null included, shows 已支付.
        mHolder.tvStatus.setText("100".equals(bean.getOrder_status()) ? "待支付" : "已支付");
        // The image is loaded on every bind, which also replaces the image a recycled card showed
        // before.
        Glide.with(context).load(bean.getOrder_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mHolder.imgBg);
        mHolder.tvTitle.setText(bean.getOrder_title());
        mHolder.tvTime.setText(bean.getOrder_time());
        // The price is prefixed as is; for example, 58 gives ¥58.
        mHolder.tvMoney.setText("¥" + bean.getOrder_price());
        // A new listener is set on each bind so that a recycled card reports the order it shows
        // now. bean and position are final so the inner class can capture them.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyOrder_Acitivity) context).getdetail(bean.getOrder_id(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views; ButterKnife binds them by id once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
