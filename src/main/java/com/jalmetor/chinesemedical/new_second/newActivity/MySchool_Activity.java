/*
 * Lists the user's courses in three tabs whose type codes are "100", "200" and "300", all fetched
 * from "v2_user_courses". The shared type field links the tab click, the request parameter, the
 * parser and adapter used on success, and the screen that a row tap opens. Each type has its own
 * bean and adapter, and item clicks read from the bean of the current type. Pull-down reloads the
 * current tab, and load-more is disabled. userdate asks "v2_userType" for a status and then opens
 * either AddSchool_Activity or SchoolDetails_Activity for a row of the "100" list.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Usertype;
import com.jalmetor.chinesemedical.new_second.newAdapter.FaceList_Adapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.MySchool_Adapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.TrainingList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.FaceBean;
import com.jalmetor.chinesemedical.new_second.newbean.MyschoolBean;
import com.jalmetor.chinesemedical.new_second.newbean.TrainingBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MySchool_Activity extends BaseActivity {
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_nets)
    TextView tvNets;
    @BindView(R.id.view_nets)
    View viewNets;
    @BindView(R.id.rl_nets)
    RelativeLayout rlNets;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.view_face)
    View viewFace;
    @BindView(R.id.rl_face)
    RelativeLayout rlFace;
    @BindView(R.id.tv_training)
    TextView tvTraining;
    @BindView(R.id.view_training)
    View viewTraining;
    @BindView(R.id.rl_training)
    RelativeLayout rlTraining;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    private Context mContext;
    MySchool_Adapter adapter;
    MyschoolBean bean;
    /**
     * Current tab code, read by getdata, its success callback and the item click; it starts at
     * "100" to match the setshow(0) call in setview.
     */
    private String type = "100";
    /**
     * Shared by the item click and userdate; each use assigns a new Intent before starting it.
     */
    private Intent intent;
    FaceList_Adapter faceadapter;
    /**
     * Each type keeps its own last parsed bean, so a row position is looked up in the bean of the
     * tab currently shown.
     */
    FaceBean facebean;
    TrainingList_Adapter trainingadapter;
    TrainingBean trainingbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myschool_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        setshow(0);
        // REFRESH mode allows only pull-down, and onLoadMoreBegin below does nothing to match.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        showLoading();
        // The first load starts here, and with no onResume override the list does not reload when
        // the user comes back to this screen.
        getdata();
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getdata();
            }
        });
        setRefreshHeader(ptrFrame);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current type picks the detail screen and which bean the position indexes; it
                // matches the adapter that was bound for that type.
                if (type.equals("100")) {
                    intent = new Intent(mContext, NetsOrderDetails_Activity.class);
                    intent.putExtra("id", bean.getList().get(position).getOrder_id());
                    // A course_attachments value of length 0 sends type "1", and any other length
                    // sends "2"; for example, an empty value gives "1".
                    if (bean.getList().get(position).getCourse_attachments().length() == 0) {
                        intent.putExtra("type", "1");
                    } else {
                        intent.putExtra("type", "2");
                    }
                    startActivity(intent);
                } else if (type.equals("200")) {
                    intent = new Intent(mContext, FaceOrderDetails_Activity.class);
                    intent.putExtra("type", "200");
                    intent.putExtra("id", facebean.getList().get(position).getOrder_id());
                    startActivity(intent);
                } else if (type.equals("300")) {
                    intent = new Intent(mContext, FaceOrderDetails_Activity.class);
                    intent.putExtra("type", "300");
                    intent.putExtra("id", trainingbean.getList().get(position).getOrder_id());
                    startActivity(intent);
                }
            }
        });
    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        Logger.d(params.toString());
        // A tab click during an in-flight request changes type and calls getdata again, so the
        // type in effect at send time is kept here.
        final String reqType = type;
        JalmetorClient.doPost("v2_user_courses", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // The pull header is released before the type check, so even a discarded response
                // ends the refresh; the spinner is left for the newer request's callback.
                ptrFrame.refreshComplete();
                // A response for a type other than the current one is ignored, so the parser,
                // adapter and bean always match the type the request was sent with.
                if (!reqType.equals(type)) {
                    return;
                }
                if (type.equals("100")) {
                    bean = JSON.parseObject(response, MyschoolBean.class);
                    adapter = new MySchool_Adapter(mContext, bean.getList());
                    listview.setAdapter(adapter);
                    if (bean.getList().size() == 0) {
                        lyEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        lyEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                } else if (type.equals("200")) {
                    facebean = JSON.parseObject(response, FaceBean.class);
                    faceadapter = new FaceList_Adapter(mContext, facebean.getList(), "1");
                    listview.setAdapter(faceadapter);
                    if (facebean.getList().size() == 0) {
                        lyEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        lyEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                } else if (type.equals("300")) {
                    trainingbean = JSON.parseObject(response, TrainingBean.class);
                    trainingadapter = new TrainingList_Adapter(mContext, trainingbean.getList(), "1");
                    listview.setAdapter(trainingadapter);
                    if (trainingbean.getList().size() == 0) {
                        lyEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        lyEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                }
                stopLoading();
            }

            // Leaves the adapter and bean from the last success in place, so the list keeps its
            // old rows.
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                // Clears the stored login flag, token, user id and head URL.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * Each tab click sets type before calling getdata, because getdata reads type for both the
     * request parameter and the reqType snapshot.
     */
    @OnClick({R.id.img_back, R.id.rl_nets, R.id.rl_face, R.id.rl_training})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_nets:
                showLoading();
                type = "100";
                setshow(0);
                getdata();
                break;
            case R.id.rl_face:
                showLoading();
                type = "200";
                setshow(1);
                getdata();
                break;
            case R.id.rl_training:
                showLoading();
                type = "300";
                setshow(2);
                getdata();
                break;
        }
    }

    /**
     * Tabs 0, 1 and 2 match types "100", "200" and "300" in OnClick; only the chosen tab's label
     * is selected and only its underline view is visible, and any other value changes nothing.
     */
    private void setshow(int tab) {
        if (tab == 0) {
            tvNets.setSelected(true);
            viewNets.setVisibility(View.VISIBLE);
            tvFace.setSelected(false);
            viewFace.setVisibility(View.GONE);
            tvTraining.setSelected(false);
            viewTraining.setVisibility(View.GONE);
        } else if (tab == 1) {
            tvNets.setSelected(false);
            viewNets.setVisibility(View.GONE);
            tvFace.setSelected(true);
            viewFace.setVisibility(View.VISIBLE);
            tvTraining.setSelected(false);
            viewTraining.setVisibility(View.GONE);
        } else if (tab == 2) {
            tvNets.setSelected(false);
            viewNets.setVisibility(View.GONE);
            tvFace.setSelected(false);
            viewFace.setVisibility(View.GONE);
            tvTraining.setSelected(true);
            viewTraining.setVisibility(View.VISIBLE);
        }
    }

    //根据用户类型跳转到报名页或课程详情
    public void userdate(final int position) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Usertype typeuser = JSON.parseObject(response, Usertype.class);
                if (typeuser.getStatus().equals("2")) {
                    intent = new Intent(mContext, AddSchool_Activity.class);
                    startActivity(intent);
                    jump();
                } else {
                    intent = new Intent(mContext, SchoolDetails_Activity.class);
                    // Position indexes bean, the "100" tab's data, whatever tab is showing when
                    // the callback runs.
                    intent.putExtra("id", bean.getList().get(position).getCourse_id());
                    intent.putExtra("title", bean.getList().get(position).getCourse_title2());
                    startActivity(intent);
                }
            }

            @Override
            public void fail(String message) {
                // This request never starts a pull refresh, so unlike getdata the fail and
                // othermsg callbacks leave ptrFrame alone.
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                // Shows the message, then clears the same stored login values as getdata's
                // othermsg does.
                Utils.showToast(mContext, message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
