/*
 * Finds the order screen's views by id in a source view tree and stores them in the fields of a
 * MyOrder_Acitivity instance. Eleven of those views also get a listener that forwards their clicks
 * to target.onClick(View), and each of these views is kept in a private field. unbind undoes the
 * constructor. It nulls every target field, removes each stored listener and then drops target, so
 * each binding can be unbound once.
 */
package com.jalmetor.chinesemedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * The type bound lets the same binding serve MyOrder_Acitivity or any subclass of it, because
 * every assignment goes through target.
 */
public class MyOrder_Acitivity_ViewBinding<T extends MyOrder_Acitivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only at the end of unbind; unbind treats null here as proof
   * that it has already run.
   */
  protected T target;

  /**
   * Each of the eleven View fields holds one clickable view so that unbind can detach its listener
   * later. The numbered names are used as they stand.
   */
  private View view2131296669;

  private View view2131297670;

  private View view2131298003;

  private View view2131298438;

  private View view2131296462;

  private View view2131296463;

  private View view2131296681;

  private View view2131296682;

  private View view2131296683;

  private View view2131298443;

  private View view2131298445;

  @UiThread
  public MyOrder_Acitivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, saved in
    // its private field and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296669 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the dispatch of an earlier one
    // has been reset, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick with the tapped view, so the activity
        // must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call and are not kept here,
    // because unbind has no listener to remove from them.
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // viewAll, viewNo and viewBuy are stored as plain View, so no cast is needed.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onClick'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    view2131298003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.viewNo = Utils.findRequiredView(source, R.id.view_no, "field 'viewNo'");
    view = Utils.findRequiredView(source, R.id.rl_no, "field 'rlNo' and method 'onClick'");
    target.rlNo = Utils.castView(view, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    view2131298438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.viewBuy = Utils.findRequiredView(source, R.id.view_buy, "field 'viewBuy'");
    view = Utils.findRequiredView(source, R.id.rl_buy, "field 'rlBuy' and method 'onClick'");
    target.rlBuy = Utils.castView(view, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The pull-to-refresh container is cast to MyPtrClassicFrameLayout, so the target field must
    // have that type or a supertype of it.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", MyPtrClassicFrameLayout.class);
    target.buyImg = Utils.findRequiredViewAsType(source, R.id.buy_img, "field 'buyImg'", ImageView.class);
    target.buyTittle = Utils.findRequiredViewAsType(source, R.id.buy_tittle, "field 'buyTittle'", TextView.class);
    target.buyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'buyTime'", TextView.class);
    target.buyMoney = Utils.findRequiredViewAsType(source, R.id.buy_money, "field 'buyMoney'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.buyName = Utils.findRequiredViewAsType(source, R.id.buy_name, "field 'buyName'", TextView.class);
    target.buyPhone = Utils.findRequiredViewAsType(source, R.id.buy_phone, "field 'buyPhone'", TextView.class);
    target.buyBz = Utils.findRequiredViewAsType(source, R.id.buy_bz, "field 'buyBz'", TextView.class);
    target.buyMoney2 = Utils.findRequiredViewAsType(source, R.id.buy_money2, "field 'buyMoney2'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_wx, "field 'lyWx' and method 'onClick'");
    target.lyWx = Utils.castView(view, R.id.ly_wx, "field 'lyWx'", LinearLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id _zfb fills the field Zfb; the names differ only by the underscore.
    target.Zfb = Utils.findRequiredViewAsType(source, R.id._zfb, "field 'Zfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_zfb, "field 'lyZfb' and method 'onClick'");
    target.lyZfb = Utils.castView(view, R.id.ly_zfb, "field 'lyZfb'", LinearLayout.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_buy, "field 'btnGoBuy' and method 'onClick'");
    target.btnGoBuy = Utils.castView(view, R.id.btn_go_buy, "field 'btnGoBuy'", Button.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bigbg, "field 'rlBigbg' and method 'onClick'");
    target.rlBigbg = Utils.castView(view, R.id.rl_bigbg, "field 'rlBigbg'", RelativeLayout.class);
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This second group uses the same layout names with doubled letters (buyImgm, buyTittlee and
    // so on), and its ids and fields are separate from the first group.
    target.buyImgm = Utils.findRequiredViewAsType(source, R.id.buy_imgm, "field 'buyImgm'", ImageView.class);
    target.buyTittlee = Utils.findRequiredViewAsType(source, R.id.buy_tittlee, "field 'buyTittlee'", TextView.class);
    target.buyTimee = Utils.findRequiredViewAsType(source, R.id.buy_timee, "field 'buyTimee'", TextView.class);
    target.buyMoneyy = Utils.findRequiredViewAsType(source, R.id.buy_moneyy, "field 'buyMoneyy'", TextView.class);
    target.btnBuyy = Utils.findRequiredViewAsType(source, R.id.btn_buyy, "field 'btnBuyy'", Button.class);
    target.buyNamee = Utils.findRequiredViewAsType(source, R.id.buy_namee, "field 'buyNamee'", TextView.class);
    target.buyPhonee = Utils.findRequiredViewAsType(source, R.id.buy_phonee, "field 'buyPhonee'", TextView.class);
    target.buyBzZ = Utils.findRequiredViewAsType(source, R.id.buy_bzZ, "field 'buyBzZ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_deletee, "field 'imgDeletee' and method 'onClick'");
    target.imgDeletee = Utils.castView(view, R.id.img_deletee, "field 'imgDeletee'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bigbgg, "field 'rlBigbgg' and method 'onClick'");
    target.rlBigbgg = Utils.castView(view, R.id.rl_bigbgg, "field 'rlBigbgg'", RelativeLayout.class);
    view2131298443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two lookups have no click handler; after them every target field this binding
    // writes has been assigned.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.tittle = null;
    target.tvAll = null;
    target.viewAll = null;
    target.rlAll = null;
    target.tvNo = null;
    target.viewNo = null;
    target.rlNo = null;
    target.tvBuy = null;
    target.viewBuy = null;
    target.rlBuy = null;
    target.recyclerview = null;
    target.ptrFrame = null;
    target.buyImg = null;
    target.buyTittle = null;
    target.buyTime = null;
    target.buyMoney = null;
    target.btnBuy = null;
    target.buyName = null;
    target.buyPhone = null;
    target.buyBz = null;
    target.buyMoney2 = null;
    target.imgWx = null;
    target.lyWx = null;
    target.Zfb = null;
    target.lyZfb = null;
    target.btnGoBuy = null;
    target.imgDelete = null;
    target.rlBigbg = null;
    target.buyImgm = null;
    target.buyTittlee = null;
    target.buyTimee = null;
    target.buyMoneyy = null;
    target.btnBuyy = null;
    target.buyNamee = null;
    target.buyPhonee = null;
    target.buyBzZ = null;
    target.imgDeletee = null;
    target.rlBigbgg = null;
    target.tvText = null;
    target.lyEmpty = null;

    // Passing null removes the anonymous listener, which holds a reference to target through the
    // captured constructor parameter.
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131298438.setOnClickListener(null);
    view2131298438 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131298443.setOnClickListener(null);
    view2131298443 = null;

    // Clearing target last makes the null check above reject any later call.
    this.target = null;
  }
}
