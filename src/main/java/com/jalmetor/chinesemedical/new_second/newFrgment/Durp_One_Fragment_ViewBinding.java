/*
 * Wires the views of an inflated layout into a Durp_One_Fragment. The constructor looks up each id
 * in the source view and stores the view in the matching field of the target, and unbind clears
 * those fields again. The type parameter lets the same binding serve subclasses of the fragment.
 * The target reference is the only state, and it records whether the binding is still live.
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

public class Durp_One_Fragment_ViewBinding<T extends Durp_One_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Durp_One_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    target.lyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'lyView'", LinearLayout.class);
    target.lyView2 = Utils.findRequiredViewAsType(source, R.id.ly_view2, "field 'lyView2'", LinearLayout.class);
    target.lyView3 = Utils.findRequiredViewAsType(source, R.id.ly_view3, "field 'lyView3'", LinearLayout.class);
    target.lyBg = Utils.findRequiredViewAsType(source, R.id.ly_bg, "field 'lyBg'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", NoneScrollView.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.titleFour = Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titleFour'", TextView.class);
    target.lyBm = Utils.findRequiredViewAsType(source, R.id.ly_bm, "field 'lyBm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.tvPinyin = null;
    target.lyView = null;
    target.lyView2 = null;
    target.lyView3 = null;
    target.lyBg = null;
    target.rlBg = null;
    target.lyOne = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.titleFour = null;
    target.lyBm = null;

    // Dropping the reference lets the fragment be collected and arms the check above.
    this.target = null;
  }
}
