/*
 * Edits an existing patient moxibustion prescription: the form is filled from the launching
 * Intent's extras, herbs are chosen on separate picker screens, and the edit is posted to the
 * server. Tapping the method field either shows an overlay with two ways to choose, or reopens the
 * herb picker with the current lists. The picker's result comes back as a Needledate event on the
 * main thread, which replaces the lists and the method text. A permission request made on create
 * decides whether the second choice may open, and saving checks both fields before posting and
 * then closes the screen and posts MessageEvent.EDIT.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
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

public class EditSoul_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    private Context mContext;
    private Intent intent;
    private String time="";
    private String title="";
    private String newtitle="";
    private Lianxiangbean lxnum;
    private String add="";
    /**
     * Starts true and is set false only when the permission response has status "100", so
     * btn_three works until that response arrives.
     */
    private boolean on=true;
    /**
     * Set to "1" after the custom picker is chosen and "3" after the prescription list is chosen,
     * or taken from the "type" extra; while it is "2", tapping a filled method field only hides
     * the keyboard.
     */
    private String type="";
    /**
     * name, namelist (quantities) and unitlist are parallel lists read by the same index in
     * onEvent and setjson, so they must stay the same length.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    /**
     * namename and numnum hold the names and quantities passed back to the picker when the filled
     * method field is tapped; onEvent points them at the same lists as name and namelist.
     */
    private List<String> namename=new ArrayList<>();
    private List<String> numnum=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soul_activity);
        ButterKnife.bind(this);
        // Registration lets onEvent receive picker results; it is undone in onDestroy so the
        // finished activity stops getting events.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setview() {
        time=getIntent().getStringExtra("time");
        // Only a value longer than 12 characters is cut to its first 10; for example a
        // 19-character value keeps 10, while one of 11 or 12 stays whole.
        if(time.length()>12){
            time=time.substring(0,10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));
        etYf.setText(getIntent().getStringExtra("zf"));
        etText.setText(getIntent().getStringExtra("bz"));
        // Clearing empties only the lists created at field initialization, since the next lines
        // reassign the fields to the lists carried in the extras.
        namename.clear();
        numnum.clear();
        namename = (List<String>) getIntent().getSerializableExtra("namename");
        numnum = (List<String>) getIntent().getSerializableExtra("numnum");
        unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
        newtitle=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        // The permission request is asynchronous, so the button state is set later in its
        // callback.
        getlianxiang();

        Utils.setTextViewFont(mContext,btnOne);
        Utils.setTextViewFont(mContext,tvThree);
    }

    @OnClick({R.id.tv_save, R.id.img_back, R.id.et_yf,R.id.btn_one, R.id.btn_three,R.id.img_close,R.id.rl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_one:
                // The lists are emptied so the picker opens with no selection, under a title that
                // setdata later blanks because it starts with "自定义".
                name.clear();
                namelist.clear();
                unitlist.clear();
                intent = new Intent(mContext, SoulJing_Activity.class);
                intent.putExtra("name",(Serializable) name);
                intent.putExtra("namelist",(Serializable)namelist);
                intent.putExtra("unitlist",(Serializable)unitlist);
                intent.putExtra("title","自定义艾方");
                intent.putExtra("type","1");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                type="1";
                break;
            case R.id.btn_three:
                // When the permission check has cleared on, this branch only shows a toast.
                if(on) {
                    intent = new Intent(mContext, SoulLenovo_activity.class);
                    intent.putExtra("mai2",getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3",getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle","选择艾灸处方");
                    intent.putExtra("type","1");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                    type="3";
                }else{
                    showToast("权限未开放");
                }
                break;
            case R.id.et_yf:
                // An empty method field shows the overlay (rlBg and lyBg) offering btn_one and
                // btn_three; a filled one reopens the picker with the current names, quantities
                // and units.
                if (!(etYf.getText().toString().length() > 0)) {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }else{
                    if(!type.equals("2")){
                        intent = new Intent(mContext, SoulJing_Activity.class);
                        intent.putExtra("name",(Serializable)namename);
                        intent.putExtra("namelist",(Serializable)numnum);
                        intent.putExtra("unitlist",(Serializable)unitlist);
                        intent.putExtra("title",newtitle);
                        intent.putExtra("type","1");
                        startActivity(intent);
                        jump();
                    }
                }
                // The keyboard is hidden in both branches, since the method field is used as a
                // button.
                Utils.hideInput(mContext);
                break;
            case R.id.tv_save:
                // The method is checked first, so with both fields empty only the method toast
                // appears.
                if(etYf.getText().toString().length()==0){
                    showToast("艾方不能为空");
                }else{
                    if(etText.getText().toString().length()==0){
                        showToast("备注不能为空");
                    }else{
                        showLoading();
                        setdata();
                    }
                }
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
        }
    }

    //查看医生使用权限
    private void getlianxiang() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_lianxiang", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Status "100" unselects btn_three and disables it through on; any other status
                // marks it selected and leaves on as it is.
                lxnum = JSON.parseObject(response, Lianxiangbean.class);
                if (lxnum.getStatus().equals("100")) {
                    btnThree.setSelected(false);
                    on=false;
                } else {
                    btnThree.setSelected(true);
                }
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            // othermsg clears the stored login flag, token, user id and head URL, so later
            // requests carry no credentials.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    //接收选择的艾草名称、数量与单位并显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // Events of any other kind are ignored.
        if (event.event == MessageEvent.SOULJING) {
            name=event.name;
            namename=event.name;
            namelist=event.text;
            unitlist=event.unit;
            numnum=event.text;
            newtitle=event.title;
            title=event.title;

            Logger.d(com.alibaba.fastjson.JSON.toJSON(""+name));
            Logger.d(com.alibaba.fastjson.JSON.toJSON(""+ namelist));
            String add="";
            // Builds the display text, for example names [A, B], quantities [3, 5] and units [g,
            // g] give "A*3(g)、B*5(g)"; an empty name list leaves the field empty.
            for (int i=0;i<name.size();i++){
                if(i==0){
                    add=name.get(i)+"*"+namelist.get(i)+"("+unitlist.get(i)+")";
                }else{
                    add+="、"+name.get(i)+"*"+namelist.get(i)+"("+unitlist.get(i)+")";
                }
            }
            Logger.d(add);
            etYf.setText(add);
        }
    }

    private void setdata() {
        // A title starting with "自定义" (from the custom picker) or an empty one is sent as "";
        // title is only set in onEvent, so without a picker result it stays "".
        if(title.length()>0){
            if (title.startsWith("自定义")){
                title="";
            }
        }else{
            title="";
        }
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_id",getIntent().getStringExtra("id"));
        // The method is serialized from the lists only when the text differs from the "zf" extra
        // (the shown prescription). Otherwise an empty method is sent.
        if(etYf.getText().toString().equals(getIntent().getStringExtra("zf"))){
            params.put("user_patient_prescription_method","");
        }else{
            params.put("user_patient_prescription_method",setjson());
        }
        // Remarks are sent as typed, already checked non-empty by the save click.
        params.put("user_patient_prescription_remarks",etText.getText().toString());
        params.put("prescriptionMethod",title);
        JalmetorClient.doPost("patient_prescription_edit", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Logger.d("修改成功");
                stopLoading();
                // The screen closes before MessageEvent.EDIT is posted, so subscribers can refresh
                // their data once the edit has succeeded.
                onBackPressed();
                EventBus.getDefault().post(MessageEvent.EDIT);
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    //封装艾草数量json拼接成字符串
    private String setjson() {
        // Produces an array with one object per name, each with "name", "num" and "unit" keys
        // taken from the same index of the three lists.
        JSONArray strjson=new JSONArray();
        for (int i=0;i<name.size();i++){
            JSONObject itemJson=new JSONObject();
            itemJson.put("name",name.get(i));
            itemJson.put("num",namelist.get(i));
            itemJson.put("unit",unitlist.get(i));
            strjson.add(itemJson);
        }
        return strjson.toString();
    }
}
