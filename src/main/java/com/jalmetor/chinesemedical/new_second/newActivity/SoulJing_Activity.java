/*
 * Shows an editable list of rows, each with a tv_name field, a numeric tv_text field and a unit
 * label, and sends the finished list out over EventBus. The rows come from the parallel name,
 * namelist and unitlist intent extras, where index i in each list describes row i. initdate
 * inflates one view per index, and its listeners write each edit back into the same index of those
 * lists. Typing in either field posts a keyword search whose results fill handlist and appear in
 * the shared listview, and picking a result writes it back into that field. btn_go and tv_save
 * both check that no row is blank, then either post a Needledate and go back, or append an empty
 * row and rebuild.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoulJing_Activity extends BaseActivity {
    private Context mContext;

    private TextView tvdelete;
    @BindView(R.id.img_back)
    ImageView imgBack;
    private LinearLayout lyneedle;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private TextView tvnum;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    @BindView(R.id.ly_sc)
    ScrollView ly_sc;
    @BindView(R.id.listview)
    MyListView listview;
    private Handbean handbean;
    private Lenovobean user;
    private LenovotwoAdapter twoadapter;
    private HandAdapter handadapter;
    private Xueweibean xwbean;
    private XwAdapter wxadapter;
    private Lenovozhenbean zhenuser;
    /**
     * mai2 and mai3 start empty and are sent unchanged by getlianxiang2; nothing shown here
     * assigns them.
     */
    private String mai2 = "";
    private String mai3 = "";
    private int num;
    private String type = "";
    private List<String> strings = new ArrayList<>();
    private List<Xueweibean.ListBean> xwlist = new ArrayList<>();
    /**
     * Filled only by a getlianxiang2 response. Row building reads name, namelist and unitlist, not
     * this list.
     */
    private List<Lenovozhenbean.ListBean> list = new ArrayList<>();
    /**
     * Results of the latest getxwlx or getsflx search. Both suggestion click handlers index into
     * it by list position, so it must match what the listview adapter is showing.
     */
    private List<Handbean.ListBean> handlist = new ArrayList<>();
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private List<String> name2 = new ArrayList<>();
    private List<String> namelist2 = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();
    private List<String> unitlist2 = new ArrayList<>();
    private List<String> stringlist = new ArrayList<>();
    ArrayAdapter<String> adapter;
    OptionsPickerView<String> payOption;
    /**
     * The picker index equals the position in this list, and tv_save gives new rows the label at
     * index 0.
     */
    ArrayList<String> paylist = new ArrayList<>();
    /**
     * Set to the row whose unit label was tapped last. The picker callback itself uses its
     * captured row index.
     */
    int unitPickerRow;
    /**
     * Gates the search in tv_name's watcher. When false, the watcher still stores the text and
     * then returns before searching.
     */
    boolean nameSearchOn = true;
    /**
     * Gates the search in tv_text's watcher. A pick from the list clears it, and only a tap on a
     * tv_text field sets it again.
     */
    boolean xw = true;
    /**
     * A field, not a local, so when there are no rows the btn_go check skips its loop and reuses
     * the result of the last click (initially true).
     */
    boolean fordate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addneedle_activity);
        // Binding must come before setview, which writes to tittle and lyLy through the bound
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        name.clear();
        namelist.clear();
        name2.clear();
        namelist2.clear();
        unitlist.clear();
        unitlist2.clear();
        Logger.d(getIntent().getSerializableExtra("name"));
        // These assignments replace the lists cleared above. The extras must be present, and
        // namelist and unitlist must have at least as many entries as name, because initdate reads
        // all three at each index of name.
        name = (List<String>) getIntent().getSerializableExtra("name");
        namelist = (List<String>) getIntent().getSerializableExtra("namelist");
        name2 = (List<String>) getIntent().getSerializableExtra("name");
        namelist2 = (List<String>) getIntent().getSerializableExtra("namelist");
        unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
        unitlist2 = (List<String>) getIntent().getSerializableExtra("unitlist");
        tittle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        // Picker options in index order. The switch in the picker callback reads them back by the
        // same indices 0 to 3.
        paylist.add("分钟");
        paylist.add("壮");
        paylist.add("x9");
        paylist.add("x6");
        initdate();
    }

    private void initdate() {
        // Appends one row per entry in name to lyLy without clearing it first, so every caller
        // that rebuilds calls lyLy.removeAllViews() before this.
        for (int i = 0; i < name.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.addneedle_item, null, false);
            LinearLayout layout = view.findViewById(R.id.ly_needle);
            TextView tv_num = view.findViewById(R.id.tv_num);
            Button tv_delete = view.findViewById(R.id.tv_delete);
            EditText tv_name = view.findViewById(R.id.tv_name);
            EditText tv_text = view.findViewById(R.id.tv_text);
            TextView unit_text = view.findViewById(R.id.unit_text);
            tv_name.setHint("请输入穴位");
            tv_text.setHint("请输入灸量");
            tv_text.setInputType(InputType.TYPE_CLASS_NUMBER);
            view.setTag(i);//传递位置
            tv_num.setText("" + (i + 1));
            // The initial text is set before any TextWatcher is attached, so filling a row neither
            // starts a search nor rewrites the lists.
            tv_name.setText(name.get(i));
            tv_text.setText(namelist.get(i));
            unit_text.setText(unitlist.get(i));
            final int finalI = i;
            // finalI fixes the row index in every listener below. This is why a deletion rebuilds
            // all rows instead of removing a single view, since later rows would otherwise keep
            // stale indices.
            unit_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides any open suggestion list and the keyboard so they are not left under
                    // the picker.
                    listview.setVisibility(View.GONE);
                    unitPickerRow = finalI;
                    Utils.hideInput(mContext);
                    //选项选择器
                    payOption = new OptionsPickerView<String>(mContext);
                    payOption.setPicker(paylist);
                    payOption.setTitle("");
                    payOption.setCyclic(false);
                    //设置默认选中项
                    payOption.setSelectOptions(0);
                    //监听确定选择按钮
                    payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2,
                                                    int options3) {
                            // Each case shows paylist[options1] on the label and swaps it into
                            // unitlist at this row. Removing and then inserting at finalI keeps
                            // the list length and the other rows' positions unchanged. Any other
                            // index leaves both untouched.
                            switch (options1) {
                                case 0://分钟
                                    unit_text.setText(paylist.get(0));
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());
                                    break;
                                case 1://壮
                                    unit_text.setText(paylist.get(1));
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());
                                    break;
                                case 2://X9
                                    unit_text.setText(paylist.get(2));
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());
                                    break;
                                case 3://X6
                                    unit_text.setText(paylist.get(3));
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());
                                    break;


                                default:
                                    break;
                            }
                            // The picker is dismissed in every case, including the default one.
                            payOption.dismiss();
                        }
                    });
                    payOption.show();
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Entries are removed at the same index from all three lists to keep them
                    // parallel. For example, deleting row 1 of three shifts the old row 2 to index
                    // 1, and the rebuild renumbers it as 2.
                    name.remove(finalI);
                    namelist.remove(finalI);
                    unitlist.remove(finalI);
                    lyLy.removeAllViews();
                    initdate();
                }
            });

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Focus is granted only on tap. A field made non-focusable after a suggestion
                    // pick becomes editable again this way.
                    tv_name.setFocusable(true);
                    tv_name.setFocusableInTouchMode(true);
                    tv_name.requestFocus();
                    nameSearchOn = true;
                }
            });
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_text.setFocusable(true);
                    tv_text.setFocusableInTouchMode(true);
                    tv_text.requestFocus();
                    xw = true;
                }
            });
            tv_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // A new Handler is posted on every change, so nameSearchOn is turned back on one
                    // second after each edit, whatever it was set to.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            nameSearchOn = true;
                        }
                    }, 1000);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Replacing the entry by remove then insert keeps name aligned with its row.
                    // This runs before the nameSearchOn check, so text set from a pick is stored
                    // too.
                    name.remove(finalI);
                    name.add(finalI, tv_name.getText().toString());
                    if (tv_name.getText().toString().length() > 0) {
                        if (!nameSearchOn) {
                            return;
                        }
                        // A request is posted for every change while searching is on, and the
                        // reply replaces handlist and the adapter.
                        getxwlx(tv_name.getText().toString());
                    } else if (tv_name.getText().toString().length() == 0) {
                        listview.setVisibility(View.GONE);
                    }
                    Logger.d(tv_name.getX() + "");
                    // The top margin is tv_name's x offset times the 1-based row number, plus 8 dp
                    // per row after the first. For example, with x = 40 px and 8 dp = 16 px, row
                    // index 2 gets 40×3 + 16×3 = 168 px. The cast applies to getX() before the
                    // multiplication.
                    RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (finalI == 0) {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1), 0, 0);
                    } else {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);
                    }
                    listview.setLayoutParams(listParams);
                    // Both watchers install their handler on the same shared listview, so a tapped
                    // result goes to whichever field changed last.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Clearing nameSearchOn makes the setText below return early in
                            // onTextChanged, so the list is not moved again. Any later edit schedules
                            // nameSearchOn back to true after 1000 ms.
                            nameSearchOn = false;
                            // This setText also fires beforeTextChanged, which schedules
                            // nameSearchOn to return to true after 1000 ms even if nothing more is
                            // typed.
                            tv_name.setText(handlist.get(position).getMedicine_name());
                            listview.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            tv_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Unlike tv_name's watcher, this one does not return early when searching is
                    // off. It still repositions the list and stores the text.
                    if (tv_text.getText().toString().length() > 0) {
                        if (xw) {
                            getsflx(tv_text.getText().toString());
                        }
                    } else if (tv_text.getText().toString().length() == 0) {
                        listview.setVisibility(View.GONE);
                    }
                    Logger.d(tv_text.getX() + "");
                    RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The offset comes from tv_name's x, so suggestions for either field use the
                    // same row offset.
                    if (finalI == 0) {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1), 0, 0);
                    } else {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);
                    }
                    listview.setLayoutParams(listParams);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            xw = false;
                            // Clearing xw stops this setText from starting a new search, and
                            // removing focus ends editing until the field is tapped again.
                            tv_text.setText(handlist.get(position).getMedicine_name());
                            listview.setVisibility(View.GONE);
                            tv_text.setFocusable(false);
                            tv_text.setFocusableInTouchMode(false);
                            tv_text.requestFocus();
                        }
                    });
                    // The text is stored after the list handling, so it is recorded on every
                    // change, including one made by a pick.
                    namelist.remove(finalI);
                    namelist.add(finalI, tv_text.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            lyLy.addView(view);
        }
    }

    /**
     * Searches with the tv_name text through the medicine_select endpoint, sending the stored user
     * id and token.
     */
    private void getxwlx(String s) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));//	用户id
        params.put("user_token", Utils.getToken(mContext));//用户token
        params.put("keyword", s);//搜索关键词
        Logger.d(params.toString());

        JalmetorClient.doPost("medicine_select", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                listview.setVisibility(View.VISIBLE);
                // A new HandAdapter is built over the parsed list on each reply. The list is shown
                // even when the reply holds no entries.
                handbean = JSON.parseObject(response, Handbean.class);
                handlist = handbean.getList();
                handadapter = new HandAdapter(mContext, handlist);
                listview.setAdapter(handadapter);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Same request and reply handling as getxwlx but against acupoint_method_select, driven by
     * tv_text. This success handler does not call stopLoading.
     */
    private void getsflx(String s) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));//	用户id
        params.put("user_token", Utils.getToken(mContext));//用户token
        params.put("keyword", s);//搜索关键词
        Logger.d(params.toString());

        JalmetorClient.doPost("acupoint_method_select", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Empties the previous result list, which the current adapter still holds, before
                // handlist is pointed at the new one.
                handlist.clear();
                listview.setVisibility(View.VISIBLE);
                handbean = JSON.parseObject(response, Handbean.class);
                handlist = handbean.getList();
                handadapter = new HandAdapter(mContext, handlist);
                listview.setAdapter(handadapter);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts mai2 and mai3 to lianxiangZhenMethod. On success it stores the reply's list and calls
     * initdate, which rebuilds rows from name, namelist and unitlist.
     */
    private void getlianxiang2() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));//	用户id
        params.put("user_token", Utils.getToken(mContext));//用户token
        params.put("user_patient_treatment_mai2", mai2);
        params.put("user_patient_treatment_mai3", mai3);
        Logger.d(params.toString());
        JalmetorClient.doPost("lianxiangZhenMethod", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                zhenuser = JSON.parseObject(response, Lenovozhenbean.class);
                list = zhenuser.getList();
                initdate();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * btn_go and tv_save run the same blank-row check, with different messages and different
     * actions on success.
     */
    @OnClick({R.id.btn_go, R.id.img_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // Stops at the first row whose name or text is an empty string and shows a
                // message. A row passes only if both are non-empty, so fordate ends true only when
                // every row passes. Units are not checked.
                for (int i = 0; i < name.size(); i++) {
                    if (name.get(i).equals("")) {
                        showToast("请填写完整信息");
                        fordate = false;
                        break;
                    } else if (namelist.get(i).equals("")) {
                        showToast("请填写完整信息");
                        fordate = false;
                        break;
                    } else {
                        fordate = true;
                    }
                }
                if (fordate) {
                    // type "1" posts a SOULJING event carrying the screen title, and "2" posts an
                    // OTHER event with an empty title. Any other type posts nothing but still
                    // closes the screen.
                    if(type.equals("1")){
                        Needledate date=new Needledate();
                        date.event=MessageEvent.SOULJING;
                        // The event carries these list objects themselves, so the receiver sees
                        // exactly the edited lists.
                        date.name=name;
                        date.text=namelist;
                        date.unit=unitlist;
                        date.title=tittle.getText().toString();
                        EventBus.getDefault().post(date);
                    }else if(type.equals("2")){
                        Needledate date=new Needledate();
                        date.event=MessageEvent.OTHER;
                        date.name=name;
                        date.text=namelist;
                        date.unit=unitlist;
                        date.title="";
                        EventBus.getDefault().post(date);
                    }
                    onBackPressed();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // datefor is local and starts true, so with zero rows the check passes and the
                // first row is added.
                boolean datefor = true;
                for (int i = 0; i < name.size(); i++) {
                    if (name.get(i).equals("")) {
                        showToast("请完成添加");
                        datefor = false;
                        break;
                    } else if (namelist.get(i).equals("")) {
                        showToast("请完成添加");
                        datefor = false;
                        break;
                    } else {
                        datefor = true;
                    }
                }
                if (datefor) {
                    // The new row starts blank with unit 分钟, the label at picker index 0. Because
                    // it is blank, another click will not add a second row until it is filled in.
                    name.add("");
                    namelist.add("");
                    unitlist.add("分钟");
                    lyLy.removeAllViews();
                    initdate();
                    // The rebuilt rows are not yet laid out, so the scroll to the bottom is
                    // delayed 500 ms to reach the new row.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ly_sc.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    Logger.d(JSON.toJSON("" + name));
                    Logger.d(JSON.toJSON("" + namelist));
                }
                break;
        }
    }
}
