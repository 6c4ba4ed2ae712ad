/*
 * Lets the user build a needle prescription for a record and hands the result back through
 * EventBus. onCreate binds the views, registers for events and fills the header and, in edit mode,
 * the form from intent extras. It then asks the server whether the third choice is allowed. The
 * chooser screens answer with a Needledate event, which replaces the item lists and rebuilds the
 * summary text. Saving needs a non-empty summary; it closes the screen and posts a Zhendate event
 * with the lists and the form text, with no server call of its own.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Needledate;
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.encrypt.Lianxiangbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Needle_Activity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.et_yf)
    TextView etYf;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.ly_zf)
    LinearLayout ly_zf;
    private Context mContext;
    /**
     * Holds the "time" extra, cut to its first 10 characters when it is longer than 12.
     */
    private String time = "";
    private String title = "";
    /**
     * Which choice produced the lists: "1" after the custom button, "2" after the third button. It
     * stays empty if neither was tapped, and it is sent unchanged in the save event.
     */
    private String type = "";
    private Intent intent;
    /**
     * name and namelist are parallel lists, item names and their amounts, read together by index;
     * the summary loop reads namelist.get(i) for every i of name.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    /**
     * namename and numnum are the lists handed to AddNeedle_Activity when an existing summary is
     * tapped; each event and each edit start point them at the same lists as name and namelist.
     */
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    /**
     * Cleared when the server reports status "100"; while false, the third button shows a toast
     * instead of opening its screen.
     */
    private boolean on = true;
    private Lianxiangbean lxnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.needle_activity);
        ButterKnife.bind(this);
        // Registration must stay in place while the chooser screens are open, or their Needledate
        // event is lost; onDestroy undoes it so the bus does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        time = getIntent().getStringExtra("time");
        // A 19-character timestamp keeps only its first 10 characters; a value of 12 characters or
        // fewer is shown whole.
        if (time.length() > 12) {
            time = time.substring(0, 10);
        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"fz.ttf");
        btnOne.setTypeface(tf);
        tvThree.setTypeface(tf);

        // Edit mode is marked only by the presence of the "edit" extra. Both list pairs are read
        // from the same two extras, so the summary editor and the save event start from one set of
        // items.
        if(getIntent().getStringExtra("edit")!=null){
            name.clear();
            namelist.clear();
            namename.clear();
            numnum.clear();
            name = (List<String>) getIntent().getSerializableExtra("name");
            namelist =(List<String>) getIntent().getSerializableExtra("namelist");
            namename = (List<String>) getIntent().getSerializableExtra("name");
            numnum =(List<String>) getIntent().getSerializableExtra("namelist");

            etYf.setText(getIntent().getStringExtra("zf"));
            // Drops the unit suffix from the duration text so the edit field holds only the
            // number.
            String timestring = getIntent().getStringExtra("lz").replace("分钟","");
            etTime.setText(timestring);
            etText.setText(getIntent().getStringExtra("bz"));
            title = getIntent().getStringExtra("title");
        }

        // The loading indicator stays up until one of the getlianxiang callbacks calls
        // stopLoading.
        showLoading();
        getlianxiang();
        etYf.removeTextChangedListener(null);
    }

    @OnClick({R.id.et_yf,R.id.img_back, R.id.btn_one, R.id.ly_zf,R.id.btn_three, R.id.tv_save, R.id.img_close, R.id.rl_bg, R.id.ly_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Opens the item editor with the current lists and a fixed title, hides the choice
            // overlay and marks the source as custom.
            case R.id.btn_one:
                intent = new Intent(mContext, AddNeedle_Activity.class);
                intent.putExtra("name", (Serializable) name);
                intent.putExtra("namelist", (Serializable) namelist);
                intent.putExtra("title", "自定义针方");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                type = "1";
                break;
            // A filled summary reopens the editor on the existing items with the current title; an
            // empty one shows the overlay with the two ways to start a list.
            case R.id.ly_zf:
            case R.id.et_yf:


                if (etYf.getText().toString().length() > 0) {
                    intent = new Intent(mContext, AddNeedle_Activity.class);
                    intent.putExtra("name", (Serializable) namename);
                    intent.putExtra("namelist", (Serializable) numnum);
                    intent.putExtra("title", title);
                    startActivity(intent);
                    jump();
                } else {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }
                Utils.hideInput(mContext);
                break;
            // Only allowed while on is true; passes the mai2 and mai3 extras through and asks for
            // type "2" results.
            case R.id.btn_three:
                if(on){
                    intent = new Intent(mContext, Lenovo_activity.class);
                    intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle", "选择针灵处方");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                    type = "2";
                }else {
                    showToast("权限未开放");
                }
                break;
            // An empty summary blocks saving. Otherwise both branches close the screen and post
            // the same Zhendate fields; the edit branch differs only in carrying the "edit" extra.
            case R.id.tv_save:
                if(etYf.getText().toString().length()==0){
                    showToast("针方不能为空");
                    return;
                }
               if(getIntent().getStringExtra("edit")!=null){
                   onBackPressed();
                   Zhendate date = new Zhendate();
                   date.event = MessageEvent.ZHEN;
                   date.name = name;
                   date.text = namelist;
                   date.namelist = etYf.getText().toString();
                   date.lz = etTime.getText().toString();
                   date.bz = etText.getText().toString();
                   date.title = title;
                   date.type = type;
                   date.edit = getIntent().getStringExtra("edit");
                   EventBus.getDefault().post(date);
                }else {
                   onBackPressed();
                   Zhendate date = new Zhendate();
                   date.event = MessageEvent.ZHEN;
                   date.name = name;
                   date.text = namelist;
                   date.namelist = etYf.getText().toString();
                   date.lz = etTime.getText().toString();
                   date.bz = etText.getText().toString();
                   date.title = title;
                   date.type = type;
                   EventBus.getDefault().post(date);
               }
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the user id to "user_lianxiang". Status "100" deselects the third button and clears
     * on; any other status selects it and leaves on true.
     */
    private void getlianxiang() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_lianxiang", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                lxnum = JSON.parseObject(string,Lianxiangbean.class);
                if(lxnum.getStatus().equals("100")){
                    btnThree.setSelected(false);
                    on = false;
                }else {
                    btnThree.setSelected(true);
                }
            }
            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                // This path also clears the stored login: the login flag goes false, and the
                // token, user id and head URL become empty strings.
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    /**
     * Runs on the main thread because it writes to etYf. With names [A, B] and amounts [3, 5], the
     * loop builds "A(3)、B(5)"; an empty list yields an empty summary, which save then rejects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        if(event.event == MessageEvent.NEEDLE){
            namename = event.name;
            numnum =  event.text;
            name = event.name;
            namelist = event.text;
            Logger.d(JSON.toJSON(""+name));
            Logger.d(JSON.toJSON(""+namelist));
            String string = "";
            for (int i = 0; i < name.size() ; i++) {
                if(i==0){
                    string = name.get(i) + "("+namelist.get(i)+")";
                }else {
                    string =  string+"、"+name.get(i) + "("+namelist.get(i)+")";
                }
            }
            // The title stored here is what the summary tap passes back to the editor and what the
            // save event carries.
            title = event.title;
            Logger.d(string);
            etYf.setText(string);
        }
    }
}
