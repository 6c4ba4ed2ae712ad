package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.PatientDetailbean;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;
import com.squareup.picasso.Picasso;

/**
 * Desc   : 患者详情
 */

public class PatientDetail_Activity extends BaseActivity {

    /**
     * success() collapses this row to GONE when the response has no result id.
     */
    @BindView(R.id.ly_jl)
    LinearLayout lyJl;//疗效隐藏
    /**
     * These are the five rating stars. A selected star is a filled one, and success() selects the
     * first N for a level of "N".
     */
    @BindView(R.id.start1)
    ImageView start1;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    @BindView(R.id.ly_img2)
    LinearLayout lyImg2;//反馈图片隐藏
    /**
     * These are nine result thumbnail slots, img11 to img99, three per row in lyPic4 to lyPic6.
     * Slot k shows result image k-1.
     */
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img22)
    ImageView img22;
    @BindView(R.id.img33)
    ImageView img33;
    @BindView(R.id.img44)
    ImageView img44;
    @BindView(R.id.img55)
    ImageView img55;
    @BindView(R.id.img66)
    ImageView img66;
    @BindView(R.id.img77)
    ImageView img77;
    @BindView(R.id.img88)
    ImageView img88;
    @BindView(R.id.img99)
    ImageView img99;

    /**
     * This is the container for the treatment thumbnails, GONE when the treatment has no images.
     */
    @BindView(R.id.ly_img1)
    LinearLayout lyImg1;//图片隐藏
    /**
     * These are nine treatment thumbnail slots, img1 to img9, three per row in lyPic1 to lyPic3.
     * Slot k shows treatment image k-1.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;

    /**
     * Prescription rows come in groups of three per list: swone to swthree for list100, swfour to
     * swsix for list200, swseven to swnine for list300 and swten to swtwelve for list400. Each
     * group shows as many rows as its list has entries.
     */
    @BindView(R.id.swone)
    SwipeMenuLayout swone;

    @BindView(R.id.swfour)
    SwipeMenuLayout swfour;

    @BindView(R.id.swfive)
    SwipeMenuLayout swfive;

    @BindView(R.id.swseven)
    SwipeMenuLayout swseven;
    @BindView(R.id.sweight)
    SwipeMenuLayout sweight;
    @BindView(R.id.swnine)
    SwipeMenuLayout swnine;
    @BindView(R.id.sweleven)
    SwipeMenuLayout sweleven;

    /**
     * The suffix picks the row: cfZf shows list100 entry 0, cfZf2 entry 1 and cfZf3 entry 2. The
     * qt fields below do the same for list300 and the ah fields for list400.
     */
    @BindView(R.id.cf_zf)
    TextView cfZf;//中药汤剂煎服方法
    @BindView(R.id.cf_zf2)
    TextView cfZf2;//中药汤剂煎服方法
    @BindView(R.id.cf_zf3)
    TextView cfZf3;//中药汤剂煎服方法
    @BindView(R.id.cf_lz)
    TextView cfLz;//浸泡时长
    @BindView(R.id.cf_lz2)
    TextView cfLz2;//浸泡时长
    @BindView(R.id.cf_lz3)
    TextView cfLz3;//浸泡时长
    @BindView(R.id.cf_bz)
    TextView cfBz;//中药汤剂备注
    @BindView(R.id.cf_bz2)
    TextView cfBz2;//中药汤剂备注
    @BindView(R.id.cf_bz3)
    TextView cfBz3;//中药汤剂备注

    @BindView(R.id.qt_fy)
    TextView qtFy;//其他服药时间
    @BindView(R.id.qt_fy2)
    TextView qtFy2;//其他服药时间
    @BindView(R.id.qt_fy3)
    TextView qtFy3;//其他服药时间
    @BindView(R.id.qt_yf)
    TextView qtYf;//其他用法
    @BindView(R.id.qt_yf2)
    TextView qtYf2;//其他用法
    @BindView(R.id.qt_yf3)
    TextView qtYf3;//其他用法
    @BindView(R.id.qt_bz)
    TextView qtBz;//其他备注
    @BindView(R.id.qt_bz2)
    TextView qtBz2;//其他备注
    @BindView(R.id.qt_bz3)
    TextView qtBz3;//其他备注

    @BindView(R.id.ah_bz)
    TextView ahBz;//备注
    @BindView(R.id.ah_bz2)
    TextView ahBz2;//备注
    @BindView(R.id.ah_bz3)
    TextView ahBz3;//备注

    /**
     * These are the per-row icons. cf belongs to list100, zy to list200, qt to list300 and ah to
     * list400, with the suffix picking the row.
     */
    @BindView(R.id.img_cf)
    ImageView imgCf;
    @BindView(R.id.img_cf2)
    ImageView imgCf2;
    @BindView(R.id.img_cf3)
    ImageView imgCf3;

    @BindView(R.id.img_zy)
    ImageView imgZy;
    @BindView(R.id.img_zy2)
    ImageView imgZy2;
    @BindView(R.id.img_zy3)
    ImageView imgZy3;

    @BindView(R.id.img_qt)
    ImageView imgQt;
    @BindView(R.id.img_qt2)
    ImageView imgQt2;
    @BindView(R.id.img_qt3)
    ImageView imgQt3;

    @BindView(R.id.img_ah)
    ImageView imgAh;
    @BindView(R.id.img_ah2)
    ImageView imgAh2;
    @BindView(R.id.img_ah3)
    ImageView imgAh3;

    /**
     * These are thumbnail rows of three. lyPic1 to lyPic3 hold img1 to img9, and lyPic4 to lyPic6
     * hold img11 to img99. A row is made VISIBLE only once the image count reaches it, for example
     * 4 images show the first two rows.
     */
    @BindView(R.id.ly_pic1)
    LinearLayout lyPic1;
    @BindView(R.id.ly_pic2)
    LinearLayout lyPic2;
    @BindView(R.id.ly_pic3)
    LinearLayout lyPic3;
    @BindView(R.id.ly_pic4)
    LinearLayout lyPic4;
    @BindView(R.id.ly_pic5)
    LinearLayout lyPic5;
    @BindView(R.id.ly_pic6)
    LinearLayout lyPic6;

    /**
     * mContext is the context for the Utils calls and for Picasso.with.
     */
    private Context mContext;

    /**
     * user holds the last parsed detail response and is replaced on every successful load.
     */
    private PatientDetailbean user;

    /**
     * 请求数据
     */
    private void getdata() {
        // Loads one treatment record for the current user and redraws the whole screen from the
        // response. Lists and view states are rebuilt from scratch, so calling this again does not
        // mix old and new data.
        showLoading();
        JsonParams params = new JsonParams();
        // The credentials are read from Utils on every request, so a reset done by othermsg
        // applies to the next call.
        params.put("user_id",Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // id selects the treatment record this screen shows.
        params.put("user_patient_treatment_id",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_patient_treatment_detail", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();

                // Empty the nine treatment thumbnails before anything else. Picasso only writes
                // into slots below the new image count, so a slot that this response does not
                // refill would otherwise keep a bitmap from an earlier load. Resource id 0 removes
                // the current drawable.
                img1.setImageResource(0);
                img2.setImageResource(0);
                img3.setImageResource(0);
                img4.setImageResource(0);
                img5.setImageResource(0);
                img6.setImageResource(0);
                img7.setImageResource(0);
                img8.setImageResource(0);
                img9.setImageResource(0);


                // fastjson maps the body onto PatientDetailbean. The code below dereferences
                // treatment_list, result_list and the four prescription lists without null checks,
                // so the response must contain all of them, even when they are empty.
                user = JSON.parseObject(response,PatientDetailbean.class);

                // stringlist is refilled from disease_name1 further down. Clearing it here keeps a
                // reload from appending duplicates.
                stringlist.clear();

                // A treatment islock of "200" greys out tvBianji and tvTjcf and disables both,
                // matching the note that neither editing nor adding is allowed. equals is called
                // on the value, so it must be present.
                if (user.getUser_patient_treatment_list().getUser_patient_treatment_islock().equals("200")){//都不能编辑、添加
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.bianjihui);
                    // setCompoundDrawables draws a drawable only inside its bounds. The bounds are
                    // therefore set to the drawable's minimum size first; without setBounds the
                    // icon would not appear.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    tvBianji.setCompoundDrawables(rightDrawable, null, null, null);
                    tvBianji.setTextColor(getResources().getColor(R.color.textA2));
                    tvTjcf.setTextColor(getResources().getColor(R.color.textA2));

                    Drawable rightDrawable2 = getResources().getDrawable(R.drawable.tjhui);
                    rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(),
                            rightDrawable2.getMinimumHeight());
                    tvTjcf.setCompoundDrawables(rightDrawable2, null, null, null);

                    // Disabling the views is what blocks their clicks; the grey colours and icons
                    // above only change how they look.
                    tvTjcf.setEnabled(false);
                    tvBianji.setEnabled(false);
                }

                // time2 is stored in a field and is not shown on screen here.
                time2 = user.getUser_patient_treatment_list().getUser_patient_treatment_time2();

                // The six image lists are emptied before refilling, so each load starts from
                // nothing.
                arraylist.clear();
                arraylist2.clear();
                piclist.clear();
                pic_list.clear();
                piclist2.clear();
                pic_list2.clear();

                // Each treatment image goes into three parallel lists: arraylist gets image_url,
                // piclist the thumbnail URL and pic_list the full URL, all at the same index. So
                // index i in any of them describes treatment image i, and the three add calls must
                // stay together to keep that alignment.
                for (int i = 0; i < user.getUser_patient_treatment_list().getUser_patient_treatment_image().size(); i++) {
                    arraylist.add(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(i).getImage_url());
                    piclist.add(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(i).getThumb_image_url());
                    pic_list.add(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(i).getImage_full_url());
                }

                // Result images use the same parallel scheme: arraylist2, piclist2 and pic_list2
                // share indices.
                for (int i = 0; i < user.getUser_patient_result_list().getUser_patient_result_image().size(); i++) {
                    arraylist2.add(user.getUser_patient_result_list().getUser_patient_result_image().get(i).getImage_url());
                    piclist2.add(user.getUser_patient_result_list().getUser_patient_result_image().get(i).getThumb_image_url());
                    pic_list2.add(user.getUser_patient_result_list().getUser_patient_result_image().get(i).getImage_full_url());
                }

                //脉象

                mai1 = user.getUser_patient_treatment_list().getUser_patient_treatment_mai1();
                // The mai values are copied into fields as returned and are not displayed in this
                // callback.
                mai2 = user.getUser_patient_treatment_list().getUser_patient_treatment_mai2();
                mai3 = user.getUser_patient_treatment_list().getUser_patient_treatment_mai3();

                // Prescription counts are kept as decimal strings. For example, a list100 with two
                // entries gives one = "2", and an empty list gives "0", unlike the flags below.
                one = user.getUser_patient_prescription_list100().size()+"";
                two= user.getUser_patient_prescription_list200().size()+"";
                three = user.getUser_patient_prescription_list300().size()+"";
                four = user.getUser_patient_prescription_list400().size()+"";


                //控制处方添加次数

                if (user.getUser_patient_prescription_list300().size()==0){
                    // Each prescription list has a count flag: qtcf follows list300, zycf list200,
                    // zjcf list100 and ahcf list400. An empty list maps to "" rather than "0", and
                    // only sizes 0 to 3 are mapped.
                    qtcf = "";
                }else if (user.getUser_patient_prescription_list300().size()==1){
                    qtcf = "1";
                }else if (user.getUser_patient_prescription_list300().size()==2){
                    qtcf = "2";
                }else if (user.getUser_patient_prescription_list300().size()==3){
                    qtcf = "3";
                }

                if (user.getUser_patient_prescription_list200().size()==0){
                    zycf = "";
                }else if (user.getUser_patient_prescription_list200().size()==1){
                    zycf = "1";
                }else if (user.getUser_patient_prescription_list200().size()==2){
                    zycf = "2";
                }else if (user.getUser_patient_prescription_list200().size()==3){
                    zycf = "3";
                }

                if (user.getUser_patient_prescription_list100().size()==0){
                    zjcf = "";
                }else if (user.getUser_patient_prescription_list100().size()==1){
                    zjcf = "1";
                }else if (user.getUser_patient_prescription_list100().size()==2){
                    zjcf = "2";
                }else if (user.getUser_patient_prescription_list100().size()==3){
                    zjcf = "3";
                }

                if (user.getUser_patient_prescription_list400().size()==0){
                    ahcf = "";
                }else if (user.getUser_patient_prescription_list400().size()==1){
                    ahcf = "1";
                }else if (user.getUser_patient_prescription_list400().size()==2){
                    ahcf = "2";
                }else if (user.getUser_patient_prescription_list400().size()==3){
                    ahcf = "3";
                }

                // liao ends up as the result id or "", never null. TextUtils.isEmpty treats null
                // and "" alike.
                if(!TextUtils.isEmpty(user.getUser_patient_result_list().getUser_patient_result_id())){
                    liao = user.getUser_patient_result_list().getUser_patient_result_id();
                }else{
                    liao = "";
                }

                tvTime.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_dateline());
                // tvTittle and tvMai both show treatment_mai.
                tvTittle.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_mai());
                // The visit number gets the suffix 诊, for example "3" is shown as "3诊".
                tvText.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_num()+"诊");
                tvTexttime.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_time());
                tvMai.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_mai());
                // An empty remark is shown as 无. length() requires the field to be present in the
                // response.
                if (user.getUser_patient_treatment_list().getUser_patient_treatment_remarks().length()==0){
                    tvBei.setText("无");//备注
                }else{
                    tvBei.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_remarks());//备注
                }
                tvBing.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_disease_name());//病名
                // disease_name1 entries are appended to stringlist in response order.
                for (int i = 0; i < user.getUser_patient_treatment_list().getUser_patient_treatment_disease_name1().size(); i++) {
                    stringlist.add(user.getUser_patient_treatment_list().getUser_patient_treatment_disease_name1().get(i));
                }
                // The complaint follows the same rule as the remark: empty text shows 无.
                if (user.getUser_patient_treatment_list().getUser_patient_treatment_complain().length()==0){
                    tvZhu.setText("无");//主诉
                }else{
                    tvZhu.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_complain());//主诉
                }

                //存在就是编辑，不存在就是添加疗效
                if(TextUtils.isEmpty(user.getUser_patient_result_list().getUser_patient_result_id())){
                    // With no result id the rating row collapses and tvTjLx keeps its current
                    // label. With an id, tvTjLx switches to 编辑 and the bianji icon.
                    lyJl.setVisibility(View.GONE);
                }else{
                    tvTjLx.setText("编辑");
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.bianji);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    tvTjLx.setCompoundDrawables(rightDrawable, null, null, null);
                }

                // Each prescription kind is drawn the same way. The list size, 0 to 3, decides how
                // many of its three rows are VISIBLE, entry i fills row i+1, and the remaining
                // rows are GONE so they take no space. A size above 3 matches no branch.
                if (user.getUser_patient_prescription_list100().size()==0){//一个都没有
                    swone.setVisibility(View.GONE);
                    swtwo.setVisibility(View.GONE);
                    swthree.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list100().size()==1){//显示一个

                    swone.setVisibility(View.VISIBLE);

                    swtwo.setVisibility(View.GONE);

                    swthree.setVisibility(View.GONE);

                    cfZf.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method());//中药汤剂煎服方法
                    // The soaking time is shown with the unit 分钟, for example "30" becomes "30分钟".
                    // An empty value shows 无 with no unit.
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time().length()==0){
                        cfLz.setText("无");//浸泡时长
                    }else{
                        cfLz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks().length()==0){
                        cfBz.setText("无");//中药汤剂备注
                    }else {
                        cfBz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks());//中药汤剂备注
                    }
                    // An islock of "200" on a single prescription gives that row's icon the bjhui
                    // drawable and disables it. Any other value leaves the icon unchanged.
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgCf.setImageResource(R.drawable.bjhui);
                        imgCf.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list100().size()==2){//显示个2个

                    swone.setVisibility(View.VISIBLE);
                    swtwo.setVisibility(View.VISIBLE);
                    swthree.setVisibility(View.GONE);

                    //第一个
                    cfZf.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time().length()==0){
                        cfLz.setText("无");//浸泡时长
                    }else{
                        cfLz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks().length()==0){
                        cfBz.setText("无");//中药汤剂备注
                    }else {
                        cfBz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks());//中药汤剂备注
                    }

                    //第二个
                    cfZf2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time().length()==0){
                        cfLz2.setText("无");//浸泡时长
                    }else{
                        cfLz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks().length()==0){
                        cfBz2.setText("无");//中药汤剂备注
                    }else {
                        cfBz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks());//中药汤剂备注
                    }

                    // The lock is checked per entry, so within one group a row can be locked while
                    // the next row stays enabled.
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgCf.setImageResource(R.drawable.bjhui);
                        imgCf.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgCf2.setImageResource(R.drawable.bjhui);
                        imgCf2.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list100().size()==3){//3个

                    swone.setVisibility(View.VISIBLE);
                    swtwo.setVisibility(View.VISIBLE);
                    swthree.setVisibility(View.VISIBLE);

                    //第一个
                    cfZf.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time().length()==0){
                        cfLz.setText("无");//浸泡时长
                    }else{
                        cfLz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks().length()==0){
                        cfBz.setText("无");//中药汤剂备注
                    }else {
                        cfBz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks());//中药汤剂备注
                    }
                    //第二个
                    cfZf2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time().length()==0){
                        cfLz2.setText("无");//浸泡时长
                    }else{
                        cfLz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks().length()==0){
                        cfBz2.setText("无");//中药汤剂备注
                    }else {
                        cfBz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks());//中药汤剂备注
                    }
                    //第三个
                    cfZf3.setText(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_time().length()==0){
                        cfLz3.setText("无");//浸泡时长
                    }else{
                        cfLz3.setText(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_remarks().length()==0){
                        cfBz3.setText("无");//中药汤剂备注
                    }else {
                        cfBz3.setText(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_remarks());//中药汤剂备注
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgCf.setImageResource(R.drawable.bjhui);
                        imgCf.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgCf2.setImageResource(R.drawable.bjhui);
                        imgCf2.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgCf3.setImageResource(R.drawable.bjhui);
                        imgCf3.setEnabled(false);
                    }
                }

                // list400 fills swten to swtwelve and the zh and ah fields, and shows only method
                // and remarks.
                if (user.getUser_patient_prescription_list400().size()==0){//一个都没有
                    swten.setVisibility(View.GONE);
                    sweleven.setVisibility(View.GONE);
                    swtwelve.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list400().size()==1){//显示一个
                    swten.setVisibility(View.VISIBLE);
                    sweleven.setVisibility(View.GONE);
                    swtwelve.setVisibility(View.GONE);

                    zhYf.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks().length()==0){
                        ahBz.setText("无");//备注
                    }else{
                        ahBz.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks());//备注
                    }

                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgAh.setImageResource(R.drawable.bjhui);
                        imgAh.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list400().size()==2){//显示2个
                    swten.setVisibility(View.VISIBLE);
                    sweleven.setVisibility(View.VISIBLE);
                    swtwelve.setVisibility(View.GONE);

                    //第一个
                    zhYf.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks().length()==0){
                        ahBz.setText("无");//备注
                    }else{
                        ahBz.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgAh.setImageResource(R.drawable.bjhui);
                        imgAh.setEnabled(false);
                    }
                    //第2个
                    zhYf2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks().length()==0){
                        ahBz2.setText("无");//备注
                    }else{
                        ahBz2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgAh2.setImageResource(R.drawable.bjhui);
                        imgAh2.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list400().size()==3){//显示3个

                    swten.setVisibility(View.VISIBLE);
                    sweleven.setVisibility(View.VISIBLE);
                    swtwelve.setVisibility(View.VISIBLE);

                    //第一个
                    zhYf.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks().length()==0){
                        ahBz.setText("无");//备注
                    }else{
                        ahBz.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgAh.setImageResource(R.drawable.bjhui);
                        imgAh.setEnabled(false);
                    }
                    //第2个
                    zhYf2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks().length()==0){
                        ahBz2.setText("无");//备注
                    }else{
                        ahBz2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgAh2.setImageResource(R.drawable.bjhui);
                        imgAh2.setEnabled(false);
                    }
                    //第3个
                    zhYf3.setText(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_remarks().length()==0){
                        ahBz3.setText("无");//备注
                    }else{
                        ahBz3.setText(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgAh3.setImageResource(R.drawable.bjhui);
                        imgAh3.setEnabled(false);
                    }

                }

                //中成药
                if (user.getUser_patient_prescription_list200().size()==0){//一个都没有
                    swfour.setVisibility(View.GONE);
                    swfive.setVisibility(View.GONE);
                    swsix.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list200().size()==1){//显示一个
                    swfour.setVisibility(View.VISIBLE);
                    swfive.setVisibility(View.GONE);
                    swsix.setVisibility(View.GONE);

                    // list200 rows show method, num and time exactly as returned, so an empty time
                    // shows blank rather than 无. Only the remarks fall back to 无.
                    zyYf.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method());//中成药用法
                    zyFs.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_num());//中成药服法
                    zyFy.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks().length()==0){
                        zyBz.setText("无");//中成药备注
                    }else {
                        zyBz.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks());//中成药备注
                    }
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgZy.setImageResource(R.drawable.bjhui);
                        imgZy.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list200().size()==2){//显示个2个
                    swfour.setVisibility(View.VISIBLE);
                    swfive.setVisibility(View.VISIBLE);
                    swsix.setVisibility(View.GONE);

                    //第一个
                    zyYf.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method());//中成药用法
                    zyFs.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_num());//中成药服法
                    zyFy.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks().length()==0){
                        zyBz.setText("无");//中成药备注
                    }else {
                        zyBz.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks());//中成药备注
                    }
                    //第二个
                    zyYf2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method());//中成药用法
                    zyFs2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_num());//中成药服法
                    zyFy2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks().length()==0){
                        zyBz2.setText("无");//中成药备注2
                    }else {
                        zyBz2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks());//中成药备注2
                    }

                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgZy.setImageResource(R.drawable.bjhui);
                        imgZy.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgZy2.setImageResource(R.drawable.bjhui);
                        imgZy2.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list200().size()==3){//3个
                    swfour.setVisibility(View.VISIBLE);
                    swfive.setVisibility(View.VISIBLE);
                    swsix.setVisibility(View.VISIBLE);
                    //第一个
                    zyYf.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method());//中成药用法
                    zyFs.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_num());//中成药服法
                    zyFy.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks().length()==0){
                        zyBz.setText("无");//中成药备注
                    }else {
                        zyBz.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks());//中成药备注
                    }
                    //第二个
                    zyYf2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method());//中成药用法
                    zyFs2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_num());//中成药服法
                    zyFy2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks().length()==0){
                        zyBz2.setText("无");//中成药备注2
                    }else {
                        zyBz2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks());//中成药备注2
                    }
                    //第三个
                    zyYf3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method());//中成药用法3
                    zyFs3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_num());//中成药服法3
                    zyFy3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_time());//服药时间3
                    if (user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_remarks().length()==0){
                        zyBz3.setText("无");//中成药备注3
                    }else {
                        zyBz3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_remarks());//中成药备注3
                    }
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgZy.setImageResource(R.drawable.bjhui);
                        imgZy.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgZy2.setImageResource(R.drawable.bjhui);
                        imgZy2.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgZy3.setImageResource(R.drawable.bjhui);
                        imgZy3.setEnabled(false);
                    }

                }

                //其他
                if (user.getUser_patient_prescription_list300().size()==0){//一个都没有
                    // list300 rows show method and time as returned; only the remarks fall back to
                    // 无.
                    swseven.setVisibility(View.GONE);
                    sweight.setVisibility(View.GONE);
                    swnine.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list300().size()==1){//显示一个
                    swseven.setVisibility(View.VISIBLE);
                    sweight.setVisibility(View.GONE);
                    swnine.setVisibility(View.GONE);

                    qtYf.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_method());//其他用法
                    qtFy.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks().length()==0){
                        qtBz.setText("无");//其他备注
                    }else{
                        qtBz.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks());//其他备注
                    }
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgQt.setImageResource(R.drawable.bjhui);
                        imgQt.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list300().size()==2){//显示个2个

                    swseven.setVisibility(View.VISIBLE);
                    sweight.setVisibility(View.VISIBLE);
                    swnine.setVisibility(View.GONE);

                    qtYf.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_method());//其他用法
                    qtFy.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks().length()==0){
                        qtBz.setText("无");//其他备注
                    }else{
                        qtBz.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks());//其他备注
                    }
                    qtYf2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_method());//其他用法
                    qtFy2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks().length()==0){
                        qtBz2.setText("无");//其他备注
                    }else{
                        qtBz2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks());//其他备注
                    }

                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgQt.setImageResource(R.drawable.bjhui);
                        imgQt.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgQt2.setImageResource(R.drawable.bjhui);
                        imgQt2.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list300().size()==3){//显示3个

                    swseven.setVisibility(View.VISIBLE);
                    sweight.setVisibility(View.VISIBLE);
                    swnine.setVisibility(View.VISIBLE);

                    //第一个
                    qtYf.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_method());//其他用法
                    qtFy.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks().length()==0){
                        qtBz.setText("无");//其他备注
                    }else{
                        qtBz.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks());//其他备注
                    }
                    //第二个
                    qtYf2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_method());//其他用法
                    qtFy2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks().length()==0){
                        qtBz2.setText("无");//其他备注
                    }else{
                        qtBz2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks());//其他备注
                    }
                    //第三个
                    qtYf3.setText(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_method());//其他用法
                    qtFy3.setText(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_remarks().length()==0){
                        qtBz3.setText("无");//其他备注
                    }else{
                        qtBz3.setText(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_remarks());//其他备注
                    }
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgQt.setImageResource(R.drawable.bjhui);
                        imgQt.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgQt2.setImageResource(R.drawable.bjhui);
                        imgQt2.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgQt3.setImageResource(R.drawable.bjhui);
                        imgQt3.setEnabled(false);
                    }
                }

                //已有疗效
                if (user.getUser_patient_result_list().getUser_patient_result_id().length()>0){

                    // The level is a string from "0" to "5", and star k is selected when k is at
                    // most the level. For example, "3" selects start1 to start3 and clears start4
                    // and start5. Any other value leaves the previous selection as it was. This
                    // block runs only when the result id is non-empty, and length() needs the id
                    // to be present.
                    start = user.getUser_patient_result_list().getUser_patient_result_level();
                    // All five stars are made visible before their selection state is set.
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.VISIBLE);
                    start3.setVisibility(View.VISIBLE);
                    start4.setVisibility(View.VISIBLE);
                    start5.setVisibility(View.VISIBLE);
                    //星级
                    if (start.equals("0")){
                        start1.setSelected(false);
                        start2.setSelected(false);
                        start3.setSelected(false);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("1")){
                        start1.setSelected(true);
                        start2.setSelected(false);
                        start3.setSelected(false);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("2")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(false);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("3")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(true);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("4")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(true);
                        start4.setSelected(true);
                        start5.setSelected(false);
                    }else if (start.equals("5")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(true);
                        start4.setSelected(true);
                        start5.setSelected(true);
                    }
                }

                //反馈内容
                tvFk.setText(user.getUser_patient_result_list().getUser_patient_result_content());

                // Result images fill img11 to img99 in order, three per row. In the last row used,
                // the empty slots are INVISIBLE rather than GONE, so they still take up space and
                // the shown thumbnails keep their column positions. For example, 2 images show
                // lyPic4 with img11 and img22 loaded and img33 INVISIBLE. Counts above 9 match no
                // branch.
                int pic2 = user.getUser_patient_result_list().getUser_patient_result_image().size();
                // With no result images the whole result image block collapses.
                if (pic2 ==0 ){
                    lyImg2.setVisibility(View.GONE);

                }else if (pic2 == 1){
                    lyImg2.setVisibility(View.VISIBLE);

                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.INVISIBLE);
                    img33.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);

                    // normal_bg stays in the slot until Picasso has loaded the image. Only the
                    // thumbnail URL is loaded here, not the full image.
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);

                }else if (pic2 == 2){
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);


                }else if (pic2 == 3){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);

                }else if (pic2 == 4){
                    // Four images spill into the second row: lyPic5 is shown, and img55 and img66
                    // hold the rest of that row's width empty.
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.INVISIBLE);
                    img66.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);


                }
                else if (pic2 == 5){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);

                }
                else if (pic2 == 6){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);

                }
                else if (pic2 == 7){

                    // Seven images open the third row, lyPic6, with img88 and img99 kept
                    // INVISIBLE.
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    img77.setVisibility(View.VISIBLE);
                    img88.setVisibility(View.INVISIBLE);
                    img99.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);
                    lyPic6.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img77);

                }
                else if (pic2 == 8){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    img77.setVisibility(View.VISIBLE);
                    img88.setVisibility(View.VISIBLE);
                    img99.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);
                    lyPic6.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img77);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img88);

                }
                else if (pic2 == 9){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    img77.setVisibility(View.VISIBLE);
                    img88.setVisibility(View.VISIBLE);
                    img99.setVisibility(View.VISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);
                    lyPic6.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img77);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img88);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(8).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img99);
                }

                //治疗图片
                int pic = user.getUser_patient_treatment_list().getUser_patient_treatment_image().size();
                // Treatment images use the same layout with img1 to img9 in rows lyPic1 to lyPic3.
                // For example, 5 images show lyPic1 and lyPic2, load img1 to img5 and keep img6
                // INVISIBLE so img4 and img5 stay in their columns.
                if (pic ==0 ){
                    // With no treatment images the whole container is GONE. The slots were already
                    // emptied at the top of success.
                    lyImg1.setVisibility(View.GONE);

                }else if (pic == 1){
                    lyImg1.setVisibility(View.VISIBLE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);

                }else if (pic == 2){
                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);


                }else if (pic == 3){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);

                }else if (pic == 4){
                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.INVISIBLE);
                    img6.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);


                }else if (pic == 5){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);

                }
                else if (pic == 6){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);

                }
                else if (pic == 7){

                    lyImg1.setVisibility(View.VISIBLE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.INVISIBLE);
                    img9.setVisibility(View.INVISIBLE);

                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);
                    lyPic3.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img7);

                }
                else if (pic == 8){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    img9.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);
                    lyPic3.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img7);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img8);

                }
                else if (pic == 9){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    img9.setVisibility(View.VISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);
                    lyPic3.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img7);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img8);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(8).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img9);

                }

            }

            @Override
            public void fail(String message) {
                // fail stops the loading indicator and shows the server message. The screen keeps
                // whatever an earlier load put on it.
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                // othermsg clears the stored login state: the login flag is set to false, and the
                // token, user id and head URL are set to empty strings.
                showToast(msg);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
}
