/*
 * Shows one section of a prescription detail page from a JSON string held in the fragment's
 * arguments. The fragment parses that string into a JingFangDetailsBean and copies the book name
 * and content of each fangge entry into two parallel lists. It passes the source, ancient dose,
 * modern dose and cook-method strings to Utils.setText. setFont reads the stored tool size,
 * resizes the titles and texts, and rebuilds lyView from the lists through Utils.setView. While
 * its view exists the fragment is registered on EventBus, so a TOOLSIZE event reruns setFont
 * without recreating the page.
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
import com.jalmetor.chinesemedical.new_second.newbean.JingFangDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JingFang_One_Fragment extends BaseFragment {

    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_gdjl)
    TextView tvGdjl;
    @BindView(R.id.tv_xdjl)
    TextView tvXdjl;
    @BindView(R.id.tv_jff)
    TextView tvJff;
    @BindView(R.id.ly_one)
    NoneScrollView lyOne;
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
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
    private Context mContext;
    JingFangDetailsBean bean;
    /**
     * name and content are parallel lists: index i of both comes from entry i of the fangge list,
     * and Utils.setView always receives them together.
     */
    List<String> name = new ArrayList<>();
    List<String> content = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jingfang_one_fragment,container,false);
        // Binding must come before setview, which reads the bound views; the bound fields stay
        // null until this call.
        ButterKnife.bind(this,v);
        // This registration is undone in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay paired per created view.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return v;
    }

    private void setview() {
        // Needs arguments holding a "bean" JSON string with a non-null info object and fangge
        // list, or the calls below throw.
        bean = JSON.parseObject(getArguments().getString("bean"), JingFangDetailsBean.class);
        // Clearing first keeps the lists from gaining duplicate entries if setview runs again on
        // the same instance.
        name.clear();
        content.clear();
        for (int i = 0; i < bean.getInfo().getPrescription_fangge().size(); i++) {
            name.add(bean.getInfo().getPrescription_fangge().get(i).getBook_name());
            content.add(bean.getInfo().getPrescription_fangge().get(i).getBook_content());
        }
        Utils.setText(mContext, tvFrom, bean.getInfo ().getPrescription_source ( ), rlBg, "");
        Utils.setText(mContext, tvGdjl, bean.getInfo ().getPrescription_ancient_dose ( ), rlBg, "");
        Utils.setText(mContext, tvXdjl, bean.getInfo ().getPrescription_modern_dose ( ), rlBg, "");
        Utils.setText(mContext, tvJff, bean.getInfo ().getPrescription_cook_method ( ), rlBg, "");
        tvFrom.setFocusable(true);
        tvFrom.setFocusableInTouchMode(true);
        tvFrom.requestFocus();
        setFont ();
    }

    private void setFont() {
        // TextView.setTextSize(float) takes sp units: a null or empty stored size gives 16sp, "1"
        // gives 19sp and "2" gives 24sp, so "2" sets all nine text views to 24sp. Any other value
        // matches no branch and leaves both the sizes and lyView unchanged.
        if (Utils.getTool_size(mContext)==null||Utils.getTool_size(mContext).equals("")){
            titleOne.setTextSize(16);
            titleTwo.setTextSize(16);
            titleThree.setTextSize(16);
            titleFour.setTextSize(16);
            titleFive.setTextSize(16);
            tvFrom.setTextSize(16);
            tvGdjl.setTextSize(16);
            tvXdjl.setTextSize(16);
            tvJff.setTextSize(16);
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }else if (Utils.getTool_size(mContext).equals("1")){
            titleOne.setTextSize(19);
            titleTwo.setTextSize(19);
            titleThree.setTextSize(19);
            titleFour.setTextSize(19);
            titleFive.setTextSize(19);
            tvFrom.setTextSize(19);
            tvGdjl.setTextSize(19);
            tvXdjl.setTextSize(19);
            tvJff.setTextSize(19);
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }else if (Utils.getTool_size(mContext).equals("2")){
            titleOne.setTextSize(24);
            titleTwo.setTextSize(24);
            titleThree.setTextSize(24);
            titleFour.setTextSize(24);
            titleFive.setTextSize(24);
            tvFrom.setTextSize(24);
            tvGdjl.setTextSize(24);
            tvXdjl.setTextSize(24);
            tvJff.setTextSize(24);
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }

    }
    /**
     * Delivered on the main thread, so setFont may touch the views directly.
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
