/*
 * Connects the views of the order layout to Order_Fragment's fields and routes taps on five of
 * them to its OnClick method. The constructor looks up each view id under source; the required
 * lookups throw if a view is missing or has the wrong type. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind clears every field and works only
 * once.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

public class Order_Fragment_ViewBinding<T extends Order_Fragment> implements Unbinder {
  protected T target;

  /**
   * The five view fields below keep the clickable views (back, then the four tab cells) so unbind
   * can remove their listeners.
   */
  private View view2131231108;

  private View view2131231543;

  private View view2131231576;

  private View view2131231548;

  private View view2131231552;

  @UiThread
  public Order_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view, because a view must be both cast into its
    // field and stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231108 = view;
    // A DebouncingOnClickListener drops taps that repeat before the previous one is handled. It
    // then forwards to OnClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.rlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rlRl'", RelativeLayout.class);
    // target.view is kept as a plain View, so no type cast is checked for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgBd = Utils.findRequiredViewAsType(source, R.id.img_bd, "field 'imgBd'", ImageView.class);
    target.tvBd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tvBd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bd, "field 'rlBd' and method 'OnClick'");
    target.rlBd = Utils.castView(view, R.id.rl_bd, "field 'rlBd'", RelativeLayout.class);
    view2131231543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgMarket = Utils.findRequiredViewAsType(source, R.id.img_market, "field 'imgMarket'", ImageView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_market, "field 'rlMarket' and method 'OnClick'");
    target.rlMarket = Utils.castView(view, R.id.rl_market, "field 'rlMarket'", RelativeLayout.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_book, "field 'rlBook' and method 'OnClick'");
    target.rlBook = Utils.castView(view, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'OnClick'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    view2131231552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The pager and badge buttons are bound without listeners; the activity drives them from its
    // own code.
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.btnMarket = Utils.findRequiredViewAsType(source, R.id.btn_market, "field 'btnMarket'", Button.class);
    target.btnBook = Utils.findRequiredViewAsType(source, R.id.btn_book, "field 'btnBook'", Button.class);
    target.btnCard = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'btnCard'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of failing on the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding views after unbinding. Any later use of
    // these fields in the activity will hit null.
    target.imgBack = null;
    target.tittle = null;
    target.rlRl = null;
    target.view = null;
    target.imgBd = null;
    target.tvBd = null;
    target.rlBd = null;
    target.imgMarket = null;
    target.tvMarket = null;
    target.rlMarket = null;
    target.imgBook = null;
    target.tvBook = null;
    target.rlBook = null;
    target.imgCard = null;
    target.tvCard = null;
    target.rlCard = null;
    target.vpager = null;
    target.btnMarket = null;
    target.btnBook = null;
    target.btnCard = null;

    // The listeners capture target, so clearing them breaks the link from the views back to the
    // activity.
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231552.setOnClickListener(null);
    view2131231552 = null;

    this.target = null;
  }
}
