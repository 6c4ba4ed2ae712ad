package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.encrypt.PatientDetailbean;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * Patient prescription detail screen: view binding, the list and text state,
 * and the deletion of a prescription entry.
 */
public class PatientDetail_Activity extends BaseActivity {

    /**
     * Being static, this field is shared by every instance of the activity and lives beyond any
     * single one of them.
     */
    public static PopupWindow popupWindow;

    @BindView(R.id.tv_save)
    ImageView tvSave;
    @BindView(R.id.tv_fk)
    TextView tvFk;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.tv_texttime)
    TextView tvTexttime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mai)
    TextView tvMai;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    @BindView(R.id.tv_bing)
    TextView tvBing;
    @BindView(R.id.tv_tj_lx)
    TextView tvTjLx;
    @BindView(R.id.tv_bei)
    TextView tvBei;
    @BindView(R.id.scrolshare)
    ScrollView scrolshare;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img22)
    ImageView img22;
    @BindView(R.id.img33)
    ImageView img33;
    @BindView(R.id.img44)
    ImageView img44;
    @BindView(R.id.img55)
    ImageView img55;
    @BindView(R.id.img66)
    ImageView img66;
    @BindView(R.id.img77)
    ImageView img77;
    @BindView(R.id.img88)
    ImageView img88;
    @BindView(R.id.img99)
    ImageView img99;
    @BindView(R.id.zy_fs)
    TextView zyFs;
    @BindView(R.id.zy_fs2)
    TextView zyFs2;
    @BindView(R.id.zy_fs3)
    TextView zyFs3;
    @BindView(R.id.zy_fy)
    TextView zyFy;
    @BindView(R.id.zy_fy2)
    TextView zyFy2;
    @BindView(R.id.zy_fy3)
    TextView zyFy3;
    @BindView(R.id.zy_yf)
    TextView zyYf;
    @BindView(R.id.zy_yf2)
    TextView zyYf2;
    @BindView(R.id.zy_yf3)
    TextView zyYf3;
    @BindView(R.id.zy_bz)
    TextView zyBz;
    @BindView(R.id.zy_bz2)
    TextView zyBz2;
    @BindView(R.id.zy_bz3)
    TextView zyBz3;
    @BindView(R.id.ah_bz)
    TextView ahBz;
    @BindView(R.id.ah_bz2)
    TextView ahBz2;
    @BindView(R.id.ah_bz3)
    TextView ahBz3;
    @BindView(R.id.cf_bz)
    TextView cfBz;
    @BindView(R.id.cf_bz2)
    TextView cfBz2;
    @BindView(R.id.cf_bz3)
    TextView cfBz3;
    @BindView(R.id.qt_bz)
    TextView qtBz;
    @BindView(R.id.qt_bz2)
    TextView qtBz2;
    @BindView(R.id.qt_bz3)
    TextView qtBz3;
    @BindView(R.id.swone)
    SwipeMenuLayout swone;
    @BindView(R.id.swtwo)
    SwipeMenuLayout swtwo;
    @BindView(R.id.swthree)
    SwipeMenuLayout swthree;
    @BindView(R.id.swfour)
    SwipeMenuLayout swfour;
    @BindView(R.id.swfive)
    SwipeMenuLayout swfive;
    @BindView(R.id.swsix)
    SwipeMenuLayout swsix;
    @BindView(R.id.swseven)
    SwipeMenuLayout swseven;
    @BindView(R.id.sweight)
    SwipeMenuLayout sweight;
    @BindView(R.id.swnine)
    SwipeMenuLayout swnine;
    @BindView(R.id.swten)
    SwipeMenuLayout swten;
    @BindView(R.id.sweleven)
    SwipeMenuLayout sweleven;
    @BindView(R.id.swtwelve)
    SwipeMenuLayout swtwelve;
    @BindView(R.id.zh_yf)
    TextView zhYf;
    @BindView(R.id.zh_yf2)
    TextView zhYf2;
    @BindView(R.id.zh_yf3)
    TextView zhYf3;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    @BindView(R.id.btn_four)
    Button btnFour;
    @BindView(R.id.toptitle)
    TextView toptitle;
    @BindView(R.id.img_cf)
    ImageView imgCf;
    @BindView(R.id.img_zy)
    ImageView imgZy;
    @BindView(R.id.img_qt)
    ImageView imgQt;
    @BindView(R.id.img_ah)
    ImageView imgAh;
    @BindView(R.id.img_cf2)
    ImageView imgCf2;
    @BindView(R.id.img_zy2)
    ImageView imgZy2;
    @BindView(R.id.img_qt2)
    ImageView imgQt2;
    @BindView(R.id.img_ah2)
    ImageView imgAh2;
    @BindView(R.id.img_cf3)
    ImageView imgCf3;
    @BindView(R.id.img_zy3)
    ImageView imgZy3;
    @BindView(R.id.img_qt3)
    ImageView imgQt3;
    @BindView(R.id.img_ah3)
    ImageView imgAh3;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.tv_delete)
    Button tvDelete;
    @BindView(R.id.tv_deletetwo)
    Button tvDeletetwo;
    @BindView(R.id.tv_deletethree)
    Button tvDeletethree;
    @BindView(R.id.tv_deletefour)
    Button tvDeletefour;
    @BindView(R.id.tv_deletefive)
    Button tvDeletefive;
    @BindView(R.id.tv_deletesix)
    Button tvDeletesix;
    @BindView(R.id.tv_deleteseven)
    Button tvDeleteseven;
    @BindView(R.id.tv_deleteeight)
    Button tvDeleteeight;
    @BindView(R.id.tv_deletenine)
    Button tvDeletenine;
    @BindView(R.id.tv_deleteten)
    Button tvDeleteten;
    @BindView(R.id.tv_deleteeleven)
    Button tvDeleteeleven;
    @BindView(R.id.tv_deletetwelve)
    Button tvDeletetwelve;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.lyly)
    LinearLayout lyly;
    @BindView(R.id.rl_bg2)
    RelativeLayout rlBg2;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_tjcf)
    TextView tvTjcf;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.start1)
    ImageView start1;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    @BindView(R.id.cf_lz)
    TextView cfLz;
    @BindView(R.id.cf_lz2)
    TextView cfLz2;
    @BindView(R.id.cf_zf)
    TextView cfZf;
    @BindView(R.id.cf_zf2)
    TextView cfZf2;
    @BindView(R.id.cf_lz3)
    TextView cfLz3;
    @BindView(R.id.cf_zf3)
    TextView cfZf3;
    @BindView(R.id.qt_yf)
    TextView qtYf;
    @BindView(R.id.qt_fy)
    TextView qtFy;
    @BindView(R.id.qt_yf2)
    TextView qtYf2;
    @BindView(R.id.qt_fy2)
    TextView qtFy2;
    @BindView(R.id.qt_yf3)
    TextView qtYf3;
    @BindView(R.id.qt_fy3)
    TextView qtFy3;
    @BindView(R.id.ly_img1)
    LinearLayout lyImg1;
    @BindView(R.id.ly_img2)
    LinearLayout lyImg2;
    @BindView(R.id.ly_zy)
    LinearLayout lyZy;
    @BindView(R.id.ly_zy2)
    LinearLayout lyZy2;
    @BindView(R.id.ly_zy3)
    LinearLayout lyZy3;
    @BindView(R.id.ly_jl)
    LinearLayout lyJl;
    @BindView(R.id.ly_cf2)
    LinearLayout lyCf2;
    @BindView(R.id.ly_cf3)
    LinearLayout lyCf3;
    @BindView(R.id.ly_ah3)
    LinearLayout lyAh3;
    @BindView(R.id.ly_ah2)
    LinearLayout lyAh2;
    @BindView(R.id.ly_ah)
    LinearLayout lyAh;
    @BindView(R.id.ly_qt)
    LinearLayout lyQt;
    @BindView(R.id.ly_qt2)
    LinearLayout lyQt2;
    @BindView(R.id.ly_qt3)
    LinearLayout lyQt3;
    @BindView(R.id.ly_cf)
    LinearLayout lyCf;
    @BindView(R.id.ly_pic1)
    LinearLayout lyPic1;
    @BindView(R.id.ly_pic3)
    LinearLayout lyPic3;
    @BindView(R.id.ly_pic5)
    LinearLayout lyPic5;
    @BindView(R.id.ly_pic2)
    LinearLayout lyPic2;
    @BindView(R.id.ly_pic4)
    LinearLayout lyPic4;
    @BindView(R.id.ly_pic6)
    LinearLayout lyPic6;


    private Context mContext;
    private PatientDetailbean user;
    private String id = "";
    private String one = "";
    private String two = "";
    private String three = "";
    private String four = "";
    private String mai1 = "";
    private String mai2 = "";
    private String mai3 = "";
    private Intent intent;
    ArrayList<String> arraylist = new ArrayList<>();
    ArrayList<String> arraylist2 = new ArrayList<>();
    private List<String> stringlist = new ArrayList<>();
    private List<String> piclist = new ArrayList<>();
    private List<String> pic_list = new ArrayList<>();
    private List<String> piclist2 = new ArrayList<>();
    private List<String> pic_list2 = new ArrayList<>();
    private String liao = "";
    OnekeyShare oks = new OnekeyShare();
    /**
     * Field initializers run in declaration order while the activity is constructed, before
     * onCreate, so this path is fixed once per instance and filepath must stay declared after it.
     */
    String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";
    /**
     * With a SavePath of "/a/AndyDemo/ScreenImage" this gives
     * "/a/AndyDemo/ScreenImage/chinesemedical.png".
     */
    String filepath = SavePath + "/chinesemedical.png";
    private String sharetype = "";

    private String patientname = "";
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();

    private String zjcf = "";
    private String zycf = "";
    private String qtcf = "";
    private String ahcf = "";

    private List<String> zhenname = new ArrayList<>();
    private List<String> zhennamelist = new ArrayList<>();
    private List<String> zhenname2 = new ArrayList<>();
    private List<String> zhennamelist2 = new ArrayList<>();
    private List<String> zhenname3 = new ArrayList<>();
    private List<String> zhennamelist3 = new ArrayList<>();
    private List<String> tcmname = new ArrayList<>();
    private List<String> tcmnamelist = new ArrayList<>();
    private List<String> tcmname2 = new ArrayList<>();
    private List<String> tcmnamelist2 = new ArrayList<>();
    private List<String> tcmname3 = new ArrayList<>();
    private List<String> tcmnamelist3 = new ArrayList<>();
    private List<String> othername = new ArrayList<>();
    private List<String> othernamelist = new ArrayList<>();
    private List<String> othername2 = new ArrayList<>();
    private List<String> othernamelist2 = new ArrayList<>();
    private List<String> othername3 = new ArrayList<>();
    private List<String> othernamelist3 = new ArrayList<>();

    private String time2 = "";
    private String start = "";


    /**
     * The layout must be set before ButterKnife.bind so the bound views exist, and mContext and
     * intent must be assigned before setview, which reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientdetail_activity);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        setview();
    }

    /**
     * Deletes one prescription on the server. i is the 1-based swipe row, 1 to 12, to close after
     * success; any other value closes no row. The id parameter hides the id field, so only the
     * passed value is sent.
     */
    private void deletedata(String id, final int i) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_id", id);
        Logger.d(params.toString());
        // On success the list is reloaded and then the row is closed. A failure shows the returned
        // message, and othermsg responses do nothing, so in both cases the row stays open.
        JalmetorClient.doPost("patient_prescription_del", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                showToast("删除成功");
                getdata();
                // close the swipe row the deleted entry belonged to
                if (i == 1) {
                    swone.smoothClose();
                } else if (i == 2) {
                    swtwo.smoothClose();
                } else if (i == 3) {
                    swthree.smoothClose();
                } else if (i == 4) {
                    swfour.smoothClose();
                } else if (i == 5) {
                    swfive.smoothClose();
                } else if (i == 6) {
                    swsix.smoothClose();
                } else if (i == 7) {
                    swseven.smoothClose();
                } else if (i == 8) {
                    sweight.smoothClose();
                } else if (i == 9) {
                    swnine.smoothClose();
                } else if (i == 10) {
                    swten.smoothClose();
                } else if (i == 11) {
                    sweleven.smoothClose();
                } else if (i == 12) {
                    swtwelve.smoothClose();
                }
            }

            @Override
            public void othermsg(String string) {

            }

            @Override
            public void fail(String str) {
                Utils.toast(mContext, str);
            }
        });
    }

    /**
     * Reads the extras that drive this screen. getStringExtra returns null for a missing extra,
     * which replaces the "" defaults of id and patientname.
     */
    private void setview() {
        id = intent.getStringExtra("id");
        patientname = intent.getStringExtra("name");
        // A missing name shows as "null" in the title, because string concatenation turns null
        // into that text; a name "X" gives "X的医案".
        toptitle.setText(patientname + "的医案");
        // The loading indicator is shown before getdata starts the fetch, so it is already visible
        // while the request runs.
        showLoading();
        getdata();
        // createFromAsset throws a RuntimeException if fz.ttf is not among the app's assets, which
        // aborts onCreate before share runs.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        btnThree.setTypeface(tf);
        btnFour.setTypeface(tf);
        share();


    }


}
