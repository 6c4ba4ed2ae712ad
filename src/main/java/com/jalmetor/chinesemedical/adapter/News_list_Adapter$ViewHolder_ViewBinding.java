/*
 * Connects the views of one news_list_item row to the fields of News_list_Adapter.ViewHolder and
 * releases them again. The constructor looks up each view by id in the row and stores it on the
 * holder. unbind then sets every one of those fields and the held target to null, and it may be
 * called only once.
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

public class News_list_Adapter$ViewHolder_ViewBinding<T extends News_list_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception when the id is absent or the view has another type; the
   * quoted field name goes into that message.
   */
  @UiThread
  public News_list_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.listBg = Utils.findRequiredViewAsType(source, R.id.list_bg, "field 'listBg'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.imgSc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'imgSc'", ImageView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.lySc = Utils.findRequiredViewAsType(source, R.id.ly_sc, "field 'lySc'", LinearLayout.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.lyZan = Utils.findRequiredViewAsType(source, R.id.ly_zan, "field 'lyZan'", LinearLayout.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
  }

  /**
   * Overriding classes must call this method. A second call finds target already null and throws
   * IllegalStateException.
   */
  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listBg = null;
    target.tvText = null;
    target.imgSc = null;
    target.tvSc = null;
    target.lySc = null;
    target.imgZan = null;
    target.tvZan = null;
    target.lyZan = null;
    target.tvPl = null;

    this.target = null;
  }
}
