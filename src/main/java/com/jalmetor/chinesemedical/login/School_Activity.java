/*
 * Drives a school application form. On creation it posts the user id and token to user_apply_info,
 * and when the returned is_apply equals "200" it fills the fields from the saved application and
 * disables them. Otherwise the user types a name, a five-character student number, a phone number,
 * a QQ number and an ID or passport number. Courses are picked in Courselist_Activity, and two
 * photos are picked through ImgSelActivity. Each photo is uploaded as soon as it is picked, and
 * the decrypted upload reply supplies the URL kept in pic1 or pic2, chosen by the type field set
 * before the picker opened. The submit button checks the fields in a fixed order and posts them
 * all to user_apply.
 */
package com.jalmetor.chinesemedical.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Courselist_Activity;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.encrypt.Userapplyinfo;
import com.jalmetor.chinesemedical.oldapi.API;
import com.squareup.picasso.Picasso;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class School_Activity extends BaseActivity{

    /**
     * Views annotated with BindView are injected by ButterKnife.bind in onCreate, so they are null
     * before that call; the toolbar widgets back, bar_text and text1 are instead looked up by id
     * in setview.
     */
    @BindView(R.id.apply_scr)
    ScrollView applyScr;
    @BindView(R.id.infoback)
    ImageView infoback;
    @BindView(R.id.se_name)
    EditText seName;
    @BindView(R.id.st_name)
    TextView stName;
    @BindView(R.id.se_number)
    EditText seNumber;
    @BindView(R.id.st_number)
    TextView stNumber;
    @BindView(R.id.se_num)
    EditText seNum;
    @BindView(R.id.st_num)
    TextView stNum;
    @BindView(R.id.se_phone)
    EditText sePhone;
    @BindView(R.id.st_phone)
    TextView stPhone;
    @BindView(R.id.se_q)
    EditText seQ;
    @BindView(R.id.st_qq)
    TextView stQq;
    @BindView(R.id.se_class)
    EditText seClass;
    @BindView(R.id.rl_sfz)
    RelativeLayout rlSfz;
    @BindView(R.id.img_sfz)
    ImageView imgSfz;
    @BindView(R.id.rl_zs)
    RelativeLayout rlZs;
    @BindView(R.id.img_zs)
    ImageView imgZs;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.st_class)
    TextView stClass;
    private Context mContext;
    private ImageView back;
    private TextView bar_text;
    private TextView text1;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Picker configuration built at the end of onCreate and reused for both photo rows.
     */
    private ImgSelConfig config;
    /**
     * Which photo slot the next picker result fills: "1" for the ID or passport image, "2" for the
     * certificate image; it is set just before ImgSelActivity is started.
     */
    private String type = "";
    /**
     * Server URL of the uploaded ID or passport image; submit is refused while it is empty.
     */
    private String pic1 = "";
    /**
     * Server URL of the uploaded certificate image; submit is refused while it is empty.
     */
    private String pic2 = "";
    /**
     * Working buffer for the upload reply as it goes from raw data, through decryption, to a
     * wrapped JSON envelope.
     */
    private String temp = "";
    /**
     * Local file paths returned by the picker; cleared before each new upload.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Lets the picker show its images by loading each path with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).
                    into(imageView);
        }
    };
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    private Intent intent;
    @BindView(R.id.view_bg)
    View view_bg;
    /**
     * Click handler attached by hand in setview to views that the annotated onClick method does
     * not cover.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.infoback:
                    onBackPressed();
                    break;
                // The view_bg overlay and the course row both open the course list with request
                // code 101; the chosen courses come back in onActivityResult under result code 10.
                case R.id.view_bg:
                case R.id.rl_class:
                    intent = new Intent(mContext, Courselist_Activity.class);
                    startActivityForResult(intent, 101);
                    jump();
                    break;
            }
        }
    };
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.tv_why)
    TextView tv_why;
    /**
     * Course ids string returned by the course list. An empty value blocks submission, so courses
     * must be chosen through the list, not just typed into seClass.
     */
    private String arrayid="";
    /**
     * Course names from the course list; they are joined with commas into string and shown in
     * seClass.
     */
    private List<String> arrayname=new ArrayList<>();
    private JSONArray array=new JSONArray();
    private  String string="";

    /**
     * Order matters here: the layout must be set and ButterKnife bound before setview touches the
     * bound views, and setview also starts the user_apply_info request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity);
        ButterKnife.bind(this);
        mContext=this;
        setview();
        // The picker allows camera capture and a square 150 by 150 crop; maxNum(1) caps each pick
        // at one image even though multi-select mode is on.
        config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.parseColor("#00000000"))
                // 确定按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#000000"))
                // 返回图标ResId
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                // 裁剪大小
                .cropSize(1, 1, 150, 150)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Wires the toolbar and course-row clicks, styles the form, then loads any existing
     * application.
     */
    private void setview(){
        back=(ImageView) findViewById(R.id.back);
        bar_text=(TextView) findViewById(R.id.bar_text);
        text1=(TextView) findViewById(R.id.text1);
        back.setOnClickListener(mListener);
        infoback.setOnClickListener(mListener);
        rl_class.setOnClickListener(mListener);
        view_bg.setOnClickListener(mListener);
        wordtype();
        setdate();
    }

    /**
     * Applies the fz.ttf asset font to the title and form widgets, then attaches watchers that
     * blank each field's overlay label while the field holds text.
     */
    private void wordtype(){
        Typeface tf=Typeface.createFromAsset(getAssets(),"fz.ttf");
        bar_text.setTypeface(tf);
        text1.setTypeface(tf);
        seName.setTypeface(tf);
        stNumber.setTypeface(tf);
        stNum.setTypeface(tf);
        stQq.setTypeface(tf);
        stClass.setTypeface(tf);
        stPhone.setTypeface(tf);
        seClass.setTypeface(tf);
        seName.setTypeface(tf);
        seName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        seNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing one digit blanks the label, and deleting the last character restores
                // "学号".
                if (seNum.getText().toString().length()>0){
                    stNum.setText("");
                }else {
                    stNum.setText("学号");
                }

            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same label toggle for the phone field.
                if (sePhone.getText().toString().length()>0){
                    stPhone.setText("");
                }else {
                    stPhone.setText("手机号");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        seQ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same label toggle for the QQ field.
                if (seQ.getText().toString().length()>0){
                    stQq.setText("");
                }else {
                    stQq.setText("QQ号");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        seClass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // seClass is also filled by setText from the course list and from the saved
                // application, and setText fires this watcher too, so those fills hide the label
                // as well.
                if (seClass.getText().toString().length()>0){
                    stClass.setText("");
                }else {
                    stClass.setText("所学课程(多选)");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        seNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same label toggle for the ID or passport number field.
                if (seNumber.getText().toString().length()>0){
                    stNumber.setText("");
                }else {
                    stNumber.setText("身份证号或护照号");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Gives the name field the initial focus.
        seName.setFocusable(true);
        seName.setFocusableInTouchMode(true);
        seName.requestFocus();
    }

    /**
     * ButterKnife routes clicks from the four annotated views here.
     */
    @OnClick({R.id.tv_why, R.id.rl_sfz, R.id.rl_zs, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sfz:
                // The slot is recorded before the picker opens, because the picker result under
                // request code 100 carries nothing about which row was tapped.
                type = "1";
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl_zs:
                type = "2";
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.tv_why:
                intent=new Intent(mContext, Webview_Activity.class);
                // Opens a web page at the old API's base URL plus shezhi_html?type=4.
                intent.putExtra("url", API.RETROFIT.baseUrl() + "shezhi_html?type=4");
                startActivity(intent);
                jump();
                break;
            case R.id.btn_ok:
                // The checks run in this order and stop at the first failure, showing its toast.
                // For example, with a name filled in, the student number "1234" gives "学号为5位",
                // because the number must be exactly five characters.
                if (seName.getText().toString().length()==0){
                    showToast("姓名不能为空");
                }else if (seNum.getText().toString().length()==0){
                    showToast("学号不能为空");
                }else if (seNum.getText().toString().length()!=5){
                    showToast("学号为5位");
                }else if (sePhone.getText().toString().length()==0){
                    showToast("手机号不能为空");
                }else if(seQ.getText().toString().length()==0){
                    showToast("QQ号不能为空");
                }else if (arrayid.length()==0){
                    showToast("所选课程不能为空");
                }else if (seNumber.getText().toString().length()==0){
                    showToast("身份证号或护照号不能为空");
                }else if (pic1.length()==0){
                    showToast("身份证正面或护照不能为空");
                }else if (pic2.length()==0){
                    showToast("证书或结业照片不能为空");
                }else {
                    // All checks passed. The request carries the user id and token from Utils,
                    // every field, the course ids string and both uploaded image URLs.
                    showLoading();
                    JsonParams params=new JsonParams();
                    params.put("user_id",Utils.getUserId(mContext));
                    params.put("user_token",Utils.getToken(mContext));
                    params.put("apply_name",seName.getText().toString());
                    params.put("apply_contact_tel",sePhone.getText().toString());;
                    params.put("apply_userNum",seNum.getText().toString());
                    params.put("apply_qq",seQ.getText().toString());
                    params.put("apply_course_id",arrayid);
                    params.put("apply_card_num",seNumber.getText().toString());
                    params.put("apply_card_image",pic1);
                    params.put("apply_course_image",pic2);
                    Logger.d(params.toString());
                    JalmetorClient.doPost("user_apply",params, new JalmetorCallback() {
                        @Override
                        public void success(String str) {
                            // After the success toast, the activity is left through onBackPressed.
                            stopLoading();
                            showToast("已提交申请");
                            onBackPressed();
                        }

                        @Override
                        public void fail(String str) {
                            stopLoading();
                            showToast(str);
                        }

                        @Override
                        public void othermsg(String str) {
                            // This branch stops the spinner, shows the message, and then blanks
                            // the stored login flag, token, user id and head URL.
                            stopLoading();
                            Utils.showToast(mContext,str);
                            Utils.saveIsLogin(mContext,false);
                            Utils.saveToken(mContext,"");
                            Utils.saveUserId(mContext,"");
                            Utils.saveHeadUrl(mContext,"");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int ii = 0;
        switch (resultCode) {
            case 10://选择课程
                arrayname  = (List<String>) data.getSerializableExtra("name");
                string = "";
                // Joins the names with commas and no trailing separator, e.g. ["A","B"] becomes
                // "A,B"; an empty list leaves string empty.
                for (ii = 0; ii < arrayname.size(); ii++) {
                    if (ii == 0) {
                        string = arrayname.get(ii);
                    } else {
                        string = string + "," + arrayname.get(ii);
                    }
                }
                seClass.setText(string);
                // The id string is kept as given in the extra and is what submit sends as
                // apply_course_id.
                arrayid=data.getStringExtra("id");
                break;

        }
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Only the newest pick is uploaded; paths from earlier picks are dropped.
            piclist.clear();
            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(""+pathList.size());
            piclist.addAll(pathList);
            Map<String, RequestBody> map = new HashMap<>();
            for (int i=0;i<piclist.size();i++) {
                File file = new File(piclist.get(i));
                // Each picked file becomes a multipart/form-data body.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key closes the quoted part name and appends a filename. Used as a multipart
                // part name, it yields name="file[]"; filename="image 0.png" for the first file,
                // "image 1.png" for the second, and so on.
                map.put("file[]\"; filename=\"image "+i+".png\"", requestBody);
            }
            // The spinner stays up until the upload callback stops it, on a reply or on failure.
            showLoading();
            API.SERVICE.postUploadPic(map).enqueue(new retrofit2.Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    stopLoading();
                    Logger.d(JSON.toJSON(response.body()));
                    // A null body ends the callback with no message, after the spinner has already
                    // been stopped.
                    if (response.body()!=null){
                        // A result of "1" is handled as success; any other result shows and logs
                        // the server's message.
                        if (response.body().getResult().equals("1")) {
                            JSON.toJSON(response.body().getData());
                            Logger.d(response.body().getData());
                            temp="";
                            temp = "" + response.body().getData();
                            try {
                                // The data field holds encrypted text. Each literal "[/]" in it is
                                // replaced with "+", and the output of AesUtil.desEncrypt is then
                                // used as JSON text.
                                temp = temp.replace("[/]","+");
                                temp = AesUtil.desEncrypt(temp);
                                Logger.d(temp);
                                // The decrypted text is wrapped as the data member of an envelope
                                // with an empty msg and result "1". For example, {"list":[...]}
                                // becomes {"data": {"list":[...]},"msg": "","result": "1"}, which
                                // parses as UploadPicBean.
                                temp = "{\"data\": " + temp + "," +
                                        "\"msg\": " + "\"" + "" + "\"" +
                                        "," + "\"result\": " + "\"" + "1" + "\"" +
                                        "}";
                                Logger.d(temp);
                                UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                // The first list entry's url is kept for submission, and its
                                // thumbnail_url is shown in the row chosen by type. A type other
                                // than "1" or "2" stores nothing.
                                if(type.equals("1")){
                                    pic1 = "";
                                    pic1 = picbean.getData().getList().get(0).getUrl();
                                    Glide.with(mContext).load(picbean.getData().getList().get(0).getThumbnail_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgSfz);
                                    imgSfz.setVisibility(View.VISIBLE);
                                }else if(type.equals("2")){
                                    pic2 = "";
                                    pic2 = picbean.getData().getList().get(0).getUrl();
                                    Glide.with(mContext).load(picbean.getData().getList().get(0).getThumbnail_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgZs);
                                    imgZs.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("图片上传失败");
                            }
                        } else {
                            stopLoading();
                            showToast(response.body().getMsg());
                            Logger.d(response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    stopLoading();
                    Logger.d(t.getMessage());
                }
            });
        }
    }

    /**
     * Asks the server for the user's current application, using the stored id and token.
     */
    private void setdate(){
        showLoading();
        JsonParams params=new JsonParams();
        params.put("user_id",Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_apply_info",params, new JalmetorCallback() {
            @Override
            public void success(String str) {
                stopLoading();
                Userapplyinfo user= JSON.parseObject(str,Userapplyinfo.class);
                // When is_apply equals "200", the form becomes read-only: back is hidden, rlInfo
                // appears, submit, every input and both photo rows are disabled, and the saved
                // values fill the fields.
                if(user.getIs_apply().equals("200")){
                    back.setVisibility(View.GONE);
                    btnOk.setEnabled(false);
                    rlInfo.setVisibility(View.VISIBLE);
                    seName.setEnabled(false);
                    seNum.setEnabled(false);
                    sePhone.setEnabled(false);
                    seQ.setEnabled(false);
                    seClass.setEnabled(false);
                    seNumber.setEnabled(false);
                    imgSfz.setEnabled(false);
                    imgZs.setEnabled(false);
                    rlSfz.setEnabled(false);
                    rlZs.setEnabled(false);
                    seName.setText(user.getApply_info().getApply_name());
                    seNum.setText(user.getApply_info().getApply_userNum());
                    sePhone.setText(user.getApply_info().getApply_contact_tel());
                    seQ.setText(user.getApply_info().getApply_qq());

                    String name="";
                    // Course names are joined with commas, the last one without, e.g. courses A, B
                    // and C give "A,B,C"; an empty course list leaves seClass blank.
                    for (int i=0;i<user.getApply_info().getApply_course_id().size();i++){
                        if(i==user.getApply_info().getApply_course_id().size()-1){
                            name=name+user.getApply_info().getApply_course_id().get(i).getCourse_name();
                        }else {
                            name=name+user.getApply_info().getApply_course_id().get(i).getCourse_name()+",";
                        }
                    }
                    seClass.setText(name);
                    seNumber.setText(user.getApply_info().getApply_card_num());
                    // The saved image URLs are loaded with Picasso straight into the two photo
                    // views, without changing pic1 or pic2.
                    Picasso.with(mContext).load(user.getApply_info().getApply_card_image()).into(imgSfz);
                    Picasso.with(mContext).load(user.getApply_info().getApply_course_image()).into(imgZs);
                }
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String str) {
                // Same handling as the submit request: the message is shown and the stored login
                // flag, token, user id and head URL are blanked.
                stopLoading();
                Utils.showToast(mContext,str);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
}
