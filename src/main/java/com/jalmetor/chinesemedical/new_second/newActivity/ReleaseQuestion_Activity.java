/*
 * Lets the user post a new question for a course. The course id comes from the "id" extra, and the
 * publish view checks that the title and details are non-empty. setdata then posts them with the
 * stored user id and token. On success the screen closes and MessageEvent.FABU is posted on the
 * default EventBus for any subscriber; on failure the input stays on screen for another try.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;

import org.greenrobot.eventbus.EventBus;

public class ReleaseQuestion_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.tv_babu)
    TextView tvBabu;
    private Context mContext;
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasequestion_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }
    private void setview() {
        id = getIntent().getStringExtra("id");
        tvBabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only zero length is rejected, so a title or details made only of spaces still
                // passes. Each empty field shows its own toast and sends nothing.
                if (etTitle.getText().toString().length() == 0){
                    showToast("标题不能为空");
                }else if (etContext.getText().toString().length() == 0){
                    showToast("详细信息不能为空");
                }else{
                    // Loading starts only once both checks pass, and every setdata callback stops
                    // it.
                    showLoading();
                    setdata();
                }
            }
        });
    }

    private void setdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // The course id from the intent goes out as course_id; it is null if the extra was
        // missing.
        params.put("course_id",id);
        params.put("answer_title",etTitle.getText().toString());
        params.put("answer_content",etContext.getText().toString());
        Logger.d("course_id=" + id);
        JalmetorClient.doPost("v2_web_courses_answer_add", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                showToast("发布问答成功");
                finish();
                // finish() only schedules the close, so this post still runs within the callback
                // after it.
                EventBus.getDefault().post(MessageEvent.FABU);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.img_back)
    public void OnClick() {
        finish();
    }
}
