/*
 * Topic detail screen with a header, a two-page ViewPager of fragments and a publish button. The
 * topic id is set in onResume, either from a push notification's custom payload or from the
 * launching Intent's "id" extra. Each time an id is available, onResume sends two requests,
 * v2_consult_list and topic_detail, and both fill header views. The tab highlighting is kept in
 * step from three places: initial setup, tab clicks and page swipes. The pager fragments receive
 * the id and the title that this class holds when they are created.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Talk_Details_bean;
import com.jalmetor.chinesemedical.fragment.Talkdetails_all_fragment;
import com.jalmetor.chinesemedical.fragment.Talkdetails_jh_fragment;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.ConsultlistBean;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkDetails_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_shu)
    TextView tvShu;
    @BindView(R.id.talklistbg)
    ImageView talklistbg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_jh)
    TextView tvJh;
    @BindView(R.id.view_jh)
    View viewJh;
    @BindView(R.id.rl_jh)
    RelativeLayout rlJh;
    @BindView(R.id.vvpager)
    ViewPager vvpager;
    @BindView(R.id.fabu)
    ImageView fabu;

    private Context mContext;
    private Intent intent;

    private Talk_Details_bean user;

    /**
     * Topic id. It is empty until onResume fills it, and is then sent as category_id and topic_id
     * and passed to the publish screen and the fragments.
     */
    private String id = "";

    /**
     * Title set by the v2_consult_list success callback and read by the pager adapter when it
     * creates each fragment.
     */
    private String tv_title = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talkdetails_activity);
        ButterKnife.bind(this);
        mContext = this;

        setview();
    }

    private void setview() {
        if(getIntent().getStringExtra("title") != null) {

        }

        // Starts with the first tab highlighted to match page 0.
        tvAll.setSelected(true);
        viewAll.setVisibility(View.VISIBLE);
        tvJh.setSelected(false);
        viewJh.setVisibility(View.INVISIBLE);

        vvpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps the tab highlighting in step when the user swipes. It applies the same four view
        // changes as the rl_all and rl_jh click cases.
        vvpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        tvAll.setSelected(true);
                        viewAll.setVisibility(View.VISIBLE);
                        tvJh.setSelected(false);
                        viewJh.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvAll.setSelected(false);
                        viewAll.setVisibility(View.INVISIBLE);
                        tvJh.setSelected(true);
                        viewJh.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.rl_all, R.id.rl_jh, R.id.fabu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_all:
                tvAll.setSelected(true);
                viewAll.setVisibility(View.VISIBLE);
                tvJh.setSelected(false);
                viewJh.setVisibility(View.INVISIBLE);
                // Switching the page also fires onPageSelected when the page actually changes,
                // which reapplies the same highlighting.
                vvpager.setCurrentItem(0);

                break;
            case R.id.rl_jh:
                tvAll.setSelected(false);
                viewAll.setVisibility(View.INVISIBLE);
                tvJh.setSelected(true);
                viewJh.setVisibility(View.VISIBLE);
                vvpager.setCurrentItem(1);

                break;
            case R.id.fabu:
                //判断是否登录
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Fabutalk_Activity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
        }
    }

    /**
     * Posts v2_consult_list with the stored id and token, category_id set to id, type "100" and
     * page "1". On success it fills the header from categoryInfo and stores the topic title in
     * tv_title.
     */
    private void get_new_data() {

        JsonParams params = new JsonParams();

        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("category_id", id);
        params.put("type", "100");
        params.put("page", "1");

        JalmetorClient.doPost("v2_consult_list", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                stopLoading();

                ConsultlistBean user = JSON.parseObject(result, ConsultlistBean.class);

                Utils.setPic(mContext, rlBg,0.40);

                tvTittle.setText(user.getCategoryInfo().getTopic_title());
                tvText.setText(user.getCategoryInfo().getTopic_introduction());
                // The count is shown after a fixed label, for example a count of 12 is shown after
                // the label followed by a space.
                tvReadNum.setText("图文 " + user.getCategoryInfo().getTopic_countNum());
                Glide.with(mContext).load(user.getCategoryInfo().getTopic_image()).into(talklistbg);
                title.setText(user.getCategoryInfo().getTopic_title());

                tv_title = (user.getCategoryInfo().getTopic_title());

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String result) {
                showToast(result);

                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                stopLoading();
            }
        });

    }

    /**
     * Posts topic_detail with topic_id only. Its success also sets tvTittle and tvText, which
     * get_new_data sets as well, so whichever reply arrives last decides those two views.
     */
    private void getdata() {

        JsonParams params = new JsonParams();

        params.put("topic_id", id);

        Logger.d(params.toString());

        JalmetorClient.doPost("topic_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                stopLoading();

                user = JSON.parseObject(result, Talk_Details_bean.class);

                // Only the first topic image is used. An empty URL falls back to the normal_bg
                // drawable.
                if(user.getTopic_image().get(0).getImage_url().length() > 0) {
                    Glide.with(mContext).load(user.getTopic_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(talklistbg);
                }else{
                    talklistbg.setImageResource(R.drawable.normal_bg);
                }
                tvNum.setText("+" + user.getTopic_add_num());
                tvNumber.setText(user.getTopic_read_num());
                tvShu.setText(user.getTopic_sub_num());
                tvTittle.setText(user.getTopic_title());
                tvText.setText(user.getTopic_introduction());
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // On othermsg it shows the server text and clears the stored session values, but stays
            // on this screen.
            @Override
            public void othermsg(String result) {
                showToast(result);

                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                stopLoading();
            }
        });

    }

    /**
     * XGPushManager returns a result only when a notification click opened the screen. That path
     * reads the id from the payload, sends the broadcast and loads data.
     */
    @Override
    protected void onResume() {
        super.onResume();

        XGPushClickedResult click = XGPushManager.onActivityStarted(this);

        if (click != null) {
            String push = click.getCustomContent();
            // A missing or empty payload loads nothing and leaves the id unchanged.
            if ( push == null || push.length() == 0) {

            }else {

                try {
                    JSONObject pushJson = new JSONObject(push);

                    // getString throws JSONException when "id" is absent. That exception is caught
                    // below, so no broadcast is sent and nothing is loaded.
                    id = pushJson.getString("id");

                    Intent intent2 = new Intent();
                    // Sends a broadcast with the action "HomeActivity.BookInfo" and no extras
                    // before the reload.
                    intent2.setAction("HomeActivity.BookInfo");
                    sendBroadcast(intent2);

                    showLoading();

                    // Both requests run together after a single showLoading, and each of their
                    // callbacks calls stopLoading.
                    get_new_data();
                    getdata();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // Once id is set it is kept across resumes, so the Intent extra is only read while id
            // is still empty. Returning from the publish screen therefore reloads the same topic.
            if (id.length() > 0 ) {
            }else{
                id = getIntent().getStringExtra("id");
            }

            showLoading();

            get_new_data();
            getdata();
        }

    }

    /**
     * Fixed two-page adapter. getItem copies id and tv_title at the moment it runs, so a fragment
     * created before the v2_consult_list reply arrives receives an empty title.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new Talkdetails_all_fragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id",id);
                    bundle1.putString("title",tv_title);
                    fragment.setArguments(bundle1);

                    break;
                case 1:
                    fragment = new Talkdetails_jh_fragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id",id);
                    bundle2.putString("title",tv_title);

                    fragment.setArguments(bundle2);

                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the two cases in getItem, because any other position would return a null
            // fragment.
            return 2;
        }
    }

}
