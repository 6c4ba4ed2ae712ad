/*
 * Finds views by id in a source tree and stores them in the fields of a Mycollect_Activity
 * instance. Five views, the back image and four RelativeLayout rows (activity, hots, card,
 * training), forward their clicks to target.onClick(View) through a listener, and each is kept in
 * a private field. unbind nulls the target's fields, detaches those five listeners and drops
 * target, so it can succeed once per binding.
 */
package com.jalmetor.chinesemedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

public class Mycollect_Activity_ViewBinding<T extends Mycollect_Activity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind, which uses null here to reject a second
   * call.
   */
  protected T target;

  /**
   * Each of the five View fields keeps one clickable view so that its listener can be removed; the
   * numbered names are used as they stand.
   */
  private View view2131296669;

  private View view2131297680;

  private View view2131297684;

  private View view2131297693;

  private View view2131297698;

  @UiThread
  public Mycollect_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296669 = view;
    // The debouncing listener drops a click that arrives before the previous dispatch resets, then
    // forwards to the shared onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    // The underline views are stored as plain View, so they need no cast.
    target.viewActivity = Utils.findRequiredView(source, R.id.view_activity, "field 'viewActivity'");
    view = Utils.findRequiredView(source, R.id.rl_activity, "field 'rlActivity' and method 'onClick'");
    target.rlActivity = Utils.castView(view, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    view2131297680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHots = Utils.findRequiredViewAsType(source, R.id.tv_hots, "field 'tvHots'", TextView.class);
    target.viewHots = Utils.findRequiredView(source, R.id.view_hots, "field 'viewHots'");
    view = Utils.findRequiredView(source, R.id.rl_hots, "field 'rlHots' and method 'onClick'");
    target.rlHots = Utils.castView(view, R.id.rl_hots, "field 'rlHots'", RelativeLayout.class);
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.viewCard = Utils.findRequiredView(source, R.id.view_card, "field 'viewCard'");
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // ptrFrame is cast to MyPtrClassicFrameLayout, and the target field must accept that type.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", MyPtrClassicFrameLayout.class);
    // Unlike the other fields, this one keeps the underscore spelling ly_empty.
    target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The training row's views are bound after the list and empty state, yet they are wired the
    // same way as the other three rows.
    target.tvTraining = Utils.findRequiredViewAsType(source, R.id.tv_training, "field 'tvTraining'", TextView.class);
    target.viewTraining = Utils.findRequiredView(source, R.id.view_training, "field 'viewTraining'");
    view = Utils.findRequiredView(source, R.id.rl_training, "field 'rlTraining' and method 'onClick'");
    target.rlTraining = Utils.castView(view, R.id.rl_training, "field 'rlTraining'", RelativeLayout.class);
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.tittle = null;
    target.tvActivity = null;
    target.viewActivity = null;
    target.rlActivity = null;
    target.tvHots = null;
    target.viewHots = null;
    target.rlHots = null;
    target.tvCard = null;
    target.viewCard = null;
    target.rlCard = null;
    target.listview = null;
    target.ptrFrame = null;
    target.ly_empty = null;
    target.tvText = null;
    target.tvTraining = null;
    target.viewTraining = null;
    target.rlTraining = null;

    // Removing each listener releases the anonymous class, which holds target through the captured
    // constructor parameter.
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;

    // target is cleared last, so the check at the top of this method rejects any later call.
    this.target = null;
  }
}
