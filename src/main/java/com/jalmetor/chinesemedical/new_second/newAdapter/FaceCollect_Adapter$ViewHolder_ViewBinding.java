/*
 * Fills the view fields of a FaceCollect_Adapter.ViewHolder from an inflated row, and clears them
 * again. ButterKnife.bind is called in the holder's constructor. It finds this class by the
 * holder's class name plus "_ViewBinding" and runs the constructor. The constructor looks up each
 * view in source by resource ID and casts it to the field's type. unbind reverses this and may run
 * only once per instance.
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
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

public class FaceCollect_Adapter$ViewHolder_ViewBinding<T extends FaceCollect_Adapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is caught.
   */
  protected T target;

  @UiThread
  public FaceCollect_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the ID or holds a
    // view of another type, so the row layout must contain all twelve IDs.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.aText = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'aText'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.bmNum = Utils.findRequiredViewAsType(source, R.id.bm_num, "field 'bmNum'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.lyLy = Utils.findRequiredViewAsType(source, R.id.ly_ly, "field 'lyLy'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the reference already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.tvPeople = null;
    target.aText = null;
    target.tvType = null;
    target.bmNum = null;
    target.peopleNum = null;
    target.tvNum = null;
    target.rlMoney = null;
    target.mFlowLayout = null;
    target.lyLy = null;
    target.tvDelete = null;
    target.swipeView = null;

    this.target = null;
  }
}
