/*
 * Edits a list of rows, each with a name, an amount and a unit, kept in three parallel lists
 * (name, namelist, unitlist) where index i belongs to row i. initdate inflates one row view per
 * index into lyLy, and each row's watchers and listeners write edits back into those lists at the
 * row's index. Typing in a row calls getsflx, whose result fills the one shared suggestion list
 * view. Rows come either from intent extras or from a JUMP1 Needledate event; the event's copy is
 * also kept in stringlist and stringlist2 so that btn_go can tell whether anything changed before
 * it posts a NEEDLE Needledate and goes back. Adding or deleting a row always clears lyLy and runs
 * initdate again, which rebuilds every row from the lists.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeedleJing_Activity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.listview)
    MyListView listview;
    private String type = "";
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    private LinearLayout lyneedle;
    private TextView tvdelete;
    @BindView(R.id.btn_tj)
    RelativeLayout btnTj;
    @BindView(R.id.ly_sc)
    ScrollView ly_sc;
    @BindView(R.id.btn_go)
    Button btnGo;
    private int num;
    private TextView tvnum;
    private Lenovobean user;
    private Lenovozhenbean zhenuser;
    private List<String> strings = new ArrayList<>();
    private List<Xueweibean.ListBean> xwlist = new ArrayList<>();
    private List<Handbean.ListBean> handlist = new ArrayList<>();
    private List<Lenovozhenbean.ListBean> list = new ArrayList<>();
    /**
     * Name per row, typed in tv_name; its size sets how many rows initdate builds.
     */
    private List<String> name = new ArrayList<>();
    /**
     * Amount per row, typed in tv_text; must have at least as many entries as name, because
     * initdate reads namelist.get(i) for each name index.
     */
    private List<String> namelist = new ArrayList<>();
    /**
     * Unit per row, chosen from paylist; rows added by tv_save or by a JUMP1 event start with "克".
     */
    private List<String> unitlist = new ArrayList<>();
    private List<String> unitlist2 = new ArrayList<>();
    /**
     * Names from the last JUMP1 event, kept apart from name so btn_go can detect edits.
     */
    private List<String> stringlist = new ArrayList<>();
    /**
     * Amounts from the last JUMP1 event, compared with namelist in btn_go.
     */
    private List<String> stringlist2 = new ArrayList<>();
    private Handbean handbean;
    private XwAdapter wxadapter;
    private HandAdapter handadapter;
    private LenovotwoAdapter twoadapter;
    private Xueweibean xwbean;
    private String mai2 = "", mai3 = "";

    ArrayAdapter<String> adapter;
    OptionsPickerView<String> payOption;
    /**
     * Unit choices for the picker; the picker's index equals the index in this list.
     */
    ArrayList<String> paylist = new ArrayList<String>();
    /**
     * Set from the intent only when a "name" extra is present; while it is empty, edits add the
     * "+-" marker to the shown title.
     */
    private String no = "";
    private Intent intent;
    /**
     * Gates the lookup in the name watcher; an item click clears it so that its own setText does
     * not start a new lookup.
     */
    boolean nameLookupOn = true;
    /**
     * Gates the lookup in the amount watcher; a picked suggestion clears it, and only a click on
     * that amount field sets it again.
     */
    boolean xw = true;
    boolean fordate = true;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.needlejing_activity);
        ButterKnife.bind(this);
        // Registration lets onEvent receive Needledate events; onDestroy unregisters so a
        // destroyed activity gets no more events.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    private void setview() {
        tittle.setText(getIntent().getStringExtra("title"));
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        mai2 = getIntent().getStringExtra("mai2");
        mai3 = getIntent().getStringExtra("mai3");
        // The "name" extra decides the source of the rows; the unchecked casts rely on "namelist"
        // and "unitlist" being lists at least as long as "name", or initdate throws
        // IndexOutOfBoundsException.
        if (getIntent().getSerializableExtra("name") != null) {
            name.clear();
            namelist.clear();
            name = (List<String>) getIntent().getSerializableExtra("name");
            namelist = (List<String>) getIntent().getSerializableExtra("namelist");
            unitlist = (List<String>) getIntent().getSerializableExtra("unitlist");
            no = getIntent().getStringExtra("no");
        } else {
            no = "";
        }

        // Added once per setview call, and setview runs once, from onCreate.
        paylist.add("克");
        paylist.add("枚");
        paylist.add("勺");

        initdate();
    }

    /**
     * Appends one row view per name index to lyLy without clearing it, so callers clear lyLy
     * first; otherwise the rows would appear twice.
     */
    private void initdate() {
        for (int i = 0; i < name.size(); i++) {
            //单个
            View view = LayoutInflater.from(mContext).inflate(R.layout.addneedle_item, null, false);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.ly_needle);
            final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            final Button tv_delete = (Button) view.findViewById(R.id.tv_delete);
            final EditText tv_name = (EditText) view.findViewById(R.id.tv_name);
            final EditText tv_text = (EditText) view.findViewById(R.id.tv_text);
            final TextView unit_text = (TextView) view.findViewById(R.id.unit_text);
            tv_name.setHint("请输入药名");
            tv_text.setHint("请输入剂量");
            tv_text.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv_text.setFocusable(true);
            tv_text.setClickable(true);
            view.setTag(i);
            // Each row's listeners capture this index; a delete rebuilds all rows, so the captured
            // indices match the lists again.
            final int finalI = i;
            // Row numbers shown are 1-based: index 0 shows "1".
            tv_num.setText("" + (i + 1));
            tv_name.setText(name.get(i));
            tv_text.setText(namelist.get(i));
            unit_text.setText(unitlist.get(i));
            unit_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listview.setVisibility(View.GONE);
                    Utils.hideInput(mContext);
                    payOption = new OptionsPickerView<String>(mContext);
                    payOption.setPicker(paylist);//一级选择器
                    payOption.setTitle("");
                    payOption.setCyclic(false);
                    payOption.setSelectOptions(0);
                    payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 is the picked index into paylist; remove followed by add at
                            // finalI replaces the unit in place and keeps unitlist the same length
                            // as name.
                            switch (options1) {
                                case 0:
                                    unit_text.setText(paylist.get(0));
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
                            }
                            payOption.dismiss();
                        }
                    });
                    payOption.show();
                }
            });

            // Removes the same index from all three lists so they stay aligned, then rebuilds;
            // deleting row 2 of 3 leaves two rows, numbered 1 and 2.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    name.remove(finalI);
                    namelist.remove(finalI);
                    unitlist.remove(finalI);
                    lyLy.removeAllViews();
                   initdate();
                    // Sets the shown text to title plus "+-" rather than appending to what is
                    // shown, so repeated edits never stack markers.
                    if (title.length() > 0) {
                        if (no.length() == 0) {
                            tittle.setText(title + "+-");
                        }
                    }
                }
            });

            // A click gives the field focus and turns lookup back on, even after a picked
            // suggestion turned it off.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_name.setFocusable(true);
                    tv_name.setFocusableInTouchMode(true);
                    tv_name.requestFocus();
                    nameLookupOn = true;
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
                    // Every change posts another Runnable that turns lookup back on one second
                    // later, so the gate set by a picked suggestion stays off for at most about a
                    // second.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nameLookupOn = true;
                        }
                    }, 1000);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Replaces this row's name in place, so name always mirrors the field,
                    // including for a programmatic setText.
                    name.remove(finalI);
                    name.add(finalI, tv_name.getText().toString());
                    if (tv_name.getText().toString().length() > 0) {
                        // Setting nameLookupOn to false before setText makes this programmatic
                        // change skip the lookup. beforeTextChanged turns nameLookupOn back on one
                        // second later. The early return also skips the repositioning and title
                        // marker below, but name was already updated above.
                        if (!nameLookupOn) {
                            return;
                        }
                        // Asynchronous; the reply replaces handlist and the adapter of the shared
                        // suggestion list.
                        getsflx(tv_name.getText().toString());
                    } else if (tv_name.getText().toString().length() == 0) {
                        // An emptied field hides the suggestions but still runs the repositioning
                        // below.
                        listview.setVisibility(View.GONE);
                    }
                    Logger.d("" + tv_name.getX());
                    RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    // Top margin is the field's x-position times (index + 1), plus 8dp per row
                    // after the first; with getX 40 and index 2 it is 40*3 + 3*dip2px(8), and with
                    // index 0 it is just 40.
                    if (finalI == 0) {
                        listParams.setMargins(0, (int) (tv_name.getX()) * (finalI + 1), 0, 0);
                    } else {
                        listParams.setMargins(0, (int) (tv_name.getX()) * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);
                    }
                    listview.setLayoutParams(listParams);
                    // The shared list view gets a new listener on every change, so a suggestion
                    // click fills whichever row was edited last.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            nameLookupOn = false;
                            // Index i refers to handlist as filled by the latest getsflx reply.
                            tv_name.setText(handlist.get(i).getMedicine_name());
                            listview.setVisibility(View.GONE);
                        }
                    });
                    if (title.length() > 0) {
                        if (no.length() == 0) {
                            tittle.setText(title + "+-");
                        }
                    }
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
                    // The amount field also triggers the same getsflx lookup while xw is on, using
                    // the amount text as the keyword.
                    if (tv_text.getText().toString().length() > 0) {
                        if (xw) {
                            getsflx(tv_text.getText().toString());
                        }
                    } else if (tv_text.getText().toString().length() == 0) {
                        listview.setVisibility(View.GONE);
                    }
                    Logger.d("" + tv_text.getX());
                    RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    if (finalI == 0) {
                        // Positions the list from tv_name's x-position, the same as the name
                        // watcher, so both fields of a row share one position.
                        listParams.setMargins(0, (int) (tv_name.getX()) * (finalI + 1), 0, 0);
                    } else {
                        listParams.setMargins(0, (int) (tv_name.getX()) * (finalI + 1) + Utils.dip2px(mContext, 8) * (finalI + 1), 0, 0);
                    }
                    listview.setLayoutParams(listParams);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Picking a suggestion puts the medicine name into the amount field,
                            // turns its lookup off and makes the field non-focusable until it is
                            // clicked again.
                            xw = false;
                            tv_text.setText(handlist.get(i).getMedicine_name());
                            listview.setVisibility(View.GONE);
                            tv_text.setFocusable(false);
                            tv_text.setFocusableInTouchMode(false);
                            tv_text.requestFocus();
                        }
                    });
                    // Runs after the lookup code, so the setText from a suggestion click also
                    // passes through here and stores the picked text in namelist.
                    namelist.remove(finalI);
                    namelist.add(finalI, tv_text.getText().toString());
                    if (title.length() > 0) {
                        if (no.length() == 0) {
                            tittle.setText(title + "+-");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            lyLy.addView(view);
        }
    }

    /**
     * Posts the keyword to "acupoint_select" and, on success, shows the returned list in the
     * shared list view through XwAdapter.
     */
    private void getxwlx(String string) {
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", string);
        Logger.d(params.toString());
        //请求数据
        JalmetorClient.doPost("acupoint_select", params, new JalmetorCallback() {

            @Override
            public void success(String json) {
                stopLoading();
                listview.setVisibility(View.VISIBLE);
                xwbean = JSON.parseObject(json, Xueweibean.class);
                xwlist = xwbean.getList();
                wxadapter = new XwAdapter(mContext, xwlist);
                listview.setAdapter(wxadapter);
            }

            @Override
            public void fail(String error) {
                stopLoading();
                showToast(error);
            }

            // Treated as a session problem: the saved login flag, token, user id and head URL are
            // all cleared.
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
     * Posts the keyword to "acupoint_method_select"; a success replaces handlist with the reply's
     * list and gives the shared list view a fresh HandAdapter, so item clicks index into this
     * newest list.
     */
    private void getsflx(String string) {
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("keyword", string);
        Logger.d(params.toString());
        //请求数据
        JalmetorClient.doPost("acupoint_method_select", params, new JalmetorCallback() {

            @Override
            public void success(String json) {
                handlist.clear();
                listview.setVisibility(View.VISIBLE);
                handbean = JSON.parseObject(json, Handbean.class);
                handlist = handbean.getList();
                handadapter = new HandAdapter(mContext, handlist);
                listview.setAdapter(handadapter);


            }

            @Override
            public void fail(String error) {
                stopLoading();
                showToast(error);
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


    @OnClick({R.id.img_back, R.id.tv_save, R.id.btn_tj, R.id.btn_go})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.tv_save:
                // Adds a row only when every current row has both a name and an amount; with
                // amounts ["3", ""] the second row fails, a toast shows, and nothing is added.
                boolean datefor = true;
                for (int i = 0; i < name.size(); i++) {
                    if (name.get(i).equals("")) {
                        showToast("请完成添加");
                        datefor = false;
                        break;
                    }
                    if (namelist.get(i).equals("")) {
                        showToast("请完成添加");
                        datefor = false;
                        break;
                    } else {
                        datefor = true;
                    }
                }
                if (datefor) {
                    // Appends an empty row with unit "克" to all three lists together, so they stay
                    // the same length.
                    name.add("");
                    namelist.add("");
                    unitlist.add("克");
                    lyLy.removeAllViews();
                    initdate();
                    Handler handler = new Handler();
                    // Scrolls to the bottom after a 500ms delay, which gives the rebuilt rows time
                    // to lay out before the new last row is brought into view.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ly_sc.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    Logger.d(JSON.toJSON("" + name));
                    Logger.d(JSON.toJSON("" + namelist));
                }
                break;
            case R.id.btn_tj:
                // Opens Lenovo_activity with type "5" and jing "1"; if a JUMP1 Needledate is
                // posted while this activity is registered, onEvent replaces the rows.
                intent = new Intent(mContext, Lenovo_activity.class);
                intent.putExtra("mai2", getIntent().getStringExtra("mai2"));
                intent.putExtra("mai3", getIntent().getStringExtra("mai3"));
                intent.putExtra("tittle", "选择经方");
                intent.putExtra("type", "5");
                intent.putExtra("jing", "1");
                startActivity(intent);
                jump();
                break;
            case R.id.btn_go:
                // fordate is a field, so it is reset before the loop. With no rows the loop does
                // not run, and the press goes through.
                fordate = true;
                for (int i = 0; i < name.size(); i++) {
                    if (name.get(i).equals("")) {
                        showToast("请填写完整信息");
                        fordate = false;
                        break;
                    }
                    if (namelist.get(i).equals("")) {
                        showToast("请填写完整信息");
                        fordate = false;
                        break;
                    } else {
                        fordate = true;
                    }
                }
                if (fordate) {
                    Logger.d(name.toArray());
                    Logger.d(stringlist.toArray());
                    Logger.d(namelist.toArray());
                    Logger.d(stringlist2.toArray());
                    // The event carries the same list objects as this activity, not copies.
                    Needledate date = new Needledate();
                    date.event = MessageEvent.NEEDLE;
                    date.name = name;
                    date.text = namelist;
                    date.unit = unitlist;
                    date.add = "1";
                    // When no is empty, names and amounts are compared with the JUMP1 snapshot
                    // regardless of order; names [b, a] against a snapshot of [a, b] count as
                    // unchanged and keep the plain title, and any difference adds "+-". Units are
                    // not compared.
                    if (no.length() == 0) {
                        if (compare(name, stringlist)) {
                            if (compare(namelist, stringlist2)) {
                                date.title = title;
                            } else {
                                date.title = title + "+-";
                            }
                        } else {
                            date.title = title + "+-";
                        }
                    } else {
                        // When the rows came from the intent's "no" path, the intent's title is
                        // sent back unchanged.
                        date.title = getIntent().getStringExtra("title");
                    }
                    EventBus.getDefault().post(date);
                    // Posting comes before leaving, so subscribers get the rows before this
                    // activity closes.
                    this.onBackPressed();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Needledate event) {
        // Only JUMP1 events change anything; every other event value is ignored.
        if (event.event == MessageEvent.JUMP1) {
            lyLy.removeAllViews();
            namelist.clear();
            stringlist2.clear();
            name.clear();
            stringlist.clear();
            // All lists are cleared before refilling, so the new set fully replaces old rows and
            // snapshots.
            unitlist.clear();
            unitlist2.clear();
            name.addAll(event.name);
            stringlist.addAll(event.name);
            // Units are added per amount entry, each defaulting to "克"; unitlist and namelist end
            // up the size of event.text, which initdate needs to be at least the size of
            // event.name.
            for (int i = 0; i < event.text.size(); i++) {
                namelist.add(event.text.get(i));
                stringlist2.add(event.text.get(i));
                unitlist.add("克");
                unitlist2.add("克");
            }
            Logger.d(JSON.toJSON("" + stringlist));
            Logger.d(JSON.toJSON("" + stringlist2));
            // The event's title becomes the base for later "+-" markers.
            title = event.title;
            tittle.setText(title);
            // lyLy was cleared at the top of this handler, so initdate builds only the new rows.
            initdate();

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns true when both lists hold the same elements in any order, e.g. [b, a] and [a, b];
     * sizes that differ return false at once. Sorted copies are compared, so the caller's lists
     * keep their order.
     */
    public static <T extends Comparable<T>> boolean compare(List<T> a, List<T> b) {
        a = new ArrayList<>(a); b = new ArrayList<>(b);
        if (a.size() == b.size()) {
            Collections.sort(a);
            Collections.sort(b);
            for (int i = 0; i < a.size(); i++) {
                // Duplicates count: [a, a, b] and [a, b, b] sort to different sequences and return
                // false.
                if (!a.get(i).equals(b.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
