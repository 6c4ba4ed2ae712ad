/*
 * Shows a searchable, filterable list of Chinese medicines and keeps its query in step with the
 * filter panels the user opens. On creation it requests the list at once and, in parallel,
 * requests the effect options. The effects success handler builds the effect grid, then fills the
 * button groups and attaches the Enter-key search. Toggle buttons in the nature, taste and three
 * panels, plus the effect entries in xuelist, hold the filter state. Confirm handlers turn their
 * labels into a summary line through setText, and getdata turns their positions and ids into
 * comma-separated parameters for the list request. Every list request carries the keyword, a
 * toggled flag and the stored user id and token, and the othermsg outcome clears the stored login
 * state.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.DrupListadapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.Meridian_Recycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.ChineseMedicineBean;
import com.jalmetor.chinesemedical.new_second.newbean.DrugListBean;
import com.jalmetor.chinesemedical.new_second.newbean.Meridian_xue_Bean;

import java.util.ArrayList;
import java.util.List;

public class DrugList_Activity extends BaseActivity {

    /**
     * Set in onCreate and used as the context for requests, stored user data, layout managers and
     * adapters.
     */
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.one_one)
    Button oneOne;
    @BindView(R.id.one_two)
    Button oneTwo;
    @BindView(R.id.one_three)
    Button oneThree;
    @BindView(R.id.one_four)
    Button oneFour;
    @BindView(R.id.one_five)
    Button oneFive;
    @BindView(R.id.one_confirm)
    Button oneConfirm;
    @BindView(R.id.ly_two)
    LinearLayout lyTwo;
    @BindView(R.id.two_one)
    Button twoOne;
    @BindView(R.id.two_two)
    Button twoTwo;
    @BindView(R.id.two_three)
    Button twoThree;
    @BindView(R.id.two_four)
    Button twoFour;
    @BindView(R.id.two_five)
    Button twoFive;
    @BindView(R.id.two_six)
    Button twoSix;
    @BindView(R.id.two_seven)
    Button twoSeven;
    @BindView(R.id.two_eight)
    Button twoEight;
    @BindView(R.id.two_confirm)
    Button twoConfirm;
    @BindView(R.id.ly_three)
    LinearLayout lyThree;
    @BindView(R.id.three_one)
    Button threeOne;
    @BindView(R.id.three_two)
    Button threeTwo;
    @BindView(R.id.three_three)
    Button threeThree;
    @BindView(R.id.three_confirm)
    Button threeConfirm;
    @BindView(R.id.ly_four)
    LinearLayout lyFour;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.listview)
    ListView listview;

    //定义适配器等
    Meridian_xue_Bean xuebean;
    /**
     * Parsed effects response; its entries are copied into xuelist and it is not read again
     * afterwards.
     */
    ChineseMedicineBean chinesebean;
    /**
     * Latest list response, replaced on every successful search.
     */
    DrugListBean bean;
    DrupListadapter adapter;
    Meridian_Recycleradapter meridianadapter;
    /**
     * Effect options built from the effects response. The same list instance is handed to the grid
     * adapter. An entry counts as chosen whenever its type is non-null, which is what two_confirm,
     * getdata and the delete handler test or reset.
     */
    List<Meridian_xue_Bean.ListBean> xuelist = new ArrayList<Meridian_xue_Bean.ListBean>();
    /**
     * Button groups filled by getinit. A button's position plus one is the id sent for it, so
     * reordering the adds changes the ids in the request.
     */
    List<Button> oneButtons = new ArrayList<Button>();
    List<Button> twoButtons = new ArrayList<Button>();
    List<Button> threeButtons = new ArrayList<Button>();
    List<ChineseMedicineBean.ListBean> strings = new ArrayList<ChineseMedicineBean.ListBean>();

    //自用参数

    String natureText = "";
    /**
     * Together with natureText, these are display labels joined with 、 for the summary line; the
     * confirm handlers set them and setText reads them.
     */
    String tasteText = "";
    String effectText = "";
    String threeText = "";
    /**
     * Summary text shown in tvAll; cleared by the tab and delete handlers and rebuilt by setText.
     */
    String allstr = "";
    /**
     * Comma-separated ids rebuilt by getdata on every request from the current selection: 1-based
     * positions for xing, wei and san, effect ids for gong.
     */
    String xing = "";
    String wei = "";
    String gong = "";
    String san = "";
    /**
     * Search keyword, updated only when Enter is pressed in etSearch, so text typed without Enter
     * is not sent.
     */
    String key = "";
    /**
     * Either empty or "200"; img_tag toggles it and every list request sends it as
     * medicine_consistent.
     */
    String ziqia = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the annotated views exist before
        // setview starts the requests that use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.druglist_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();

    }

    /**
     * Starts both requests. The list request goes out before getinit fills the button groups and
     * before xuelist has entries, so its first set of filters is all empty.
     */
    private void setview() {
        showLoading();
        getdata();
        getchinese_medicine();
    }


    /**
     * Called from the effects success handler. It clears the toggle selection and registers the
     * buttons in the order that defines their 1-based ids. Only then does it attach the Enter-key
     * search, so keyboard search is unavailable until the effects load.
     */
    private void getinit() {
        oneOne.setSelected(false);
        oneTwo.setSelected(false);
        oneThree.setSelected(false);
        oneFour.setSelected(false);
        oneFive.setSelected(false);
        oneButtons.add(oneOne);
        oneButtons.add(oneTwo);
        oneButtons.add(oneThree);
        oneButtons.add(oneFour);
        oneButtons.add(oneFive);

        twoOne.setSelected(false);
        twoTwo.setSelected(false);
        twoThree.setSelected(false);
        twoFour.setSelected(false);
        twoFive.setSelected(false);
        twoSix.setSelected(false);
        twoSeven.setSelected(false);

        twoButtons.add(twoOne);
        twoButtons.add(twoTwo);
        twoButtons.add(twoThree);
        twoButtons.add(twoFour);
        twoButtons.add(twoFive);
        twoButtons.add(twoSix);
        twoButtons.add(twoSeven);
        twoButtons.add(twoEight);
        threeOne.setSelected(false);
        threeTwo.setSelected(false);
        threeThree.setSelected(false);

        threeButtons.add(threeOne);
        threeButtons.add(threeTwo);
        threeButtons.add(threeThree);


        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, and returning true consumes it;
                // other keys return false and keep their default handling.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    key = etSearch.getText().toString();
                    showLoading();
                    getdata();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Single ButterKnife handler for every bound clickable view. Toggle buttons only flip their
     * selected state and make no request. Confirm, delete and tag clicks call getdata, which
     * rebuilds the filters from that state.
     */
    @OnClick({R.id.img_back, R.id.rl_one, R.id.rl_three, R.id.rl_two, R.id.img_delete, R.id.img_tag, R.id.one_one, R.id.one_two, R.id.one_three, R.id.one_four, R.id.one_five, R.id.one_confirm, R.id.two_one, R.id.two_two, R.id.two_three, R.id.two_four, R.id.two_five, R.id.two_six, R.id.two_seven, R.id.two_eight, R.id.three_one, R.id.three_two, R.id.three_three, R.id.two_confirm, R.id.three_confirm, R.id.view_bg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_delete:
                // Resets every filter: effect entries by nulling their type and refreshing the
                // grid, toggles by deselecting them, and the label texts. It then requests the
                // list again; the keyword and the ziqia flag are kept.
                allstr = "";
                lyThree.setVisibility(View.GONE);
                for (int i = 0; i < xuelist.size(); i++) {
                    xuelist.get(i).setType(null);
                }

                oneOne.setSelected(false);
                oneTwo.setSelected(false);
                oneThree.setSelected(false);
                oneFour.setSelected(false);
                oneFive.setSelected(false);

                twoOne.setSelected(false);
                twoTwo.setSelected(false);
                twoThree.setSelected(false);
                twoFour.setSelected(false);
                twoFive.setSelected(false);
                twoSix.setSelected(false);
                twoSeven.setSelected(false);
                twoEight.setSelected(false);

                threeOne.setSelected(false);
                threeTwo.setSelected(false);
                threeThree.setSelected(false);


                // meridianadapter stays null until the effects response arrives, so a delete
                // before then resets only the fields.
                if (meridianadapter != null) {
                    meridianadapter.notifyDataSetChanged();
                }
                natureText = "";
                tasteText = "";
                effectText = "";
                threeText = "";
                getdata();
                break;
            case R.id.img_tag:
                // Flips the flag and its icon, then re-requests so the list matches the new flag.
                if (ziqia.equals("")) {
                    ziqia = "200";
                    imgTag.setImageResource(R.drawable.ic_zhongyao);
                } else {
                    ziqia = "";
                    imgTag.setImageResource(R.drawable.ziqia);
                }
                getdata();
                break;
            case R.id.rl_one:
                // Tapping a selected tab header closes all panels through choose_tag("");
                // otherwise it opens that tab's panel. allstr is cleared first, so the check below
                // hides the summary row in every case, and setText shows it again on the next
                // confirm.
                allstr = "";
                if (tvOne.isSelected()) {
                    choose_tag("");
                } else {
                    choose_tag("1");
                }
                if (allstr.length() == 0) {
                    lyThree.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_two:
                allstr = "";
                if (tvTwo.isSelected()) {
                    choose_tag("");
                } else {
                    choose_tag("2");
                }
                if (allstr.length() == 0) {
                    lyThree.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_three:
                allstr = "";
                if (tvThree.isSelected()) {
                    choose_tag("");
                } else {
                    // The third tab passes "4", the code choose_tag maps to lyFour.
                    choose_tag("4");
                }
                if (allstr.length() == 0) {
                    lyThree.setVisibility(View.GONE);
                }
                break;
            case R.id.one_one:
                // Filter toggles only flip their selected state; the confirm handlers and getdata
                // read the choice later.
                if (oneOne.isSelected()) {
                    oneOne.setSelected(false);
                } else {
                    oneOne.setSelected(true);
                }
                break;
            case R.id.one_two:
                if (oneTwo.isSelected()) {
                    oneTwo.setSelected(false);
                } else {
                    oneTwo.setSelected(true);
                }
                break;
            case R.id.one_three:
                if (oneThree.isSelected()) {
                    oneThree.setSelected(false);
                } else {
                    oneThree.setSelected(true);
                }
                break;
            case R.id.one_four:
                if (oneFour.isSelected()) {
                    oneFour.setSelected(false);
                } else {
                    oneFour.setSelected(true);
                }
                break;
            case R.id.one_five:
                if (oneFive.isSelected()) {
                    oneFive.setSelected(false);
                } else {
                    oneFive.setSelected(true);
                }
                break;
            case R.id.one_confirm:
                // Builds natureText and tasteText from the labels of the selected toggles in list
                // order, joined with 、. For example, with the second and fourth nature buttons
                // selected and labelled A and B, natureText becomes "A、B". Both groups are rebuilt
                // here, so confirming this panel also refreshes the taste labels.
                natureText = "";
                for (int i = 0; i < oneButtons.size(); i++) {
                    if (oneButtons.get(i).isSelected()) {
                        if (natureText.length() == 0) {
                            natureText += oneButtons.get(i).getText().toString();
                        } else {
                            natureText += "、" + oneButtons.get(i).getText().toString();
                        }
                    }
                }
                Logger.d(natureText);
                tasteText = "";
                for (int i = 0; i < twoButtons.size(); i++) {
                    if (twoButtons.get(i).isSelected()) {
                        if (tasteText.length() == 0) {
                            tasteText += twoButtons.get(i).getText().toString();
                        } else {
                            tasteText += "、" + twoButtons.get(i).getText().toString();
                        }
                    }
                }
                Logger.d(tasteText);

                // Closes every panel and the dimmed background, then refreshes the summary and the
                // list.
                tvOne.setSelected(false);
                tvTwo.setSelected(false);
                tvThree.setSelected(false);
                lyOne.setVisibility(View.GONE);
                lyTwo.setVisibility(View.GONE);
                lyFour.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                setText();
                getdata();
                break;
            case R.id.two_one:
                if (twoOne.isSelected()) {
                    twoOne.setSelected(false);
                } else {
                    twoOne.setSelected(true);
                }
                break;
            case R.id.two_two:
                if (twoTwo.isSelected()) {
                    twoTwo.setSelected(false);
                } else {
                    twoTwo.setSelected(true);
                }
                break;
            case R.id.two_three:
                if (twoThree.isSelected()) {
                    twoThree.setSelected(false);
                } else {
                    twoThree.setSelected(true);
                }
                break;
            case R.id.two_four:
                if (twoFour.isSelected()) {
                    twoFour.setSelected(false);
                } else {
                    twoFour.setSelected(true);
                }
                break;
            case R.id.two_five:
                if (twoFive.isSelected()) {
                    twoFive.setSelected(false);
                } else {
                    twoFive.setSelected(true);
                }
                break;
            case R.id.two_six:
                if (twoSix.isSelected()) {
                    twoSix.setSelected(false);
                } else {
                    twoSix.setSelected(true);
                }
                break;
            case R.id.two_seven:
                if (twoSeven.isSelected()) {
                    twoSeven.setSelected(false);
                } else {
                    twoSeven.setSelected(true);
                }
                break;
            case R.id.two_eight:
                if (twoEight.isSelected()) {
                    twoEight.setSelected(false);
                } else {
                    twoEight.setSelected(true);
                }
                break;
            case R.id.two_confirm:
                // Effect labels come from xuelist entries whose type is non-null, in list order,
                // rather than from buttons.
                effectText = "";
                for (int i = 0; i < xuelist.size(); i++) {
                    if (xuelist.get(i).getType() != null) {
                        if (effectText.length() == 0) {
                            effectText += xuelist.get(i).getName();
                        } else {
                            effectText += "、" + xuelist.get(i).getName();
                        }
                    }
                }
                Logger.d(effectText);

                tvOne.setSelected(false);
                tvTwo.setSelected(false);
                tvThree.setSelected(false);
                lyOne.setVisibility(View.GONE);
                lyTwo.setVisibility(View.GONE);
                lyFour.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                setText();
                getdata();
                break;
            case R.id.three_one:
                if (threeOne.isSelected()) {
                    threeOne.setSelected(false);
                } else {
                    threeOne.setSelected(true);
                }
                break;
            case R.id.three_two:
                if (threeTwo.isSelected()) {
                    threeTwo.setSelected(false);
                } else {
                    threeTwo.setSelected(true);
                }
                break;
            case R.id.three_three:
                if (threeThree.isSelected()) {
                    threeThree.setSelected(false);
                } else {
                    threeThree.setSelected(true);
                }
                break;
            case R.id.three_confirm:
                // Same joining as the other confirms, over the three buttons only.
                threeText = "";
                for (int i = 0; i < threeButtons.size(); i++) {
                    if (threeButtons.get(i).isSelected()) {
                        if (threeText.length() == 0) {
                            threeText += threeButtons.get(i).getText().toString();
                        } else {
                            threeText += "、" + threeButtons.get(i).getText().toString();
                        }
                    }
                }
                Logger.d(threeText);
                tvOne.setSelected(false);
                tvTwo.setSelected(false);
                tvThree.setSelected(false);
                lyOne.setVisibility(View.GONE);
                lyTwo.setVisibility(View.GONE);
                lyFour.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                setText();
                getdata();
                break;

        }

    }

    /**
     * Rebuilds all four id strings from the current selection on each call, so a request reflects
     * the toggles' current state even if no confirm ran since they changed.
     */
    private void getdata() {
        showLoading();
        xing = "";
        wei = "";
        gong = "";
        san = "";
        // Ids are 1-based positions in oneButtons: with the first and third selected, xing becomes
        // "1,3", and with none it stays empty. String += int concatenates, so the first id appends
        // as text rather than being added numerically.
        for (int i = 0; i < oneButtons.size(); i++) {
            if (oneButtons.get(i).isSelected()) {
                if (xing.length() == 0) {
                    xing += i + 1;
                } else {
                    xing = xing + "," + (i + 1);
                }
            }
        }
        Logger.d(xing);
        for (int i = 0; i < twoButtons.size(); i++) {
            if (twoButtons.get(i).isSelected()) {
                if (wei.length() == 0) {
                    wei += i + 1;
                } else {
                    wei = wei + "," + (i + 1);
                }
            }
        }
        Logger.d(wei);
        // gong uses the effect ids stored in xuelist, not positions; selected entries with ids 7
        // and 12 give "7,12".
        for (int i = 0; i < xuelist.size(); i++) {
            if (xuelist.get(i).getType() != null) {
                if (gong.length() == 0) {
                    gong += xuelist.get(i).getId();
                } else {
                    gong += "," + xuelist.get(i).getId();
                }
            }
        }
        Logger.d(gong);
        for (int i = 0; i < threeButtons.size(); i++) {
            if (threeButtons.get(i).isSelected()) {
                if (san.length() == 0) {
                    san += i + 1;
                } else {
                    san = san + "," + (i + 1);
                }
            }
        }
        Logger.d(san);
        // Every request carries the stored user id and token plus the keyword, the four id strings
        // and the ziqia flag; unused filters go out as empty strings.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", key);
        params.put("nature_id", xing);
        params.put("taste_id", wei);
        params.put("effect_id", gong);
        params.put("three_id", san);
        params.put("medicine_consistent", ziqia);

        JalmetorClient.doPost("v2_tools_chinese_medicine", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Each success replaces the layout manager and adapter with new ones built on the
                // parsed list, so no adapter state carries over between searches.
                bean = JSON.parseObject(response, DrugListBean.class);

                LinearLayoutManager manager = new LinearLayoutManager(mContext);

                recyclerList.setLayoutManager(manager);

                adapter = new DrupListadapter(mContext, bean.getList());

                recyclerList.setAdapter(adapter);
                // An empty result shows lyEmpty and hides listview; in both cases the keyboard is
                // hidden and loading stops.
                if (bean.getList().size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                Utils.hideInput(mContext);
                stopLoading();
            }

            // On failure the previous list stays on screen; only the loading indicator stops and
            // the message is shown.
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
     * Fetches the effect options with no parameters and appends each one to xuelist as a
     * Meridian_xue_Bean.ListBean, with type null meaning unselected. It shows the entries in a
     * three-column grid, then runs getinit.
     */
    private void getchinese_medicine() {
        JsonParams params = new JsonParams();
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_chinese_medicine_effects", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                chinesebean = JSON.parseObject(response, ChineseMedicineBean.class);
                for (int i = 0; i < chinesebean.getList().size(); i++) {
                    Meridian_xue_Bean.ListBean bean = new Meridian_xue_Bean.ListBean();
                    bean.setName(chinesebean.getList().get(i).getEffect_name());
                    bean.setId(chinesebean.getList().get(i).getEffect_id());
                    bean.setType(null);
                    xuelist.add(bean);
                }
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                recyclerview.setLayoutManager(manager);
                meridianadapter = new Meridian_Recycleradapter(mContext, xuelist);
                recyclerview.setAdapter(meridianadapter);

                getinit();
                stopLoading();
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
     * Maps a tab code to panel visibility: "1" opens lyOne, "2" lyTwo and "4" lyFour, each with
     * the matching tab header selected and viewBg shown. "" closes all panels and shows the
     * summary row. Any other value alternates between panels one and two based on tvOne's state.
     */
    private void choose_tag(String type) {

        if (type.equals("2")) {
            lyThree.setVisibility(View.GONE);
            tvOne.setSelected(false);
            tvTwo.setSelected(true);
            tvThree.setSelected(false);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.VISIBLE);
            lyFour.setVisibility(View.GONE);
            viewBg.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            lyThree.setVisibility(View.GONE);
            tvOne.setSelected(true);
            tvTwo.setSelected(false);
            tvThree.setSelected(false);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);
            lyFour.setVisibility(View.GONE);
            viewBg.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            lyThree.setVisibility(View.GONE);
            tvOne.setSelected(false);
            tvTwo.setSelected(false);
            tvThree.setSelected(true);

            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
            lyFour.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);

        } else if (type.equals("")) {
            lyThree.setVisibility(View.VISIBLE);
            tvOne.setSelected(false);
            tvTwo.setSelected(false);
            tvThree.setSelected(false);

            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
            lyFour.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);

        } else {
            if (!tvOne.isSelected()) {
                tvOne.setSelected(true);
                tvTwo.setSelected(false);
                lyOne.setVisibility(View.VISIBLE);
                lyTwo.setVisibility(View.GONE);
                viewBg.setVisibility(View.VISIBLE);
            } else {
                tvOne.setSelected(false);
                tvTwo.setSelected(true);
                lyOne.setVisibility(View.GONE);
                lyTwo.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds the summary from the non-empty label texts; nature A and effect C give "性: A  功效: C".
     * The nature part assigns while the others append, so when natureText is empty the result
     * builds on whatever allstr already held, which the tab and delete handlers clear. The row is
     * shown only if the result is non-empty.
     */
    private void setText() {
        if (natureText.length() > 0) {


            allstr = "性: " + natureText;
        }
        if (tasteText.length() > 0) {
            allstr += "  味: " + tasteText;
        }
        if (effectText.length() > 0) {
            allstr += "  功效: " + effectText;
        }
        if (threeText.length() > 0) {
            allstr += "  三品:" + threeText;
        }
        tvAll.setText(allstr);
        lyThree.setVisibility(View.VISIBLE);
        if (allstr.length() == 0) {
            lyThree.setVisibility(View.GONE);
        }
    }
}
