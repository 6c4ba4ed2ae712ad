/*
 * Shows the signed-in user's profile and lets the user edit it. getdata fills the screen and the
 * hidden location and avatar values from the userInfo request. Text rows are edited in
 * ChangePersonal_Activity, and the new values come back to onEvent as Changeactivitydata events.
 * Sex uses a local picker, birthday a date dialog, location a chained country, province and city
 * series of requests and pickers, and the avatar an image selector followed by a multipart upload.
 * The tv_babu button sends the shown text and the stored ids to edit_userInfo. Every server
 * callback handles othermsg by clearing the stored login data and leaving the screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.DateTimePickDialogUtiltwo;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Changeactivitydata;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.encrypt.Citybean;
import com.jalmetor.chinesemedical.encrypt.Countrybean;
import com.jalmetor.chinesemedical.encrypt.Personalbean;
import com.jalmetor.chinesemedical.encrypt.Probean;
import com.jalmetor.chinesemedical.oldapi.API;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class Personal_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ly_head)
    RelativeLayout lyHead;
    @BindView(R.id.ly_name)
    LinearLayout lyName;
    @BindView(R.id.ly_phone)
    LinearLayout lyPhone;
    @BindView(R.id.ly_sex)
    LinearLayout lySex;
    @BindView(R.id.ly_time)
    LinearLayout lyTime;
    @BindView(R.id.ly_company)
    LinearLayout lyCompany;
    @BindView(R.id.ly_city)
    LinearLayout lyCity;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    @BindView(R.id.ly_id)
    LinearLayout lyId;
    @BindView(R.id.ly_personal)
    LinearLayout lyPersonal;
    @BindView(R.id.tv_babu)
    TextView tvBabu;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qm)
    TextView tvQm;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.ly_qm)
    LinearLayout lyQm;


    //性别选择弹框
    OptionsPickerView<String> payOption;
    /**
     * The two sex labels, added once by showdialog. Picker index 0 maps to sex "1" and index 1
     * maps to sex "2".
     */
    ArrayList<String> paylist = new ArrayList<>();
    /**
     * Set by getdata to true only when user_type is "100". Until the profile has loaded it stays
     * false, so tapping the name row before then shows the toast instead of opening the editor.
     */
    private boolean doctor;
    private Personalbean user;
    /**
     * Sent as user_image on save. It starts as the loaded profile image and is replaced by the
     * uploaded url after a successful upload.
     */
    private String picurl = "";
    SimpleDateFormat simpleDateFormat;
    OptionsPickerView<String> countryOption;
    OptionsPickerView<String> proOption;
    OptionsPickerView<String> cityOption;
    private Citybean citybean;

    private Probean probean;

    private Countrybean countrylist;

    /**
     * Sent on save as user_abroad, user_lacation and user_city. getdata seeds them, and the
     * location pickers overwrite them one step at a time.
     */
    private String countryid = "";
    private String proid = "";
    private String cityid = "";
    private Intent intent;

    private ImgSelConfig config;
    private Context mContext;
    private String sex="";
    /**
     * Working buffer for the upload response. It is reset to "" before each use.
     */
    private String temp = "";
    /**
     * Label built up during the location chain. The country name comes first, then " " plus the
     * province, then " " plus the city. For example, "A" becomes "A B" and then "A B C".
     */
    private String city="";

    /**
     * Paths returned by the image selector. The list is cleared before each new result is added.
     */
    private List<String> piclist = new ArrayList<>();
    Map<String, RequestBody> map = new HashMap<>();

    /**
     * Lets the image selector draw its previews through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };


    //国家-省-市
    private List<Countrybean.AbroadListBean> conutlist = new ArrayList<>();
    private List<Probean.ProvinceListBean> prolist = new ArrayList<>();
    private List<Citybean.CityListBean> citylist = new ArrayList<>();

    ArrayList<String> abroadlist = new ArrayList<>();
    ArrayList<String> prostring = new ArrayList<>();
    ArrayList<String> citystring = new ArrayList<>();
    DateTimePickDialogUtiltwo dateTimePicKDialog;

    /**
     * Written as the saved head url after a successful save. getdata seeds it, and a successful
     * upload replaces it with the full url.
     */
    private String fullname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity);
        ButterKnife.bind(this);

        // Registration lets onEvent receive the edited text from ChangePersonal_Activity.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // mContext must be set before setview, because showdialog and the request callbacks build
        // pickers and Glide loads with it.
        mContext = this;

        setview();

        // maxNum(1) limits the selection to one image. ly_head launches the selector with this
        // config under request code 100, which onActivityResult checks.
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#000000"))
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 140, 140)
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();


    }

    private void setview() {
        // The loading indicator stays up until a getdata callback calls stopLoading.
        showLoading();
        getdata();

        // ButterKnife.bind ran earlier in onCreate, and a view keeps only one click listener. This
        // listener therefore replaces the bound one, so time-row taps reach showDatePicker and not
        // onClick.
        lyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        // The sex picker is built here during onCreate, so payOption already exists when ly_sex is
        // tapped.
        showdialog();
    }

    private void showdialog() {
        paylist.add("男");
        paylist.add("女");
        payOption = new OptionsPickerView(mContext);
        payOption.setPicker(paylist);
        payOption.setTitle("");
        payOption.setCyclic(false);
        // The picker opens on index 0, the first label, each time it is shown.
        payOption.setSelectOptions(0);
        payOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Sets both the shown label and the code that setuserinfo sends. Indexes other
                // than 0 and 1 change nothing before the dismiss.
                switch (options1) {
                    case 0:
                        tvSex.setText("男");
                        sex="1";
                        break;
                    case 1:
                        tvSex.setText("女");
                        sex="2";
                        break;
                }
                payOption.dismiss();
            }
        });
    }


    /**
     * Each text row opens ChangePersonal_Activity with a "num" code: 1 name, 2 phone, 3 company, 4
     * address, 5 post, 6 introduction, 7 signature. The current text goes along as "text". onEvent
     * uses the same codes to put the returned value into the matching view.
     */
    @OnClick({R.id.ly_qm, R.id.tv_babu, R.id.ly_city, R.id.img_back,
            R.id.ly_head, R.id.ly_name, R.id.ly_sex, R.id.ly_time,
            R.id.ly_phone, R.id.ly_company, R.id.ly_add,
            R.id.ly_id, R.id.ly_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ly_add:
                intent = new Intent(mContext, ChangePersonal_Activity.class);
                // The "text" extra is added only when the field is non-empty.
                if (tvAdd.getText().toString().length() > 0) {
                    intent.putExtra("text", tvAdd.getText().toString());
                }
                intent.putExtra("num","4");
                startActivity(intent);
                jump();
                break;
            case R.id.ly_city:
                // Starts the three-step location chain: countries, then provinces, then cities.
                // Each step is a request whose success opens a picker.
                getabroad();
                break;
            case R.id.ly_company:
                intent = new Intent(mContext, ChangePersonal_Activity.class);
                if (tvCompany.getText().toString().length() > 0) {
                    intent.putExtra("text", tvCompany.getText().toString());
                }
                intent.putExtra("num","3");
                startActivity(intent);
                jump();
                break;
            case R.id.ly_head:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.ly_id:
                intent = new Intent(mContext, ChangePersonal_Activity.class);
                if (tvId.getText().toString().length() > 0) {
                    intent.putExtra("text", tvId.getText().toString());
                }
                intent.putExtra("num","5");
                startActivity(intent);
                jump();
                break;
            case R.id.ly_name:
                // The name editor opens only while doctor is true. Otherwise only the toast is
                // shown.
                if(doctor){
                    intent = new Intent(mContext, ChangePersonal_Activity.class);
                    if (tvName.getText().toString().length() > 0) {
                        intent.putExtra("text", tvName.getText().toString());
                    }
                    intent.putExtra("num","1");
                    startActivity(intent);
                    jump();
                }else{
                    showToast("认证医生不可更改姓名");
                }


                break;
            case R.id.ly_personal:
                intent = new Intent(mContext, ChangePersonal_Activity.class);
                if (tvPersonal.getText().toString().length() > 0) {
                    intent.putExtra("text", tvPersonal.getText().toString());
                }
                intent.putExtra("num","6");
                startActivity(intent);
                jump();
                break;
            case R.id.ly_phone:
                intent = new Intent(mContext, ChangePersonal_Activity.class);
                if (tvPhone.getText().toString().length() > 0) {
                    intent.putExtra("text", tvPhone.getText().toString());
                }
                intent.putExtra("num","2");
                startActivity(intent);
                jump();
                break;
            case R.id.ly_qm:
                intent = new Intent(mContext, ChangePersonal_Activity.class);
                if (tvQm.getText().toString().length() > 0) {
                    intent.putExtra("text", tvQm.getText().toString());
                }
                intent.putExtra("num","7");
                startActivity(intent);
                jump();
                break;
            case R.id.ly_sex:
                payOption.show();
                break;
            case R.id.tv_babu:
                // Nothing is saved to the server until this button is tapped. Edits, picks and
                // even an uploaded avatar stay local until then.
                setuserinfo();
                break;
        }
    }


    /**
     * time is only logged. The dialog helper gets the current moment formatted with
     * simpleDateFormat, the current tvTime text and tvTime itself as the view to write into.
     */
    public void showDatePicker() {
        long time = System.currentTimeMillis();
        Logger.d(time);
        // The pattern gives year, month and day with Chinese unit characters, followed by
        // hour:minute.
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        dateTimePicKDialog = new DateTimePickDialogUtiltwo(this,
                simpleDateFormat.format(curDate), tvTime.getText().toString());
        AlertDialog dialog = dateTimePicKDialog
                .dateTimePicKDialog(tvTime);

        dialog.show();
    }


    /**
     * Fills every field from the server. countryid, proid, cityid, picurl and fullname are seeded
     * here, so saving without touching the location or avatar keeps the stored values.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("userInfo", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                user = JSON.parseObject(string, Personalbean.class);

                // An empty image string shows the no_pic drawable. Otherwise Glide loads the url
                // with no_pic as a placeholder.
                if (user.getUser_image().length() > 0) {
                    Glide.with(mContext).load(user.getUser_image())
                            .placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
                } else {
                    avatar.setImageResource(R.drawable.no_pic);
                }
                // Both picurl and fullname start from user_image. Saving without a new upload
                // therefore sends and stores the loaded image value.
                picurl = user.getUser_image();
                fullname = user.getUser_image();
                countryid = user.getUser_abroad();
                proid = user.getUser_lacation();
                cityid = user.getUser_city();
                tvName.setText(user.getUser_nickname());
                // "1" and "2" set the label and the code. Any other value leaves the label blank
                // and sex as "100", which save sends unless the picker is used.
                if (user.getUser_sex().equals("1")) {
                    tvSex.setText("男");
                    sex="1";
                } else if (user.getUser_sex().equals("2")) {
                    tvSex.setText("女");
                    sex="2";
                } else {
                    tvSex.setText("");
                    sex="100";
                }
                tvTime.setText(user.getUser_birthday());
                tvPhone.setText(user.getUser_contact_tel());
                tvCompany.setText(user.getUser_company());
                // An empty country name shows "中国". countryid still keeps the user_abroad value
                // loaded above.
                if (user.getUser_abroad1().length() == 0) {
                    tvCity.setText("中国");
                } else {
                    tvCity.setText(user.getUser_abroad1() + " " + user.getUser_lacation1() + " " + user.getUser_city1());
                }
                tvAdd.setText(user.getUser_address());
                tvId.setText(user.getUser_post());
                tvPersonal.setText(user.getUser_introduction());
                // An empty signature shows a placeholder. setuserinfo reads tvQm, so this
                // placeholder is what gets sent as the signature unless it is edited.
                if(user.getUser_personal_signature().length()==0){
                    tvQm.setText("这个人很懒，什么都没有留下！");
                }else{
                    tvQm.setText(user.getUser_personal_signature());
                }
                if(user.getUser_type().equals("100")){
                    doctor=true;
                }else{
                    doctor=false;
                }
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // Every request on this screen handles othermsg the same way. It clears the login
            // flag, token, user id and head url, then leaves the screen.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();

            }
        });
    }





    /**
     * Sends no parameters and builds a fresh country picker on each success. The picker is shown
     * right away.
     */
    private void getabroad() {
        JsonParams params = new JsonParams();
        Logger.d(params.toString());
        JalmetorClient.doPost("abroad_list", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                countrylist = JSON.parseObject(string, Countrybean.class);
                conutlist = countrylist.getAbroad_list();
                // Clears names left from an earlier open so the picker does not list them twice.
                if (abroadlist.size() > 0) {
                    abroadlist.clear();
                }
                for (int i = 0; i < countrylist.getAbroad_list().size(); i++) {
                    abroadlist.add(countrylist.getAbroad_list().get(i).getAbroad_name());
                }
                countryOption = new OptionsPickerView(mContext);
                countryOption.setPicker(abroadlist);
                countryOption.setTitle("");
                countryOption.setCyclic(false);
                countryOption.setSelectOptions(0);
                countryOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The picked index reads the id and name from conutlist. city is reset to
                        // the country name, so each run of the chain starts a new label.
                        countryid = conutlist.get(options1).getAbroad_id();
                        city=conutlist.get(options1).getAbroad_name();
                        // The country lists are emptied after the pick. The next open of the
                        // location row fills them again from a new request.
                        conutlist.clear();
                        abroadlist.clear();
                        getpro(countryid);
                        countryOption.dismiss();
                    }
                });
                countryOption.show();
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
                onBackPressed();
            }
        });
    }

    /**
     * Asks for the provinces of the chosen country. The id passes in as abroad_id.
     */
    private void getpro(String id) {
        JsonParams params = new JsonParams();
        params.put("abroad_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("province_list", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                probean = JSON.parseObject(string, Probean.class);
                prolist = probean.getProvince_list();
                if (prostring.size() > 0) {
                    prostring.clear();
                }
                for (int i = 0; i < prolist.size(); i++) {
                    prostring.add(prolist.get(i).getProvince());
                }
                proOption = new OptionsPickerView(mContext);
                proOption.setPicker(prostring);
                proOption.setTitle("");
                proOption.setCyclic(false);
                proOption.setSelectOptions(0);
                proOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Stores the province id and appends the province name to the label. The
                        // earlier lists are cleared before the city request.
                        proid = prolist.get(options1).getProvinceid();
                        city = city + " " + prolist.get(options1).getProvince();
                        conutlist.clear();
                        abroadlist.clear();
                        prolist.clear();
                        citystring.clear();

                        getcity(proid);
                        proOption.dismiss();
                    }
                });
                proOption.show();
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
                onBackPressed();
            }
        });
    }


    /**
     * Asks for the cities of the chosen province. The id passes in as provinceid.
     */
    private void getcity(String id) {
        JsonParams params = new JsonParams();
        params.put("provinceid", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("city_list", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                citybean = JSON.parseObject(string, Citybean.class);
                citylist = citybean.getCity_list();
                // With no cities for the province, no third picker is shown and the field shows
                // country and province only. The old city id is dropped with it.
                if (citylist.size() > 0) {
                    if (citystring.size() > 0) {
                        citystring.clear();
                    }
                    for (int i = 0; i < citylist.size(); i++) {
                        citystring.add(citylist.get(i).getCity());
                    }
                    cityOption = new OptionsPickerView(mContext);
                    cityOption.setPicker(citystring);
                    cityOption.setTitle("");
                    cityOption.setCyclic(false);
                    cityOption.setSelectOptions(0);
                    cityOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Stores the city id and shows the full label. All six lists are then
                            // cleared, so the chain starts from scratch on the next tap.
                            cityid = citylist.get(options1).getCityid();
                            city=city+" "+citylist.get(options1).getCity();
                            tvCity.setText(city);
                            conutlist.clear();
                            prolist.clear();
                            citylist.clear();
                            abroadlist.clear();
                            prostring.clear();
                            citystring.clear();

                            cityOption.dismiss();
                        }
                    });
                    cityOption.show();
                }else{
                    cityid = "";
                    tvCity.setText(city);
                }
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
                onBackPressed();
            }
        });
    }

    /**
     * Every field comes from what the screen currently shows, apart from sex, the location ids and
     * picurl, which are kept in fields. The token is sent along with the user id.
     */
    private void setuserinfo() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_image", picurl);
        params.put("user_nickname", tvName.getText().toString());
        params.put("user_sex", sex);
        params.put("user_contact_tel", tvPhone.getText().toString());
        // The displayed birthday text is converted with Utils.getStringToDate before sending.
        params.put("user_birthday", Utils.getStringToDate(tvTime.getText().toString()));
        params.put("user_introduction", tvPersonal.getText().toString());
        params.put("user_post", tvId.getText().toString());
        params.put("user_company", tvCompany.getText().toString());
        params.put("user_abroad", countryid);
        params.put("user_lacation", proid);
        params.put("user_city", cityid);
        params.put("user_address", tvAdd.getText().toString());
        params.put("user_personal_signature", tvQm.getText().toString());

        Logger.d(params.toString());
        JalmetorClient.doPost("edit_userInfo", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                showToast("个人资料修改成功");
                // fullname holds the loaded avatar until an upload on this screen replaces it.
                // Other screens learn of the change through the PIC event.
                Utils.saveHeadUrl(mContext,fullname);
                // Once the saved head url is written, the PIC event is posted and the screen
                // closes.
                EventBus.getDefault().post(MessageEvent.PIC);
                onBackPressed();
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
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 matches the request code used when the image selector is launched from ly_head.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // A result with no data intent ends here without uploading.
                if (data == null) {
                    return;
                }
                piclist.clear();
                List<String> pathList = data.getStringArrayListExtra("result");
                Logger.d("" + pathList.size());
                piclist.addAll(pathList);
                // A new map is built for each upload, so earlier picks are never sent again.
                Map<String, RequestBody> map = new HashMap<>();
                for (int i = 0; i < piclist.size(); i++) {
                    File file = new File(piclist.get(i));
                    RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The key closes the part name's quote and adds a filename attribute. For
                    // index 0 it gives file[]"; filename="image 0.png".
                    map.put("file[]\"; filename=\"" + "image " + i + ".png\"", image);
                }
                showLoading();
                Call<BaseBean> responseCall;
                responseCall = API.SERVICE.postUploadPic(map);

                responseCall.enqueue(new retrofit2.Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        stopLoading();
                        Logger.d(JSON.toJSON(response.body()));
                        // With a null body, nothing happens beyond hiding the loading indicator.
                        if (response.body() != null) {
                            // A result of "1" means success. Any other result shows the server
                            // message as a toast.
                            if (response.body().getResult().equals("1")) {
                                JSON.toJSON(response.body().getData());
                                Logger.d(response.body().getData());
                                temp = "";
                                temp = temp + response.body().getData();
                                /////////////////获取数据，解密json，//////////////
                                try {
                                    // Every literal "[/]" is turned back into "+" before
                                    // AesUtil.desEncrypt reads the payload.
                                    temp = temp.replace("[/]", "+");
                                    temp = AesUtil.desEncrypt(temp);
                                    Logger.d(temp);
                                    // The decrypted data is wrapped in a data/msg/result envelope
                                    // so that it parses as UploadPicBean.
                                    temp = "{" +
                                            "\"data\": " + temp + "," +
                                            "\"msg\": \"\"," +
                                            "\"result\": \"1\"" +
                                            "}";
                                    Logger.d(temp);
                                    UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                    // Only the first returned item is used. The thumbnail goes
                                    // into the avatar view, the url into picurl and the full url
                                    // into fullname. None of this reaches the profile until
                                    // tv_babu is tapped.
                                    Glide.with(mContext).load(picbean.getData().getList().get(0).getThumbnail_url())
                                            .placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
                                    picurl=picbean.getData().getList().get(0).getUrl();
                                    fullname=picbean.getData().getList().get(0).getFull_url();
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
                        // 上传失败的逻辑
                        stopLoading();
                        // A failed request only hides the loading indicator and logs the message.
                        // No toast is shown.
                        Logger.d(t.getMessage());
                    }
                });
            }
        }
    }
    /**
     * Runs on the main thread, so the text views can be set directly. The num codes match the
     * "num" extras that onClick sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Changeactivitydata event) {
        // The event type is compared by reference with MessageEvent.CHANGE. Any other event, or a
        // num outside 1 to 7, is ignored.
        if (event.event == MessageEvent.CHANGE) {
            if(event.num.equals("1")){
                tvName.setText(event.string);
            }else if(event.num.equals("2")){
                tvPhone.setText(event.string);
            }else if(event.num.equals("3")){
                tvCompany.setText(event.string);
            }else if(event.num.equals("4")){
                tvAdd.setText(event.string);
            }else if(event.num.equals("5")){
                tvId.setText(event.string);
            }else if(event.num.equals("6")){
                tvPersonal.setText(event.string);
            }else if(event.num.equals("7")){
                tvQm.setText(event.string);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
