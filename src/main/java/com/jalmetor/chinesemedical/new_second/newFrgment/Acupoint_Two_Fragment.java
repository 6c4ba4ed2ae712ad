/*
 * Shows the second page of an acupoint's details: it parses the AcupointDetailsBean from the JSON
 * in the arguments and puts the quick-positioning text into tvContent2. It also loads the
 * positioning image and gathers the standard-positioning entries into two parallel lists. setview
 * runs once from onCreateView after binding and calls setFont, which sizes the text and rebuilds
 * lyView from those lists. setFont runs again on each TOOLSIZE event received between onCreateView
 * and onDestroyView.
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
import com.jalmetor.chinesemedical.new_second.newbean.AcupointDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Acupoint_Two_Fragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.ly_two)
    NoneScrollView lyTwo;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;

    /**
     * Parallel lists of book names and contents from the standard-positioning entries. They are
     * kept as fields so a later size change can rebuild lyView without parsing the bean again.
     */
    List<String> name = new ArrayList<>();
    List<String> content = new ArrayList<>();

    private Context mContext;
    AcupointDetailsBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acupoint_two_fragment, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so size events only arrive while the bound
        // views exist.
        EventBus.getDefault().register(this);
        // Set before setview, because its Glide and Utils calls use it.
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // The arguments must hold the bean JSON under the key "bean".
        bean = JSON.parseObject(getArguments().getString("bean"), AcupointDetailsBean.class);
        Utils.setText(mContext, tvContent2, bean.getInfo().getAcupoint_quick_positioning(), rlBg, "");
        // A null or empty image address hides imgBg instead of loading it; otherwise normal_bg
        // shows until the image arrives.
        if (bean.getInfo().getAcupoint_positioning_image() != null) {
            if (bean.getInfo().getAcupoint_positioning_image().length() > 0) {
                Glide.with(mContext).load(bean.getInfo().getAcupoint_positioning_image())
                        .placeholder(R.drawable.normal_bg).dontAnimate().into(imgBg);
            } else {
                imgBg.setVisibility(View.GONE);
            }
        } else {
            imgBg.setVisibility(View.GONE);
        }

        //标准定位
        name.clear();
        // Both lists are emptied before refilling, so a second setview does not append duplicates.
        // Three entries leave each list with three items, matched by index.
        content.clear();
        for (int i = 0; i < bean.getInfo().getAcupoint_standard_positioning().size(); i++) {
            name.add(bean.getInfo().getAcupoint_standard_positioning().get(i).getBook_name());
            content.add(bean.getInfo().getAcupoint_standard_positioning().get(i).getBook_content());
        }
        setFont();
    }

    private void setFont() {
        // null or "" maps to 16 sp, "1" to 19 and "2" to 24, and in each case lyView is rebuilt
        // with the same size string. Any other stored value changes nothing.
        if (Utils.getTool_size(mContext) == null || Utils.getTool_size(mContext).equals("")) {
            titleOne.setTextSize(16);
            titleTwo.setTextSize(16);
            tvContent.setTextSize(16);
            tvContent2.setTextSize(16);
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        } else {
            if (Utils.getTool_size(mContext).equals("1")) {
                titleOne.setTextSize(19);
                titleTwo.setTextSize(19);
                tvContent.setTextSize(19);
                tvContent2.setTextSize(19);
                Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
            } else if (Utils.getTool_size(mContext).equals("2")) {
                titleOne.setTextSize(24);
                titleTwo.setTextSize(24);
                tvContent.setTextSize(24);
                tvContent2.setTextSize(24);
                Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
            }
        }
    }

    /**
     * Main-thread delivery lets setFont change views directly; only TOOLSIZE triggers it.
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
        // Matches the register call in onCreateView, so events stop once the views are torn down.
        EventBus.getDefault().unregister(this);
    }
}
