/*
 * Edits one saved needle prescription record through the same layout and flow as
 * EditNeedle_Activity, with simpler state. It keeps a single point-list pair, which only a NEEDLE
 * event from EventBus fills. It sends the event's title as prescriptionMethod. After the
 * user_lianxiang permission reply, it disables btnThree rather than checking a flag. A tap on the
 * prescription field always opens the choice popup instead of reopening the existing points.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditNeedletwo_Activity extends BaseActivity {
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
    private List<String> name = new ArrayList<>();     //针刺方穴位名称
    /**
     * Paired with name by index. Both lists stay empty until the first NEEDLE event replaces them.
     */
    private List<String> namelist = new ArrayList<>();     //针刺方穴位数量
    private Lianxiangbean lxnum;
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
     * Set only by onEvent. setdata normalises it and sends it as prescriptionMethod.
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
        // Unregisters before super.onDestroy, so no event reaches this activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview(){
        id=getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        // The count is still written but its view is hidden on this screen.
        tvNum.setVisibility(View.GONE);
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("title"));
        etYf.setText(getIntent().getStringExtra("zf"));
        // The "lz" extra is shown as received; unlike EditNeedle_Activity, no suffix is stripped.
        etTime.setText(getIntent().getStringExtra("lz"));
        etText.setText(getIntent().getStringExtra("bz"));

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        tvThree.setTypeface(tf);
        getlianxiang();
    }

    @OnClick({R.id.btn_one, R.id.btn_three, R.id.et_yf,R.id.tv_save,R.id.img_close,R.id.img_back,R.id.tittle,R.id.tv_tittle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:   //自定义
                intent = new Intent(mContext, AddNeedle_Activity.class);
                // Fresh empty lists are sent, so the custom editor opens blank, and this
                // activity's own lists are left untouched.
                intent.putExtra("name", new ArrayList<String>());
                intent.putExtra("namelist", new ArrayList<String>());
                intent.putExtra("title","自定义针方");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;

            case R.id.btn_three:  //针灵处方

                // No permission flag is read here. If the reply had status "100", btnThree was
                // disabled and this branch cannot be reached by a tap.
                intent = new Intent(mContext, Lenovo_activity.class);
                intent.putExtra("mai2",getIntent().getStringExtra("mai2"));
                intent.putExtra("mai3",getIntent().getStringExtra("mai3"));
                intent.putExtra("tittle","选择针灵处方");
                intent.putExtra("type", "2");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;

            case R.id.tittle:
                break;

            // Always opens the choice popup and hides the soft keyboard, whatever the field
            // currently shows.
            case R.id.et_yf:
                rlBg.setVisibility(View.VISIBLE);
                lyBg.setVisibility(View.VISIBLE);
                Utils.hideInput(mContext);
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
                lxnum = JSON.parseObject(string, Lianxiangbean.class);
                // Status "100" both deselects and disables btnThree. Any other status only selects
                // it.
                if (lxnum.getStatus().equals("100")) {
                    btnThree.setSelected(false);
                    btnThree.setEnabled(false);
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
        // Replaces the point lists and the title, then rebuilds the summary, so points [A, B] with
        // counts [1, 2] show as "A(1)、B(2)".
        if (event.event == MessageEvent.NEEDLE) {  //针刺方
            name = event.name;    //针刺方穴位名称
            namelist=event.text;  //针刺方穴位数量
            title=event.title;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String string = "";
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
        // A title starting with 自定义 is sent as "", so only titles from other sources reach
        // prescriptionMethod.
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
        // If the summary still matches the "zf" extra, the method is sent as ""; otherwise the
        // lists set by onEvent are serialised. Because only onEvent changes the summary, name is
        // filled whenever setjson runs.
        if (etYf.getText().toString().equals(getIntent().getStringExtra("zf"))){
            json.put("user_patient_prescription_method","");
        }else {
            json.put("user_patient_prescription_method", setjson());
        }
        json.put("user_patient_prescription_time", etTime.getText().toString()); //时间（分钟）
        json.put("user_patient_prescription_remarks", etText.getText().toString());
        json.put("user_patient_prescription_num", "");
        json.put("prescriptionMethod", title);
        Logger.d(json.toString());
        JalmetorClient.doPost("patient_prescription_edit", json, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Closes this screen, then posts EDIT so that subscribers can reload the edited
                // record.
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
                // A reply other than success or failure clears the stored login flag, token, user
                // id and head URL.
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
     * Builds one {"name","num"} object per index, so names [A] with counts [2] give
     * [{"name":"A","num":"2"}].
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
