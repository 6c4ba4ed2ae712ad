/*
 * Collects a prescription (a list of items with amounts and units, shown as text) and a remark for
 * one treatment record, and saves them to the server. setview fills the header from intent extras.
 * When an "edit" extra is present, setview also preloads the lists and text. getlianxiang then
 * decides whether btn_three may open SoulLenovo_activity. The item lists are replaced whenever a
 * Needledate event of kind SOULJING or NEEDLE arrives over EventBus, and onEvent rebuilds the
 * et_yf text from them. Saving posts the lists as JSON to patient_prescription_add_v2; on success
 * the screen closes and posts a Zhendate SOUL event with the result.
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
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.encrypt.Lianxiangbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoulTwo_Activity extends BaseActivity {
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
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private Intent intent;
    private Context mContext;
    private String time = "";
    private String title = "";
    private String newtitle = "";
    /**
     * Treatment id from the intent, sent as user_patient_prescription_treatmentId when saving.
     */
    private String id = "";
    private String add = "";
    /**
     * Sent with the save: btn_one sets "1", btn_three sets "3", and edit mode takes it from the
     * intent. A tap on a filled et_yf reopens the editor only while it is not "2".
     */
    private String type = "";
    /**
     * Cleared when user_lianxiang answers with status "100"; while false, btn_three only shows a
     * toast.
     */
    private boolean on = true;
    /**
     * name, namelist and unitlist are parallel lists (item, amount, unit) read by index. namelist
     * and unitlist must be at least as long as name, or onEvent and setjson throw
     * IndexOutOfBoundsException.
     */
    private List<String> name = new ArrayList<String>();
    private List<String> namelist = new ArrayList<String>();
    private List<String> unitlist = new ArrayList<String>();
    /**
     * namename and numnum are the lists handed to SoulJing_Activity when the filled et_yf field is
     * tapped. After an event or an edit load they are the same objects as name and namelist.
     */
    private List<String> namename = new ArrayList<String>();
    private List<String> numnum = new ArrayList<String>();
    private Lianxiangbean lxnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soul_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        // A value longer than 12 characters keeps only its first 10, so a 19-character timestamp
        // shrinks to 10 while an 11- or 12-character value is kept whole. The "time" extra must be
        // present or length() throws.
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));
//        编辑
        if (getIntent().getStringExtra("edit") != null) {
            // In edit mode the prescription text and remark come straight from the extras rather
            // than being rebuilt from the lists.
            etYf.setText(getIntent().getStringExtra("zf"));
            etText.setText(getIntent().getStringExtra("bz"));
            // The initial lists are emptied, then the fields are replaced by the deserialized
            // ones; name and namelist share them, as after an event, so setjson sends the items.
            namename.clear();
            numnum.clear();
            namename = (List<String>) getIntent().getSerializableExtra("namename");
            numnum = (List<String>) getIntent().getSerializableExtra("numnum");
            name = namename;
            namelist = numnum;
            unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
            // newtitle is sent as prescriptionMethod_v2 and passed to the editor; title stays
            // empty here until an event arrives.
            newtitle = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");

        }


        // Asynchronous; until its reply arrives, on stays true and btn_three opens the picker.
        getlianxiang();
        Utils.setTextViewFont(mContext, btnOne);
        Utils.setTextViewFont(mContext, tvThree);
    }


    @OnClick({R.id.tv_save, R.id.img_back, R.id.et_yf, R.id.btn_one, R.id.btn_three, R.id.tv_three, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Both fields must be non-empty. The loading indicator shown here is stopped by
                // every setdata callback.
                if (etYf.getText().toString().length() == 0) {
                    showToast("艾方不能为空");
                } else if (etText.getText().toString().length() == 0) {
                    showToast("备注不能为空");
                } else {
                    showLoading();
                    setdata();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.et_yf:
                // With text present, a tap reopens the item editor with the current lists. With no
                // text, it shows the rlBg/lyBg overlay, which btn_one, btn_three and img_close
                // hide again.
                if (etYf.getText().toString().length() > 0) {
                    if (!type.equals("2")) {
                        intent = new Intent(mContext, SoulJing_Activity.class);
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
            case R.id.btn_one:
                // Clears the lists in place. When they are shared with namename and numnum after
                // an edit load or an event, those empty too, so the editor opens with nothing
                // selected under the custom title.
                name.clear();
                namelist.clear();
                unitlist.clear();
                intent = new Intent(mContext, SoulJing_Activity.class);
                intent.putExtra("name", (Serializable) name);
                intent.putExtra("namelist", (Serializable) namelist);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("title", "自定义艾方");
                intent.putExtra("type", "1");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                type = "1";
                break;
            case R.id.btn_three:
                if (on) {
                    intent = new Intent(mContext, SoulLenovo_activity.class);
                    intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle", "选择艾灸处方");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                    // Marks the prescription as coming from the SoulLenovo_activity picker; the
                    // value is sent as type on save.
                    type = "3";
                } else {
                    showToast("权限未开放");
                }
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void getlianxiang() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("user_lianxiang", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String s) {
                lxnum = JSON.parseObject(s, Lianxiangbean.class);
                // Status "100" shows the button unselected and clears on. Any other status leaves
                // it enabled and shows it selected.
                if (lxnum.getStatus().equals("100")) {
                    btnThree.setSelected(false);
                    on = false;
                } else {
                    btnThree.setSelected(true);
                }
            }

            @Override
            public void fail(String s) {
                stopLoading();
                showToast(s);
            }

            @Override
            public void othermsg(String s) {
                // Besides the toast, othermsg wipes the stored login flag, token, user id and head
                // image URL.
                stopLoading();
                showToast(s);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // Runs on the main thread. Both event kinds replace the lists by reference, so the event's
        // lists become this screen's state, and then rebuild the et_yf text.
        if (event.event == MessageEvent.SOULJING) {
            name = event.name;
            namename = event.name;
            namelist = event.text;
            unitlist = event.unit;
            numnum = event.text;
            title = event.title;
            newtitle = event.title;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String zjmr = "";
            // Joins entries as name*amount(unit) separated by 、. For example, names [A, B],
            // amounts [3, 5] and units [g, g] give "A*3(g)、B*5(g)"; an empty name list leaves the
            // field empty.
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    zjmr = name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                } else {
                    zjmr = zjmr + "、" + name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }
            }
            Logger.d(zjmr);
            etYf.setText(zjmr);
        }
        // Same as SOULJING, except that a non-null add from the event is also kept for the
        // Zhendate posted after saving.
        if (event.event == MessageEvent.NEEDLE) {
            name = event.name;
            namename = event.name;
            numnum = event.text;
            namelist = event.text;
            unitlist = event.unit;
            title = event.title;
            newtitle = event.title;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String zjmr = "";
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    zjmr = name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                } else {
                    zjmr = zjmr + "、" + name.get(i) + "*" + namelist.get(i) + "(" + unitlist.get(i) + ")";
                }
            }
            if (event.add != null) {
                add = event.add;
            }
            Logger.d(zjmr);
            etYf.setText(zjmr);
        }
    }

    private void setdata() {
        // The custom title is blanked only in the title carried by the SOUL event;
        // prescriptionMethod_v2 below still sends newtitle unchanged.
        if (title.equals("自定义艾方")) {
            title = "";
        }
        final JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("user_patient_prescription_treatmentId", id);
        jsonParams.put("user_patient_prescription_type", "400");
        // The item lists go as the JSON array string built by setjson.
        jsonParams.put("user_patient_prescription_method", setjson());
        jsonParams.put("user_patient_prescription_remarks", etText.getText().toString());
        jsonParams.put("prescriptionMethod", "");
        jsonParams.put("prescriptionMethod_v2", newtitle);
        jsonParams.put("type", type);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("patient_prescription_add_v2", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String s) {
                // The screen closes before the event is posted. The Zhendate carries the same list
                // objects, the displayed text as namelist and the remark as bz.
                stopLoading();
                onBackPressed();
                Zhendate zhendate = new Zhendate();
                zhendate.event = MessageEvent.SOUL;
                zhendate.name = name;
                zhendate.text = namelist;
                zhendate.unit = unitlist;
                zhendate.namelist = etYf.getText().toString();
                zhendate.bz = etText.getText().toString();
                zhendate.title = title;
                zhendate.add = add;
                zhendate.type = type;
                EventBus.getDefault().post(zhendate);
            }

            @Override
            public void fail(String s) {
                stopLoading();
                showToast(s);
            }

            @Override
            public void othermsg(String s) {
                stopLoading();
                showToast(s);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    private String setjson() {
        JSONArray array = new JSONArray();
        // Builds one JSON object with keys name, num and unit per index of name; empty lists yield
        // an empty array "[]".
        for (int i = 0; i < name.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name.get(i));
            jsonObject.put("num", namelist.get(i));
            jsonObject.put("unit", unitlist.get(i));
            array.add(jsonObject);
        }
        return array.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the finished activity stops receiving
        // Needledate events.
        EventBus.getDefault().unregister(this);
    }
}
