/*
 * Wires a Home_fragment to its inflated layout. The constructor looks up each required child view
 * by id, casts it to the field's type and stores it on the target. For twelve of those views it
 * also installs a debouncing click listener that forwards the click to the target's single
 * onClick(View). The clickable views are also kept in private fields of this binder so that unbind
 * can detach their listeners later. The constructor must run on the UI thread after the layout
 * exists. unbind may be called once; after that the target's view fields are all null and the
 * binder holds nothing.
 */
package com.jalmetor.chinesemedical.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.MyListView;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;
import com.jalmetor.chinesemedical.view.NoneScrollView;

/**
 * Implements Unbinder so the owner can keep the returned object and release every view reference
 * and listener with one unbind call.
 */
public class Home_fragment_ViewBinding<T extends Home_fragment> implements Unbinder {
  /**
   * Fragment being bound; it stays non-null from construction until unbind, and unbind uses its
   * null state to detect a second call.
   */
  protected T target;

  /**
   * Each View field below holds one clickable child whose listener was set in the constructor;
   * unbind reads these rather than the target's fields, because it nulls those first.
   */
  private View view2131231049;

  private View view2131231634;

  private View view2131231688;

  private View view2131231604;

  private View view2131230840;

  private View view2131230852;

  private View view2131230863;

  private View view2131230859;

  private View view2131231647;

  private View view2131231558;

  private View view2131231369;

  private View view2131231595;

  /**
   * Marked for the UI thread because it reads the view hierarchy and sets listeners on views.
   */
  @UiThread
  public Home_fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once as a plain View, then cast
    // for the field and also used for the listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or, for the typed variants, if the view has another class, so a layout
    // mismatch fails at bind time rather than later as a null.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.lyDots = Utils.findRequiredViewAsType(source, R.id.ly_dots, "field 'lyDots'", LinearLayout.class);
    target.rlAdroot = Utils.findRequiredViewAsType(source, R.id.rl_adroot, "field 'rlAdroot'", RelativeLayout.class);
    target.lyGood = Utils.findRequiredViewAsType(source, R.id.ly_good, "field 'lyGood'", MyListView.class);
    target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", MyListView.class);
    target.lyActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lyActivity'", MyListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", MyPtrClassicFrameLayout.class);
    // The description names both the field and onClick because this one lookup serves two
    // bindings; it is the text shown in the error if R.id.hpmy_more is missing.
    view = Utils.findRequiredView(source, R.id.hpmy_more, "field 'hpmyMore' and method 'onClick'");
    target.hpmyMore = Utils.castView(view, R.id.hpmy_more, "field 'hpmyMore'", ImageView.class);
    view2131231049 = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind removes it; the debouncing base class makes a rapid double tap normally reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same target.onClick, so Home_fragment's onClick must tell
        // the sources apart from the view passed in as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rmzx_more, "field 'rmzxMore' and method 'onClick'");
    target.rmzxMore = Utils.castView(view, R.id.rmzx_more, "field 'rmzxMore'", ImageView.class);
    view2131231634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the ImageView targets above, this clickable view is a RelativeLayout, so the click
    // covers its whole area rather than a single icon.
    view = Utils.findRequiredView(source, R.id.rl_dzzl, "field 'rlDzzl' and method 'onClick'");
    target.rlDzzl = Utils.castView(view, R.id.rl_dzzl, "field 'rlDzzl'", RelativeLayout.class);
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NoneScrollView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // leftview and rightview are bound without a type check, so their fields accept whatever View
    // subclass sits under those ids.
    target.leftview = Utils.findRequiredView(source, R.id.leftview, "field 'leftview'");
    target.rightview = Utils.findRequiredView(source, R.id.rightview, "field 'rightview'");
    view = Utils.findRequiredView(source, R.id.sj_more, "field 'sjMore' and method 'onClick'");
    target.sjMore = Utils.castView(view, R.id.sj_more, "field 'sjMore'", ImageView.class);
    view2131231688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sjBg = Utils.findRequiredViewAsType(source, R.id.sj_bg, "field 'sjBg'", ImageView.class);
    target.moneyOne = Utils.findRequiredViewAsType(source, R.id.money_one, "field 'moneyOne'", TextView.class);
    target.moneyTwo = Utils.findRequiredViewAsType(source, R.id.money_two, "field 'moneyTwo'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    // Saved in its own field before the listener is set, so unbind can still reach it after
    // target.rlSj is nulled.
    view = Utils.findRequiredView(source, R.id.rl_sj, "field 'rlSj' and method 'onClick'");
    target.rlSj = Utils.castView(view, R.id.rl_sj, "field 'rlSj'", RelativeLayout.class);
    view2131231604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSjTitle = Utils.findRequiredViewAsType(source, R.id.rl_sj_title, "field 'rlSjTitle'", RelativeLayout.class);
    target.rlSjText = Utils.findRequiredViewAsType(source, R.id.rl_sj_text, "field 'rlSjText'", RelativeLayout.class);
    target.rlBudao = Utils.findRequiredViewAsType(source, R.id.rl_budao, "field 'rlBudao'", RelativeLayout.class);
    // The four numbered buttons each get their own listener, but since all forward to onClick they
    // differ only in the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", ImageView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", ImageView.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "field 'btnThree' and method 'onClick'");
    target.btnThree = Utils.castView(view, R.id.btn_three, "field 'btnThree'", ImageView.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_four, "field 'btnFour' and method 'onClick'");
    target.btnFour = Utils.castView(view, R.id.btn_four, "field 'btnFour'", ImageView.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_more, "field 'schoolMore' and method 'onClick'");
    target.schoolMore = Utils.castView(view, R.id.school_more, "field 'schoolMore'", ImageView.class);
    view2131231647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.schoolRecyclerview = Utils.findRequiredViewAsType(source, R.id.school_recyclerview, "field 'schoolRecyclerview'", RecyclerView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.aText = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'aText'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.bmNum = Utils.findRequiredViewAsType(source, R.id.bm_num, "field 'bmNum'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.sjNum = Utils.findRequiredViewAsType(source, R.id.sj_num, "field 'sjNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout' and method 'onClick'");
    target.mFlowLayout = Utils.castView(view, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onClick'");
    target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    view2131231595 = view;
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
    // A second unbind fails fast here instead of calling setOnClickListener on saved fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's references lets the old view tree be collected even if the fragment
    // object itself lives on.
    target.viewpager = null;
    target.lyDots = null;
    target.rlAdroot = null;
    target.lyGood = null;
    target.lyHot = null;
    target.lyActivity = null;
    target.ptrFrame = null;
    target.hpmyMore = null;
    target.rmzxMore = null;
    target.rlDzzl = null;
    target.scroll = null;
    target.recyclerview = null;
    target.leftview = null;
    target.rightview = null;
    target.sjMore = null;
    target.sjBg = null;
    target.moneyOne = null;
    target.moneyTwo = null;
    target.tvSj = null;
    target.rlSj = null;
    target.rlSjTitle = null;
    target.rlSjText = null;
    target.rlBudao = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.schoolMore = null;
    target.schoolRecyclerview = null;
    target.imgBg = null;
    target.tvPeople = null;
    target.aText = null;
    target.tvType = null;
    target.bmNum = null;
    target.peopleNum = null;
    target.tvNum = null;
    target.sjNum = null;
    target.mFlowLayout = null;
    target.rlSchool = null;

    // Removing each listener breaks the view-to-fragment link held by the anonymous listeners;
    // nulling the saved field afterwards leaves the binder holding no views.
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231688.setOnClickListener(null);
    view2131231688 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231647.setOnClickListener(null);
    view2131231647 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;

    // Set last, so it marks the binder as spent for the null check at the top of unbind.
    this.target = null;
  }
}
