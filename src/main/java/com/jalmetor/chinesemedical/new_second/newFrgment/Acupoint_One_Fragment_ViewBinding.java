/*
 * Links the view fields of Acupoint_One_Fragment to views in its inflated layout, and clears them
 * again later. The constructor looks up each of the fifteen fields by id in the source view and
 * stores it straight into the fragment. unbind sets the same fields to null and may be called only
 * once per binding, because it also drops its own reference to the fragment.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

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
import com.jalmetor.chinesemedical.view.NoneScrollView;

public class Acupoint_One_Fragment_ViewBinding<T extends Acupoint_One_Fragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; that null is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public Acupoint_One_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type. A layout change therefore fails here, at binding time, instead of
    // later when the field is used.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSsjl = Utils.findRequiredViewAsType(source, R.id.tv_ssjl, "field 'tvSsjl'", TextView.class);
    target.tvTjx = Utils.findRequiredViewAsType(source, R.id.tv_tjx, "field 'tvTjx'", TextView.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", NoneScrollView.class);
    target.lyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'lyView'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.titleFour = Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titleFour'", TextView.class);
    target.titleFive = Utils.findRequiredViewAsType(source, R.id.title_five, "field 'titleFive'", TextView.class);
    target.titleSix = Utils.findRequiredViewAsType(source, R.id.title_six, "field 'titleSix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and stops here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.tvPinyin = null;
    target.tvCode = null;
    target.tvSsjl = null;
    target.tvTjx = null;
    target.tvSy = null;
    target.lyOne = null;
    target.lyView = null;
    target.rlBg = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.titleFour = null;
    target.titleFive = null;
    target.titleSix = null;

    this.target = null;
  }
}
