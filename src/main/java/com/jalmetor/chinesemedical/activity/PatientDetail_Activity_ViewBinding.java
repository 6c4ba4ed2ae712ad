/*
 * Binds the views of a patient-detail screen to fields of a PatientDetail_Activity and sends their
 * clicks to that activity's single onClick method, using ButterKnife's Utils helpers and its
 * Unbinder contract. The constructor searches a view hierarchy once. For each view it looks the
 * view up by resource ID, casts it to the declared widget type and stores it in the target's
 * field. For clickable views it also keeps its own View reference and attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses all of this: it nulls every target
 * field, detaches every listener it attached, then drops the target, so a binding is either live
 * after construction or cleared after one unbind call.
 */
package com.jalmetor.chinesemedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

/**
 * Holds the bound target plus one raw View per clickable widget. The type parameter lets a
 * subclass of PatientDetail_Activity be bound while the code still assigns fields declared on
 * PatientDetail_Activity directly. Those fields must be visible from this package for the plain
 * assignments below to compile.
 */
public class PatientDetail_Activity_ViewBinding<T extends PatientDetail_Activity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind. unbind reads a null here as proof that
   * bindings were already cleared. The field is protected, so a subclass binding can read it.
   */
  protected T target;

  /**
   * Each private View field in this list mirrors one clickable widget and exists only so unbind
   * can remove the listener the constructor set. It holds the same object as the matching target
   * field. It is kept separately because unbind nulls the target fields before it detaches
   * listeners, and the activity could also reassign its own fields in the meantime.
   */
  private View imgBackView;

  /**
   * The widget tracked here comes from R.id.tv_save and is cast to ImageView in the constructor,
   * so the layout must hold an ImageView, or a subclass of it, under that ID.
   */
  private View tvSaveView;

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

  /**
   * Tracks a TextView rather than an image. Listener removal works the same for any View type, so
   * every one of these private fields is typed as plain View.
   */
  private View tvTjcfView;

  private View imgCfView;

  private View imgZyView;

  private View imgQtView;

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

  private View btnNewView;

  private View imgCf2View;

  private View imgCf3View;

  private View imgZy2View;

  private View imgZy3View;

  private View imgQt2View;

  private View imgQt3View;

  /**
   * Holds a RelativeLayout container, not a leaf widget. Taps handled by the container itself
   * reach target.onClick with the container as the argument.
   */
  private View rlBgView;

  private View btnOneView;

  private View btnTwoView;

  private View btnThreeView;

  private View btnFourView;

  private View imgCloseView;

  /**
   * Like rlBgView, this holds a clickable container, here a LinearLayout bound from R.id.ly_bg.
   */
  private View lyBgView;

  /**
   * First of twelve delete Buttons: tvDelete, then tvDeletetwo through tvDeletetwelve. Each one is
   * bound just before a SwipeMenuLayout lookup, and all of them share the same onClick route.
   */
  private View tvDeleteView;

  private View tvDeletetwoView;

  private View tvDeletethreeView;

  private View tvDeletefourView;

  private View tvDeletefiveView;

  private View tvDeletesixView;

  private View tvDeletesevenView;

  private View tvDeleteeightView;

  private View tvDeletenineView;

  /**
   * imgAhView, imgAh2View and imgAh3View sit between the delete-button fields because the
   * constructor binds the imgAh blocks in between the later delete Buttons.
   */
  private View imgAhView;

  private View tvDeletetenView;

  private View imgAh2View;

  private View tvDeleteelevenView;

  private View imgAh3View;

  private View tvDeletetwelveView;

  @UiThread
  public PatientDetail_Activity_ViewBinding(final T target, View source) {
    // Stored first so unbind can reach the target later. The anonymous listeners below capture the
    // final parameter target, not this field.
    this.target = target;

    // Scratch reference reused for each clickable view. It carries the raw View through lookup,
    // cast and listener registration, then the next lookup overwrites it.
    View view;
    // findRequiredView searches source by ID and throws IllegalStateException quoting this
    // description if the ID is absent. The text names both the field and the onClick method, so
    // the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws IllegalStateException with the
    // field description on a mismatch. The checked reference is written straight into the
    // activity's field.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Saved for unbind, which needs this view after target.imgBack has already been set to null.
    imgBackView = view;
    // The debouncing listener accepts a click only while ButterKnife's shared enabled flag is set.
    // On an accepted click it clears the flag, posts a reset to the view's message queue, then
    // calls doClick. A second tap on any debounced view before that post runs is therefore
    // dropped, not just a tap on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the hook DebouncingOnClickListener calls after accepting a click. The base
      // class implements onClick itself.
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick with itself as p0. The activity
        // has no other data to go on, so it must tell the views apart from p0 alone.
        target.onClick(p0);
      }
    });
    // Follows the same lookup, cast, remember and listen sequence as imgBack. The cast target is
    // ImageView here too.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", ImageView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display or group content use findRequiredViewAsType, which does the lookup
    // and the cast in one call and fails with the same error. These views get no listener and no
    // private reference, because unbind only has to null their target field.
    target.rlTittle = Utils.findRequiredViewAsType(source, R.id.rl_tittle, "field 'rlTittle'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // tvBianji is a clickable TextView. A Button under this ID would also pass the cast, since
    // Button extends TextView.
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onClick'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    tvBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Five display-only TextViews. If any of them fails, the constructor stops before the image
    // grid below is bound.
    target.tvTexttime = Utils.findRequiredViewAsType(source, R.id.tv_texttime, "field 'tvTexttime'", TextView.class);
    target.tvMai = Utils.findRequiredViewAsType(source, R.id.tv_mai, "field 'tvMai'", TextView.class);
    target.tvBei = Utils.findRequiredViewAsType(source, R.id.tv_bei, "field 'tvBei'", TextView.class);
    target.tvBing = Utils.findRequiredViewAsType(source, R.id.tv_bing, "field 'tvBing'", TextView.class);
    target.tvZhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tvZhu'", TextView.class);
    // img1 through img9 are bound in three rows of three, each row followed by its LinearLayout
    // (lyPic1, lyPic2, lyPic3). All nine images are clickable and share target.onClick.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same sequence as img1, but with its own ID and its own private reference, so unbind can
    // clear this listener independently.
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
    // lyPic1 is bound after img1 to img3 and, unlike them, receives no listener.
    target.lyPic1 = Utils.findRequiredViewAsType(source, R.id.ly_pic1, "field 'lyPic1'", LinearLayout.class);
    // img4 starts the second row. Its binding mirrors img1, with its own ID and private View
    // field.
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
    // lyPic2 closes the second row, again without a listener.
    target.lyPic2 = Utils.findRequiredViewAsType(source, R.id.ly_pic2, "field 'lyPic2'", LinearLayout.class);
    // img7 starts the third row of the first grid.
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
    // lyPic3 closes the third row. lyImg1 on the next line is bound after all three rows, and
    // unbind clears it with them.
    target.lyPic3 = Utils.findRequiredViewAsType(source, R.id.ly_pic3, "field 'lyPic3'", LinearLayout.class);
    target.lyImg1 = Utils.findRequiredViewAsType(source, R.id.ly_img1, "field 'lyImg1'", LinearLayout.class);
    // tvTjcf is a clickable TextView. It goes through castView with TextView.class, so only a
    // TextView or a subclass passes.
    view = Utils.findRequiredView(source, R.id.tv_tjcf, "field 'tvTjcf' and method 'onClick'");
    target.tvTjcf = Utils.castView(view, R.id.tv_tjcf, "field 'tvTjcf'", TextView.class);
    tvTjcfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgCf, imgZy and imgQt each start a block: one clickable ImageView, then display-only
    // TextViews and a LinearLayout (lyCf, lyZy, lyQt) bound without listeners.
    view = Utils.findRequiredView(source, R.id.img_cf, "field 'imgCf' and method 'onClick'");
    target.imgCf = Utils.castView(view, R.id.img_cf, "field 'imgCf'", ImageView.class);
    imgCfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cfZf, cfLz and cfBz are plain TextViews, so this binding never passes them to
    // target.onClick.
    target.cfZf = Utils.findRequiredViewAsType(source, R.id.cf_zf, "field 'cfZf'", TextView.class);
    target.cfLz = Utils.findRequiredViewAsType(source, R.id.cf_lz, "field 'cfLz'", TextView.class);
    target.cfBz = Utils.findRequiredViewAsType(source, R.id.cf_bz, "field 'cfBz'", TextView.class);
    target.lyCf = Utils.findRequiredViewAsType(source, R.id.ly_cf, "field 'lyCf'", LinearLayout.class);
    // The imgZy block binds four TextViews (zyYf, zyFs, zyFy, zyBz), where the imgCf block binds
    // three. The numbered copies later on keep these same shapes.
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
    // The imgQt block binds three TextViews (qtYf, qtFy, qtBz) and the lyQt container after its
    // clickable image.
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
    // tvTjLx is another clickable TextView and goes through the same sequence as tvTjcf.
    view = Utils.findRequiredView(source, R.id.tv_tj_lx, "field 'tvTjLx' and method 'onClick'");
    target.tvTjLx = Utils.castView(view, R.id.tv_tj_lx, "field 'tvTjLx'", TextView.class);
    tvTjLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // start1 to start5 are ImageViews bound without listeners. The activity can read or change
    // them, but taps on them do not reach onClick through this binding.
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    // tvFk is display-only and is the last view bound before the second image grid.
    target.tvFk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'tvFk'", TextView.class);
    // img11 to img99 mirror img1 to img9: three clickable rows of three, with lyPic4, lyPic5 and
    // lyPic6 bound after each row and lyImg2 after all of them.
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
    // lyPic4 follows img11, img22 and img33 and gets no listener.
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
    // lyPic5 closes the middle row of the second grid.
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
    // lyPic6 closes the last row. The next line binds lyImg2, which ends the second grid.
    target.lyPic6 = Utils.findRequiredViewAsType(source, R.id.ly_pic6, "field 'lyPic6'", LinearLayout.class);
    target.lyImg2 = Utils.findRequiredViewAsType(source, R.id.ly_img2, "field 'lyImg2'", LinearLayout.class);
    // btnNew is cast to Button, so any other widget type under R.id.btn_new makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'btnNew' and method 'onClick'");
    target.btnNew = Utils.castView(view, R.id.btn_new, "field 'btnNew'", Button.class);
    btnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgCf2 and imgCf3 repeat the imgCf block with IDs suffixed 2 and 3. Each copy has its own
    // clickable ImageView, three TextViews and container. Adding another copy means adding
    // matching IDs, fields assigned here, lines in unbind and a private View field for the
    // listener.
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
    // The third copy of the imgCf block. Its private View field is imgCf3View.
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
    // imgZy2 and imgZy3 repeat the four-TextView imgZy block with suffixed IDs.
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
    // The third imgZy copy, bound right after lyZy2.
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
    // imgQt2 and imgQt3 repeat the imgQt block with suffixed IDs.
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
    // The third imgQt copy. lyQt3 on the last line of this block is the last container bound
    // before rlBg.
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
    // rlBg is a RelativeLayout that gets a listener. A tap handled by the container itself reaches
    // target.onClick with the container as p0.
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onClick'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    rlBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTv is display-only and sits between the clickable container and the four buttons.
    target.tvTv = Utils.findRequiredViewAsType(source, R.id.tv_tv, "field 'tvTv'", TextView.class);
    // btnOne to btnFour are four Buttons bound one after another, each with its own listener and
    // private reference.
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
    // btnFour is the last of the four. Its private reference is btnFourView.
    view = Utils.findRequiredView(source, R.id.btn_four, "field 'btnFour' and method 'onClick'");
    target.btnFour = Utils.castView(view, R.id.btn_four, "field 'btnFour'", Button.class);
    btnFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgClose is a clickable ImageView bound the same way as imgBack.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyBg is a clickable LinearLayout. Like rlBg, it forwards taps on itself to target.onClick.
    view = Utils.findRequiredView(source, R.id.ly_bg, "field 'lyBg' and method 'onClick'");
    target.lyBg = Utils.castView(view, R.id.ly_bg, "field 'lyBg'", LinearLayout.class);
    lyBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views bound from here to lyly get no listeners: two LinearLayouts, a RealtimeBlurView, a
    // RelativeLayout, a ScrollView and a TextView.
    target.lyJl = Utils.findRequiredViewAsType(source, R.id.ly_jl, "field 'lyJl'", LinearLayout.class);
    // realTime must be a RealtimeBlurView in the layout. A plain View under that ID fails the
    // cast.
    target.realTime = Utils.findRequiredViewAsType(source, R.id.realTime, "field 'realTime'", RealtimeBlurView.class);
    target.rlBg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
    // scrolshare is cast to ScrollView, so the layout element under this ID must be a ScrollView
    // or a subclass of it.
    target.scrolshare = Utils.findRequiredViewAsType(source, R.id.scrolshare, "field 'scrolshare'", ScrollView.class);
    target.toptitle = Utils.findRequiredViewAsType(source, R.id.toptitle, "field 'toptitle'", TextView.class);
    target.lyly = Utils.findRequiredViewAsType(source, R.id.lyly, "field 'lyly'", LinearLayout.class);
    // tvDelete is cast to Button, not TextView, and all later delete entries are cast to Button
    // the same way.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", Button.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each delete Button is followed by one SwipeMenuLayout lookup: swone for tvDelete, swtwo for
    // tvDeletetwo, and so on up to swtwelve. This binding attaches no listener to the
    // SwipeMenuLayouts.
    target.swone = Utils.findRequiredViewAsType(source, R.id.swone, "field 'swone'", SwipeMenuLayout.class);
    // From here through tvDeletenine, the delete Button and SwipeMenuLayout pairs follow each
    // other with no other views between them.
    view = Utils.findRequiredView(source, R.id.tv_deletetwo, "field 'tvDeletetwo' and method 'onClick'");
    target.tvDeletetwo = Utils.castView(view, R.id.tv_deletetwo, "field 'tvDeletetwo'", Button.class);
    tvDeletetwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swtwo = Utils.findRequiredViewAsType(source, R.id.swtwo, "field 'swtwo'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deletethree, "field 'tvDeletethree' and method 'onClick'");
    target.tvDeletethree = Utils.castView(view, R.id.tv_deletethree, "field 'tvDeletethree'", Button.class);
    tvDeletethreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swthree = Utils.findRequiredViewAsType(source, R.id.swthree, "field 'swthree'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deletefour, "field 'tvDeletefour' and method 'onClick'");
    target.tvDeletefour = Utils.castView(view, R.id.tv_deletefour, "field 'tvDeletefour'", Button.class);
    tvDeletefourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swfour = Utils.findRequiredViewAsType(source, R.id.swfour, "field 'swfour'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deletefive, "field 'tvDeletefive' and method 'onClick'");
    target.tvDeletefive = Utils.castView(view, R.id.tv_deletefive, "field 'tvDeletefive'", Button.class);
    tvDeletefiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swfive = Utils.findRequiredViewAsType(source, R.id.swfive, "field 'swfive'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deletesix, "field 'tvDeletesix' and method 'onClick'");
    target.tvDeletesix = Utils.castView(view, R.id.tv_deletesix, "field 'tvDeletesix'", Button.class);
    tvDeletesixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swsix = Utils.findRequiredViewAsType(source, R.id.swsix, "field 'swsix'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deleteseven, "field 'tvDeleteseven' and method 'onClick'");
    target.tvDeleteseven = Utils.castView(view, R.id.tv_deleteseven, "field 'tvDeleteseven'", Button.class);
    tvDeletesevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swseven = Utils.findRequiredViewAsType(source, R.id.swseven, "field 'swseven'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deleteeight, "field 'tvDeleteeight' and method 'onClick'");
    target.tvDeleteeight = Utils.castView(view, R.id.tv_deleteeight, "field 'tvDeleteeight'", Button.class);
    tvDeleteeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sweight = Utils.findRequiredViewAsType(source, R.id.sweight, "field 'sweight'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deletenine, "field 'tvDeletenine' and method 'onClick'");
    target.tvDeletenine = Utils.castView(view, R.id.tv_deletenine, "field 'tvDeletenine'", Button.class);
    tvDeletenineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swnine = Utils.findRequiredViewAsType(source, R.id.swnine, "field 'swnine'", SwipeMenuLayout.class);
    // imgAh, imgAh2 and imgAh3 each start a block of one clickable ImageView, two TextViews and a
    // LinearLayout. Each block is followed by the next delete Button and SwipeMenuLayout pair
    // (ten, eleven, twelve).
    view = Utils.findRequiredView(source, R.id.img_ah, "field 'imgAh' and method 'onClick'");
    target.imgAh = Utils.castView(view, R.id.img_ah, "field 'imgAh'", ImageView.class);
    imgAhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and ID names here differ in prefix (zhYf beside ahBz) and are kept as they are.
    // The ID in each call must match the layout resource exactly.
    target.zhYf = Utils.findRequiredViewAsType(source, R.id.zh_yf, "field 'zhYf'", TextView.class);
    target.ahBz = Utils.findRequiredViewAsType(source, R.id.ah_bz, "field 'ahBz'", TextView.class);
    target.lyAh = Utils.findRequiredViewAsType(source, R.id.ly_ah, "field 'lyAh'", LinearLayout.class);
    // tvDeleteten follows the first imgAh block rather than tvDeletenine, so the delete buttons
    // are not bound in one run.
    view = Utils.findRequiredView(source, R.id.tv_deleteten, "field 'tvDeleteten' and method 'onClick'");
    target.tvDeleteten = Utils.castView(view, R.id.tv_deleteten, "field 'tvDeleteten'", Button.class);
    tvDeletetenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swten = Utils.findRequiredViewAsType(source, R.id.swten, "field 'swten'", SwipeMenuLayout.class);
    // Second imgAh copy, with suffix 2 on every ID and field.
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
    view = Utils.findRequiredView(source, R.id.tv_deleteeleven, "field 'tvDeleteeleven' and method 'onClick'");
    target.tvDeleteeleven = Utils.castView(view, R.id.tv_deleteeleven, "field 'tvDeleteeleven'", Button.class);
    tvDeleteelevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sweleven = Utils.findRequiredViewAsType(source, R.id.sweleven, "field 'sweleven'", SwipeMenuLayout.class);
    // Third imgAh copy, with suffix 3 on every ID and field.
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
    // tvDeletetwelve is the last clickable view, and its private reference is the last listener
    // unbind removes.
    view = Utils.findRequiredView(source, R.id.tv_deletetwelve, "field 'tvDeletetwelve' and method 'onClick'");
    target.tvDeletetwelve = Utils.castView(view, R.id.tv_deletetwelve, "field 'tvDeletetwelve'", Button.class);
    tvDeletetwelveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // swtwelve is the final lookup. Reaching the end of the constructor means every required view
    // was found with a compatible type.
    target.swtwelve = Utils.findRequiredViewAsType(source, R.id.swtwelve, "field 'swtwelve'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy shadows the field, so all the clearing below goes through a single read of
    // this.target.
    T target = this.target;
    // Guard against a second unbind. Without it, the second call would get past the target field
    // assignments and then fail on the already-null private View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned on the target, display-only ones included, in the
    // order they were bound. After this the activity must not use those fields unless a new
    // binding sets them again.
    target.imgBack = null;
    target.tvSave = null;
    target.rlTittle = null;
    target.tvTime = null;
    target.tvText = null;
    target.tvTittle = null;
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
    target.imgZy = null;
    target.zyYf = null;
    target.zyFs = null;
    target.zyFy = null;
    target.zyBz = null;
    target.lyZy = null;
    target.imgQt = null;
    target.qtYf = null;
    target.qtFy = null;
    target.qtBz = null;
    target.lyQt = null;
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
    target.btnNew = null;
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
    target.rlBg = null;
    target.tvTv = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.imgClose = null;
    target.lyBg = null;
    target.lyJl = null;
    target.realTime = null;
    target.rlBg2 = null;
    target.scrolshare = null;
    target.toptitle = null;
    target.lyly = null;
    target.tvDelete = null;
    target.swone = null;
    target.tvDeletetwo = null;
    target.swtwo = null;
    target.tvDeletethree = null;
    target.swthree = null;
    target.tvDeletefour = null;
    target.swfour = null;
    target.tvDeletefive = null;
    target.swfive = null;
    target.tvDeletesix = null;
    target.swsix = null;
    target.tvDeleteseven = null;
    target.swseven = null;
    target.tvDeleteeight = null;
    target.sweight = null;
    target.tvDeletenine = null;
    target.swnine = null;
    target.imgAh = null;
    target.zhYf = null;
    target.ahBz = null;
    target.lyAh = null;
    target.tvDeleteten = null;
    target.swten = null;
    target.imgAh2 = null;
    target.zhYf2 = null;
    target.ahBz2 = null;
    target.lyAh2 = null;
    target.tvDeleteeleven = null;
    target.sweleven = null;
    target.imgAh3 = null;
    target.zhYf3 = null;
    target.ahBz3 = null;
    target.lyAh3 = null;
    target.tvDeletetwelve = null;
    target.swtwelve = null;

    // Detaches each listener through the private reference kept at bind time. The private fields
    // are needed because the target fields were just set to null. Each reference is nulled right
    // after, so this object stops holding the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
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
    // Clickable TextViews are detached the same way as images. Their type does not matter, because
    // setOnClickListener is declared on View.
    tvTjcfView.setOnClickListener(null);
    tvTjcfView = null;
    imgCfView.setOnClickListener(null);
    imgCfView = null;
    imgZyView.setOnClickListener(null);
    imgZyView = null;
    imgQtView.setOnClickListener(null);
    imgQtView = null;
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
    // Buttons added to the layout later need both a private field and a pair of lines here, or
    // their listener stays attached after unbind.
    btnNewView.setOnClickListener(null);
    btnNewView = null;
    imgCf2View.setOnClickListener(null);
    imgCf2View = null;
    imgCf3View.setOnClickListener(null);
    imgCf3View = null;
    imgZy2View.setOnClickListener(null);
    imgZy2View = null;
    imgZy3View.setOnClickListener(null);
    imgZy3View = null;
    imgQt2View.setOnClickListener(null);
    imgQt2View = null;
    imgQt3View.setOnClickListener(null);
    imgQt3View = null;
    // Containers that received listeners (rlBg and lyBg) are detached here like any leaf widget.
    rlBgView.setOnClickListener(null);
    rlBgView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    btnFourView.setOnClickListener(null);
    btnFourView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    lyBgView.setOnClickListener(null);
    lyBgView = null;
    // The twelve delete Buttons are detached in binding order, with the imgAh references placed
    // between them just as in the constructor.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvDeletetwoView.setOnClickListener(null);
    tvDeletetwoView = null;
    tvDeletethreeView.setOnClickListener(null);
    tvDeletethreeView = null;
    tvDeletefourView.setOnClickListener(null);
    tvDeletefourView = null;
    tvDeletefiveView.setOnClickListener(null);
    tvDeletefiveView = null;
    tvDeletesixView.setOnClickListener(null);
    tvDeletesixView = null;
    tvDeletesevenView.setOnClickListener(null);
    tvDeletesevenView = null;
    tvDeleteeightView.setOnClickListener(null);
    tvDeleteeightView = null;
    tvDeletenineView.setOnClickListener(null);
    tvDeletenineView = null;
    imgAhView.setOnClickListener(null);
    imgAhView = null;
    tvDeletetenView.setOnClickListener(null);
    tvDeletetenView = null;
    imgAh2View.setOnClickListener(null);
    imgAh2View = null;
    tvDeleteelevenView.setOnClickListener(null);
    tvDeleteelevenView = null;
    imgAh3View.setOnClickListener(null);
    imgAh3View = null;
    tvDeletetwelveView.setOnClickListener(null);
    tvDeletetwelveView = null;

    // Cleared last so a second unbind hits the guard above and throws a clear error, instead of
    // failing on the already-null View fields.
    this.target = null;
  }
}
