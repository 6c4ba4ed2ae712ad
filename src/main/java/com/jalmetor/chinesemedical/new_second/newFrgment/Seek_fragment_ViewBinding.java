/*
 * Binds the views of a Seek_fragment layout into the fragment's fields and sends clicks on four
 * rows to the fragment's onClick. The constructor finds each view by id under source, checks its
 * type, and stores it on the target. For each clickable row it also keeps the view itself, so
 * unbind can detach that row's listener. unbind works only after the constructor and only once: it
 * clears every bound field, then the listeners, then target, so a second call finds target null
 * and throws IllegalStateException.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

public class Seek_fragment_ViewBinding<T extends Seek_fragment> implements Unbinder {
  /**
   * Stays set from construction until unbind; a null value is how unbind tells that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Keeps the row's own reference, because unbind has nulled target.rlBd by the time it removes
   * the listener.
   */
  private View rlBdView;

  private View rlMarketView;

  private View rlBookView;

  private View rlCardView;

  @UiThread
  public Seek_fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgBd = Utils.findRequiredViewAsType(source, R.id.img_bd, "field 'imgBd'", ImageView.class);
    target.tvBd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tvBd'", TextView.class);
    // Throws if no view with this id exists under source; the text names both the field and the
    // click method so the error points at both uses of the id.
    View view = Utils.findRequiredView(source, R.id.rl_bd, "field 'rlBd' and method 'onClick'");
    // castView checks that the view found above is a RelativeLayout before it is stored, so a
    // layout change to another widget type fails here rather than later.
    target.rlBd = Utils.castView(view, R.id.rl_bd, "field 'rlBd'", RelativeLayout.class);
    rlBdView = view;
    // The debouncing listener passes only one tap of a quick burst to onClick; all four rows share
    // the same target.onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMarket = Utils.findRequiredViewAsType(source, R.id.img_market, "field 'imgMarket'", ImageView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    // The same local is reused for each row; the per-row field keeps the reference after it is
    // overwritten.
    view = Utils.findRequiredView(source, R.id.rl_market, "field 'rlMarket' and method 'onClick'");
    target.rlMarket = Utils.castView(view, R.id.rl_market, "field 'rlMarket'", RelativeLayout.class);
    rlMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_book, "field 'rlBook' and method 'onClick'");
    target.rlBook = Utils.castView(view, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    rlBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener, so no view reference is kept for it.
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners come off through the saved views, since the matching target fields were nulled
    // above.
    rlBdView.setOnClickListener(null);
    rlBdView = null;
    rlMarketView.setOnClickListener(null);
    rlMarketView = null;
    rlBookView.setOnClickListener(null);
    rlBookView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;

    // Cleared last, so a repeated call hits the check above instead of a null row view.
    this.target = null;
  }
}
