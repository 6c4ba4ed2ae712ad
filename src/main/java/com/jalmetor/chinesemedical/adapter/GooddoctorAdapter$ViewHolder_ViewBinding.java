/*
 * Looks up the views of a doctor card row by id and stores them in the fields of a
 * GooddoctorAdapter.ViewHolder. These are an avatar and its frame, name, location, city, count,
 * signature text, a divider view and six badge images. unbind sets every field back to null. The
 * constructor must run first, and unbind may run only once.
 */
package com.jalmetor.chinesemedical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GooddoctorAdapter$ViewHolder_ViewBinding<T extends GooddoctorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GooddoctorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong class, naming
    // the field in the error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodPro = Utils.findRequiredViewAsType(source, R.id.good_pro, "field 'goodPro'", TextView.class);
    target.goodCity = Utils.findRequiredViewAsType(source, R.id.good_city, "field 'goodCity'", TextView.class);
    target.goodNum = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'goodNum'", TextView.class);
    target.goodText = Utils.findRequiredViewAsType(source, R.id.good_text, "field 'goodText'", TextView.class);
    // The field is a plain View, so findRequiredView is used and no class check is made.
    target.goodView = Utils.findRequiredView(source, R.id.good_view, "field 'goodView'");
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", CircleImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", CircleImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", CircleImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", CircleImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", CircleImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.rlAvatar = null;
    target.goodName = null;
    target.goodPro = null;
    target.goodCity = null;
    target.goodNum = null;
    target.goodText = null;
    target.goodView = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;

    // Clearing target both drops this object's reference to the holder and arms the check above.
    this.target = null;
  }
}
