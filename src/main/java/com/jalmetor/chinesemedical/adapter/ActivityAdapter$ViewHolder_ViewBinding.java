/*
 * Looks up each view of an activity list row by id and stores it in the matching field of an
 * ActivityAdapter.ViewHolder. unbind sets those fields back to null. The constructor fills the
 * fields, and unbind may then run only once.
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

public class ActivityAdapter$ViewHolder_ViewBinding<T extends ActivityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.aText = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'aText'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.bmNum = Utils.findRequiredViewAsType(source, R.id.bm_num, "field 'bmNum'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.aText = null;
    target.peopleNum = null;
    target.likeNum = null;
    target.bmNum = null;
    target.mFlowLayout = null;

    // Clearing target marks the bindings as gone for the check above and drops this object's hold
    // on the holder.
    this.target = null;
  }
}
