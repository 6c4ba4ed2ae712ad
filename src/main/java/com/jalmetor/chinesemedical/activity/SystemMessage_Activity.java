/*
 * Shows the message passed in the "text" extra in a single TextView, with a back image that closes
 * the screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;

/**
 * 系统消息详情：显示 extra "text" 的内容。
 */
public class SystemMessage_Activity extends BaseActivity {

    @BindView(R.id.tv_message)
    TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        // A missing extra gives null, which TextView shows as empty text.
        tvMessage.setText(getIntent().getStringExtra("text"));
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
