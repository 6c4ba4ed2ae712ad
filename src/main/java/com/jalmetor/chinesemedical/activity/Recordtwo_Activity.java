/*
 * Lets the user write or edit one treatment-result entry: a text summary, a star level and up to
 * nine pictures laid out as a three-by-three grid. Intent extras fill the fields and the two
 * picture lists. Picking pictures through the image selector uploads them at once, and the
 * decrypted reply appends thumbnail URLs to pic_list and full URLs to pic_list2 at matching
 * indices. showpicture redraws the grid from pic_list after every add or delete and lowers the
 * selector's limit so the total stays within nine. Saving posts an add or an edit request, chosen
 * by whether an rid extra was given, then publishes a Recorddate event on the EventBus and closes
 * the screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Recorddate;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.oldapi.API;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every method works on the same state: the views bound by ButterKnife in onCreate, and the two
 * parallel picture lists that uploads append to, delete buttons shrink, showpicture reads and the
 * save requests send.
 */
public class Recordtwo_Activity extends BaseActivity {
    /**
     * Set to this in onCreate before setview runs, because showpicture hands it to Glide and the
     * rating listener passes it to Utils.hideInput.
     */
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.star_bar)
    RatingBar starBar;
    /**
     * The nine slots follow one pattern, with n counted from 1. For a list of size s, imgn and
     * deleten are visible when n is at most s. img22 to img99 and rl2 to rl9 are visible when n is
     * at most s plus 1. rl1 is never changed here, so the first slot can always be tapped.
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
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.rl7)
    RelativeLayout rl7;
    @BindView(R.id.rl8)
    RelativeLayout rl8;
    @BindView(R.id.rl9)
    RelativeLayout rl9;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.lyone)
    LinearLayout lyone;
    @BindView(R.id.lytwo)
    LinearLayout lytwo;
    @BindView(R.id.lythree)
    LinearLayout lythree;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.delete3)
    ImageView delete3;
    @BindView(R.id.delete4)
    ImageView delete4;
    @BindView(R.id.delete5)
    ImageView delete5;
    @BindView(R.id.delete6)
    ImageView delete6;
    @BindView(R.id.delete7)
    ImageView delete7;
    @BindView(R.id.delete8)
    ImageView delete8;
    @BindView(R.id.delete9)
    ImageView delete9;

    /**
     * Star level sent as user_patient_result_level and put into the Recorddate event. setview
     * always replaces this default, either with the start extra or with "0" when that extra is
     * empty.
     */
    private String start = "5";

    /**
     * Holds the upload reply while it is unwrapped: first the raw data text, then the decrypted
     * text, then that text wrapped in a JSON envelope for UploadPicBean.
     */
    private String temp = "";
    private String picurl = "";

    private String id = "";
    /**
     * How many more pictures the selector may return. showpicture sets it to 9 minus the current
     * picture count, so 4 pictures on screen leave room for 5 more.
     */
    private int imagenum = 9;
    /**
     * Taken from the time extra. setview reads its length, so the extra must be present; an empty
     * value hides rlMain.
     */
    private String time = "";
    private String type = "";

    private String rid = "";//修改的时候  id
    /**
     * Treatment id from the id extra. Only adddate sends it, as user_patient_result_treatmentID;
     * the edit request identifies the entry by rid instead.
     */
    private String iid = "";
    /**
     * Built in onCreate after setview has run. On the first showpicture call this is still null,
     * so the builder takes imagenum directly; later calls change maxNum on this same object.
     */
    private ImgSelConfig config;
    /**
     * Local file paths from the most recent selector result only. It is cleared before each
     * upload, so earlier uploads never get sent again.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Thumbnail URLs in slot order. Its size picks the layout branch in showpicture, and entry i
     * is drawn into slot i plus 1.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * Full-size image URLs, paired by index with pic_list. This is the list sent to the server as
     * the image array.
     */
    private List<String> pic_list2 = new ArrayList<>();
    /**
     * Multipart bodies for one upload, one entry per selected file. It is cleared before each
     * upload so only the current selection is posted.
     */
    Map<String, RequestBody> map = new HashMap<String, RequestBody>();
    //图片加载器   网络请求图片
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layout inflation and ButterKnife binding must come before setview, which writes
        // into the bound views straight away.
        setContentView(R.layout.record_activity);
        ButterKnife.bind(this);
        mContext = this;
        // Runs before the selector config is built. That way the limit passed to maxNum below
        // already reflects the pictures that came in through the intent.
        setview();

        // A multi-select selector with camera capture and cropping enabled. Example: an entry
        // opened with 3 pictures leaves imagenum at 6, so one pick can add at most 6 images and
        // the grid stays within nine.
        config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#000000"))
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 130, 130)
                .needCrop(true)
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(imagenum)
                .build();

    }


    /**
     * Copies the intent extras into the header views, the summary text, the two picture lists and
     * the rating, then draws the grid and starts listening for rating changes.
     */
    private void setview() {
        // time is stored in a field and shown in tvTime. num and text only fill labels and are not
        // sent anywhere.
        time = getIntent().getStringExtra("time");
        tvTime.setText(getIntent().getStringExtra("time"));
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("text"));
        // rid decides later whether saving edits an existing entry or adds a new one. An absent or
        // empty extra leads to an add.
        rid = getIntent().getStringExtra("rid");
        iid = getIntent().getStringExtra("id");
        // An empty time hides the whole rlMain block. The extra must not be null here, or length()
        // throws.
        if (time.length() == 0) {
            rlMain.setVisibility(View.GONE);
        }
        etText.setText(getIntent().getStringExtra("tvFk"));
        // Both lists are replaced by the intent extras, and a missing one becomes an empty list.
        // When they are present, pic_list2 must be at least as long as pic_list, because each
        // delete removes the same index from both.
        pic_list = (List<String>) getIntent().getSerializableExtra("piclist");
        pic_list2 = (List<String>) getIntent().getSerializableExtra("pic_list2");
        if (pic_list == null) {
            pic_list = new ArrayList<>();
        }
        if (pic_list2 == null) {
            pic_list2 = new ArrayList<>();
        }

        // Runs only after both lists have been replaced by non-null values, because showpicture
        // and the delete handlers index into them.
        showpicture();


        // A non-empty start extra must be integer text such as "4", which Integer.valueOf turns
        // into a rating of 4.0 while start stays "4". A missing or empty extra sets the rating to
        // 0 and start to "0".
        start = getIntent().getStringExtra("start");
        if (!TextUtils.isEmpty(start)) {
            starBar.setRating(Integer.valueOf(getIntent().getStringExtra("start")));
        } else {
            starBar.setRating(0);
            start = String.valueOf((int) starBar.getRating());
        }

        // Only rating changes after setup reach this listener, so the values from the intent are
        // not rewritten until the user touches the bar.
        starBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Utils.hideInput(mContext);
                //最终的数据返回
                start = String.valueOf(rating);
                start = start.substring(0, 1);
                Logger.d(start);
            }
        });
    }


    /**
     * Redraws the grid from pic_list. Each branch sets every slot view in the rows it leaves
     * visible and hides the later rows through lytwo and lythree, so no view keeps stale state
     * from a larger list. This is how deletes can shrink the grid safely.
     */
    private void showpicture() {
        if (pic_list != null) {

            if (pic_list != null) {
                // Example: 7 pictures give imagenum 2, and a delete that drops the count to 6
                // raises it to 3 on the next call.
                imagenum = 9 - pic_list.size();
            }
            // config is null during the first call from setview, because onCreate builds it
            // afterwards. After that, changing maxNum here limits the next selector launch.
            if (config != null) {
                config.maxNum = imagenum;
            }
            // An empty list shows only row one. Its first slot keeps no thumbnail or delete
            // button, and slots two and three stay in place but hidden.
            if (pic_list.size() == 0) {
                lytwo.setVisibility(View.GONE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.GONE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);

                img1.setVisibility(View.GONE);
                img22.setVisibility(View.GONE);
                img33.setVisibility(View.GONE);

                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);

                // INVISIBLE keeps each slot's space in the row, unlike GONE, so the first slot
                // keeps its position when its neighbours are hidden.
                rl2.setVisibility(View.INVISIBLE);
                rl3.setVisibility(View.INVISIBLE);

            } else if (pic_list.size() == 1) {
                // With one picture, slot two becomes the next free slot: rl2 and img22 show, img2
                // stays hidden, and only delete1 can be tapped.
                lytwo.setVisibility(View.GONE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.GONE);

                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.INVISIBLE);

                // The placeholder shows until the load finishes. dontAnimate drops the crossfade,
                // so after a delete the shifted pictures swap in without fading.
                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);

            } else if (pic_list.size() == 2) {
                lytwo.setVisibility(View.GONE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);


                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);

                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
            } else if (pic_list.size() == 3) {
                // Three pictures fill row one and open row two, where slot four is the next free
                // slot.
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.GONE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.GONE);
                delete5.setVisibility(View.GONE);
                delete6.setVisibility(View.GONE);


                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.GONE);
                img55.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img66.setVisibility(View.GONE);


                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.INVISIBLE);
                rl6.setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);

            } else if (pic_list.size() == 4) {
                // Four pictures fill slot four and make slot five the next free slot, while row
                // three stays hidden.
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.GONE);


                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.GONE);
                delete6.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.GONE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.GONE);
                img66.setVisibility(View.GONE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.INVISIBLE);

                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);
                Glide.with(mContext)
                        .load(pic_list.get(3))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img4);

            } else if (pic_list.size() == 5) {
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.GONE);


                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.GONE);
                img66.setVisibility(View.VISIBLE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);
                Glide.with(mContext)
                        .load(pic_list.get(3))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img4);
                Glide.with(mContext)
                        .load(pic_list.get(4))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img5);


            } else if (pic_list.size() == 6) {
                // Six pictures fill two rows and open row three, with slot seven as the next free
                // slot.
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);


                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);
                delete7.setVisibility(View.GONE);
                delete8.setVisibility(View.GONE);
                delete9.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                img7.setVisibility(View.GONE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.GONE);
                img88.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img99.setVisibility(View.GONE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.INVISIBLE);
                rl9.setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);
                Glide.with(mContext)
                        .load(pic_list.get(3))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img4);
                Glide.with(mContext)
                        .load(pic_list.get(4))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img5);
                Glide.with(mContext)
                        .load(pic_list.get(5))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img6);

            } else if (pic_list.size() == 7) {
                // Seven pictures leave slot eight as the next free slot and rl9 invisible.
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);
                delete7.setVisibility(View.VISIBLE);
                delete8.setVisibility(View.GONE);
                delete9.setVisibility(View.GONE);

                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.GONE);
                img88.setVisibility(View.VISIBLE);
                img9.setVisibility(View.GONE);
                img99.setVisibility(View.GONE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.VISIBLE);
                rl9.setVisibility(View.INVISIBLE);

                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);
                Glide.with(mContext)
                        .load(pic_list.get(3))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img4);
                Glide.with(mContext)
                        .load(pic_list.get(4))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img5);
                Glide.with(mContext)
                        .load(pic_list.get(5))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img6);
                Glide.with(mContext)
                        .load(pic_list.get(6))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img7);

            } else if (pic_list.size() == 8) {
                // Eight pictures make every container visible, but slot nine shows img99 without a
                // thumbnail or delete button.
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);
                delete7.setVisibility(View.VISIBLE);
                delete8.setVisibility(View.VISIBLE);
                delete9.setVisibility(View.GONE);


                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.VISIBLE);
                img88.setVisibility(View.VISIBLE);
                img9.setVisibility(View.GONE);
                img99.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.VISIBLE);
                rl9.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);
                Glide.with(mContext)
                        .load(pic_list.get(3))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img4);
                Glide.with(mContext)
                        .load(pic_list.get(4))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img5);
                Glide.with(mContext)
                        .load(pic_list.get(5))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img6);
                Glide.with(mContext)
                        .load(pic_list.get(6))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img7);
                Glide.with(mContext)
                        .load(pic_list.get(7))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img8);

            } else if (pic_list.size() == 9) {
                // Nine pictures fill every slot. imagenum is now 0, and every delete button is
                // visible.
                lytwo.setVisibility(View.VISIBLE);
                lythree.setVisibility(View.VISIBLE);

                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                delete4.setVisibility(View.VISIBLE);
                delete5.setVisibility(View.VISIBLE);
                delete6.setVisibility(View.VISIBLE);
                delete7.setVisibility(View.VISIBLE);
                delete8.setVisibility(View.VISIBLE);
                delete9.setVisibility(View.VISIBLE);


                img1.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);

                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);

                img7.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img8.setVisibility(View.VISIBLE);
                img88.setVisibility(View.VISIBLE);
                img9.setVisibility(View.VISIBLE);
                img99.setVisibility(View.VISIBLE);

                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
                rl8.setVisibility(View.VISIBLE);
                rl9.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(pic_list.get(0))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img1);
                Glide.with(mContext)
                        .load(pic_list.get(1))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img2);
                Glide.with(mContext)
                        .load(pic_list.get(2))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img3);
                Glide.with(mContext)
                        .load(pic_list.get(3))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img4);
                Glide.with(mContext)
                        .load(pic_list.get(4))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img5);
                Glide.with(mContext)
                        .load(pic_list.get(5))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img6);
                Glide.with(mContext)
                        .load(pic_list.get(6))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img7);
                Glide.with(mContext)
                        .load(pic_list.get(7))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img8);
                Glide.with(mContext)
                        .load(pic_list.get(8))
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(img9);
            }
            // A size above nine matches no branch, so the views keep their earlier state and only
            // the count is logged.
            Logger.d(pic_list.size());
        } else {
            // Applies the same layout as the empty-list branch above.
            lytwo.setVisibility(View.GONE);
            lythree.setVisibility(View.GONE);

            delete1.setVisibility(View.GONE);
            delete2.setVisibility(View.GONE);
            delete3.setVisibility(View.GONE);

            img1.setVisibility(View.GONE);
            img22.setVisibility(View.GONE);
            img33.setVisibility(View.GONE);

            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);

            rl2.setVisibility(View.INVISIBLE);
            rl3.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * 图片选择器回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the one every slot tap passes to ImgSelActivity. A cancelled pick, a
        // different request code or a missing intent leaves the lists and grid as they were.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Lists of thumbnail and full URLs are kept, so new pictures are appended after the
            // ones already shown instead of replacing them.
            piclist.clear();
            // 只上传本次选择的图片
            map.clear();

            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(pathList.size() + "");
            piclist.addAll(pathList);
            Logger.d(piclist.size() + "");

            //进度条
            showLoading();
            // Each selected path becomes one multipart file body. The index in the key keeps the
            // HashMap entries distinct: three files give keys ending in image 0.png, image 1.png
            // and image 2.png.
            for (int i = 0; i < piclist.size(); i++) {
                File file = new File(piclist.get(i));
                RequestBody image = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);
                map.put("file[]\"; filename=\"image " + i + ".png\"", image);
            }
            // The upload starts as soon as the selection returns, before the user saves. The grid
            // therefore only ever shows server URLs, never local paths.
            API.SERVICE.postUploadPic(map).enqueue(
                    new retrofit2.Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call,
                                               Response<BaseBean> response) {
                            //进度条 消失
                            stopLoading();
                            // The loading indicator has already stopped above, so a null body
                            // simply ends here with no message.
                            Logger.d(JSON.toJSON(response.body()));
                            if (response.body() != null) {
                                // A result of "1" means the server accepted the upload. Any other
                                // value shows the server's message instead.
                                if (response.body().getResult()
                                        .equals("1")) {
                                    JSON.toJSON(response
                                            .body().getData());
                                    Logger.d(response.body().getData());
                                    temp = "";
                                    temp = "" + response.body().getData();
                                    //解析加密的数据
                                    try {
                                        // Before decryption, each three-character sequence [/] in
                                        // the reply is turned back into a plus sign; then AesUtil
                                        // decrypts the text.
                                        temp = temp.replace("[/]", "+");
                                        temp = AesUtil.desEncrypt(temp);
                                        Logger.d(temp);
                                        // The decrypted text is only the data part. Wrapping it
                                        // with empty msg and result "1" gives the shape
                                        // UploadPicBean parses, whose data list holds one entry
                                        // per uploaded picture.
                                        temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                        Logger.d(temp);
                                        UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);

                                        JSONArray array = new JSONArray();
                                        List<String> list = new ArrayList<>();
                                        // Both loops walk the reply in the same order, so the full
                                        // URL and the thumbnail of each picture land at the same
                                        // index. Example: with 2 pictures shown and 3 uploaded,
                                        // both lists gain indices 2, 3 and 4.
                                        for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                            pic_list2.add(picbean.getData().getList().get(i).getUrl());
                                        }

                                        List<String> list2 = new ArrayList<>();
                                        for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                            pic_list.add(picbean.getData().getList().get(i).getThumbnail_url());
                                        }

                                        /**
                                         * =================显示图片的数据==============
                                         */
                                        showpicture();
                                        stopLoading();

                                    } catch (Exception e) {
                                        // A decryption or parse error ends up here. The user sees
                                        // a failure toast, and the grid is not redrawn.
                                        e.printStackTrace();
                                        showToast("图片上传失败");
                                    }

                                } else {
                                    //进度条 消失
                                    stopLoading();

                                    // Non-success replies show the server's own message text to
                                    // the user.
                                    showToast(response.body().getMsg());
                                    Logger.d(response.body().getMsg());

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call,
                                              Throwable t) {
                            //进度条 消失
                            stopLoading();
                            // A network failure is only logged. The user gets no toast, and the
                            // lists stay unchanged.
                            Logger.d(t.getMessage());
                        }
                    });
        }

    }

    /**
     * ButterKnife sends clicks on every listed view here, so adding a slot id means adding it both
     * to this list and to the switch below.
     */
    @OnClick({R.id.img_back, R.id.tv_save, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9, R.id.delete1, R.id.delete2, R.id.delete3, R.id.delete4, R.id.delete5, R.id.delete6, R.id.delete7, R.id.delete8, R.id.delete9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // An empty summary blocks both requests, while the rating and pictures are not
                // checked before saving.
                if (etText.getText().toString().length() == 0) {
                    showToast("疗效简述不能为空");
                } else {
                    // A non-empty rid chooses the edit request; a missing or empty one creates a
                    // new entry tied to iid.
                    if (!TextUtils.isEmpty(rid)) {
                        changedate();

                    } else {
                        adddate();
                    }
                }
                break;
            case R.id.rl1:
                // Every slot opens the same selector with request code 100. Results are appended
                // to the end of the lists, whichever slot was tapped.
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.rl2:
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.rl3:
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.rl4:
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.rl5:
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.rl6:
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.rl7:
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.rl8:
                ImgSelActivity.startActivity(this, config, 100);

                break;

            case R.id.rl9:
                ImgSelActivity.startActivity(this, config, 100);

                break;

            // Each delete removes index n minus 1 from both lists, then redraws so later pictures
            // shift left. Example: with 3 pictures, delete2 removes index 1 and the former third
            // picture moves into slot two.
            case R.id.delete1:
                pic_list.remove(0);
                pic_list2.remove(0);
                showpicture();

                break;
            case R.id.delete2:
                pic_list.remove(1);
                pic_list2.remove(1);
                showpicture();

                break;
            case R.id.delete3:
                pic_list.remove(2);
                pic_list2.remove(2);
                showpicture();

                break;
            case R.id.delete4:
                pic_list.remove(3);
                pic_list2.remove(3);
                showpicture();

                break;
            case R.id.delete5:
                pic_list.remove(4);
                pic_list2.remove(4);
                showpicture();

                break;
            case R.id.delete6:
                pic_list.remove(5);
                pic_list2.remove(5);
                showpicture();

                break;
            case R.id.delete7:
                pic_list.remove(6);
                pic_list2.remove(6);
                showpicture();

                break;
            case R.id.delete8:
                pic_list.remove(7);
                pic_list2.remove(7);
                showpicture();

                break;
            case R.id.delete9:
                pic_list.remove(8);
                pic_list2.remove(8);
                showpicture();

                break;
        }
    }

    /**
     * Sends a new result entry, then reports it through the EventBus and closes the screen.
     */
    private void adddate() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // The level goes out as the one-character string held in start, for example "4", not as a
        // float.
        params.put("user_patient_result_level", start);
        params.put("user_patient_result_content", etText.getText().toString());
        // A list's toString is at least "[]", so this outer check passes for any list, and the
        // size check below decides what is sent.
        if (!TextUtils.isEmpty(pic_list2.toString())) {
            if (pic_list2.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < pic_list2.size(); i++) {
                    array.add(pic_list2.get(i));
                }
                // Only full URLs from pic_list2 are sent. Two URLs become JSON array text holding
                // those two strings; an empty list sends an empty string instead.
                params.put("user_patient_result_image", array.toString());

            } else {
                params.put("user_patient_result_image", "");
            }
        } else {
            params.put("user_patient_result_image", "");
        }
        params.put("user_patient_result_treatmentID", iid);

        // The callback methods run after the request finishes. Nothing in this method shows a
        // loading indicator beforehand.
        JalmetorClient.doPost("patient_result_add", params, new JalmetorCallback() {

            @Override
            public void success(String string) {
                // Every branch posts a RECORDTWO event with the level and text, then finishes. The
                // picture lists are attached only when pic_list is not empty, and the event holds
                // the same list objects, not copies.
                if (pic_list != null) {
                    if (pic_list.size() == 0) {
                        Recorddate record = new Recorddate();
                        record.event = MessageEvent.RECORDTWO;
                        record.start = start;
                        record.text = etText.getText().toString();
                        EventBus.getDefault().post(record);
                        finish();
                    } else {
                        Recorddate record = new Recorddate();
                        record.event = MessageEvent.RECORDTWO;
                        record.start = start;
                        record.text = etText.getText().toString();
                        record.fullurl = pic_list;
                        record.picurl = pic_list2;
                        EventBus.getDefault().post(record);
                        finish();
                    }
                } else {
                    Recorddate record = new Recorddate();
                    record.event = MessageEvent.RECORDTWO;
                    record.start = start;
                    record.text = etText.getText().toString();
                    EventBus.getDefault().post(record);
                    finish();
                }
            }


            // On failure the screen stays open with all input kept, so the user can save again.
            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // This reply ends the stored session: the login flag becomes false and the token, user
            // id and head image URL are saved as empty strings.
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
     * Builds the same payload as adddate, but it targets the edit request and names the entry by
     * rid instead of the treatment id.
     */
    private void changedate() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_result_level", start);
        params.put("user_patient_result_content", etText.getText().toString());
        if (!TextUtils.isEmpty(pic_list2.toString())) {
            if (pic_list2.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < pic_list2.size(); i++) {
                    array.add(pic_list2.get(i));
                }
                params.put("user_patient_result_image", array.toString());

            } else {
                params.put("user_patient_result_image", "");
            }
        } else {
            params.put("user_patient_result_image", "");
        }
        // rid comes from the intent and is non-empty here, since onClick calls this method only in
        // that case.
        params.put("user_patient_result_id", rid);

        // The success, failure and other-message callbacks below match those of adddate step for
        // step.
        JalmetorClient.doPost("patient_result_edit", params, new JalmetorCallback() {

            @Override
            public void success(String string) {
                // The receiver gets the same event type as for an add, so it cannot tell an edit
                // from a new entry by the event alone.
                if (pic_list != null) {
                    if (pic_list.size() == 0) {
                        Recorddate record = new Recorddate();
                        record.event = MessageEvent.RECORDTWO;
                        record.start = start;
                        record.text = etText.getText().toString();
                        EventBus.getDefault().post(record);
                        finish();
                    } else {
                        Recorddate record = new Recorddate();
                        record.event = MessageEvent.RECORDTWO;
                        record.start = start;
                        record.text = etText.getText().toString();
                        record.fullurl = pic_list;
                        record.picurl = pic_list2;
                        EventBus.getDefault().post(record);
                        finish();
                    }
                } else {
                    Recorddate record = new Recorddate();
                    record.event = MessageEvent.RECORDTWO;
                    record.start = start;
                    record.text = etText.getText().toString();
                    EventBus.getDefault().post(record);
                    finish();
                }
            }


            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                // Same session-clearing steps as in adddate: the login flag, token, user id and
                // head image URL are all reset.
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
