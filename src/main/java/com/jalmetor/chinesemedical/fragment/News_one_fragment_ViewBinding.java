/*
 * Binds News_one_fragment's list, pull-to-refresh frame and empty-state layout by id, throwing at
 * bind time if any of them is missing or has another type. unbind nulls those three fields and
 * throws IllegalStateException on a second call. No click listeners are set, so there is nothing
 * to detach.
 */
package com.jalmetor.chinesemedical.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class News_one_fragment_ViewBinding<T extends News_one_fragment> implements Unbinder {
  protected T target;

  @UiThread
  public News_one_fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lyShow = Utils.findRequiredViewAsType(source, R.id.ly_show, "field 'lyShow'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyShow = null;
    target.ptrFrame = null;
    target.ly_empty = null;

    // Cleared last, so the null check above rejects any later unbind.
    this.target = null;
  }
}
