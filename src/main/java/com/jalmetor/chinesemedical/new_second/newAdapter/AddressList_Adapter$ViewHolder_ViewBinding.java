/*
 * Connects the 18 views of one address list row to the fields of AddressList_Adapter.ViewHolder.
 * The constructor finds each view in source by id, and the ButterKnife lookup fails with an
 * exception when an id is missing from the row layout. No click listeners are attached here, so
 * unbind only nulls the holder's fields and drops the target. A second unbind throws.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

public class AddressList_Adapter$ViewHolder_ViewBinding<T extends AddressList_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressList_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fields typed as View are looked up without a cast; the other fields are checked against the
    // class passed as the last argument.
    target.noAddView = Utils.findRequiredView(source, R.id.no_add_view, "field 'noAddView'");
    target.noView = Utils.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noName = Utils.findRequiredViewAsType(source, R.id.no_name, "field 'noName'", TextView.class);
    target.noPhone = Utils.findRequiredViewAsType(source, R.id.no_phone, "field 'noPhone'", TextView.class);
    target.noAdd = Utils.findRequiredViewAsType(source, R.id.no_add, "field 'noAdd'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.noDefaultAdd = Utils.findRequiredViewAsType(source, R.id.no_default_add, "field 'noDefaultAdd'", LinearLayout.class);
    target.addView = Utils.findRequiredView(source, R.id.add_view, "field 'addView'");
    target.defaultView = Utils.findRequiredView(source, R.id.default_view, "field 'defaultView'");
    target.addName = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", TextView.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", TextView.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
    target.addAddres = Utils.findRequiredViewAsType(source, R.id.add_addres, "field 'addAddres'", TextView.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
    target.defaultAdd = Utils.findRequiredViewAsType(source, R.id.default_add, "field 'defaultAdd'", LinearLayout.class);
    target.rlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rlRl'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // The row's root view must contain a SwipeMenuLayout with this id. The adapter later closes it
    // through this field after a delete.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind fails here if it runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noAddView = null;
    target.noView = null;
    target.noName = null;
    target.noPhone = null;
    target.noAdd = null;
    target.imgEdit = null;
    target.noDefaultAdd = null;
    target.addView = null;
    target.defaultView = null;
    target.addName = null;
    target.addPhone = null;
    target.addTag = null;
    target.addAddres = null;
    target.editImg = null;
    target.defaultAdd = null;
    target.rlRl = null;
    target.tvDelete = null;
    target.swipeView = null;

    // Cleared last, so any later unbind fails at the guard above.
    this.target = null;
  }
}
