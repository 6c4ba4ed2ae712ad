/*
 * Binds the eleven views of a HotnewsAdapter.ViewHolder, covering the image, title, type tag,
 * collect and like icons, texts and tap areas, comment count and divider view. Each typed lookup
 * casts the found view and throws if the id is missing or the type differs. unbind nulls every
 * field and the target, and it may run only once after construction.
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

public class HotnewsAdapter$ViewHolder_ViewBinding<T extends HotnewsAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  protected T target;

  @UiThread
  public HotnewsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
    // goodView is bound as a plain View with no cast, so any view type with this id is accepted.
    target.goodView = Utils.findRequiredView(source, R.id.good_view, "field 'goodView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the holder keeps no references to the
    // row views.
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

    this.target = null;
  }
}
