/*
 * Shows a paged list of cards from the "card_list" endpoint, filtered through four drop-down
 * panels: sort order, sex, type, and a country, province and city cascade. Each option click
 * stores a request value in an order_* field, resets page to 1 and calls getdata, which replaces
 * the whole list. A pull-up calls getmoredata, which appends the next page. The location panel is
 * filled on demand by getcountry, getpro and getcity, and the chosen row in each level is marked
 * by setting its bean tag to "1". The rl_bg overlay appears with any open panel and closes them
 * all when tapped.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.Search_two_Activity;
import com.jalmetor.chinesemedical.adapter.CityAdapter;
import com.jalmetor.chinesemedical.adapter.CountryAdapter;
import com.jalmetor.chinesemedical.adapter.DoctorAdapter;
import com.jalmetor.chinesemedical.adapter.ProAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Citybean;
import com.jalmetor.chinesemedical.encrypt.Countrybean;
import com.jalmetor.chinesemedical.encrypt.Doctorbean;
import com.jalmetor.chinesemedical.encrypt.Probean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited helpers stopLoading, showToast, jump and setRefreshHeader, none of which are
 * defined here. Every network callback below runs these on the fragment's views, so the views must
 * already be bound.
 */
public class Doctorcard_Fragment extends BaseFragment {

    /**
     * Option panel for the order_type filter. rl_three toggles it, and any rl_zl option hides it
     * after a 150 ms delay.
     */
    @BindView(R.id.ly_zl)
    LinearLayout lyZl;
    /**
     * One of four views paired with the four header tabs. A header tap shows its own view and
     * hides the other three, and every option choice or overlay tap hides all four.
     */
    @BindView(R.id.view1)
    View view1;
    /**
     * Header tab for the sort panel. Its clicks toggle lyOrder through the rlone flag.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.tv_nozl)
    TextView tvNozl;
    @BindView(R.id.tv_zl)
    TextView tvZl;
    @BindView(R.id.rl_zl1)
    RelativeLayout rlZl1;
    @BindView(R.id.rl_zl2)
    RelativeLayout rlZl2;
    @BindView(R.id.rl_zl3)
    RelativeLayout rlZl3;
    @BindView(R.id.rl_zl4)
    RelativeLayout rlZl4;
    @BindView(R.id.ly_listview)
    LinearLayout lyListview;
    @BindView(R.id.lv_all)
    ListView lvAll;
    @BindView(R.id.lv_pro)
    ListView lvPro;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_noorder)
    TextView tvNoorder;
    /**
     * Views for the four sort options. Only the one matching orderby is visible when the sort
     * panel opens.
     */
    @BindView(R.id.oview1)
    View oview1;
    @BindView(R.id.rl_order1)
    RelativeLayout rlOrder1;
    @BindView(R.id.oview2)
    View oview2;
    @BindView(R.id.rl_yaorder)
    RelativeLayout rlYaorder;
    @BindView(R.id.oview3)
    View oview3;
    @BindView(R.id.rl_zanorder)
    RelativeLayout rlZanorder;
    @BindView(R.id.oview4)
    View oview4;
    @BindView(R.id.rl_scorder)
    RelativeLayout rlScorder;
    /**
     * Views for the four type options, switched together with rlZl1 to rlZl4 by the rl_zl clicks.
     */
    @BindView(R.id.zview1)
    View zview1;
    @BindView(R.id.zview2)
    View zview2;
    @BindView(R.id.zview3)
    View zview3;
    @BindView(R.id.zview4)
    View zview4;
    /**
     * Views for the three sex options, kept in step with sexby.
     */
    @BindView(R.id.sview1)
    View sview1;
    @BindView(R.id.sview2)
    View sview2;
    @BindView(R.id.sview3)
    View sview3;
    /**
     * Overlay shown whenever a panel is open. Tapping it closes every panel and clears the
     * location row tags, but it does not change any order_* filter value or header label.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ly_order)
    LinearLayout lyOrder;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ly_sex)
    LinearLayout lySex;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.rl_sex1)
    RelativeLayout rlSex1;
    @BindView(R.id.rl_sex2)
    RelativeLayout rlSex2;
    @BindView(R.id.rl_sex3)
    RelativeLayout rlSex3;
    @BindView(R.id.tv_nan)
    TextView tvNan;
    @BindView(R.id.tv_nv)
    TextView tvNv;
    @BindView(R.id.tv_nosex)
    TextView tvNosex;
    @BindView(R.id.tv_ah)
    TextView tvAh;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * The card list itself. Its row positions index into list when opening a card's detail screen.
     */
    @BindView(R.id.ly_show)
    ListView lyShow;
    /**
     * Shown instead of lyShow when a first-page load returns zero cards.
     */
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    /**
     * Pull container. Mode BOTH allows pull-down refresh and pull-up load-more, while REFRESH
     * allows only pull-down, which is how the end of the data is signalled.
     */
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_yaorder)
    TextView tvYaorder;
    @BindView(R.id.tv_zanorder)
    TextView tvZanorder;
    @BindView(R.id.tv_scorder)
    TextView tvScorder;
    /**
     * 1-based page number sent as a string. Refreshes and filter changes reset it to 1. Load-more
     * increments it before the request, and a failed load-more decrements it again, so the next
     * pull asks for the same page.
     */
    private int page = 1;
    /**
     * Reused for each detail-screen launch from lyShow.
     */
    private Intent intent;
    /**
     * 列表数据
     */
    private List<Doctorbean.CardListBean> list = new ArrayList<>();
    /**
     * Rebuilt on each getdata success and only notified in getmoredata, so appending depends on a
     * first page having loaded already.
     */
    private DoctorAdapter adapter;//适配器
    /**
     * After getcountry succeeds, this refers to the same list object as
     * countrylist.getAbroad_list(), so tagging through either one affects the other.
     */
    private List<Countrybean.AbroadListBean> abroadlist = new ArrayList<>();

    /**
     * Taken from getActivity in onCreateView. Adapters, intents and the Utils login-state calls in
     * every callback use it.
     */
    private Context mContext;
    /**
     * The last parsed card_list response, overwritten by both getdata and getmoredata.
     */
    private Doctorbean user;
    /**
     * Null until the first getcountry success. rl_bg and rl_four check this before touching the
     * list or its adapter.
     */
    private Countrybean countrylist;
    /**
     * Null until a country row other than 0 has been clicked and getpro has succeeded. rl_bg
     * checks this before clearing tags.
     */
    private Probean prolist;
    /**
     * Null until getcity succeeds. rl_four relies on this being set together with cityadapter, so
     * a non-null citylist implies a non-null cityadapter.
     */
    private Citybean citylist;
    private CityAdapter cityadapter;
    private ProAdapter proadapter;
    private CountryAdapter countryadapter;

    /**
     * True while no specific country is chosen, which is the initial state and the state after row
     * 0 is clicked. While true, getcountry marks row 0 as selected in every fresh country list.
     */
    private boolean noCountryChosen = true;
    /**
     * Sort value sent as "order". It is "" for rl_order1, or "100", "200" or "300" from the other
     * three sort options.
     */
    private String order = "";
    /**
     * Sent as "order_sex". It is "" from rl_sex1, "1" from rl_sex2 and "2" from rl_sex3.
     */
    private String order_sex = "";
    /**
     * Sent as "order_type". It is "" from rl_zl1, or "1" to "3" from rl_zl2 to rl_zl4.
     */
    private String order_type = "";
    /**
     * Location filter ids. order_pro is sent under the key "order_lacation". Choosing a higher
     * level clears the lower ones, so a new country empties both province and city, and a new
     * province empties city.
     */
    private String order_abroad = "";
    private String order_pro = "";
    private String order_city = "";
    /**
     * 排序是否可点
     */
    private boolean rlone = true;
    /**
     * Which sort option is marked, "1" to "4", kept apart from order. rl_one reads it to restore
     * the marks each time the panel reopens.
     */
    private String orderby = "1";
    /**
     * 性别是否可点
     */
    private boolean rlsex = true;
    /**
     * Which sex option is marked, "1" to "3", restored by rl_two the same way.
     */
    private String sexby = "1";
    /**
     * 诊疗是否可点
     */
    private boolean rlzl = true;
    /**
     * Which type option is marked, "1" to "4", restored by rl_three.
     */
    private String zlby = "1";
    /**
     * 所在地listview是否可点
     */
    private boolean rllistview = true;
    private String listviewby = "";
    /**
     * Last clicked row index in the country, province and city lists, with -1 meaning none.
     * Country row 0 resets listtwo and listthree, and province row 0 resets listthree.
     */
    private int listone = -1;
    private int listtwo = -1;
    private int listthree = -1;

    /**
     * Views must be bound before setview runs, because setview attaches listeners and starts the
     * first load on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctorcard_activity, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        setview();
        return view;
    }

    /**
     * Starts the page-1 load, applies an asset font to tvText, and wires the pull handler and the
     * four list click listeners. It calls setRefreshHeader last, after the handler is set.
     */
    private void setview() {
        getdata(page + "");
        // createFromAsset throws if the asset file is missing, so this line needs that font in the
        // app's assets.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fz.ttf");
        tvText.setTypeface(tf);
        // Load-more bumps page before calling getmoredata, which rolls it back on failure. Refresh
        // goes back to page 1 and replaces the list.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                getmoredata(page + "");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata(page + "");
            }
        });
        // Country row click. Row 0 clears all three location filters and closes the panel, while
        // any other row sets the country filter and fetches its provinces. Both paths then tag
        // only the clicked row and reload page 1 with the new filters.
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rllistview = true;
                // The reset path also forgets the province and city choices (listtwo and listthree
                // become -1) and restores the default header label. Setting noCountryChosen back
                // to true makes the next getcountry mark row 0 again.
                if (position == 0) {
                    lvPro.setVisibility(View.INVISIBLE);
                    order_abroad = "";
                    order_pro = "";
                    order_city = "";
                    lyListview.setVisibility(View.GONE);
                    lvAll.setVisibility(View.INVISIBLE);
                    lvPro.setVisibility(View.VISIBLE);
                    lvCity.setVisibility(View.VISIBLE);
                    rl_bg.setVisibility(View.GONE);
                    rllistview = true;
                    listtwo = -1;
                    listthree = -1;
                    tvFour.setText("所在地");
                    noCountryChosen = true;
                    view4.setVisibility(View.GONE);
                } else {
                    // Any other row sets the country filter, clears the province and city
                    // filters and loads its provinces.
                    order_abroad = countrylist.getAbroad_list().get(position).getAbroad_id();
                    order_pro = "";
                    order_city = "";
                    getpro(countrylist.getAbroad_list().get(position).getAbroad_id());
                    noCountryChosen = false;
                    tvFour.setText(countrylist.getAbroad_list().get(position).getAbroad_name());
                }
                // Leaves exactly one row tagged "1". For example, clicking row 2 of 5 tags row 2
                // and blanks rows 0, 1, 3 and 4.
                for (int i = 0; i < countrylist.getAbroad_list().size(); i++) {
                    if (i == position) {
                        countrylist.getAbroad_list().get(i).setTag("1");
                    } else {
                        countrylist.getAbroad_list().get(i).setTag("");
                    }
                }
                countryadapter.notifyDataSetChanged();

                // Recorded after the tags are set. The reload uses the order_* values assigned
                // above, so those assignments must stay before getdata.
                listone = position;
                page = 1;
                getdata(page + "");
            }
        });
        // Province row click. It tags the clicked row, records listtwo and clears the city filter
        // before deciding between reset (row 0) and a specific province.
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-tag rule as the country list.
                for (int i = 0; i < prolist.getProvince_list().size(); i++) {
                    if (i == position) {
                        prolist.getProvince_list().get(position).setTag("1");
                    } else {
                        prolist.getProvince_list().get(i).setTag("");
                    }
                }
                proadapter.notifyDataSetChanged();
                listtwo = position;
                // Any new province choice invalidates the old city, so the city filter is cleared
                // for both branches.
                order_city = "";
                // Province row 0 clears the province filter and closes the panel. The label
                // takes the text of row 0 as it comes from the server.
                if (position == 0) {
                    order_pro = "";
                    lyListview.setVisibility(View.GONE);
                    lvAll.setVisibility(View.INVISIBLE);
                    lvPro.setVisibility(View.INVISIBLE);
                    lvCity.setVisibility(View.INVISIBLE);
                    rl_bg.setVisibility(View.GONE);
                    rllistview = true;
                    listthree = -1;
                    view4.setVisibility(View.GONE);
                    tvFour.setText(prolist.getProvince_list().get(0).getProvince());
                } else {
                    // A specific province becomes the filter and its cities are fetched. The panel
                    // stays open so a city can be chosen next.
                    order_pro = prolist.getProvince_list().get(position).getProvinceid();
                    tvFour.setText(prolist.getProvince_list().get(position).getProvince());
                    getcity(prolist.getProvince_list().get(position).getProvinceid());
                }
                // The list reloads at once on a province choice, without waiting for a city to be
                // picked.
                page = 1;
                getdata(page + "");
            }
        });
        // City row click. It tags the row, sets or clears the city filter, reloads page 1 and
        // closes the whole location panel.
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < citylist.getCity_list().size(); i++) {
                    if (i == position) {
                        citylist.getCity_list().get(position).setTag("1");
                    } else {
                        citylist.getCity_list().get(i).setTag("");
                    }
                }
                cityadapter.notifyDataSetChanged();
                listthree = position;
                // Row 0 clears only the city filter. The province in order_pro stays, so the
                // results cover the whole chosen province.
                if (position == 0) {
                    order_city = "";
                } else {
                    order_city = citylist.getCity_list().get(position).getCityid();
                }
                page = 1;
                getdata(page + "");
                // Hides the lists 150 ms later, letting the tapped row show its new tag first. The
                // overlay, label and header views below change immediately. The Handler binds to
                // the looper of the click thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyListview.setVisibility(View.GONE);
                        lvAll.setVisibility(View.INVISIBLE);
                        lvPro.setVisibility(View.INVISIBLE);
                        lvCity.setVisibility(View.INVISIBLE);
                    }
                }, 150);

                rl_bg.setVisibility(View.GONE);
                // The header label takes the clicked city's text, including row 0's text as sent
                // by the server.
                tvFour.setText(citylist.getCity_list().get(position).getCity());
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
            }
        });
        // Opens the detail screen with the tapped card's id. This depends on list holding the same
        // rows, in the same order, as the adapter shows.
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(mContext, CardDetail_Activity.class);
                intent.putExtra("id", list.get(position).getCard_id());
                startActivity(intent);
                jump();
            }
        });
        // Set up after the handler so the header is applied to the configured frame.
        setRefreshHeader(ptrFrame);
    }

    /**
     * Sends the current filter fields with an empty keyword and the given page to "card_list". On
     * success it replaces list and builds a new adapter, so any earlier scroll content is dropped.
     */
    private void getdata(final String page) {
        JsonParams params = new JsonParams();
        params.put("keyword", "");
        params.put("order", order);
        params.put("order_sex", order_sex);
        params.put("order_type", order_type);
        params.put("order_abroad", order_abroad);
        params.put("order_lacation", order_pro);
        params.put("order_city", order_city);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("card_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Empties the previous list object before the field is pointed at the newly parsed
                // list.
                if (list.size() > 0) {
                    if (list != null) {
                        list.clear();
                    }
                }
                // Resets to BOTH first, so that after an earlier short page had disabled
                // load-more, a new full result enables it again.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(response, Doctorbean.class);
                // list and the new adapter are both given the list from this one parse, which
                // getmoredata later appends to.
                list = user.getCard_list();
                adapter = new DoctorAdapter(mContext, user.getCard_list());
                lyShow.setAdapter(adapter);

                // A page shorter than 20 is taken as the last one and pull-up is disabled. For
                // example, 13 cards switch to REFRESH, while exactly 20 keep BOTH even if no more
                // exist.
                if(list.size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }

                // Zero results swap the list for the empty view. Any other count shows the list
                // again, undoing an earlier empty state.
                if (list.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    lyShow.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                    lyShow.setVisibility(View.VISIBLE);
                }
                // Ends the pull animation in every branch, including fail and othermsg below.
                ptrFrame.refreshComplete();
            }

            // On failure the current list and adapter are left untouched, and only the message is
            // shown.
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            // For this outcome the stored login flag, token, user id and head URL are all cleared,
            // as in every other request in this class.
            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Same parameters as getdata but with the incremented page. On success it appends to list
     * instead of replacing it, then scrolls forward to the new rows.
     */
    private void getmoredata(final String page) {
        JsonParams params = new JsonParams();
        params.put("keyword", "");
        params.put("order", order);
        params.put("order_sex", order_sex);
        params.put("order_type", order_type);
        params.put("order_abroad", order_abroad);
        params.put("order_lacation", order_pro);
        params.put("order_city", order_city);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("card_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Read before appending. Scrolling to one past it brings the first new row into
                // view; with 20 rows loaded and row 19 last visible, it scrolls to row 20.
                int lastPos=lyShow.getLastVisiblePosition();
                user = JSON.parseObject(response, Doctorbean.class);
                list.addAll(user.getCard_list());
                adapter.notifyDataSetChanged();
                // Only the newly fetched page is measured. A full page of 20 keeps load-more on,
                // even when the next page turns out to be empty.
                if(user.getCard_list().size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                ptrFrame.refreshComplete();
                lyShow.smoothScrollToPosition(lastPos + 1);
            }

            @Override
            public void fail(String message) {
                // Qualified because the parameter named page shadows the field. Rolling it back
                // makes the next pull request the same page number.
                Doctorcard_Fragment.this.page--;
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
     * One handler for the search icon, the overlay, the four header tabs and every option row,
     * dispatched by view id. The header tabs toggle their panel and close the others, while the
     * option rows set a filter, reload page 1 and close their panel.
     */
    @OnClick({R.id.rl_sex2, R.id.rl_order1, R.id.rl_yaorder, R.id.rl_zanorder,
            R.id.rl_scorder, R.id.rl_zl1, R.id.rl_zl2, R.id.rl_zl3,
            R.id.rl_zl4, R.id.rl_bg, R.id.rl_one, R.id.rl_two, R.id.rl_three,
            R.id.rl_four, R.id.rl_sex3, R.id.rl_sex1, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the search screen and calls the inherited jump after starting it.
            case R.id.img_search:
                Intent intent = new Intent(getActivity(), Search_two_Activity.class);
                startActivity(intent);
                jump();
                break;
            // Closes all four panels and resets every open flag to true, so the next header tap
            // opens its panel. The location tags are cleared only for lists that have been fetched
            // at least once.
            case R.id.rl_bg:
                lySex.setVisibility(View.GONE);
                rlsex = true;
                lyOrder.setVisibility(View.GONE);
                rlone = true;
                lyZl.setVisibility(View.GONE);
                rlzl = true;
                lyListview.setVisibility(View.GONE);
                rllistview = true;
                rl_bg.setVisibility(View.GONE);
                if (countrylist != null) {
                    for (int i = 0; i < countrylist.getAbroad_list().size(); i++) {
                        countrylist.getAbroad_list().get(i).setTag("");
                    }
                }
                if (prolist != null) {
                    for (int i = 0; i < prolist.getProvince_list().size(); i++) {
                        prolist.getProvince_list().get(i).setTag("");
                    }
                }
                if (citylist != null) {
                    for (int i = 0; i < citylist.getCity_list().size(); i++) {
                        citylist.getCity_list().get(i).setTag("");
                    }
                }
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Shows the sort header's view, restores the option marks from orderby, then toggles
            // the sort panel. The sex, type and location panels are forced closed so only one
            // panel is open at a time.
            case R.id.rl_one:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                // An empty orderby leaves every sort option unmarked. Values "1" to "4" mark
                // exactly one option.
                if (orderby.length() == 0) {
                    rlOrder1.setSelected(false);
                    rlYaorder.setSelected(false);
                    rlZanorder.setSelected(false);
                    rlScorder.setSelected(false);
                    oview1.setVisibility(View.GONE);
                    oview2.setVisibility(View.GONE);
                    oview3.setVisibility(View.GONE);
                    oview4.setVisibility(View.GONE);
                } else if (orderby.equals("1")) {
                    rlOrder1.setSelected(true);
                    rlYaorder.setSelected(false);
                    rlZanorder.setSelected(false);
                    rlScorder.setSelected(false);
                    oview1.setVisibility(View.VISIBLE);
                    oview2.setVisibility(View.GONE);
                    oview3.setVisibility(View.GONE);
                    oview4.setVisibility(View.GONE);
                } else if (orderby.equals("2")) {
                    rlOrder1.setSelected(false);
                    rlYaorder.setSelected(true);
                    rlZanorder.setSelected(false);
                    rlScorder.setSelected(false);
                    oview1.setVisibility(View.GONE);
                    oview2.setVisibility(View.VISIBLE);
                    oview3.setVisibility(View.GONE);
                    oview4.setVisibility(View.GONE);
                } else if (orderby.equals("3")) {
                    rlOrder1.setSelected(false);
                    rlYaorder.setSelected(false);
                    rlZanorder.setSelected(true);
                    rlScorder.setSelected(false);
                    oview1.setVisibility(View.GONE);
                    oview2.setVisibility(View.GONE);
                    oview3.setVisibility(View.VISIBLE);
                    oview4.setVisibility(View.GONE);
                } else if (orderby.equals("4")) {
                    rlOrder1.setSelected(false);
                    rlYaorder.setSelected(false);
                    rlZanorder.setSelected(false);
                    rlScorder.setSelected(true);
                    oview1.setVisibility(View.GONE);
                    oview2.setVisibility(View.GONE);
                    oview3.setVisibility(View.GONE);
                    oview4.setVisibility(View.VISIBLE);
                }
                // rlone true means closed. The first tap opens the panel with the overlay and sets
                // it false, and a second tap closes both and sets it true again.
                if (rlone) {
                    lyOrder.setVisibility(View.VISIBLE);
                    rlone = false;
                    rl_bg.setVisibility(View.VISIBLE);
                } else {
                    lyOrder.setVisibility(View.GONE);
                    rlone = true;
                    rl_bg.setVisibility(View.GONE);
                }
                lySex.setVisibility(View.GONE);
                rlsex = true;
                lyZl.setVisibility(View.GONE);
                rlzl = true;
                lyListview.setVisibility(View.GONE);
                rllistview = true;
                break;
            // Same pattern as rl_one for the sex panel, restoring marks from sexby and toggling
            // through rlsex.
            case R.id.rl_two:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                if (sexby.length() == 0) {
                    rlSex1.setSelected(false);
                    rlSex2.setSelected(false);
                    rlSex3.setSelected(false);
                    sview1.setVisibility(View.GONE);
                    sview2.setVisibility(View.GONE);
                    sview3.setVisibility(View.GONE);
                } else if (sexby.equals("1")) {
                    rlSex1.setSelected(true);
                    rlSex2.setSelected(false);
                    rlSex3.setSelected(false);
                    sview1.setVisibility(View.VISIBLE);
                    sview2.setVisibility(View.GONE);
                    sview3.setVisibility(View.GONE);
                } else if (sexby.equals("2")) {
                    rlSex1.setSelected(false);
                    rlSex2.setSelected(true);
                    rlSex3.setSelected(false);
                    sview1.setVisibility(View.GONE);
                    sview2.setVisibility(View.VISIBLE);
                    sview3.setVisibility(View.GONE);
                } else if (sexby.equals("3")) {
                    rlSex1.setSelected(false);
                    rlSex2.setSelected(false);
                    rlSex3.setSelected(true);
                    sview1.setVisibility(View.GONE);
                    sview2.setVisibility(View.GONE);
                    sview3.setVisibility(View.VISIBLE);
                }
                lyOrder.setVisibility(View.GONE);
                rlone = true;
                lyZl.setVisibility(View.GONE);
                rlzl = true;
                // Opens or closes the sex panel together with the overlay, following the same flag
                // rule as the sort panel.
                if (rlsex) {
                    lySex.setVisibility(View.VISIBLE);
                    rlsex = false;
                    rl_bg.setVisibility(View.VISIBLE);
                } else {
                    lySex.setVisibility(View.GONE);
                    rlsex = true;
                    rl_bg.setVisibility(View.GONE);
                }
                lyListview.setVisibility(View.GONE);
                rllistview = true;
                break;
            // Same pattern for the type panel, restoring marks from zlby and toggling through
            // rlzl.
            case R.id.rl_three:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.GONE);
                // The restore here covers the first three type options only. A zlby of "4" matches
                // none of these branches, so the marks are left as rl_zl4 set them.
                if (zlby.length() == 0) {
                    rlZl1.setSelected(false);
                    rlZl2.setSelected(false);
                    rlZl3.setSelected(false);
                    zview1.setVisibility(View.GONE);
                    zview2.setVisibility(View.GONE);
                    zview3.setVisibility(View.GONE);
                } else if (zlby.equals("1")) {
                    rlZl1.setSelected(true);
                    rlZl2.setSelected(false);
                    rlZl3.setSelected(false);
                    zview1.setVisibility(View.VISIBLE);
                    zview2.setVisibility(View.GONE);
                    zview3.setVisibility(View.GONE);
                } else if (zlby.equals("2")) {
                    rlZl1.setSelected(false);
                    rlZl2.setSelected(true);
                    rlZl3.setSelected(false);
                    zview1.setVisibility(View.GONE);
                    zview2.setVisibility(View.VISIBLE);
                    zview3.setVisibility(View.GONE);
                } else if (zlby.equals("3")) {
                    rlZl1.setSelected(false);
                    rlZl2.setSelected(false);
                    rlZl3.setSelected(true);
                    zview1.setVisibility(View.GONE);
                    zview2.setVisibility(View.GONE);
                    zview3.setVisibility(View.VISIBLE);
                }
                lySex.setVisibility(View.GONE);
                rlsex = true;
                lyOrder.setVisibility(View.GONE);
                rlone = true;
                if (rlzl) {
                    lyZl.setVisibility(View.VISIBLE);
                    rlzl = false;
                    rl_bg.setVisibility(View.VISIBLE);
                } else {
                    lyZl.setVisibility(View.GONE);
                    rlzl = true;
                    rl_bg.setVisibility(View.GONE);
                }
                lyListview.setVisibility(View.GONE);
                rllistview = true;
                break;
            // Unlike the other headers, this one has no toggle: each tap opens the location panel
            // and refetches the countries. The other three panels are closed first.
            case R.id.rl_four:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);
                lySex.setVisibility(View.GONE);
                rlsex = true;
                lyOrder.setVisibility(View.GONE);
                rlone = true;
                lyZl.setVisibility(View.GONE);
                rlzl = true;
                // Detaches the province and city lists so stale rows from an earlier choice are
                // not shown while the new country list loads. The null checks work because each
                // adapter is created in the same callback that sets its list.
                if (countrylist != null) {
                    lvPro.setAdapter(null);
                    countryadapter.notifyDataSetChanged();
                }
                if (citylist != null) {
                    lvCity.setAdapter(null);
                    cityadapter.notifyDataSetChanged();
                }
                lvPro.setVisibility(View.VISIBLE);
                lvCity.setVisibility(View.VISIBLE);
                // Asynchronous. lvAll is shown at once and keeps its previous adapter until the
                // response installs a new one.
                getcountry();
                lyListview.setVisibility(View.VISIBLE);
                lvAll.setVisibility(View.VISIBLE);
                rl_bg.setVisibility(View.VISIBLE);
                rllistview = false;
                break;
            // Selecting an option stores its mark in orderby and its request value in order, then
            // reloads page 1. The panel and overlay are hidden after 150 ms, while the label and
            // header views change now. Setting rlone to true means the next header tap reopens the
            // panel.
            case R.id.rl_order1:
                orderby = "1";
                rlOrder1.setSelected(true);
                rlYaorder.setSelected(false);
                rlZanorder.setSelected(false);
                rlScorder.setSelected(false);
                oview1.setVisibility(View.VISIBLE);
                oview2.setVisibility(View.GONE);
                oview3.setVisibility(View.GONE);
                oview4.setVisibility(View.GONE);
                rlone = true;
                order = "";
                page = 1;
                getdata(page + "");
                Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyOrder.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvOne.setText("默认排序");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Same steps as rl_order1, with order set to "100" and orderby to "2".
            case R.id.rl_yaorder:
                orderby = "2";
                rlOrder1.setSelected(false);
                rlYaorder.setSelected(true);
                rlZanorder.setSelected(false);
                rlScorder.setSelected(false);
                oview1.setVisibility(View.GONE);
                oview2.setVisibility(View.VISIBLE);
                oview3.setVisibility(View.GONE);
                oview4.setVisibility(View.GONE);
                rlone = true;
                order = "100";
                page = 1;
                getdata(page + "");
                Handler handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyOrder.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvOne.setText("医案最多");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Same steps, with order "200" and orderby "3".
            case R.id.rl_zanorder:
                orderby = "3";
                rlOrder1.setSelected(false);
                rlYaorder.setSelected(false);
                rlZanorder.setSelected(true);
                rlScorder.setSelected(false);
                oview1.setVisibility(View.GONE);
                oview2.setVisibility(View.GONE);
                oview3.setVisibility(View.VISIBLE);
                oview4.setVisibility(View.GONE);
                rlone = true;
                order = "200";
                page = 1;
                getdata(page + "");
                Handler handler4 = new Handler();
                handler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyOrder.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvOne.setText("点赞最多");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Same steps, with order "300" and orderby "4".
            case R.id.rl_scorder:
                orderby = "4";
                rlOrder1.setSelected(false);
                rlYaorder.setSelected(false);
                rlZanorder.setSelected(false);
                rlScorder.setSelected(true);
                oview1.setVisibility(View.GONE);
                oview2.setVisibility(View.GONE);
                oview3.setVisibility(View.GONE);
                oview4.setVisibility(View.VISIBLE);
                rlone = true;
                order = "300";
                page = 1;
                getdata(page + "");
                Handler handler5 = new Handler();
                handler5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyOrder.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvOne.setText("收藏最多");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Sex option with the same shape as the sort options: it sets sexby, sends an empty
            // order_sex, reloads and hides lySex after 150 ms.
            case R.id.rl_sex1:
                sexby = "1";
                rlSex1.setSelected(true);
                rlSex2.setSelected(false);
                rlSex3.setSelected(false);
                sview1.setVisibility(View.VISIBLE);
                sview2.setVisibility(View.GONE);
                sview3.setVisibility(View.GONE);
                rlsex = true;
                order_sex = "";
                page = 1;
                getdata(page + "");
                Handler handler7 = new Handler();
                handler7.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lySex.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvTwo.setText("性别");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Sends order_sex "1" and marks the second row.
            case R.id.rl_sex2:
                sexby = "2";
                rlSex1.setSelected(false);
                rlSex2.setSelected(true);
                rlSex3.setSelected(false);
                sview1.setVisibility(View.GONE);
                sview2.setVisibility(View.VISIBLE);
                sview3.setVisibility(View.GONE);
                rlsex = true;
                order_sex = "1";
                page = 1;
                getdata(page + "");
                Handler handler8 = new Handler();
                handler8.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lySex.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvTwo.setText("男");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Sends order_sex "2" and marks the third row.
            case R.id.rl_sex3:
                sexby = "3";
                rlSex1.setSelected(false);
                rlSex2.setSelected(false);
                rlSex3.setSelected(true);
                sview1.setVisibility(View.GONE);
                sview2.setVisibility(View.GONE);
                sview3.setVisibility(View.VISIBLE);
                rlsex = true;
                order_sex = "2";
                page = 1;
                getdata(page + "");
                Handler handler9 = new Handler();
                handler9.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lySex.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvTwo.setText("女");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Type option: it sets zlby and sends an empty order_type. All four rlZl rows and
            // zview marks are updated here, unlike the three restored by rl_three.
            case R.id.rl_zl1:
                zlby = "1";
                rlZl1.setSelected(true);
                rlZl2.setSelected(false);
                rlZl3.setSelected(false);
                rlZl4.setSelected(false);
                zview1.setVisibility(View.VISIBLE);
                zview2.setVisibility(View.GONE);
                zview3.setVisibility(View.GONE);
                zview4.setVisibility(View.GONE);
                rlzl = true;
                order_type = "";
                page = 1;
                getdata(page + "");
                Handler handler10 = new Handler();
                handler10.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyZl.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvThree.setText("诊疗技术");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Sends order_type "1".
            case R.id.rl_zl2:
                zlby = "2";
                rlZl1.setSelected(false);
                rlZl2.setSelected(true);
                rlZl3.setSelected(false);
                rlZl4.setSelected(false);
                zview1.setVisibility(View.GONE);
                zview2.setVisibility(View.VISIBLE);
                zview3.setVisibility(View.GONE);
                zview4.setVisibility(View.GONE);
                rlzl = true;
                order_type = "1";
                page = 1;
                getdata(page + "");
                Handler handler11 = new Handler();
                handler11.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyZl.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvThree.setText("灵针医师");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Sends order_type "2".
            case R.id.rl_zl3:
                zlby = "3";
                rlZl1.setSelected(false);
                rlZl2.setSelected(false);
                rlZl3.setSelected(true);
                rlZl4.setSelected(false);
                zview1.setVisibility(View.GONE);
                zview2.setVisibility(View.GONE);
                zview3.setVisibility(View.VISIBLE);
                zview4.setVisibility(View.GONE);
                rlzl = true;
                order_type = "2";
                page = 1;
                getdata(page + "");
                Handler handler12 = new Handler();
                handler12.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyZl.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvThree.setText("药精医师");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
            // Sends order_type "3".
            case R.id.rl_zl4:
                zlby = "4";
                rlZl1.setSelected(false);
                rlZl2.setSelected(false);
                rlZl3.setSelected(false);
                rlZl4.setSelected(true);
                zview1.setVisibility(View.GONE);
                zview2.setVisibility(View.GONE);
                zview3.setVisibility(View.GONE);
                zview4.setVisibility(View.VISIBLE);
                rlzl = true;
                order_type = "3";
                page = 1;
                getdata(page + "");
                Handler handler13 = new Handler();
                handler13.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyZl.setVisibility(View.GONE);
                        rl_bg.setVisibility(View.GONE);
                    }
                }, 150);
                tvThree.setText("艾魂医师");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 国家列表
     */
    private void getcountry() {
        // Posts empty parameters to "screen_abroad_list" and replaces countrylist, abroadlist and
        // countryadapter with the new result. Tags set on an earlier list are lost, so after a
        // specific country has been chosen, no row is marked in the refetched list.
        JsonParams params = new JsonParams();
        Logger.d(params.toString());
        JalmetorClient.doPost("screen_abroad_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                // Set again here, matching the value rl_four already assigned before the request.
                rllistview = false;
                countrylist = JSON.parseObject(response, Countrybean.class);
                abroadlist = countrylist.getAbroad_list();
                // While no specific country has been chosen (noCountryChosen), row 0 is marked as the
                // current choice. This needs a non-empty abroad list, because get(0) would throw
                // on an empty one.
                if (noCountryChosen) {
                    abroadlist.get(0).setTag("1");
                }
                // A new adapter is built on every fetch. rl_four's notify call on countryadapter
                // depends on this being set together with countrylist.
                countryadapter = new CountryAdapter(mContext, countrylist.getAbroad_list());
                lvAll.setAdapter(countryadapter);
            }

            // On failure lvAll keeps whatever adapter it had, which is none on the first open.
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);

            }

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

    /**
     * 省份列表
     */
    private void getpro(String id) {
        // Fetches the provinces of the given country id from "screen_province_list", then shows
        // lvPro with a fresh ProAdapter. Earlier province tags disappear with the new parse.
        JsonParams params = new JsonParams();
        params.put("abroad_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("screen_province_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                lvPro.setVisibility(View.VISIBLE);
                prolist = JSON.parseObject(response, Probean.class);
                proadapter = new ProAdapter(mContext, prolist.getProvince_list());
                lvPro.setAdapter(proadapter);

                // The city list is made visible as well, still holding whatever adapter it last
                // had, or none after rl_four detached it.
                lvCity.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);

            }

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

    /**
     * 城市列表
     */
    private void getcity(String id) {
        // Fetches the cities of the given province id from "screen_city_list" and installs a fresh
        // CityAdapter. Setting citylist and cityadapter together keeps rl_four's null check valid.
        JsonParams params = new JsonParams();
        params.put("provinceid", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("screen_city_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                lvCity.setVisibility(View.VISIBLE);
                citylist = JSON.parseObject(response, Citybean.class);
                cityadapter = new CityAdapter(mContext, citylist.getCity_list());
                lvCity.setAdapter(cityadapter);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);

            }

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

    /**
     * Derives list visibility from the remembered row indices. The province list shows only if a
     * province row was picked, and the city list shows only if a city row was also picked. When no
     * province is picked, only lvPro is hidden and lvCity is left as it was.
     */
    private void taglist() {
        if (listtwo > -1) {
            lvPro.setVisibility(View.VISIBLE);
            if (listthree > -1) {
                lvCity.setVisibility(View.VISIBLE);
            } else {
                lvCity.setVisibility(View.INVISIBLE);
            }
        } else {
            lvPro.setVisibility(View.INVISIBLE);
        }
    }
}
