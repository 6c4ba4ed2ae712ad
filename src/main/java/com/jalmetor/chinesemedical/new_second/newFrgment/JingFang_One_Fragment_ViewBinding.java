/*
 * Connects JingFang_One_Fragment to its layout. The constructor looks up each of the twelve views
 * by id in the inflated source and stores it in the fragment's field, and unbind later clears
 * those fields so the fragment no longer holds the views.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.NoneScrollView;

public class JingFang_One_Fragment_ViewBinding<T extends JingFang_One_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public JingFang_One_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // of another type, so a layout mismatch shows up here instead of as a later null field.
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvGdjl = Utils.findRequiredViewAsType(source, R.id.tv_gdjl, "field 'tvGdjl'", TextView.class);
    target.tvXdjl = Utils.findRequiredViewAsType(source, R.id.tv_xdjl, "field 'tvXdjl'", TextView.class);
    target.tvJff = Utils.findRequiredViewAsType(source, R.id.tv_jff, "field 'tvJff'", TextView.class);
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", NoneScrollView.class);
    target.lyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'lyView'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.titleFour = Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titleFour'", TextView.class);
    target.titleFive = Utils.findRequiredViewAsType(source, R.id.title_five, "field 'titleFive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind call hits the null check and throws
    // instead of running twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be collected while the fragment instance lives
    // on.
    target.tvFrom = null;
    target.tvGdjl = null;
    target.tvXdjl = null;
    target.tvJff = null;
    target.lyOne = null;
    target.lyView = null;
    target.rlBg = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.titleFour = null;
    target.titleFive = null;
  }
}
