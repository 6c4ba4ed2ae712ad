/*
 * Binds the views of one news row to the fields of a HotsAdapter.ViewHolder, and later clears
 * them. The constructor looks up each view by id under the source view and assigns it to the
 * matching holder field. unbind nulls every field and then the stored target, so it can run only
 * once; a second call throws IllegalStateException.
 */
package com.jalmetor.chinesemedical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

public class HotsAdapter$ViewHolder_ViewBinding<T extends HotsAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HotsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name is used in the error raised when the id is
    // absent under source, and the view is cast to the given class.
    target.hotImg = Utils.findRequiredViewAsType(source, R.id.hot_img, "field 'hotImg'", ImageView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hotText'", TextView.class);
    target.hotType = Utils.findRequiredViewAsType(source, R.id.hot_type, "field 'hotType'", TextView.class);
    target.imgSc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'imgSc'", ImageView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.lySc = Utils.findRequiredViewAsType(source, R.id.ly_sc, "field 'lySc'", LinearLayout.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.lyZan = Utils.findRequiredViewAsType(source, R.id.ly_zan, "field 'lyZan'", LinearLayout.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
    // goodView is typed as a plain View, so it is looked up without a cast.
    target.goodView = Utils.findRequiredView(source, R.id.good_view, "field 'goodView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotImg = null;
    target.hotText = null;
    target.hotType = null;
    target.imgSc = null;
    target.tvSc = null;
    target.lySc = null;
    target.imgZan = null;
    target.tvZan = null;
    target.lyZan = null;
    target.tvPl = null;
    target.goodView = null;

    // Clearing the target is what makes the guard above fire on any later call.
    this.target = null;
  }
}
