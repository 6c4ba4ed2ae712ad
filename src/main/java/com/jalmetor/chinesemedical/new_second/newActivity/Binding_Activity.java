/*
 * Shows the binding screen with phone and code fields. After the layout is inflated and
 * ButterKnife fills the annotated view fields, setview gives two labels, the jump text and the
 * button the app's font through Utils.setTextViewFont. Taps on tv_jump and btn_go both arrive at
 * onViewClicked.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class Binding_Activity extends BaseActivity {

    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rt_phone)
    TextView rtPhone;
    @BindView(R.id.re_phone)
    EditText rePhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rt_code)
    TextView rtCode;
    @BindView(R.id.re_code)
    EditText reCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.btn_go)
    Button btnGo;
    private Intent intent;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_activity);
        // bind must run before setview, since the view fields stay null until it does.
        ButterKnife.bind(this);
        mContext =this;
        setview();
    }

    private void setview() {
        Utils.setTextViewFont(mContext,rtPhone);
        Utils.setTextViewFont(mContext,rtCode);
        Utils.setTextViewFont(mContext,btnGo);
        Utils.setTextViewFont(mContext,tvJump);
    }

    /**
     * Both ids route here, and the switch tells them apart by view id.
     */
    @OnClick({R.id.tv_jump, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                break;
            case R.id.btn_go:
                break;
        }
    }
}
