/*
 * Shows the second detail page for a medicine record. The JSON "bean" argument is parsed into a
 * DurpDetailsBean, and its application entries are copied into two index-aligned lists of book
 * names and contents. setFont then sizes the title and hands those lists to Utils.setView to build
 * the rows in lyView. Because the lists are fields, a TOOLSIZE event delivered through EventBus
 * can rerun setFont and rebuild the rows at the new size without parsing again. Registration lasts
 * from onCreateView to onDestroyView.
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
import com.jalmetor.chinesemedical.new_second.newbean.DurpDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Durp_Two_Fragment extends BaseFragment {

    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_two)
    NoneScrollView lyTwo;
    private Context mContext;
    DurpDetailsBean bean;
    /**
     * These stay filled after setview so every later setFont call can rebuild lyView from them.
     */
    List<String> name = new ArrayList<>();
    List<String> content = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.durp_two_fragment, container,false);
        ButterKnife.bind(this,view);
        // Registered once per created view and removed in onDestroyView, so onEvent does not reach
        // views after they are destroyed.
        EventBus.getDefault().register(this);
        mContext=getActivity();
        setview();
        return view;
    }

    private void setview() {
        bean= JSON.parseObject(getArguments().getString("bean"),DurpDetailsBean.class);

        // name and content are parallel lists read pairwise by Utils.setView. They are cleared
        // and refilled here.
        name.clear();
        content.clear();
        // For example, two application entries give name = [book name 0, book name 1] and content
        // = [content 0, content 1]. An empty list gives no rows, and a null list throws here.
        for (int i=0;i<bean.getInfo().getMedicine_application().size();i++){
            name.add(bean.getInfo().getMedicine_application().get(i).getBook_name());
            content.add(bean.getInfo().getMedicine_application().get(i).getBook_content());
        }
        setFont();
    }

    /**
     * Same size rule as the other detail pages: null or empty gives 16, "1" gives 19 and "2" gives
     * 24. Any other value skips both the resize and the row rebuild.
     */
    private void setFont() {
        if(Utils.getTool_size(mContext)==null||Utils.getTool_size(mContext).equals("")){
            titleOne.setTextSize(16);
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
        }else if(Utils.getTool_size(mContext).equals("1")){
            titleOne.setTextSize(19);
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
        }else if(Utils.getTool_size(mContext).equals("2")){
            titleOne.setTextSize(24);
            Utils.setView(mContext,lyView,name,content,rlBg,Utils.getTool_size(mContext));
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
