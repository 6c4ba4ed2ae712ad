/*
 * Lists the meridian's attending entries from the JSON bean in the "bean" argument as book
 * name/content pairs inside lyView. onCreateView binds the views, registers with EventBus and
 * calls setview, which fills two parallel lists and then calls setFont. setFont sets no text sizes
 * itself: each of its branches passes the stored tool size to Utils.setView, which rebuilds the
 * list. TOOLSIZE events repeat this until onDestroyView unregisters the fragment.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Meridian_Two_Fragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ly_two)
    NoneScrollView lyTwo;
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;


    private Context mContext;

    MeridianDetailsBean bean;
    /**
     * Parallel with content: index j of each holds the book name and content of attending entry j.
     */
    List<String> name = new ArrayList<>();

    List<String> content = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meridian_two_fragment, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        bean = JSON.parseObject(getArguments().getString("bean"), MeridianDetailsBean.class);

        // Emptied first so a second setview on the same instance does not append duplicate
        // entries.
        name.clear();
        content.clear();
        for (int j = 0; j < bean.getInfo().getMeridian_attending().size(); j++) {
            name.add(bean.getInfo().getMeridian_attending().get(j).getBook_name());
            content.add(bean.getInfo().getMeridian_attending().get(j).getBook_content());
        }


        setFont();
    }

    /**
     * All three branches make the same call; they differ only in which size string Utils.setView
     * receives. A value other than null, "", "1" or "2" skips the rebuild entirely.
     */
    private void setFont() {
        if (Utils.getTool_size(mContext) == null || Utils.getTool_size(mContext).equals("")) {
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));

        } else if (Utils.getTool_size(mContext).equals("1")) {
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));


        } else if (Utils.getTool_size(mContext).equals("2")) {
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }
    }
    /**
     * Main-thread delivery lets setFont rebuild lyView safely; events other than TOOLSIZE are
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
        // Unregistering stops size events from reaching a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
