/*
 * Builds the screen for creating a patient record. On open it fetches a value from "user_num" and
 * shows it in tvNumber. Each birth-date change is converted to a lunar year and sent to
 * "patient_type_text", whose reply fills tvText. Picking an avatar uploads the image and keeps the
 * returned URL in pic. Saving posts every field to "patient_release", then opens
 * AddCaserecord_Activity for the new patient id and leaves this screen. The fields year, string
 * and pic are written by callbacks and read only at save, so saving before those callbacks finish
 * sends their defaults.
 */
package com.jalmetor.chinesemedical.activity;

import android.app.Activity;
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
import com.jalmetor.chinesemedical.encrypt.Addpatientbean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.encrypt.Numbean;
import com.jalmetor.chinesemedical.encrypt.Tizhibean;
import com.jalmetor.chinesemedical.oldapi.API;
import com.jalmetor.chinesemedical.view.ObservableScrollView;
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

//新建病案资料界面
public class AddPatient_Activity extends BaseActivity {

    /**
     * Assigned in onCreate before setview runs, because getdata reads it for the user id and
     * token.
     */
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_add)
    EditText tvAdd;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private Intent intent;
    private ImgSelConfig config;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.scolvie)
    ObservableScrollView scolvie;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_time)
    EditText tvTime;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Scratch buffer for the upload reply; it holds the raw data, then the decrypted text, then
     * the wrapped JSON.
     */
    private String temp = "";
    private Numbean user;
    /**
     * Parsed reply of the save request; its patient id is passed to the case record screen.
     */
    Addpatientbean userbean;
    /**
     * URL of the uploaded avatar, sent as patient_image; stays "" when no avatar was uploaded or
     * the upload failed.
     */
    private String pic = "";
    /**
     * "1" when tv_boy is chosen and "2" when tv_girl is chosen; the default "1" matches tvBoy
     * being selected in setview.
     */
    private String sex = "1";
    /**
     * Lunar birth year as text, set by the tvTime watcher; "" until a date is entered.
     */
    private String year = "";
    /**
     * Birth date as returned by Utils.getStringToDate, sent as patient_born_time both to
     * patient_type_text and on save.
     */
    private String string = "";
    private Tizhibean tizhi;
    /**
     * Paths returned by the last image pick, reloaded on each result.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Given to the picker config so the picker loads its images through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // 此处用Glide做图片加载
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };
    /**
     * Rebuilt on every showDatePicker call, seeded with the current field text.
     */
    DateTimePickDialogUtil dateTimePicKDialog;
    SimpleDateFormat simpleDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpatient_activity);
        // Must run before setview, which touches the bound views.
        ButterKnife.bind(this);
        /**
         * 选择图片的配置相关
         */
        config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#00000000"))
                // “确定”按钮文字颜色
                .btnTextColor(0xffffffff)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#000000"))
                .backResId(R.drawable.whiteback)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(0xffffffff)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#000000"))
                // 裁剪大小
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        mContext = this;
        intent = getIntent();
        setview();
        btnNew.setText("保存并添加医案");
    }

    private void setview() {
        // Matches the default sex "1", so the UI and the sent value agree before any tap.
        tvBoy.setSelected(true);
        // The loading indicator is stopped by whichever getdata callback runs.
        showLoading();
        getdata();
        // Every edit to tvTime re-derives year and string and sends one patient_type_text request,
        // so the shown text follows the latest date.
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Expects the text as year-month-day with numeric parts. For example, "1990-05-12"
                // calls solarToLunar(1990, 5, 12), and lunarDate[0] is the lunar year.
                if (tvTime.getText().toString().length() > 0) {
                    String[] temp = tvTime.getText().toString().split("-");
                    int[] lunarDate = LunarCalendar.solarToLunar(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
                    Logger.d("" + lunarDate[0] + lunarDate[1] + lunarDate[2]);
                    // For example, a lunar year of 1990 is stored as "1990".
                    year = lunarDate[0] + "";
                    string = Utils.getStringToDate(tvTime.getText().toString());
                    getdate(year, string);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.avatar, R.id.btn_new,
            R.id.tv_boy, R.id.tv_girl, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.avatar:
                // The request code 100 is what onActivityResult matches to start the upload.
                ImgSelActivity.startActivity(this, config, 100);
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
            case R.id.btn_new:
                // The name is the only required field; every other field is sent as typed, even
                // when empty.
                if (tvName.getText().toString().length() == 0) {
                    showToast("姓名不能为空");
                } else {
                    showLoading();
                    JsonParams params = new JsonParams();
                    params.put("user_id", Utils.getUserId(mContext));
                    params.put("user_token", Utils.getToken(mContext));
                    // Sent empty on every create.
                    params.put("patient_num", "");
                    params.put("patient_image", pic);
                    params.put("patient_name", tvName.getText().toString());
                    params.put("patient_sex", sex);
                    // year and string come from the date watcher; if no date was picked, both are
                    // sent as "".
                    params.put("patient_born_year_lunar", year);
                    params.put("patient_type_text", tvText.getText().toString());
                    params.put("patient_card_num", tvNum.getText().toString());
                    params.put("patient_tel", tvPhone.getText().toString());
                    params.put("patient_adress", tvAdd.getText().toString());
                    params.put("patient_remarks", tvContent.getText().toString());
                    params.put("patient_born_time", string);
                    JalmetorClient.doPost("patient_release", params, new JalmetorCallback() {
                        @Override
                        public void success(String string) {
                            stopLoading();
                            // Tells EventBus subscribers that a patient was added, before this
                            // screen closes.
                            EventBus.getDefault().post(MessageEvent.ADD);
                            userbean = JSON.parseObject(string, Addpatientbean.class);
                            // Reuses the intent field to open the case record screen for the new
                            // patient id and name.
                            intent = new Intent(mContext, AddCaserecord_Activity.class);
                            intent.putExtra("uid", userbean.getPatient_id());
                            intent.putExtra("people", tvName.getText().toString());
                            startActivity(intent);
                            jump();
                            // Closes the form after the case record screen starts, so going back
                            // from that screen skips this form.
                            onBackPressed();
                        }

                        @Override
                        public void fail(String msg) {
                            stopLoading();
                            showToast(msg);
                        }

                        @Override
                        public void othermsg(String string) {
                            stopLoading();
                            showToast(string);
                            // Any othermsg reply clears the stored login flag, token, user id and
                            // head URL.
                            Utils.saveIsLogin(mContext, false);
                            Utils.saveToken(mContext, "");
                            Utils.saveUserId(mContext, "");
                            Utils.saveHeadUrl(mContext, "");
                        }
                    });
                }
                break;

        }
    }

    public void showDatePicker() {
        // The current time, in this pattern, and the existing field text are both passed to the
        // dialog helper, which writes the chosen date into tvTime.
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(System.currentTimeMillis());
        dateTimePicKDialog = new DateTimePickDialogUtil(AddPatient_Activity.this, simpleDateFormat.format(date), tvTime.getText().toString());
        AlertDialog dialog = dateTimePicKDialog.dateTimePicKDialog(tvTime);
        dialog.show();
    }

    /**
     * Sends the user id and token to "user_num" and shows the parsed user_num in tvNumber; the
     * loading indicator shown in setview is stopped here.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("user_num", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                //将JSON转换为对象类型
                user = JSON.parseObject(string, Numbean.class);
                tvNumber.setText(user.getUser_num());
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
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
     * The parameters shadow the year and string fields with the same values; only the lunar year
     * and date are sent, with no user id or token.
     */
    private void getdate(final String year, final String date) {
        JsonParams params = new JsonParams();
        params.put("patient_born_year_lunar", year);
        params.put("patient_born_time", date);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_type_text", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                //将JSON转换为对象类型
                tizhi = JSON.parseObject(string, Tizhibean.class);
                tvText.setText(tizhi.getPatient_type_text());

            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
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
     * 返回结果的处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with request code 100 and a non-null Intent starts an upload;
        // cancelled picks leave pic unchanged.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    Logger.d(pathList.size() + "");
                    // piclist holds only this pick, so the uploaded avatar is the one just chosen.
                    piclist.clear();
                    piclist.addAll(pathList);
                    // Each key carries the file name into the multipart header; for i = 0 the key
                    // is file[]"; filename="image 0.png".
                    Map<String, RequestBody> map = new HashMap<>();
                    for (int i = 0; i < piclist.size(); i++) {
                        File file = new File(piclist.get(i));
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        map.put("file[]\"; filename=\"image " + i + ".png\"", fileBody);//键中带上文件名

                    }
                    showLoading();
                    API.SERVICE.postUploadPic(map).enqueue(new retrofit2.Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {
                            stopLoading();
                            Logger.d(JSON.toJSON(response.body()));
                            // With a null body, only the loading indicator is stopped and nothing
                            // is shown.
                            if (response.body() != null) {
                                if (response.body().getResult().equals("1")) {
                                    JSON.toJSON(response.body().getData());
                                    Logger.d(response.body().getData());
                                    temp = "";
                                    // The data is turned into a string and "[/]" is replaced with
                                    // "+" before decryption, so the decrypt step gets the text in
                                    // the form it expects.
                                    temp = response.body().getData() + "";
                                    try {
                                        temp = temp.replace("[/]", "+");
                                        temp = AesUtil.desEncrypt(temp);
                                        Logger.d(temp);
                                        // Wraps the decrypted JSON as the data of a result-"1"
                                        // envelope so it can be parsed as UploadPicBean.
                                        temp = "{\"data\": " + temp + "," +
                                                "\"msg\": \"\"," +
                                                "\"result\": \"1\"}";
                                        Logger.d(temp);
                                        UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                        // The first list entry gives both values: the full URL is
                                        // stored for the save, and the thumbnail URL is shown in
                                        // the avatar.
                                        pic = picbean.getData().getList().get(0).getUrl();
                                        Picasso.with(mContext)
                                                .load(picbean.getData().getList().get(0).getThumbnail_url())
                                                .placeholder(R.drawable.no_pic)
                                                .into(avatar);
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

}
