/*
 * Fills and clears the nine view fields of a FaceList_Adapter.ViewHolder. ButterKnife.bind, called
 * in the holder's constructor, finds this class by the holder's class name plus "_ViewBinding".
 * The constructor looks up each view by resource ID and casts it. unbind nulls all the fields and
 * may run only once.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.FlowLayout;

public class FaceList_Adapter$ViewHolder_ViewBinding<T extends FaceList_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FaceList_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws an exception naming the quoted field, so
    // face_item needs all nine IDs.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.aText = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'aText'", TextView.class);
    target.bmNum = Utils.findRequiredViewAsType(source, R.id.bm_num, "field 'bmNum'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.aText = null;
    target.bmNum = null;
    target.peopleNum = null;
    target.tvPeople = null;
    target.tvType = null;
    target.mFlowLayout = null;
    target.rlMoney = null;
    target.rlImg = null;

    this.target = null;
  }
}
