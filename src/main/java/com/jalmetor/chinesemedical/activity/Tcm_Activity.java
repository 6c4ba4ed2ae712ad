/*
 * Edits one prescription entry. Header views and, in edit mode, earlier field values and item
 * lists come from the launching intent. Tapping the prescription field either shows a three-option
 * chooser panel or reopens the picker activity that built the current list. Picker screens send
 * back a Needledate over EventBus, which replaces the parallel name/amount/unit lists and writes
 * them into the field as text. Saving checks the required fields, closes the screen and posts a
 * Zhendate tagged TCM. A server call at start decides whether the third chooser option may open.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Needledate;
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.encrypt.Lianxiangbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tcm_Activity extends BaseActivity {


    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_fs)
    EditText etFs;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_three)
    TextView tvThree;

    private Context mContext;
    private Intent intent;
    /**
     * type records which chooser option built the list ("1", "2" or "3"); the prescription-field
     * handler reads it to pick which activity to reopen. newtitle is the title sent when
     * reopening, and title is the one sent on save.
     */
    private String time = "", type = "", newtitle = "";
    /**
     * name, namelist and unitlist are parallel by index: item name, amount and unit. namename and
     * numnum are the copies passed when reopening a picker, and after an edit restore or an event
     * they point to the same list objects as name and namelist.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    private Lianxiangbean lxnum;
    ArrayList<String> paylist = new ArrayList<>();
    OptionsPickerView<String> payOption;
    /**
     * Starts true and is set false only when the server status is "100". While it is false,
     * tapping the third option shows a toast instead of opening its screen.
     */
    private boolean on = true;
    private String title = "";
    /**
     * Only set from a NEEDLE event whose add is non-null, and forwarded unchanged on save.
     */
    private String add = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcm_activity);
        //注册事件
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        this.mContext = this;
        setview();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        time = getIntent().getStringExtra("time");
        // Keeps the first 10 characters of strings longer than 12. For example, a 19-character
        // "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD". A string of 11 or 12 characters is shown
        // whole.
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));
        // The same asset font is applied to the three chooser labels.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        tvThree.setTypeface(tf);

        // A non-null "edit" extra means an existing entry is being changed. Its text fields and
        // lists are restored, so saving without re-picking sends the earlier items back.
        if (getIntent().getStringExtra("edit") != null) {
            etYf.setText(getIntent().getStringExtra("zf"));
            etTime.setText(getIntent().getStringExtra("fy"));
            etFs.setText(getIntent().getStringExtra("fs"));
            etText.setText(getIntent().getStringExtra("bz"));
            namename.clear();
            numnum.clear();
            // These assignments replace the lists with the ones from the intent, so the clear
            // calls above only empty the previous instances. name, namelist and title start as the
            // passed ones, so saving without re-picking keeps them.
            namename = (List<String>) getIntent().getSerializableExtra("namename");
            numnum = (List<String>) getIntent().getSerializableExtra("numnum");
            unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
            newtitle = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
            name = namename; namelist = numnum; title = newtitle;
        }
        // The time picker must exist before the time field can be tapped. The server check runs
        // asynchronously, so the third option stays allowed until its reply arrives.
        showdialog();
        getlianxiang();
    }

    /**
     * One handler serves every bound view and dispatches on the view id.
     */
    @OnClick({R.id.et_time, R.id.img_back, R.id.tv_save, R.id.et_yf, R.id.rl_bg, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.img_close, R.id.ly_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                // After an edit restore or an event, name and namelist can be the same objects as
                // namename and numnum. These clears then empty those lists too, and the cleared
                // lists are what AddJing_Activity receives.
                name.clear();
                namelist.clear();
                unitlist.clear();
                intent = new Intent(mContext, AddJing_Activity.class);
                intent.putExtra("name", (Serializable) name);
                intent.putExtra("namelist", (Serializable) namelist);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("title", "自定义药方");
                intent.putExtra("type", "1");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                // type is recorded after the picker is launched. A later tap on the filled
                // prescription field uses it to reopen a picker.
                type = "1";
                break;
            case R.id.btn_two:
                intent = new Intent(mContext, NeedleJing_Activity.class);
                // mai2 and mai3 are not used here. They are passed through from this screen's own
                // intent to the picker.
                intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                intent.putExtra("title", "添加经方");
                intent.putExtra("type", "1");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                type = "2";
                break;
            case R.id.btn_three:
                if (on) {
                    intent = new Intent(mContext, Lenovo_activity.class);
                    intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle", "选择药精处方");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                    type = "3";
                } else {
                    showToast("权限未开放");
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            case R.id.et_yf:
                // A non-empty field means a list already exists, so the picker is reopened with it
                // for editing. An empty field shows the chooser panel instead.
                if (etYf.getText().toString().length() > 0) {
                    // Only type "2" reopens NeedleJing_Activity, with the extra "no" set. Every
                    // other value, including "3" and the initial empty string, reopens
                    // AddJing_Activity.
                    if (type.equals("2")) {
                        intent = new Intent(mContext, NeedleJing_Activity.class);
                        intent.putExtra("name", (Serializable) namename);
                        intent.putExtra("namelist", (Serializable) numnum);
                        intent.putExtra("unitlist", (Serializable) unitlist);
                        intent.putExtra("title", newtitle);
                        intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                        intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                        intent.putExtra("type", "1");
                        intent.putExtra("no", "1");
                        startActivity(intent);
                        jump();
                    } else {
                        intent = new Intent(mContext, AddJing_Activity.class);
                        intent.putExtra("name", (Serializable) namename);
                        intent.putExtra("namelist", (Serializable) numnum);
                        intent.putExtra("unitlist", (Serializable) unitlist);
                        intent.putExtra("title", newtitle);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        jump();
                    }
                } else {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }
                Utils.hideInput(mContext);
                break;
            case R.id.tv_save:
                // Checks run in this order: items, then taking time, then dose count. Only the
                // first missing value is reported, and nothing is posted.
                if (name.size() == 0) {
                    showToast("药方不能为空");
                } else if (etTime.getText().toString().length() == 0) {
                    showToast("服用时间不能为空");
                } else if (etFs.getText().toString().length() == 0) {
                    showToast("付数不能为空");
                } else {
                    // The two branches build the same event. The only difference is that the edit
                    // branch also copies the "edit" extra, so the receiver can tell a change from
                    // a new entry.
                    if (getIntent().getStringExtra("edit") != null) {
                        // onBackPressed runs before the event is built, but the rest of this
                        // method still executes, so the post happens either way.
                        onBackPressed();
                        Zhendate date = new Zhendate();
                        date.event = MessageEvent.TCM;
                        date.name = name;
                        date.text = namelist;
                        date.unit = unitlist;
                        // namelist here carries the rendered text of the prescription field. The
                        // lists themselves travel in name, text and unit.
                        date.namelist = etYf.getText().toString();
                        date.lz = etFs.getText().toString();
                        date.bz = etText.getText().toString();
                        date.time = etTime.getText().toString();
                        // title comes from the last picker event or the edit restore, and stays
                        // empty if neither happened.
                        date.title = title;
                        date.edit = getIntent().getStringExtra("edit");
                        date.add = add;
                        date.type = type;
                        EventBus.getDefault().post(date);
                    } else {
                        onBackPressed();
                        Zhendate date = new Zhendate();
                        date.event = MessageEvent.TCM;
                        date.name = name;
                        date.text = namelist;
                        date.unit = unitlist;
                        date.namelist = etYf.getText().toString();
                        date.lz = etFs.getText().toString();
                        date.bz = etText.getText().toString();
                        date.time = etTime.getText().toString();
                        date.title = title;
                        date.add = add;
                        date.type = type;
                        EventBus.getDefault().post(date);
                    }
                }
                break;
            case R.id.et_time:
                Utils.hideInput(mContext);
                // The keyboard is hidden first so the picker is not covered.
                payOption.show();
                break;
            default:
                break;

        }
    }

    /**
     * The options are appended to a field list, so this method must run only once per screen; a
     * second call would duplicate them.
     */
    private void showdialog() {
        paylist.add("午前");
        paylist.add("午后");
        paylist.add("不限");
        payOption = new OptionsPickerView<>(mContext);
        payOption.setPicker(paylist);
        payOption.setTitle("");
        payOption.setCyclic(false);
        // Preselects the first option whenever the picker opens.
        payOption.setSelectOptions(0);
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Each index from 0 to 2 writes the entry at that index. Any other index leaves
                // the field unchanged but still closes the picker.
                switch (options1) {
                    case 0:
                        etTime.setText(paylist.get(0));
                        break;
                    case 1:
                        etTime.setText(paylist.get(1));
                        break;
                    case 2:
                        etTime.setText(paylist.get(2));
                        break;
                }
                payOption.dismiss();
            }
        });
    }

    /**
     * Posts the stored user id to "user_lianxiang". Status "100" marks the third option unselected
     * and blocks it. Any other status marks it selected and leaves the on flag as it was.
     */
    private void getlianxiang() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_lianxiang", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                lxnum = JSON.parseObject(string, Lianxiangbean.class);
                // getStatus() is compared with equals, so a response without a status would throw
                // here.
                if (lxnum.getStatus().equals("100")) {
                    btnThree.setSelected(false);
                    on = false;
                } else {
                    btnThree.setSelected(true);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String string) {
                // Besides showing the message, this path logs the user out locally. It clears the
                // login flag and stores empty token, user id and avatar URL.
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
     * Delivered on the main thread, so the views can be updated directly. It only runs while the
     * screen is registered, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // A JING event replaces both list pairs and both titles with the event's objects. These
        // become the lists reopened and saved next.
        if (event.event == MessageEvent.JING) {
            name = event.name;
            namename = event.name;
            namelist = event.text;
            unitlist = event.unit;
            numnum = event.text;
            title = event.title;
            newtitle = event.title;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String string = "";
            // Joins items as "name*amount(unit)" separated by "、". For example, names [A, B],
            // amounts [3, 5] and units [g, g] give "A*3(g)、B*5(g)". The text and unit lists must
            // be at least as long as the name list.
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    string = name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                } else {
                    string = string + "、" + name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }
            }
            Logger.d(string);
            etYf.setText(string);
        }
        // A NEEDLE event renders the list the same way as JING. In addition, it keeps the event's
        // add value.
        if (event.event == MessageEvent.NEEDLE) {
            name = event.name;
            namename=event.name;
            numnum=event.text;
            namelist = event.text;
            unitlist = event.unit;
            title = event.title;
            newtitle = event.title;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String string = "";
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    string = name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                } else {
                    string = string + "、" + name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }
            }
            // A null add keeps the value from an earlier event rather than clearing it.
            if (event.add != null) {
                add = event.add;
            }
            Logger.d(string);
            etYf.setText(string);
        }
    }
}
