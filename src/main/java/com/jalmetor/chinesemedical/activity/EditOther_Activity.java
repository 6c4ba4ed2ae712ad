/*
 * Shows one prescription entry whose fields arrive as intent extras, lets the user edit its method
 * text, time and remarks, and posts the result to "patient_prescription_edit". While it is open it
 * also receives Needledate events over EventBus on the main thread, and each OTHER event rebuilds
 * the method text from two paired lists. It registers with EventBus in onCreate and unregisters in
 * onDestroy. A successful save closes the screen and posts MessageEvent.EDIT; an othermsg reply
 * clears the stored login values.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EditOther_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private Intent intent;
    private EditOther_Activity mContext;
    private Lianxiangbean lxnum;
    private String time = "";
    private String type = "";
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        setview();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void setview() {
        // type and id are only replaced when their extra exists, so each keeps "" otherwise.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        //初始化时间
        time = getIntent().getStringExtra("time");
        // A value longer than 12 characters is cut to its first 10, so a 19-character value keeps
        // its first 10 and an 11- or 12-character value is kept whole; the "time" extra must be
        // present for length() to work.
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("title"));
        etYf.setText(getIntent().getStringExtra("zf"));
        etTime.setText(getIntent().getStringExtra("fy"));
        etText.setText(getIntent().getStringExtra("bz"));
    }

    @OnClick({R.id.img_back, R.id.tv_save, R.id.et_yf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                setdata();
                break;
        }
    }


    /**
     * Paired lists filled by onEvent; index i of name goes with index i of namelist.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // The event's lists replace both fields outright rather than adding to them.
        if (event.event == MessageEvent.OTHER) {
            name = event.name;
            namelist = event.text;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String string = "";
            // Joins the pairs as name(text) with "、" between them, e.g. name [A, B] and text [1,
            // 2] give "A(1)、B(2)"; an empty name list sets etYf to ""; namelist needs at least as
            // many items as name.
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    string = name.get(i) + "(" + namelist.get(i) + ")";
                } else {
                    string = string + "、" + name.get(i) + "(" + namelist.get(i) + ")";
                }
            }
            Logger.d(string);
            etYf.setText(string);
        }
    }


    private void setdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_id", getIntent().getStringExtra("id"));
        // If the method text still equals the original "zf" extra, an empty method is sent;
        // otherwise the edited text is sent.
        if (etYf.getText().toString().equals(getIntent().getStringExtra("zf"))) {
            params.put("user_patient_prescription_method", "");
        } else {
            params.put("user_patient_prescription_method", etYf.getText().toString());
        }
        // The time goes back as shown ("fy"); count and prescriptionMethod are sent empty.
        params.put("user_patient_prescription_time", etTime.getText().toString());
        params.put("user_patient_prescription_remarks", etText.getText().toString());
        params.put("user_patient_prescription_num", "");
        params.put("prescriptionMethod", "");
        Logger.d(params.toString());
        // On success the screen closes before MessageEvent.EDIT is posted for any subscriber.
        JalmetorClient.doPost("patient_prescription_edit", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                onBackPressed();
                EventBus.getDefault().post(MessageEvent.EDIT);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // The server's other reply shows its message and resets the saved login flag, token,
            // user id and head URL while staying on this screen.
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
     * Builds a JSON array of {"name", "num"} objects from the paired lists, one object per entry
     * in name.
     */
    private String setjson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < name.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("name", name.get(i));
            object.put("num", namelist.get(i));
            jsonArray.add(object);
        }
        return jsonArray.toString();
    }

}
