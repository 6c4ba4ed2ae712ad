/*
 * Binds the image, title and clickable container of a HomeRecycleradapter.ViewHolder by id under
 * the item view, and nulls them on unbind. Each lookup throws if the id is missing or has another
 * type. Unbind may run only once after construction.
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

public class HomeRecycleradapter$ViewHolder_ViewBinding<T extends HomeRecycleradapter.ViewHolder> implements Unbinder {
  /**
   * Null here means unbind has already run.
   */
  protected T target;

  @UiThread
  public HomeRecycleradapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.lyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'lyView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.tvTittle = null;
    target.lyView = null;

    this.target = null;
  }
}
