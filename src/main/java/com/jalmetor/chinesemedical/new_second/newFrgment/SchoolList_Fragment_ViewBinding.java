/*
 * Binds the SchoolList_Fragment header views and pager into the fragment's fields, and routes
 * clicks on the three header layouts to the fragment's onClick. Each clickable layout is also kept
 * in a private field so that unbind can remove its listener. unbind must run once. Afterwards the
 * fragment's bound fields and these private fields are null.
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

public class SchoolList_Fragment_ViewBinding<T extends SchoolList_Fragment> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_bd layout so unbind can clear its click listener. The next two fields hold
   * rl_market and rl_book the same way.
   */
  private View view2131231543;

  private View view2131231576;

  private View view2131231548;

  /**
   * Must run on the UI thread. target is final so the anonymous click listeners can capture it.
   */
  @UiThread
  public SchoolList_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgBd = Utils.findRequiredViewAsType(source, R.id.img_bd, "field 'imgBd'", ImageView.class);
    target.tvBd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tvBd'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView.
    // castView then checks its type. Either step throws an IllegalStateException quoting the
    // description if it fails.
    view = Utils.findRequiredView(source, R.id.rl_bd, "field 'rlBd' and method 'onClick'");
    target.rlBd = Utils.castView(view, R.id.rl_bd, "field 'rlBd'", RelativeLayout.class);
    view2131231543 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one. It then passes the clicked view to onClick, which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMarket = Utils.findRequiredViewAsType(source, R.id.img_market, "field 'imgMarket'", ImageView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_market, "field 'rlMarket' and method 'onClick'");
    target.rlMarket = Utils.castView(view, R.id.rl_market, "field 'rlMarket'", RelativeLayout.class);
    view2131231576 = view;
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
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is a plain field with no listener, so unbind only has to null it.
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBd = null;
    target.tvBd = null;
    target.rlBd = null;
    target.imgMarket = null;
    target.tvMarket = null;
    target.rlMarket = null;
    target.imgBook = null;
    target.tvBook = null;
    target.rlBook = null;
    target.vpager = null;

    // Removing the listeners drops their captured reference to the fragment. The view fields are
    // then nulled so this binding holds no views.
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
  }
}
