/*
 * Fills and clears the nine views of a Meridian_item_adapter.ViewHolder. They form a
 * three-character group (oneOne to oneThree, imgOne, lyOne) and a two-character group (twoOne,
 * twoTwo, imgTwo, lyTwo). ButterKnife.bind, called in the holder's constructor, finds this class
 * by name and runs the constructor. unbind nulls the fields and may run only once.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

public class Meridian_item_adapter$ViewHolder_ViewBinding<T extends Meridian_item_adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Meridian_item_adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every ID from both groups must exist in the item view, even though the adapter shows only
    // one group at a time. A missing ID throws an exception naming the field.
    target.oneOne = Utils.findRequiredViewAsType(source, R.id.one_one, "field 'oneOne'", TextView.class);
    target.oneTwo = Utils.findRequiredViewAsType(source, R.id.one_two, "field 'oneTwo'", TextView.class);
    target.oneThree = Utils.findRequiredViewAsType(source, R.id.one_three, "field 'oneThree'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", LinearLayout.class);
    target.twoOne = Utils.findRequiredViewAsType(source, R.id.two_one, "field 'twoOne'", TextView.class);
    target.twoTwo = Utils.findRequiredViewAsType(source, R.id.two_two, "field 'twoTwo'", TextView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.lyTwo = Utils.findRequiredViewAsType(source, R.id.ly_two, "field 'lyTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oneOne = null;
    target.oneTwo = null;
    target.oneThree = null;
    target.imgOne = null;
    target.lyOne = null;
    target.twoOne = null;
    target.twoTwo = null;
    target.imgTwo = null;
    target.lyTwo = null;

    this.target = null;
  }
}
