/*
 * Shows one text section from a PatentDetailsBean and keeps its font size in step with a shared
 * size setting. onCreateView inflates the layout, binds the views, registers with the default
 * EventBus and then fills the views. onDestroyView unregisters, so registration covers exactly the
 * lifetime of the view. The record arrives as a JSON string under the argument key "bean".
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

public class Patent_Two_Fragment extends BaseFragment {
    View view;
    private Context mContext;
    PatentDetailsBean bean;
    @BindView(R.id.three_content_one)
    TextView threeContentOne;
    @BindView(R.id.title_one)
    TextView titleOne;

    @BindView(R.id.ly_three)
    NoneScrollView lyThree;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.patent_two_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered before setview, and paired with the unregister in onDestroyView. A TOOLSIZE
        // event can arrive as soon as the view exists.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        setFont();
        // Requires arguments that hold a "bean" JSON string. The text shown in threeContentOne
        // comes from the parsed object's getInfo().
        bean = JSON.parseObject(getArguments().getString("bean"), PatentDetailsBean.class);
        Utils.setText(mContext, threeContentOne, bean.getInfo().getMedicine_self_consistent(), rlBg, "");
    }

    /**
     * Maps the stored size setting to sp sizes for both views. Null or empty gives 16, "1" gives
     * 19, and "2" gives 24. Any other value leaves the current sizes unchanged. The setting is
     * read again for each comparison.
     */
    private void setFont() {
        if (Utils.getTool_size(mContext) == null || Utils.getTool_size(mContext).equals("")) {
            titleOne.setTextSize(16);
            threeContentOne.setTextSize(16);
        } else if (Utils.getTool_size(mContext).equals("1")) {
            titleOne.setTextSize(19);
            threeContentOne.setTextSize(19);
        } else if (Utils.getTool_size(mContext).equals("2")) {
            titleOne.setTextSize(24);
            threeContentOne.setTextSize(24);
        }
    }

    /**
     * Delivered on the main thread, so the text views can be resized directly. Only TOOLSIZE
     * re-applies the font; all other events are ignored.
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
