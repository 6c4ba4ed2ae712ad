/*
 * Lets the user edit an existing herbal prescription and save it to the server. setview fills the
 * form from intent extras. Tapping the prescription field either opens an editor screen prefilled
 * with the current lists or shows the rlBg/lyBg overlay. The edited herb list comes back through
 * the EventBus subscriber onEvent, which stores names, amounts and units in parallel lists and
 * renders them into etYf. setdata later turns those same lists into JSON via setjson and posts
 * them to patient_prescription_edit. getlianxiang runs once at start, and its reply decides
 * through the on flag whether the btn_three source may be opened.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.jalmetor.chinesemedical.encrypt.Lianxiangbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑中医处方
 */
public class EditTcm_Activity extends BaseActivity {

    /**
     * Set in onCreate before setview, which uses it for the font asset, the picker, the requests
     * and the stored user data.
     */
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.et_fs)
    EditText etFs;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    private String time = "";
    /**
     * name, namelist and unitlist are parallel lists (herb, amount, unit) that setjson and onEvent
     * read at the same index i, so they must keep matching lengths.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private Intent intent;
    private String newtitle = "";
    private String type  = "";
    OptionsPickerView<String> payOption;
    ArrayList<String> paylist = new ArrayList<>();
    /**
     * namename and numnum are the lists handed to the editor when etYf is tapped; onEvent points
     * them at the same list objects as name and namelist.
     */
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();
    private Lianxiangbean lxnum;
    /**
     * Starts true, so btn_three works until getlianxiang's reply sets it false for status "100".
     */
    private boolean on = true;
    /**
     * Carries the event's title to setdata, which sends it as prescriptionMethod unless it is
     * empty or starts with 自定义.
     */
    private String title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcm_activity);
        // Registered before any editor screen is started, so the Needledate results those screens
        // post reach onEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in onCreate so the bus no longer holds this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        // The "time" extra is required; a value longer than 12 characters is cut to its first 10
        // (a 19-character value keeps 10), while a 12-character value is shown whole.
        time = getIntent().getStringExtra("time");
        if (time.length()>12) {
            time = time.substring(0,10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("title"));
        etYf.setText(getIntent().getStringExtra("yf"));
        etFs.setText(getIntent().getStringExtra("fs"));
        etTime.setText(getIntent().getStringExtra("fy"));
        etText.setText(getIntent().getStringExtra("bz"));
        if (namename !=null) {
            namename.clear();
            numnum.clear();
            unitlist.clear();
        }
        // The intent's serialized lists replace the fields and become what the etYf click passes
        // back to the editor for prefilling.
        namename = (List<String>) getIntent().getSerializableExtra("namename");
        numnum = (List<String>) getIntent().getSerializableExtra("numnum");
        unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
        newtitle = getIntent().getStringExtra("tittle");
        // type "2" sends the etYf click to NeedleJing_Activity; any other value uses
        // AddJing_Activity.
        type = getIntent().getStringExtra("type");
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        tvThree.setTypeface(tf);
        // Must run before et_time can be clicked, because that click calls payOption.show().
        showdialog();
        getlianxiang();
    }


    @OnClick({R.id.btn_one, R.id.btn_three, R.id.img_back, R.id.btn_two, R.id.tv_save, R.id.et_time, R.id.img_close, R.id.et_yf, 2131231544, 2131231275})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one://自定义药方
                // Empty lists are sent so AddJing_Activity starts a blank custom prescription;
                // after navigating, the overlay is hidden.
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
                break;
            case R.id.btn_three://选择药精处方
                // on is false only after getlianxiang saw status "100"; until that reply arrives
                // this source stays open.
                if (on) {
                    intent = new Intent(mContext, Lenovo_activity.class);
                    // The mai2 and mai3 extras are forwarded unchanged from this activity's own
                    // intent.
                    intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle", "选择药精处方");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else {
                    showToast("权限未开放");
                }
                break;
            case R.id.btn_two://添加经方
                intent = new Intent(mContext, NeedleJing_Activity.class);
                intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                intent.putExtra("title", "添加经方");
                intent.putExtra("type", "1");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save://保存
                // Each setdata callback stops this loading indicator.
                showLoading();
                setdata();
                break;
            case R.id.et_time://服药时间
                // Hides the keyboard so it does not cover the picker.
                Utils.hideInput(mContext);
                payOption.show();
                break;
            case R.id.et_yf://编辑药方
                // A non-empty prescription opens the matching editor prefilled with the current
                // lists; an empty one shows the rlBg/lyBg overlay, which img_close hides again.
                if (etYf.getText().toString().length()>0){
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
                }else {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }
                Utils.hideInput(mContext);
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
        }
    }

    private void showdialog() {
        // Called once from setview. The option index equals the paylist index, so choosing option
        // 1 writes 午后 into etTime.
        paylist.add("午前");
        paylist.add("午后");
        paylist.add("不限");
        payOption = new OptionsPickerView<>(mContext);
        payOption.setPicker(paylist);
        payOption.setTitle("");
        payOption.setCyclic(false);
        payOption.setSelectOptions(0);
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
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
                    default:
                        break;
                }
                payOption.dismiss();
            }
        });
    }
    /**
     * 数据
     */
    private void getlianxiang() {
        // Asks user_lianxiang about the current user. Reply status "100" unselects btn_three and
        // clears on; any other status selects it.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_lianxiang", params,new JalmetorCallback() {

                @Override
                public void success(String response) {
                    stopLoading();
                    lxnum = JSON.parseObject(response, Lianxiangbean.class);
                    if (lxnum.getStatus().equals("100")){
                        btnThree.setSelected(false);
                        on = false;
                    }else {
                        btnThree.setSelected(true);
                    }
                }

                @Override
                public void fail(String message) {
                    stopLoading();
                    showToast(message);
                }

                @Override
                public void othermsg(String response) {
                    stopLoading();
                    showToast(response);
                    // Clears the stored login flag, token, user id and head image URL.
                    Utils.saveIsLogin(mContext,false);
                    Utils.saveToken(mContext,"");
                    Utils.saveUserId(mContext,"");
                    Utils.saveHeadUrl(mContext,"");
                }
            });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event)
    {
        if (event.event == MessageEvent.JING) {
            // Both branches repoint the fields at the event's lists, so name and namename share
            // one list and namelist and numnum share another. setjson and the next etYf click then
            // see this selection.
            namename.clear();
            numnum.clear();
            name = event.name;
            namename = event.name;
            namelist = event.text;
            unitlist = event.unit;
            numnum = event.text;
            title = event.title;
            Logger.d(JSON.toJSON(""+name));
            Logger.d(JSON.toJSON(""+namelist));
            String info = "";
            // Builds name*amount(unit) entries joined by 、. For example, names [A, B], amounts [3,
            // 5] and units [g, g] give A*3(g)、B*5(g). The text and unit lists must be at least as
            // long as name.
            for (int i = 0;i<name.size();i++){
                if (i ==0){
                    info = name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }else {
                    info = info + "、"+name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }
            }
            Logger.d(info);
            etYf.setText(info);
        }
        // Same rebuild as JING; both keep the event's title for prescriptionMethod.
        if (event.event == MessageEvent.NEEDLE) {
            namename.clear();
            numnum.clear();
            name = event.name;
            namename = event.name;
            numnum = event.text;
            namelist = event.text;
            unitlist = event.unit;
            title = event.title;
            Logger.d(JSON.toJSON(""+name));
            Logger.d(JSON.toJSON(""+namelist));
            String info = "";
            for (int i = 0;i<name.size();i++){
                if (i ==0){
                    info = name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }else {
                    info = info + "、"+name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }
            }
            Logger.d(info);
            etYf.setText(info);
        }
    }
    /****
     * 保存
     *
     */
    private void setdata() {
        // title ends up empty when it is empty or starts with 自定义, so a custom prescription sends
        // an empty prescriptionMethod.
        if (title.length()>0){
            if (title.startsWith("自定义")){
                title = "";
            }
        }else {
            title = "";
        }
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_id", getIntent().getStringExtra("id"));
        // If the prescription text still equals the "yf" extra, the method is sent as an empty
        // string; otherwise the JSON of the current lists is sent.
        if (etYf.getText().toString().equals( getIntent().getStringExtra("yf"))){
            params.put("user_patient_prescription_method", "");
        }else {
            params.put("user_patient_prescription_method", setjson());
        }
        params.put("user_patient_prescription_time",etTime.getText().toString());
        params.put("user_patient_prescription_remarks",etText.getText().toString());
        params.put("user_patient_prescription_num",etFs.getText().toString());
        params.put("prescriptionMethod",title);

        Logger.d(params.toString());
        JalmetorClient.doPost("patient_prescription_edit", params,new JalmetorCallback() {

                @Override
                public void success(String response) {
                    Logger.d("修改成功");
                    stopLoading();
                    // After leaving the screen, MessageEvent.EDIT is posted so subscribers can
                    // refresh the edited prescription.
                    onBackPressed();
                    EventBus.getDefault().post(MessageEvent.EDIT);
                }

                @Override
                public void fail(String message) {
                    stopLoading();
                    showToast(message);
                }

                @Override
                public void othermsg(String response) {
                    showToast(response);
                    Utils.saveIsLogin(mContext,false);
                    Utils.saveToken(mContext,"");
                    Utils.saveUserId(mContext,"");
                    Utils.saveHeadUrl(mContext,"");
                    stopLoading();
                }
            });
    }
    /**
     * Serializes the parallel lists into a JSON array with one {name, num, unit} object per entry
     * of name, for example [{"name":"A","num":"3","unit":"g"}]. An empty name list gives [].
     */
    private String setjson(){
        JSONArray array = new JSONArray();
        for (int i = 0; i < name.size();i++){
            JSONObject object1 = new JSONObject();
            object1.put("name", name.get(i));
            object1.put("num", namelist.get(i));
            object1.put("unit", unitlist.get(i));
            // 将 json 对象添加到数组试中
            array.add(object1);
        }
        return array.toString();
    }
}
