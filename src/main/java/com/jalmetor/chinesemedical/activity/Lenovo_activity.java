/*
 * Shows a tappable list of entries fetched from the server, and the "type" intent extra picks the
 * source. Type "1" posts mai2/mai3 to lianxiangfangMethod, "5" runs a paged keyword search against
 * jingfang_select behind a search box, and any other value posts mai2/mai3 to lianxiangZhenMethod.
 * Pull-to-refresh resets page to 1 and reloads the same source, while load-more increments page
 * and appends results through getmoredata. A row tap either posts a Needledate over EventBus and
 * closes, or opens AddJing_Activity or AddNeedle_Activity with the row's name and value lists. The
 * screen stays registered on EventBus from onCreate to onDestroy, and NEEDLE or JING events close
 * it.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.JfAdapter;
import com.jalmetor.chinesemedical.adapter.LenovoAdapter;
import com.jalmetor.chinesemedical.adapter.LenovotwoAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Needledate;
import com.jalmetor.chinesemedical.encrypt.Jfbean;
import com.jalmetor.chinesemedical.encrypt.Lenovobean;
import com.jalmetor.chinesemedical.encrypt.Lenovozhenbean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Lenovo_activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ly_search)
    LinearLayout ly_search;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * mai2 and mai3 come from the intent and are forwarded unchanged as request parameters by
     * getlianxiang and getlianxiang2.
     */
    private Context mContext;
    private String mai2="",mai3="";
    private String type="";//判断是经方、针方、针灸
    /**
     * Current search keyword, shared by getjf and getmoredata; getmoredata compares against it to
     * detect stale responses.
     */
    private String string ="";
    /**
     * Holds the last lianxiangfangMethod response; type "1" row clicks read their row from it by
     * list position.
     */
    private Lenovobean user;
    private Lenovozhenbean zhenuser;//联想
    private Jfbean jfbean;
    private LenovoAdapter adapter;
    private LenovotwoAdapter twoadapter;
    private JfAdapter jfadapter;

    /**
     * Filled only by getlianxiang2's success and read by type "2" row clicks.
     */
    private List<Lenovozhenbean.ListBean> list =new ArrayList<>();
    /**
     * Rows of the type "5" search; getjf replaces it and getmoredata appends to it, and the "jing"
     * click path reads it.
     */
    private List<Jfbean.ListBean> jflist =new ArrayList<>();
    /**
     * Reused buffers, cleared before each click fills them and then handed out as intent extras or
     * Needledate fields.
     */
    private List<String> name =new ArrayList<>();
    private List<String> namelist =new ArrayList<>();
    private List<String> unitlist =new ArrayList<>();//单位集合
    /**
     * 1-based page number sent to jingfang_select.
     */
    private int page =1;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lenovo_activity);
        // Registration here is paired with unregister in onDestroy so onEvent stops receiving
        // after the screen is gone.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        // Runs after ButterKnife.bind because setview touches the bound views.
        setview();
    }

    private void setview() {
        showLoading();
        mai2 =getIntent().getStringExtra("mai2");
        mai3 =getIntent().getStringExtra("mai3");
        // Callers must supply the "type" extra, since equals is called on it directly below and in
        // the refresh handler.
        type =getIntent().getStringExtra("type");
        tittle.setText(getIntent().getStringExtra("tittle"));
        et_search.setHint(getIntent().getStringExtra("tittle"));
        if(type.equals("1")){//经方
            getlianxiang();
        }else if (type.equals("5")){//经方传入的type是5
            ly_search.setVisibility(View.VISIBLE);
            string ="";
            getjf();
        }
        else {
            getlianxiang2();
        }

        // Load-more can only fire while the frame mode allows it, and getjf's success is the only
        // place that sets BOTH, so getmoredata is reached only after a type "5" load.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; getmoredata rolls it back if that
                // request fails and is still current.
                page ++;
                getmoredata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1 and re-runs the same loader chosen by type
                // in setview.
                page =1;
                 if(type.equals("1")){//经方
                    getlianxiang();
                }else if (type.equals("5")){
                     getjf();
                }else {
                    getlianxiang2();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // When the "jing" extra is present this path wins regardless of type and always
                // reads jflist; a row with two herbs gives name [herb1, herb2] and namelist with
                // their two amounts in the same order.
                if(getIntent().getStringExtra("jing")!=null){//用于扎针经方是从筛选方过来
                    name.clear();
                    namelist.clear();
                        for (int j = 0; j <jflist.get(position).getJingfang_info().size(); j++) {
                            name.add(jflist.get(position).getJingfang_info().get(j).getYao_name());
                            namelist.add(jflist.get(position).getJingfang_info().get(j).getYao_num());
                        }
                        Needledate date =new Needledate();
                        date.event=MessageEvent.JUMP1;
                        date.name=name;
                        date.text=namelist;
                        date.title=jflist.get(position).getJingfang_name();
                        EventBus.getDefault().post(date);
                    // The row is marked with type "1" and the adapter redrawn before this screen
                    // is left.
                    jflist.get(position).setType("1");
                    jfadapter.notifyDataSetChanged();
                    onBackPressed();
                    jump();
                    // Returning here keeps the type-based branches below from also running for the
                    // same tap.
                    return;
                }
                // The unit is fixed to "克" once per herb, so unitlist always has the same length
                // as name and namelist.
                if(type.equals("1")){
                    intent =new Intent(mContext,AddJing_Activity.class);
                    name.clear();
                    namelist.clear();
                    unitlist.clear();
                    for (int j = 0; j <user.getList().get(position).getLianxiangfang_info().size(); j++) {
                        name.add(user.getList().get(position).getLianxiangfang_info().get(j).getYao_name());
                        namelist.add(user.getList().get(position).getLianxiangfang_info().get(j).getYao_num());
                        unitlist.add("克");;
                    }
                    intent.putExtra("name", (Serializable) name);
                    intent.putExtra("namelist", (Serializable) namelist);
                    intent.putExtra("unitlist", (Serializable) unitlist);
                    intent.putExtra("title",user.getList().get(position).getLianxiangfang_name());
                    intent.putExtra("type","1");
                    startActivity(intent);
                    jump();
                }
                else  if (type.equals("2")){
                    name.clear();
                    namelist.clear();
                    intent =new Intent(mContext,AddNeedle_Activity.class);
                    for (int j = 0; j <list.get(position).getLianxiangzhen_info().size(); j++) {
                        name.add(list.get(position).getLianxiangzhen_info().get(j).getAcupoint_name());
                        namelist.add(list.get(position).getLianxiangzhen_info().get(j).getAcupoint_method_name());
                    }
                    intent.putExtra("name", (Serializable) name);
                    intent.putExtra("namelist", (Serializable) namelist);
                    intent.putExtra("title",list.get(position).getLianxiangzhen_name());
                    startActivity(intent);
                    jump();
                }
            }
        });
        setRefreshHeader(ptrFrame);
        // The watcher is attached for every type, but the search box is made visible only for type
        // "5".
        et_search.addTextChangedListener(new TextWatcher() {//筛选
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts the search at page 1 with the full current text, so
                // every keystroke issues a new request.
                string =et_search.getText().toString();
                page=1;
                getjf();
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Loads the type "1" list in a single request with no paging.
     */
    private void getlianxiang(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("user_patient_treatment_mai2",mai2);
        params.put("user_patient_treatment_mai3",mai3);
        JalmetorClient.doPost("lianxiangfangMethod", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // NONE turns off both pull-to-refresh and load-more once the list is shown.
                ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                ptrFrame.refreshComplete();
                user =JSON.parseObject(result,Lenovobean.class);
                // A fresh adapter is built on every success rather than updating the old one.
                adapter =new LenovoAdapter(mContext,user.getList());
                listview.setAdapter(adapter);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            // othermsg wipes the stored login flag, token, user id and head URL, then leaves the
            // screen; the same handling is repeated in the other three requests.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }
    /**
     * Same request shape as getlianxiang but posts to lianxiangZhenMethod and parses a
     * Lenovozhenbean.
     */
    private void getlianxiang2(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("user_patient_treatment_mai2",mai2);
        params.put("user_patient_treatment_mai3",mai3);
        JalmetorClient.doPost("lianxiangZhenMethod", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                ptrFrame.refreshComplete();
                zhenuser =JSON.parseObject(result,Lenovozhenbean.class);
                twoadapter =new LenovotwoAdapter(mContext,zhenuser.getList());
                listview.setAdapter(twoadapter);
                // The click handler reads rows from list, so it must be kept in step with the
                // adapter's data.
                list =zhenuser.getList();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Loads one page of the keyword search and replaces whatever was shown before with a new
     * adapter.
     */
    private void getjf(){ // 请求经方数据
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("keyword",string);
        params.put("page",page+"");
        JalmetorClient.doPost("jingfang_select", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // Clearing on page 1 drops earlier results before the new page is shown.
                if(page==1&&jflist!=null){
                    jflist.clear();
                }
                // BOTH re-enables load-more for each fresh search; the check below may narrow it
                // again.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                ptrFrame.refreshComplete();
                jfbean =JSON.parseObject(result,Jfbean.class);
                jflist =jfbean.getList();
                jfadapter =new JfAdapter(mContext,jfbean.getList());
                listview.setAdapter(jfadapter);
                // Fewer than 20 rows ends paging: 13 rows switches to REFRESH so load-more stops,
                // while exactly 20 keeps BOTH and allows the next page.
                if(jfbean.getList().size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Appends the next search page to jflist, using the page that the load-more handler has
     * already incremented.
     */
    private void getmoredata(){//请求更多数据
        // The keyword and page at send time are captured so the callbacks can tell whether this
        // response still matches the screen.
        final String keyword = string;
        final int requestPage = page;
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("keyword",string);
        params.put("page",page+"");
        JalmetorClient.doPost("jingfang_select", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                // A response is discarded if the user has typed since it was sent or a refresh has
                // reset page; a page 3 request for "gui" is dropped once the box reads "guizhi".
                if(!keyword.equals(string)||requestPage!=page){
                    return;
                }
                jfbean =JSON.parseObject(result,Jfbean.class);
                // Rows are appended rather than replaced, and the existing adapter is notified
                // instead of being rebuilt.
                jflist.addAll(jfbean.getList());

                jfadapter.notifyDataSetChanged();
                // The same fewer-than-20 rule as getjf stops further load-more once a short page
                // arrives.
                if(jfbean.getList().size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
                // The page is rolled back only for the current request, so a failed page 2 returns
                // page to 1 and the next pull asks for page 2 again.
                if(keyword.equals(string)&&requestPage==page){
                    page--;
                }
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();    }
        });
    }
    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
    /**
     * Runs on the main thread, so closing the screen here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // A NEEDLE or a JING event both close this screen, and the two checks are independent.
        if(event.event== MessageEvent.NEEDLE){
            onBackPressed();
        }
        if(event.event== MessageEvent.JING){

            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
