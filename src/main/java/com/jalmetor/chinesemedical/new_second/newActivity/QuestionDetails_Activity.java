/*
 * Shows one question with its author header and its comments, and opens the comment screen either
 * for the question itself or for a tapped comment. The question id arrives as the "id" extra in
 * setview. Every onResume shows the loading indicator and calls getdata, which posts that id as
 * answer_id. On success, getdata fills the header views and replaces both the comment list and its
 * adapter. Because the fetch runs on each resume, the page reloads when the user comes back from
 * the comment screen.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.QuestionDetails_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.QuestionDetailsBean;
import com.jalmetor.chinesemedical.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetails_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.rl_go_talk)
    RelativeLayout rlGoTalk;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tittle)
    TextView tittle;
    private Context mContext;
    private Intent intent;
    private String id = "";

    QuestionDetails_Adapter adapter;
    List<QuestionDetailsBean.CommentBean> list = new ArrayList<>();
    QuestionDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questiondetails_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // Focus goes to the title view when the screen opens, so no other view, such as the
        // comment list, takes it first.
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        // If the extra is absent, id is null; it is sent as answer_id by getdata and as "id" to
        // the comment screen.
        id = getIntent().getStringExtra("id");
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback's own id parameter shadows the field, so the question id below is
                // read through QuestionDetails_Activity.this. position indexes the list field,
                // which success sets to the same list it hands to the adapter.
                intent = new Intent(mContext,Fabucomment_Activity.class);
                intent.putExtra("type","400");
                intent.putExtra("name",list.get(position).getUser_nickname());
                intent.putExtra("id", QuestionDetails_Activity.this.id);
                // Unlike the rl_go_talk path, this passes the tapped comment's nickname and
                // commenter id ("isid"), so the comment screen is aimed at that commenter.
                intent.putExtra("isid",list.get(position).getUser_comment_user_id());
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the stored user id and token with the question id; on success the whole page is
     * rebuilt from the parsed QuestionDetailsBean.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("answer_id",id);
        Logger.d("answer_id=" + id);
        JalmetorClient.doPost("v2_web_courses_answers_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                bean = JSON.parseObject(result, QuestionDetailsBean.class);
                tvTitle.setText(bean.getInfo().getAnswer_title());
                tvContent.setText(bean.getInfo().getAnswer_content());
                tvName.setText(bean.getInfo().getUser_name());
                tvNum.setText(bean.getInfo().getUser_num());
                tvTime.setText(bean.getInfo().getAnswer_dateline());
                Glide.with(mContext).load(bean.getInfo().getUser_image()).
                        placeholder(R.drawable.no_pic).
                        dontAnimate().into(avatar);
                // Empties the previous comment list, which the old adapter still holds, before the
                // field is pointed at the new list from the response.
                if (list.size() > 0) {
                    list.clear();
                }
                list = bean.getComment();
                // A new adapter is built on every load rather than notifying the old one, because
                // list now refers to a different object.
                adapter = new QuestionDetails_Adapter(mContext,list);
                listview.setAdapter(adapter);
                stopLoading();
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

    @OnClick({R.id.img_back, R.id.rl_go_talk})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_go_talk:
                intent = new Intent(mContext,Fabucomment_Activity.class);
                intent.putExtra("type","400");
                // This passes an empty name and no "isid" extra, unlike the list-item path, so the
                // comment is not aimed at any commenter.
                intent.putExtra("name","");
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The loading shown here is stopped in success, fail or othermsg.
        showLoading();
        getdata();
    }
}
