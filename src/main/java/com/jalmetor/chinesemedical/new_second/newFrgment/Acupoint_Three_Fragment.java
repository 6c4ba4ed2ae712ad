/*
 * Shows the third page of an acupoint's details: it parses the AcupointDetailsBean passed as JSON
 * in the arguments and puts its getAcupoint_zhen and getAcupoint_ai texts into two content views.
 * setview runs once from onCreateView after binding. setFont gives the two titles and the two
 * contents one shared text size. It runs again on each TOOLSIZE event received between
 * onCreateView and onDestroyView.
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
import com.jalmetor.chinesemedical.new_second.newbean.AcupointDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Acupoint_Three_Fragment extends BaseFragment {
    @BindView(R.id.three_content_one)
    TextView threeContentOne;
    @BindView(R.id.three_content_two)
    TextView threeContentTwo;
    @BindView(R.id.ly_three)
    NoneScrollView lyThree;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;

    private Context mContext;
    AcupointDetailsBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acupoint_three_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registration lasts until onDestroyView unregisters it, so events never reach the
        // fragment after its views are torn down.
        EventBus.getDefault().register(this);
        // Set before setview, because the Utils calls there take this context.
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // The arguments must carry the bean JSON under the key "bean"; the bean is read only here.
        bean = JSON.parseObject(getArguments().getString("bean"), AcupointDetailsBean.class);
        Utils.setText(mContext,threeContentOne,bean.getInfo().getAcupoint_zhen(),rlBg,"");
        Utils.setText(mContext,threeContentTwo,bean.getInfo().getAcupoint_ai(),rlBg,"");

        setFont();
    }
    private void setFont() {
        // null or "" gives 16 sp, "1" gives 19 and "2" gives 24. Any other stored value keeps the
        // current sizes.
        if (Utils.getTool_size(mContext) == null||Utils.getTool_size(mContext).equals("")) {
            titleOne.setTextSize(16);
            titleTwo.setTextSize(16);
            threeContentOne.setTextSize(16);
            threeContentTwo.setTextSize(16);
        }else {
            if (Utils.getTool_size(mContext).equals("1")){
                titleOne.setTextSize(19);
                titleTwo.setTextSize(19);
                threeContentOne.setTextSize(19);
                threeContentTwo.setTextSize(19);
            }else if (Utils.getTool_size(mContext).equals("2")){
                titleOne.setTextSize(24);
                titleTwo.setTextSize(24);
                threeContentOne.setTextSize(24);
                threeContentTwo.setTextSize(24);
            }
        }
    }
    /**
     * Runs on the main thread, where setTextSize must be called; events other than TOOLSIZE are
     * ignored.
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
