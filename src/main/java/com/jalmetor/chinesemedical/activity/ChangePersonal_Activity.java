/*
 * Edits one profile field chosen by the "num" extra. setview sets the title and hint from num, and
 * for "2" it limits input to an 11-character phone number. Tapping tv_babu rejects empty text;
 * otherwise it posts a Changeactivitydata carrying the text, num and MessageEvent.CHANGE through
 * EventBus, then finishes. The caller gets the new value from that event, not from an activity
 * result.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.bean.Changeactivitydata;

import org.greenrobot.eventbus.EventBus;

//修改姓名，手机号，单位界面，详细地址，个人介绍，身份
public class ChangePersonal_Activity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_babu)
    TextView tvBabu;

    @BindView(R.id.et_et)
    EditText etEt;
    /**
     * Initial text from the "text" extra, shown in the field; stays "" when the extra is absent.
     */
    private String text = "";
    private Context mContext;
    private Intent intent;
    /**
     * "1" to "7" pick the field being edited; it is read in setview and again on save.
     */
    private String num = "";

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepersonal_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();

    }

    private void setview() {
        if (getIntent().getStringExtra("text") != null) {
            text = getIntent().getStringExtra("text");
            etEt.setText(text);
        }
        // With a value outside "1" to "7", the layout's own title and hint stay in place.
        num = getIntent().getStringExtra("num");
        if (num.equals("1")) {
            title.setText("姓名");
            etEt.setHint("请输入姓名");
        } else if (num.equals("2")) {
            title.setText("手机号");
            etEt.setHint("请输入手机号");
            // For the phone number, input is capped at 11 characters and uses the phone keypad.
            etEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            etEt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (num.equals("3")) {
            title.setText("单位");
            etEt.setHint("请输入单位");
        } else if (num.equals("4")) {
            title.setText("详细地址");
            etEt.setHint("请输入详细地址");
        } else if (num.equals("5")) {
            title.setText("身份");
            etEt.setHint("请输入身份");
        } else if (num.equals("6")) {
            title.setText("个人介绍");
            etEt.setHint("请输入个人介绍");
        } else if (num.equals("7")) {
            title.setText("签名");
            etEt.setHint("请输入签名");
        }
    }

    @OnClick({R.id.img_back, R.id.tv_babu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_babu:
                // For num "7" or any other unmatched value, empty text shows no toast and the
                // screen stays open.
                if (etEt.getText().toString().length() == 0) {
                    if (num.equals("1")) {
                        showToast("请输入姓名");
                    } else if (num.equals("2")) {
                        showToast("请输入手机号");
                    } else if (num.equals("3")) {
                        showToast("请输入单位");
                    } else if (num.equals("4")) {
                        showToast("请输入详细地址");
                    } else if (num.equals("5")) {
                        showToast("请输入身份");
                    } else if (num.equals("6")) {
                        showToast("请输入个人介绍");
                    }
                } else {
                    Changeactivitydata change = new Changeactivitydata();
                    change.event = MessageEvent.CHANGE;
                    change.string = etEt.getText().toString();
                    // num travels with the text so one subscriber can tell which field changed.
                    change.num = num;
                    EventBus.getDefault().post(change);
                    // Finishes right after posting.
                    finish();
                }
                break;
        }
    }
}
