/*
 * Shows the first detail page for one medicine record. The record arrives as a JSON string under
 * the "bean" argument and is parsed into a DurpDetailsBean; its image, pinyin text and three lists
 * of book name and content entries (guijing, effect, alias) are then loaded into the views.
 * onCreateView binds the views, registers with EventBus, then runs setview, which fills the lists
 * and ends in setFont. setFont sizes the headings and builds the three list layouts from the
 * stored lists. A TOOLSIZE event reruns setFont on the main thread, so the lists stay filled for
 * the life of the view, and onDestroyView undoes the registration.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newbean.DurpDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Durp_One_Fragment extends BaseFragment {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    @BindView(R.id.ly_view2)
    LinearLayout lyView2;
    @BindView(R.id.ly_view3)
    LinearLayout lyView3;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_one)
    NoneScrollView lyOne;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.title_three)
    TextView titleThree;
    @BindView(R.id.title_four)
    TextView titleFour;
    @BindView(R.id.ly_bm)
    LinearLayout lyBm;
    private Context mContext;
    DurpDetailsBean bean;
    /**
     * Filled by setview from the guijing entries and kept as fields because every setFont call,
     * including those triggered by TOOLSIZE events, rebuilds lyView from them without parsing the
     * bean again.
     */
    List<String> name = new ArrayList<>();
    List<String> content = new ArrayList<>();
    /**
     * Same pairing for the effect entries, rendered into lyView2.
     */
    List<String> name2 = new ArrayList<>();
    List<String> content2 = new ArrayList<>();
    /**
     * Same pairing for the alias entries, rendered into lyView3; after setview they always hold at
     * least one row.
     */
    List<String> name3 = new ArrayList<>();
    List<String> content3 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.durp_one_fragment, container,false);
        // Views must be bound before setview runs, since it writes to imgBg, tvPinyin and the list
        // layouts.
        ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        mContext=getActivity();
        setview();
        return view;
    }

    private void setview() {
        // getArguments() must hold a "bean" string that parses to a bean with a non-null info and
        // non-null guijing, effect and alias lists, because every later step dereferences them.
        bean= JSON.parseObject(getArguments().getString("bean"),DurpDetailsBean.class);
        // The image loads only for a non-null, non-empty URL, and both other cases hide imgBg.
        // Glide shows normal_bg until the load finishes and skips its transition animation.
        if(bean.getInfo().getMedicine_image()!=null){
            if(bean.getInfo().getMedicine_image().length()>0){
                Glide.with(mContext).load(bean.getInfo().getMedicine_image()).placeholder(R.drawable.normal_bg).
                        dontAnimate().into(imgBg);
            }else {
                imgBg.setVisibility(View.GONE);
            }

        }else {
            imgBg.setVisibility(View.GONE);
        }
        // name/content, name2/content2 and name3/content3 are parallel lists read pairwise by
        // Utils.setView. They are cleared and refilled here.
        name.clear();
        content.clear();
        name2.clear();
        content2.clear();
        name3.clear();
        content3.clear();
        for (int i=0;i<bean.getInfo().getMedicine_guijing().size();i++){
            name.add(bean.getInfo().getMedicine_guijing().get(i).getBook_name());
            content.add(bean.getInfo().getMedicine_guijing().get(i).getBook_content());
        }
        for (int i=0;i<bean.getInfo().getMedicine_effect().size();i++){
            name2.add(bean.getInfo().getMedicine_effect().get(i).getBook_name());
            content2.add(bean.getInfo().getMedicine_effect().get(i).getBook_content());
        }
        // An empty alias list still yields one row with a placeholder name and empty content. For
        // example, zero aliases gives name3 = ["无"] and content3 = [""], so the two list sizes
        // still match.
        if(bean.getInfo().getMedicine_alias().size()>0){
            for (int i=0;i<bean.getInfo().getMedicine_alias().size();i++){
                name3.add(bean.getInfo().getMedicine_alias().get(i).getBook_name());
                content3.add(bean.getInfo().getMedicine_alias().get(i).getBook_content());
            }
        }else {
            name3.add("无");
            if (content3.size()>0){
                content3.clear();
            }
            content3.add("");
        }

        Utils.setText(mContext,tvPinyin,bean.getInfo().getMedicine_pingyin(),rlBg,"");
        imgBg.setFocusable(true);
        imgBg.setFocusableInTouchMode(true);
        imgBg.requestFocus();
        setFont();
    }

    /**
     * The stored size setting picks the text size: null or empty gives 16, "1" gives 19 and "2"
     * gives 24, and the same setting string goes to Utils.setView for the list rows. Any other
     * value matches no branch, so neither the headings nor the lists are touched.
     */
    private void setFont() {
        if(Utils.getTool_size(mContext)==null||Utils.getTool_size(mContext).equals("")){
            titleOne.setTextSize(16);
            titleTwo.setTextSize(16);
            titleThree.setTextSize(16);
            titleFour.setTextSize(16);
            tvPinyin.setTextSize(16);
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
            Utils.setView(mContext,lyView2,name2,content2,rlBg,Utils.getTool_size(mContext));
            Utils.setView(mContext,lyView3,name3,content3,rlBg,Utils.getTool_size(mContext));

        }else if(Utils.getTool_size(mContext).equals("1")){
            titleOne.setTextSize(19);
            titleTwo.setTextSize(19);
            titleThree.setTextSize(19);
            titleFour.setTextSize(19);
            tvPinyin.setTextSize(19);
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
            Utils.setView(mContext,lyView2,name2,content2,rlBg,Utils.getTool_size(mContext));
            Utils.setView(mContext,lyView3,name3,content3,rlBg,Utils.getTool_size(mContext));

        }else if(Utils.getTool_size(mContext).equals("2")){
            titleOne.setTextSize(24);
            titleTwo.setTextSize(24);
            titleThree.setTextSize(24);
            titleFour.setTextSize(24);
            tvPinyin.setTextSize(24);
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
            Utils.setView(mContext,lyView2,name2,content2,rlBg,Utils.getTool_size(mContext));
            Utils.setView(mContext,lyView3,name3,content3,rlBg,Utils.getTool_size(mContext));
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so setFont may change views;
     * events other than TOOLSIZE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent == MessageEvent.TOOLSIZE) {
            setFont();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
