/*
 * Runs a form for entering a prescription text, a time slot and a remark. Its context comes from
 * intent extras, which fill header labels and, for an edit, prefill the fields. The prescription
 * text can also be filled from a Needledate event: its parallel name and amount lists are joined
 * into one string. On save, a non-empty "type" extra sends the form to the server before closing.
 * Without it the screen closes at once. Either way a Zhendate event posted through EventBus
 * carries the lists and field values back to whichever screen listens for it.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Other_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    private Context mContext;

    private Intent intent;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tittle)
    TextView tittle;

    /**
     * The type and id keep the empty default when their extras are missing. An empty type selects
     * the local-only save path in onClick.
     */
    private String time = "";
    private String type = "";
    private String id = "";
    /**
     * Parallel lists filled by onEvent: entry i of name pairs with entry i of namelist. Both are
     * handed back unchanged in every Zhendate posted on save.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();

    private Lianxiangbean lxnum;
    /**
     * Single-column picker that fills etTime from paylist. It is created once, in showdialog.
     */
    OptionsPickerView<String> payOption;
    ArrayList<String> paylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity);
        // Registration is required for onEvent to receive Needledate events. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        time = getIntent().getStringExtra("time");
        // A time longer than 12 characters keeps only its first 10. For example, a 19-character
        // value shows characters 0–9. Values of 12 characters or fewer are shown whole.
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));

        // An "edit" extra means an existing entry is being changed: fields are prefilled (the time
        // from "fy"), and the flag is passed back on save.
        if (getIntent().getStringExtra("edit") != null) {
            etYf.setText(getIntent().getStringExtra("yf"));
            etTime.setText(getIntent().getStringExtra("fy"));
            etText.setText(getIntent().getStringExtra("bz"));
        }

        showdialog();
    }

    private void showdialog() {
        // showdialog runs once per activity from setview, so the three fixed labels are added only
        // once.
        paylist.add("午前");
        paylist.add("午后");
        paylist.add("不限");
//实例化对象
        payOption = new OptionsPickerView<>(mContext);
//设置数据
        payOption.setPicker(paylist);
        payOption.setTitle("");
        payOption.setCyclic(false);
        payOption.setSelectOptions(0);
//设置选择后的回调函数
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first column exists, so options1 is the index into paylist. An index of
                // 1, for example, writes paylist.get(1) into etTime.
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
     * The et_text id is bound here but has no case, so a tap on it does nothing in this method.
     */
    @OnClick({R.id.img_back, R.id.tv_save, R.id.et_time, R.id.et_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Both paths refuse to save an empty prescription text. Only a non-empty type
                // sends a request; otherwise the result goes straight back as an event.
                if (type.length() > 0) {
                    if (etYf.getText().toString().length() == 0) {
                        showToast("处方不能为空");
                        return;
                    }
                    setdata();
                } else {
                    if (etYf.getText().toString().length() == 0) {
                        showToast("处方不能为空");
                        return;
                    }
                    // When the screen was opened with an "edit" extra, that value is copied into
                    // the event so the receiver can tell a change from a new entry. Otherwise the
                    // event is the same with edit left unset.
                    if (getIntent().getStringExtra("edit") != null) {
                        onBackPressed();
                        Zhendate date = new Zhendate();
                        date.event = MessageEvent.OTHER;
                        date.name = name;
                        date.text = namelist;
                        date.namelist = etYf.getText().toString();
                        date.time = etTime.getText().toString();
                        date.bz = etText.getText().toString();
                        date.edit = getIntent().getStringExtra("edit");
                        EventBus.getDefault().post(date);
                    } else {
                        onBackPressed();
                        Zhendate date = new Zhendate();
                        date.event = MessageEvent.OTHER;
                        date.name = name;
                        date.text = namelist;
                        date.namelist = etYf.getText().toString();
                        date.time = etTime.getText().toString();
                        date.bz = etText.getText().toString();
                        EventBus.getDefault().post(date);
                    }
                }
                break;
            case R.id.et_time:
                // The soft keyboard is hidden first so it does not cover the picker.
                Utils.hideInput(mContext);
                payOption.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // Events for other MessageEvent kinds are ignored.
        if (event.event == MessageEvent.OTHER) {
            name = event.name;
            namelist = event.text;
            Logger.d(JSON.toJSON("" + name));
            Logger.d(JSON.toJSON("" + namelist));
            String text = "";
            // Joins each pair as name(amount), separated by "、". For example, names ["A","B"] with
            // amounts ["3","5"] give "A(3)、B(5)". An empty name list leaves the text empty. The
            // amount list must be at least as long as the name list.
            for (int i = 0; i < name.size(); i++) {
                if (i == 0) {
                    text = name.get(i) + "(" + namelist.get(i) + ")";
                } else {
                    text = text + "、" + name.get(i) + "(" + namelist.get(i) + ")";
                }
            }
            Logger.d(text);
            etYf.setText(text);
        }
    }

    /**
     * Server save always sends type "300" with the picked time, empty num and prescriptionMethod. The
     * prescription text goes as the method and id as the treatment id.
     */
    private void setdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_treatmentId", id);
        params.put("user_patient_prescription_type", "300");
        params.put("user_patient_prescription_method", etYf.getText().toString());
        params.put("user_patient_prescription_time", etTime.getText().toString());
        params.put("user_patient_prescription_remarks", etText.getText().toString());
        params.put("user_patient_prescription_num", "");
        params.put("prescriptionMethod", "");
        Logger.d(params.toString());
        // The request runs asynchronously. The form values are read again in success, so that
        // event reflects the fields at the moment the reply arrives.
        JalmetorClient.doPost("patient_prescription_add", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Success closes the screen and posts the same Zhendate as the local save path,
                // without an edit flag. The response body is not read.
                onBackPressed();
                Zhendate date = new Zhendate();
                date.event = MessageEvent.OTHER;
                date.name = name;
                date.text = namelist;
                date.namelist = etYf.getText().toString();
                date.time = etTime.getText().toString();
                date.bz = etText.getText().toString();
                EventBus.getDefault().post(date);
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


    private String setjson() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < name.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("name", name.get(i));
            object.put("num", namelist.get(i));
            array.add(object);
        }
        return array.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no Needledate is delivered after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
