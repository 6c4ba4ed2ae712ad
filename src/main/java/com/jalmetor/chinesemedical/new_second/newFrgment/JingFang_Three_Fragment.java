/*
 * Shows the self_consistent text of a prescription. The JSON bean from the arguments is parsed,
 * and its one string goes to Utils.setText for threeContentOne. setFont then sizes the title and
 * that text from the stored tool size. While the view exists the fragment is registered on
 * EventBus, and a TOOLSIZE event reapplies setFont.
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
import com.jalmetor.chinesemedical.new_second.newbean.JingFangDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JingFang_Three_Fragment extends BaseFragment {
    private Context mContext;
    @BindView(R.id.ly_three)
    NoneScrollView lyThree;
    @BindView(R.id.title_one)
    TextView  titleOne;
    @BindView(R.id.three_content_one)
    TextView threeContentOne;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    JingFangDetailsBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jingfang_three_fragment,container,false);
        ButterKnife.bind(this,v);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return v;
    }

    private void setview() {
        // Expects arguments with a "bean" JSON string whose info object is present; a missing key
        // or info makes this method throw.
        bean = JSON.parseObject( getArguments().getString("bean"), JingFangDetailsBean.class);
        Utils.setText(mContext, threeContentOne, bean.getInfo ().getPrescription_self_consistent ( ), rlBg, "");
        setFont ();
    }
    private void setFont() {
        // Sizes are in sp: null or empty gives 16, "1" gives 19 and "2" gives 24. Only these two
        // views change here, and no layout is rebuilt; any other stored value changes nothing.
        if (Utils.getTool_size(mContext)==null||Utils.getTool_size(mContext).equals("")){
            titleOne.setTextSize(16);
            threeContentOne.setTextSize(16);
        }else if (Utils.getTool_size(mContext).equals("1")){
            titleOne.setTextSize(19);
            threeContentOne.setTextSize(19);
        }else if (Utils.getTool_size(mContext).equals("2")){
            titleOne.setTextSize(24);
            threeContentOne.setTextSize(24);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.TOOLSIZE) {
            setFont();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in onCreateView, so events stop reaching this
        // fragment once its bound views are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
