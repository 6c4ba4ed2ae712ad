/*
 * Runs an application form: the user fills text fields, picks a birthday and sex from dialogs,
 * picks one cropped image for each of two slots, and submits everything to the "v2_add_school"
 * endpoint. onCreate binds the views, then setview starts an async fetch of a number into tvNum
 * and builds the sex picker. A tap on either image slot records the slot in type before launching
 * the image selector. onActivityResult uploads the chosen file, decrypts the reply and stores the
 * returned URL in pic1 or pic2 according to type. Submission reads pic1, pic2 and sex.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.DateTimePickDialogUtiltwo;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Courselist_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.oldapi.API;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自洽申请
 */
public class AddSchool_Activity extends BaseActivity {
    @BindView(R.id.back)
    ImageView        back;
    @BindView(R.id.bar_text)
    TextView         barText;
    @BindView(R.id.et_name)
    EditText         etName;
    @BindView(R.id.et_englishname)
    EditText         etEnglishname;
    /**
     * Filled asynchronously by getNum and sent unchanged as user_num on submit.
     */
    @BindView(R.id.tv_num)
    TextView         tvNum;
    /**
     * A TextView rather than an input; its text is written by the date dialog that showDatePicker
     * opens.
     */
    @BindView(R.id.et_birthday)
    TextView         etBirthday;
    /**
     * Shows the label chosen in the sex picker, while the code sent to the server is kept
     * separately in sex.
     */
    @BindView(R.id.et_sex)
    TextView         etSex;
    @BindView(R.id.et_class)
    EditText         etClass;
    @BindView(R.id.et_phone)
    EditText         etPhone;
    @BindView(R.id.et_wx)
    EditText         etWx;
    @BindView(R.id.et_school)
    EditText         etSchool;
    @BindView(R.id.et_number)
    EditText         etNumber;
    @BindView(R.id.view_bg)
    View             viewBg;
    @BindView(R.id.img_sfz)
    ImageView        imgSfz;
    @BindView(R.id.rl_sfz)
    RelativeLayout   rlSfz;
    @BindView(R.id.view_bg2)
    View             viewBg2;
    @BindView(R.id.img_zs)
    ImageView        imgZs;
    @BindView(R.id.rl_zs)
    RelativeLayout   rlZs;
    @BindView(R.id.tv_text)
    TextView         tvText;
    /**
     * Its selected state serves as the agreement checkbox; submission is refused while it is
     * unselected.
     */
    @BindView(R.id.img_select)
    ImageView        imgSelect;
    @BindView(R.id.btn_ok)
    Button           btnOk;
    @BindView(R.id.apply_scr)
    ScrollView       applyScr;
    @BindView(R.id.toolbar)
    RelativeLayout   toolbar;
    @BindView(R.id.rl_info)
    RelativeLayout   rlInfo;
    @BindView(R.id.infoback)
    ImageView        infoback;
    @BindView(R.id.rl_class)
    RelativeLayout   rlClass;
    private Context mContext;
    private Intent  intent;
    /**
     * Set to "1" or "2" just before the image selector opens, and read when the upload returns to
     * decide whether pic1 or pic2 receives the URL; while it is still empty, a finished upload
     * stores nothing.
     */
    private String  type  = "";
    /**
     * Remote URLs of the uploaded images; an empty string means that slot has no upload yet and
     * blocks submission.
     */
    private String  pic1  = "";
    private String  pic2  = "";
    /**
     * Holds the upload response text while it is decrypted and wrapped into JSON.
     */
    private String  temp  = "";
    /**
     * Server code for the chosen sex, "1" or "2"; the submit check looks at etSex text, not at
     * this field.
     */
    private String  sex   = "";
    SimpleDateFormat     simpleDateFormat;
    /**
     * showdialog appends both options here each time it runs; it runs once, from setview.
     */
    ArrayList<String> paylist = new ArrayList<String>();
    OptionsPickerView<String> payOption;
    DateTimePickDialogUtiltwo dateTimePicKDialog;

    /**
     * ButterKnife.bind must run before setview, because setview reads and changes the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addschool_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
        // multiSelect is on but maxNum is 1, so the selector returns at most one path, cropped to
        // a 1:1 square of 150 by 150 with the camera offered.
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#000000"))
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 150, 150)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Prepares the form: applies the font, starts the number request, builds the sex picker,
     * focuses the name field and clears the agreement state.
     */
    private void setview() {

        //设置字体
        Utils.setTextViewFont(mContext, etName);
        Utils.setTextViewFont(mContext, etEnglishname);
        Utils.setTextViewFont(mContext, tvNum);
        Utils.setTextViewFont(mContext, etBirthday);
        Utils.setTextViewFont(mContext, etSex);
        Utils.setTextViewFont(mContext, etClass);
        Utils.setTextViewFont(mContext, etPhone);
        Utils.setTextViewFont(mContext, etWx);
        Utils.setTextViewFont(mContext, etSchool);
        Utils.setTextViewFont(mContext, etNumber);
        Utils.setTextViewFont(mContext, btnOk);

        // The request is asynchronous, so tvNum stays unchanged until the response arrives.
        getNum();
        showdialog();
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
        // Starting unselected means the user has to tap the agreement icon before any submission
        // passes validation.
        imgSelect.setSelected(false);
        Utils.setXiahua(tvText, tvText.getText().toString());
    }

    /**
     * A single handler for all listed views; it branches on the id of the clicked view.
     */
    @OnClick({2131230977, 2131231155, 2131231988, 2131230786, 2131231934, 2131232072, 2131231602, 2131231629,
            2131230851, 2131230992, 2131232073})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_bg:
                // The two course-list launches differ only in the type extra and the request code;
                // their results are later told apart by result code 10 or 11, not by request code.
                intent = new Intent(mContext, Courselist_Activity.class);
                intent.putExtra("type", "100");
                startActivityForResult(intent, 101);
                break;

            case R.id.view_bg2:
                intent = new Intent(mContext, Courselist_Activity.class);
                intent.putExtra("type", "200");
                startActivityForResult(intent, 102);
                break;

            // type has to be set before the selector starts, because the upload callback reads it
            // to choose the target slot.
            case R.id.rl_sfz:
                type = "1";
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl_zs:
                type = "2";
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.img_select:
                if (imgSelect.isSelected()) {
                    imgSelect.setSelected(false);
                } else {
                    imgSelect.setSelected(true);
                }
                break;
            case R.id.btn_ok:
                // Checks run in a fixed order and only the first empty field produces a toast per
                // tap; the English name is never checked and may be sent empty.
                if (etName.getText().toString().length() == 0) {
                    showToast("中文名不能为空");
                } else if (etBirthday.getText().toString().length() == 0) {
                    showToast("生日不能为空");
                } else if (etSex.getText().toString().length() == 0) {
                    showToast("性别不能为空");
                } else if (etClass.getText().toString().length() == 0) {
                    showToast("专业程度不能为空");
                } else if (etPhone.getText().toString().length() == 0) {
                    showToast("手机号不能为空");
                } else if (etWx.getText().toString().length() == 0) {
                    showToast("微信号不能为空");
                } else if (etSchool.getText().toString().length() == 0) {
                    showToast("自洽课程学历不能为空");
                } else if (etNumber.getText().toString().length() == 0) {
                    showToast("身份证号或护照号不能为空");
                } else if (pic1.length() == 0) {
                    showToast("身份证正面或护照不能为空");
                } else if (pic2.length() == 0) {
                    showToast("自洽结业证书或合照不能为空");
                } else if (imgSelect.isSelected() == false) {
                    showToast("请同意知识产权声明");
                } else {

                        // Each of the three callbacks below calls stopLoading, so the indicator
                        // ends whichever way the request finishes.
                        showLoading();
                        JsonParams params = new JsonParams();
                        params.put("user_id", Utils.getUserId(mContext));
                        params.put("user_token", Utils.getToken(mContext));
                        params.put("apply_name", etName.getText().toString());
                        params.put("apply_english_name", etEnglishname.getText().toString());
                        params.put("apply_birthday", etBirthday.getText().toString());
                        params.put("user_num", tvNum.getText().toString());
                        params.put("apply_sex", sex);
                        // The course text, a comma-joined list of names from the course picker, is
                        // sent under apply_course_id.
                        params.put("apply_course_id", etSchool.getText().toString());
                        params.put("apply_zy", etClass.getText().toString());
                        params.put("apply_contact_tel", etPhone.getText().toString());
                        params.put("apply_wx", etWx.getText().toString());
                        params.put("apply_card_num", etNumber.getText().toString());
                        params.put("apply_card_image", pic1);
                        params.put("apply_course_image", pic2);
                        // On success the screen confirms and closes itself through onBackPressed.
                        JalmetorClient.doPost("v2_add_school", params, new JalmetorCallback() {
                            @Override
                            public void success(String data) {
                                stopLoading();
                                showToast("已提交申请");
                                onBackPressed();
                            }

                            @Override
                            public void fail(String msg) {
                                stopLoading();
                                showToast(msg);
                            }

                            @Override
                            public void othermsg(String msg) {
                                stopLoading();
                                Utils.showToast(mContext,msg);
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext,"");
                                Utils.saveUserId(mContext,"");
                                Utils.saveHeadUrl(mContext,"");
                            }
                        });

                }
                break;
            case R.id.et_sex:
                // The keyboard is hidden first so it does not sit over the picker.
                Utils.hideInput(mContext);
                payOption.show();
                break;
            case R.id.tv_text:
                intent = new Intent(mContext, Knowledge_Activity.class);
                startActivity(intent);
                break;
            case R.id.et_birthday:
                showDatePicker();
                break;
        }
    }

    /**
     * Opens a date-time dialog seeded with the current time in the pattern yyyy年MM月dd日 HH:mm and
     * with the field's current text; the dialog writes its result straight into etBirthday.
     */
    public void showDatePicker() {
        Logger.d(System.currentTimeMillis());
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(System.currentTimeMillis());
        dateTimePicKDialog = new DateTimePickDialogUtiltwo(this, simpleDateFormat.format(date),etBirthday.getText()
                .toString());
        AlertDialog dialog = dateTimePicKDialog.dateTimePicKDialog(etBirthday);
        dialog.show();
    }
    /**
     * Posts the stored user id and token, then reads the "num" key from the returned object into
     * tvNum.
     */
    private void getNum() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_get_last_num", params, new JalmetorCallback() {
            @Override
            public void success(String data) {
                Map maps = JSON.parseObject(data, Map.class);
                // If the key is missing, maps.get returns null and the concatenation shows the
                // text "null".
                tvNum.setText(maps.get("num")+"");
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                Utils.showToast(mContext,msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    private ImgSelConfig    config;
    private List<String>    piclist   = new ArrayList<>();
    /**
     * Glide-backed loader through which the image selector draws its thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // 项目中使用的是Glide
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Two independent parts: a switch on result code that fills the course fields, then an upload
     * branch for request 100; RESULT_OK is -1, so it never collides with 10 or 11.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 10:
                if (arrayname.size() > 0) {
                    arrayname.clear();
                }
                // The returned list replaces the field object, so the earlier clear only empties
                // the list it replaces.
                arrayname = (List<String>) data.getSerializableExtra("name");
                // string is cleared before the loop, so an empty list leaves the field empty.
                string = "";
                // Joins the names with commas, for example ["A","B","C"] gives "A,B,C" and a
                // single ["A"] gives "A".
                for (int i = 0; i < arrayname.size(); i++) {
                    if (i == 0) {
                        string = arrayname.get(i);
                    } else {
                        string = string + "," + arrayname.get(i);
                    }
                }
                etClass.setText(string);
                break;
            case 11:
                if (arrayname.size() > 0) {
                    arrayname.clear();
                }
                arrayname = (List<String>) data.getSerializableExtra("name");
                string = "";
                for (int i = 0; i < arrayname.size(); i++) {
                    if (i == 0) {
                        string = arrayname.get(i);
                    } else {
                        string = string + "," + arrayname.get(i);
                    }
                }
                etSchool.setText(string);
                break;
        }


        // The upload runs only for the selector's request code with a successful result and a
        // non-null intent.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            piclist.clear();
            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(pathList.size() + "");
            piclist.addAll(pathList);
            Map<String, RequestBody> params = new HashMap<>();
                        // Each path becomes one multipart part; the key closes the part name and
                        // appends a filename, so with index 0 the file is sent as "image 0.png".
                        for (int i = 0; i < piclist.size(); i++) {
                            File file = new File(piclist.get(i));
                            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            params.put("file[]\"; filename=\"" + "image " + i + ".png\"", photo);
                        }
            showLoading();
            // Retrofit delivers these callbacks on the Android main thread, which lets them touch
            // views directly.
            final Call<BaseBean> call = API.SERVICE.postUploadPic(params);
            call.enqueue(new retrofit2.Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    stopLoading();
                    com.orhanobut.logger.Logger.d(com.alibaba.fastjson.JSON.toJSON(response.body()));
                    // With a null body nothing is shown beyond stopping the loading indicator.
                    if (response.body() != null) {
                        // A result of "1" means the upload succeeded; any other value shows the
                        // server's message.
                        if (response.body().getResult().equals("1")) {
                            com.alibaba.fastjson.JSON.toJSON(response.body().getData());
                            Logger.d(response.body().getData());
                            temp = response.body().getData() + "";
                            try {
                                // String.replace works on the literal text, so every exact "[/]"
                                // sequence becomes "+" before decryption.
                                temp = temp.replace("[/]", "+");
                                temp = AesUtil.desEncrypt(temp);
                                Logger.d(temp);
                                // Wraps the decrypted text so it parses as UploadPicBean, for
                                // example X becomes {"data": X,"msg": "","result": "1"}.
                                temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                Logger.d(temp);
                                UploadPicBean picbean = com.alibaba.fastjson.JSON.parseObject(temp,
                                        UploadPicBean.class);
                                // Only the first list entry is used: its URL is kept for
                                // submission and its thumbnail is shown in the matching slot.
                                if (type.equals("1")) {
                                    pic1 = "";
                                    pic1 = picbean.getData().getList().get(0).getUrl();
                                    Glide.with(mContext).load(picbean.getData().getList().get(0)
                                            .getThumbnail_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgSfz);
                                    imgSfz.setVisibility(View.VISIBLE);
                                } else if (type.equals("2")) {
                                    pic2 = "";
                                    pic2 = picbean.getData().getList().get(0).getUrl();
                                    Glide.with(mContext).load(picbean.getData().getList().get(0)
                                            .getThumbnail_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgZs);
                                    imgZs.setVisibility(View.VISIBLE);
                                }

                            } catch (java.lang.Exception e) {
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
                    com.orhanobut.logger.Logger.d(t.getMessage());
                }
            });

        }

    }

    private String arrayid = "";
    /**
     * Names most recently returned from the course list, joined into string for display.
     */
    private List<String> arrayname = new ArrayList<>();
    private JSONArray array = new JSONArray();
    private String string = "";


    /**
     * Builds the single-level sex picker with two fixed entries, preselecting the first entry.
     */
    private void showdialog() {
        paylist.add("男");
        paylist.add("女");
        payOption = new com.bigkoo.pickerview.OptionsPickerView<String>(mContext);
        payOption.setPicker(paylist);//一级选择器
        payOption.setTitle("");
        payOption.setCyclic(false);
        payOption.setSelectOptions(0);
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Index 0 maps to 男 with code "1" and index 1 to 女 with code "2"; any other index
                // changes nothing before the picker is dismissed.
                switch (options1) {
                    case 0:
                        etSex.setText("男");
                        sex = "1";
                        break;
                    case 1:
                        etSex.setText("女");
                        sex = "2";
                        break;
                }
                payOption.dismiss();
            }
        });
    }
}
