/*
 * Binds the views of an order screen to fields of its activity and routes their clicks. The
 * constructor looks up each view by id inside source, casts it to the field's type and stores it
 * on target. Seven of the views also get a click listener that forwards to target.OnClick(View).
 * unbind() reverses this: it nulls every target field, detaches the seven listeners and drops
 * target, so each binding can be unbound once. Construction needs the UI thread and a source whose
 * layout already contains every id used here.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SchoolOrder_Activity_ViewBinding<T extends SchoolOrder_Activity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind() can still
   * remove its listener after the field has been nulled.
   */
  private View viewImgBack;

  private View viewEmptyAdd;

  private View viewHaveAdd;

  private View viewImgOpen;

  private View viewLyWx;

  private View viewLyZfb;

  private View viewGouPay;

  /**
   * Every lookup is required. If an id is missing from source, or a view has a different class,
   * the ButterKnife helper throws and names the field and method from the quoted description. The
   * activity therefore fails at bind time instead of later with a null field.
   */
  @UiThread
  public SchoolOrder_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is fetched once as a plain View and then cast into the typed field. The
    // same instance is kept in the private field so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first. doClick then hands the clicked view to the activity's single handler. The same
    // pattern repeats for the other six clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.rlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rlRl'", RelativeLayout.class);
    // Assigned without a cast, so this field takes a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.empty_add, "field 'emptyAdd' and method 'OnClick'");
    target.emptyAdd = Utils.castView(view, R.id.empty_add, "field 'emptyAdd'", LinearLayout.class);
    viewEmptyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.addName = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", TextView.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", TextView.class);
    // add_tag is bound as a Button, unlike the TextViews around it. If the layout gives it another
    // class, the cast fails at bind time.
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", Button.class);
    target.addAddres = Utils.findRequiredViewAsType(source, R.id.add_addres, "field 'addAddres'", TextView.class);
    view = Utils.findRequiredView(source, R.id.have_add, "field 'haveAdd' and method 'OnClick'");
    target.haveAdd = Utils.castView(view, R.id.have_add, "field 'haveAdd'", LinearLayout.class);
    viewHaveAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.oneMoney = Utils.findRequiredViewAsType(source, R.id.one_money, "field 'oneMoney'", TextView.class);
    target.twoMoney = Utils.findRequiredViewAsType(source, R.id.two_money, "field 'twoMoney'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.lyDetails = Utils.findRequiredViewAsType(source, R.id.ly_details, "field 'lyDetails'", LinearLayout.class);
    target.tvMoneyContent = Utils.findRequiredViewAsType(source, R.id.tv_money_content, "field 'tvMoneyContent'", TextView.class);
    target.moneyOne = Utils.findRequiredViewAsType(source, R.id.money_one, "field 'moneyOne'", TextView.class);
    target.moneyTwo = Utils.findRequiredViewAsType(source, R.id.money_two, "field 'moneyTwo'", TextView.class);
    target.saleOne = Utils.findRequiredViewAsType(source, R.id.sale_one, "field 'saleOne'", TextView.class);
    target.saleTwo = Utils.findRequiredViewAsType(source, R.id.sale_two, "field 'saleTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'OnClick'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    viewImgOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyJz = Utils.findRequiredViewAsType(source, R.id.ly_jz, "field 'lyJz'", LinearLayout.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    // The two payment rows are RelativeLayouts. Their icons above are bound as plain fields with
    // no listener, so taps are handled through the row container.
    view = Utils.findRequiredView(source, R.id.ly_wx, "field 'lyWx' and method 'OnClick'");
    target.lyWx = Utils.castView(view, R.id.ly_wx, "field 'lyWx'", RelativeLayout.class);
    viewLyWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.zfbImg = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfbImg'", ImageView.class);
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_zfb, "field 'lyZfb' and method 'OnClick'");
    target.lyZfb = Utils.castView(view, R.id.ly_zfb, "field 'lyZfb'", RelativeLayout.class);
    viewLyZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.lyPay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'lyPay'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.moneyEndOne = Utils.findRequiredViewAsType(source, R.id.money_end_one, "field 'moneyEndOne'", TextView.class);
    target.moneyEndTwo = Utils.findRequiredViewAsType(source, R.id.money_end_two, "field 'moneyEndTwo'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gou_pay, "field 'gouPay' and method 'OnClick'");
    target.gouPay = Utils.castView(view, R.id.gou_pay, "field 'gouPay'", TextView.class);
    viewGouPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, so a second call fails loudly instead
    // of touching views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity outlives its layout.
    target.imgBack = null;
    target.tittle = null;
    target.rlRl = null;
    target.view = null;
    target.emptyAdd = null;
    target.addName = null;
    target.addPhone = null;
    target.addTag = null;
    target.addAddres = null;
    target.haveAdd = null;
    target.imgBg = null;
    target.tvContent = null;
    target.oneMoney = null;
    target.twoMoney = null;
    target.tvDetails = null;
    target.lyDetails = null;
    target.tvMoneyContent = null;
    target.moneyOne = null;
    target.moneyTwo = null;
    target.saleOne = null;
    target.saleTwo = null;
    target.imgOpen = null;
    target.lyJz = null;
    target.wxImg = null;
    target.imgWx = null;
    target.lyWx = null;
    target.zfbImg = null;
    target.imgZfb = null;
    target.lyZfb = null;
    target.rlAdd = null;
    target.lyPay = null;
    target.tvOne = null;
    target.moneyEndOne = null;
    target.moneyEndTwo = null;
    target.tvTwo = null;
    target.gouPay = null;

    // Each anonymous listener captures target, so detaching it also removes the view's reference
    // back to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewEmptyAdd.setOnClickListener(null);
    viewEmptyAdd = null;
    viewHaveAdd.setOnClickListener(null);
    viewHaveAdd = null;
    viewImgOpen.setOnClickListener(null);
    viewImgOpen = null;
    viewLyWx.setOnClickListener(null);
    viewLyWx = null;
    viewLyZfb.setOnClickListener(null);
    viewLyZfb = null;
    viewGouPay.setOnClickListener(null);
    viewGouPay = null;

    this.target = null;
  }
}
