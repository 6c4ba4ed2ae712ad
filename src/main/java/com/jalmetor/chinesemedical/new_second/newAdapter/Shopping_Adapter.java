/*
 * Binds each cart row from one ShoppingCarBean.ListBean and sends every user action to the hosting
 * ShoppingCar_Activity. getView sets the tick, image, name, price and quantity. It then puts new
 * listeners on the tick, minus, plus, quantity and delete views for this position. Quantity
 * changes go through setNum, which updates the bean in place and then calls the activity. The
 * context passed to the constructor must be a ShoppingCar_Activity, or each getView call throws
 * ClassCastException.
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
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

import java.util.List;

/**
 * Cart rows: tick (tag "1" selected, null not), image, name, price and quantity with minus and
 * plus; swiping shows 删除. All actions go through ShoppingCar_Activity: the tick syncs select-all
 * and totals (all_select), minus/plus store the new quantity (ChangeNum type "3") and redo the
 * totals, tapping the quantity opens the quantity panel (showNum), 删除 removes the row
 * (DeleteCar).
 */
public class Shopping_Adapter extends BaseAdapter {

    private Context context;
    private List<ShoppingCarBean.ListBean> list;

    public Shopping_Adapter(Context context, List<ShoppingCarBean.ListBean> list) {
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        final ShoppingCarBean.ListBean bean = list.get(i);
        // The activity is taken from the adapter's context on every bind. All listeners below call
        // through it.
        final ShoppingCar_Activity activity = (ShoppingCar_Activity) context;
        // Any non-null tag draws the row as selected. The tick handler only ever writes "1" or
        // null.
        vh.imgSelect.setImageResource(bean.getTag() != null ? R.drawable.ic_select : R.drawable.ic_unselect);
        Glide.with(context).load(bean.getGoods_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.imgBg);
        vh.tvName.setText(bean.getGoods_name());
        vh.tvMoney.setText("¥" + bean.getGoods_price());
        vh.tvNum.setText(bean.getGoods_num());
        // All five listeners are replaced on every getView. A recycled row therefore always acts
        // on its current bean and position.
        vh.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag flips between null and "1". The list redraws before all_select runs, so
                // the tick changes first.
                bean.setTag(bean.getTag() == null ? "1" : null);
                notifyDataSetChanged();
                activity.all_select();
            }
        });
        vh.tvLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement needs a quantity of at least 2, so minus never takes a row below
                // 1. At 1 nothing happens.
                int num = Integer.valueOf(bean.getGoods_num());
                if (num > 1) {
                    setNum(activity, bean, num - 1);
                }
            }
        });
        vh.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.valueOf(bean.getGoods_num());
                // The cap is 999. At 999 only the toast shows; at 998 plus sets 999.
                if (num >= 999) {
                    Utils.showToast(context, "单个商品最大数量为999");
                } else {
                    setNum(activity, bean, num + 1);
                }
            }
        });
        vh.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity gets the current quantity string and this row's position.
                activity.showNum(bean.getGoods_num(), i);
            }
        });
        vh.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the activity is asked to delete the row.
                vh.swipeView.quickClose();
                // The id is sent as a JSON array with one string; for example, id 42 becomes
                // ["42"]. The position i is passed along with it.
                activity.DeleteCar("[\"" + bean.getId() + "\"]", i);
            }
        });
        return view;
    }

    /**
     * The activity's ChangeNum gets the goods id, the type "3" and the new number as a string. The
     * bean's quantity is then set locally, the list redraws, and ChangeMoney and the no-argument
     * ChangeNum run in that order.
     */
    private void setNum(ShoppingCar_Activity activity, ShoppingCarBean.ListBean bean, int num) {
        activity.ChangeNum(bean.getGoods_id(), "3", "" + num);
        bean.setGoods_num("" + num);
        notifyDataSetChanged();
        activity.ChangeMoney();
        activity.ChangeNum();
    }

    static class ViewHolder {
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_less)
        TextView tvLess;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_view)
        SwipeMenuLayout swipeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
