/*
 * Binds the views of one treatment row to the fields of an HzAdapter.ViewHolder, and later clears
 * them. The constructor looks up each view by id under the source view and assigns it to the
 * matching holder field. HzAdapter.ViewHolder only calls ButterKnife.bind when the list is
 * non-empty, so this binding applies to rows of the hz_item layout, not to the empty placeholder
 * row. unbind nulls every field and the target, so a second call throws IllegalStateException.
 */
package com.jalmetor.chinesemedical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

public class HzAdapter$ViewHolder_ViewBinding<T extends HzAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HzAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent under source, the error names the quoted field,
    // and each view is cast to the given class, including the SwipeMenuLayout.
    target.swipe_view = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipe_view'", SwipeMenuLayout.class);
    target.ly_ly = Utils.findRequiredViewAsType(source, R.id.ly_ly, "field 'ly_ly'", LinearLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.btnNum = Utils.findRequiredViewAsType(source, R.id.btn_num, "field 'btnNum'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgSd = Utils.findRequiredViewAsType(source, R.id.img_sd, "field 'imgSd'", ImageView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", Button.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.lyRl = Utils.findRequiredViewAsType(source, R.id.ly_rl, "field 'lyRl'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // Once this last field is set, btnNum is non-null, which HzAdapter checks to tell a bound row
    // from a placeholder row.
    target.rlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rlRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe_view = null;
    target.ly_ly = null;
    target.tv_delete = null;
    target.btnNum = null;
    target.tvTime = null;
    target.imgSd = null;
    target.btn1 = null;
    target.tv1 = null;
    target.ly1 = null;
    target.btn2 = null;
    target.tv2 = null;
    target.ly2 = null;
    target.lyRl = null;
    target.imgBg = null;
    target.rlRl = null;

    // Clearing the target is what makes the guard above fire on any later call.
    this.target = null;
  }
}
