/*
 * Business-card keyword search screen: stored card-search history becomes tappable chips, and
 * Enter or a chip tap sends the keyword to the card_list endpoint and lists the returned cards.
 * The history panel lySearch and the result frame ptrFrame are shown alternately: history on entry
 * or after an empty result, results after a successful fetch. Enter saves new keywords to the
 * comma-separated history, newest first, while chip taps search and fill the field without
 * touching history. Tapping a result opens that card's detail screen, using the list set by the
 * latest response.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.DoctorAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Doctorbean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class Search_two_Activity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;

    private Context mContext;
    /**
     * Holds the launching intent after onCreate, then is replaced by each detail-screen intent
     * from a result tap.
     */
    private Intent intent;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Last parsed response; its card_list backs both list and the adapter.
     */
    private Doctorbean user;
    /**
     * Replaced by the response's card_list on each success; result-row positions index into it.
     */
    private List<Doctorbean.CardListBean> list = new ArrayList<>();
    @BindView(R.id.ly_show)
    ListView lyShow;
    private DoctorAdapter adapter;
    private int page = 1;

    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    /**
     * Holds the typed keyword, then is overwritten with the comma-joined history before saving.
     */
    private String text = "";
    /**
     * False when the typed keyword equals a stored entry, so it is not saved twice.
     */
    boolean right = true;
    int rightnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        setview();
    }

    /**
     * Builds the history chips if any are stored, then installs the Enter and result-tap
     * listeners; runs once from onCreate after binding.
     */
    private void setview() {
        etSearch.setHint("搜索名片关键字");
        if (Utils.getSearchdoctor(mContext).length() > 0) {
            // Stored history such as "ginseng,tea" splits into two chips, newest first.
            final String[] array = Utils.getSearchdoctor(mContext).split("[,]");

            lySearch.setVisibility(View.VISIBLE);
            ptrFrame.setVisibility(View.GONE);
            for (int ii = 0; ii < array.length; ii++) {
                // Final copy of the index so each chip's listener searches its own keyword.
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
                showstring();
                mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A chip tap searches and shows the keyword in the field, but does not add
                        // to or reorder the history.
                        getdata(array[pos]);
                        etSearch.setText(array[pos]);
                    }
                });
            }
        } else {
            lySearch.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
        }

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on Enter key-down, so one press triggers one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    text = etSearch.getText().toString();
                    if (text.length() == 0) {
                        Utils.toast(mContext, "请输入搜索内容");
                    } else {
                        // The keyword is prepended only if no stored element equals it: with
                        // "ginseng,tea", "herb" saves "herb,ginseng,tea" and "tea" saves nothing.
                        if (Utils.getSearchdoctor(mContext).length() != 0) {
                            final String[] array = Utils.getSearchdoctor(mContext).split("[,]");
                            for (int i = 0; i < array.length; i++) {
                                if (array[i].equals(text)) {
                                    rightnum = i;
                                    right = false;
                                    break;
                                } else {
                                    right = true;
                                }
                            }
                            if (right) {
                                text = text + "," + Utils.getSearchdoctor(mContext);
                                Utils.saveSearchdoctor(mContext, text);
                            }
                        } else {
                            Utils.saveSearchdoctor(mContext, text);
                        }
                        Logger.d(Utils.getSearchdoctor(mContext));
                        // The search uses the field text rather than text, which may by now hold
                        // the joined history.
                        getdata(etSearch.getText().toString());
                    }
                }
                // Returning false leaves normal key handling to the EditText.
                return false;
            }
        });

        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The card id at the tapped position comes from list, which the last successful
                // response set.
                intent = new Intent(mContext, CardDetail_Activity.class);
                intent.putExtra("id", list.get(position).getCard_id());
                startActivity(intent);
                jump();
            }
        });
    }

    private void showstring() {
    }

    @OnClick({R.id.tv_back, R.id.btn_delete, R.id.tv_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_record:
                break;
            case R.id.btn_delete:
                // Clears the stored history so the next Enter starts a fresh one, and hides the
                // panel.
                Utils.saveSearchdoctor(mContext, "");
                lySearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the keyword with every order filter and page sent as empty strings; this call carries
     * no user id or token.
     */
    private void getdata(String string) {

        JsonParams params = new JsonParams();
        params.put("keyword", string);
        params.put("order", "");
        params.put("order_sex", "");
        params.put("order_type", "");
        params.put("order_abroad", "");
        params.put("order_lacation", "");
        params.put("order_city", "");
        params.put("page", "");
        Logger.d(params.toString());
        JalmetorClient.doPost("card_list", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // The results view is shown first and is swapped back to history below only when
                // nothing came back.
                lySearch.setVisibility(View.GONE);
                ptrFrame.setVisibility(View.VISIBLE);
                user = JSON.parseObject(result, Doctorbean.class);
                list = user.getCard_list();
                // Empty result: a toast appears, then chips are rebuilt from the stored history
                // after removeAllViews so they are not duplicated.
                if (list.size() == 0) {
                    Toast.makeText(mContext, "没有搜索内容", Toast.LENGTH_LONG).show();
                    mFlowLayout.removeAllViews();


                    lySearch.setVisibility(View.VISIBLE);
                    ptrFrame.setVisibility(View.GONE);
                    final String[] array = Utils.getSearchdoctor(mContext).split("[,]");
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
                        showstring();
                        mLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                getdata(array[pos]);
                                etSearch.setText(array[pos]);
                            }
                        });
                    }

                }

                // The adapter is rebuilt on every success over the same card_list that list refers
                // to, so row positions and item clicks agree.
                adapter = new DoctorAdapter(mContext, user.getCard_list());
                lyShow.setAdapter(adapter);
            }

            @Override
            public void fail(String s) {
                stopLoading();
                showToast(s);
                // The pull-to-refresh indicator is finished here and in othermsg.
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String s) {
                stopLoading();
                // Besides ending the refresh and showing the message, this resets the stored login
                // flag, token, user id and head URL to signed-out values.
                ptrFrame.refreshComplete();
                showToast(s);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
