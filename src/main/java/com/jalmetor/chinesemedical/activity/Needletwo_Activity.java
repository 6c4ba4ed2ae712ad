/*
 * Lets the user build a needle prescription for one treatment and save it to the server before
 * closing. It uses the same layout and the same chooser flow as the first screen: intent extras
 * fill the header and the "user_lianxiang" status decides whether the third choice opens. Chooser
 * screens answer with a Needledate event that sets the item lists and the summary. Saving first
 * checks that the summary is not empty. setdata then posts the prescription, with the items built
 * as JSON by setjson, and only a successful reply closes the screen and posts a Zhendate event.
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
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.encrypt.Lianxiangbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Needletwo_Activity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.et_yf)
    TextView etYf;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    private Context mContext;
    private String time = "";
    /**
     * The treatment id from the "id" extra, sent as user_patient_prescription_treatmentId when
     * saving.
     */
    private String id = "";
    private String title = "";
    private String type = "";
    private Intent intent;
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    /**
     * Cleared when the server reports status "100", which stops the third button from opening its
     * screen.
     */
    boolean on = true;
    private Lianxiangbean lxnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the layout with the first screen, so the same view ids are bound here.
        setContentView(R.layout.needle_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        // A value longer than 12 characters is cut to its first 10; shorter values are shown
        // whole.
        if(time.length()>12){
            time = time.substring(0,10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"fz.ttf");
        btnOne.setTypeface(tf);
        tvThree.setTypeface(tf);
        // Stays visible until a getlianxiang callback stops it.
        showLoading();
        getlianxiang();
    }

    @OnClick({R.id.et_yf, R.id.img_back, R.id.btn_one, R.id.btn_three, R.id.tv_save, R.id.img_close, R.id.rl_bg, R.id.ly_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Opens the item editor with the current lists and a fixed title, closes the overlay
            // and records type "1" for the save request.
            case R.id.btn_one:
                intent = new Intent(mContext, AddNeedle_Activity.class);
                intent.putExtra("name", (Serializable) name);
                intent.putExtra("namelist", (Serializable) namelist);
                intent.putExtra("title", "自定义针方");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                type = "1";
                break;
            // Only et_yf is handled here. A filled summary reopens the editor on the existing
            // items; an empty one shows the overlay with both ways to start a list.
            case R.id.et_yf:
                if (etYf.getText().toString().length() > 0) {
                    intent = new Intent(mContext, AddNeedle_Activity.class);
                    intent.putExtra("name", (Serializable) namename);
                    intent.putExtra("namelist", (Serializable) numnum);
                    intent.putExtra("title", title);
                    startActivity(intent);
                    jump();
                } else {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }
                Utils.hideInput(mContext);
                break;
            // Gated by on; forwards the mai2 and mai3 extras and records type "2".
            case R.id.btn_three:
                if(on) {
                    intent = new Intent(mContext, Lenovo_activity.class);
                    intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle", "选择针灵处方");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                    type = "2";
                }else {
                    showToast("权限未开放");
                }
                break;
            // Rejects an empty summary; otherwise the request in setdata decides whether the
            // screen closes.
            case R.id.tv_save:
                if(etYf.getText().toString().length()==0){
                    showToast("针方不能为空");
                    return;
                }
                setdata();
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Posts the user id to "user_lianxiang". Status "100" deselects the third button and clears
     * on; other statuses select it.
     */
    private void getlianxiang() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_lianxiang", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                lxnum = JSON.parseObject(string,Lianxiangbean.class);
                if(lxnum.getStatus().equals("100")){
                    btnThree.setSelected(false);
                    on = false;
                }else {
                    btnThree.setSelected(true);
                }

            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // A reply on this path also clears the stored login flag, token, user id and head URL.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }


    /**
     * The clear calls empty the lists held before the event. All four list fields then point at
     * the event's two lists. With names [A, B] and amounts [3, 5], the summary becomes
     * "A(3)、B(5)"; namelist must have at least as many entries as name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {

        if(event.event == MessageEvent.NEEDLE){
            namename.clear();
            numnum.clear();
            name = event.name;
            namename = event.name;
            namelist = event.text;
            numnum = event.text;
            title = event.title;
            Logger.d(JSON.toJSON(""+name));
            Logger.d(JSON.toJSON(""+namelist));
            String string = "";
            for (int i = 0; i < name.size() ; i++) {
                if(i==0){
                    string = name.get(i) + "("+namelist.get(i)+")";
                }else {
                    string =  string+"、"+name.get(i) + "("+namelist.get(i)+")";
                }
            }
            Logger.d(string);
            etYf.setText(string);
        }
    }

    /**
     * Builds the save request from the stored id, the item JSON, the duration and remark fields,
     * the chooser title as prescriptionMethod_v2 and the recorded type, which is empty if neither
     * choice was used. The prescription type is fixed at "100", and the num and prescriptionMethod
     * fields are sent empty.
     */
    private void setdata(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_treatmentId",id);
        params.put("user_patient_prescription_type","100");
        params.put("user_patient_prescription_method",setjson());
        params.put("user_patient_prescription_time",etTime.getText().toString());
        params.put("user_patient_prescription_remarks",etText.getText().toString());
        params.put("user_patient_prescription_num","");
        params.put("prescriptionMethod","");
        params.put("prescriptionMethod_v2",title);
        params.put("type",type);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_prescription_add_v2", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                onBackPressed();
                Zhendate date = new Zhendate();
                date.event = MessageEvent.ZHEN;
                date.name = name;
                date.text = namelist;
                date.namelist = etYf.getText().toString();
                date.lz = etTime.getText().toString();
                date.bz = etText.getText().toString();
                EventBus.getDefault().post(date);
            }

            // The screen stays open, so the user can retry after the toast.
            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    /**
     * Turns the parallel lists into a JSON array with one object per index, holding keys name and
     * num. Names [A, B] with amounts [3, 5] give two objects, A with 3 and B with 5; an empty list
     * gives "[]".
     */
    private String setjson(){
        JSONArray array = new JSONArray();
        for (int i = 0; i < name.size() ; i++) {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("name",name.get(i));
            jsonobject.put("num",namelist.get(i));
            array.add(jsonobject);
        }
        return array.toString();
    }
}
