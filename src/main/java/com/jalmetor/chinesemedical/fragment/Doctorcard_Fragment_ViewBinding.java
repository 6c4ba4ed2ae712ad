/*
 * Wires a ButterKnife binding between a fragment of type T and its inflated layout. The
 * constructor looks up every required view under the given root, stores each in a field of the
 * target, and attaches a debouncing click listener to seventeen of them; every one of those
 * listeners calls the same target.onClick. The seventeen clickable views are also held in private
 * fields of this object, so unbind() can detach their listeners later. Construct it once per
 * inflated layout, on the UI thread, and call unbind() exactly once when the views go away; a
 * second call throws.
 */
package com.jalmetor.chinesemedical.fragment;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T is bounded by Doctorcard_Fragment so the constructor can write straight into that fragment's
 * view fields and call its onClick method without casts.
 */
public class Doctorcard_Fragment_ViewBinding<T extends Doctorcard_Fragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in; unbind() sets it to null, and that null is how
   * a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one view that received a click listener, so unbind()
   * can call setOnClickListener(null) on it without looking it up again; views with no listener
   * are not kept here.
   */
  private View view2131493105;

  private View view2131493108;

  private View view2131493111;

  private View view2131493114;

  private View view2131493115;

  private View view2131493120;

  private View view2131493125;

  private View view2131493129;

  private View view2131493133;

  private View view2131493136;

  private View view2131493142;

  private View view2131493148;

  private View view2131493150;

  private View view2131493153;

  private View view2131493155;

  private View view2131493159;

  private View view2131493253;

  /**
   * Must run on the UI thread, as view lookup and listener registration touch the view hierarchy;
   * source is the root whose descendants are searched, normally the fragment's inflated layout.
   */
  @UiThread
  public Doctorcard_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is assigned by findRequiredView, cast into
    // the target field, copied into the matching private field, and then given its listener, in
    // that order.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted string only feeds that error message, so a layout missing tv_one fails
    // here rather than later with a NullPointerException.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    // The description names both the field and the onClick method, so an error message for a
    // missing rl_one points at both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onClick'");
    // castView checks the already-found view against RelativeLayout and throws with the given
    // description on a mismatch; findRequiredView alone only guarantees the view exists.
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    // Keeps the view so unbind() can remove the listener even after target.rlOne has been cleared.
    view2131493105 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a double tap invokes onClick only once; doClick receives the
    // clicked view, which onClick must inspect to tell the seventeen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onClick'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    view2131493108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onClick'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    view2131493111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'onClick'");
    target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    view2131493114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_bg is the only clickable row here bound without a TextView beside it, yet it feeds the
    // same onClick as the others.
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rl_bg' and method 'onClick'");
    target.rl_bg = Utils.castView(view, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    view2131493115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ListView and the pull-to-refresh frame below are bound as fields only; any adapter or
    // refresh handler must be attached by the fragment itself, since no listener is set for them
    // here.
    target.lyShow = Utils.findRequiredViewAsType(source, R.id.ly_show, "field 'lyShow'", ListView.class);
    // PtrClassicFrameLayout comes from the in.srain.cube ptr library; the type check means the
    // layout must declare that exact class or a subclass at ptr_frame.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // Plain View fields use findRequiredView with no cast, so any view type at these ids is
    // accepted as long as the id exists.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvNoorder = Utils.findRequiredViewAsType(source, R.id.tv_noorder, "field 'tvNoorder'", TextView.class);
    target.oview1 = Utils.findRequiredView(source, R.id.oview1, "field 'oview1'");
    // From here the order rows repeat the same pattern: an optional label TextView, a plain View,
    // then a RelativeLayout row that is stored and given the shared click listener.
    view = Utils.findRequiredView(source, R.id.rl_order1, "field 'rlOrder1' and method 'onClick'");
    target.rlOrder1 = Utils.castView(view, R.id.rl_order1, "field 'rlOrder1'", RelativeLayout.class);
    view2131493120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYaorder = Utils.findRequiredViewAsType(source, R.id.tv_yaorder, "field 'tvYaorder'", TextView.class);
    target.oview2 = Utils.findRequiredView(source, R.id.oview2, "field 'oview2'");
    view = Utils.findRequiredView(source, R.id.rl_yaorder, "field 'rlYaorder' and method 'onClick'");
    target.rlYaorder = Utils.castView(view, R.id.rl_yaorder, "field 'rlYaorder'", RelativeLayout.class);
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZanorder = Utils.findRequiredViewAsType(source, R.id.tv_zanorder, "field 'tvZanorder'", TextView.class);
    target.oview3 = Utils.findRequiredView(source, R.id.oview3, "field 'oview3'");
    view = Utils.findRequiredView(source, R.id.rl_zanorder, "field 'rlZanorder' and method 'onClick'");
    target.rlZanorder = Utils.castView(view, R.id.rl_zanorder, "field 'rlZanorder'", RelativeLayout.class);
    view2131493129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScorder = Utils.findRequiredViewAsType(source, R.id.tv_scorder, "field 'tvScorder'", TextView.class);
    target.oview4 = Utils.findRequiredView(source, R.id.oview4, "field 'oview4'");
    view = Utils.findRequiredView(source, R.id.rl_scorder, "field 'rlScorder' and method 'onClick'");
    target.rlScorder = Utils.castView(view, R.id.rl_scorder, "field 'rlScorder'", RelativeLayout.class);
    view2131493133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The LinearLayout containers such as ly_order are bound without a listener, so they take no
    // clicks through this binding; only the rows inside them are clickable.
    target.lyOrder = Utils.findRequiredViewAsType(source, R.id.ly_order, "field 'lyOrder'", LinearLayout.class);
    target.tvNosex = Utils.findRequiredViewAsType(source, R.id.tv_nosex, "field 'tvNosex'", TextView.class);
    target.sview1 = Utils.findRequiredView(source, R.id.sview1, "field 'sview1'");
    view = Utils.findRequiredView(source, R.id.rl_sex1, "field 'rlSex1' and method 'onClick'");
    target.rlSex1 = Utils.castView(view, R.id.rl_sex1, "field 'rlSex1'", RelativeLayout.class);
    view2131493136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'tvNan'", TextView.class);
    target.sview2 = Utils.findRequiredView(source, R.id.sview2, "field 'sview2'");
    view = Utils.findRequiredView(source, R.id.rl_sex2, "field 'rlSex2' and method 'onClick'");
    target.rlSex2 = Utils.castView(view, R.id.rl_sex2, "field 'rlSex2'", RelativeLayout.class);
    view2131493142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'tvNv'", TextView.class);
    target.sview3 = Utils.findRequiredView(source, R.id.sview3, "field 'sview3'");
    view = Utils.findRequiredView(source, R.id.rl_sex3, "field 'rlSex3' and method 'onClick'");
    target.rlSex3 = Utils.castView(view, R.id.rl_sex3, "field 'rlSex3'", RelativeLayout.class);
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same grouping for the rows under ly_sex: three clickable RelativeLayouts, each routed to
    // onClick, inside a non-clickable container.
    target.lySex = Utils.findRequiredViewAsType(source, R.id.ly_sex, "field 'lySex'", LinearLayout.class);
    target.tvNozl = Utils.findRequiredViewAsType(source, R.id.tv_nozl, "field 'tvNozl'", TextView.class);
    target.zview1 = Utils.findRequiredView(source, R.id.zview1, "field 'zview1'");
    target.zview2 = Utils.findRequiredView(source, R.id.zview2, "field 'zview2'");
    view = Utils.findRequiredView(source, R.id.rl_zl1, "field 'rlZl1' and method 'onClick'");
    target.rlZl1 = Utils.castView(view, R.id.rl_zl1, "field 'rlZl1'", RelativeLayout.class);
    view2131493150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZl = Utils.findRequiredViewAsType(source, R.id.tv_zl, "field 'tvZl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zl2, "field 'rlZl2' and method 'onClick'");
    target.rlZl2 = Utils.castView(view, R.id.rl_zl2, "field 'rlZl2'", RelativeLayout.class);
    view2131493153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    target.zview3 = Utils.findRequiredView(source, R.id.zview3, "field 'zview3'");
    view = Utils.findRequiredView(source, R.id.rl_zl3, "field 'rlZl3' and method 'onClick'");
    target.rlZl3 = Utils.castView(view, R.id.rl_zl3, "field 'rlZl3'", RelativeLayout.class);
    view2131493155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyZl = Utils.findRequiredViewAsType(source, R.id.ly_zl, "field 'lyZl'", LinearLayout.class);
    // Three ListViews are bound by type only; the constructor attaches no adapters or item
    // listeners to them.
    target.lvAll = Utils.findRequiredViewAsType(source, R.id.lv_all, "field 'lvAll'", ListView.class);
    target.lvPro = Utils.findRequiredViewAsType(source, R.id.lv_pro, "field 'lvPro'", ListView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    target.lyListview = Utils.findRequiredViewAsType(source, R.id.ly_listview, "field 'lyListview'", LinearLayout.class);
    target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvAh = Utils.findRequiredViewAsType(source, R.id.tv_ah, "field 'tvAh'", TextView.class);
    target.zview4 = Utils.findRequiredView(source, R.id.zview4, "field 'zview4'");
    view = Utils.findRequiredView(source, R.id.rl_zl4, "field 'rlZl4' and method 'onClick'");
    target.rlZl4 = Utils.castView(view, R.id.rl_zl4, "field 'rlZl4'", RelativeLayout.class);
    view2131493159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search ImageView is the last clickable view and, like the others, calls target.onClick;
    // its private field is released last in unbind().
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view2131493253 = view;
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
    // Reads the field into a local first so the null check and every later write use the same
    // reference.
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of calling
    // setOnClickListener on private fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field of the fragment drops its references to the old view hierarchy,
    // so touching one of these fields after unbind() gives null rather than a stale view.
    target.tvOne = null;
    target.rlOne = null;
    target.tvTwo = null;
    target.rlTwo = null;
    target.tvThree = null;
    target.rlThree = null;
    target.tvFour = null;
    target.rlFour = null;
    target.rl_bg = null;
    target.lyShow = null;
    target.ptrFrame = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvNoorder = null;
    target.oview1 = null;
    target.rlOrder1 = null;
    target.tvYaorder = null;
    target.oview2 = null;
    target.rlYaorder = null;
    target.tvZanorder = null;
    target.oview3 = null;
    target.rlZanorder = null;
    target.tvScorder = null;
    target.oview4 = null;
    target.rlScorder = null;
    target.lyOrder = null;
    target.tvNosex = null;
    target.sview1 = null;
    target.rlSex1 = null;
    target.tvNan = null;
    target.sview2 = null;
    target.rlSex2 = null;
    target.tvNv = null;
    target.sview3 = null;
    target.rlSex3 = null;
    target.lySex = null;
    target.tvNozl = null;
    target.zview1 = null;
    target.zview2 = null;
    target.rlZl1 = null;
    target.tvZl = null;
    target.rlZl2 = null;
    target.tvYj = null;
    target.zview3 = null;
    target.rlZl3 = null;
    target.lyZl = null;
    target.lvAll = null;
    target.lvPro = null;
    target.lvCity = null;
    target.lyListview = null;
    target.ly_empty = null;
    target.tvText = null;
    target.tvAh = null;
    target.zview4 = null;
    target.rlZl4 = null;
    target.imgSearch = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target; the view reference is then nulled so this object keeps no views either.
    view2131493105.setOnClickListener(null);
    // The private fields are cleared in pairs with their listeners; all seventeen must be handled,
    // since any left set would keep a view reachable through this binding.
    view2131493105 = null;
    view2131493108.setOnClickListener(null);
    view2131493108 = null;
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493114.setOnClickListener(null);
    view2131493114 = null;
    view2131493115.setOnClickListener(null);
    view2131493115 = null;
    view2131493120.setOnClickListener(null);
    view2131493120 = null;
    view2131493125.setOnClickListener(null);
    view2131493125 = null;
    view2131493129.setOnClickListener(null);
    view2131493129 = null;
    view2131493133.setOnClickListener(null);
    view2131493133 = null;
    view2131493136.setOnClickListener(null);
    view2131493136 = null;
    view2131493142.setOnClickListener(null);
    view2131493142 = null;
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493150.setOnClickListener(null);
    view2131493150 = null;
    view2131493153.setOnClickListener(null);
    view2131493153 = null;
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131493159.setOnClickListener(null);
    view2131493159 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;

    // Nulling target last marks the binding as spent, so the check at the top of unbind() rejects
    // any later call.
    this.target = null;
  }
}
