/*
 * Shows a fixed intellectual-property statement. The title is set in code and the HTML text is
 * rendered locally in the web view, with no network call.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;

/**
 * 知识产权声明（入学申请页面里的链接）。
 */
public class Knowledge_Activity extends BaseActivity {

    /**
     * Three inline HTML paragraphs; changing the wording means editing this constant.
     */
    private static final String STATEMENT = "<p>本平台课程中的视频、讲义、图片、文字等全部内容的知识产权归本平台及授课老师所有。</p>"
            + "<p>学员仅可为个人学习使用，未经书面许可，不得以录制、复制、转载、传播等任何方式用于其他用途。</p>"
            + "<p>违反以上约定的，本平台有权取消学员资格，并依法追究责任。</p>";

    @BindView(R.id.tittle)
    TextView tvtittle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvtittle.setText("知识产权声明");
        // A null base URL and the explicit utf-8 encoding make the text render straight from the
        // string.
        webView.loadDataWithBaseURL(null, STATEMENT, "text/html", "utf-8", null);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
