/*
 * Binds the views of one order-list row to the holder's fields and later releases them. The
 * constructor looks up each id inside the row's root view and stores the result straight into the
 * matching holder field, so the holder is fully filled before the adapter touches it. unbind sets
 * the same seventeen fields to null and then drops the holder reference, and it may run only once
 * per binding.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

/**
 * ButterKnife finds this class from the holder's class name, so its name must stay paired with
 * OrderList_Adapter.ViewHolder.
 */
public class OrderList_Adapter$ViewHolder_ViewBinding<T extends OrderList_Adapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public OrderList_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view is not of the
    // given class; the quoted field name only appears in that message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    // view_line is kept as a plain View, so its type is not checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.bgOne = Utils.findRequiredViewAsType(source, R.id.bg_one, "field 'bgOne'", ImageView.class);
    target.bgTwo = Utils.findRequiredViewAsType(source, R.id.bg_two, "field 'bgTwo'", ImageView.class);
    target.bgThree = Utils.findRequiredViewAsType(source, R.id.bg_three, "field 'bgThree'", ImageView.class);
    target.lyImg = Utils.findRequiredViewAsType(source, R.id.ly_img, "field 'lyImg'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lyContext = Utils.findRequiredViewAsType(source, R.id.ly_context, "field 'lyContext'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.lyMoney = Utils.findRequiredViewAsType(source, R.id.ly_money, "field 'lyMoney'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.lyStatue = Utils.findRequiredViewAsType(source, R.id.ly_statue, "field 'lyStatue'", LinearLayout.class);
    target.rlGoPay = Utils.findRequiredViewAsType(source, R.id.rl_go_pay, "field 'rlGoPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.imgStatus = null;
    target.viewLine = null;
    target.imgDelete = null;
    target.bgOne = null;
    target.bgTwo = null;
    target.bgThree = null;
    target.lyImg = null;
    target.imgBg = null;
    target.tvContent = null;
    target.lyContext = null;
    target.tvMoney = null;
    target.lyMoney = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.lyStatue = null;
    target.rlGoPay = null;

    // Cleared last so that any later call fails the check above.
    this.target = null;
  }
}
