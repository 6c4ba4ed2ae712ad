/*
 * Connects Yian_fragment's four annotated view fields to views in the inflated layout and clears
 * them on unbind. The constructor looks each view up by id and casts it to the field's type;
 * unbind nulls the fields and drops the target, so a second unbind throws.
 */
package com.jalmetor.chinesemedical.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Yian_fragment_ViewBinding<T extends Yian_fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Yian_fragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or the view has
    // another type.
    target.lyShow = Utils.findRequiredViewAsType(source, R.id.ly_show, "field 'lyShow'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyShow = null;
    target.ptrFrame = null;
    target.ly_empty = null;
    target.tvText = null;

    this.target = null;
  }
}
