/*
 * Binds views from a layout root into the fields of an Order_Activity, sends clicks on seven of
 * those views to the activity's OnClick, and undoes all of it in unbind. The constructor looks up
 * each view by resource id under source, casts it to the field's type and stores it on target. For
 * each clickable view it also keeps its own reference, so unbind can detach the listener after the
 * target fields are nulled. unbind may run once per binding; a second call throws.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.MyListView;

public class Order_Activity_ViewBinding<T extends Order_Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are cleared, and unbind
   * checks for exactly that.
   */
  protected T target;

  /**
   * This and the six fields below each keep one clickable view (this one is img_back). unbind
   * nulls the target fields before it removes the listeners, so it can reach these views only
   * through these references.
   */
  private View view2131231108;

  private View view2131230970;

  private View view2131231038;

  private View view2131231146;

  private View view2131231355;

  private View view2131231359;

  private View view2131231035;

  /**
   * Must run on the UI thread. Each Utils lookup throws if the id is absent under source or the
   * view has the wrong type. A failure partway leaves the earlier target fields already assigned.
   */
  @UiThread
  public Order_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused by each of the seven clickable views: look up, cast into the target field, remember
    // in a field here, then attach a listener.
    View view;
    // The description string only feeds the exception message if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231108 = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread. A fast double tap across any of these views therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same OnClick. The activity tells them apart by p0, the view
        // that was clicked.
        target.OnClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.rlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rlRl'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.empty_add, "field 'emptyAdd' and method 'OnClick'");
    target.emptyAdd = Utils.castView(view, R.id.empty_add, "field 'emptyAdd'", LinearLayout.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.addName = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", TextView.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", TextView.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", Button.class);
    target.addAddres = Utils.findRequiredViewAsType(source, R.id.add_addres, "field 'addAddres'", TextView.class);
    view = Utils.findRequiredView(source, R.id.have_add, "field 'haveAdd' and method 'OnClick'");
    target.haveAdd = Utils.castView(view, R.id.have_add, "field 'haveAdd'", LinearLayout.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The cast checks for the app's MyListView, not a framework ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.moneyOne = Utils.findRequiredViewAsType(source, R.id.money_one, "field 'moneyOne'", TextView.class);
    target.moneyTwo = Utils.findRequiredViewAsType(source, R.id.money_two, "field 'moneyTwo'", TextView.class);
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
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.moneyEndOne = Utils.findRequiredViewAsType(source, R.id.money_end_one, "field 'moneyEndOne'", TextView.class);
    target.moneyEndTwo = Utils.findRequiredViewAsType(source, R.id.money_end_two, "field 'moneyEndTwo'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    // A TextView, yet it is registered for clicks like the layouts and images above.
    view = Utils.findRequiredView(source, R.id.gou_pay, "field 'gouPay' and method 'OnClick'");
    target.gouPay = Utils.castView(view, R.id.gou_pay, "field 'gouPay'", TextView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyJz = Utils.findRequiredViewAsType(source, R.id.ly_jz, "field 'lyJz'", LinearLayout.class);
    target.lyPay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'lyPay'", LinearLayout.class);
  }

  /**
   * CallSuper: a subclass that overrides this must call super, or the fields and listeners stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind. this.target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field the constructor set on target. The activity reads null from these
    // fields after unbinding.
    target.imgBack = null;
    target.tittle = null;
    target.rlRl = null;
    target.view = null;
    target.emptyAdd = null;
    target.addName = null;
    target.addPhone = null;
    target.addTag = null;
    target.addAddres = null;
    target.haveAdd = null;
    target.listview = null;
    target.moneyOne = null;
    target.moneyTwo = null;
    target.saleOne = null;
    target.saleTwo = null;
    target.imgOpen = null;
    target.imgWx = null;
    target.lyWx = null;
    target.imgZfb = null;
    target.lyZfb = null;
    target.tvOne = null;
    target.moneyEndOne = null;
    target.moneyEndTwo = null;
    target.tvTwo = null;
    target.gouPay = null;
    target.lyJz = null;
    target.lyPay = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable through their click listeners.
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;

    // Cleared last, so a call that threw earlier would leave target set and the guard would not
    // trip on a retry.
    this.target = null;
  }
}
