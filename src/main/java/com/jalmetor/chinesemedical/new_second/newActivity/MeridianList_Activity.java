/*
 * Shows an acupoint search screen with a keyword box, two drop-down panels of five toggle buttons
 * each, a three-column grid of ten categories, a result list and a side index of first characters.
 * The filter state lives in the buttons' selected flags and in each category item's type field.
 * getdata reads that state and joins the chosen button tags, or the 1-based category positions,
 * into comma-separated strings, then posts them with the keyword and the ziqia value to
 * v2_tools_acupoint. The reply rebuilds the result adapter and the index list together, so index
 * position i matches result position i. getinit must run before the first getdata, because it
 * fills the button lists and the category list that getdata reads.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.jalmetor.chinesemedical.adapter.WordAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.MeridianListadapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.Meridian_Recycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.MeridianList_Bean;
import com.jalmetor.chinesemedical.new_second.newbean.Meridian_xue_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * All filter state is kept in fields shared by the click handlers, the key listener and the
 * network reply, and every path that changes a filter ends in getdata, which re-sends the whole
 * filter set.
 */
public class MeridianList_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.listview)
    ListView listview;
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
    @BindView(R.id.two_confirm)
    Button twoConfirm;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.ly_two)
    LinearLayout lyTwo;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ly_three)
    LinearLayout lyThree;
    /**
     * Shown in place of the index list when the server returns no results.
     */
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    private Context mContext;
    private Intent intent;


    private WordAdapter wordadapter;

    /**
     * Last parsed reply; the index click handler searches its list, and the index only gets items
     * once a reply has been parsed.
     */
    MeridianList_Bean bean;
    Meridian_Recycleradapter meridianadapter;
    MeridianListadapter adapter;

    /**
     * Filled by getinit with the five one_* buttons in a fixed order; the tags of the selected
     * ones are sent as meridian_element.
     */
    List<Button> list =new ArrayList<>();
    /**
     * The five two_* buttons in a fixed order; the tags of the selected ones are sent as
     * acupoint_element.
     */
    List<Button> list2 =new ArrayList<>();
    /**
     * Category labels, used only to build xuelist in getinit.
     */
    List<String> strings=new ArrayList<>();
    /**
     * One entry per category label. An entry counts as chosen when its type is non-null, and
     * getdata sends its 1-based position.
     */
    List<Meridian_xue_Bean.ListBean> xuelist=new ArrayList<>();
    Meridian_xue_Bean xuebean;

    /**
     * string, string2 and str hold the display labels of the chosen one_* buttons, two_* buttons
     * and categories, filled only by the confirm clicks; allstr is the summary that setText builds
     * from them.
     */
    String string="";
    String string2="";
    String str="";
    String allstr="";

    /**
     * jing, xue and te are rebuilt on every getdata call; key is the text taken when Enter is
     * pressed; ziqia is either empty or "200" and is sent as acupoint_consistent.
     */
    String jing="";
    String xue="";
    String te="";
    String key="";
    String ziqia="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meridianlist_activity);
        // Binding has to come before setview, because getinit reads the bound buttons straight
        // away.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }
    /**
     * getinit must come first so that the first getdata finds the button lists and categories
     * already filled.
     */
    private  void  setview(){
        getinit();
        getdata();

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press sends one request;
                // returning true consumes the event.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    key=etSearch.getText().toString();
                    showLoading();
                    getdata();
                    Utils.hideInput(mContext);
                    return true;
                }
                return false;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // wordlist holds one first character per result, in result order, so the scroll
                // target is the first result whose type_name starts with the tapped character;
                // e.g. with index entries [A, A, B], tapping position 1 finds "A" and scrolls to
                // result 0.
                String a_str = wordlist.get(i);
                for (int j = 0; j < bean.getList().size(); j++) {
                    String b_str = bean.getList().get(j).getType_name().substring(0,1);
                    if (a_str.equals(b_str)){
                        recyclerList.scrollToPosition(j);
                        break;
                    }
                }
            }
        });

    }
    /**
     * Builds the filter parameters from the current selection and posts them. On success the
     * result and index adapters are replaced; on failure the loading indicator stops and the
     * message is shown.
     */
    private void  getdata(){
        showLoading();
        // Reset before the loops so that each request reflects only the current selection and not
        // text left over from an earlier call.
        te="";
        xue="";
        jing="";
        // Joins the tags of the selected buttons in list order; e.g. with oneOne and oneThree
        // selected, jing becomes "2,5", since their tags are "2" and "5".
        for (int i=0;i<list.size();i++){
            if(list.get(i).isSelected()){
                if(jing.length()==0){
                    jing+=list.get(i).getTag();
                }else {
                    jing+=","+list.get(i).getTag();
                }
            }
        }
        Logger.d(jing);

        for (int i=0;i<list2.size();i++){
            if(list2.get(i).isSelected()){
                if(xue.length()==0){
                    xue+=list2.get(i).getTag();
                }else {
                    xue+=","+list2.get(i).getTag();
                }
            }
        }
        Logger.d(xue);

        // Sends positions, not names: with the first and third categories chosen, te becomes
        // "1,3".
        for (int i=0;i<xuelist.size();i++){
            if(xuelist.get(i).getType()!=null) {
                if (te.length() == 0) {
                    te += (i + 1);
                } else {
                    te += "," + (i + 1);
                }
            }
        }
        Logger.d(te);

        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", key);
        params.put("acupoint_type", te);
        params.put("acupoint_element",xue);
        params.put("acupoint_consistent",ziqia);
        params.put("meridian_element", jing);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_acupoint", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Each reply replaces the previous bean, and a new adapter is built from it
                // instead of updating the old one.
                bean= JSON.parseObject(string,MeridianList_Bean.class);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                recyclerList.setLayoutManager(manager);
                adapter = new MeridianListadapter(mContext, bean.getList());
                recyclerList.setAdapter(adapter);
                // An empty result shows the empty view and hides the index; any result hides the
                // empty view again.
                if (bean.getList().size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }

                // Cleared before refilling so that the index never keeps entries from an earlier
                // search.
                if (wordlist.size() > 0){
                    wordlist.clear();
                }

                for (int i = 0; i < bean.getList().size(); i++) {
                    wordlist.add(bean.getList().get(i).getType_name().substring(0,1));
                }
                wordadapter = new WordAdapter(mContext, wordlist);
                listview.setAdapter(wordadapter);

                stopLoading();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }
            // Besides the toast, this resets the stored login flag, token, user id and head URL to
            // false or empty.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    /**
     * One handler for all bound clicks. The ten toggle cases only flip a selected flag; nothing is
     * sent until a confirm button, img_tag or img_delete reaches getdata.
     */
    @OnClick({R.id.img_back, R.id.img_tag, R.id.img_delete, R.id.view_bg, R.id.one_one, R.id.one_two, R.id.one_three, R.id.one_four, R.id.one_five, R.id.one_confirm,
                R.id.two_one, R.id.two_two, R.id.two_three, R.id.two_four, R.id.two_five, R.id.two_confirm,
            R.id.rl_one, R.id.rl_two})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_one:
                // Tapping the header of an open panel calls choose_tag with empty text, which
                // closes both panels; otherwise panel one opens.
                allstr="";
                if (tvOne.isSelected()){
                    choose_tag("");
                }else {
                    choose_tag("1");
                }
                // allstr was emptied above and choose_tag does not touch it, so this line hides
                // the summary bar after every header tap.
                if(allstr.length()==0){
                    lyThree.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_two:
                allstr="";
                if (tvTwo.isSelected()){
                    choose_tag("");
                }else {
                    choose_tag("2");
                }
                if(allstr.length()==0){
                    lyThree.setVisibility(View.GONE);
                }
                break;
            // Rebuilds the display text for both button groups, closes both panels and the dimmed
            // background, then refreshes the summary and re-queries; e.g. two selected buttons
            // give their labels joined by "、".
            case R.id.one_confirm:
                string="";
                for (int i=0;i<list.size();i++){
                    if(list.get(i).isSelected()){
                        if(string.length()==0){
                            string+=list.get(i).getText().toString();
                        }else {
                            string+="、"+list.get(i).getText().toString();
                        }
                    }
                }
                Logger.d(string);
                string2="";
                for (int i=0;i<list2.size();i++){
                    if(list2.get(i).isSelected()){
                        if(string2.length()==0){
                            string2+=list2.get(i).getText().toString();
                        }else {
                            string2+="、"+list2.get(i).getText().toString();
                        }
                    }
                }
                Logger.d(string2);
                tvOne.setSelected(false);
                tvTwo.setSelected(false);
                lyOne.setVisibility(View.GONE);
                lyTwo.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                setText();
                getdata();
                break;
            // Like the nine cases after it, this only flips the button's selection; the choice
            // reaches the server through the next getdata call.
            case R.id.one_one:
                if(oneOne.isSelected()){
                    oneOne.setSelected(false);
                }else {
                    oneOne.setSelected(true);
                }
                break;
            case R.id.one_two:
                if(oneTwo.isSelected()){
                    oneTwo.setSelected(false);
                }else {
                    oneTwo.setSelected(true);
                }
                break;
            case R.id.one_three:
                if(oneThree.isSelected()){
                    oneThree.setSelected(false);
                }else {
                oneThree.setSelected(true);
                }
                break;
            case R.id.one_four:
                if(oneFour.isSelected()){
                    oneFour.setSelected(false);
                }else {
                    oneFour.setSelected(true);
                }
                break;
            case R.id.one_five:
                if(oneFive.isSelected()){
                    oneFive.setSelected(false);
                }else {
                    oneFive.setSelected(true);
                }
                break;
            case R.id.two_one:
                if(twoOne.isSelected()){
                    twoOne.setSelected(false);
                }else {
                    twoOne.setSelected(true);
                }
                break;
            case R.id.two_two:
                if(twoTwo.isSelected()){
                    twoTwo.setSelected(false);
                }else {
                    twoTwo.setSelected(true);
                }
                break;
            case R.id.two_three:
                if(twoThree.isSelected()){
                    twoThree.setSelected(false);
                }else {
                    twoThree.setSelected(true);
                }
                break;
            case R.id.two_four:
                if(twoFour.isSelected()){
                    twoFour.setSelected(false);
                }else {
                    twoFour.setSelected(true);
                }
                break;
            case R.id.two_five:
                if(twoFive.isSelected()){
                    twoFive.setSelected(false);
                }else {
                    twoFive.setSelected(true);
                }
                break;
            // Builds the display text from the category entries whose type is non-null, closes the
            // panels and re-queries; string and string2 keep their earlier values.
            case R.id.two_confirm:
                str="";
                for (int i=0;i<xuelist.size();i++){
                    if(xuelist.get(i).getType()!=null){
                        if(str.length()==0){
                            str+=xuelist.get(i).getName();
                        }else {
                            str+="、"+xuelist.get(i).getName();
                        }
                    }
                }
                Logger.d(str);
                tvOne.setSelected(false);
                tvTwo.setSelected(false);
                lyOne.setVisibility(View.GONE);
                lyTwo.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                setText();
                getdata();
                break;
            // Flips ziqia between empty and "200", sets the icon to match, and re-queries at once.
            case R.id.img_tag:
                if(ziqia.equals("")){
                    ziqia="200";
                    imgTag.setImageResource(R.drawable.ic_jingxue);
                }else {
                    ziqia="";
                    imgTag.setImageResource(R.drawable.ziqia);
                }
                getdata();
                break;
            // Clears the category types, all ten buttons and the three display strings, hides the
            // summary bar and re-queries; the keyword and ziqia are kept. The grid adapter is
            // notified because xuelist items were changed in place.
            case R.id.img_delete:
                allstr="";
                lyThree.setVisibility(View.GONE);
                for (int i=0;i<xuelist.size();i++){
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
                meridianadapter.notifyDataSetChanged();
                string="";
                string2="";
                str="";
                getdata();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
    /**
     * Fixes the order of list and list2 and gives each button its server tag. The tags map by
     * position the same way in both groups: first "2", second "4", third "5", fourth "1", fifth
     * "3".
     */
    private void getinit(){
        oneOne.setSelected(false);
        oneTwo.setSelected(false);
        oneThree.setSelected(false);
        oneFour.setSelected(false);
        oneFive.setSelected(false);

        list.add(oneOne);
        list.add(oneTwo);
        list.add(oneThree);
        list.add(oneFour);
        list.add(oneFive);

        oneOne.setTag("2");
        oneTwo.setTag("4");
        oneThree.setTag("5");
        oneFour.setTag("1");
        oneFive.setTag("3");

        twoOne.setSelected(false);
        twoTwo.setSelected(false);
        twoThree.setSelected(false);
        twoFour.setSelected(false);
        twoFive.setSelected(false);

        list2.add(twoOne);
        list2.add(twoTwo);
        list2.add(twoThree);
        list2.add(twoFour);
        list2.add(twoFive);

        twoOne.setTag("2");
        twoTwo.setTag("4");
        twoThree.setTag("5");
        twoFour.setTag("1");
        twoFive.setTag("3");

        strings.add("五输穴");
        strings.add("原穴");
        strings.add("络穴");
        strings.add("郄穴");
        strings.add("背俞穴");
        strings.add("募穴");
        strings.add("下合穴");
        strings.add("八会穴");
        strings.add("八脉交会穴");
        strings.add("交会穴");


        // Each category starts unchosen, with type null, and getdata and two_confirm read this
        // flag.
        for (int i=0;i<strings.size();i++){
            Meridian_xue_Bean.ListBean listBean = new Meridian_xue_Bean.ListBean();
            listBean.setName(strings.get(i));
            listBean.setType(null);
            xuelist.add(listBean);
        }

        // Three columns; xuelist is handed to the grid adapter here, and img_delete notifies it
        // after changing items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(manager);
        meridianadapter = new Meridian_Recycleradapter(mContext, xuelist);
        recyclerview.setAdapter(meridianadapter);

    }
    /**
     * "1" opens panel one, "2" opens panel two, and "" closes both panels and shows the summary
     * bar. Each of these three branches sets every affected view, so the outcome does not depend
     * on the earlier state.
     */
    private void choose_tag(String type) {
        if (type.equals("2")) {
            lyThree.setVisibility(View.GONE);
            tvOne.setSelected(false);
            tvTwo.setSelected(true);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            lyThree.setVisibility(View.GONE);
            tvOne.setSelected(true);
            tvTwo.setSelected(false);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);
            viewBg.setVisibility(View.VISIBLE);
        } else if (type.equals("")){
            lyThree.setVisibility(View.VISIBLE);
            tvOne.setSelected(false);
            tvTwo.setSelected(false);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        }else {
           if(!tvOne.isSelected()){
               tvOne.setSelected(true);
               tvTwo.setSelected(false);
               lyOne.setVisibility(View.VISIBLE);
               lyTwo.setVisibility(View.GONE);
               viewBg.setVisibility(View.VISIBLE);
           }else{
               tvOne.setSelected(false);
               tvTwo.setSelected(true);
               lyOne.setVisibility(View.GONE);
               lyTwo.setVisibility(View.VISIBLE);
               viewBg.setVisibility(View.VISIBLE);
           }
        }
    }
    /**
     * Adds a labelled part to allstr for each non-empty display string, with two spaces between
     * parts; the bar stays visible only if allstr ends up non-empty.
     */
    private  void  setText(){
        if(string.length()>0){
            allstr="经五行: "+string;
        }
        if(string2.length()>0){
            allstr+="  穴五行: "+string2;
        }
        if(str.length()>0){
            allstr+="  特定穴: "+str;
        }
        tvAll.setText(allstr);
        lyThree.setVisibility(View.VISIBLE);
        if(allstr.length()==0){
            lyThree.setVisibility(View.GONE);
        }
    }
    /**
     * First characters of the result type names, in result order; the index ListView and its click
     * handler both use it by position.
     */
    private List<String> wordlist = new ArrayList<>();

}
