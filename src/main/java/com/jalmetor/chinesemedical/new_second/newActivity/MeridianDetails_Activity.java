/*
 * Switches between three content sections with a tab bar. Each tab row (rl_one, rl_two, rl_three)
 * calls setTag with its number. setTag selects that tab's label, shows its underline and its
 * NoneScrollView, and hides the other two pairs. setview opens on the first tab and moves initial
 * focus to the header image.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newAdapter.MeridiandetailsRecycleradapter;
import com.jalmetor.chinesemedical.view.NoneScrollView;

/**
 * 云针－经络腧穴详情
 */

public class MeridianDetails_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.ly_one)
    NoneScrollView lyOne;
    @BindView(R.id.ly_two)
    NoneScrollView lyTwo;
    @BindView(R.id.ly_three)
    NoneScrollView lyThree;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_three_content)
    TextView tvThreeContent;

    /**
     * Set to this activity in onCreate and not read anywhere else in the class.
     */
    private Context mContext;
    MeridiandetailsRecycleradapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meridiandetails_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // Calling setTag(1) before any click makes the first tab's label, underline and section
        // the visible ones on open.
        setTag(1);
        // Making the header image focusable in touch mode and requesting focus puts the initial
        // focus on it instead of on another focusable view in the layout.
        imgBg.setFocusable(true);
        imgBg.setFocusableInTouchMode(true);
        imgBg.requestFocus();
    }


    @OnClick({R.id.img_back, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.img_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回
                finish();
                break;
            case R.id.img_share:
                //分享
                break;
            // Each tab row maps to a fixed number: rl_one to 1, rl_two to 2, rl_three to 3.
            case R.id.rl_one:
                setTag(1);
                break;
            case R.id.rl_two:
                setTag(2);
                break;

            case R.id.rl_three:
                setTag(3);
                break;
        }
    }


    /**
     * Handles only 1, 2 and 3; any other number leaves every view as it was. After a valid call
     * exactly one label is selected and one underline and one section are VISIBLE. With setTag(2),
     * tvTwo is selected, viewTwo and lyTwo are shown, and the others are set to GONE, so they take
     * no space in the layout.
     */
    private void setTag(int type) {
        if (type == 1) {
            tvOne.setSelected(true);
            viewOne.setVisibility(View.VISIBLE);
            tvTwo.setSelected(false);
            viewTwo.setVisibility(View.GONE);
            tvThree.setSelected(false);
            viewThree.setVisibility(View.GONE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.GONE);
        } else if (type == 2) {
            tvOne.setSelected(false);
            viewOne.setVisibility(View.GONE);
            tvTwo.setSelected(true);
            viewTwo.setVisibility(View.VISIBLE);
            tvThree.setSelected(false);
            viewThree.setVisibility(View.GONE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.VISIBLE);
            lyThree.setVisibility(View.GONE);
        } else if (type == 3) {
            tvOne.setSelected(false);
            viewOne.setVisibility(View.GONE);
            tvTwo.setSelected(false);
            viewTwo.setVisibility(View.GONE);
            tvThree.setSelected(true);
            viewThree.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.VISIBLE);
        }
    }
}
