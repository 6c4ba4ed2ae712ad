/*
 * There is one ListView row per cart item in an order, showing a Glide image, name, price and
 * quantity, and rows are reused through a holder kept as the view's tag. Each field is read
 * straight from list.get(i), and no listeners are attached here. The list is the caller's own,
 * held by reference, and it is read afresh on every call.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;

import java.util.List;

/**
 * Goods of an order being placed: image, name, price and quantity. Row taps are the caller's (it
 * opens the goods).
 */
public class Order_Adapter extends BaseAdapter {

    private Context context;
    private List<ShoppingCarBean.ListBean> list;

    public Order_Adapter(Context context, List<ShoppingCarBean.ListBean> list) {
        this.context = context;
        this.list = list;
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
        // The position is used as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means a fresh row is inflated and its holder is tagged onto it. A recycled
        // view gives its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // normal_bg shows until the goods image loads. Loading into a reused ImageView supersedes
        // that view's previous request.
        Glide.with(context).load(list.get(i).getGoods_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.imgBg);
        vh.tvName.setText(list.get(i).getGoods_name());
        // The price is appended raw after ¥; for example, 12.5 gives "¥12.5".
        vh.tvMoney.setText("¥" + list.get(i).getGoods_price());
        // The quantity gets an x prefix; for example, 3 shows as "x3".
        vh.tvNum.setText("x" + list.get(i).getGoods_num());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
