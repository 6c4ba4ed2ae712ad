/*
 * Fills a ListView with BuyAgainBean.DownGoodsBean rows, one image and one name per row. Row views
 * are reused through a ViewHolder kept in each view's tag.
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
import com.jalmetor.chinesemedical.new_second.newbean.BuyAgainBean;

import java.util.List;

/**
 * Goods of the old order that can no longer be bought: image and name, marked "已下架".
 * Display only.
 */
public class Buyagain_Adapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference; getCount and getView read it at call time.
     */
    private List<BuyAgainBean.DownGoodsBean> list;

    public Buyagain_Adapter(Context context, List<BuyAgainBean.DownGoodsBean> list) {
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
        // The index is returned as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A new row is inflated only when none is offered for reuse, and its holder is kept in the
        // tag for later calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_buyagain_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // The normal_bg placeholder shows while the image loads, and dontAnimate avoids a fade
        // when a reused row gets another image.
        Glide.with(context).load(list.get(i).getGoods_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.imgBg);
        vh.tvName.setText(list.get(i).getGoods_name());
        return view;
    }

    /**
     * Caches the image and name views of item_buyagain_adapter for one row.
     */
    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
