/*
 * Patient keyword search screen: stored search history becomes tappable chips, and Enter or a chip
 * tap sends the keyword to the patient_select endpoint. The returned groups of patients fill the
 * result list. Search history is one comma-separated string read and written through Utils, with
 * the newest keyword first. getdata's success callback flattens each group's patients into one
 * list for lyShow and collects each group name into wordlist for the second list, building new
 * adapters on every response. The last keyword is kept in strings so onResume repeats the query. A
 * result tap either returns the patient to the caller, when launched with a "people" extra, or
 * opens that patient's detail screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalmetor.chinesemedical.adapter.PatientAdapter;
import com.jalmetor.chinesemedical.adapter.WordAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Patientbean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class Search_three_Activity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;

    private Context mContext;
    /**
     * Reused for each launch of Patient_Activity from a result tap; the result-return branch
     * builds its own local Intent instead.
     */
    private Intent intent;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Last parsed response; its getList() is read again when collecting group names.
     */
    private Patientbean listuser;
    /**
     * Groups from the latest response, each holding its own patient_list; reassigned to the parsed
     * list on each success.
     */
    private List<Patientbean.ListBean> userlist = new ArrayList<>();
    /**
     * Patients from all groups, flattened in response order; lyShow positions index into this
     * list, so a row tap at position p reads list.get(p).
     */
    private List<Patientbean.ListBean.PatientListBean> list = new ArrayList<>();
    @BindView(R.id.ly_show)
    ListView lyShow;
    private PatientAdapter adapter;

    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.listview)
    ListView listview;
    private WordAdapter wordadapter;
    /**
     * One group name per returned group, shown by listview through wordadapter.
     */
    private List<String> wordlist = new ArrayList<>();
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * Last keyword searched, set on Enter or chip tap; it stays empty until the first search,
     * which keeps onResume from querying.
     */
    private String strings = "";
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    /**
     * Holds the typed keyword, then is overwritten with the new comma-joined history before
     * saving.
     */
    private String text = "";
    /**
     * False when the typed keyword already exists in history, so it is not stored twice.
     */
    boolean right = true;
    int rightnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_patient_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    /**
     * Builds the history chips, then installs the Enter-key and result-tap listeners; called once
     * from onCreate after ButterKnife.bind, so the bound views exist.
     */
    private void setview() {
        etSearch.setHint("搜索患者关键字");
        // With stored history the chip panel is shown and rl_bg hidden; with no history the
        // reverse.
        if (Utils.getpeopleSearch(mContext).length() > 0) {
            lySearch.setVisibility(View.VISIBLE);
            rl_bg.setVisibility(View.GONE);
            // History is split on commas; for example "ginseng,tea" gives two chips, newest first.
            final String[] array = Utils.getpeopleSearch(mContext).split("[,]");
            for (int ii = 0; ii < array.length; ii++) {
                // Copied into a final local so each click listener keeps its own index.
                final int pos = ii;
                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setPadding(15, 3, 15, 3);
                mLinearLayout.setGravity(Gravity.CENTER);
                mLinearLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                );
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout.setBackgroundResource(R.drawable.search_bg);

                TextView mTextView = new TextView(mContext);
                mTextView.setText(array[ii]);

                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(8, 6, 6, 8);
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.text99));
                mTextView.setTextSize(12);
                mLinearLayout.addView(mTextView, mLayoutParams);
                mFlowLayout.addView(mLinearLayout);
                mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembering the keyword lets onResume rerun this search.
                        strings = array[pos];
                        getdata(array[pos]);
                    }
                });
            }
        } else {
            lySearch.setVisibility(View.GONE);
            rl_bg.setVisibility(View.VISIBLE);
        }

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    text = etSearch.getText().toString();
                    if (text.length() == 0) {
                        Utils.toast(mContext, "请输入搜索内容");
                    } else {
                        // Dedup and prepend: with history "ginseng,tea", typing "herb" stores
                        // "herb,ginseng,tea", while typing "tea" matches an element, sets right to
                        // false and leaves history unchanged.
                        if (Utils.getpeopleSearch(mContext).length() != 0) {
                            final String[] array = Utils.getpeopleSearch(mContext).split("[,]");
                            for (int i = 0; i < array.length; i++) {
                                if (array[i].equals(text)) {
                                    rightnum = i;
                                    right = false;
                                    break;
                                } else {
                                    right = true;
                                }
                            }
                            // Wrapping both sides in commas also catches keywords that themselves
                            // contain a comma: "a,b" against history "a,b,c" matches no single
                            // element, but ",a,b,c," contains ",a,b,", so it is not saved.
                            if (right && ("," + Utils.getpeopleSearch(mContext) + ",").contains("," + text + ",")) {
                                right = false;
                            }
                            if (right) {
                                text = text + "," + Utils.getpeopleSearch(mContext);
                                Utils.savepeopleSearch(mContext, text);
                            }
                        } else {
                            Utils.savepeopleSearch(mContext, text);
                        }
                        Logger.d(Utils.getpeopleSearch(mContext));
                        getdata(etSearch.getText().toString());
                        strings = etSearch.getText().toString();
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A "people" extra marks a pick-a-patient launch: name and id go back with result
                // code 10 and the screen closes instead of opening the detail page.
                if (getIntent().getStringExtra("people") != null) {
                    Intent intent = new Intent();
                    intent.putExtra("name", list.get(position).getPatient_name());
                    intent.putExtra("id", list.get(position).getPatient_id());
                    setResult(10, intent);
                    onBackPressed();
                } else {
                    intent = new Intent(mContext, Patient_Activity.class);
                    intent.putExtra("id", list.get(position).getPatient_id());
                    startActivity(intent);
                    jump();
                }
            }
        });
    }

    /**
     * Posts the keyword with the stored user id and token. On success both lists are rebuilt from
     * the response; on failure only the loading state ends and a toast appears.
     */
    private void getdata(String string) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", string);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_select", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // A non-empty wordlist means an earlier success already created both adapters, so
                // they can be notified before the lists are refilled.
                if (wordlist.size() > 0) {
                    wordlist.clear();
                    userlist.clear();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    wordadapter.notifyDataSetChanged();
                }
                stopLoading();
                listuser = JSON.parseObject(result, Patientbean.class);
                // userlist now refers to the parsed list, so a later clear() empties that object.
                userlist = listuser.getList();

                // No groups: the history panel is shown again if history exists, and its chips are
                // rebuilt after removeAllViews so they are not appended twice.
                if (userlist == null || userlist.size() == 0) {
                    showToast("没有搜索内容");
                    lySearch.setVisibility(Utils.getpeopleSearch(mContext).length() > 0 ? View.VISIBLE : View.GONE);
                    rl_bg.setVisibility(Utils.getpeopleSearch(mContext).length() > 0 ? View.GONE : View.VISIBLE);
                    mFlowLayout.removeAllViews();
                    // Empty history yields no chips rather than one blank chip from splitting an
                    // empty string.
                    final String[] array = Utils.getpeopleSearch(mContext).length() > 0
                            ? Utils.getpeopleSearch(mContext).split("[,]") : new String[0];
                    for (int ii = 0; ii < array.length; ii++) {
                        final int pos = ii;
                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        mLinearLayout.setPadding(15, 3, 15, 3);
                        mLinearLayout.setGravity(Gravity.CENTER);
                        mLinearLayout.setLayoutParams(
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        );
                        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLinearLayout.setBackgroundResource(R.drawable.search_bg);

                        TextView mTextView = new TextView(mContext);
                        mTextView.setText(array[ii]);

                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.setMargins(8, 6, 6, 8);
                        mTextView.setGravity(Gravity.CENTER);
                        mTextView.setTextColor(mContext.getResources().getColor(R.color.text99));
                        mTextView.setTextSize(12);
                        mLinearLayout.addView(mTextView, mLayoutParams);
                        mFlowLayout.addView(mLinearLayout);
                        mLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                strings = array[pos];
                                getdata(array[pos]);
                            }
                        });
                    }
                } else {
                    // With results, the history panel is hidden and rl_bg is shown.
                    lySearch.setVisibility(View.GONE);
                    rl_bg.setVisibility(View.VISIBLE);

                }

                if (userlist != null) {
                    for (Patientbean.ListBean data : userlist) {
                        // Groups are flattened in order; for example groups A with 2 patients and
                        // B with 1 give list positions 0-1 for A and 2 for B.
                        for (Patientbean.ListBean.PatientListBean patientListBean : data.getPatient_list()) {
                            list.add(patientListBean);
                        }
                    }
                    for (int i = 0; i < listuser.getList().size(); i++) {
                        wordlist.add(listuser.getList().get(i).getGroup_name());
                    }
                }

                // New adapters are created on every success rather than reusing the old ones.
                adapter = new PatientAdapter(mContext, list);
                lyShow.setAdapter(adapter);

                wordadapter = new WordAdapter(mContext, wordlist);
                listview.setAdapter(wordadapter);

                Logger.d(JSON.toJSON(list));
                Logger.d(wordlist);
                // Ends any pull-to-refresh indicator on ptrFrame once the lists are set.
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String s) {
                stopLoading();
                showToast(s);
            }

            // Besides showing the message, this resets the stored login flag, token, user id and
            // head URL to signed-out values.
            @Override
            public void othermsg(String s) {
                stopLoading();
                showToast(s);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_delete:
                // Clears only the stored history and hides the panel; strings is untouched, so
                // onResume may still repeat the last query.
                Utils.savepeopleSearch(mContext, "");
                lySearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the last search when coming back, for example after viewing a patient opened
        // from the results.
        if (strings.length() > 0) {
            getdata(strings);
        }
    }
}
