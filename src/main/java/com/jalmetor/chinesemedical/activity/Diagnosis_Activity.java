/*
 * Lets the user enter or edit one diagnosis entry. The entry holds a time, three picker-filled
 * fields (tvOne, tvTwo, tvThree), a remark, a complaint text, a set of names shown as removable
 * chips, and up to nine pictures. Names come from typed text, added on Enter or when the field
 * loses focus, or from a row of the server search that runs on each change of etJl; list and
 * chipViews must always change together. Pictures live in piclist, which drives both the grid
 * drawn by showpicture and the picker's remaining count. The intent's "type" extra picks the path:
 * any non-empty type prefills the fields, type "2" saves through savetwo, and the other types
 * validate, upload every picture and post a Diagonsisdate event.
 */
package com.jalmetor.chinesemedical.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.DateTimePickDialogUtilThree;
import com.jalmetor.chinesemedical.Utils.DateUtil;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.NameAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.China;
import com.jalmetor.chinesemedical.bean.Diagonsisdate;
import com.jalmetor.chinesemedical.bean.Diagonsisdatetwo;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.encrypt.Searchnamebean;
import com.jalmetor.chinesemedical.oldapi.API;
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.MyListView;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends BaseActivity, from which showToast, showLoading and stopLoading are inherited and called
 * unqualified throughout. ButterKnife binds the annotated views in onCreate, so no listener or
 * helper here may touch them before ButterKnife.bind has run.
 */
public class Diagnosis_Activity extends BaseActivity {

    /**
     * etJl is the name input, listview shows search rows, mFlowLayout holds the chips, and a click
     * on kongView focuses etJl. lyLy is the section scview scrolls to whenever the name input is
     * used. tvOne to tvThree are written only by payOption's selection listener and by the intent
     * prefill.
     */
    @BindView(R.id.img_back)    ImageView       imgBack;
    @BindView(R.id.tittle)      TextView        tittle;
    @BindView(R.id.tv_save)     TextView        tvSave;
    @BindView(R.id.et_time)     EditText        etTime;
    @BindView(R.id.et_text)     EditText        etText;
    @BindView(R.id.kong_view)   View            kongView;
    @BindView(R.id.et_jl)       EditText        etJl;
    @BindView(R.id.ly_ly)       LinearLayout    lyLy;
    @BindView(R.id.listview)    MyListView      listview;
    @BindView(R.id.tv_one)      TextView        tvOne;
    @BindView(R.id.tv_two)      TextView        tvTwo;
    @BindView(R.id.tv_three)    TextView        tvThree;
    @BindView(R.id.et_zhusu)    EditText        etZhusu;
    @BindView(R.id.viewjl)      View            viewjl;
    @BindView(R.id.mFlowLayout) FlowLayout      mFlowLayout;
    @BindView(R.id.scview)      ScrollView      scview;

    /**
     * rl1 to rl9 are the nine picture slots, three per row (lyone, lytwo, lythree). Each slot
     * holds imgN for its picture, the doubled-number view imgNN and deleteN. showpicture sets all
     * of these from piclist's size, and a click on any slot opens the picker.
     */
    @BindView(R.id.rl1)  RelativeLayout   rl1;
    @BindView(R.id.rl2)  RelativeLayout   rl2;
    @BindView(R.id.rl3)  RelativeLayout   rl3;
    @BindView(R.id.rl4)  RelativeLayout   rl4;
    @BindView(R.id.rl5)  RelativeLayout   rl5;
    @BindView(R.id.rl6)  RelativeLayout   rl6;
    @BindView(R.id.rl7)  RelativeLayout   rl7;
    @BindView(R.id.rl8)  RelativeLayout   rl8;
    @BindView(R.id.rl9)  RelativeLayout   rl9;

    @BindView(R.id.img1)  ImageView   img1;
    @BindView(R.id.img2) ImageView   img2;
    @BindView(R.id.img3) ImageView   img3;
    @BindView(R.id.img4)  ImageView   img4;
    @BindView(R.id.img5)  ImageView   img5;
    @BindView(R.id.img6)  ImageView   img6;
    @BindView(R.id.img7)  ImageView   img7;
    @BindView(R.id.img8)  ImageView   img8;
    @BindView(R.id.img9)  ImageView   img9;

    /**
     * showpicture turns imgNN on for slots up to piclist.size() + 1, but imgN only for slots up to
     * piclist.size(). The first free slot therefore shows imgNN alone. img11 is never changed by
     * this class.
     */
    @BindView(R.id.img11)  ImageView   img11;
    @BindView(R.id.img22) ImageView   img22;
    @BindView(R.id.img33) ImageView   img33;
    @BindView(R.id.img44)  ImageView   img44;
    @BindView(R.id.img55)  ImageView   img55;
    @BindView(R.id.img66)  ImageView   img66;
    @BindView(R.id.img77)  ImageView   img77;
    @BindView(R.id.img88)  ImageView   img88;
    @BindView(R.id.img99)  ImageView   img99;

    /**
     * showpicture shows deleteN for each slot that holds a picture, and a click on deleteN removes
     * piclist index N-1.
     */
    @BindView(R.id.delete1) ImageView   delete1;
    @BindView(R.id.delete2) ImageView   delete2;
    @BindView(R.id.delete3) ImageView   delete3;
    @BindView(R.id.delete4) ImageView   delete4;
    @BindView(R.id.delete5) ImageView   delete5;
    @BindView(R.id.delete6) ImageView   delete6;
    @BindView(R.id.delete7) ImageView   delete7;
    @BindView(R.id.delete8) ImageView   delete8;
    @BindView(R.id.delete9) ImageView   delete9;

    /**
     * lytwo is shown once slot 4 is filled or is the first free slot, and lythree once slot 7 is;
     * otherwise they are GONE so empty rows take no space.
     */
    @BindView(R.id.lyone) LinearLayout lyone;
    @BindView(R.id.lytwo) LinearLayout lytwo;
    @BindView(R.id.lythree) LinearLayout lythree;



    /**
     * The activity itself. It is set in onCreate before setview, because showdiglo builds its
     * pickers with it and the listeners pass it to Utils.
     */
    private Context mContext;
    /**
     * Replaced by a fresh NameAdapter on every accepted search reply.
     */
    private NameAdapter adapter;

    /**
     * The three-column picker behind tvOne, tvTwo and tvThree. showdiglo builds it from
     * options1Items, options2Items and options3Items, so it exists only after setview.
     */
    OptionsPickerView payOption;
    /**
     * Rebuilt on each showDatePicker call, together with dateTimePicKDialog.
     */
    SimpleDateFormat simpleDateFormat;
    DateTimePickDialogUtilThree dateTimePicKDialog;
    /**
     * Image picker settings built in onCreate. showpicture rewrites its maxNum whenever pictures
     * are added or removed, so the picker never offers more than the free slot count.
     */
    private ImgSelConfig config;

    /**
     * The Y of lyLy, stored just before scrolling scview so that the name section reaches the top.
     */
    private int nameSectionY;
    /**
     * Holds 9 minus piclist.size() and is recomputed by showpicture; four pictures leave 5. Its
     * value when onCreate builds config becomes the first maxNum.
     */
    private int imagenum = 9;
    /**
     * Carries the upload reply's data string through the replace, decrypt and wrap steps. Both
     * upload callbacks overwrite it and read it only within the same callback.
     */
    private String temp = "";
    private String picurl = "";
    private String id = "";
    ArrayList<String> paylist = new ArrayList<>();

    ArrayList<String> paylistone = new ArrayList<>();
    ArrayList<String> paylisttwo = new ArrayList<>();
    ArrayList<String> paylistthree = new ArrayList<>();
    ArrayList<String> paylistfour = new ArrayList<>();

    /**
     * Picture sources in slot order. Entries are local paths appended by onActivityResult or
     * entries passed in the intent, and in the type "2" save those starting with "http" count as
     * already uploaded. The size, from 0 to 9, picks the showpicture branch.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Multipart parts for postUploadPic, keyed by a part name that also carries a file name. Both
     * save paths clear it before filling, so parts from an earlier attempt are not sent again.
     */
    Map<String, RequestBody> map = new HashMap<>();
    /**
     * Passed to ImgSelConfig so the picker shows each thumbnail by loading its path with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    OptionsPickerView<String> payOptionone;
    OptionsPickerView<String> payOptiontwo;
    OptionsPickerView<String> payOptionthree;
    OptionsPickerView<String> payOptionfour;

    /**
     * Names shown as chips, each at the same index as its chip in chipViews.
     */
    List<String> list = new ArrayList<>();
    List<LinearLayout> chipViews = new ArrayList<>();
    /**
     * Rows of the latest accepted name search. A row tap reads them by position, and the watcher
     * clears them whenever etJl becomes empty.
     */
    private List<Searchnamebean.ListBean> namelist = new ArrayList<>();
    /**
     * The parsed search reply; its list becomes namelist.
     */
    Searchnamebean user;

    /**
     * Copied from the intent's "type" extra and left "" when the extra is absent, so equals and
     * length never see null.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnosis_activity);
        // Binds every annotated field; setview and all later steps read them.
        ButterKnife.bind(this);
        mContext = this;
        list.clear();
        // setview runs before config is built, so the showpicture call inside it skips the config
        // update and only sets imagenum and the grid.
        setview();
        // maxNum(imagenum) takes the count left by setview's showpicture. An intent passing three
        // pictures gives imagenum 6, so the first picker allows six more. The picker returns its
        // choice to onActivityResult with the request code used by the slot clicks.
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#000000"))
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 130, 130)
                .needCrop(true)
                .needCamera(true)
                .maxNum(imagenum)
                .build();
    }


    private void setview() {
        // initData must run first, because showdiglo hands the lists initData fills to payOption
        // as its second and third columns.
        initData();
        showdiglo();
        // Tapping the name section scrolls scview so the section sits at the top.
        lyLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scview.scrollTo(0, (int) lyLy.getY());
            }
        });


        /**
         * 病证名获取焦点和失去焦点的监听
         */
        etJl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // nameSectionY holds lyLy's Y, so the name section scrolls to the top while typing.
                    nameSectionY = (int) lyLy.getY();
                    scview.scrollTo(0, nameSectionY);
                    Logger.d("etJl获得");
                    Utils.showInput(mContext, etJl);
                } else {
                    // On focus loss the keyboard is hidden, and any typed text becomes a chip. The
                    // check is on length, not trimmed length, unlike the Enter path.
                    Utils.hideInput(mContext);
                    Logger.d("etJl失去");
                    if (etJl.getText().toString().length() > 0) {
                        // Chip layout: a white horizontal row holding the zddelete image and the
                        // name text. The same construction is repeated for every way a name is
                        // added, and a tap anywhere on the row removes it through initFlowLayout's
                        // listener.
                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        mLinearLayout.setPadding(15, 3, 15, 3);
                        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLinearLayout.setBackgroundResource(R.color.white);
                        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageResource(R.drawable.zddelete);

                        LinearLayout.LayoutParams mimageview
                                = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        mimageview.setMargins(0, 0, 5, 0);

                        TextView mTextView = new TextView(mContext);
                        // The name goes into list and its chip into chipViews in the same step,
                        // keeping the two in step by index.
                        list.add(etJl.getText().toString());
                        String text = etJl.getText().toString();
                        mTextView.setText(text);
                        mTextView.setTextColor(getResources().getColor(R.color.text4C));
                        LinearLayout.LayoutParams mLayoutParams
                                = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.setMargins(10, 10, 10, 10);

                        mLinearLayout.addView(imageView, mimageview);
                        mLinearLayout.addView(mTextView, mLayoutParams);

                        chipViews.add(mLinearLayout);

                        // initFlowLayout re-adds every chip with fresh tags. Clearing etJl then
                        // fires the watcher, which empties namelist and hides the search list, and
                        // leaves no text for a later focus loss to add twice.
                        initFlowLayout();
                        etJl.setText("");
                        etJl.setVisibility(View.VISIBLE);
                    }

                }
            }
        });


        /**
         * 主诉获取焦点和失去焦点的监听
         */
        etZhusu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the complaint field gains focus, the name input is hidden if chips exist,
                // so only the chips show. With no chips it stays visible as the only way to add a
                // name. The search list is hidden in both cases.
                if (hasFocus) {
                    if (list.size() > 0) {
                        etJl.setVisibility(View.GONE);
                    } else {
                        etJl.setVisibility(View.VISIBLE);
                    }
                    kongView.setVisibility(View.GONE);
                    mFlowLayout.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    Logger.d("etZhusu获得");

                } else {
                    Logger.d("etZhusu失去");
                }
            }
        });

        // A tap on the empty part of the chip area brings back the name input and focuses it to
        // add another name. A tap on a chip goes to that chip's own listener and removes it
        // instead.
        mFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etJl.setVisibility(View.VISIBLE);
                etJl.setFocusable(true);//使某个控件获焦
                etJl.setFocusableInTouchMode(true);//获取Toch事件
                etJl.requestFocus();//请求获取焦点
                Utils.showInput(mContext, etJl);
            }
        });
        // list was emptied in onCreate and nothing has been added yet, so the chip area starts
        // hidden. The intent handling below shows it again when names are passed in.
        if (list.size() == 0) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            mFlowLayout.setVisibility(View.VISIBLE);
        }


        etJl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ACTION_DOWN of Enter is handled, so one press adds one chip rather than
                // one for the down and one for the up event.
                if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Text that is empty after trimming only shows a toast. Otherwise the
                    // untrimmed text is stored as the name.
                    if (etJl.getText().toString().trim().length() == 0) {
                        showToast("不能为空");
                    } else {

                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        mLinearLayout.setPadding(15, 3, 15, 3);
                        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLinearLayout.setBackgroundResource(R.color.white);
                        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageResource(R.drawable.zddelete);

                        LinearLayout.LayoutParams mimageview
                                = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        mimageview.setMargins(0, 0, 5, 0);

                        TextView mTextView = new TextView(mContext);
                        list.add(etJl.getText().toString());
                        String text = etJl.getText().toString();
                        mTextView.setText(text);
                        mTextView.setTextColor(getResources().getColor(R.color.text4C));
                        LinearLayout.LayoutParams mLayoutParams
                                = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.setMargins(10, 10, 10, 10);

                        mLinearLayout.addView(imageView, mimageview);
                        mLinearLayout.addView(mTextView, mLayoutParams);

                        chipViews.add(mLinearLayout);

                        initFlowLayout();
                        etJl.setText("");
                        etJl.setVisibility(View.VISIBLE);
                        // After adding a chip, focus stays in etJl and etZhusu is made
                        // unfocusable, so the next name can be typed at once. The etZhusu click
                        // handler makes it focusable again.
                        etJl.setFocusable(true);//使某个控件获焦
                        etJl.setFocusableInTouchMode(true);//获取Toch事件
                        etJl.requestFocus();//请求获取焦点

                        etZhusu.setFocusable(false);
                        etZhusu.setFocusableInTouchMode(false);
                        kongView.setVisibility(View.GONE);
                        mFlowLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        Utils.showInput(mContext, etJl);


                    }
                }
                // Returning false leaves the key event unconsumed, so the field's own handling of
                // Enter still runs after the chip is added.
                return false;
            }
        });

        // A tap on the complaint field hides and disables the name input and restores etZhusu's
        // focusability, which the Enter and search-row paths switch off.
        etZhusu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etJl.setVisibility(View.GONE);
                etJl.setFocusable(false);
                etJl.setFocusableInTouchMode(false);
                etJl.requestFocus();

                etZhusu.setFocusable(true);
                etZhusu.setFocusableInTouchMode(true);
                etZhusu.requestFocus();

            }
        });

        // From here on every edit of etJl, including the setText("") calls after a chip is added,
        // goes through watcher.
        etJl.addTextChangedListener(watcher);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A tap on a search row adds namelist's entry at that position as a chip, then
                // returns to the same focus state as the Enter path.
                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setPadding(15, 3, 15, 3);
                mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout.setBackgroundResource(R.color.white);
                mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.zddelete);

                LinearLayout.LayoutParams mimageview
                        = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mimageview.setMargins(0, 0, 5, 0);

                TextView mTextView = new TextView(mContext);
                // The name is read before etJl.setText("") further down, because clearing the
                // field makes the watcher empty namelist.
                list.add(namelist.get(i).getPatient_treatment_disease_name());
                String text = namelist.get(i).getPatient_treatment_disease_name();
                mTextView.setText(text);
                mTextView.setTextColor(getResources().getColor(R.color.text4C));
                LinearLayout.LayoutParams mLayoutParams
                        = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(10, 10, 10, 10);

                mLinearLayout.addView(imageView, mimageview);
                mLinearLayout.addView(mTextView, mLayoutParams);

                chipViews.add(mLinearLayout);

                initFlowLayout();
                etJl.setText("");
                etJl.setVisibility(View.VISIBLE);
                etJl.setFocusable(true);//使某个控件获焦
                etJl.setFocusableInTouchMode(true);//获取Toch事件
                etJl.requestFocus();//请求获取焦点

                etZhusu.setFocusable(false);
                etZhusu.setFocusableInTouchMode(false);
                kongView.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);

            }
        });


        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }

        if (type.equals("111")) {
        }
        // Prefill path for any non-empty type: fields come from the intent's extras, and the chips
        // and picture grid are rebuilt from the passed lists.
        if (type.length() > 0) {
            if (getIntent().getStringExtra("time") != null) {
                etTime.setText(getIntent().getStringExtra("time"));
            } else {
                // Without a "time" extra the current time is used. It is stored through
                // Utils.saveAdd in the "yyyy-MM-dd HH:mm" form and shown in a second pattern. That
                // pattern's only '-' sits between date and time, so replace puts
                // DateUtil.getWeekNumber's text exactly there.
                Date nowTime2 = new Date(System.currentTimeMillis());
                String stringtime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(nowTime2);
                Utils.saveAdd(mContext, stringtime2);
                String stringtime4 = DateUtil.getWeekNumber(nowTime2);
                String stringtime3 = new SimpleDateFormat("yyyy年MM月dd日 - HH:mm").format(nowTime2);
                etTime.setText(stringtime3.replace("-", stringtime4));
            }

            // Each field takes its extra directly. A missing extra gives null, which
            // TextView.setText shows as empty text.
            tvOne.setText(getIntent().getStringExtra("mai1"));
            tvTwo.setText(getIntent().getStringExtra("mai2"));
            tvThree.setText(getIntent().getStringExtra("mai3"));
            etText.setText(getIntent().getStringExtra("bei"));
            etZhusu.setText(getIntent().getStringExtra("zhusu"));
            list.clear();
            // piclist is replaced only when the extra exists; otherwise it keeps its empty initial
            // list.
            if (getIntent().getSerializableExtra("piclist") != null) {
                piclist = (List<String>) getIntent().getSerializableExtra("piclist");
            }
            list = (List<String>) getIntent().getSerializableExtra("list");
            Logger.d(list.size());
            // Runs before onCreate builds config, so only imagenum and the grid change here;
            // config reads imagenum afterwards.
            showpicture();
            // One chip per passed name. list already holds the names, so the loop only fills
            // chipViews, which keeps both at the same length.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {


                    LinearLayout mLinearLayout = new LinearLayout(mContext);
                    mLinearLayout.setPadding(15, 3, 15, 3);
                    mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mLinearLayout.setBackgroundResource(R.color.white);
                    mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.zddelete);

                    LinearLayout.LayoutParams mimageview
                            = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    mimageview.setMargins(0, 0, 5, 0);

                    TextView mTextView = new TextView(mContext);
                    String text = list.get(i);
                    mTextView.setText(text);
                    mTextView.setTextColor(getResources().getColor(R.color.text4C));
                    LinearLayout.LayoutParams mLayoutParams
                            = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.setMargins(10, 10, 10, 10);

                    mLinearLayout.addView(imageView, mimageview);
                    mLinearLayout.addView(mTextView, mLayoutParams);

                    chipViews.add(mLinearLayout);
                }


                Logger.d("" + chipViews.size());
                // With chips restored, the name input is hidden and the chip area shown. A tap on
                // the chip area, kongView or the input's own slot brings the input back.
                initFlowLayout();
                etJl.setVisibility(View.GONE);
                kongView.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);


            }

        } else {
            // Without a type, only the names are restored. Time and the other fields stay empty,
            // and piclist keeps its empty list, so saving will still ask for a time.
            list = (List<String>) getIntent().getSerializableExtra("list");
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {


                    LinearLayout mLinearLayout = new LinearLayout(mContext);
                    mLinearLayout.setPadding(15, 3, 15, 3);
                    mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mLinearLayout.setBackgroundResource(R.color.white);
                    mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.zddelete);

                    LinearLayout.LayoutParams mimageview
                            = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    mimageview.setMargins(0, 0, 5, 0);

                    TextView mTextView = new TextView(mContext);
                    String text = list.get(i);
                    mTextView.setText(text);
                    mTextView.setTextColor(getResources().getColor(R.color.text4C));
                    LinearLayout.LayoutParams mLayoutParams
                            = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.setMargins(10, 10, 10, 10);

                    mLinearLayout.addView(imageView, mimageview);
                    mLinearLayout.addView(mTextView, mLayoutParams);

                    chipViews.add(mLinearLayout);
                }


                Logger.d("" + chipViews.size());
                initFlowLayout();
                etJl.setVisibility(View.GONE);
                kongView.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);


            }
        }


    }

    /**
     * list and chipViews run in parallel: entry i of list is the text of chip i in chipViews. Rebuilding
     * the whole layout re-tags every chip with its current index, so after a removal the chips
     * behind it point at their new positions.
     */
    private void initFlowLayout() {
        // removeAllViews detaches every chip first, because a view that still has a parent cannot
        // be added to a layout again.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < chipViews.size(); i++) {
            LinearLayout ll = chipViews.get(i);

            ll.setTag(i);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, chips A, B and C carry tags 0, 1 and 2. Tapping B removes index
                    // 1 from chipViews, the rebuild tags C as 1, and list.remove(1) leaves A and
                    // C, so the two lists still match. The rebuild reads only chipViews, so
                    // removing from list after it gives the same result.
                    int index = (int) v.getTag();
                    chipViews.remove(index);
                    initFlowLayout();
                    list.remove(index);
                    Logger.d(list.size() + "");
                    // With the last chip gone, the chip area is hidden and the name input shown,
                    // so a name can still be added.
                    if (list.size() == 0) {
                        kongView.setVisibility(View.GONE);
                        etJl.setVisibility(View.VISIBLE);
                        mFlowLayout.setVisibility(View.GONE);
                    }

                }
            });
            Logger.d(JSON.toJSON(list));

            mFlowLayout.addView(ll);
        }
    }


    /**
     * Opens DateTimePickDialogUtilThree starting at the current time in the "yyyy年MM月dd日 HH:mm"
     * form and lets it write its result into etTime. A new dialog is built on each tap.
     */
    public void showDatePicker() {
        //弹出日期时间选择器
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(System.currentTimeMillis());
        dateTimePicKDialog = new DateTimePickDialogUtilThree(this, simpleDateFormat.format(date));
        AlertDialog dialog = dateTimePicKDialog.dateTimePicKDialog(etTime);
        dialog.show();
    }

    @OnClick({R.id.img_back, R.id.tv_save, R.id.et_time, R.id.et_jl, R.id.kong_view,
            R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.rl1,R.id.rl2,R.id.rl3,R.id.rl4,R.id.rl5,R.id.rl6,R.id.rl7
            ,R.id.rl8,R.id.rl9,R.id.delete1,R.id.delete2,R.id.delete3,R.id.delete4,R.id.delete5,R.id.delete6,R.id.delete7,
            R.id.delete8,R.id.delete9})
    public void onClick(View view) {
        // ButterKnife sends a click on any id listed in the annotation to this one method, which
        // dispatches on the view id.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Type "2" (a saved record's diagnosis) stores the edit through savetwo, without the
                // checks below. Pictures already on the server keep their address; the ones picked
                // here are uploaded first and their addresses follow. Every other type must first
                // pass the time, tvThree and name checks.
                if (type.equals("2")) {
                    // final because the upload callback appends to it. Server addresses are added
                    // first, and the addresses of new uploads follow.
                    final List<String> urls = new ArrayList<>();
                    map.clear();
                    for (int i = 0; i < piclist.size(); i++) {
                        // An entry starting with "http" is sent back unchanged. Any other entry is
                        // taken as a local file path and becomes a multipart part.
                        if (piclist.get(i).startsWith("http")) {
                            urls.add(piclist.get(i));
                        } else {
                            // The key closes the part name and adds a file name, so the part
                            // header names the file. For piclist [http A, local B, http C] only i
                            // = 1 is uploaded, so urls starts as [A, C] and then gets B's new
                            // address last.
                            map.put("file[]\"; filename=\"image " + i + ".png\"",
                                    RequestBody.create(MediaType.parse("multipart/form-data"), new File(piclist.get(i))));
                        }
                    }
                    // No local files means nothing to upload, so savetwo runs at once without the
                    // loading state.
                    if (map.isEmpty()) {
                        savetwo(urls);
                    } else {
                        showLoading();
                        API.SERVICE.postUploadPic(map).enqueue(new retrofit2.Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                stopLoading();
                                // The server marks success with result "1". Any other result shows
                                // the reply's msg, and a null body only ends the loading state.
                                if (response.body() != null && response.body().getResult().equals("1")) {
                                    try {
                                        // Each "[/]" in the data is turned back into "+" before
                                        // AesUtil.desEncrypt. The decrypted text is then wrapped
                                        // as the data of a result-"1" object so it parses as an
                                        // UploadPicBean. A failure in either step shows the
                                        // upload-failed toast and saves nothing.
                                        temp = AesUtil.desEncrypt(("" + response.body().getData()).replace("[/]", "+"));
                                        UploadPicBean picbean = JSON.parseObject("{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}", UploadPicBean.class);
                                        for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                            urls.add(picbean.getData().getList().get(i).getUrl());
                                        }
                                        savetwo(urls);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showToast("图片上传失败");
                                    }
                                } else if (response.body() != null) {
                                    showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                stopLoading();
                                showToast(t.getMessage());
                            }
                        });
                    }

                }else {
                    // Checks run in the order time, tvThree, then names, and only the first one
                    // that fails shows a toast.
                    if (etTime.getText().toString().length() == 0) {
                        showToast("请选择时间");
                    } else if (tvThree.getText().toString().length() == 0) {
                        showToast("脉象不能为空");
                    } else if (list.size() == 0) {
                        showToast("病证名不能为空");
                    } else {
                        Logger.d(piclist.size() + "");
                        // With no pictures there is nothing to upload, so the event is posted at
                        // once. Its three picture fields all point at the same empty piclist.
                        if (piclist.size() == 0) {
                            piclist.clear();
                            Diagonsisdate diagon = new Diagonsisdate();
                            // EventBus delivers this object to its subscribers. list is assigned,
                            // not copied, so they receive the same list object this screen edited.
                            diagon.event = MessageEvent.DIAGNOSIS;
                            diagon.time = etTime.getText().toString();
                            diagon.mai1 = tvOne.getText().toString();
                            diagon.mai2 = tvTwo.getText().toString();
                            diagon.mai3 = tvThree.getText().toString();
                            diagon.maibei = etText.getText().toString();
                            diagon.list = list;
                            diagon.zhusu = etZhusu.getText().toString();

                            diagon.fullurl = piclist;
                            diagon.url = piclist;
                            diagon.picurl = piclist;
                            EventBus.getDefault().post(diagon);
                            finish();
                        } else {
                            showLoading();
                            map.clear();

                            // In this path every entry is uploaded as a file, whatever its form.
                            // Three pictures give the file names image 0.png, image 1.png and
                            // image 2.png.
                            for (int i = 0; i < piclist.size(); i++) {
                                File file = new File(piclist.get(i));

                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                // 键名中带上 filename，使每张图片作为独立的文件字段上传
                                map.put("file[]\"; filename=\"image " + i + ".png\"", requestBody);
                            }
                            API.SERVICE.postUploadPic(map).enqueue(new retrofit2.Callback<BaseBean>() {
                                @Override
                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                    stopLoading();
                                    Logger.d(JSON.toJSON(response.body()));
                                    if (response.body() != null) {
                                        if (response.body().getResult().equals("1")) {

                                            JSON.toJSON(response.body().getData());
                                            Logger.d(response.body().getData());
                                            // Reset before use, since temp still holds the text
                                            // from any earlier attempt.
                                            temp = "";
                                            temp += response.body().getData();

                                            try {
                                                temp = temp.replace("[/]", "+");
                                                temp = AesUtil.desEncrypt(temp);
                                                Logger.d(temp);
                                                temp = "{" + "\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                                Logger.d(temp);
                                                UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                                JSONArray array1 = new JSONArray();
                                                List<String> jsonurl = new ArrayList<>();
                                                // Two lists are built from the same reply rows, in
                                                // the server's order: url goes into jsonurl and
                                                // full_url into jsonlist. The event then carries the
                                                // url list, the full_url list and the local paths.
                                                for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                                    jsonurl.add(picbean.getData().getList().get(i).getUrl());
                                                }

                                                List<String> jsonlist = new ArrayList<>();
                                                for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                                    jsonlist.add(picbean.getData().getList().get(i).getFull_url());
                                                }

                                                Diagonsisdate diagon = new Diagonsisdate();
                                                diagon.event = MessageEvent.DIAGNOSIS;
                                                diagon.time = etTime.getText().toString();
                                                diagon.mai1 = tvOne.getText().toString();
                                                diagon.mai2 = tvTwo.getText().toString();
                                                diagon.mai3 = tvThree.getText().toString();
                                                diagon.maibei = etText.getText().toString();
                                                diagon.list = list;
                                                diagon.zhusu = etZhusu.getText().toString();
                                                diagon.fullurl = jsonlist;
                                                diagon.url = jsonurl;
                                                diagon.picurl = piclist;
                                                EventBus.getDefault().post(diagon);
                                                finish();
                                                stopLoading();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                showToast("图片上传失败");
                                            }

                                        } else {
                                            // A result other than "1" shows the server's message
                                            // and keeps the screen open for another save.
                                            stopLoading();
                                            showToast(response.body().getMsg());
                                            Logger.d(response.body().getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseBean> call, Throwable t) {
                                    stopLoading();
                                    Logger.d(t.getMessage());
                                    showToast(t.getMessage());
                                }
                            });
                        }

                    }
                }
                break;

            // Each deleteN removes piclist index N-1, and showpicture then moves the later
            // pictures one slot left and frees one more picker slot. For example, deleting slot 2
            // from [a, b, c] leaves [a, c] and imagenum 7.
            case R.id.delete1:
                piclist.remove(0);
                showpicture();
                break;
            case R.id.delete2:
                piclist.remove(1);
                showpicture();
                break;
            case R.id.delete3:
                piclist.remove(2);
                showpicture();
                break;
            case R.id.delete4:
                piclist.remove(3);
                showpicture();
                break;
            case R.id.delete5:
                piclist.remove(4);
                showpicture();
                break;
            case R.id.delete6:
                piclist.remove(5);
                showpicture();
                break;
            case R.id.delete7:
                piclist.remove(6);
                showpicture();
                break;
            case R.id.delete8:
                piclist.remove(7);
                showpicture();
                break;
            case R.id.delete9:
                piclist.remove(8);
                showpicture();
                break;

            // Every slot, filled or not, opens the same picker with request code 100, which
            // onActivityResult checks. config.maxNum limits how many more pictures may be chosen.
            case R.id.rl1:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl2:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl3:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl4:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl5:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl6:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl7:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl8:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl9:
                ImgSelActivity.startActivity(this, config, 100);
                break;



            // Tapping the name input or kongView scrolls the name section to the top and focuses
            // etJl with the keyboard, so the chip area and search list stay in view while typing.
            case R.id.et_jl:
            case R.id.kong_view:
                nameSectionY = (int) lyLy.getY();
                scview.scrollTo(0, nameSectionY);
                etJl.setVisibility(View.VISIBLE);
                etJl.setFocusable(true);//使某个控件获焦
                etJl.setFocusableInTouchMode(true);//获取ToCh事件
                etJl.requestFocus();//请求获取焦点
                Utils.showInput(mContext, etJl);
                break;
            case R.id.et_time:
                showDatePicker();
                break;
            // All three fields open the same payOption, whose selection fills all three at once.
            // The keyboard is hidden first so it does not cover the picker.
            case R.id.tv_one:
                payOption.show();
                Utils.hideInput(mContext);
                break;
            case R.id.tv_two:
                payOption.show();
                Utils.hideInput(mContext);
                break;
            case R.id.tv_three:
                payOption.show();
                Utils.hideInput(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the edited diagnosis of record "id" (type "2"), its disease names and these picture addresses in one
     * patient_treatment_edit, then posts Diagonsisdatetwo, on which PatientDetail_Activity reloads
     * the record, and closes. An unchanged time goes back as the record's time2; a picked one as
     * DateTimePickDialogUtilThree saved it.
     */
    private void savetwo(List<String> urls) {
        // Sends the session user id and token, the record id from the intent's "id" extra, and the
        // text of every field. list and urls go as JSON array strings; for example, two names A
        // and B go as ["A","B"].
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_treatment_id", getIntent().getStringExtra("id"));
        params.put("user_patient_treatment_time", etTime.getText().toString().equals(getIntent().getStringExtra("time"))
                ? getIntent().getStringExtra("time2") : Utils.getStringToDatetwo(Utils.getAdd(mContext)));
        params.put("user_patient_treatment_mai1", tvOne.getText().toString());
        params.put("user_patient_treatment_mai2", tvTwo.getText().toString());
        params.put("user_patient_treatment_mai3", tvThree.getText().toString());
        params.put("user_patient_treatment_disease_name", JSON.toJSONString(list));
        params.put("user_patient_treatment_remarks", etText.getText().toString());
        params.put("user_patient_treatment_complain", etZhusu.getText().toString());
        params.put("user_patient_treatment_image", JSON.toJSONString(urls));
        JalmetorClient.doPost("patient_treatment_edit", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // On success, an event carrying the edited texts and names but no picture lists is
                // posted, and the screen closes. On fail only a toast shows, so the input stays
                // for another try.
                Diagonsisdatetwo diagon = new Diagonsisdatetwo();
                diagon.event = MessageEvent.DIAGNOISITWO;
                diagon.time = etTime.getText().toString();
                diagon.mai1 = tvOne.getText().toString();
                diagon.mai2 = tvTwo.getText().toString();
                diagon.mai3 = tvThree.getText().toString();
                diagon.maibei = etText.getText().toString();
                diagon.list = list;
                diagon.zhusu = etZhusu.getText().toString();
                EventBus.getDefault().post(diagon);
                finish();
            }

            @Override
            public void fail(String str) {
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                // othermsg shows the message and clears the stored login flag, token, user id and
                // head image. The screen itself stays open.
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Redraws the picture grid from piclist. With n pictures, slots 1 to n show their picture
     * through Glide with a delete view, and slot n+1 shows only its imgNN. Later slots in a
     * visible row are INVISIBLE so the row keeps its spacing, and rows past slot n+1 are GONE.
     */
    private void showpicture() {
        if (piclist != null) {
            // imagenum, and through it config.maxNum, is the free slot count: seven pictures let
            // the picker add two more. config is null only during onCreate's setview.
            imagenum = 9 - piclist.size();
        }
        if (config != null) {
            config.maxNum = imagenum;
        }
        if (piclist!=null){
            if (piclist.size()==0){
                lytwo.setVisibility(View.GONE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.GONE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);

                img1.setVisibility(View.GONE);
                img22.setVisibility(View.GONE);
                img33.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);

                rl2.setVisibility(View.INVISIBLE);
                rl3.setVisibility(View.INVISIBLE);
            }else if (piclist.size()==1){
                lytwo.setVisibility(View.GONE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
            }else if (piclist.size()==2){
                lytwo.setVisibility(View.GONE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
            }else if (piclist.size()==3){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.GONE);
                delete5.setVisibility(View.GONE);
                delete6.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.GONE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.GONE);
                img55.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img66.setVisibility(View.GONE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.INVISIBLE);
                rl6.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
            }else if (piclist.size()==4){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.GONE);
                delete6.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.GONE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.GONE);
                img66.setVisibility(View.GONE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
                Glide.with(mContext).load(piclist.get(3)).into(img4);
            }else if (piclist.size()==5){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.GONE);
                img66.setVisibility(View.VISIBLE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
                Glide.with(mContext).load(piclist.get(3)).into(img4);
                Glide.with(mContext).load(piclist.get(4)).into(img5);
            }else if (piclist.size()==6){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);

                delete7.setVisibility(View.GONE);
                delete8.setVisibility(View.GONE);
                delete9.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.GONE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.GONE);
                img88.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img99.setVisibility(View.GONE);


                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.INVISIBLE);
                rl9.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
                Glide.with(mContext).load(piclist.get(3)).into(img4);
                Glide.with(mContext).load(piclist.get(4)).into(img5);
                Glide.with(mContext).load(piclist.get(5)).into(img6);
            }else if (piclist.size()==7){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);

                delete7.setVisibility(View.VISIBLE);
                delete8.setVisibility(View.GONE);
                delete9.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.GONE);
                img88.setVisibility(View.VISIBLE);
                img9.setVisibility(View.GONE);
                img99.setVisibility(View.GONE);


                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.VISIBLE);
                rl9.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
                Glide.with(mContext).load(piclist.get(3)).into(img4);
                Glide.with(mContext).load(piclist.get(4)).into(img5);
                Glide.with(mContext).load(piclist.get(5)).into(img6);
                Glide.with(mContext).load(piclist.get(6)).into(img7);
            }else if (piclist.size()==8){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);

                delete7.setVisibility(View.VISIBLE);
                delete8.setVisibility(View.VISIBLE);
                delete9.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.VISIBLE);
                img88.setVisibility(View.VISIBLE);
                img9.setVisibility(View.GONE);
                img99.setVisibility(View.VISIBLE);


                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.VISIBLE);
                rl9.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
                Glide.with(mContext).load(piclist.get(3)).into(img4);
                Glide.with(mContext).load(piclist.get(4)).into(img5);
                Glide.with(mContext).load(piclist.get(5)).into(img6);
                Glide.with(mContext).load(piclist.get(6)).into(img7);
                Glide.with(mContext).load(piclist.get(7)).into(img8);
            }else if (piclist.size()==9){
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);

                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);

                delete7.setVisibility(View.VISIBLE);
                delete8.setVisibility(View.VISIBLE);
                delete9.setVisibility(View.VISIBLE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);

                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.VISIBLE);
                img88.setVisibility(View.VISIBLE);
                img9.setVisibility(View.VISIBLE);
                img99.setVisibility(View.VISIBLE);


                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.VISIBLE);
                rl9.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).into(img1);
                Glide.with(mContext).load(piclist.get(1)).into(img2);
                Glide.with(mContext).load(piclist.get(2)).into(img3);
                Glide.with(mContext).load(piclist.get(3)).into(img4);
                Glide.with(mContext).load(piclist.get(4)).into(img5);
                Glide.with(mContext).load(piclist.get(5)).into(img6);
                Glide.with(mContext).load(piclist.get(6)).into(img7);
                Glide.with(mContext).load(piclist.get(7)).into(img8);
                Glide.with(mContext).load(piclist.get(8)).into(img9);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker or a missing Intent leaves piclist unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen paths under "result". They are appended after the
            // existing entries, so new pictures fill the free slots in order.
            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(pathList.size() + "");
            piclist.addAll(pathList);
            showpicture();

        }
    }

    private void showdiglo() {
        // payOption pairs these two entries with options2Items and options3Items by position.
        // Choosing first index 1 reads options2Items.get(1) and options3Items.get(1).
        options1Items.add("汤液脉法");
        options1Items.add("终始脉法");

        payOption = new OptionsPickerView(mContext);
        payOption.setPicker(options1Items, options2Items, options3Items, true);
        payOption.setTitle("");//标题
        payOption.setCyclic(false);//是否循环
        payOption.setSelectOptions(0, 0, 0);//默认选中项
        payOption.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        payOption.setCancelable(true);
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Writes all three fields from the confirmed positions, then dismisses the picker.
                // The second and third columns are looked up with the first column's index.
                tvOne.setText(options1Items.get(options1));
                tvTwo.setText(options2Items.get(options1).get(option2));
                tvThree.setText(options3Items.get(options1).get(option2).get(options3));
                payOption.dismiss();
            }
        });
        payOptionone = new OptionsPickerView(mContext);
        payOptionone.setPicker(paylistone);
        payOptionone.setTitle("");
        payOptionone.setCyclic(false);//是否循环
        payOptionone.setSelectOptions(0);
        payOptionone.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                switch (options1) {
                    case 0:
                        payOptiontwo.show();
                        tvTwo.setText(paylistone.get(0));
                        break;
                    case 1:
                        payOptiontwo.show();
                        tvTwo.setText(paylistone.get(1));
                        break;
                    case 2:
                        payOptiontwo.show();
                        tvTwo.setText(paylistone.get(2));
                        break;
                    case 3:
                        payOptiontwo.show();
                        tvTwo.setText(paylistone.get(3));
                        break;
                    case 4:
                        payOptiontwo.show();
                        tvTwo.setText(paylistone.get(4));
                        break;
                    case 5:
                        payOptiontwo.show();
                        tvTwo.setText(paylistone.get(5));
                        break;
                }
                payOptionone.dismiss();
            }
        });

        payOptiontwo = new OptionsPickerView(mContext);
        payOptiontwo.setPicker(paylisttwo);
        payOptiontwo.setTitle("");
        payOptiontwo.setCyclic(false);//是否循环
        payOptiontwo.setSelectOptions(0);
        payOptiontwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                switch (options1) {
                    case 0:
                        tvThree.setText(paylisttwo.get(0));
                        break;
                    case 1:
                        tvThree.setText(paylisttwo.get(1));
                        break;
                    case 2:
                        tvThree.setText(paylisttwo.get(2));
                        break;
                    case 3:
                        tvThree.setText(paylisttwo.get(3));
                        break;
                }
                payOptiontwo.dismiss();
            }
        });

        payOptionthree = new OptionsPickerView(mContext);
        payOptionthree.setPicker(paylistthree);
        payOptionthree.setTitle("");
        payOptionthree.setCyclic(false);//是否循环
        payOptionthree.setSelectOptions(0);
        payOptionthree.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                switch (options1) {
                    case 0:
                        tvTwo.setText(paylistthree.get(0));
                        payOptionfour.show();
                        break;
                    case 1:
                        tvTwo.setText(paylistthree.get(1));
                        payOptionfour.show();
                        break;


                }
                payOptionthree.dismiss();
            }
        });

        payOptionfour = new OptionsPickerView(mContext);
        payOptionfour.setPicker(paylistfour);
        payOptionfour.setTitle("");
        payOptionfour.setCyclic(false);//是否循环
        payOptionfour.setSelectOptions(0);
        payOptionfour.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                switch (options1) {
                    case 0:
                        tvThree.setText(paylistfour.get(0));
                        break;
                    case 1:
                        tvThree.setText(paylistfour.get(1));
                        break;
                    case 2:
                        tvThree.setText(paylistfour.get(2));
                        break;
                    case 3:
                        tvThree.setText(paylistfour.get(3));
                        break;
                    case 4:
                        tvThree.setText(paylistfour.get(4));
                        break;
                    case 5:
                        tvThree.setText(paylistfour.get(5));
                        break;
                }
                payOptionfour.dismiss();
            }
        });

    }

    /**
     * A success for the current text replaces namelist, sets a new NameAdapter on it and shows the result list. Taps on
     * a row read namelist by position, so both must come from the same parse.
     */
    private void getsearch(String string) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", string);
        // Kept so the reply can be compared with the field's text when it arrives.
        final String keyword = string;
        JalmetorClient.doPost("disease_nameSelect",
                params,
                new JalmetorCallback() {
                    @Override
                    public void success(String string) {
                        // A reply for text that has since changed is dropped. Typing "ab" sends
                        // requests for "a" and then "ab"; if the "a" reply arrives last it is
                        // ignored, so the rows always match the current text.
                        if (!keyword.equals(etJl.getText().toString())) {
                            return;
                        }
                        user = JSON.parseObject(string, Searchnamebean.class);
                        namelist = user.getList();

                        // The list is shown on every accepted reply, even one with no rows.
                        listview.setVisibility(View.VISIBLE);

                        adapter = new NameAdapter(mContext, namelist);
                        listview.setAdapter(adapter);
                        Logger.d(namelist.size() + "");
                    }

                    @Override
                    public void fail(String str) {
                        stopLoading();
                        showToast(str);
                    }

                    @Override
                    public void othermsg(String string) {
                        // Shows the message and clears the stored login flag, token, user id and
                        // head image, as savetwo does.
                        stopLoading();
                        showToast(string);
                        Utils.saveIsLogin(mContext, false);
                        Utils.saveToken(mContext, "");
                        Utils.saveUserId(mContext, "");
                        Utils.saveHeadUrl(mContext, "");
                    }
                });
    }

    /**
     * Reads the asset date.json into one string and parses it with Gson as China. For each
     * Province it appends one entry to options2Items (the n names of its areas) and one to
     * options3Items (for each area, the s names of its streets). A province without areas gets
     * [""] and an area without streets gets [""], so no nested column is empty. An IOException is
     * only printed, leaving the lists empty.
     */
    private void initData() {
        try {
            InputStream is = getResources().getAssets().open("date.json");
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            System.out.println(json);  //通过IO流把json文件读取出来

            Gson gson = new Gson();
            China china = gson.fromJson(json, China.class);
            ArrayList<China.Province> options1 = china.citylist;
            for (China.Province p : options1) {    // 遍历省份
                String pickerViewText = p.p;
                ArrayList<China.Province.Area> options2 = p.c;
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                ArrayList<String> options2Items_01 = new ArrayList<>();
                if (options2 != null) {
                    for (China.Province.Area a : options2) {  // 遍历城市
                        options2Items_01.add(a.n);
                        ArrayList<China.Province.Area.Street> options3 = a.a;
                        ArrayList<String> options3Items_01_01 = new ArrayList<>();
                        if (options3 != null) {
                            for (China.Province.Area.Street s : options3) { // 遍历县
                                options3Items_01_01.add(s.s);
                            }
                            options3Items_01.add(options3Items_01_01);
                        } else {
                            options3Items_01_01.add("");
                            options3Items_01.add(options3Items_01_01);
                        }
                    }
                    options2Items.add(options2Items_01);
                } else {
                    options2Items_01.add("");
                    options2Items.add(options2Items_01);
                }
                options3Items.add(options3Items_01);
                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                options3Items_01_01.add("");
                options3Items_01.add(options3Items_01_01);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d(options3Items.toArray());
    }


    /**
     * Each change that leaves text runs a new search. A change that empties the field clears
     * namelist and hides the list instead, which is also how clearing etJl after a chip is added
     * resets the search.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                getsearch(s.toString());
            } else {
                namelist.clear();
                listview.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Field initializers run when the activity is constructed, before onCreate, so initData and
     * showdiglo can fill these lists even though they are declared last. options1Items holds only
     * the two entries showdiglo adds.
     */
    private ArrayList<String> options1Items = new ArrayList<>();

    // 所有市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private ArrayList<String> options2_1 = new ArrayList<>();

    // 所有县
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private ArrayList<String> options3_1 = new ArrayList<>();

    private ArrayList<ArrayList<String>> options31 = new ArrayList<>();

    private ArrayList<String> options1 = new ArrayList<>();

    private ArrayList<ArrayList<String>> options2 = new ArrayList<>();

    private ArrayList<ArrayList<ArrayList<String>>> options3 = new ArrayList<>();




}
