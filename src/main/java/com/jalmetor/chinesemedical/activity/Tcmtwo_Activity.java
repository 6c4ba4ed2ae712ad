/*
 * Screen for composing a prescription for one treatment record. It shows the record's time, number
 * and text from the launching Intent and lets the user fill the prescription from one of three
 * editor screens. The chosen items come back as Needledate events and are rendered into etYf. On
 * save, everything is posted to "patient_prescription_add_v2", the screen closes, and a Zhendate
 * TCM event is broadcast. The parallel lists name/namelist/unitlist, plus type, title and
 * newtitle, are the state shared between the click handler, onEvent, setdata and setjson.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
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

public class Tcmtwo_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    RelativeLayout btnThree;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.et_fs)
    EditText etFs;
    private Context mContext;
    private Intent intent;
    /**
     * name, namelist and unitlist are parallel: index i holds an item's name, amount and unit.
     * onEvent and setjson read all three at the same i, so they must stay the same length or
     * indexing throws IndexOutOfBoundsException.
     */
    private List<String> name=new ArrayList<>();
    private List<String> namelist=new ArrayList<>();
    private List<String> unitlist=new ArrayList<>();
    OptionsPickerView<String> payOption;
    ArrayList<String> paylist = new ArrayList<>();
    /**
     * Treatment id from the "id" extra, sent as user_patient_prescription_treatmentId when saving.
     */
    private String id="";
    /**
     * Records which source button was pressed last ("1" custom, "2" NeedleJing, "3" Lenovo). It is
     * empty until then, chooses which editor et_yf reopens, and is sent as "type".
     */
    private String type="";
    /**
     * namename and numnum are what et_yf passes back to an editor; after an event they refer to
     * the same list objects as name and namelist, not copies.
     */
    private List<String> namename=new ArrayList<>();
    private List<String> numnum=new ArrayList<>();
    private Lianxiangbean lxnum;
    /**
     * Becomes false only when user_lianxiang answers with status "100"; it then blocks btn_three.
     */
    private  boolean on=true;
    /**
     * title is filled only by NEEDLE events and reset to "" by JING events, while newtitle is set
     * by both.
     */
    private String title="";
    private String newtitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcm_activity);
        // Registered in onCreate rather than onResume so events posted while an editor screen is
        // in front still reach this activity.
        EventBus.getDefault().register(this);
        // Binding must precede setview, which reads the bound views.
        ButterKnife.bind(this);
        mContext = this;
        setview();

    }

    private void setview() {
        id=getIntent().getStringExtra("id");
        tvTime.setText(getIntent().getStringExtra("time"));
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        tittle.setText(getIntent().getStringExtra("tittle"));
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        tvThree.setTypeface(tf);
        // Builds the picker that et_time clicks show, so it has to exist before the user can tap.
        showdialog();
        // The permission request is asynchronous; until it answers, on stays true and btn_three is
        // usable.
        getlianxiang();

    }
    @OnClick({R.id.btn_one, R.id.btn_two, R.id.et_time, R.id.et_yf,R.id.btn_three,
            R.id.img_back,R.id.img_close,R.id.tv_save,R.id.ly_bg,R.id.rl_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                // Clearing gives the editor empty lists for a fresh prescription. After an event,
                // name and namename are the same list (as are namelist and numnum), so this also
                // empties namename and numnum.
                name.clear();
                namelist.clear();
                unitlist.clear();
                intent=new Intent(mContext,AddJing_Activity.class);
                intent.putExtra("name", (Serializable) name);
                intent.putExtra("namelist", (Serializable) namelist);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("title","自定义药方");
                intent.putExtra("type","1");
                startActivity(intent);
                jump();
                // Hides the source-chooser overlay that et_yf opens.
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
               type="1";
                break;
            case R.id.btn_two:
                intent=new Intent(mContext,NeedleJing_Activity.class);
                intent.putExtra("mai2",getIntent().getStringExtra("mai2"));
                intent.putExtra("mai3",getIntent().getStringExtra("mai3"));
                intent.putExtra("title","添加经方");
                intent.putExtra("type","1");
                startActivity(intent);
                jump();
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                type="2";
                break;
            case R.id.btn_three:
                // on is cleared by getlianxiang when access is not granted.
                if(on){
                    intent=new Intent(mContext,Lenovo_activity.class);
                    intent.putExtra("mai2",getIntent().getStringExtra("mai2"));
                    intent.putExtra("mai3",getIntent().getStringExtra("mai3"));
                    intent.putExtra("tittle","选择药精处方");
                    intent.putExtra("type","1");
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                    type="3";
                }else{
                    showToast("权限未开放");
                }

                break;
            case R.id.et_time:
                Utils.hideInput(mContext);
                payOption.show();
                break;
            case R.id.et_yf:
                // With a prescription already shown, the matching editor is reopened with the
                // current items; with an empty field, the source-chooser overlay is shown instead.
                if(etYf.getText().toString().length()>0){
                    // Type "2" came from NeedleJing_Activity, so it is reopened there; types "1",
                    // "3" and the empty default all go to AddJing_Activity.
                    if(type.equals("2")){
                        intent=new Intent(mContext,NeedleJing_Activity.class);
                        intent.putExtra("name", (Serializable) namename);
                        intent.putExtra("namelist", (Serializable) numnum);
                        intent.putExtra("unitlist", (Serializable) unitlist);
                        intent.putExtra("title",newtitle);
                        intent.putExtra("mai2",getIntent().getStringExtra("mai2"));
                        intent.putExtra("mai3",getIntent().getStringExtra("mai3"));
                        intent.putExtra("type","1");
                        // The "no" extra is sent only on this reopen path, never from btn_two.
                        intent.putExtra("no","1");
                        startActivity(intent);
                        jump();
                    }else{
                        intent=new Intent(mContext,AddJing_Activity.class);
                        intent.putExtra("name", (Serializable) namename);
                        intent.putExtra("namelist", (Serializable) numnum);
                        intent.putExtra("unitlist", (Serializable) unitlist);
                        intent.putExtra("title",newtitle);
                        intent.putExtra("type","1");
                        startActivity(intent);
                        jump();
                    }

                }else{
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                }

                Utils.hideInput(mContext);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                // Checks run in order (prescription, time, dose count), and only the first empty
                // field's toast is shown.
                if(etYf.getText().toString().length()==0){
                    showToast("药方不能为空");
                }else if(etTime.getText().toString().length()==0){
                    showToast("服用时间不能为空");
                }else if(etFs.getText().toString().length()==0){
                    showToast("付数不能为空");
                }else{
                    // The loading indicator shown here is stopped in setdata's success, fail or
                    // othermsg callback.
                    showLoading();
                    setdata();
                }
                break;
        }
    }

    /*服用时间选择'*/
    private void showdialog() {
        // Options are appended, so showdialog must run only once per activity; setview is its
        // single caller.
        paylist.add("午前");
        paylist.add("午后");
        paylist.add("不限");
        payOption = new OptionsPickerView<>(mContext);
        payOption.setPicker(paylist);
        payOption.setTitle("");
        payOption.setCyclic(false);
        // The picker opens on the first option.
        payOption.setSelectOptions(0);
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes paylist; 0 to 2 copy that entry into etTime, and any other
                // value leaves etTime unchanged.
                switch (options1){
                    case 0:
                        etTime.setText(paylist.get(0));
                        break;
                    case 1:
                        etTime.setText(paylist.get(1));
                        break;
                    case 2:
                        etTime.setText(paylist.get(2));
                        break;
                }
                payOption.dismiss();
            }
        });
    }
    /*是否具有权限*/
    private void getlianxiang() {
        // Asks the server whether this user may use the btn_three source.
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_lianxiang", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                lxnum= JSON.parseObject(string,Lianxiangbean.class);
                // Status "100" deselects btn_three and clears on; any other status marks it
                // selected and leaves on as it is.
                if(lxnum.getStatus().equals("100")){
                    btnThree.setSelected(false);
                    on=false;
                }else{
                    btnThree.setSelected(true);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String string) {
                // othermsg wipes the stored session: login flag false, and token, user id and head
                // URL set to "".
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
     * MAIN thread mode lets the handler call setText on etYf directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEvent(Needledate  event) {
        // NEEDLE and JING are separate ifs; an event with any other value changes nothing.
        if (event.event== MessageEvent.NEEDLE) {
            // Clearing empties the previously received list objects before the fields are rebound
            // to the event's own lists, which they then alias.
            namename.clear();
            numnum.clear();
            name=event.name;
            namename=event.name;
            numnum=event.text;
            namelist=event.text;
            unitlist=event.unit;
            title=event.title;
            newtitle=event.title;
            Logger.d(JSON.toJSON(""+name));
            Logger.d(JSON.toJSON(""+namelist));
            String text="";
            // Items are joined as name*amount(unit) with "、" between them; for example, names
            // [A,B], amounts [3,5] and units [g,g] give "A*3(g)、B*5(g)". An empty list leaves the
            // field "".
            for(int i=0;i<name.size();i++){
                if(i==0){
                    text=name.get(i)+"*"+namelist.get(i)+"("+unitlist.get(i)+")";
                }else{
                    text=text+"、"+name.get(i)+"*"+namelist.get(i)+"("+unitlist.get(i)+")";
                }

            }
            Logger.d(text);
            etYf.setText(text);
        }
        // Unlike NEEDLE, this also clears unitlist first and resets title to "", so a JING
        // selection saves an empty prescriptionMethod.
        if (event.event== MessageEvent.JING) {
            namename.clear();
            numnum.clear();
            unitlist.clear();
            name=event.name;
            namename=event.name;
            numnum=event.text;
            namelist=event.text;
            newtitle=event.title;
            unitlist=event.unit;
            title="";
            Logger.d(JSON.toJSON(""+name));
            Logger.d(JSON.toJSON(""+namelist));
            String text="";
            for(int i=0;i<name.size();i++){
                if(i==0){
                    text=name.get(i)+"*"+namelist.get(i)+"("+unitlist.get(i)+")";
                }else{
                    text=text+"、"+name.get(i)+"*"+namelist.get(i)+"("+unitlist.get(i)+")";
                }

            }
            Logger.d(text);
            etYf.setText(text);
        }
    }/*添加处方*/
    /**
     * Sends the whole form; the items go as the JSON string from setjson, and
     * user_patient_prescription_type is always "200".
     */
    private void setdata() {
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_treatmentId",id);
        params.put("user_patient_prescription_type","200");
        params.put("user_patient_prescription_method", setjson());
        params.put("user_patient_prescription_time",etTime.getText().toString());
        params.put("user_patient_prescription_remarks",etText.getText().toString());
        params.put("user_patient_prescription_num",etFs.getText().toString());
        // Only non-empty after a NEEDLE event; newtitle carries the title for both event kinds.
        params.put("prescriptionMethod",title);
        params.put("prescriptionMethod_v2",newtitle);
        // The last source button pressed, or "" if none was pressed in this screen.
        params.put("type",type);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_prescription_add_v2", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // On success the loading indicator stops and the screen closes. A TCM Zhendate
                // then carries the item lists and the current text of the prescription, dose
                // count, remark and time fields to subscribers.
                stopLoading();
                onBackPressed();
                Zhendate date=new Zhendate();
                date.event=MessageEvent.TCM;

                // The lists are handed over by reference, so later changes to them are visible to
                // the event's receivers.
                date.name=name;
                date.text=namelist;
                date.namelist=etYf.getText().toString();
                date.lz=etFs.getText().toString();
                date.bz=etText.getText().toString();
                date.time=etTime.getText().toString();
                EventBus.getDefault().post(date);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String string) {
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
     * Serialises the parallel lists into a JSON array with one object per item, e.g. A/3/g gives
     * one object with name A, num 3, unit g. With no items the result is "[]".
     */
    private String setjson(){
        JSONArray jsonArray=new JSONArray();
        for(int i=0;i<name.size();i++){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("name",name.get(i));
            jsonObject.put("num",namelist.get(i));
            jsonObject.put("unit",unitlist.get(i));
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register in onCreate, so EventBus stops delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
