/*
 * Binds the views of a Patent_One_Fragment layout into that fragment's fields and later clears
 * them. The constructor looks up fourteen views in the given source view by resource ID and casts
 * each one to its declared type. unbind must then be called exactly once to drop those references.
 * A second call to unbind throws.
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

public class Patent_One_Fragment_ViewBinding<T extends Patent_One_Fragment> implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws an IllegalStateException if the ID is missing
   * from source or the view has a different type, and the quoted field description appears in that
   * message. So the inflated layout must contain every one of these IDs.
   */
  @UiThread
  public Patent_One_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCf = Utils.findRequiredViewAsType(source, R.id.tv_cf, "field 'tvCf'", TextView.class);
    target.tvGnyzz = Utils.findRequiredViewAsType(source, R.id.tv_gnyzz, "field 'tvGnyzz'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvYfyyl = Utils.findRequiredViewAsType(source, R.id.tv_yfyyl, "field 'tvYfyyl'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", NoneScrollView.class);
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
    // target is checked and then cleared before any field is nulled, so a second call fails here
    // without touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its views be released even if the fragment instance lives
    // on.
    target.tvCf = null;
    target.tvGnyzz = null;
    target.tvXz = null;
    target.tvYfyyl = null;
    target.tvGg = null;
    target.tvZc = null;
    target.lyOne = null;
    target.rlBg = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.titleFour = null;
    target.titleFive = null;
    target.titleSix = null;
  }
}
