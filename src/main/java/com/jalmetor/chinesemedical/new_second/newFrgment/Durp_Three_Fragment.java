/*
 * Shows the third detail page for a medicine record. The JSON "bean" argument is parsed into a
 * DurpDetailsBean, and its self_consistent text is placed in threeContentOne via Utils.setText.
 * The views are bound and the fragment registers with EventBus before setview runs. Until
 * onDestroyView unregisters it, a TOOLSIZE event reapplies setFont on the main thread.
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
import com.jalmetor.chinesemedical.new_second.newbean.DurpDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Durp_Three_Fragment extends BaseFragment {

    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.three_content_one)
    TextView threeContentOne;
    @BindView(R.id.view_dialog)
    View viewDialog;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.ly_three)
    NoneScrollView lyThree;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private Context mContext;
    boolean item = false;
    String string_text = "";
    DurpDetailsBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.jingfang_three_fragment, container,false);
        ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroyView; without that pairing the fragment would
        // stay subscribed after its views are gone.
        EventBus.getDefault().register(this);
        mContext=getActivity();
        setview();
        return view;
    }

    private void setview() {
        bean= JSON.parseObject(getArguments().getString("bean"),
                DurpDetailsBean.class);

        // The content text is set only here; later size changes resize it but do not call
        // Utils.setText again.
        Utils.setText(mContext, threeContentOne, bean.getInfo().getMedicine_self_consistent(),
                rlBg,"");

        setFont();
    }

    /**
     * A null or empty setting gives 16, "1" gives 19 and "2" gives 24, applied to both the title
     * and the content; any other value leaves both sizes as they were.
     */
    private void setFont() {
        if(Utils.getTool_size(mContext)==null||Utils.getTool_size(mContext).equals("")){
            titleOne.setTextSize(16);
            threeContentOne.setTextSize(16);
        }else if(Utils.getTool_size(mContext).equals("1")){
            titleOne.setTextSize(19);
            threeContentOne.setTextSize(19);
        }else if(Utils.getTool_size(mContext).equals("2")){
            titleOne.setTextSize(24);
            threeContentOne.setTextSize(24);
        }
    }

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
