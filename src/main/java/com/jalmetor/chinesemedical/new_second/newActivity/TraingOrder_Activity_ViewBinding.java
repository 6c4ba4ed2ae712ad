/*
 * Connects the views of the training order screen to fields of a TraingOrder_Activity and sends
 * taps on five of them to its OnClick method. The constructor finds each view in source by id and
 * casts it to the field's type. The ButterKnife lookup fails with an exception when an id is
 * absent, so the layout must contain every id used here. The five clickable views are also kept in
 * private fields so that unbind can remove their listeners. unbind nulls every field, detaches the
 * listeners and drops the target, so it may run only once.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

public class TraingOrder_Activity_ViewBinding<T extends TraingOrder_Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * This field and the four below each hold one view that got a click listener, so that unbind can
   * detach it later.
   */
  private View view2131231108;

  private View view2131231146;

  private View view2131231355;

  private View view2131231359;

  private View view2131231035;

  @UiThread
  public TraingOrder_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and the library puts it in
    // the error message if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231108 = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same OnClick with the tapped view, so the activity
        // must tell them apart by the view's id.
        target.OnClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.rlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rlRl'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.saleOne = Utils.findRequiredViewAsType(source, R.id.sale_one, "field 'saleOne'", TextView.class);
    target.saleTwo = Utils.findRequiredViewAsType(source, R.id.sale_two, "field 'saleTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'OnClick'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyJz = Utils.findRequiredViewAsType(source, R.id.ly_jz, "field 'lyJz'", LinearLayout.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_wx, "field 'lyWx' and method 'OnClick'");
    target.lyWx = Utils.castView(view, R.id.ly_wx, "field 'lyWx'", RelativeLayout.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.zfbImg = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfbImg'", ImageView.class);
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_zfb, "field 'lyZfb' and method 'OnClick'");
    target.lyZfb = Utils.castView(view, R.id.ly_zfb, "field 'lyZfb'", RelativeLayout.class);
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyPay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'lyPay'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.moneyEndOne = Utils.findRequiredViewAsType(source, R.id.money_end_one, "field 'moneyEndOne'", TextView.class);
    target.moneyEndTwo = Utils.findRequiredViewAsType(source, R.id.money_end_two, "field 'moneyEndTwo'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gou_pay, "field 'gouPay' and method 'OnClick'");
    target.gouPay = Utils.castView(view, R.id.gou_pay, "field 'gouPay'", TextView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind, or a call after the target was cleared, fails here instead of
    // touching null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tittle = null;
    target.rlRl = null;
    target.view = null;
    target.tvName = null;
    target.tvAdd = null;
    target.tvTime = null;
    target.saleOne = null;
    target.saleTwo = null;
    target.imgOpen = null;
    target.lyJz = null;
    target.wxImg = null;
    target.imgWx = null;
    target.lyWx = null;
    target.zfbImg = null;
    target.imgZfb = null;
    target.lyZfb = null;
    target.lyPay = null;
    target.tvOne = null;
    target.moneyEndOne = null;
    target.moneyEndTwo = null;
    target.tvTwo = null;
    target.gouPay = null;

    // Removing each listener stops the view from holding the anonymous listener, which captures
    // the target activity, after the binding is released.
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
