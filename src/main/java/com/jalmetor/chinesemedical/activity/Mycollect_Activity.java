/*
 * Shows the signed-in user's collected items in four tabs that share one ListView, one
 * pull-to-refresh frame and one empty-state view. The string field type picks the tab ("1" to
 * "4"). Tab clicks, pull gestures, list taps and EventBus ACTIVITY events all branch on it to
 * choose which endpoint to post to, which list and adapter to fill, and which detail screen to
 * open. Each loader posts user_id and user_token (plus page for the paged lists) through
 * JalmetorClient, parses the reply with fastjson and swaps or updates the ListView's adapter. Most
 * first-page loaders drop a reply whose tab is no longer selected. The paged lists share one page
 * counter: load-more raises it, and a failed append on the activity, budao or card list lowers it
 * again.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.ActivityAdapter;
import com.jalmetor.chinesemedical.adapter.CardAdapter;
import com.jalmetor.chinesemedical.adapter.HotsAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Hotsbean;
import com.jalmetor.chinesemedical.encrypt.Activitybean;
import com.jalmetor.chinesemedical.encrypt.Cardbean;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.BudaocollectAdapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.FaceCollect_Adapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.TrainingCollect_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.BudaoCollectBean;
import com.jalmetor.chinesemedical.new_second.newbean.FaceBean;
import com.jalmetor.chinesemedical.new_second.newbean.TrainingBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single screen hosting all four collection tabs. Every tab writes into the same listview,
 * ly_empty and ptrFrame, so whichever loader finishes last decides what is shown, unless its
 * success callback returns early on a type mismatch.
 */
public class Mycollect_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Each tab has a clickable row, a label whose selected state marks the active tab, and an
     * underline view shown only for the active tab. setshow switches all four sets at once. The
     * rl_hots row selects type "2", which loads the budao list.
     */
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view_activity)
    View viewActivity;
    @BindView(R.id.rl_hots)
    RelativeLayout rlHots;
    @BindView(R.id.tv_hots)
    TextView tvHots;
    @BindView(R.id.view_hots)
    View viewHots;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.view_card)
    View viewCard;

    @BindView(R.id.rl_training)
    RelativeLayout rlTraining;
    @BindView(R.id.tv_training)
    TextView tvTraining;
    @BindView(R.id.view_training)
    View viewTraining;

    /**
     * Shared by every tab. Its current adapter tells which data set is on screen, and onItemClick
     * relies on that for tab 1.
     */
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Shown in place of listview whenever a freshly loaded first page or full list comes back with
     * no rows.
     */
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;

    /**
     * Mode BOTH allows both pull-down refresh and pull-up load-more. Mode REFRESH allows only
     * pull-down, and that is how the code stops paging once a short page arrives or an unpaged
     * list is shown.
     */
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tittle)
    TextView tittle;

    /**
     * 1-based page number sent to the paged endpoints. Tab clicks and pull-down refresh reset it
     * to 1.
     */
    private int page = 1;
    /**
     * "1" is face courses (or collected activities after an ACTIVITY event), "2" budao, "3" cards,
     * "4" training courses. Success callbacks compare against it to ignore replies for a tab the
     * user has already left.
     */
    private String type = "1";
    private Context mContext;
    private Activitybean activitybean;
    private Hotsbean hotsbean;
    private Cardbean cardbean;
    private BudaoCollectBean budaobean;
    /**
     * Reused for each list tap and rebuilt per tap with the tapped row's id.
     */
    private Intent intent;

    /**
     * Each list backs the adapter of the same kind. First-page loaders replace the list reference
     * and therefore build a new adapter; append loaders add to the existing list and only notify
     * the adapter.
     */
    private List<Activitybean.ActivityListBean> activitylist = new ArrayList<>();
    private List<Hotsbean.NewsListBean> hotslist = new ArrayList<>();
    private List<Cardbean.CardListBean> cardlist = new ArrayList<>();
    private List<BudaoCollectBean.ListBean> budaolist = new ArrayList<>();

    private ActivityAdapter activityadapter;
    private HotsAdapter hotsadapter;
    private CardAdapter cardadapter;
    private BudaocollectAdapter budaoadapter;
    /**
     * State for tab "4": the parsed reply, the rows shown and the adapter built over them by
     * getTraining.
     */
    TrainingBean bean;
    List<TrainingBean.ListBean> list = new ArrayList<>();
    TrainingCollect_Adapter adapter;
    /**
     * State for tab "1" as first shown: the face course reply, its rows and its adapter, filled by
     * getFace.
     */
    FaceBean facebean;
    List<FaceBean.ListBean> facelist = new ArrayList<>();
    FaceCollect_Adapter faceadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollect_activity);
        // Registration here is paired with the unregister in onDestroy, so onEvent is only
        // delivered while this screen exists.
        EventBus.getDefault().register(this);
        // Views must be bound before setview runs, because setview uses tvText, ptrFrame and
        // listview.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        // Unregister before the base teardown so no queued MessageEvent reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        // The screen opens on tab "1" with its loading indicator. That tab starts with the face
        // course list, not the collected activities.
        showLoading();
        setshow(0);
        getFace();
        // Loads the fz.ttf font from assets for the empty-state text each time the screen is
        // built.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        tvText.setTypeface(tf);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raise the page first. For example, page 1 becomes 2, and getactivitymore then
                // posts page "2". The branches that reset it to 1 undo this.
                page++;
                if (type.equals("1")) {
                    // With no activity adapter yet, tab 1 is still showing face courses, which
                    // getFace loads without a page parameter. So the page goes back to 1 and the
                    // whole face list is reloaded instead of appended to.
                    if (activityadapter == null) {
                        page = 1;
                        getFace();
                    } else {
                        getactivitymore();
                    }
                } else if (type.equals("2")) {
                    if (budaoadapter == null) {
                        page = 1;
                        getbudaosdata();
                    } else {
                        getbudaomore();
                    }
                } else if (type.equals("3")) {
                    if (cardadapter == null) {
                        page = 1;
                        getdata();
                    } else {
                        getmore();
                    }
                }


            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts at page 1 and calls the tab's first-page loader, which
                // also sets the frame mode again.
                page = 1;
                if (type.equals("1")) {
                    getFace();
                } else if (type.equals("2")) {
                    getbudaosdata();
                } else if (type.equals("3")) {
                    getdata();
                } else if (type.equals("4")) {
                    getTraining();
                }

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list behind the adapter currently on listview. Each branch
                // reads that row's id, passes it as the "id" extra to the matching detail screen,
                // then calls jump().
                if (type.equals("1")) {
                    // After an event the first tab shows the collected activities instead.
                    if (listview.getAdapter() == activityadapter) {
                        intent = new Intent(mContext, ActivityDetails_Activity.class);
                        intent.putExtra("id", activitylist.get(position).getActivity_id());
                    } else {
                        intent = new Intent(mContext, FaceDetails_Activity.class);
                        intent.putExtra("id", facelist.get(position).getCourse_id());
                    }
                    startActivity(intent);
                    jump();
                } else if (type.equals("2")) {
                    intent = new Intent(mContext, BudaoDetails_Activity.class);
                    intent.putExtra("id", budaolist.get(position).getConsult_id());
                    startActivity(intent);
                    jump();
                } else if (type.equals("3")) {
                    intent = new Intent(mContext, CardDetail_Activity.class);
                    intent.putExtra("id", cardlist.get(position).getCard_id());
                    startActivity(intent);
                    jump();
                } else if (type.equals("4")) {
                    intent = new Intent(mContext, TraingDetails_Activity.class);
                    intent.putExtra("id", list.get(position).getCourse_id());
                    startActivity(intent);
                    jump();
                }
            }

        });

        setRefreshHeader(ptrFrame);

    }

    /**
     * Each tab row sets type first, then shows loading, resets page, highlights the tab and loads
     * its first page. type must change before the request, because the loader's success check
     * compares against it.
     */
    @OnClick({R.id.rl_activity, R.id.rl_hots, R.id.rl_card, R.id.img_back, R.id.rl_training})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_activity:
                type = "1";
                showLoading();
                page = 1;
                setshow(0);
                getFace();
                break;
            case R.id.rl_hots:
                type = "2";
                showLoading();
                page = 1;
                setshow(1);
                getbudaosdata();
                break;
            case R.id.rl_card:
                type = "3";
                showLoading();
                page = 1;
                setshow(2);
                getdata();
                break;
            case R.id.rl_training:
                type = "4";
                showLoading();
                page = 1;
                setshow(3);
                getTraining();
                break;
        }
    }

    /**
     * pos 0 to 3 maps to tabs "1" to "4". Any other value leaves every label and underline as it
     * was.
     */
    private void setshow(int pos) {
        if (pos == 0) {
            tvActivity.setSelected(true);
            viewActivity.setVisibility(View.VISIBLE);
            tvHots.setSelected(false);
            viewHots.setVisibility(View.GONE);
            tvCard.setSelected(false);
            viewCard.setVisibility(View.GONE);
            tvTraining.setSelected(false);
            viewTraining.setVisibility(View.GONE);
        } else if (pos == 1) {
            tvActivity.setSelected(false);
            viewActivity.setVisibility(View.GONE);
            tvHots.setSelected(true);
            viewHots.setVisibility(View.VISIBLE);
            tvCard.setSelected(false);
            viewCard.setVisibility(View.GONE);
            tvTraining.setSelected(false);
            viewTraining.setVisibility(View.GONE);
        } else if (pos == 2) {
            tvActivity.setSelected(false);
            viewActivity.setVisibility(View.GONE);
            tvHots.setSelected(false);
            viewHots.setVisibility(View.GONE);
            tvCard.setSelected(true);
            viewCard.setVisibility(View.VISIBLE);
            tvTraining.setSelected(false);
            viewTraining.setVisibility(View.GONE);
        } else if (pos == 3) {
            tvActivity.setSelected(false);
            viewActivity.setVisibility(View.GONE);
            tvHots.setSelected(false);
            viewHots.setVisibility(View.GONE);
            tvCard.setSelected(false);
            viewCard.setVisibility(View.GONE);
            tvTraining.setSelected(true);
            viewTraining.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the first page of collected activities into tab 1. Only onEvent calls it, so tab 1
     * switches from face courses to activities once an ACTIVITY event arrives while it is
     * selected.
     */
    private void getactivitydata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("user_collect_activity", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // The user may have changed tabs while the request was in flight. In that case the
                // reply is discarded so it does not overwrite the other tab's list.
                if (!type.equals("1")) {
                    return;
                }
                // Empties the old list, which the previous adapter still holds, before the field
                // is pointed at the parsed list.
                activitylist.clear();
                // Turns load-more back on, since an earlier face or training load or a short page
                // may have set the mode to REFRESH.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();

                activitybean = JSON.parseObject(string, Activitybean.class);
                activitylist = activitybean.getActivity_list();
                // A new adapter is needed because activitylist now refers to a different list
                // object than the old adapter holds.
                activityadapter = new ActivityAdapter(mContext, activitylist);
                listview.setAdapter(activityadapter);
                if (activitylist.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                ptrFrame.refreshComplete();

            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
                ptrFrame.refreshComplete();
            }

            // Clears the saved login flag, token, user id and head URL, then leaves this screen.
            // Every loader below handles othermsg the same way.
            @Override
            public void othermsg(String message) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Appends the page numbered by page to activitylist. It needs activityadapter to exist, and
     * onLoadMoreBegin only calls it in that case.
     */
    private void getactivitymore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("user_collect_activity", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                // Count before appending, used below to keep the scroll position near the old end
                // of the list.
                int start = activityadapter.getCount();
                activitybean = JSON.parseObject(string, Activitybean.class);
                activitylist.addAll(activitybean.getActivity_list());
                activityadapter.notifyDataSetChanged();
                // A page with fewer than 20 rows is treated as the last one. For example, 7 rows
                // back switches the frame to REFRESH, so no further load-more happens until a
                // first-page load sets BOTH again.
                if (activitybean.getActivity_list().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Puts row start - 2 at the top. For example, with 20 old rows, row 18 is shown
                // first and the new rows follow right after it.
                listview.setSelection(start - 2);
            }

            @Override
            public void fail(String message) {
                // Undoes the increment from onLoadMoreBegin, so the next pull asks for the same
                // page again. For example, a failed page 3 drops page back to 2, and the next pull
                // requests 3.
                page--;
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Same first-page flow as getactivitydata, against user_collect_news, filling hotslist and
     * hotsadapter and toggling the empty view.
     */
    private void gethotsdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("user_collect_news", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                hotslist.clear();
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();

                hotsbean = JSON.parseObject(string, Hotsbean.class);
                hotslist = hotsbean.getNews_list();
                hotsadapter = new HotsAdapter(mContext, hotslist);
                listview.setAdapter(hotsadapter);
                if (hotslist.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                ptrFrame.refreshComplete();

            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Appends a page from user_collect_news to hotslist using the same count, 20-row and selection
     * rules as getactivitymore. hotsadapter must already exist.
     */
    private void gethotsmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("user_collect_news", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                int start = hotsadapter.getCount();
                hotsbean = JSON.parseObject(string, Hotsbean.class);
                hotslist.addAll(hotsbean.getNews_list());
                hotsadapter.notifyDataSetChanged();
                if (hotsbean.getNews_list().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                listview.setSelection(start - 2);
            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * First page of tab "2" from v2_user_collect_budao. A new BudaocollectAdapter replaces the
     * previous one, and load-more is turned back on.
     */
    private void getbudaosdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("v2_user_collect_budao", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                if (!type.equals("2")) {
                    return;
                }
                budaolist.clear();
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();

                budaobean = JSON.parseObject(string, BudaoCollectBean.class);
                budaolist = budaobean.getList();
                budaoadapter = new BudaocollectAdapter(mContext, budaolist);
                listview.setAdapter(budaoadapter);
                if (budaolist.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                ptrFrame.refreshComplete();

            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Appends the page numbered by page to budaolist for tab "2". onLoadMoreBegin only calls it
     * once budaoadapter exists.
     */
    private void getbudaomore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("v2_user_collect_budao", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                // Same scroll and last-page logic as the activity append: count first, stop
                // load-more below 20 rows, then select start - 2.
                int start = budaoadapter.getCount();
                budaobean = JSON.parseObject(string, BudaoCollectBean.class);
                budaolist.addAll(budaobean.getList());
                budaoadapter.notifyDataSetChanged();
                if (budaobean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                listview.setSelection(start - 2);
            }

            @Override
            public void fail(String message) {
                // Restores the page value from before the pull, so a retry requests the same page.
                page--;
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }


    /**
     * First page of tab "3" from user_collect_card, building a new CardAdapter over the parsed
     * card list.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("user_collect_card", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                if (!type.equals("3")) {
                    return;
                }
                cardlist.clear();
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();

                cardbean = JSON.parseObject(string, Cardbean.class);
                cardlist = cardbean.getCard_list();
                cardadapter = new CardAdapter(mContext, cardlist);
                listview.setAdapter(cardadapter);
                if (cardlist.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                ptrFrame.refreshComplete();

            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Appends the page numbered by page to cardlist for tab "3". onLoadMoreBegin only calls it
     * once cardadapter exists.
     */
    private void getmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        JalmetorClient.doPost("user_collect_card", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                int start = cardadapter.getCount();
                cardbean = JSON.parseObject(string, Cardbean.class);
                cardlist.addAll(cardbean.getCard_list());
                cardadapter.notifyDataSetChanged();
                // Fewer than 20 cards means no more pages, so pull-up is disabled until the next
                // first-page load.
                if (cardbean.getCard_list().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                listview.setSelection(start - 2);
            }

            @Override
            public void fail(String message) {
                // Reverts the increment made in onLoadMoreBegin when the card page fails.
                page--;
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Loads the whole training collection for tab "4". No page parameter is sent, so this list is
     * never appended to.
     */
    private void getTraining() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_user_collect_practice_courses", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                if (!type.equals("4")) {
                    return;
                }
                stopLoading();
                ptrFrame.refreshComplete();
                // REFRESH mode, because the training list is loaded in one request and has no
                // load-more path.
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                // Empties the old list held by the previous adapter before the field is replaced
                // with the parsed rows.
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(string, TrainingBean.class);
                list = bean.getList();
                adapter = new TrainingCollect_Adapter(mContext, list, "");
                listview.setAdapter(adapter);
                if (list.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                stopLoading();
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Loads the whole face course collection for tab 1. No page is sent, so the list arrives in
     * one request.
     */
    private void getFace(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_user_collect_face_course", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                //根据facebean更新页面
                if (!type.equals("1")) {
                    return;
                }
                ptrFrame.refreshComplete();
                // Turns off load-more while face courses are shown. A later ACTIVITY load sets
                // BOTH again.
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                if (facelist.size() > 0) {
                    facelist.clear();
                }
                // The parsed list replaces facelist, and a new adapter is built over it, because
                // the old adapter still refers to the emptied list.
                facebean = JSON.parseObject(string, FaceBean.class);
                facelist = facebean.getList();
                faceadapter = new FaceCollect_Adapter(mContext, facelist, "");
                listview.setAdapter(faceadapter);
                if (facelist.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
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
                onBackPressed();
            }
        });
    }

    /**
     * Delivered on the main thread, so the loaders' UI updates run where Android requires. Only
     * ACTIVITY reloads the current first page of tabs "1" to "3". In tab 1 this loads collected
     * activities rather than face courses; tab "4" and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.ACTIVITY) {
            if (type.equals("1")) {
                getactivitydata();
            } else if (type.equals("2")) {
                getbudaosdata();
            } else if (type.equals("3")) {
                getdata();
            }
        }
    }

    /**
     * 取消收藏课程，成功后从当前列表移除该项
     */
    public void setCollect(String id, int pos) {
        // pos must index the list on screen when the reply arrives: facelist for type "1" or list
        // for type "4". On success that row is removed and its adapter notified. In tabs "2" and
        // "3" nothing is removed.
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext)); // String	用户ID
        params.put("user_token", Utils.getToken(mContext)); //String 用户Token
        params.put("course_id", id); //String	课程ID
        Logger.d(params.toString());
        // course_id is the only item field sent. The same endpoint serves both the face list and
        // the training list.
        JalmetorClient.doPost("v2_course_collect", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                //成功 更新列表
                Map map = JSON.parseObject(string, Map.class);
                String status = map.get("status") + "";
                // The list to trim is chosen by the tab selected when the reply arrives, not when
                // the request was sent.
                if (type.equals("1")) {
                    facelist.remove(pos);
                    faceadapter.notifyDataSetChanged();
                } else if (type.equals("4")) {
                    list.remove(pos);
                    adapter.notifyDataSetChanged();
                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Clears the stored login state like the loaders do, but stays on this screen and ends
            // no refresh, since no pull gesture started this request.
            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
