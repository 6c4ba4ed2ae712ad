/*
 * Fills Dialog_Activity's four view fields from a source view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws with the quoted field
 * name if the view is missing or has the wrong type. unbind nulls every field and the stored
 * target.
 */
package com.jalmetor.chinesemedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

public class Dialog_Activity_ViewBinding<T extends Dialog_Activity> implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public Dialog_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTv = Utils.findRequiredViewAsType(source, R.id.tv_tv, "field 'tvTv'", TextView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btnThree'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTv = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;

    this.target = null;
  }
}
