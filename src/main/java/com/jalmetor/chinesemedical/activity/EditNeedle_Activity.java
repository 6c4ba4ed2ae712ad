/*
 * Edits one saved needle prescription (针刺方) record. setview fills the screen from the launching
 * Intent's extras and starts a permission request whose reply sets the on flag that the btn_three
 * handler reads. The user picks a new point list in a custom editor or on a suggestion screen. The
 * chosen points come back as a Needledate event on EventBus, and onEvent replaces the shared point
 * lists and the displayed summary. setdata then posts the edited record to
 * patient_prescription_edit, using setjson to turn those lists into the method field.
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

public class EditNeedle_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_yf)
    TextView etYf;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_text)
    EditText etText;
    private Intent intent;
    private Context mContext;
    private String time = "";
    private String id="";
    /**
     * name and namelist are parallel lists: the point at index i in name has its count at index i
     * in namelist. namename and numnum follow the same pairing.
     */
    private List<String> name = new ArrayList<>();     //针刺方穴位名称
    private List<String> namelist = new ArrayList<>();     //针刺方穴位数量
    private List<String> namename = new ArrayList<>();     //针刺方穴位名称
    private List<String> numnum = new ArrayList<>();     //针刺方穴位数量
    private Lianxiangbean lxnum;
    /**
     * Starts true and is set false only when the user_lianxiang reply has status "100". While it
     * is false, btn_three shows a toast instead of opening the suggestion screen.
     */
    private boolean on=true; //判断联想针灵权限
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * Title handed to AddNeedle_Activity when the existing point list is reopened. It comes from
     * the "tittle" extra and is replaced by each NEEDLE event's title.
     */
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.needle_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after ButterKnife.bind, because every setText here writes to a bound view.
     */
    private void setview(){
        id=getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        // Long timestamps are cut to their first 10 characters, so a 19-character value keeps only
        // its first 10. Values of 11 or 12 characters pass through whole.
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("title"));
        etYf.setText(getIntent().getStringExtra("zf"));
        // Both lists are created at declaration, so the check always passes. The clear only
        // empties the initial lists before the Intent's lists replace them.
        if (namename!=null){
            namename.clear();
            numnum.clear();
        }
        namename=(List<String>) getIntent().getSerializableExtra("namename");
        numnum=(List<String>) getIntent().getSerializableExtra("numnum");
        // Strips the 分钟 suffix so the field holds only the number, for example "30分钟" becomes
        // "30". setdata later sends this field as the time value.
        String timestring=getIntent().getStringExtra("lz").replace("分钟","");
        etTime.setText(timestring);

        etText.setText(getIntent().getStringExtra("bz"));
        title=getIntent().getStringExtra("tittle");
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        tvThree.setTypeface(tf);
        // The loading indicator stays up until one of getlianxiang's callbacks calls stopLoading.
        showLoading();
        getlianxiang();
    }

    @OnClick({R.id.btn_one, R.id.btn_three, R.id.et_yf,R.id.tv_save,R.id.img_close,R.id.img_back,R.id.tittle,R.id.tv_tittle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:   //自定义
                // Emptied so the custom editor opens with no points. The same list objects are
                // passed, so these fields and the extras start out identical.
                name.clear();
                namelist.clear();
                intent = new Intent(mContext, AddNeedle_Activity.class);
                intent.putExtra("name", (Serializable) name);
                intent.putExtra("namelist", (Serializable) namelist);
                intent.putExtra("title","自定义针方");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            case R.id.btn_three:   //针灵处方
                // on stays true until the permission reply arrives, so a tap before the reply
                // still opens the suggestion screen.
                if (on){
                    intent = new Intent(mContext, Lenovo_activity.class);
                    intent.putExtra("mai2",getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3",getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle","选择针灵处方");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else {
                    showToast("权限未开放");
                }

                break;

            case R.id.et_yf:   //针刺方修改
                // A non-empty summary reopens the editor with the current points. An empty one
                // opens the choice popup (rlBg and lyBg) instead.
                if (etYf.getText().toString().length()>0){
                    intent = new Intent(mContext, AddNeedle_Activity.class);
                    intent.putExtra("name", (Serializable) namename);
                    intent.putExtra("namelist", (Serializable) numnum);
                    intent.putExtra("title",title);
                    startActivity(intent);
                    jump();
                }else {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }
                Utils.hideInput(mContext);
                break;

            case R.id.tittle:
                break;

            case R.id.tv_tittle:
                break;

            case R.id.tv_save:   //提交
                setdata();
                break;

            case R.id.img_close:  //弹窗关闭
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;

            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /*
  *获取针灵联想权限
  */
    private void getlianxiang() {
        JsonParams json = new JsonParams();
        json.put("user_id", Utils.getUserId(mContext));
        Logger.d(json.toString());
        JalmetorClient.doPost("user_lianxiang", json, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                lxnum = JSON.parseObject(string, Lianxiangbean.class);
                // A status of "100" deselects btnThree and sets on to false. Any other status only
                // selects the button and leaves on as it was.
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

            // Any reply other than success or failure is handled by clearing the stored login
            // flag, token, user id and head URL.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    //EventBus接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // Runs on the main thread, so it can write etYf directly. Only NEEDLE events are handled;
        // all other event kinds are ignored.
        if (event.event == MessageEvent.NEEDLE) {  //针刺方
            namename.clear();
            numnum.clear();
            // Both field pairs end up referring to the event's own lists. A later et_yf tap
            // therefore reopens the editor with these points, and setjson submits them.
            name = event.name;    //针刺方穴位名称
            namename = event.name;
            namelist=event.text;  //针刺方穴位数量
            numnum=event.text;
            title=event.title;
            Logger.d(JSON.toJSON("" + namename));
            Logger.d(JSON.toJSON("" + numnum));
            String string = "";
            // Builds the summary, so names [A, B] with counts [1, 2] give "A(1)、B(2)". namelist
            // must be at least as long as name.
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    string = name.get(i) + "(" + namelist.get(i) + ")";
                } else
                    string = string + "、" + name.get(i) + "(" + namelist.get(i) + ")";
            }
            Logger.d(string);
            etYf.setText(string);
        }
    }

    /*
 *修改提交
 */
    private void setdata() {
        // A title that starts with 自定义 is blanked, and an empty title stays empty. In this class
        // prescriptionMethod is always sent as "", whatever the title.
        if (title.length()>0){
            if (title.startsWith("自定义")){
                title="";
            }
        }else {
            title="";
        }
        JsonParams json = new JsonParams();
        json.put("user_id", Utils.getUserId(mContext));
        json.put("user_token", Utils.getToken(mContext));
        json.put("user_patient_prescription_id",id);
        // If the summary still equals the "zf" extra, the point list was not changed and the
        // method is sent as "". Otherwise the current lists are serialised. The summary only
        // changes through onEvent, so name is filled whenever setjson runs.
        if (etYf.getText().toString().equals(getIntent().getStringExtra("zf"))){
            json.put("user_patient_prescription_method","");
        }else {
            json.put("user_patient_prescription_method", setjson());
        }
        json.put("user_patient_prescription_time", etTime.getText().toString()); //时间（分钟）
        json.put("user_patient_prescription_remarks", etText.getText().toString());
        json.put("user_patient_prescription_num", "");
        json.put("prescriptionMethod", "");//自定义方
        Logger.d(json.toString());
        JalmetorClient.doPost("patient_prescription_edit", json, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Closes this screen first, then posts EDIT so that subscribers can refresh.
                onBackPressed();
                EventBus.getDefault().post(MessageEvent.EDIT);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String string) {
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
     * Serialises the paired lists, so names [A, B] with counts [1, 2] give
     * [{"name":"A","num":"1"},{"name":"B","num":"2"}]. Empty lists give [].
     */
    private String setjson() {
        JSONArray jsonarray = new JSONArray();
        for (int i = 0; i < name.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("name", name.get(i));
            object.put("num", namelist.get(i));
            jsonarray.add(object);
        }
        return jsonarray.toString();
    }

}
