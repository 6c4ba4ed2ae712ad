/*
 * Shows one of three server-fetched lists, chosen by the "type" intent extra, and sends a tapped
 * row on to the next step. onCreate binds the views and calls setview, which reads the extras and
 * fires the first request: v2_aifang_select for "1", jingfang_select with a search box for "5",
 * and lianxiangZhenMethod otherwise. setview then wires the pull, click and search listeners. Each
 * request callback parses the JSON into its bean, installs a new adapter and sets the pull mode,
 * and only the jingfang list is paged. A tap either posts a Needledate over EventBus and closes,
 * or opens SoulJing_Activity or AddNeedle_Activity with the row's items as string lists.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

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
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.AddNeedle_Activity;
import com.jalmetor.chinesemedical.adapter.JfAdapter;
import com.jalmetor.chinesemedical.adapter.LenovotwoAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Needledate;
import com.jalmetor.chinesemedical.encrypt.Jfbean;
import com.jalmetor.chinesemedical.encrypt.Lenovozhenbean;
import com.jalmetor.chinesemedical.new_second.newAdapter.SoulLenovoAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.SoulLenovoBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoulLenovo_activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listview;
    private Context mContext;
    private SoulLenovoAdapter adapter;
    /**
     * Parsed aifang response, read by the type "1" click branch; it stays null until getlianxiang
     * succeeds.
     */
    private SoulLenovoBean user;
    /**
     * Read from the intent extras, these are sent as user_patient_treatment_mai2 and
     * user_patient_treatment_mai3 by both getlianxiang and getlianxiang2.
     */
    private String mai2 = "";
    private String mai3 = "";
    /**
     * Chooses both the first request and the click branch. setview calls equals on it, so the
     * extra must be present or setview throws.
     */
    private String type = "";
    private LenovotwoAdapter twoadapter;
    private Lenovozhenbean zhenuser;
    private Intent intent;
    /**
     * Needle rows, replaced when getlianxiang2 succeeds and indexed by the clicked position in the
     * type "2" branch.
     */
    private List<Lenovozhenbean.ListBean> list = new ArrayList<>();
    /**
     * Current search keyword, sent as "keyword" by getjf and getmoredata; it is empty until the
     * user types.
     */
    private String string = "";
    @BindView(R.id.ly_search)
    LinearLayout ly_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lenovo_activity);
        // Registration here is matched by unregister in onDestroy, so onEvent only receives
        // Needledate posts while the activity exists.
        EventBus.getDefault().register(this);
        // Binding must run before setview, which touches the bound views straight away.
        ButterKnife.bind(SoulLenovo_activity.this);
        mContext = SoulLenovo_activity.this;
        setview();
    }

    private void setview() {
        // The loading indicator started here is stopped by stopLoading in every callback of
        // whichever request setview starts.
        showLoading();
        mai2 = getIntent().getStringExtra("mai2");
        mai3 = getIntent().getStringExtra("mai3");
        type = getIntent().getStringExtra("type");
        tittle.setText(getIntent().getStringExtra("tittle"));
        et_search.setHint(getIntent().getStringExtra("tittle"));
        if (type.equals("1")) {
            getlianxiang();
        } else if (type.equals("5")) {
            // Type "5" is the only mode with a visible search box and an empty starting keyword,
            // so its first load is page 1 of the whole jingfang list.
            ly_search.setVisibility(View.VISIBLE);
            string = "";
            getjf();
        } else {
            getlianxiang2();
        }
        // The handler is installed for every type, but both actions fetch the jingfang list. The
        // aifang and needle callbacks set mode NONE, so no pull fires once they have loaded.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; a failed load-more steps it back in
                // getmoredata.
                page++;
                getmoredata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes getjf's success callback treat the result as a fresh
                // list and reset the pull mode to BOTH.
                page = 1;
                getjf();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "jing" extra is checked before type. When it is present, the tapped jingfang
                // row is posted back as a JUMP1 event carrying herb names, amounts and the formula
                // name, and this screen closes.
                if (getIntent().getStringExtra("jing") != null) {
                    name.clear();
                    namelist.clear();
                    for (int a = 0; a < jflist.get(position).getJingfang_info().size(); a++) {
                        name.add(jflist.get(position).getJingfang_info().get(a).getYao_name());
                        namelist.add(jflist.get(position).getJingfang_info().get(a).getYao_num());
                    }
                    Needledate date = new Needledate();
                    date.event = MessageEvent.JUMP1;
                    date.name = name;
                    date.text = namelist;
                    date.title = jflist.get(position).getJingfang_name();
                    EventBus.getDefault().post(date);
                    // Marks the row as picked and redraws it before leaving.
                    jflist.get(position).setType("1");
                    jfadapter.notifyDataSetChanged();
                    onBackPressed();
                    jump();
                } else if (type.equals("1")) {
                    intent = new Intent(mContext, SoulJing_Activity.class);
                    name.clear();
                    namelist.clear();
                    unitlist.clear();
                    for (int a = 0; a < user.getList().get(position).getAifang_info().size(); a++) {
                        name.add(user.getList().get(position).getAifang_info().get(a).getYao_name());
                        namelist.add(user.getList().get(position).getAifang_info().get(a).getYao_num());
                        unitlist.add(user.getList().get(position).getAifang_info().get(a).getYao_unit());
                    }
                    intent.putExtra("name", (Serializable) name);
                    intent.putExtra("namelist", (Serializable) namelist);
                    intent.putExtra("unitlist", (Serializable) unitlist);
                    intent.putExtra("title", user.getList().get(position).getAifang_name());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    jump();
                } else if (type.equals("2")) {
                    // Builds acupoint names and their method names from the row's
                    // lianxiangzhen_info, so index i in both lists describes the same point.
                    name.clear();
                    namelist.clear();
                    intent = new Intent(mContext, AddNeedle_Activity.class);
                    for (int a = 0; a < list.get(position).getLianxiangzhen_info().size(); a++) {
                        name.add(list.get(position).getLianxiangzhen_info().get(a).getAcupoint_name());
                        namelist.add(list.get(position).getLianxiangzhen_info().get(a).getAcupoint_method_name());
                    }
                    intent.putExtra("name", (Serializable) name);
                    intent.putExtra("namelist", (Serializable) namelist);
                    intent.putExtra("title", list.get(position).getLianxiangzhen_name());
                    startActivity(intent);
                    jump();
                }
            }
        });
        setRefreshHeader(ptrFrame);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change resets to page 1 and reissues jingfang_select with the new
                // keyword, so the list follows the text as typed. The focus calls that follow keep
                // the field focused after hideInput.
                string = et_search.getText().toString();
                page = 1;
                getjf();
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                Utils.hideInput(mContext);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts the mai2/mai3 pair to v2_aifang_select and shows the whole result as one unpaged list.
     */
    private void getlianxiang() {
        JsonParams jp = new JsonParams();
        jp.put("user_id", Utils.getUserId(mContext));
        jp.put("user_token", Utils.getToken(mContext));
        jp.put("user_patient_treatment_mai2", mai2);
        jp.put("user_patient_treatment_mai3", mai3);
        Logger.d(jp.toString());
        JalmetorClient.doPost("v2_aifang_select", jp, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // Mode NONE turns off both pull-to-refresh and load-more, because this list has no
                // paging.
                ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                ptrFrame.refreshComplete();
                user = JSON.parseObject(result, SoulLenovoBean.class);
                adapter = new SoulLenovoAdapter(mContext, user.getList());
                listview.setAdapter(adapter);
            }

            @Override
            public void fail(String result) {
                stopLoading();
                showToast(result);
                ptrFrame.refreshComplete();
            }

            // othermsg clears the saved login flag, token, user id and head URL, then leaves the
            // screen. getlianxiang2, getjf and getmoredata do the same.
            @Override
            public void othermsg(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(result);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Sends the same parameters as getlianxiang, but to lianxiangZhenMethod.
     */
    private void getlianxiang2() {
        JsonParams jp = new JsonParams();
        jp.put("user_id", Utils.getUserId(mContext));
        jp.put("user_token", Utils.getToken(mContext));
        jp.put("user_patient_treatment_mai2", mai2);
        jp.put("user_patient_treatment_mai3", mai3);
        Logger.d(jp.toString());
        JalmetorClient.doPost("lianxiangZhenMethod", jp, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // The needle suggestions, as Lenovo_activity asks for them, parsed as
                // Lenovozhenbean for the type "2" click branch.
                ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
                ptrFrame.refreshComplete();
                zhenuser = JSON.parseObject(result, Lenovozhenbean.class);
                twoadapter = new LenovotwoAdapter(mContext, zhenuser.getList());
                listview.setAdapter(twoadapter);
                // Keeping the parsed rows in list lets the type "2" click branch map a position
                // back to its row.
                list = zhenuser.getList();
            }

            @Override
            public void fail(String result) {
                stopLoading();
                showToast(result);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(result);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * State of the paged jingfang list. jfbean is the latest page parsed, jflist the rows on
     * screen and jfadapter their adapter.
     */
    private Jfbean jfbean;
    private List<Jfbean.ListBean> jflist = new ArrayList<>();
    private JfAdapter jfadapter;
    /**
     * Scratch lists reused by every tap. Each click branch clears the ones it fills before adding,
     * so rows from an earlier tap don't carry over.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();
    /**
     * One-based page number of the jingfang list, shared by getjf, getmoredata, the refresh and
     * load-more handlers, and the search watcher.
     */
    private int page = 1;

    /**
     * Loads one jingfang page for the current keyword and replaces the whole list with it.
     */
    private void getjf() {
        JsonParams jp = new JsonParams();
        jp.put("user_id", Utils.getUserId(mContext));
        jp.put("user_token", Utils.getToken(mContext));
        jp.put("keyword", string);
        jp.put("page", page + "");
        Logger.d(jp.toString());
        JalmetorClient.doPost("jingfang_select", jp, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                if (page == 1) {
                    if (jflist != null)
                        jflist.clear();
                }
                // Mode BOTH turns load-more back on for a fresh list, and it is narrowed to
                // REFRESH below when the page is short. For example, 20 rows keep BOTH, while 7
                // rows switch to REFRESH.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                ptrFrame.refreshComplete();
                jfbean = JSON.parseObject(result, Jfbean.class);
                // jflist and the new JfAdapter are given the same list object. getmoredata relies
                // on this: it appends to jflist and then notifies this adapter.
                jflist = jfbean.getList();
                jfadapter = new JfAdapter(mContext, jfbean.getList());
                listview.setAdapter(jfadapter);
                // fewer than a full page means there is nothing more to load
                if (jfbean.getList().size() < 20)
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void fail(String result) {
                stopLoading();
                showToast(result);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(result);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMoreBegin and appends it. For example, page 2
     * with 20 rows keeps load-more on, and page 3 with 5 rows switches to REFRESH.
     */
    private void getmoredata() {
        JsonParams jp = new JsonParams();
        jp.put("user_id", Utils.getUserId(mContext));
        jp.put("user_token", Utils.getToken(mContext));
        jp.put("keyword", string);
        jp.put("page", page + "");
        Logger.d(jp.toString());
        JalmetorClient.doPost("jingfang_select", jp, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                jfbean = JSON.parseObject(result, Jfbean.class);
                // Load-more is only enabled by getjf's success (mode BOTH), so jflist and
                // jfadapter already hold the first page when this runs.
                jflist.addAll(jfbean.getList());
                jfadapter.notifyDataSetChanged();
                if (jfbean.getList().size() < 20)
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void fail(String result) {
                stopLoading();
                page--;
                showToast(result);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(result);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Bound to the back arrow in the title bar.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Runs on the main thread whatever thread posted the event. A NEEDLE or SOULJING event closes
     * this screen, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate date) {
        if (date.event == MessageEvent.NEEDLE) {
            onBackPressed();
        }
        if (date.event == MessageEvent.SOULJING) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
