/*
 * Shows the first page of an acupoint's details: it rebuilds an AcupointDetailsBean from a JSON
 * string in the fragment arguments, loads its image, fills the text fields, and collects the
 * attending entries into two parallel lists. setview runs once from onCreateView, after the views
 * are bound and mContext is set, and ends by calling setFont. setFont picks a text size from the
 * stored tool size and rebuilds lyView from the two lists. It runs again on every TOOLSIZE event
 * that arrives over EventBus between onCreateView and onDestroyView.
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
import com.jalmetor.chinesemedical.new_second.newAdapter.MeridiandetailsRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.AcupointDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Acupoint_One_Fragment extends BaseFragment {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_ssjl)
    TextView tvSsjl;
    @BindView(R.id.tv_tjx)
    TextView tvTjx;
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.ly_one)
    NoneScrollView lyOne;
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    AcupointDetailsBean bean;
    MeridiandetailsRecycleradapter adapter;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.title_three)
    TextView titleThree;
    @BindView(R.id.title_four)
    TextView titleFour;
    @BindView(R.id.title_five)
    TextView titleFive;
    @BindView(R.id.title_six)
    TextView titleSix;

    private Context mContext;
    /**
     * Book names and contents of the attending entries, kept as parallel lists where index i of
     * each comes from the same entry. They are fields so setFont can rebuild lyView on every size
     * change without parsing the bean again.
     */
    List<String> name = new ArrayList<>();
    List<String> content = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acupoint_one_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so size events only reach the
        // fragment while its bound views exist.
        EventBus.getDefault().register(this);
        // mContext must be set before setview, because the Glide and Utils calls there use it.
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // The arguments must hold a JSON string under the key "bean"; whoever creates this
        // fragment has to put it there.
        bean = JSON.parseObject(getArguments().getString("bean"), AcupointDetailsBean.class);
        // A null or empty image address hides the image view. Otherwise Glide shows normal_bg
        // while the image loads and skips its fade-in.
        if (bean.getInfo().getAcupoint_image()!=null){
            if (bean.getInfo().getAcupoint_image().length()>0){
                Glide.with(mContext).load(bean.getInfo().getAcupoint_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgBg);
            }else {//没有图片
                imgBg.setVisibility(View.GONE);
            }

        }else {//没有图片
            imgBg.setVisibility(View.GONE);
        }

        Utils.setText(mContext,tvPinyin,bean.getInfo().getAcupoint_pinyin(),rlBg,"");
        Utils.setText(mContext,tvCode,bean.getInfo().getAcupoint_num(),rlBg,"");
        Utils.setText(mContext,tvSsjl,bean.getInfo().getMeridian_name(),rlBg,"");
        Utils.setText(mContext,tvTjx,bean.getInfo().getType_name(),rlBg,"");
        Utils.setText(mContext,tvSy,bean.getInfo().getAcupoint_interpretation(),rlBg,"");

        // Clearing first keeps the lists from growing if setview runs again. With two attending
        // entries, both lists end with two items.
        name.clear();
        content.clear();
        for (int i=0;i<bean.getInfo().getAcupoint_attending().size();i++){
            name.add(bean.getInfo().getAcupoint_attending().get(i).getBook_name());
            content.add(bean.getInfo().getAcupoint_attending().get(i).getBook_content());
        }
        imgBg.setFocusable(true);
        imgBg.setFocusableInTouchMode(true);
        imgBg.requestFocus();
        setFont();
    }
    private void setFont() {
        // Maps the stored size to a text size in sp: null or "" gives 16, "1" gives 19 and "2"
        // gives 24. Any other value leaves every size as it is and does not rebuild lyView.
        if (Utils.getTool_size(mContext) == null||Utils.getTool_size(mContext).equals("")) {
            titleOne.setTextSize(16);
            titleTwo.setTextSize(16);
            titleThree.setTextSize(16);
            titleFour.setTextSize(16);
            titleFive.setTextSize(16);
            titleSix.setTextSize(16);
            tvPinyin.setTextSize(16);
            tvCode.setTextSize(16);
            tvSsjl.setTextSize(16);
            tvTjx.setTextSize(16);
            tvSy.setTextSize(16);
            // Passes on the same size string that chose this branch, so lyView is rebuilt from
            // name and content to match.
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
        }else {
            if (Utils.getTool_size(mContext).equals("1")){
                titleOne.setTextSize(19);
                titleTwo.setTextSize(19);
                titleThree.setTextSize(19);
                titleFour.setTextSize(19);
                titleFive.setTextSize(19);
                titleSix.setTextSize(19);
                tvPinyin.setTextSize(19);
                tvCode.setTextSize(19);
                tvSsjl.setTextSize(19);
                tvTjx.setTextSize(19);
                tvSy.setTextSize(19);
                Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
            }else if (Utils.getTool_size(mContext).equals("2")){
                titleOne.setTextSize(24);
                titleTwo.setTextSize(24);
                titleThree.setTextSize(24);
                titleFour.setTextSize(24);
                titleFive.setTextSize(24);
                titleSix.setTextSize(24);
                tvPinyin.setTextSize(24);
                tvCode.setTextSize(24);
                tvSsjl.setTextSize(24);
                tvTjx.setTextSize(24);
                tvSy.setTextSize(24);
                Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
            }
        }
    }
    /**
     * Delivered on the main thread so the setTextSize calls touch views from the UI thread; events
     * other than TOOLSIZE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.TOOLSIZE) {
            setFont();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Without it, events would keep arriving at
        // a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
