/*
 * Lets the user edit a list of needle rows passed in by Intent and then posts the finished lists
 * over EventBus before closing. Each row pairs a name with a text value and can also have a unit.
 * setview reads the extras and fills the shared paylist, then initdate inflates one row per entry
 * of name into lyLy. Row listeners write straight back into name, namelist and unitlist at the
 * row's index, and those lists are what the save and submit handlers check. Typing a short name
 * queries acupoint_select and shows the matches in the overlay listview, placed near that row.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.HandAdapter;
import com.jalmetor.chinesemedical.adapter.LenovotwoAdapter;
import com.jalmetor.chinesemedical.adapter.XwAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Needledate;
import com.jalmetor.chinesemedical.encrypt.Handbean;
import com.jalmetor.chinesemedical.encrypt.Lenovobean;
import com.jalmetor.chinesemedical.encrypt.Lenovozhenbean;
import com.jalmetor.chinesemedical.encrypt.Xueweibean;
import com.jalmetor.chinesemedical.view.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNeedle_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.ly_sc)
    ScrollView ly_sc;

    /**
     * Sent as the mai2 and mai3 parameters of the lianxiangZhenMethod request in getlianxiang2.
     */
    private String mai2 = "";
    private String mai3 = "";
    private TextView tvdelete;
    private TextView tvnum;
    private int num;
    private List<String> strings = new ArrayList<>();
    private LinearLayout lyneedle;
    private Lenovobean user;
    private LenovotwoAdapter twoadapter;
    private Lenovozhenbean zhenuser;
    private List<Lenovozhenbean.ListBean> list = new ArrayList<>();
    private XwAdapter wxadapter;
    /**
     * name and namelist are parallel: index i of each belongs to row i, and every add, remove or
     * replace below touches both at the same index so their sizes stay equal.
     */
    private List<String> name =new ArrayList<>();
    private List<String> namelist =new ArrayList<>();
    private List<String> name2 =new ArrayList<>();
    private List<String> namelist2 =new ArrayList<>();
    /**
     * unitlist may be shorter than name; putUnit pads it with empty strings up to the row being
     * set, and readers check its size before reading.
     */
    private List<String> unitlist =new ArrayList<>();
    private List<String> unitlist2 =new ArrayList<>();
    private Handbean handbean;
    private HandAdapter handadapter;
    private List<String> stringlist =new ArrayList<>();
    private String type = "";
    private Context mContext;
    private Xueweibean xwbean;
    /**
     * Index of the row whose picker was opened most recently, set just before the picker is shown.
     */
    int selectedRow; //选择的是第几个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addneedle_activity);
        // Binding must come after setContentView and before setview, because setview writes to
        // tittle and initdate adds rows to lyLy.
        ButterKnife.bind(this);
        mContext = this;
        setview();

    }
    ArrayAdapter<String> adapter;
    private List<Xueweibean.ListBean> xwlist = new ArrayList<>();
    private List<Handbean.ListBean> handlist = new ArrayList<>();
    private void setview(){
        name.clear();
        namelist.clear();
        name2.clear();
        namelist2.clear();
        Logger.d((List<String>) getIntent().getSerializableExtra("name"));
        // From here on name and namelist are the Intent's lists, and row edits change those
        // objects directly. initdate reads namelist.get(i) for every i of name, so namelist must
        // be at least as long as name.
        name=(List<String>) getIntent().getSerializableExtra("name");
        namelist=(List<String>) getIntent().getSerializableExtra("namelist");
        name2=(List<String>) getIntent().getSerializableExtra("name");
        namelist2=(List<String>) getIntent().getSerializableExtra("namelist");
        tittle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        // Order matters because both pickers show the whole list and switch on the index.
        // Positions 0 to 4 are offered for a row's text field through eview, and positions 5 to 7
        // are units offered through unit_text.
        paylist.add("补");
        paylist.add("泻");
        paylist.add("双螺旋");
        paylist.add("转中轴");
        paylist.add("无");
        paylist.add("克");
        paylist.add("枚");
        paylist.add("勺");
        initdate();
    }

    /**
     * Inflates one addneedle_item per entry of name and appends it to lyLy. It does not clear lyLy
     * first, so callers that rebuild call removeAllViews before it; otherwise the old rows stay
     * and new ones are added below them.
     */
    private void initdate(){
        for (int i = 0; i < name.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.addneedle_item, null, false);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ly_needle);
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            Button tv_delete = (Button) view.findViewById(R.id.tv_delete);
            EditText tv_name = (EditText) view.findViewById(R.id.tv_name);
            EditText tv_text = (EditText) view.findViewById(R.id.tv_text);
            TextView unit_text = (TextView) view.findViewById(R.id.unit_text);
            RelativeLayout rlTime = (RelativeLayout) view.findViewById(R.id.rl_time);
            View eview=view.findViewById(R.id.eview);
            // Each row's position is captured in finalI when the row is built, so any
            // change to the size of name or namelist must rebuild every row, or the stored indexes
            // point at the wrong entries.
            view.setTag(i);
            // One-based row numbers: i + 1 is added as ints before the string join, so i = 2 shows
            // "3", not "21".
            tv_num.setText(i + 1 + "");
            tv_name.setText(name.get(i));
            tv_text.setText(namelist.get(i));
            // Guarded because unitlist can be shorter than name. An empty entry left by putUnit's
            // padding also keeps the layout's default unit text.
            if (i < unitlist.size() && !unitlist.get(i).equals("")) {
                unit_text.setText(unitlist.get(i));
            }
            // eview is shown and the time row is hidden for every row.
            eview.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.GONE);

            final int finalI = i;
            unit_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the suggestion list so it does not stay over the picker.
                    AddNeedle_Activity.this.listview.setVisibility(View.GONE);
                    selectedRow = finalI;
                    Utils.hideInput(mContext);
                    // A new picker is built on each click and kept in payOption so the select
                    // listener can dismiss it.
                    payOption = new OptionsPickerView<String>(mContext);
                    payOption.setPicker(paylist);
                    payOption.setTitle("");
                    payOption.setCyclic(false);
                    // Preselects position 0 each time the picker opens.
                    payOption.setSelectOptions(0);
                    payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Only positions 5 to 7 are handled here. Picking any other entry
                            // dismisses the picker and leaves the unit text and unitlist
                            // unchanged.
                            switch (options1) {
                                case 5:
                                    unit_text.setText(paylist.get(5));
                                    // putUnit stores the unit at this row's index and pads
                                    // unitlist if it is still shorter.
                                    putUnit(finalI, unit_text.getText().toString()); //添加了一个
                                    break;
                                case 6:
                                    unit_text.setText(paylist.get(6));
                                    putUnit(finalI, unit_text.getText().toString()); //添加了一个
                                    break;
                                case 7:
                                    unit_text.setText(paylist.get(7));
                                    putUnit(finalI, unit_text.getText().toString()); //添加了一个
                                    break;
                            }
                            payOption.dismiss();
                        }
                    });
                    payOption.show();
                }
            });

            // Removes this row's entries from all three lists, then rebuilds every row so the rest
            // get fresh indexes. For example, deleting index 1 of three rows moves the old index 2
            // to index 1, and it shows as "2".
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    name.remove(finalI);
                    namelist.remove(finalI);
                    // unitlist may not reach this row, so its entry is removed only if it exists.
                    if (finalI < unitlist.size()) {
                        unitlist.remove(finalI);
                    }
                    lyLy.removeAllViews();
                    initdate();
                }
            });
            // A tap gives the name field focus and touch-mode focus so it can be typed into.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tv_name.setFocusable(true);
                    tv_name.setFocusableInTouchMode(true);
                    tv_name.requestFocus();

                }
            });
            // Keeps name in sync with the field on every change and drives the acupoint search.
            tv_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Sets t back to true 1000 ms after any change. When a suggestion is picked,
                    // onItemClick sets t false before setText, so the onTextChanged for that
                    // setText still sees false and starts no new search; typing is re-enabled a
                    // second later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            t = true;
                        }
                    }, 1000);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Replacing at finalI with remove then add keeps the list size unchanged.
                    name.remove(finalI);
                    name.add(finalI,tv_name.getText().toString());
                    if (t) {
                        // A search runs only for one or two characters of input; at three or more
                        // the current list is left as is.
                        if (tv_name.getText().toString().length() > 0) {
                            if (tv_name.getText().toString().length() < 3) {
                                getxwlx(tv_name.getText().toString());
                                tv_name.scrollTo(0, 0);
                            }
                        } else if (tv_name.getText().toString().length() == 0) {
                            AddNeedle_Activity.this.listview.setVisibility(View.GONE);
                        }

                        Logger.d("" + tv_name.getX());
                        // The list's top margin is the field's x offset times the one-based row
                        // position, plus 8 dp per row. Rows from index 8 add two more 8 dp steps.
                        // For example, index 2 gives getX*3 + 8dp*3, and index 9 gives getX*10 +
                        // 8dp*12.
                        RelativeLayout.LayoutParams listParams =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (finalI == 0) {
                            listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1), 0, 0);
                        } else if (finalI < 8) {
                            listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);
                        } else {
                            listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 3), 0, 0);
                        }
                        AddNeedle_Activity.this.listview.setLayoutParams(listParams);
                        // The item listener is replaced on each change and is bound to this row's
                        // tv_name, so a picked suggestion fills the row that was typed into last.
                        AddNeedle_Activity.this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                t = false;
                                // xwlist is the list the current XwAdapter was built from in
                                // getxwlx, so position i matches the tapped item.
                                tv_name.setText(xwlist.get(i).getAcupoint_name());
                                AddNeedle_Activity.this.listview.setVisibility(View.GONE);
                            }
                        });
                        if (!getIntent().getStringExtra("title").equals("自定义针方")) {
                        }
                    }
                }

                @Override

                public void afterTextChanged(Editable editable) {
                    // Each change cancels the pending delayRun and posts it again for 10 ms later,
                    // so the list is hidden shortly after typing stops. A search response that
                    // arrives later makes it visible again in getxwlx's success.
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    //延迟10ms，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 10);
                    xwlist.clear();
                }

            });

            // Opens the same picker for the row's text value; only positions 0 to 4 change tv_text
            // and namelist.
            eview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddNeedle_Activity.this.listview.setVisibility(View.GONE);
                    selectedRow = finalI;
                    Utils.hideInput(mContext);
                    payOption = new OptionsPickerView<String>(mContext);
                    payOption.setPicker(paylist);
                    payOption.setTitle("");
                    payOption.setCyclic(false);
                    payOption.setSelectOptions(0);
                    payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Positions 5 to 7 have no case here, so choosing a unit in this
                            // picker just dismisses it with no change.
                            switch (options1) {
                                case 0:
                                    tv_text.setText(paylist.get(0));
                                    // Remove then add at finalI replaces the row's text value
                                    // without changing the size of namelist.
                                    namelist.remove(finalI);
                                    namelist.add(finalI,tv_text.getText().toString());
                                    break;
                                case 1:
                                    tv_text.setText(paylist.get(1));
                                    namelist.remove(finalI);
                                    namelist.add(finalI,tv_text.getText().toString());
                                    break;
                                case 2:
                                    tv_text.setText(paylist.get(2));
                                    namelist.remove(finalI);
                                    namelist.add(finalI,tv_text.getText().toString());
                                    break;
                                case 3:
                                    tv_text.setText(paylist.get(3));
                                    namelist.remove(finalI);
                                    namelist.add(finalI,tv_text.getText().toString());
                                    break;
                                case 4:
                                    tv_text.setText(paylist.get(4));
                                    namelist.remove(finalI);
                                    namelist.add(finalI,tv_text.getText().toString());
                                    break;
                            }
                            payOption.dismiss();
                        }
                    });

                    payOption.show();


                }
            });
            // Rows are appended in list order, so a row's position in lyLy equals its index in
            // name.
            lyLy.addView(view);
        }
    }


    @OnClick({R.id.img_back, R.id.tv_save, R.id.btn_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // A new empty row is added only when every existing row has both a name and a text
                // value. With zero rows the loop never runs, datefor stays true, and the first row
                // is added.
                boolean datefor = true;
                for (int i = 0;i < name.size();i++){
                    if (name.get(i).equals("")) {
                        showToast("请完成添加");
                        datefor = false;
                        break;
                    }else if(namelist.get(i).equals("")){
                        showToast("请完成添加");
                        datefor = false;
                        break;
                    }else{
                        datefor = true;
                    }
                }
                if (datefor) {
                    listview.setVisibility(View.GONE);
                    // Both parallel lists grow together; unitlist is not extended, and initdate's
                    // size guard covers the new row.
                    name.add("");
                    namelist.add("");
                    lyLy.removeAllViews();
                    initdate();
                    // The scroll waits 500 ms so the rebuilt rows are laid out before the
                    // ScrollView jumps to the bottom, where the new row is.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            AddNeedle_Activity.this.ly_sc.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    Logger.d(JSON.toJSON(""+name));
                    Logger.d(JSON.toJSON(""+namelist) );

                }
                break;

            case R.id.btn_go:
                // Submitting with no rows is refused with a toast.
                if (name.size() == 0){
                    showToast("针方不能为空");
                    break;
                }else{
                    // Because name is non-empty here, the first pass always assigns fordate, so a
                    // false left from an earlier attempt cannot block a later valid one.
                    for (int i = 0; i < name.size(); i++) {
                        if (name.get(i).equals("")){
                            showToast("请填写完整信息");
                            fordate = false;
                            break;
                        }else if(namelist.get(i).equals("")){
                            showToast("请填写完整信息");
                            fordate = false;
                            break;
                        }else{
                            fordate = true;
                        }
                    }
                    if (fordate) {
                        // The event carries the same name and namelist objects this screen edited,
                        // not copies, plus the title so the receiver can tell which list it got.
                        Needledate date = new Needledate();
                        date.event = MessageEvent.NEEDLE;
                        date.name = name;
                        date.text = namelist;
                        date.title = tittle.getText().toString();
                        EventBus.getDefault().post(date);
                        onBackPressed();
                    }
                }
                break;
        }
    }

    /*
    * 搜索穴位
    * */
    private void getxwlx(String string) {
        // Sends the user id, token and keyword to acupoint_select. On success it parses the reply
        // into Xueweibean, replaces xwlist, builds a new XwAdapter from it and shows the list.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", string);
        Logger.d(params.toString());
        JalmetorClient.doPost("acupoint_select", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                listview.setVisibility(View.VISIBLE);
                xwbean = JSON.parseObject(string, Xueweibean.class);
                xwlist = xwbean.getList();
                wxadapter = new XwAdapter(mContext,xwlist);
                listview.setAdapter(wxadapter);
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // othermsg marks the user logged out locally: the login flag is set false and the
            // stored token, user id and head image URL are set to empty strings.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
/*
* 搜索手法
* */
    private void getsflx(String string) {
        // Same request shape as getxwlx, but it calls acupoint_method_select and fills handlist
        // and a HandAdapter instead.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", string);
        Logger.d(params.toString());
        JalmetorClient.doPost("acupoint_method_select", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                handlist.clear();
                listview.setVisibility(View.VISIBLE);
                handbean = JSON.parseObject(string, Handbean.class);
                handlist = handbean.getList();
                handadapter = new HandAdapter(mContext,handlist);
                listview.setAdapter(handadapter);
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
    /*
    * 联想跟着配穴方案
    * */
    private void getlianxiang2() {
        // Posts mai2 and mai3 to lianxiangZhenMethod. On success it stores the parsed list and
        // calls initdate.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_treatment_mai2", mai2);
        params.put("user_patient_treatment_mai3", mai3);
        Logger.d(params.toString());
        JalmetorClient.doPost("lianxiangZhenMethod", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                zhenuser = JSON.parseObject(string, Lenovozhenbean.class);
                list = zhenuser.getList();
                initdate();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Filled once in setview and shared by both pickers; its positions are what the pickers'
     * switch cases rely on.
     */
    ArrayList<String> paylist = new ArrayList<>();
    OptionsPickerView<String> payOption;

    /**
     * Gate for the search in onTextChanged: false right after a suggestion is chosen, true again
     * 1000 ms after the next change.
     */
    boolean t = true;
    boolean xw = true;
    /**
     * Created with the activity on the main thread, so delayRun runs there and can touch listview.
     */
    Handler handler = new Handler();
    Runnable delayRun = new Runnable() {
        @Override
        public void run() {
         listview.setVisibility(View.GONE);
        }
    };
    boolean fordate = true;

    /**
     * Pads unitlist with empty strings until index is valid, then sets it. For example, with size
     * 1 and index 3, three blanks are added to reach size 4, and then position 3 is set.
     */
    private void putUnit(int index, String unit) {
        while (unitlist.size() <= index) {
            unitlist.add("");
        }
        unitlist.set(index, unit);
    }
    /**
     * True when both lists have the same size and every element of list1 is found in list2 with
     * contains, so order is ignored: [a, b] against [b, a] gives true. Lists of different sizes
     * return false without any element check.
     */
    public boolean equalList(List list1, List list2){
        if(list1.size()==list2.size()){
            for(Object object:list1){
              if(!list2.contains(object)){
                return false;
              }
            }
            return true;
        }
        return false;
    }

}
