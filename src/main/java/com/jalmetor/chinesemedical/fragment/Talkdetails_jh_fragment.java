/*
 * Shows a pull-to-refresh list of consult entries for one category from the v2_consult_list
 * endpoint, requested with type "200". setview reads the category id and starts the first load,
 * without calling showLoading beforehand. getdata handles the first load and refreshes by
 * replacing list and adapter. getmoredata appends further pages to the same list. An item tap
 * records pos, and EventBus events arriving while the details screen is open adjust that row's
 * browse, collect and like values.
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
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.BudaolistAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.ConsultlistBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The BaseFragment helpers used here (stopLoading, showToast, jump, setRefreshHeader) come from
 * the superclass.
 */
public class Talkdetails_jh_fragment extends BaseFragment {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private Context mContext;
    private Intent intent;
    private BudaolistAdapter adapter;

    private ConsultlistBean user;
    /**
     * Current page number, starting at 1. Refresh resets it and load-more raises it, or lowers it
     * back on failure.
     */
    private int page = 1;
    /**
     * Category id taken from the arguments and sent as category_id.
     */
    private String id = "";
    /**
     * Rows behind the adapter. This field is replaced by getdata, appended to by getmoredata and
     * edited at pos by onEvent.
     */
    private List<ConsultlistBean.ConsultListBean> list = new ArrayList<ConsultlistBean.ConsultListBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_list_fragment,
                container, false);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        setview();
        return rootView;
    }

    private void setview() {
        // The "id" argument must be present, and "title" is read later on item click. With no
        // arguments, getArguments() returns null and this throws.
        id = getArguments().getString("id");
        getdata();
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fz.ttf");
        tvText.setTypeface(tf);
        // Both pull directions start enabled. getdata switches to REFRESH when fewer than 20 rows
        // come back.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            //加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A null adapter means no load has succeeded yet, so page 1 is fetched in full
                // rather than page 2.
                if (adapter == null) {
                    page = 1;
                    getdata();
                    return;
                }
                page++;
                getmoredata();
            }

            //刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped index for onEvent. onResume sets it back to -1.
                pos = i;
                intent = new Intent(mContext, BudaoDetails_Activity.class);
                intent.putExtra("title",getArguments().getString("title"));
                intent.putExtra("id",list.get(i).getConsult_id());
                startActivity(intent);
                jump();
            }
        });
        setRefreshHeader(ptrFrame);
    }

    /**
     * Requests the current page and rebuilds the list and adapter from the response.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(getActivity()));
        params.put("user_token", Utils.getToken(getActivity()));
        params.put("category_id", id);
        // Type "200" is the only request value that differs from Talkdetails_all_fragment, which
        // sends "100".
        params.put("type", "200");
        params.put("page", page + "");

        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                if (list.size() > 0 && list != null) {
                    list.clear();
                }
                // Re-enabling BOTH before the size check lets a refresh turn load-more back on
                // after an earlier short page.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(response, ConsultlistBean.class);
                list = user.getConsultList();
                adapter = new BudaolistAdapter(mContext, user.getConsultList());
                lyShow.setAdapter(adapter);
                // Fewer than 20 rows ends paging. For example, 20 rows keep load-more on, while 7
                // switch it off.
                if (list.size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // With no rows, the empty layout replaces the ListView.
                if (list.size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    lyShow.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    lyShow.setVisibility(View.VISIBLE);
                }
                // Each callback ends with refreshComplete, so the pull header is released on
                // success, failure or the other-message path.
                ptrFrame.refreshComplete();

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();

            }

            // Besides showing the message, this clears the saved login flag, token, user id and
            // head url.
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

    /**
     * Requests the page already raised by onLoadMoreBegin and adds its rows to the end of list.
     */
    private void getmoredata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(getActivity()));
        params.put("user_token", Utils.getToken(getActivity()));
        params.put("category_id", id);
        params.put("type", "200");
        params.put("page", page + "");

        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                ptrFrame.refreshComplete();
                // Count taken before appending, so the scroll position can be kept after the new
                // rows arrive.
                int oldCount = adapter.getCount();
                user = JSON.parseObject(response, ConsultlistBean.class);
                list.addAll(user.getConsultList());
                adapter.notifyDataSetChanged();
                if (user.getConsultList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Puts the row two above the old end in view. With 40 old rows, row 38 is
                // selected.
                lyShow.setSelection(oldCount - 2);

            }

            @Override
            public void fail(String message) {
                // Steps page back so that a retry requests the page that failed.
                page--;
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();

            }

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
    /**
     * Last tapped row index, or -1 when no row is open.
     */
    int pos = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // FABUTALK triggers a reload from page 1.
        if (event == MessageEvent.FABUTALK) {
            page = 1;
            getdata();
        }

        // The browse value comes from Utils.getBookcount.
        if (event == MessageEvent.BUDAOCOUNT && pos > -1) {
            list.get(pos).setConsult_browse(Utils.getBookcount(mContext));
            adapter.notifyDataSetChanged();
        }
        // A collect value of "1" flips to "2" with the count minus one; anything else flips to "1"
        // with the count plus one. For example, "1" with "3" gives "2" with "2".
        if (event == MessageEvent.HOMECOLLECT && pos > -1){
            int num = Integer.valueOf(list.get(pos).getConsult_collectCount());
            if (list.get(pos).getConsult_collect().equals("1")){
                list.get(pos).setConsult_collect("2");
                list.get(pos).setConsult_collectCount((num-1)+"");
                adapter.notifyDataSetChanged();
            }else {
                list.get(pos).setConsult_collect("1");
                list.get(pos).setConsult_collectCount((num+1)+"");
                adapter.notifyDataSetChanged();
            }
        }

        // The like toggle works the same way. For example, "2" with "0" gives "1" with "1".
        if (event == MessageEvent.HOMEZAN && pos > -1){
            int num = Integer.valueOf(list.get(pos).getConsult_likeCount());
            if (list.get(pos).getConsult_like().equals("1")){
                list.get(pos).setConsult_like("2");
                list.get(pos).setConsult_likeCount((num-1)+"");
                adapter.notifyDataSetChanged();
            }else {
                list.get(pos).setConsult_like("1");
                list.get(pos).setConsult_likeCount((num+1)+"");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting pos on return means only events raised while the details screen was open
        // update that row.
        pos = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
