/*
 * Lists the attending entries of a prescription. Their book names and contents are copied from the
 * parsed JSON bean into two parallel lists, which Utils.setView renders into lyView together with
 * the stored tool size. The fragment has no text views of its own to resize, so setFont only
 * rebuilds lyView. A TOOLSIZE event from EventBus triggers that rebuild while the view exists.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newbean.JingFangDetailsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JingFang_Two_Fragment extends BaseFragment {
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private Context mContext;
    JingFangDetailsBean bean;
    List<String> name = new ArrayList<>();
    List<String> content = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jingfang_two_fragment, container, false);
        ButterKnife.bind(this,v);
        EventBus.getDefault ().register (this);
        mContext = getActivity();
        setview();
        return v;
    }
    private void setview() {
        bean = JSON.parseObject( getArguments().getString("bean"), JingFangDetailsBean.class);
        // Cleared before filling so a repeated setview does not append a second copy; index i of
        // name and content both come from attending entry i.
        name.clear();
        content.clear();
        for (int i = 0; i < bean.getInfo ().getPrescription_attending ( ).size ( ); i++) {
            name.add(bean.getInfo ().getPrescription_attending ( ).get (i).getBook_name ( ));
            content.add(bean.getInfo ().getPrescription_attending ( ).get (i).getBook_content ( ));
        }
        setFont ( );
    }
    private void setFont() {
        // All three branches make the same call with the raw stored size, so the branches only
        // decide whether to rebuild; a value other than null, empty, "1" or "2" skips the rebuild
        // entirely.
        if (Utils.getTool_size(mContext)==null||Utils.getTool_size(mContext).equals("")){
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }else if (Utils.getTool_size(mContext).equals("1")){
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }else if (Utils.getTool_size(mContext).equals("2")){
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }

    }
    /**
     * Runs on the main thread, where rebuilding lyView is allowed.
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
