/*
 * Lets the user write a short text, set a star rating and attach up to nine pictures, then posts
 * the result as a Recorddate on the default EventBus and closes. Intent extras fill the header,
 * and when a "start" extra is present they also restore an earlier text, rating and picture list.
 * Picture paths are kept in piclist: picker results are appended to it and delete buttons remove
 * from it, and each change goes through showpicture, which redraws the three-row grid and lowers
 * the picker's limit to the free slots. Saving with pictures first uploads them and decrypts the
 * server reply, then adds the returned URLs to the posted record; saving without pictures posts at
 * once.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid views are numbered by slot, and showpicture assumes slots one to three sit in lyone, four
 * to six in lytwo and seven to nine in lythree, because it reveals a row only once the slot that
 * follows the last picture lies in that row.
 */
public class Record_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Every one of the nine slot containers is a click target that opens the picture picker, so
     * the visible slot after the last picture acts as the add button.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;

    /**
     * imgN shows the picture at piclist index N-1 once that index exists; showpicture keeps it
     * GONE for empty slots.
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
     * deleteN removes the piclist entry at index N-1 and is shown only while that entry exists.
     */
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
     * The double-digit views appear in a slot at or after the one that follows the last picture,
     * with that slot's own imgN hidden; the code shows them but never loads anything into them.
     */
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
     * Row containers; hiding a whole row also hides every slot view inside it, which is why a
     * branch of showpicture can leave the flags of slots in a hidden row unset.
     */
    @BindView(R.id.lyone)
    LinearLayout lyone;
    @BindView(R.id.lytwo)
    LinearLayout lytwo;
    @BindView(R.id.lythree)
    LinearLayout lythree;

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



    private Context mContext;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.star_bar)
    RatingBar starBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Rating sent with the record, held as a one-digit string; it stays "5" unless the rating bar
     * is moved or an earlier rating is passed in.
     */
    private String start="5";
    /**
     * Scratch buffer for the upload reply: raw data, then the decrypted text, then the wrapped
     * JSON that is parsed.
     */
    private String temp="";
    private String picurl="";
    private String id="";
    /**
     * Free picture slots, always nine minus the number of pictures after showpicture runs, and
     * copied into the picker's maxNum.
     */
    private int imagenum=9;
    private String time="";
    /**
     * Picker settings; built in onCreate after setview, so it is null during the first showpicture
     * call.
     */
    private ImgSelConfig config;
    /**
     * Local file paths of the attached pictures in grid order; index i is drawn in slot i+1.
     */
    private List<String>  piclist=new ArrayList<>();
    /**
     * Multipart parts for the upload, keyed by part header text; cleared and rebuilt on every
     * save.
     */
    Map<String, RequestBody> map = new HashMap<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
        // Multi-select picker with a camera entry and a 1:1 crop to 130 by 130; the image loader
        // field is already set here because field initializers run before onCreate.
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#000000"))
                .backResId( R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 130, 130)
                .needCrop(true)
                .needCamera(true)
                .maxNum(imagenum)
                .build();


    }

    private void setview() {
        // The "time" extra must be present, as its length is read right away.
        time=getIntent().getStringExtra("time");
        // Values longer than twelve characters keep only their first ten, so a 19-character value
        // shows 10 characters, while values of 11 or 12 characters are shown whole.
        if (time.length()>12){
            time=time.substring(0,10);

        }
        tvTime.setText(time);
        tvNum.setText(getIntent().getStringExtra("num"));
        tvTittle.setText(getIntent().getStringExtra("mai"));
        // An empty time hides the whole header block that holds time, number and title.
        if (time.length()==0){
            rlMain.setVisibility(View.GONE);
        }


        // A "start" extra marks an earlier record being reopened; only then are text, pictures and
        // rating restored from the intent.
        if (getIntent().getStringExtra("start")!=null){
            etText.setText(getIntent().getStringExtra("text"));
            // The picture list extra may be absent, in which case an empty list is used and the
            // grid keeps its layout defaults.
            if (getIntent().getSerializableExtra("piclist")!=null){
                piclist= (List<String>) getIntent().getSerializableExtra("piclist");
            }else {
                piclist=new ArrayList<>();
            }
            if (piclist!=null&&piclist.size()>0){
                showpicture();
            }

            // The "start" extra must be a whole-number string such as "4", since Integer.valueOf
            // throws on a value like "4.0"; the listener below only ever stores one digit, which
            // meets this.
            start=getIntent().getStringExtra("start");
            starBar.setRating(Integer.valueOf(getIntent().getStringExtra("start")));
        }



        // Each rating change hides the keyboard and stores the rating as its first character: 3.0
        // becomes "3.0" then "3", and 0.0 becomes "0".
        starBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Utils.hideInput(mContext);
                start=String.valueOf(v);
                start=start.substring(0,1);
                Logger.d(start);

            }
        });
    }

    /**
     * Redraws the grid from piclist in full each time, so callers only need to change the list and
     * call this; it also updates the free-slot count the picker will honour on its next launch.
     */
    private void showpicture() {
        if (piclist!=null){
            // With four pictures, imagenum becomes 5, so the next picker launch allows five more
            // and the total stays at nine or less.
            imagenum=9-piclist.size();
        }
        if (config!=null){
            config.maxNum=imagenum;
        }

        // No pictures: only slot one stays, with its image hidden, and the second and third rows
        // are hidden; slot one's container is never changed, so it stays clickable to add
        // pictures.
        if (piclist.size()==0){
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

        }else if (piclist.size()==1){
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
            Glide.with(mContext).load(piclist.get(0)).into(img1);

        }else if (piclist.size()==2){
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
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);

        }else if (piclist.size()==3){
            // Three pictures fill the first row, so the second row is revealed and slot four
            // becomes the add tile while slots five and six stay INVISIBLE.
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
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);

        }else if (piclist.size()==4){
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

            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);




        }else if (piclist.size()==5){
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

            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);






        }else if (piclist.size()==6){
            // Six pictures fill two rows, so the third row is revealed with slot seven as the add
            // tile.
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

            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
            Glide.with(mContext).load(piclist.get(5)).into(img6);



        }else if (piclist.size()==7){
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

            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
            Glide.with(mContext).load(piclist.get(5)).into(img6);
            Glide.with(mContext).load(piclist.get(6)).into(img7);

        } else if (piclist.size()==8){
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

            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
            Glide.with(mContext).load(piclist.get(5)).into(img6);
            Glide.with(mContext).load(piclist.get(6)).into(img7);
            Glide.with(mContext).load(piclist.get(7)).into(img8);

        } else if (piclist.size()==9){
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

            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
            Glide.with(mContext).load(piclist.get(5)).into(img6);
            Glide.with(mContext).load(piclist.get(6)).into(img7);
            Glide.with(mContext).load(piclist.get(7)).into(img8);
            Glide.with(mContext).load(piclist.get(8)).into(img9);
        }

        // A list larger than nine matches no branch, so only this log line runs and the grid keeps
        // its earlier state.
        Logger.d(piclist.size());



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            //返回已选择图片数据
            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(""+pathList.size());
            // New paths are appended after the existing ones, so earlier pictures keep their slots
            // and the new ones fill the next free slots.
            piclist.addAll(pathList);
            Logger.d(piclist.size()+"");
            showpicture();

        }
    }

    /**
     * Lets the picker draw its thumbnails with Glide from the file path it passes in.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };



    /**
     * One handler covers back, save, the nine slot containers and the nine delete buttons, chosen
     * by view id.
     */
    @OnClick({R.id.delete1,R.id.img_back, R.id.rl1,R.id.rl2,R.id.rl3,R.id.rl4,R.id.rl5,R.id.rl6,R.id.rl7,R.id.rl8,R.id.rl9,R.id.tv_save,R.id.delete2,R.id.delete3,R.id.delete4,R.id.delete5,R.id.delete6,R.id.delete7,R.id.delete8,R.id.delete9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete1:
                // Removing by index shifts later entries down, and showpicture then redraws: with
                // [a, b, c], delete2 leaves [a, c], slot two now shows c and slot three becomes
                // the add tile.
                piclist.remove(0);
                showpicture();


                break;
            case R.id.delete2:
                piclist.remove(1);
                showpicture();

                break;
            case R.id.delete3:
                piclist.remove(2);
                showpicture();

                break;
            case R.id.delete4:
                piclist.remove(3);
                showpicture();

                break;
            case R.id.delete5:
                piclist.remove(4);
                showpicture();

                break;
            case R.id.delete6:
                piclist.remove(5);
                showpicture();

                break;
            case R.id.delete7:
                piclist.remove(6);
                showpicture();

                break;
            case R.id.delete8:
                piclist.remove(7);
                showpicture();

                break;
            case R.id.delete9:
                piclist.remove(8);
                showpicture();

                break;

            case R.id.img_back:
                onBackPressed();
                break;

            // All nine containers open the same picker with the current config, whose maxNum
            // showpicture has already set to the number of free slots.
            case R.id.rl1:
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
            case R.id.tv_save:
                // Text is required; with an empty field a toast is shown and nothing is posted or
                // closed.
                if (etText.getText().toString().length()==0){
                    showToast("疗效简述不能为空");
                    return;
                }
                // With no pictures there is nothing to upload, so the record is posted with only
                // rating and text and its URL fields are left unset.
                if (piclist!=null){
                    if (piclist.size()==0){
                        Recorddate record=new Recorddate();
                        record.event=MessageEvent.RECORD;
                        record.start=start;
                        record.text=etText.getText().toString();
                        EventBus.getDefault().post(record);
                        finish();
                        return;
                    }

                }else {
                    Recorddate record=new Recorddate();
                    record.event=MessageEvent.RECORD;
                    record.start=start;
                    record.text=etText.getText().toString();
                    EventBus.getDefault().post(record);
                    finish();
                    return;
                }


                // The loading indicator stays up until the response or failure callback calls
                // stopLoading.
                showLoading();


                // drop parts left over from an earlier attempt
                map.clear();
                // One part per picture, read straight from the local file path; the index in the
                // key keeps keys unique, so no picture overwrites another in the map.
                for (int i = 0; i < piclist.size(); i++) {
                    File file = new File(piclist.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The key embeds a closing quote and a filename clause, so when it is written
                    // as the part name the header carries the name file[] and a file name such as
                    // image 0.png for index 0.
                    map.put("file[]\"; filename=" + "\"" + "image " + i + ".png\"", requestBody);

                }

                // The call runs asynchronously and its callbacks run later; the activity stays
                // open until a reply has been parsed.
                API.SERVICE.postUploadPic(map).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        stopLoading();
                       Logger.d(JSON.toJSON(response.body()));
                       // A missing body only stops the loading indicator, and the screen stays
                       // open so save can be pressed again.
                       if (response.body()!=null){

                           // A result of "1" means success; any other result shows the server's
                           // message as a toast.
                           if (response.body().getResult().equals("1")) {

                               JSON.toJSON(response.body().getData());
                               Logger.d(response.body().getData());

                               temp="";
                               // Concatenating onto an empty string turns the data into text,
                               // giving "null" if the server sent none.
                               temp = temp + response.body().getData();


                               try {
                                   // Every "[/]" sequence is turned back into "+" before the text
                                   // is passed to AesUtil.desEncrypt, whose output is then parsed
                                   // as JSON.
                                   temp = temp.replace("[/]", "+");
                                   temp = AesUtil.desEncrypt(temp);
                                   Logger.d(temp);
                                   // The decrypted text is used as the data value of a result
                                   // envelope so that it can be parsed straight into
                                   // UploadPicBean.
                                   temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                   Logger.d(temp);
                                   UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                   JSONArray ja = new JSONArray();

                                   List<String> jsonurl=new ArrayList<>();

                                   // Relative and full URLs are gathered in separate lists in the
                                   // server's order, so index i of url and index i of fullurl
                                   // describe the same uploaded file.
                                   for (int i = 0; i <picbean.getData().getList().size() ; i++) {
                                       jsonurl.add((picbean.getData().getList().get(i).getUrl()));
                                   }
                                   List<String> jsonlist=new ArrayList<>();
                                   for (int i = 0; i <picbean.getData().getList().size() ; i++) {
                                       jsonlist.add((picbean.getData().getList().get(i).getFull_url()));
                                   }
                                   Recorddate record=new Recorddate();
                                   record.event=MessageEvent.RECORD;
                                   record.start=start;
                                   record.text=etText.getText().toString();
                                   record.url=jsonurl;
                                   record.fullurl=jsonlist;
                                   // The local paths go along too, so a receiver can reopen this
                                   // screen with the same grid.
                                   record.picurl=piclist;
                                   EventBus.getDefault().post(record);
                                   // Posting comes before finishing, so subscribers get the record
                                   // while this screen is still closing.
                                   Record_Activity.this.finish();

                                   stopLoading();



                               } catch (Exception e) {
                                   e.printStackTrace();
                                   showToast("图片上传失败");
                               }

                           }else {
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



                break;
        }

    }



}
