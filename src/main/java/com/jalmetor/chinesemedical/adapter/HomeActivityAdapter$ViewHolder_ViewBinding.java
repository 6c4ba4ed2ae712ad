/*
 * Binds the six row views of a HomeActivityAdapter.ViewHolder and clears them again. The
 * constructor looks up each id under the source view and stores the cast result in the holder's
 * field. A missing id or a wrong view type makes ButterKnife throw, so a layout change must keep
 * these ids and types. The constructor must run before unbind, and unbind may run only once.
 */
package com.jalmetor.chinesemedical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.FlowLayout;

public class HomeActivityAdapter$ViewHolder_ViewBinding<T extends HomeActivityAdapter.ViewHolder> implements Unbinder {
  /**
   * Stays non-null until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public HomeActivityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.aText = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'aText'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.bmNum = Utils.findRequiredViewAsType(source, R.id.bm_num, "field 'bmNum'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row views.
    target.imgBg = null;
    target.aText = null;
    target.peopleNum = null;
    target.likeNum = null;
    target.bmNum = null;
    target.mFlowLayout = null;

    this.target = null;
  }
}
