/*
 * Shows the signed-in user's treatment records as a paged list with pull-to-refresh and pull-up
 * load-more, each page fetched by POST to the v2_user_patient_treatment endpoint. setview starts
 * the page-1 fetch and wires the pull handlers and row clicks. getdata replaces the list with page
 * 1 and getmoredata appends the next page, both sharing the page counter, list and adapter. A page
 * of fewer than 20 rows makes the frame refresh-only, and EventBus events restart from page 1.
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
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.PatientDetail_Activity;
import com.jalmetor.chinesemedical.adapter.YianAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.YianBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Yian_fragment extends BaseFragment {
    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    @BindView(R.id.tv_text)
    TextView tvText;


    private Context mContext;
    /**
     * One-based number of the last page requested; load-more raises it before fetching and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * Last parsed response, overwritten by each successful fetch.
     */
    private YianBean user;
    private Intent intent;
    /**
     * Rows on screen; replaced on refresh, appended to on load-more, and indexed by row position
     * on click.
     */
    private List<YianBean.PatientTreatmenListBean> list = new ArrayList<>();
    private YianAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_list_fragment, container, false);
        // Binding must come before setview, which uses ptrFrame, tvText and lyShow.
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each view lifetime holds one
        // registration.
        EventBus.getDefault().register(this);
        // Set before setview because both fetch methods read the user id and token through
        // mContext.
        mContext = getActivity();
        setview();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setview() {
        showLoading();
        getdata("" + page);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fz.ttf");
        tvText.setTypeface(tf);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: after page 1, a pull-up requests page 2; if that fails, page drops back
                // to 1, so the next pull asks for 2 again.
                page++;
                getmoredata("" + page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always restarts at page 1 and replaces the whole list.
                page = 1;
                getdata("" + page);
            }
        });


        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, PatientDetail_Activity.class);
                // Position i indexes list directly, so list must match the rows the adapter shows.
                intent.putExtra("id", list.get(i).getPatient_treatment_id());
                intent.putExtra("name", list.get(i).getPatient_name());
                startActivity(intent);
                jump();
            }
        });
        setRefreshHeader(ptrFrame);
    }

    private void getdata(String page) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", "");
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_patient_treatment", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                if (list.size() > 0 && list != null) {
                    list.clear();
                }
                // Re-enables load-more first, since an earlier short page may have left the frame
                // refresh-only; the check below narrows it again when needed.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(string, YianBean.class);
                list = user.getPatient_treatmenList();
                adapter = new YianAdapter(mContext, user.getPatient_treatmenList());
                lyShow.setAdapter(adapter);
                // fewer than a full page means there is nothing more to load
                if (list.size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // An empty first page swaps the list for the empty-state layout.
                if (list.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    lyShow.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    lyShow.setVisibility(View.VISIBLE);
                }
                // Ends the pull animation; fail and othermsg do the same on their paths.
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
                ptrFrame.refreshComplete();
            }

            // Besides showing the message, marks the user logged out and overwrites the saved
            // token, user id and head image URL.
            @Override
            public void othermsg(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    private void getmoredata(String page) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", "");
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_patient_treatment", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                // Row count before appending, used below to keep the scroll near where old and new
                // rows meet.
                int oldCount = adapter.getCount();
                user = JSON.parseObject(string, YianBean.class);
                list.addAll(user.getPatient_treatmenList());
                adapter.notifyDataSetChanged();
                // Checks only the newly fetched page: fewer than 20 rows turns off load-more.
                if (user.getPatient_treatmenList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Example: with 20 rows before the append, the list jumps to row 18, keeping the
                // last old rows and the first new ones in view.
                lyShow.setSelection(oldCount - 2);
            }

            @Override
            public void fail(String str) {
                // Undoes the increment made before the request so the failed page is requested
                // again.
                Yian_fragment.this.page--;
                stopLoading();
                showToast(str);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Runs on the main thread, so the fetch it starts can update views; each of the three events
     * resets to page 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.ACC) {
            page = 1;
            getdata("" + page);
        }
        if (event == MessageEvent.LOGIN) {
            page = 1;
            getdata("" + page);
        }
        if (event == MessageEvent.DELETE) {
            Logger.d("删除");
            page = 1;
            getdata("" + page);
        }
    }
}
