/*
 * Connects Market_fragment to its layout. The constructor finds each view by id, casts it to the
 * field's type and stores it in the fragment. For five of those views it also installs a click
 * listener that forwards to the fragment's OnClick(View), and it keeps those five views in private
 * fields because unbind needs them after the fragment's own fields are cleared. unbind runs once:
 * it nulls every field, then removes each listener so the views no longer point back at the
 * fragment.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

public class Market_fragment_ViewBinding<T extends Market_fragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener; it is the same View object that is also stored in
   * target.imgChart.
   */
  private View imgChartView;

  private View rlOneView;

  private View rlTwoView;

  private View rlThreeView;

  private View rlFourView;

  @UiThread
  public Market_fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable, reassigned for each clickable view before its field, listener and private
    // copy are set.
    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // not of the requested type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.lyDots = Utils.findRequiredViewAsType(source, R.id.ly_dots, "field 'lyDots'", LinearLayout.class);
    target.rlAdroot = Utils.findRequiredViewAsType(source, R.id.rl_adroot, "field 'rlAdroot'", RelativeLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", MyPtrClassicFrameLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Lookup and cast are split so the raw View can be reused for the listener; the description
    // names the method too, so a missing id is reported against both the field and OnClick.
    view = Utils.findRequiredView(source, R.id.img_chart, "field 'imgChart' and method 'OnClick'");
    target.imgChart = Utils.castView(view, R.id.img_chart, "field 'imgChart'", ImageView.class);
    imgChartView = view;
    // DebouncingOnClickListener ignores clicks after one is accepted until a posted task
    // re-enables clicking, so a quick double tap, even across two of these views, reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so OnClick must tell imgChart and the four rl views
        // apart by it, for example by its id.
        target.OnClick(p0);
      }
    });
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.tagOne = Utils.findRequiredViewAsType(source, R.id.tag_one, "field 'tagOne'", RelativeLayout.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.moneyOne = Utils.findRequiredViewAsType(source, R.id.money_one, "field 'moneyOne'", TextView.class);
    target.oneMoney = Utils.findRequiredViewAsType(source, R.id.one_money, "field 'oneMoney'", TextView.class);
    // Same pattern as imgChart: rlOne through rlFour each get their own listener instance, all
    // forwarding to the single OnClick method.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'OnClick'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.tagTwo = Utils.findRequiredViewAsType(source, R.id.tag_two, "field 'tagTwo'", RelativeLayout.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.moneyTwo = Utils.findRequiredViewAsType(source, R.id.money_two, "field 'moneyTwo'", TextView.class);
    target.twoMoney = Utils.findRequiredViewAsType(source, R.id.two_money, "field 'twoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'OnClick'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", LinearLayout.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.tagThree = Utils.findRequiredViewAsType(source, R.id.tag_three, "field 'tagThree'", RelativeLayout.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.moneyThree = Utils.findRequiredViewAsType(source, R.id.money_three, "field 'moneyThree'", TextView.class);
    target.threeMoney = Utils.findRequiredViewAsType(source, R.id.three_money, "field 'threeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'OnClick'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.tagFour = Utils.findRequiredViewAsType(source, R.id.tag_four, "field 'tagFour'", RelativeLayout.class);
    target.titleFour = Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titleFour'", TextView.class);
    target.moneyFour = Utils.findRequiredViewAsType(source, R.id.money_four, "field 'moneyFour'", TextView.class);
    target.fourMoney = Utils.findRequiredViewAsType(source, R.id.four_money, "field 'fourMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'OnClick'");
    target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    rlFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyTwo = Utils.findRequiredViewAsType(source, R.id.ly_two, "field 'lyTwo'", LinearLayout.class);
    target.lyNew = Utils.findRequiredViewAsType(source, R.id.ly_new, "field 'lyNew'", LinearLayout.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", Button.class);
    target.carNumMore = Utils.findRequiredViewAsType(source, R.id.car_num_more, "field 'carNumMore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and clearing it first means a second unbind throws IllegalStateException
    // instead of touching already-nulled fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling goes through the local target, which stays valid after this.target is cleared.
    target.viewpager = null;
    target.lyDots = null;
    target.rlAdroot = null;
    target.ptrFrame = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.recyclerview = null;
    target.imgChart = null;
    target.imgOne = null;
    target.tagOne = null;
    target.titleOne = null;
    target.moneyOne = null;
    target.oneMoney = null;
    target.rlOne = null;
    target.imgTwo = null;
    target.tagTwo = null;
    target.titleTwo = null;
    target.moneyTwo = null;
    target.twoMoney = null;
    target.rlTwo = null;
    target.lyOne = null;
    target.imgThree = null;
    target.tagThree = null;
    target.titleThree = null;
    target.moneyThree = null;
    target.threeMoney = null;
    target.rlThree = null;
    target.imgFour = null;
    target.tagFour = null;
    target.titleFour = null;
    target.moneyFour = null;
    target.fourMoney = null;
    target.rlFour = null;
    target.lyTwo = null;
    target.lyNew = null;
    target.carNum = null;
    target.carNumMore = null;

    // Removing the listeners drops the captured fragment reference from views that may outlive
    // this binding; each private view field is then nulled too.
    imgChartView.setOnClickListener(null);
    imgChartView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlFourView.setOnClickListener(null);
    rlFourView = null;
  }
}
