/*
 * Wires a Binding_Activity to its layout. The constructor finds each view by id in source, casts
 * it to its field type and stores it on target, and gives tv_jump and btn_go click listeners that
 * forward to onViewClicked. unbind reverses this by nulling every field and removing both
 * listeners, and it can succeed only once.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Binding_Activity_ViewBinding<T extends Binding_Activity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after target's
   * fields are cleared.
   */
  private View tvJumpView;

  private View btnGoView;

  @UiThread
  public Binding_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rtPhone = Utils.findRequiredViewAsType(source, R.id.rt_phone, "field 'rtPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rtCode = Utils.findRequiredViewAsType(source, R.id.rt_code, "field 'rtCode'", TextView.class);
    target.reCode = Utils.findRequiredViewAsType(source, R.id.re_code, "field 'reCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so the bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJump = null;
    target.avatar = null;
    target.tvName = null;
    target.rtPhone = null;
    target.rePhone = null;
    target.rlPhone = null;
    target.rtCode = null;
    target.reCode = null;
    target.tvCode = null;
    target.rlCode = null;
    target.btnGo = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;

    this.target = null;
  }
}
