/*
 * Shows the signed-in user's patients as a grouped list, with a side list of group names used as
 * an index. A POST to "patient_list" fills three lists that stay in step: group names feed the
 * index, and the patients of every group are flattened in group order into one list that feeds the
 * main list. Tapping an index entry scrolls the main list to the first patient whose name spelling
 * starts with that entry, and tapping a patient opens its detail screen by id. Pull-to-refresh and
 * the ADD, EDIT and LOGIN bus events clear the lists and fetch again.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.PingYinUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Patient_Activity;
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

public class Patient_fragment extends BaseFragment {

    private Patientbean listuser;
    private List<Patientbean.ListBean> userlist = new ArrayList<>();
    /**
     * Patients of all groups in response order; its positions are the main list's positions, so
     * click handlers index it directly.
     */
    private List<Patientbean.ListBean.PatientListBean> list = new ArrayList<>();
    /**
     * One group name per group, in response order; an index position is looked up here.
     */
    private List<String> wordlist = new ArrayList<>();
    private WordAdapter wordadapter;
    /**
     * Both adapters stay null until the first successful response, so clearing code checks for
     * them before notifying.
     */
    private PatientAdapter adapter;
    private Intent intent;
    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listview;
    private Context mContext;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.patient_activity, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views exist.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fz.ttf");
        tvText.setTypeface(tf);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 初始化view
     */
    private void setview() {
        getdata();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Scans patients in order and stops at the first match. If the first spellings are
                // "zh" and "li" and head is "L", the first becomes "Z" and the second "L", so the
                // main list jumps to position 1. If nothing matches, the list does not move.
                String head = wordlist.get(position);
                for (int i = 0; i < list.size(); i++) {
                    String pingyin = PingYinUtil.getFirstSpell(list.get(i).getPatient_name());
                    // Only the first character is kept, so a multi-letter spelling can be compared
                    // with a one-letter group head.
                    if (pingyin.length() > 1)
                        pingyin = pingyin.substring(0, 1);
                    pingyin = pingyin.toUpperCase();
                    if (head.equals(pingyin)) {
                        lyShow.setSelection(i);
                        Logger.d(pingyin + "  " + i);
                        break;
                    }

                }
            }
        });
        // Only pull-down refresh is enabled, which is why onLoadMoreBegin is left empty.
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
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(mContext, Patient_Activity.class);
                // The clicked position reads from list, the same list given to PatientAdapter.
                intent.putExtra("id", list.get(position).getPatient_id());
                startActivity(intent);
                jump();
            }
        });
        setRefreshHeader(ptrFrame);
    }


    /**
     * 获取病患数据
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        // The request is authenticated with the stored user id and token.
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_list", params, new JalmetorCallback() {
            @Override
            public void success(String model) {

                // A non-empty wordlist means an earlier success already created both adapters.
                // Clearing first keeps a refresh from appending duplicates to the old data.
                if (wordlist.size() > 0) {
                    wordlist.clear();
                    userlist.clear();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    wordadapter.notifyDataSetChanged();
                }
                stopLoading();
                listuser = JSON.parseObject(model, Patientbean.class);
                // A missing group list becomes an empty list, which leads to the empty-state
                // branch below.
                userlist = listuser.getList() != null ? listuser.getList() : new ArrayList<Patientbean.ListBean>();
                if (userlist != null) {
                    for (Patientbean.ListBean listbean : userlist) {
                        // Patients are appended group by group. For example, groups of 2 and 3
                        // patients take positions 0–1 and 2–4.
                        for (Patientbean.ListBean.PatientListBean bean : listbean.getPatient_list()) {
                            list.add(bean);
                        }
                    }
                    for (int i = 0; i < userlist.size(); i++) {
                        wordlist.add(userlist.get(i).getGroup_name());
                    }
                }
                // New adapters are built on every success, wrapping the same list objects the
                // fields hold.
                adapter = new PatientAdapter(mContext, list);
                lyShow.setAdapter(adapter);
                wordadapter = new WordAdapter(mContext, wordlist);
                listview.setAdapter(wordadapter);
                Logger.d(JSON.toJSON(list));
                Logger.d(wordlist);
                // With no groups, only ly_empty shows. Otherwise both lists show and ly_empty is
                // hidden.
                if (userlist == null || userlist.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    lyShow.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    lyShow.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.VISIBLE);
                }
                // The pull-to-refresh header is finished on every outcome; fail and othermsg also
                // call this.
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                // Besides the message, this path wipes the stored login: the flag is set to false,
                // and the token, user id and head URL are emptied. The lists are left as they
                // were.
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * Passes the id straight to getpersonal.
     */
    public void personal(String id) {
        getpersonal(id);
    }


    //获取订阅的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // ADD, EDIT and LOGIN are handled the same way. The lists are emptied only if the view and
        // adapters already exist, and then a fresh fetch runs either way.
        if (event == MessageEvent.ADD) {
            if (lyShow != null && adapter != null) {
                wordlist.clear();
                userlist.clear();
                list.clear();
                adapter.notifyDataSetChanged();
                wordadapter.notifyDataSetChanged();
            }
            getdata();
        }
        if (event == MessageEvent.EDIT) {
            if (lyShow != null && adapter != null) {
                wordlist.clear();
                userlist.clear();
                list.clear();
                adapter.notifyDataSetChanged();
                wordadapter.notifyDataSetChanged();
            }
            getdata();
        }
        if (event == MessageEvent.LOGIN) {
            if (lyShow != null && adapter != null) {
                wordlist.clear();
                userlist.clear();
                list.clear();
                adapter.notifyDataSetChanged();
                wordadapter.notifyDataSetChanged();
            }
            getdata();
        }
    }
}
