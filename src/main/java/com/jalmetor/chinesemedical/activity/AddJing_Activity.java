/*
 * Edits a list of rows, each holding a name, an amount and a unit, received through the launching
 * Intent, and sends the finished rows back over EventBus. The parallel lists name, namelist and
 * unitlist are the shared state: initdate inflates one row per index into lyLy, and each row's
 * listeners write edits back into the lists at that index. Deleting or appending a row changes the
 * lists first and then rebuilds every row from scratch. Typing in a row asks the server for
 * suggestions, which are shown in the floating listview, and picking one fills the field. The go
 * button checks that no name or amount is empty, posts a Needledate whose event depends on the
 * type extra, and closes the screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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

public class AddJing_Activity extends BaseActivity {
    private Context mContext;
    private String mai2 = "";
    private String mai3 = "";
    private String type = "";
    private List<String> strings = new ArrayList<>();
    private List<Xueweibean.ListBean> xwlist = new ArrayList<>();
    private List<Lenovozhenbean.ListBean> list = new ArrayList<>();
    /**
     * Current suggestion results. Item clicks index into it by position, so it must be the list
     * behind the adapter currently set on listview. Each successful search replaces it with a new
     * list rather than refilling it.
     */
    private List<Handbean.ListBean> handlist = new ArrayList<>();
    /**
     * name, namelist and unitlist are parallel: index i holds the name, amount and unit of row i.
     * Every add or remove must touch all three, because initdate reads namelist.get(i) and
     * unitlist.get(i) for each index of name.
     */
    private List<String> name = new ArrayList<>();
    private List<String> namelist = new ArrayList<>();
    private List<String> name2 = new ArrayList<>();
    private List<String> namelist2 = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();
    private List<String> unitlist2 = new ArrayList<>();
    private Xueweibean xwbean;
    private Handbean handbean;
    private Lenovozhenbean zhenuser;
    private Lenovobean user;
    private LenovotwoAdapter twoadapter;
    private HandAdapter handadapter;
    private XwAdapter wxadapter;

    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.ly_sc)
    ScrollView ly_sc;
    private LinearLayout lyneedle;
    private TextView tvnum;
    private TextView tvdelete;
    private int num;
    ArrayAdapter<String> adapter;
    OptionsPickerView<String> payOption;
    /**
     * Unit labels offered by the picker; the picker's option index maps to the same index in this
     * list.
     */
    ArrayList<String> paylist = new ArrayList<>();
    /**
     * Shared by all rows. It blocks name searches: it is cleared when a suggestion is picked, so
     * the setText that follows does not start a new search. A tap on a name field sets it again,
     * as does a timer one second after the next edit begins.
     */
    boolean t = true;
    /**
     * Shared by all rows. It blocks amount searches after a pick, and only a tap on an amount
     * field sets it again.
     */
    boolean xw = true;
    int selectedRow;
    boolean fordate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addneedle_activity);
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
        Logger.d((List) getIntent().getSerializableExtra("name"));
        // The extras name, namelist and unitlist must be present and of equal length. The lists
        // are later changed in place by remove and add.
        name = (List<String>) getIntent().getSerializableExtra("name");
        namelist = (List<String>) getIntent().getSerializableExtra("namelist");
        name2 = (List<String>) getIntent().getSerializableExtra("name");
        namelist2 = (List<String>) getIntent().getSerializableExtra("namelist");
        unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
        unitlist2 = (List<String>) getIntent().getSerializableExtra("unitlist");
        tittle.setText(getIntent().getStringExtra("title"));
        // onClick compares this with "1" and "2". Any other value still lets a valid save close
        // the screen, but no event is posted.
        type = getIntent().getStringExtra("type");
        paylist.add("克");
        paylist.add("枚");
        paylist.add("勺");
        initdate();
    }

    /**
     * Appends one row per index of name to lyLy. Callers that have changed the lists call
     * lyLy.removeAllViews first so that rows are not duplicated. Each row's listeners capture
     * finalI, so they match the lists only until the next rebuild renumbers the rows.
     */
    private void initdate() {
        for (int i = 0; i < name.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.addneedle_item, null, false);
            final LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.ly_needle);
            final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            final Button tv_delete = (Button) view.findViewById(R.id.tv_delete);
            final EditText tv_name = (EditText) view.findViewById(R.id.tv_name);
            final EditText tv_text = (EditText) view.findViewById(R.id.tv_text);
            final TextView unit_text = (TextView) view.findViewById(R.id.unit_text);
            tv_name.setHint("请输入药名");
            tv_text.setHint("请输入剂量");
            // The amount field takes digits only.
            tv_text.setInputType(InputType.TYPE_CLASS_NUMBER);
            view.setTag(i);
            // Row numbers are shown 1-based, so the row at index 2 displays 3.
            tv_num.setText("" + (i + 1));
            tv_name.setText(name.get(i));
            tv_text.setText(namelist.get(i));
            unit_text.setText(unitlist.get(i));
            final int finalI = i;
            unit_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The suggestion list and keyboard are hidden so the picker is not covered.
                    listview.setVisibility(View.GONE);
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
                            // Each case shows the chosen label and stores it at this row's index.
                            // For example, option 1 stores paylist.get(1) in unitlist at finalI.
                            switch (options1) {
                                case 0:
                                    unit_text.setText(paylist.get(0));
                                    // Removing and then adding at the same index replaces the
                                    // entry, so unitlist stays the same length as name.
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());
                                    break;
                                case 1:
                                    unit_text.setText(paylist.get(1));
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());

                                    break;
                                case 2:
                                    unit_text.setText(paylist.get(2));
                                    unitlist.remove(finalI);
                                    unitlist.add(finalI, unit_text.getText().toString());

                                    break;
                                default:
                                    break;
                            }
                            payOption.dismiss();
                        }

                    });
                    payOption.show();
                }
            });
            // Deletes index finalI from all three lists, then rebuilds every row so that numbering
            // and captured indices match the shortened lists. Clearing the item listener stops a
            // leftover suggestion click from writing to a row that no longer exists.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listview.setVisibility(View.GONE);
                    listview.setOnItemClickListener(null);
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
                    // Restores focusability so the field can be edited and the t flag is set again
                    // on a tap.
                    tv_name.setFocusable(true);
                    tv_name.setFocusableInTouchMode(true);
                    tv_name.requestFocus();
                    t = true;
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
                    // Every edit schedules t to be set again one second later, so a picked
                    // suggestion blocks searches for about that long.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            t = true;
                        }
                    }, 1000);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The current text is written into name at this row's index before any search,
                    // so the list follows every keystroke even while searches are blocked.
                    name.remove(finalI);
                    name.add(finalI, tv_name.getText().toString());
                    if (tv_name.getText().toString().length() > 0) {
                        // While t is false the method returns here, which also skips repositioning
                        // listview and replacing its item listener.
                        if (!t) {
                            return;
                        }
                        getxwlx(tv_name.getText().toString());
                    } else if (tv_name.getText().toString().length() == 0) {
                        listview.setVisibility(View.GONE);
                    }
                    Logger.d("" + tv_name.getX());
                    // The top margin is the field's horizontal position times the row number, plus
                    // dip2px(8) per row after the first. For example, if getX() is 100 and dip2px
                    // returns 16, index 2 gets 100*3 + 16*3 = 348.
                    RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if (finalI == 0) {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1), 0, 0);

                    } else {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);

                    }
                    listview.setLayoutParams(listParams);
                    // Reinstalled on each change so that a suggestion click fills the row that was
                    // edited last.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            t = false;
                            // Position i is valid only while handlist is still the list given to
                            // the current adapter.
                            tv_name.setText(handlist.get(i).getMedicine_name());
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
                    // A search runs only while xw is true. Clearing the field hides the
                    // suggestions instead.
                    if (tv_text.getText().toString().length() > 0) {
                        if (xw) {
                            getsflx(tv_text.getText().toString());
                        }
                    } else if (tv_text.getText().toString().length() == 0) {
                        listview.setVisibility(View.GONE);
                    }
                    Logger.d("" + tv_text.getX());
                    RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if (finalI == 0) {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1), 0, 0);

                    } else {
                        listParams.setMargins(0, (int) tv_name.getX() * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);

                    }
                    listview.setLayoutParams(listParams);
                    // Picks from the amount field's suggestions go into tv_text, again indexing
                    // handlist by position.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Clearing xw first stops the setText below from searching again.
                            // Turning focus off leaves the field uneditable until it is tapped.
                            xw = false;
                            tv_text.setText(handlist.get(i).getMedicine_name());
                            listview.setVisibility(View.GONE);
                            tv_text.setFocusable(false);
                            tv_text.setFocusableInTouchMode(false);
                            tv_text.requestFocus();
                        }
                    });

                    // The amount is stored after the listener setup and on every change, including
                    // the setText made by a pick.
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
     * Sends the typed keyword to medicine_select. On success it shows listview and replaces
     * handlist and its adapter with the parsed Handbean list. othermsg shows the message and
     * clears the saved login flag, token, user id and head URL.
     */
    private void getxwlx(String s) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", s);
        Logger.d(params.toString());
        JalmetorClient.doPost("medicine_select", params, new JalmetorCallback() {
            @Override
            public void success(String s) {
                stopLoading();
                listview.setVisibility(View.VISIBLE);
                handbean = JSON.parseObject(s, Handbean.class);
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
            public void othermsg(String othermsg) {
                stopLoading();
                showToast(othermsg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    /**
     * Same flow as getxwlx but for the amount field, with the keyword sent to
     * acupoint_method_select. The old handlist is cleared before it is replaced.
     */
    private void getsflx(String s) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", s);
        Logger.d(params.toString());
        JalmetorClient.doPost("acupoint_method_select", params, new JalmetorCallback() {
            @Override
            public void success(String s) {
                handlist.clear();
                listview.setVisibility(View.VISIBLE);
                handbean = JSON.parseObject(s, Handbean.class);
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
            public void othermsg(String othermsg) {
                stopLoading();
                showToast(othermsg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    /**
     * Sends mai2 and mai3 to lianxiangZhenMethod and stores the result in list. It then calls
     * initdate, which builds rows from name rather than from list.
     */
    private void getlianxiang2() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_treatment_mai2", mai2);
        params.put("user_patient_treatment_mai3", mai3);
        Logger.d(params.toString());
        JalmetorClient.doPost("lianxiangZhenMethod", params, new JalmetorCallback() {
            @Override
            public void success(String s) {
                stopLoading();
                zhenuser = JSON.parseObject(s, Lenovozhenbean.class);
                list = zhenuser.getList();
                initdate();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String othermsg) {
                stopLoading();
                showToast(othermsg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    @OnClick({R.id.img_back, R.id.tv_save, R.id.btn_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:

                // The loop stops at the first row with an empty name or amount. datefor ends true
                // only if every row passes. For example, names ["a", ""] fail at index 1 and no
                // row is added, while an empty list skips the loop and a row is added.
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
                    // The new blank row gets the same unit as the picker's first option, keeping
                    // the three lists aligned.
                    name.add("");
                    namelist.add("");
                    unitlist.add("克");
                    lyLy.removeAllViews();
                    initdate();
                    // Scrolling 500 ms later lets the rebuilt rows be laid out first, so the new
                    // last row comes into view.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ly_sc.fullScroll(ScrollView.FOCUS_DOWN);

                        }
                    }, 500);
                    Logger.d(JSON.toJSON("" + name));
                    Logger.d(JSON.toJSON("" + namelist));

                }
                break;
            case R.id.btn_go:
                // fordate is reset on each tap, so with an empty name list the loop is skipped and
                // the empty lists are sent.
                fordate = true;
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
                    // Type 1 posts a JING event titled with the header text, and type 2 posts an
                    // OTHER event with an empty title. Both assign the activity's own lists to the
                    // event, not copies.
                    if (type.equals("1")) {
                        Needledate date = new Needledate();
                        date.event = MessageEvent.JING;
                        date.name = name;
                        date.text = namelist;
                        date.unit = unitlist;
                        date.title = tittle.getText().toString();
                        EventBus.getDefault().post(date);
                    } else if (type.equals("2")) {
                        Needledate date = new Needledate();
                        date.event = MessageEvent.OTHER;
                        date.name = name;
                        date.text = namelist;
                        date.unit = unitlist;
                        date.title = "";
                        EventBus.getDefault().post(date);
                    }
                    // Reached for any type once validation passes, so the screen closes even when
                    // no event was posted.
                    onBackPressed();
                }

                break;
        }
    }

    /**
     * Returns true when the sizes match and each element of a is contained in b. Order is ignored
     * and duplicates are not counted, so [x, x] and [x, y] compare equal.
     */
    public boolean equalList(List a, List b) {
        boolean lenEq = a.size() == b.size();
        if (lenEq) {
            for (Object item : a)
                if (!b.contains(item))
                    return false;
        } else {
            return lenEq;
        }
        return lenEq;
    }
}
