/*
 * Shows one of the current user's own notes and lets them edit or delete it. onCreate binds the
 * views, registers with EventBus and calls setview, which reads the note id from the intent and
 * starts getdata. getdata posts the id with the stored user id and token to v2_book_note_detail;
 * on success it keeps the parsed NoteDetailsBean in bean and fills the time, title, content and a
 * three-column image grid. The edit button hands bean to EditNote_Activity, and a CHANGENOTE event
 * reloads the details. Delete asks for confirmation, posts to v2_delete_book_note, broadcasts
 * RELEASE and closes the screen.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.NoteRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.NoteDetailsBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云针—笔记详情（我的）
 *
 */
public class LookNote_Activity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until then.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.change_note)
    ImageView changeNote;
    /**
     * Replaced by a new adapter each time getdata succeeds.
     */
    NoteRecycleradapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    private Intent intent;
    /**
     * Note id taken from the intent's "id" extra and sent as note_id by both requests;
     * getStringExtra returns null when the extra is absent, overwriting the empty default.
     */
    String id = "";
    /**
     * Last parsed detail response; it is null until the first successful getdata and is passed
     * whole to the editor.
     */
    NoteDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.looknote_activity);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy, so onEvent only receives
        // events while this activity is alive.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void setview() {
        id = getIntent().getStringExtra("id");
        showLoading();
        getdata();

    }


    @OnClick({R.id.img_back, R.id.change_note, R.id.img_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回
                finish();
                break;
            case R.id.change_note:
                // The bean is put into a Bundle under "data", and that Bundle goes into the intent
                // under "data", so the editor must read the Bundle first and then the serialized
                // object.
                this.intent = new Intent(mContext, EditNote_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtra("data", bundle);
                startActivity(this.intent);

                break;
            case R.id.img_delete:
                //删除
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确认删除笔记?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading indicator shown here is stopped by the success, fail and
                        // othermsg callbacks of the delete request.
                        showLoading();
                        deletedata();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }


    /**
     * 获取页面数据
     */
    private void getdata() {
        // Every request here sends the same three values: the stored user id and token from Utils
        // plus the note id from the intent.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("note_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_note_detail", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                // The whole response string is parsed into bean, replacing any earlier result so
                // the editor always gets the latest data.
                bean = JSON.parseObject(string, NoteDetailsBean.class);
                tvTime.setText(bean.getInfo().getNote_dateline());
                tvTitle.setText(bean.getInfo().getSection_name());
                tvContent.setText(bean.getInfo().getNote_content());
                ArrayList<String> list1 = new ArrayList<>();
                //图片
                for (int i = 0; i < bean.getInfo().getNote_imgaes().size(); i++) {
                    list1.add(bean.getInfo().getNote_imgaes().get(i));
                }
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                recyclerview.setLayoutManager(layoutManager);
                adapter = new NoteRecycleradapter(mContext, list1);
                recyclerview.setAdapter(adapter);
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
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


    /**
     * 删除笔记
     */
    private void deletedata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("note_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_delete_book_note", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // RELEASE is posted before finish, so other subscribers hear about the deletion
                // while this screen is still closing.
                showToast("笔记删除成功");
                stopLoading();
                EventBus.getDefault().post(MessageEvent.RELEASE);
                finish();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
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

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so getdata's view updates start from
     * there; any MessageEvent other than CHANGENOTE is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message == MessageEvent.CHANGENOTE) {
            getdata();

        }
    }
}
