/*
 * Fills the address list screen from a list of AddressBean.ListBean, reusing row views through a
 * tag-held ViewHolder. Each row contains both a default and a non-default layout, and getView
 * shows one of them based on the address type. Taps on either edit image open Addaddress_Activity.
 * A tap on the row calls backOrder on the hosting activity, and a tap on delete calls
 * deleteAddress. The context passed in must be an AddressList_Activity, or those two taps throw
 * ClassCastException.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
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

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.Addaddress_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddressList_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.AddressBean;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

import java.io.Serializable;
import java.util.List;

public class AddressList_Adapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, so any change the caller makes to it shows here on
     * the next layout pass.
     */
    private List<AddressBean.ListBean> list;

    public AddressList_Adapter(Context context, List<AddressBean.ListBean> list) {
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
        // The row id is just the position, so ids change when items are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final AddressBean.ListBean bean = list.get(i);

        final ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent ignores the layout parameters of the row's root
            // element.
            view = LayoutInflater.from(context).inflate(R.layout.addresslist_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Listeners are set again on every call because a recycled row would otherwise keep the i
        // and bean of the item it showed before.
        holder.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Addaddress_Activity.class);
                // The cast requires the runtime list to be Serializable, such as an ArrayList. The
                // position goes as a string, so row 3 is sent as "3".
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("pos", i + "");
                intent.putExtra("id", bean.getAddress_id());
                context.startActivity(intent);
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Addaddress_Activity.class);
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("pos", i + "");
                intent.putExtra("id", bean.getAddress_id());
                context.startActivity(intent);
            }
        });
        holder.rlRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回订单
                ((AddressList_Activity) context).backOrder(i);
            }
        });

        // An address type of "200" selects the default layout. Any other value selects the
        // non-default layout, and a null value throws. Both branches set both visibilities,
        // because a recycled row may still show the other layout.
        if (bean.getAddress_type().equals("200")) {
            //default
            holder.defaultAdd.setVisibility(View.VISIBLE);
            holder.noDefaultAdd.setVisibility(View.GONE);
            holder.addName.setText(bean.getContact_name());
            holder.addPhone.setText(bean.getContact_tel());
            // The parts are joined with no separator. For example, province "A", city "B", area
            // "C" and street "D" show as "ABCD".
            holder.addAddres.setText(bean.getAddress_province() + bean.getAddress_city() + bean.getAddress_area() + bean.getContact_address());
        } else {
            //no
            holder.defaultAdd.setVisibility(View.GONE);
            holder.noDefaultAdd.setVisibility(View.VISIBLE);
            holder.noName.setText(bean.getContact_name());
            holder.noPhone.setText(bean.getContact_tel());
            holder.noAdd.setText(bean.getAddress_province() + bean.getAddress_city() + bean.getAddress_area() + bean.getContact_address());
        }
        // A non-null view value shows the views addView and noAddView in both layouts. A null
        // value hides them, and both branches set them so recycled rows are reset.
        if (bean.getView() != null) {
            holder.addView.setVisibility(View.VISIBLE);
            holder.noAddView.setVisibility(View.VISIBLE);
        } else {
            holder.addView.setVisibility(View.GONE);
            holder.noAddView.setVisibility(View.GONE);
        }
        //删除
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddressList_Activity) context).deleteAddress(bean.getAddress_id(), i);
                // The swipe menu is closed right after the delete so the recycled row is not shown
                // open again.
                holder.swipeView.quickClose();
            }
        });

        return view;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class. The view's ids must all be present in addresslist_item.
     */
    static class ViewHolder {
        @BindView(R.id.no_add_view)
        View noAddView;
        @BindView(R.id.no_view)
        View noView;
        @BindView(R.id.no_name)
        TextView noName;
        @BindView(R.id.no_phone)
        TextView noPhone;
        @BindView(R.id.no_add)
        TextView noAdd;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.no_default_add)
        LinearLayout noDefaultAdd;
        @BindView(R.id.add_view)
        View addView;
        @BindView(R.id.default_view)
        View defaultView;
        @BindView(R.id.add_name)
        TextView addName;
        @BindView(R.id.add_phone)
        TextView addPhone;
        @BindView(R.id.add_tag)
        TextView addTag;
        @BindView(R.id.add_addres)
        TextView addAddres;
        @BindView(R.id.edit_img)
        ImageView editImg;
        @BindView(R.id.default_add)
        LinearLayout defaultAdd;
        @BindView(R.id.rl_rl)
        RelativeLayout rlRl;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_view)
        SwipeMenuLayout swipeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
