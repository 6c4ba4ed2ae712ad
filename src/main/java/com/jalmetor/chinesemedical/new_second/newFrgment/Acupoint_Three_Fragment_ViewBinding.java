/*
 * Links the six view fields of Acupoint_Three_Fragment to views in its inflated layout, and clears
 * them again later. The constructor stores each view found by id into the fragment; unbind sets
 * them to null and throws if the binding was already cleared.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.NoneScrollView;

public class Acupoint_Three_Fragment_ViewBinding<T extends Acupoint_Three_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Acupoint_Three_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception that names the field.
    target.threeContentOne = Utils.findRequiredViewAsType(source, R.id.three_content_one, "field 'threeContentOne'", TextView.class);
    target.threeContentTwo = Utils.findRequiredViewAsType(source, R.id.three_content_two, "field 'threeContentTwo'", TextView.class);
    target.lyThree = Utils.findRequiredViewAsType(source, R.id.ly_three, "field 'lyThree'", NoneScrollView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.threeContentOne = null;
    target.threeContentTwo = null;
    target.lyThree = null;
    target.rlBg = null;
    target.titleOne = null;
    target.titleTwo = null;

    this.target = null;
  }
}
