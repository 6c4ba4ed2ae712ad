/*
 * Displays six sections of a patent medicine's details as a pager page, reading the medicine from
 * JSON text stored in its arguments under "bean". Text sizes come from the stored tool-size
 * setting and are applied before the texts are filled. The page registers with EventBus when its
 * view is created and unregisters when that view is destroyed. In between, it reapplies sizes
 * whenever a TOOLSIZE event arrives, such as after a choice in the host's font sheet.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newbean.PatentDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Patent_One_Fragment extends BaseFragment {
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
    @BindView(R.id.tv_cf)
    TextView tvCf;
    @BindView(R.id.tv_gnyzz)
    TextView tvGnyzz;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_yfyyl)
    TextView tvYfyyl;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.ly_one)
    NoneScrollView lyOne;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private Context mContext;

    PatentDetailsBean bean;

    /**
     * Binding must precede setview, which uses the bound views. Registering here and unregistering
     * in onDestroyView pairs each registration with one view, since a state pager can destroy and
     * recreate this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.patent_one_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        setFont();

        // The arguments must carry "bean", which the host's pager adapter sets when it creates
        // this page.
        bean = JSON.parseObject(getArguments().getString("bean"),PatentDetailsBean.class);
        Utils.setText(mContext, tvCf, bean.getInfo().getMedicine_prescription(), rlBg, "");//方剂
        Utils.setText(mContext, tvGnyzz, bean.getInfo().getMedicine_attending(), rlBg, "");
        Utils.setText(mContext, tvXz, bean.getInfo().getMedicine_shape(), rlBg, "");
        Utils.setText(mContext, tvYfyyl, bean.getInfo().getMedicine_methd(), rlBg, "");
        Utils.setText(mContext, tvGg, bean.getInfo().getMedicine_size(), rlBg, "");
        Utils.setText(mContext, tvZc, bean.getInfo().getMedicine_storage(), rlBg, "");
        // After filling, focus goes to the first content text.
        tvCf.setFocusable(true);
        tvCf.setFocusableInTouchMode(true);
        tvCf.requestFocus();
    }

    /**
     * Maps the stored setting to sp sizes for all twelve texts: unset or empty gives 16, "1" gives
     * 19, and "2" gives 24, while any other value leaves the current sizes unchanged. For example,
     * after the font sheet's most button stores "2", the next TOOLSIZE event sets every title and
     * body text to 24.
     */
    private void setFont() {
        String size=Utils.getTool_size(mContext);
        if(size==null||size.equals("")){
            titleOne.setTextSize(16);
            titleTwo.setTextSize(16);
            titleThree.setTextSize(16);
            titleFour.setTextSize(16);
            titleFive.setTextSize(16);
            titleSix.setTextSize(16);

            tvCf.setTextSize(16);
            tvGnyzz.setTextSize(16);
            tvXz.setTextSize(16);
            tvYfyyl.setTextSize(16);
            tvGg.setTextSize(16);
            tvZc.setTextSize(16);
        }else if(size.equals("1")){
            titleOne.setTextSize(19);
            titleTwo.setTextSize(19);
            titleThree.setTextSize(19);
            titleFour.setTextSize(19);
            titleFive.setTextSize(19);
            titleSix.setTextSize(19);

            tvCf.setTextSize(19);
            tvGnyzz.setTextSize(19);
            tvXz.setTextSize(19);
            tvYfyyl.setTextSize(19);
            tvGg.setTextSize(19);
            tvZc.setTextSize(19);
        }else if(size.equals("2")){
            titleOne.setTextSize(24);
            titleTwo.setTextSize(24);
            titleThree.setTextSize(24);
            titleFour.setTextSize(24);
            titleFive.setTextSize(24);
            titleSix.setTextSize(24);

            tvCf.setTextSize(24);
            tvGnyzz.setTextSize(24);
            tvXz.setTextSize(24);
            tvYfyyl.setTextSize(24);
            tvGg.setTextSize(24);
            tvZc.setTextSize(24);
        }
    }
    /**
     * Runs on the main thread because setFont changes views; other event values are ignored.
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
        EventBus.getDefault().unregister(this);
    }
}
