/*
 * Binds the views of the AddCaserecord_Activity layout to that activity's fields using Butterknife
 * and routes their clicks to the activity's single onClick method. The constructor looks up each
 * id in the source view tree in a fixed sequence. It stores the result in the matching target
 * field, and for clickable views it also keeps the raw view here and attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses this: it clears every target field,
 * detaches each listener, and drops the target. The constructor must run before unbind, and unbind
 * may run only once.
 */
package com.jalmetor.chinesemedical.activity;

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

/**
 * The type parameter is bounded by AddCaserecord_Activity so the constructor can write straight
 * into that activity's view fields and call its onClick. Subclasses of the activity reuse this
 * binding unchanged. Implementing Unbinder lets the owner release every binding with a single
 * unbind call.
 */
public class AddCaserecord_Activity_ViewBinding<T extends AddCaserecord_Activity> implements Unbinder {
  /**
   * Holds the activity being bound from the constructor until the end of unbind. Once unbind sets
   * it to null, that null is the marker that the bindings are gone, and a second unbind call is
   * rejected.
   */
  protected T target;

  /**
   * This field and the other private View fields below keep each clickable view separately from
   * the target's typed field. unbind clears the target fields first and still needs these
   * references afterwards to remove the listeners.
   */
  private View imgBackView;

  private View tvSaveView;

  private View lyPeopleView;

  private View tvBianjiView;

  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  private View img6View;

  private View img7View;

  private View img8View;

  private View img9View;

  private View tvTjcfView;

  private View imgCfView;

  private View imgCf2View;

  private View imgCf3View;

  private View imgZyView;

  private View imgZy2View;

  private View imgZy3View;

  private View imgQtView;

  private View imgQt2View;

  private View imgQt3View;

  private View tvTjLxView;

  private View img11View;

  private View img22View;

  private View img33View;

  private View img44View;

  private View img55View;

  private View img66View;

  private View img77View;

  private View img88View;

  private View img99View;

  private View btnOneView;

  private View btnTwoView;

  private View btnThreeView;

  private View imgCloseView;

  private View lyBgView;

  private View btnFourView;

  private View imgAhView;

  private View imgAh2View;

  private View imgAh3View;

  /**
   * Must run on the main thread because it attaches click listeners to live views. Lookups run
   * strictly top to bottom, and the first missing id or wrong widget type throws
   * IllegalStateException. Every field bound before that point stays set on the target, and every
   * later field stays unassigned.
   */
  @UiThread
  public AddCaserecord_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, carrying the found view through the cast, the
    // store into the private field and the listener registration.
    View view;
    // The description string is only used in the exception message when R.id.img_back is absent
    // from source. It names both the field and the click method, so the error points at what the
    // layout must provide.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws IllegalStateException if it
    // is not. The target field and imgBackView therefore refer to the same view object.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind can later call setOnClickListener(null) on this exact view after
    // target.imgBack has been nulled.
    imgBackView = view;
    // Butterknife's DebouncingOnClickListener turns off one flag shared by all such listeners on a
    // click and re-enables it with a post to the clicked view. A second tap on any bound view
    // before that post runs is dropped rather than reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so target.onClick receives the view that was tapped.
        // Every clickable view in this class funnels into this same method, so any per-view
        // behavior has to be decided there.
        target.onClick(p0);
      }
    });
    // The save text view uses the same lookup, cast and forwarding steps as the back image.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check in one call. No listener is
    // attached, so taps on rlTittle never reach onClick and no private View field is kept for it.
    target.rlTittle = Utils.findRequiredViewAsType(source, R.id.rl_tittle, "field 'rlTittle'", RelativeLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // A LinearLayout bound as a click target. A tap anywhere inside it that a child does not
    // consume arrives at onClick with lyPeople as the argument.
    view = Utils.findRequiredView(source, R.id.ly_people, "field 'lyPeople' and method 'onClick'");
    target.lyPeople = Utils.castView(view, R.id.ly_people, "field 'lyPeople'", LinearLayout.class);
    lyPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBianji is stored in its own private View field like the other clickable views, so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onClick'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    tvBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five text views are looked up only for display. None of them gets a listener, so none
    // has a private View field or a listener removal in unbind.
    target.tvTexttime = Utils.findRequiredViewAsType(source, R.id.tv_texttime, "field 'tvTexttime'", TextView.class);
    target.tvMai = Utils.findRequiredViewAsType(source, R.id.tv_mai, "field 'tvMai'", TextView.class);
    target.tvBei = Utils.findRequiredViewAsType(source, R.id.tv_bei, "field 'tvBei'", TextView.class);
    target.tvBing = Utils.findRequiredViewAsType(source, R.id.tv_bing, "field 'tvBing'", TextView.class);
    target.tvZhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tvZhu'", TextView.class);
    // First of nine clickable images, img1 through img9. They are bound in three runs of three,
    // and a LinearLayout field (lyPic1, lyPic2, lyPic3) is bound after each run.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyPic1 is bound without a listener even though it sits between clickable images in the
    // lookup order. Taps that land on it outside the images are not forwarded.
    target.lyPic1 = Utils.findRequiredViewAsType(source, R.id.ly_pic1, "field 'lyPic1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onClick'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'onClick'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", ImageView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as lyPic1: a plain LinearLayout lookup that closes the second run of images.
    target.lyPic2 = Utils.findRequiredViewAsType(source, R.id.ly_pic2, "field 'lyPic2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img7, "field 'img7' and method 'onClick'");
    target.img7 = Utils.castView(view, R.id.img7, "field 'img7'", ImageView.class);
    img7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img8, "field 'img8' and method 'onClick'");
    target.img8 = Utils.castView(view, R.id.img8, "field 'img8'", ImageView.class);
    img8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img9, "field 'img9' and method 'onClick'");
    target.img9 = Utils.castView(view, R.id.img9, "field 'img9'", ImageView.class);
    img9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyPic3 closes the third run. lyImg1 on the next line is the last field bound for this first
    // image group.
    target.lyPic3 = Utils.findRequiredViewAsType(source, R.id.ly_pic3, "field 'lyPic3'", LinearLayout.class);
    target.lyImg1 = Utils.findRequiredViewAsType(source, R.id.ly_img1, "field 'lyImg1'", LinearLayout.class);
    // tvTjcf is clickable and is bound just before the three image-and-text blocks whose names
    // start with cf.
    view = Utils.findRequiredView(source, R.id.tv_tjcf, "field 'tvTjcf' and method 'onClick'");
    target.tvTjcf = Utils.castView(view, R.id.tv_tjcf, "field 'tvTjcf'", TextView.class);
    tvTjcfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Starts the first of three blocks with the same shape. Each block has one clickable image
    // (imgCf, imgCf2, imgCf3), three plain text views (Zf, Lz, Bz) and a LinearLayout (lyCf,
    // lyCf2, lyCf3), each bound once.
    view = Utils.findRequiredView(source, R.id.img_cf, "field 'imgCf' and method 'onClick'");
    target.imgCf = Utils.castView(view, R.id.img_cf, "field 'imgCf'", ImageView.class);
    imgCfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views have no listener. Only the image that heads each block forwards clicks, so
    // onClick never receives cfZf, cfLz or cfBz.
    target.cfZf = Utils.findRequiredViewAsType(source, R.id.cf_zf, "field 'cfZf'", TextView.class);
    target.cfLz = Utils.findRequiredViewAsType(source, R.id.cf_lz, "field 'cfLz'", TextView.class);
    target.cfBz = Utils.findRequiredViewAsType(source, R.id.cf_bz, "field 'cfBz'", TextView.class);
    target.lyCf = Utils.findRequiredViewAsType(source, R.id.ly_cf, "field 'lyCf'", LinearLayout.class);
    // The second cf block repeats the first with ids suffixed 2. A layout missing any one of
    // cf_zf2, cf_lz2, cf_bz2 or ly_cf2 stops the constructor here with an exception.
    view = Utils.findRequiredView(source, R.id.img_cf2, "field 'imgCf2' and method 'onClick'");
    target.imgCf2 = Utils.castView(view, R.id.img_cf2, "field 'imgCf2'", ImageView.class);
    imgCf2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cfZf2 = Utils.findRequiredViewAsType(source, R.id.cf_zf2, "field 'cfZf2'", TextView.class);
    target.cfLz2 = Utils.findRequiredViewAsType(source, R.id.cf_lz2, "field 'cfLz2'", TextView.class);
    target.cfBz2 = Utils.findRequiredViewAsType(source, R.id.cf_bz2, "field 'cfBz2'", TextView.class);
    target.lyCf2 = Utils.findRequiredViewAsType(source, R.id.ly_cf2, "field 'lyCf2'", LinearLayout.class);
    // Third cf block, ids suffixed 3. It is bound after the second block, so a failure here leaves
    // both earlier cf blocks already assigned on the target.
    view = Utils.findRequiredView(source, R.id.img_cf3, "field 'imgCf3' and method 'onClick'");
    target.imgCf3 = Utils.castView(view, R.id.img_cf3, "field 'imgCf3'", ImageView.class);
    imgCf3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cfZf3 = Utils.findRequiredViewAsType(source, R.id.cf_zf3, "field 'cfZf3'", TextView.class);
    target.cfLz3 = Utils.findRequiredViewAsType(source, R.id.cf_lz3, "field 'cfLz3'", TextView.class);
    target.cfBz3 = Utils.findRequiredViewAsType(source, R.id.cf_bz3, "field 'cfBz3'", TextView.class);
    target.lyCf3 = Utils.findRequiredViewAsType(source, R.id.ly_cf3, "field 'lyCf3'", LinearLayout.class);
    // Starts three zy blocks. Each block has one clickable image and four plain text views (Yf,
    // Fs, Fy, Bz), one more than the cf blocks, followed by its LinearLayout.
    view = Utils.findRequiredView(source, R.id.img_zy, "field 'imgZy' and method 'onClick'");
    target.imgZy = Utils.castView(view, R.id.img_zy, "field 'imgZy'", ImageView.class);
    imgZyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zyYf = Utils.findRequiredViewAsType(source, R.id.zy_yf, "field 'zyYf'", TextView.class);
    target.zyFs = Utils.findRequiredViewAsType(source, R.id.zy_fs, "field 'zyFs'", TextView.class);
    target.zyFy = Utils.findRequiredViewAsType(source, R.id.zy_fy, "field 'zyFy'", TextView.class);
    target.zyBz = Utils.findRequiredViewAsType(source, R.id.zy_bz, "field 'zyBz'", TextView.class);
    target.lyZy = Utils.findRequiredViewAsType(source, R.id.ly_zy, "field 'lyZy'", LinearLayout.class);
    // Second zy block. It uses the same four-text shape with ids ending in 2.
    view = Utils.findRequiredView(source, R.id.img_zy2, "field 'imgZy2' and method 'onClick'");
    target.imgZy2 = Utils.castView(view, R.id.img_zy2, "field 'imgZy2'", ImageView.class);
    imgZy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zyYf2 = Utils.findRequiredViewAsType(source, R.id.zy_yf2, "field 'zyYf2'", TextView.class);
    target.zyFs2 = Utils.findRequiredViewAsType(source, R.id.zy_fs2, "field 'zyFs2'", TextView.class);
    target.zyFy2 = Utils.findRequiredViewAsType(source, R.id.zy_fy2, "field 'zyFy2'", TextView.class);
    target.zyBz2 = Utils.findRequiredViewAsType(source, R.id.zy_bz2, "field 'zyBz2'", TextView.class);
    target.lyZy2 = Utils.findRequiredViewAsType(source, R.id.ly_zy2, "field 'lyZy2'", LinearLayout.class);
    // Third zy block, ids ending in 3. Its lyZy3 is the last zy field bound.
    view = Utils.findRequiredView(source, R.id.img_zy3, "field 'imgZy3' and method 'onClick'");
    target.imgZy3 = Utils.castView(view, R.id.img_zy3, "field 'imgZy3'", ImageView.class);
    imgZy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zyYf3 = Utils.findRequiredViewAsType(source, R.id.zy_yf3, "field 'zyYf3'", TextView.class);
    target.zyFs3 = Utils.findRequiredViewAsType(source, R.id.zy_fs3, "field 'zyFs3'", TextView.class);
    target.zyFy3 = Utils.findRequiredViewAsType(source, R.id.zy_fy3, "field 'zyFy3'", TextView.class);
    target.zyBz3 = Utils.findRequiredViewAsType(source, R.id.zy_bz3, "field 'zyBz3'", TextView.class);
    target.lyZy3 = Utils.findRequiredViewAsType(source, R.id.ly_zy3, "field 'lyZy3'", LinearLayout.class);
    // Starts three qt blocks. Each has one clickable image, three plain text views (Yf, Fy, Bz,
    // with no Fs) and a LinearLayout.
    view = Utils.findRequiredView(source, R.id.img_qt, "field 'imgQt' and method 'onClick'");
    target.imgQt = Utils.castView(view, R.id.img_qt, "field 'imgQt'", ImageView.class);
    imgQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtYf = Utils.findRequiredViewAsType(source, R.id.qt_yf, "field 'qtYf'", TextView.class);
    target.qtFy = Utils.findRequiredViewAsType(source, R.id.qt_fy, "field 'qtFy'", TextView.class);
    target.qtBz = Utils.findRequiredViewAsType(source, R.id.qt_bz, "field 'qtBz'", TextView.class);
    target.lyQt = Utils.findRequiredViewAsType(source, R.id.ly_qt, "field 'lyQt'", LinearLayout.class);
    // Second qt block, ids ending in 2.
    view = Utils.findRequiredView(source, R.id.img_qt2, "field 'imgQt2' and method 'onClick'");
    target.imgQt2 = Utils.castView(view, R.id.img_qt2, "field 'imgQt2'", ImageView.class);
    imgQt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtYf2 = Utils.findRequiredViewAsType(source, R.id.qt_yf2, "field 'qtYf2'", TextView.class);
    target.qtFy2 = Utils.findRequiredViewAsType(source, R.id.qt_fy2, "field 'qtFy2'", TextView.class);
    target.qtBz2 = Utils.findRequiredViewAsType(source, R.id.qt_bz2, "field 'qtBz2'", TextView.class);
    target.lyQt2 = Utils.findRequiredViewAsType(source, R.id.ly_qt2, "field 'lyQt2'", LinearLayout.class);
    // Third qt block, ids ending in 3. After it, every cf, zy and qt image has a listener.
    view = Utils.findRequiredView(source, R.id.img_qt3, "field 'imgQt3' and method 'onClick'");
    target.imgQt3 = Utils.castView(view, R.id.img_qt3, "field 'imgQt3'", ImageView.class);
    imgQt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtYf3 = Utils.findRequiredViewAsType(source, R.id.qt_yf3, "field 'qtYf3'", TextView.class);
    target.qtFy3 = Utils.findRequiredViewAsType(source, R.id.qt_fy3, "field 'qtFy3'", TextView.class);
    target.qtBz3 = Utils.findRequiredViewAsType(source, R.id.qt_bz3, "field 'qtBz3'", TextView.class);
    target.lyQt3 = Utils.findRequiredViewAsType(source, R.id.ly_qt3, "field 'lyQt3'", LinearLayout.class);
    // tvTjLx is clickable and is bound before the start1 to start5 images and the second image
    // grid.
    view = Utils.findRequiredView(source, R.id.tv_tj_lx, "field 'tvTjLx' and method 'onClick'");
    target.tvTjLx = Utils.castView(view, R.id.tv_tj_lx, "field 'tvTjLx'", TextView.class);
    tvTjLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Five ImageViews, start1 through start5, bound only by type with no listener. Taps on them
    // are not forwarded to onClick, and unbind only nulls their fields.
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    // tvFk is a display-only text view with no click handling.
    target.tvFk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'tvFk'", TextView.class);
    // Second clickable image grid, img11 through img99. It mirrors the first: three runs of three
    // images, with lyPic4, lyPic5 and lyPic6 bound after each run and lyImg2 after all of them.
    view = Utils.findRequiredView(source, R.id.img11, "field 'img11' and method 'onClick'");
    target.img11 = Utils.castView(view, R.id.img11, "field 'img11'", ImageView.class);
    img11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img22, "field 'img22' and method 'onClick'");
    target.img22 = Utils.castView(view, R.id.img22, "field 'img22'", ImageView.class);
    img22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img33, "field 'img33' and method 'onClick'");
    target.img33 = Utils.castView(view, R.id.img33, "field 'img33'", ImageView.class);
    img33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyPic4 is looked up between img33 and img44, matching where lyPic1 sits in the first grid.
    target.lyPic4 = Utils.findRequiredViewAsType(source, R.id.ly_pic4, "field 'lyPic4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img44, "field 'img44' and method 'onClick'");
    target.img44 = Utils.castView(view, R.id.img44, "field 'img44'", ImageView.class);
    img44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img55, "field 'img55' and method 'onClick'");
    target.img55 = Utils.castView(view, R.id.img55, "field 'img55'", ImageView.class);
    img55View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img66, "field 'img66' and method 'onClick'");
    target.img66 = Utils.castView(view, R.id.img66, "field 'img66'", ImageView.class);
    img66View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyPic5 closes the middle run of the second grid and has no listener.
    target.lyPic5 = Utils.findRequiredViewAsType(source, R.id.ly_pic5, "field 'lyPic5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img77, "field 'img77' and method 'onClick'");
    target.img77 = Utils.castView(view, R.id.img77, "field 'img77'", ImageView.class);
    img77View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img88, "field 'img88' and method 'onClick'");
    target.img88 = Utils.castView(view, R.id.img88, "field 'img88'", ImageView.class);
    img88View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img99, "field 'img99' and method 'onClick'");
    target.img99 = Utils.castView(view, R.id.img99, "field 'img99'", ImageView.class);
    img99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyPic6 and then lyImg2 finish the second image group. Neither forwards clicks.
    target.lyPic6 = Utils.findRequiredViewAsType(source, R.id.ly_pic6, "field 'lyPic6'", LinearLayout.class);
    target.lyImg2 = Utils.findRequiredViewAsType(source, R.id.ly_img2, "field 'lyImg2'", LinearLayout.class);
    // lyJl, rlBg and tvTv are three non-clickable containers and text bound back to back. A wrong
    // widget type in the layout for any of them throws before the buttons below are wired.
    target.lyJl = Utils.findRequiredViewAsType(source, R.id.ly_jl, "field 'lyJl'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvTv = Utils.findRequiredViewAsType(source, R.id.tv_tv, "field 'tvTv'", TextView.class);
    // Three Button fields, btnOne, btnTwo and btnThree, each with its own listener and private
    // View field. btnFour is bound separately further down, after lyOne.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "field 'btnThree' and method 'onClick'");
    target.btnThree = Utils.castView(view, R.id.btn_three, "field 'btnThree'", Button.class);
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgClose is clickable like the buttons around it and forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyBg is a LinearLayout with a listener. Taps on its area not consumed by child views arrive
    // at onClick with lyBg as the argument.
    view = Utils.findRequiredView(source, R.id.ly_bg, "field 'lyBg' and method 'onClick'");
    target.lyBg = Utils.castView(view, R.id.ly_bg, "field 'lyBg'", LinearLayout.class);
    lyBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyOne is bound between lyBg and btnFour but gets no listener, unlike lyBg.
    target.lyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'lyOne'", LinearLayout.class);
    // btnFour is the last Button bound and follows the same cast-to-Button path as btnOne.
    view = Utils.findRequiredView(source, R.id.btn_four, "field 'btnFour' and method 'onClick'");
    target.btnFour = Utils.castView(view, R.id.btn_four, "field 'btnFour'", Button.class);
    btnFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Starts three ah blocks. Each has one clickable image, two plain text views and a
    // LinearLayout. The text view fields pair zhYf with ahBz, and those field names differ in
    // prefix from the image and layout fields.
    view = Utils.findRequiredView(source, R.id.img_ah, "field 'imgAh' and method 'onClick'");
    target.imgAh = Utils.castView(view, R.id.img_ah, "field 'imgAh'", ImageView.class);
    imgAhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhYf = Utils.findRequiredViewAsType(source, R.id.zh_yf, "field 'zhYf'", TextView.class);
    target.ahBz = Utils.findRequiredViewAsType(source, R.id.ah_bz, "field 'ahBz'", TextView.class);
    target.lyAh = Utils.findRequiredViewAsType(source, R.id.ly_ah, "field 'lyAh'", LinearLayout.class);
    // Second ah block, ids ending in 2, same two-text shape.
    view = Utils.findRequiredView(source, R.id.img_ah2, "field 'imgAh2' and method 'onClick'");
    target.imgAh2 = Utils.castView(view, R.id.img_ah2, "field 'imgAh2'", ImageView.class);
    imgAh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhYf2 = Utils.findRequiredViewAsType(source, R.id.zh_yf2, "field 'zhYf2'", TextView.class);
    target.ahBz2 = Utils.findRequiredViewAsType(source, R.id.ah_bz2, "field 'ahBz2'", TextView.class);
    target.lyAh2 = Utils.findRequiredViewAsType(source, R.id.ly_ah2, "field 'lyAh2'", LinearLayout.class);
    // Third ah block and the final lookups of the constructor. Only when lyAh3 below is assigned
    // without an exception is every target field and every private View field set.
    view = Utils.findRequiredView(source, R.id.img_ah3, "field 'imgAh3' and method 'onClick'");
    target.imgAh3 = Utils.castView(view, R.id.img_ah3, "field 'imgAh3'", ImageView.class);
    imgAh3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhYf3 = Utils.findRequiredViewAsType(source, R.id.zh_yf3, "field 'zhYf3'", TextView.class);
    target.ahBz3 = Utils.findRequiredViewAsType(source, R.id.ah_bz3, "field 'ahBz3'", TextView.class);
    target.lyAh3 = Utils.findRequiredViewAsType(source, R.id.ly_ah3, "field 'lyAh3'", LinearLayout.class);
  }

  /**
   * Clears what the constructor set up. It relies on every private View field being non-null,
   * which holds only after the constructor finished all its lookups. CallSuper requires any
   * override to call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the guard and all the field writes below act on one
    // reference, even though this.target is cleared at the end.
    T target = this.target;
    // A second call finds this.target already null and fails here with a clear message, instead of
    // a NullPointerException on the first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor assigned on the activity, in the same order, so the
    // activity no longer references these views after unbinding.
    target.imgBack = null;
    target.tvSave = null;
    target.rlTittle = null;
    target.tvPeople = null;
    target.lyPeople = null;
    target.tvBianji = null;
    target.tvTexttime = null;
    target.tvMai = null;
    target.tvBei = null;
    target.tvBing = null;
    target.tvZhu = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.lyPic1 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.lyPic2 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.lyPic3 = null;
    target.lyImg1 = null;
    target.tvTjcf = null;
    target.imgCf = null;
    target.cfZf = null;
    target.cfLz = null;
    target.cfBz = null;
    target.lyCf = null;
    target.imgCf2 = null;
    target.cfZf2 = null;
    target.cfLz2 = null;
    target.cfBz2 = null;
    target.lyCf2 = null;
    target.imgCf3 = null;
    target.cfZf3 = null;
    target.cfLz3 = null;
    target.cfBz3 = null;
    target.lyCf3 = null;
    target.imgZy = null;
    target.zyYf = null;
    target.zyFs = null;
    target.zyFy = null;
    target.zyBz = null;
    target.lyZy = null;
    target.imgZy2 = null;
    target.zyYf2 = null;
    target.zyFs2 = null;
    target.zyFy2 = null;
    target.zyBz2 = null;
    target.lyZy2 = null;
    target.imgZy3 = null;
    target.zyYf3 = null;
    target.zyFs3 = null;
    target.zyFy3 = null;
    target.zyBz3 = null;
    target.lyZy3 = null;
    target.imgQt = null;
    target.qtYf = null;
    target.qtFy = null;
    target.qtBz = null;
    target.lyQt = null;
    target.imgQt2 = null;
    target.qtYf2 = null;
    target.qtFy2 = null;
    target.qtBz2 = null;
    target.lyQt2 = null;
    target.imgQt3 = null;
    target.qtYf3 = null;
    target.qtFy3 = null;
    target.qtBz3 = null;
    target.lyQt3 = null;
    target.tvTjLx = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.tvFk = null;
    target.img11 = null;
    target.img22 = null;
    target.img33 = null;
    target.lyPic4 = null;
    target.img44 = null;
    target.img55 = null;
    target.img66 = null;
    target.lyPic5 = null;
    target.img77 = null;
    target.img88 = null;
    target.img99 = null;
    target.lyPic6 = null;
    target.lyImg2 = null;
    target.lyJl = null;
    target.rlBg = null;
    target.tvTv = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.imgClose = null;
    target.lyBg = null;
    target.lyOne = null;
    target.btnFour = null;
    target.imgAh = null;
    target.zhYf = null;
    target.ahBz = null;
    target.lyAh = null;
    target.imgAh2 = null;
    target.zhYf2 = null;
    target.ahBz2 = null;
    target.lyAh2 = null;
    target.imgAh3 = null;
    target.zhYf3 = null;
    target.ahBz3 = null;
    target.lyAh3 = null;

    // Each anonymous listener captures target, so a view still holding its listener would keep the
    // activity reachable. Removing the listener before dropping the private reference cuts that
    // link for each clickable view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    lyPeopleView.setOnClickListener(null);
    lyPeopleView = null;
    tvBianjiView.setOnClickListener(null);
    tvBianjiView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    img6View.setOnClickListener(null);
    img6View = null;
    img7View.setOnClickListener(null);
    img7View = null;
    img8View.setOnClickListener(null);
    img8View = null;
    img9View.setOnClickListener(null);
    img9View = null;
    tvTjcfView.setOnClickListener(null);
    tvTjcfView = null;
    imgCfView.setOnClickListener(null);
    imgCfView = null;
    imgCf2View.setOnClickListener(null);
    imgCf2View = null;
    imgCf3View.setOnClickListener(null);
    imgCf3View = null;
    imgZyView.setOnClickListener(null);
    imgZyView = null;
    imgZy2View.setOnClickListener(null);
    imgZy2View = null;
    imgZy3View.setOnClickListener(null);
    imgZy3View = null;
    imgQtView.setOnClickListener(null);
    imgQtView = null;
    imgQt2View.setOnClickListener(null);
    imgQt2View = null;
    imgQt3View.setOnClickListener(null);
    imgQt3View = null;
    tvTjLxView.setOnClickListener(null);
    tvTjLxView = null;
    img11View.setOnClickListener(null);
    img11View = null;
    img22View.setOnClickListener(null);
    img22View = null;
    img33View.setOnClickListener(null);
    img33View = null;
    img44View.setOnClickListener(null);
    img44View = null;
    img55View.setOnClickListener(null);
    img55View = null;
    img66View.setOnClickListener(null);
    img66View = null;
    img77View.setOnClickListener(null);
    img77View = null;
    img88View.setOnClickListener(null);
    img88View = null;
    img99View.setOnClickListener(null);
    img99View = null;
    // The buttons, imgClose, lyBg and the ah images are detached in the same order they were bound
    // in the constructor.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    lyBgView.setOnClickListener(null);
    lyBgView = null;
    btnFourView.setOnClickListener(null);
    btnFourView = null;
    imgAhView.setOnClickListener(null);
    imgAhView = null;
    imgAh2View.setOnClickListener(null);
    imgAh2View = null;
    imgAh3View.setOnClickListener(null);
    imgAh3View = null;

    // Set last so the guard above fires on any later call. A new binding has to be constructed to
    // bind the views again.
    this.target = null;
  }
}
