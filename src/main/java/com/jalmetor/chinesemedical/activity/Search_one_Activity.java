/*
 * Searches the user's treatment records by keyword and keeps a search history as one
 * comma-separated string, read and written through Utils.getSearch and saveSearch. On open, a
 * non-empty history is shown as tappable chips in the FlowLayout and the results area is hidden;
 * otherwise the results area is shown. Pressing Enter puts a new keyword at the front of the
 * history and calls getdata, which posts to "user_patient_treatment" for page 1. A non-empty
 * answer replaces the result list; an empty one shows a toast and rebuilds the chips. Tapping a
 * result opens PatientDetail_Activity with the treatment id and patient name.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.YianAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.YianBean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Search_one_Activity extends BaseActivity {

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;


    private Context mContext;
    private Intent intent;
    private int page = 1;
    /**
     * The latest parsed response.
     */
    private YianBean user;
    /**
     * Replaced by each response's list; item clicks index it by row position.
     */
    private List<YianBean.PatientTreatmenListBean> list = new ArrayList<>();
    private YianAdapter adapter;
    /**
     * Holds the typed keyword, then may be overwritten with the joined history string before it is
     * saved.
     */
    private String text = "";
    /**
     * `right` is true when the keyword should be added to the history; rightnum records where an
     * existing copy was found.
     */
    boolean right=true;int rightnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        setview();
    }

    private void setview() {
        if (Utils.getSearch(mContext).length()>0){
            lySearch.setVisibility(View.VISIBLE);
            ptrFrame.setVisibility(View.GONE);
            // "[,]" is a regex class for a single comma, so "ginseng,cold" splits into "ginseng"
            // and "cold".
            final String[] array = Utils.getSearch(mContext).split("[,]");
            for (int ii = 0; ii < array.length; ii++) {
                // Final copy of the index so the click listener can read its own entry.
                final int pos=ii;
                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setPadding(15, 3, 15, 3);
                mLinearLayout.setGravity(Gravity.CENTER);
                mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout.setBackgroundResource(R.drawable.search_bg);
                TextView mTextView = new TextView(mContext);
                String text = array[ii];
                mTextView.setText(text);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(8, 6, 6, 8);

                mTextView.setGravity(Gravity.CENTER);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.text99));
                mTextView.setTextSize(12);
                mLinearLayout.addView(mTextView, mLayoutParams);

                mFlowLayout.addView(mLinearLayout);
                mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searches the chip's entry without putting it in the text box, unlike the
                        // chips rebuilt after an empty result.
                        getdata(array[pos]);
                    }
                });
            }

        }else {
            lySearch.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
        }
        etSearch.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event){
                // Reacts only to the key-down half of Enter; returning false below lets the
                // EditText also handle the key.
                if(keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN) {
                    text= etSearch.getText().toString();
                    // An empty query shows a prompt and sends no request.
                    if (text.length()==0) {
                        Utils.toast(mContext, "请输入搜索内容");
                    }else {
                        // store the keyword in the search history unless it is already there
                        if (Utils.getSearch(mContext).length() != 0) {
                            String[] array = Utils.getSearch(mContext).split("[,]");
                            // `right` ends false only when an exact entry matches. With history
                            // "a,b" and text "b": "a" sets true, "b" sets false and breaks.
                            for (int a=0;a<array.length;a++){
                                if (array[a].equals(text)){
                                    rightnum=a;
                                    right=false;
                                    break;
                                }else {
                                    right=true;
                                }
                            }
                            // Wrapping both sides in commas matches whole entries only: ",a,b,"
                            // contains ",b," but not ",ab,".
                            if (right && ("," + Utils.getSearch(mContext) + ",").contains("," + text + ",")) {
                                right = false;
                            }
                            if (right){
                                // Prepends the new keyword so the newest comes first: "c" with
                                // history "a,b" is saved as "c,a,b".
                                text = text + "," + Utils.getSearch(mContext);
                                Utils.saveSearch(mContext, text);
                            }
                        } else {
                            // With no history yet, the keyword alone becomes the whole history.
                            Utils.saveSearch(mContext, text);
                        }
                        Logger.d(Utils.getSearch(mContext));
                        // Searches with the field's text, since `text` may now hold the joined
                        // history.
                        getdata(etSearch.getText().toString());
                    }
                }
                return false;
            }
        });

        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail screen for the tapped row, found by position in `list`.
                Intent intent=new Intent(mContext, PatientDetail_Activity.class);
                intent.putExtra("id",list.get(i).getPatient_treatment_id());
                intent.putExtra("name",list.get(i).getPatient_name());
                startActivity(intent);
                jump();
            }
        });
    }

    /**
     * et_search is bound here but has no case, so taps on it do nothing.
     */
    @OnClick({R.id.tv_back,R.id.btn_delete,R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_delete:
                // Clears the stored history and hides the chip panel; the chips themselves are not
                // removed from the FlowLayout here.
                Utils.saveSearch(mContext, "");
                lySearch.setVisibility(View.GONE);
                break;
        }
    }

    private void getdata(String keyword) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", keyword);
        // Always asks for page 1, so only the first page of matches is shown.
        params.put("page", "1");
        JalmetorClient.doPost("user_patient_treatment", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                // Shows results and hides the history by default; the empty case below reverses
                // this.
                lySearch.setVisibility(View.GONE);
                ptrFrame.setVisibility(View.VISIBLE);
                user = JSON.parseObject(response, YianBean.class);
                list = user.getPatient_treatmenList();
                // No matches: the history panel comes back, and removeAllViews runs first so
                // rebuilding the chips does not duplicate them.
                if (list.size() == 0) {
                    showToast("没有搜索内容");
                    lySearch.setVisibility(View.VISIBLE);
                    ptrFrame.setVisibility(View.GONE);
                    mFlowLayout.removeAllViews();
                    final String[] array = Utils.getSearch(mContext).split("[,]");
                    for (int ii = 0; ii < array.length; ii++) {
                        final int pos=ii;
                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        mLinearLayout.setPadding(15, 3, 15, 3);
                        mLinearLayout.setGravity(Gravity.CENTER);
                        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLinearLayout.setBackgroundResource(R.drawable.search_bg);
                        TextView mTextView = new TextView(mContext);
                        String text = array[ii];
                        mTextView.setText(text);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.setMargins(8, 6, 6, 8);
                        mTextView.setGravity(Gravity.CENTER);
                        mTextView.setTextColor(mContext.getResources().getColor(R.color.text99));
                        mTextView.setTextSize(12);
                        mLinearLayout.addView(mTextView, mLayoutParams);
                        mFlowLayout.addView(mLinearLayout);
                        mLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getdata(array[pos]);
                                // Also fills the text box with the chip's text, so a following
                                // Enter searches the same entry.
                                etSearch.setText(array[pos]);
                            }
                        });
                    }
                }
                // Built from the response list even when it is empty, which clears any earlier
                // results.
                adapter = new YianAdapter(mContext, user.getPatient_treatmenList());
                lyShow.setAdapter(adapter);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            // Besides the toast, this wipes the stored login flag, token, user id and head image
            // url.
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
}
