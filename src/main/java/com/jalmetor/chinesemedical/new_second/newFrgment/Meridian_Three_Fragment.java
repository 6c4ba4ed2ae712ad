/*
 * Shows one text block, the meridian song read from the JSON bean in the "bean" argument, and
 * scales its text to the user's stored tool size. onCreateView binds the views, registers with
 * EventBus and calls setview, which parses the bean, sets the text and calls setFont. A TOOLSIZE
 * event runs setFont again, until onDestroyView unregisters the fragment.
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
import com.jalmetor.chinesemedical.new_second.newbean.MeridianDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Meridian_Three_Fragment extends BaseFragment {


    @BindView(R.id.tv_three_content)
    TextView tvThreeContent;
    @BindView(R.id.ly_three)
    NoneScrollView lyThree;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private Context mContext;
    MeridianDetailsBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meridian_three_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registration here is undone in onDestroyView, so each view registers once.
        EventBus.getDefault().register(this);
        // Must be set before setview, because Utils.setText and Utils.getTool_size both take this
        // context.
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        bean = JSON.parseObject(getArguments().getString("bean"), MeridianDetailsBean.class);
        // Utils.setText also receives rlBg and an empty string, the same arguments the other
        // meridian fragments pass.
        Utils.setText(mContext, tvThreeContent, bean.getInfo().getMeridian_song(), rlBg, "");
        setFont();
    }

    /**
     * null or "" gives 16 sp, "1" gives 19 sp and "2" gives 24 sp; for example a stored "2" shows
     * the song at 24 sp. Any other value leaves the current size unchanged.
     */
    private void setFont() {
        if (Utils.getTool_size(mContext) == null || Utils.getTool_size(mContext).equals("")) {
            tvThreeContent.setTextSize(16.0F);
        } else if (Utils.getTool_size(mContext).equals("1")) {
            tvThreeContent.setTextSize(19.0F);
        } else if (Utils.getTool_size(mContext).equals("2")) {
            tvThreeContent.setTextSize(24.0F);
        }
    }

    /**
     * Runs on the main thread, so the text view can be resized directly; other events are ignored.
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
        // Stops TOOLSIZE events from reaching a view that no longer exists.
        EventBus.getDefault().unregister(this);
    }
}
