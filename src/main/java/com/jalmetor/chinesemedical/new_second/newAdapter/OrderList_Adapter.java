/*
 * Fills a ListView row for each order with its number, goods pictures, price and status-specific
 * buttons, and sends button taps back to the hosting activity. getView recycles rows through a
 * tagged ViewHolder whose fields ButterKnife fills, then sets the row's parts from the order at
 * that position. The order status strings "100" to "400", plus a delivery string for "200", decide
 * which status icon and which action images are shown, and the click handlers test the same
 * strings to pick the activity call. The Context given to the constructor is cast to BaseActivity
 * on each tap, so it must be one.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.OrderBean;

import java.util.List;

public class OrderList_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Read on every count and row request and never copied, so changes to the caller's list appear
     * once the adapter is told to refresh.
     */
    private List<OrderBean.ListBean> list;

    public OrderList_Adapter(Context context, List<OrderBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Read before the row is set up so every handler below closes over this order object
        // rather than the position.
        final OrderBean.ListBean bean = list.get(position);
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters from the XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.orderlist_item, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the view's tag so a recycled row skips the id lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvNum.setText("订单编号：" + bean.getOrder_num());
        // A null goods list hides both picture layouts; an empty, non-null list changes neither
        // layout.
        if (bean.getGoods() != null) {
            // Two or more goods show a strip of up to three pictures with no name; exactly one
            // good shows a single picture with its name.
            if (bean.getGoods().size() > 1) {
                viewHolder.lyImg.setVisibility(View.VISIBLE);
                viewHolder.lyContext.setVisibility(View.GONE);

                if (bean.getGoods().size() == 2) {
                    Glide.with(context)
                            .load(bean.getGoods().get(0).getGoods_image())
                            .into(viewHolder.bgOne);
                    Glide.with(context)
                            .load(bean.getGoods().get(1).getGoods_image())
                            .into(viewHolder.bgTwo);
                    // Hidden because a recycled row may have shown a third picture; the size > 2
                    // branch makes it visible again.
                    viewHolder.bgThree.setVisibility(View.GONE);
                } else if (bean.getGoods().size() > 2) {
                    // With five goods only indexes 0, 1 and 2 are loaded, and the rest are not
                    // shown.
                    Glide.with(context)
                            .load(bean.getGoods().get(0).getGoods_image())
                            .into(viewHolder.bgOne);
                    Glide.with(context)
                            .load(bean.getGoods().get(1).getGoods_image())
                            .into(viewHolder.bgTwo);
                    Glide.with(context)
                            .load(bean.getGoods().get(2).getGoods_image())
                            .into(viewHolder.bgThree);
                    viewHolder.bgThree.setVisibility(View.VISIBLE);
                }
            } else if (bean.getGoods().size() == 1) {
                viewHolder.lyImg.setVisibility(View.GONE);
                viewHolder.lyContext.setVisibility(View.VISIBLE);
                // The placeholder shows until the image arrives, and dontAnimate stops Glide from
                // fading into the loaded image.
                Glide.with(context)
                        .load(bean.getGoods().get(0).getGoods_image())
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(viewHolder.imgBg);
                viewHolder.tvContent.setText(bean.getGoods().get(0).getGoods_name());
            }
        } else {
            viewHolder.lyImg.setVisibility(View.GONE);
            viewHolder.lyContext.setVisibility(View.GONE);
        }
        // A null price clears the text. A price of "12.5" is shown as " ¥12.5元".
        if (bean.getOrder_price() != null) {
            viewHolder.tvMoney.setText(" ¥" + bean.getOrder_price() + "元");
        } else {
            viewHolder.tvMoney.setText("");
        }
        // order_status must be non-null because equals is called on it; each branch sets the
        // status icon and which action views show.
        if (bean.getOrder_status().equals("100")) {
            // Status "100" hides both action images and the delete control and shows only the pay
            // area.
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.imgDelete.setVisibility(View.GONE);
            viewHolder.imgStatus.setImageResource(R.drawable.ic_payment);
            viewHolder.lyStatue.setVisibility(View.VISIBLE);
            viewHolder.imgOne.setVisibility(View.GONE);
            viewHolder.imgOne.setImageResource(R.drawable.btn_delete);
            viewHolder.imgTwo.setImageResource(R.drawable.btn_pay);
            viewHolder.imgTwo.setVisibility(View.GONE);
            viewHolder.rlGoPay.setVisibility(View.VISIBLE);
        } else if (bean.getOrder_status().equals("200")) {
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.imgDelete.setVisibility(View.GONE);
            viewHolder.imgTwo.setVisibility(View.VISIBLE);
            viewHolder.rlGoPay.setVisibility(View.GONE);
            if (bean.getOrder_deliver().equals("100")) {
                viewHolder.imgStatus.setImageResource(R.drawable.ic_pending);
                viewHolder.lyStatue.setVisibility(View.GONE);
                viewHolder.lyStatue.setVisibility(View.VISIBLE);
                viewHolder.imgOne.setVisibility(View.GONE);
                viewHolder.imgOne.setImageResource(R.drawable.btn_logistics);
                viewHolder.imgTwo.setImageResource(R.drawable.btn_buyagain);
            } else if (bean.getOrder_deliver().equals("200")) {
                viewHolder.imgStatus.setImageResource(R.drawable.ic_delivery);
                viewHolder.lyStatue.setVisibility(View.VISIBLE);
                viewHolder.imgOne.setVisibility(View.VISIBLE);
                viewHolder.imgOne.setImageResource(R.drawable.btn_logistics);
                viewHolder.imgTwo.setImageResource(R.drawable.btn_sure);
            }
        } else if (bean.getOrder_status().equals("300")) {
            // Status "300" is the only state where the logistics image, the buy-again image and
            // the delete control are all shown.
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            viewHolder.imgStatus.setImageResource(R.drawable.ic_success);
            viewHolder.lyStatue.setVisibility(View.VISIBLE);
            viewHolder.imgOne.setVisibility(View.VISIBLE);
            viewHolder.imgOne.setImageResource(R.drawable.btn_logistics);
            viewHolder.imgTwo.setImageResource(R.drawable.btn_buyagain_select);
            viewHolder.imgTwo.setVisibility(View.VISIBLE);
            viewHolder.rlGoPay.setVisibility(View.GONE);
        } else if (bean.getOrder_status().equals("400")) {
            // Status "400" shows delete and buy-again but hides the logistics image.
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            viewHolder.imgStatus.setImageResource(R.drawable.ic_cancel);
            viewHolder.lyStatue.setVisibility(View.VISIBLE);
            viewHolder.imgOne.setVisibility(View.GONE);
            viewHolder.imgOne.setImageResource(R.drawable.btn_logistics);
            viewHolder.imgTwo.setImageResource(R.drawable.btn_buyagain);
            viewHolder.imgTwo.setVisibility(View.VISIBLE);
            viewHolder.rlGoPay.setVisibility(View.GONE);

        }
        //确认收货或再次购买
        viewHolder.imgTwo.setOnClickListener(new View.OnClickListener() {
            // Handlers are replaced on every bind, so a recycled row never acts on the order it
            // showed before.
            @Override
            public void onClick(View v) {

                // Same rules as the button images above. Status "200" with delivery "200" confirms
                // receipt, and status "200" with delivery "100" buys again. Status "100" does
                // nothing here.
                if (bean.getOrder_status().equals("200")) {
                    if (bean.getOrder_deliver().equals("200")) {
                        //确认收货
                        ((BaseActivity) context).ConfirmOrder(bean.getOrder_id());
                        return;
                    } else if (bean.getOrder_deliver().equals("100")) {
                        ((BaseActivity) context).BuyAgain(bean.getOrder_id(), context);
                        return;
                    }
                }

                // Statuses "300" and "400" both order again with the same order id.
                if (bean.getOrder_status().equals("400")) {
                    ((BaseActivity) context).BuyAgain(bean.getOrder_id(), context);
                } else if (bean.getOrder_status().equals("300")) {
                    ((BaseActivity) context).BuyAgain(bean.getOrder_id(), context);
                }
            }
        });
        //删除订单
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the adapter's context, which must be an activity for
                // show() to work.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("您确定要删除订单吗?");
                // Only the positive button deletes, passing this order's id to the activity.
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) context).DeleteOrder(bean.getOrder_id());
                    }
                });
                // A null listener means the negative button just dismisses the dialog.
                builder.setNegativeButton("我再想想", null);
                builder.create().show();
            }
        });
        //查看物流
        viewHolder.imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logistics opens only for a delivered "200" order or a "300" order, the same
                // states in which this image is made visible.
                if (bean.getOrder_status().equals("200") && bean.getOrder_deliver().equals("200")) {
                    ((BaseActivity) context).Select_express(bean.getOrder_id());
                } else if (bean.getOrder_status().equals("300")) {
                    ((BaseActivity) context).Select_express(bean.getOrder_id());
                }

            }
        });


        // The same view, new or recycled, is returned for the list to display.
        return convertView;
    }

    /**
     * Holds the row's views so they are looked up once per inflated row; ButterKnife fills the
     * fields through OrderList_Adapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.img_status)
        ImageView imgStatus;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.bg_one)
        ImageView bgOne;
        @BindView(R.id.bg_two)
        ImageView bgTwo;
        @BindView(R.id.bg_three)
        ImageView bgThree;
        @BindView(R.id.ly_img)
        LinearLayout lyImg;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ly_context)
        LinearLayout lyContext;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ly_money)
        LinearLayout lyMoney;
        @BindView(R.id.img_one)
        ImageView imgOne;
        @BindView(R.id.img_two)
        ImageView imgTwo;
        @BindView(R.id.ly_statue)
        LinearLayout lyStatue;
        @BindView(R.id.rl_go_pay)
        RelativeLayout rlGoPay;

        ViewHolder(View view) {
            // Must run before the holder is used, since every field stays null until this call
            // binds it.
            ButterKnife.bind(this, view);
        }
    }
}
