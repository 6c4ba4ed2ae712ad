/*
 * Edit form for an existing patient, prefilled from intent extras and saved with a "patient_edit"
 * request. A text watcher on the birth-date field converts the date to a lunar year, keeps both in
 * the fields year and string, and asks "patient_type_text" for a type text shown in tvText.
 * Tapping the avatar opens a single-image picker; the chosen file is uploaded, the reply is
 * decrypted and parsed, and its URL is kept in pic. The save request reads the shared fields sex,
 * year, string and pic along with the form text, so each holds whatever the last click, date
 * change or upload left in it.
 */
package com.jalmetor.chinesemedical.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalmetor.chinesemedical.Utils.DateTimePickDialogUtil;
import com.jalmetor.chinesemedical.Utils.LunarCalendar;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.encrypt.Numbean;
import com.jalmetor.chinesemedical.encrypt.Tizhibean;
import com.jalmetor.chinesemedical.oldapi.API;
import com.squareup.picasso.Picasso;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class EditPatient_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_time)
    EditText tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_add)
    EditText tvAdd;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    private Intent intent;
    private ImgSelConfig config;
    /**
     * Working buffer that holds the upload reply while it is decrypted and wrapped.
     */
    private String temp = "";
    /**
     * Stays "" until an upload succeeds; it is sent as patient_image, so a save without a new pick
     * sends an empty image.
     */
    private String pic = "";
    /**
     * "1" selects the boy option and "2" the girl option; onClick and the "sex" extra set it.
     */
    private String sex = "1";
    private String year = "";
    private String string = "";
    private String id = "";
    private String number = "";
    private List<String> piclist = new ArrayList<>();
    private Context mContext;
    SimpleDateFormat simpleDateFormat;
    DateTimePickDialogUtil dateTimePicKDialog;


    /**
     * Used by the image picker to draw each image path into an ImageView through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpatient_activity);
        ButterKnife.bind(this);
        // One image only, cropped 1:1 to 200 by 200, with a camera entry shown first in the
        // picker.
        config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(false)
                // 确定按钮背景色
                .btnBgColor(Color.parseColor("#00000000"))
                // 确定按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#000000"))
                // 返回图标ResId
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        mContext = this;
        intent = getIntent();
        setview();
    }

    private void setview() {
        tvBoy.setSelected(true);
        // The watcher is added before the date text is filled in below, so the prefilled date also
        // runs the lunar conversion and the type lookup and sets year and string for saving.
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (tvTime.getText().toString().length() > 0) {
                    // The text must split on "-" into at least three numeric parts, or
                    // Integer.parseInt throws.
                    String[] temp = tvTime.getText().toString().split("-");
                    int[] arr = LunarCalendar.solarToLunar(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
                    Logger.d("" + arr[0] + arr[1] + arr[2]);
                    // Only the lunar year arr[0] is kept; it is sent later as
                    // patient_born_year_lunar.
                    year = arr[0] + "";
                    // The converted value stays in string and is sent as patient_born_time on
                    // save.
                    string = Utils.getStringToDate(tvTime.getText().toString());
                    getdate(year, string);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // With an "img" extra Glide loads it, using no_pic as placeholder and error image; without
        // one no_pic is shown.
        if (getIntent().getStringExtra("img") != null) {
            Glide.with(mContext).load(getIntent().getStringExtra("img")).placeholder(R.drawable.no_pic).dontAnimate().error(R.drawable.no_pic).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.no_pic);
        }
        number = getIntent().getStringExtra("num");
        tvNumber.setText(number);
        // Drops the first five characters and the last one, e.g. a 12-character number leaves
        // characters 5 to 10; the number must be at least 6 characters long.
        etNum.setText(number.substring(5, number.length() - 1));
        tvName.setText(getIntent().getStringExtra("name"));
        sex = getIntent().getStringExtra("sex");
        // Any sex other than "1" selects the girl option; the extra must be present for equals to
        // work.
        if (sex.equals("1")) {
            tvBoy.setSelected(true);
            tvGirl.setSelected(false);
        } else {
            tvBoy.setSelected(false);
            tvGirl.setSelected(true);
        }
        // Dots become dashes so the watcher's split on "-" can read the date.
        tvTime.setText(getIntent().getStringExtra("time").replace(".", "-"));
        tvText.setText(getIntent().getStringExtra("zhongyun"));
        tvNum.setText(getIntent().getStringExtra("card"));
        tvPhone.setText(getIntent().getStringExtra("phone"));
        tvAdd.setText(getIntent().getStringExtra("add"));
        tvContent.setText(getIntent().getStringExtra("beizhu"));

    }


    @OnClick({R.id.tv_boy, R.id.tv_girl, R.id.tv_time, R.id.img_back, R.id.avatar, R.id.btn_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_boy:
                tvBoy.setSelected(true);
                tvGirl.setSelected(false);
                sex = "1";
                break;
            case R.id.tv_girl:
                tvBoy.setSelected(false);
                tvGirl.setSelected(true);
                sex = "2";
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
            case R.id.avatar:
                // Request code 100 is the one onActivityResult checks.
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.btn_new:
                // Only an empty name blocks the save; every other field is sent as it is.
                if (tvName.getText().toString().length() == 0) {
                    showToast("姓名不能为空");
                    return;
                }
                JsonParams params = new JsonParams();
                params.put("user_id", Utils.getUserId(mContext));
                params.put("user_token", Utils.getToken(mContext));
                params.put("patient_num", etNum.getText().toString());
                params.put("patient_image", pic);
                params.put("patient_name", tvName.getText().toString());
                params.put("patient_sex", sex);
                // The patient id is read straight from the intent each time the save runs.
                params.put("patient_id", getIntent().getStringExtra("id"));
                params.put("patient_born_year_lunar", year);
                params.put("patient_type_text", tvText.getText().toString());
                params.put("patient_card_num", tvNum.getText().toString());
                params.put("patient_tel", tvPhone.getText().toString());
                params.put("patient_adress", tvAdd.getText().toString());
                params.put("patient_remarks", tvContent.getText().toString());
                params.put("patient_born_time", string);
                Logger.d(params.toString());

                // On success the EDIT event is posted before the screen closes; othermsg clears
                // the stored login data.
                JalmetorClient.doPost("patient_edit", params, new JalmetorCallback() {
                    @Override
                    public void success(String string) {
                        stopLoading();
                        showToast("修改患者成功");
                        EventBus.getDefault().post(MessageEvent.EDIT);
                        onBackPressed();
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
                        Utils.saveIsLogin(mContext, false);
                        Utils.saveToken(mContext, "");
                        Utils.saveUserId(mContext, "");
                        Utils.saveHeadUrl(mContext, "");

                    }
                });
                break;
        }
    }


    /**
     * Passes the current time, formatted with the pattern above, and the field's present text to
     * the dialog helper; any text it puts into tvTime runs through the watcher above.
     */
    public void showDatePicker() {
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(System.currentTimeMillis());
        dateTimePicKDialog = new DateTimePickDialogUtil(
                EditPatient_Activity.this, simpleDateFormat.format(date), tvTime.getText().toString());
        AlertDialog dialog = dateTimePicKDialog.dateTimePicKDialog(tvTime);
        dialog.show();
    }


    /**
     * Asks "user_num" for the user's number with the saved id and token, parses it as Numbean and
     * shows it in tvNumber.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_num", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                user = JSON.parseObject(string, Numbean.class);
                tvNumber.setText(user.getUser_num());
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
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

            }
        });
    }

    private Numbean user;
    private Tizhibean tizhi;

    /**
     * Sends the lunar year and the birth time without user credentials; the reply is parsed as
     * Tizhibean and its type text goes into tvText, which the save request sends as
     * patient_type_text.
     */
    private void getdate(String s, String string) {
        JsonParams params = new JsonParams();
        params.put("patient_born_year_lunar", s);
        params.put("patient_born_time", string);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_type_text", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                tizhi = JSON.parseObject(string, Tizhibean.class);
                tvText.setText(tizhi.getPatient_type_text());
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
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker started with code 100 that returned RESULT_OK is handled.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns the chosen file paths under "result".
                List<String> pathList = data.getStringArrayListExtra("result");
                Logger.d("" + pathList.size());
                // piclist holds only this pick, so the uploaded avatar is the one just chosen.
                piclist.clear();
                piclist.addAll(pathList);
                Map<String, RequestBody> map = new HashMap<>();
                for (int i = 0; i < piclist.size(); i++) {
                    File file = new File(piclist.get(i));  //piclist.get(i)得到手机内部的图片文件
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The key carries the filename inside the part name, so each file goes up as a
                    // "file[]" part named "image 0.png", "image 1.png" and so on.
                    map.put("file[]\"; filename=\"image " + i + ".png\"", requestFile);
                }

                showLoading();
                API.SERVICE.postUploadPic(map).enqueue(new retrofit2.Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        stopLoading();
                        Logger.d(JSON.toJSON(response.body()));
                        // With a null body nothing else happens; the loading state was already
                        // stopped above.
                        if (response.body() != null) {
                            // A result of "1" marks success; any other result shows the server's
                            // msg.
                            if (response.body().getResult().equals("1")) {
                                JSON.toJSON(response.body().getData());
                                Logger.d(response.body().getData());
                                temp = "";
                                temp = "" + response.body().getData();
                                try {
                                    //解密 接口返回的数据
                                    temp = temp.replace("[/]", "+");
                                    // An exception while decrypting or parsing lands in the catch
                                    // below and shows the avatar-upload failure toast.
                                    temp = AesUtil.desEncrypt(temp);
                                    Logger.d(temp);
                                    // The decrypted payload is wrapped in a data/msg/result
                                    // envelope so it parses as UploadPicBean.
                                    temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                    Logger.d(temp);
                                    UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                    // The first list entry supplies both the URL kept for saving
                                    // and the thumbnail shown in the avatar; an empty list throws
                                    // into the catch.
                                    pic = picbean.getData().getList().get(0).getUrl();
                                    Picasso.with(mContext).load(picbean.getData().getList().get(0).getThumbnail_url()).placeholder(R.drawable.no_pic).into(avatar);
                                    stopLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("头像上传失败");
                                }

                            } else {
                                stopLoading();
                                showToast(response.body().getMsg());
                                Logger.d(response.body().getMsg());
                            }
                        }
                    }

                    // A network failure only stops the loading state and logs the message; no
                    // toast is shown.
                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        stopLoading();
                        Logger.d(t.getMessage());
                    }
                });
            }
        }
    }
}
