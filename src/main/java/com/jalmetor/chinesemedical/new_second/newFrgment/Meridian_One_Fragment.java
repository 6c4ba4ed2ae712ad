/*
 * Shows a meridian detail page built from a JSON string passed in the fragment arguments under
 * "bean". The page has a header image loaded with Glide, the pinyin and English names, and a list
 * of book name/content pairs that Utils.setView draws into lyView. onCreateView binds the views,
 * registers with EventBus and calls setview, which parses the bean, fills the views and lists,
 * then calls setFont. setFont picks 16, 19 or 24 sp from the stored tool size and rebuilds the
 * list, and it runs again whenever a TOOLSIZE event arrives, until onDestroyView unregisters.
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
import com.jalmetor.chinesemedical.new_second.newbean.MeridianDetailsBean;
import com.jalmetor.chinesemedical.view.NoneScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Meridian_One_Fragment extends BaseFragment {


    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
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
    private Context mContext;
    MeridianDetailsBean bean;


    /**
     * name and content are parallel lists: index i of each holds the book name and book content of
     * entry i of getMeridian_online(), and setFont passes both to Utils.setView.
     */
    List<String> name = new ArrayList<>();

    List<String> content = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meridian_one_fragment, container, false);
        // Binding has to come before setview, because setview and setFont read every bound view.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        // Set before setview, since Glide and every Utils call below take this context.
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // Requesting focus on the top image makes it the focused view once the page is built.
        imgBg.setFocusable(true);
        imgBg.setFocusableInTouchMode(true);
        imgBg.requestFocus();
        // The arguments must carry the "bean" JSON string; every field shown below is read from
        // the parsed object.
        bean = JSON.parseObject(getArguments().getString("bean"), MeridianDetailsBean.class);
        // The image is hidden when the URL is null or empty; only a non-empty URL reaches Glide,
        // which shows normal_bg until it loads and skips the fade animation.
        if (bean.getInfo().getMeridian_image() != null) {

            if (bean.getInfo().getMeridian_image().length() > 0) {
                Glide.with(mContext)
                        .load(bean.getInfo().getMeridian_image())
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(imgBg);
            } else {
                imgBg.setVisibility(View.GONE);
            }


        } else {
            imgBg.setVisibility(View.GONE);
        }

        Utils.setText(mContext, tvPinyin, bean.getInfo().getMeridian_pinyin(), rlBg, "");
        Utils.setText(mContext, tvEnglish, bean.getInfo().getMeridian_english(), rlBg, "");
        // Clearing first keeps entries from doubling when setview runs again for a new view of the
        // same fragment instance.
        name.clear();
        content.clear();
        for (int i = 0; i < bean.getInfo().getMeridian_online().size(); i++) {
            name.add(bean.getInfo().getMeridian_online().get(i).getBook_name());
            content.add(bean.getInfo().getMeridian_online().get(i).getBook_content());
        }

        setFont();
    }

    private void setFont() {
        // The stored size maps null or "" to 16 sp, "1" to 19 sp and "2" to 24 sp for all five
        // text views; for example "1" gives 19 sp. Any other value changes no size and skips
        // rebuilding the list.
        if (Utils.getTool_size(mContext) == null || Utils.getTool_size(mContext).equals("")) {
            titleOne.setTextSize(16.0F);
            titleTwo.setTextSize(16.0F);
            titleThree.setTextSize(16.0F);
            tvPinyin.setTextSize(16.0F);
            tvEnglish.setTextSize(16.0F);
            // The same size string goes to Utils.setView, so the book list is rebuilt to follow
            // the setting.
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));

        } else if (Utils.getTool_size(mContext).equals("1")) {
            titleOne.setTextSize(19.0F);
            titleTwo.setTextSize(19.0F);
            titleThree.setTextSize(19.0F);
            tvPinyin.setTextSize(19.0F);
            tvEnglish.setTextSize(19.0F);
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));


        } else if (Utils.getTool_size(mContext).equals("2")) {
            titleOne.setTextSize(24.0F);
            titleTwo.setTextSize(24.0F);
            titleThree.setTextSize(24.0F);
            tvPinyin.setTextSize(24.0F);
            tvEnglish.setTextSize(24.0F);
            Utils.setView(mContext, lyView, name, content, rlBg, Utils.getTool_size(mContext));
        }
    }


    /**
     * Delivered on the main thread, so changing view sizes here is allowed; events other than
     * TOOLSIZE are ignored.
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
        // Without this, TOOLSIZE events would keep reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
