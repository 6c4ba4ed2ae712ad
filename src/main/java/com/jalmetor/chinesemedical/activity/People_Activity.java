/*
 * Shows the user's patients as one list grouped by group name, with a side index of group names,
 * and hands the chosen patient's name and id back to the caller under result code 10. getdata
 * posts to "patient_list" with the stored user id and token. On success it flattens every group's
 * patient_list into `list` and collects the group names into `wordlist`, then rebuilds both
 * adapters. getdata runs on start, on pull-to-refresh and whenever an EventBus ADD event arrives,
 * which is why the bus registration in onCreate must be matched by the unregister in onDestroy. A
 * pick made on the search screen comes back through onActivityResult and is passed on in the same
 * form.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.PingYinUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.PatientAdapter;
import com.jalmetor.chinesemedical.adapter.WordAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Patientbean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class People_Activity extends BaseActivity {

    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_tjhz)
    ImageView imgTjhz;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_show)
    ListView lyShow;
    private Context mContext;
    private Intent intent;
    /**
     * Groups from the latest response; reassigned wholesale on each success.
     */
    private List<Patientbean.ListBean> userlist =new ArrayList<>();;
    /**
     * Patients flattened in group order; its positions match the rows of lyShow because the
     * adapter is built from this same list, so both click listeners index it directly.
     */
    private List<Patientbean.ListBean.PatientListBean> list =new ArrayList<>();;
    private Patientbean listuser;
    /**
     * One group name per entry, in response order; backs the side index in `listview`.
     */
    private List<String> wordlist =new ArrayList<>();;
    /**
     * Null until the first successful load creates it.
     */
    private PatientAdapter adapter;
    private WordAdapter wordadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_activity);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or the bus keeps the finished
        // activity and still delivers ADD events to it.
        EventBus.getDefault().register(this);
        mContext = this;
        intent = getIntent();
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void setview() {
        // The spinner started here is stopped by every callback of getdata.
        showLoading();
        getdata();
        // REFRESH mode allows only pull-down, so the empty onLoadMoreBegin is never reached for
        // paging.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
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
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                intent.putExtra("name",list.get(i).getPatient_name());
                intent.putExtra("id",list.get(i).getPatient_id());
                // Code 10 is the value the caller and onActivityResult below both check for a
                // picked patient.
                setResult(10,intent);
                onBackPressed();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each index entry is matched against the upper-cased first letter of a patient's
                // pinyin. For example, a first spell of "zhang" is cut to "z", upper-cased to "Z"
                // and equals the entry "Z". Only the first match is scrolled to; with no match the
                // list stays where it is.
                String text = wordlist.get(i);
                // jump to the first patient whose name starts with the chosen letter
                for (int a=0;a<list.size();a++){
                    String word = PingYinUtil.getFirstSpell(list.get(a).getPatient_name());
                    // getFirstSpell can return more than one character, so only the first one is
                    // kept for the comparison.
                    if (word.length()>1){
                        word=word.substring(0, 1);
                    }
                    word=word.toUpperCase();
                    if(text.equals(word)){
                        lyShow.setSelection(a);
                        Logger.d(word+"  "+a);
                        break;
                    }
                }
            }
        });
    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("patient_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // On the first success wordlist is still empty and the adapters do not exist yet,
                // so clearing and notifying happens only on later loads.
                if (wordlist.size()>0){
                wordlist.clear();
                userlist.clear();
                list.clear();
                adapter.notifyDataSetChanged();
                wordadapter.notifyDataSetChanged();}
                stopLoading();
                listuser = JSON.parseObject(response, Patientbean.class);
                userlist = listuser.getList();
                // With a null group list both lists stay empty, but the adapters are still built,
                // so the screen shows empty lists.
                if (userlist != null) {
                    for (Patientbean.ListBean data : userlist) {
                        for (Patientbean.ListBean.PatientListBean bean : data.getPatient_list()) {
                            list.add(bean);
                        }
                    }
                    for (int i = 0; i < listuser.getList().size(); i++) {
                        wordlist.add(listuser.getList().get(i).getGroup_name());
                    }
                }
                // Adapters are recreated on every load instead of only being notified of the
                // change.
                adapter = new PatientAdapter(mContext, list);
                lyShow.setAdapter(adapter);
                wordadapter =new WordAdapter(mContext,wordlist);
                listview.setAdapter(wordadapter);
                Logger.d(JSON.toJSON(list));
                Logger.d(wordlist);
                // Ends the pull header; it is also called when the load came from onCreate or an
                // event.
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(message);
            }

            // Besides the toast, this wipes the stored login flag, token, user id and head image
            // url, so later requests go out with empty credentials while the screen stays open.
            @Override
            public void othermsg(String message) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }

    @OnClick({R.id.img_search, R.id.img_tjhz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search://搜索
                // Started for a result; the search screen's pick returns through onActivityResult.
                intent = new Intent(mContext, Search_three_Activity.class);
                intent.putExtra("people", "1");
                startActivityForResult(intent,10);
                jump();
                break;
            case R.id.img_tjhz://添加患者
                // Started without a result; the list reloads when an ADD event is posted.
                intent = new Intent(mContext, AddPatient_Activity.class);
                startActivity(intent);
                jump();
                break;
        }
    }

    /**
     * MAIN delivery keeps getdata and the adapter updates on the UI thread; event values other
     * than ADD are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event==MessageEvent.ADD){
            getdata();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code: 10 means a patient was picked on the
        // search screen, and its name and id are forwarded before this screen closes. Any other
        // code, including a cancel, does nothing.
        switch (resultCode){
            case 10:
                Intent intent=new Intent();
                intent.putExtra("name",data.getStringExtra("name"));
                intent.putExtra("id",data.getStringExtra("id"));
                setResult(10,intent);
                onBackPressed();
                break;
        }
    }
}
