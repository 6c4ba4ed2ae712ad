/*
 * Lets the user edit an existing note: it shows the note's text and up to nine pictures in a
 * three-by-three grid, removes pictures or picks and uploads new ones, and posts the edited note
 * to the server. onCreate calls setview, which reads the note from the launching intent, seeds the
 * picture lists and calls showpicture. showpicture redraws the whole grid from pic_list and must
 * run again after every change to that list. pic_list holds the URLs shown and getpic the URLs
 * submitted, kept index-for-index in step: deletions remove the same index from both, and uploads
 * append to both in the same order. getdata builds the save request from getpic and the text box
 * when the publish button is tapped.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;
import com.jalmetor.chinesemedical.new_second.newbean.NoteDetailsBean;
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
 * The code treats the grid as nine cells numbered 1 to 9: cell K is the layout rlK, with imgK
 * showing a picture, imgKK, and the deleteK button. Rows lyone, lytwo and lythree each hold three
 * cells.
 */
public class EditNote_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_babu)
    TextView tvBabu;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img22)
    ImageView img22;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img33)
    ImageView img33;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img44)
    ImageView img44;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img55)
    ImageView img55;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img66)
    ImageView img66;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img77)
    ImageView img77;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img88)
    ImageView img88;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img99)
    ImageView img99;
    @BindView(R.id.img9)
    ImageView img9;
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
    @BindView(R.id.lyone)
    LinearLayout lyone;
    @BindView(R.id.lytwo)
    LinearLayout lytwo;
    @BindView(R.id.lythree)
    LinearLayout lythree;

    /**
     * Picker options. They are built in onCreate, and showpicture later rewrites maxNum on them
     * whenever the picture count changes.
     */
    private ImgSelConfig config;
    /**
     * How many more pictures the picker may return: 9 minus the entries in pic_list. It starts at
     * 9 and is recomputed in showpicture.
     */
    private int imagenum = 9;
    /**
     * Working buffer for decoding the upload reply: raw data, then decrypted text, then a wrapped
     * JSON envelope.
     */
    private String temp = "";
    /**
     * JSON array string of image URLs sent as note_imgaes. getdata sets it to an empty string when
     * there are no pictures.
     */
    private String picurl = "";
    /**
     * Seeded with the note's image URLs, then replaced by the local file paths from each picker
     * result; those paths are the files uploaded.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * URLs the grid displays (original note URLs or uploaded thumbnails); index i matches index i
     * in getpic.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * URLs submitted with the note (original note URLs or uploaded full-size URLs), in grid order.
     */
    private ArrayList<String> getpic = new ArrayList<>();
    private Context mContext;
    /**
     * Note loaded from the intent; its note_id addresses the update in getdata.
     */
    NoteDetailsBean data;
    private Intent intent;
    /**
     * Multipart parts for one upload, keyed so that each part carries its own filename; cleared
     * before each upload.
     */
    Map<String, RequestBody> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasenote_activity);
        ButterKnife.bind(this);
        mContext = this;
        // setview must run before the config is built. It calls showpicture while config is still
        // null, which only updates imagenum, and the builder then reads that value as maxNum. For
        // example, a note with 3 pictures gives imagenum 6, so the first picker launch allows 6
        // more.
        setview();
        // Multi-select picker with a camera entry and a 1:1 crop to 200 by 200. The colors, back
        // icon and title only style the picker screen.
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#000000"))
                .backResId(R.drawable.whiteback)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#000000"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(imagenum)
                .build();

    }

    private void setview() {

        // Precondition: the intent carries a bundle extra named "data" holding a serialized
        // NoteDetailsBean under the key "data".
        data = (NoteDetailsBean) getIntent().getBundleExtra("data").getSerializable("data");
        Logger.d(JSON.toJSON(data));

        // The note's current text becomes the starting content of the editor.
        etText.setText(data.getInfo().getNote_content());
        // Every existing image URL is copied into all three lists. Until the user changes
        // something, the shown, uploaded-source and submitted pictures are the note's own. picurl
        // becomes their JSON array string in the same order.
        JSONArray json = new JSONArray();
        for (int i = 0; i < data.getInfo().getNote_imgaes().size(); i++) {
            pic_list.add(data.getInfo().getNote_imgaes().get(i));
            piclist.add(data.getInfo().getNote_imgaes().get(i));
            getpic.add(data.getInfo().getNote_imgaes().get(i));
            json.add(data.getInfo().getNote_imgaes().get(i));
        }
        picurl = json.toJSONString();
        // Draws the grid for the loaded pictures and sets imagenum before onCreate builds the
        // picker config.
        showpicture();
    }

    private void showpicture() {
        //设置还可以选择多少张
        if (pic_list != null) {
            // Remaining allowance for the picker; for example, 4 pictures leave room for 5 more.
            imagenum = 9 - pic_list.size();

        }
        // config is null during the first call from setview, so only imagenum changes then. On
        // later calls the limit is written into the existing config so the next picker launch
        // respects it.
        if (config != null) {
            config.maxNum = imagenum;
        }
        // The branches below handle 0 to 9 pictures. For n pictures, cells 1 to n load pic_list
        // entries through Glide and show their delete buttons. Cell n+1 stays visible with imgK
        // hidden and imgKK shown as the empty slot. Later cells in that row are INVISIBLE so the
        // row keeps its spacing, and rows with no used cell are GONE.
        if (pic_list.size() == 0) {
            lytwo.setVisibility(View.GONE);
            lythree.setVisibility(View.GONE);

            // With no pictures only cell 1 is usable: its picture view and delete button are
            // hidden, and cells 2 and 3 keep their space but are invisible.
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

        } else if (pic_list.size() == 1) {
            // One picture: cell 1 shows it with its delete button, and cell 2 becomes the empty
            // slot (img22 shown, img2 hidden).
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

            // normal_bg is shown while the URL loads; dontAnimate sets the image without a
            // transition.
            Glide.with(mContext)
                    .load(pic_list.get(0))
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(img1);

        } else if (pic_list.size() == 2) {
            // Two pictures: cells 1 and 2 are filled and cell 3 is the empty slot, so only the
            // first row is shown.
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
            // Three pictures fill the first row, so the second row appears with cell 4 as the
            // empty slot and cells 5 and 6 invisible.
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
            // Four pictures: cell 5 is the empty slot and cell 6 is invisible.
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
            // Five pictures: cell 6, the last of row two, is the empty slot, so the third row
            // stays hidden.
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
            // Six pictures fill two rows, so the third row appears with cell 7 as the empty slot
            // and cells 8 and 9 invisible.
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
            // Seven pictures: cell 8 is the empty slot and cell 9 is invisible.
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
            // Eight pictures: cell 9 is the only empty slot left.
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
            // Nine pictures fill every cell and every delete button is shown, so no empty slot
            // remains and imagenum is 0.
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
        // Logs piclist, which follows the last picker result rather than what the grid shows.
        Logger.d(piclist.size());

    }

    /**
     * Saves the edited note. picurl is rebuilt from getpic at send time, so deletions and uploads
     * made since setview are included.
     */
    private void getdata() {

        Logger.d(JSON.toJSON(getpic));

        // For example, two entries in getpic give a JSON array string of both URLs in grid order.
        // With none, an empty string is sent instead of an empty array.
        if (getpic.size() > 0) {
            JSONArray json = new JSONArray();
            for (int o = 0; o < getpic.size(); o++) {
                json.add(getpic.get(o));
            }
            picurl = json.toJSONString();
        } else {
            picurl = "";
        }

        // Request fields: the stored user id and token, the editor text, the image list string and
        // the id of the note being edited.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("note_content", etText.getText().toString());
        params.put("note_imgaes", picurl);
        params.put("note_id", data.getInfo().getNote_id());

        Logger.d(params.toString());

        // Posts to the v2_update_book_note action. The callback reports the outcome through one of
        // three methods.
        JalmetorClient.doPost("v2_update_book_note", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // Closes any loading indicator before giving feedback.
                stopLoading();
                showToast("编辑笔记成功");


                // After saving, the keyboard is hidden, MessageEvent.CHANGENOTE is posted on the
                // default EventBus, and the activity closes through onBackPressed.
                Utils.hideInput(mContext);
                EventBus.getDefault().post(MessageEvent.CHANGENOTE);
                onBackPressed();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                // The server or client message is shown as-is; the edits stay on screen.
                showToast(message);

            }

            @Override
            public void othermsg(String msg) {
                // A reply routed to othermsg also clears the stored login state: the logged-in
                // flag is set to false, and the token, user id and head URL are set to empty
                // strings.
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
     * A single handler serves the back button, the publish button, all nine cells and all nine
     * delete buttons.
     */
    @OnClick({R.id.img_back, R.id.delete1, R.id.delete2, R.id.delete3, R.id.delete4, R.id.delete5,
            R.id.delete6, R.id.delete7, R.id.delete8, R.id.delete9,
            R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9,
            R.id.tv_babu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_babu:
                // Only empty text blocks saving. The text is not trimmed, so a note of spaces
                // passes. A note with pictures but no text cannot be saved.
                if (etText.getText().toString().length() == 0) {
                    showToast("笔记不能为空");
                } else {
                    getdata();
                }

                break;
            case R.id.rl1:
                // Every cell, filled or empty, opens the picker with request code 100, which
                // onActivityResult matches. config.maxNum caps how many images can be chosen.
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
            case R.id.delete1:
                // deleteK removes index K-1 from both pic_list and getpic to keep them aligned,
                // then redraws. For example, deleting cell 2 of 3 moves the third picture into
                // cell 2 and raises the picker limit from 6 to 7.
                pic_list.remove(0);
                getpic.remove(0);
                showpicture();
                break;
            case R.id.delete2:
                pic_list.remove(1);
                getpic.remove(1);
                showpicture();
                break;
            case R.id.delete3:
                pic_list.remove(2);
                getpic.remove(2);
                showpicture();
                break;
            case R.id.delete4:
                pic_list.remove(3);
                getpic.remove(3);
                showpicture();
                break;
            case R.id.delete5:
                pic_list.remove(4);
                getpic.remove(4);
                showpicture();
                break;
            case R.id.delete6:
                pic_list.remove(5);
                getpic.remove(5);
                showpicture();
                break;
            case R.id.delete7:
                pic_list.remove(6);
                getpic.remove(6);
                showpicture();
                break;
            case R.id.delete8:
                pic_list.remove(7);
                getpic.remove(7);
                showpicture();
                break;
            case R.id.delete9:
                pic_list.remove(8);
                getpic.remove(8);
                showpicture();
                break;
        }
    }

    /**
     * Loader the picker uses to draw images from their paths, through Glide. It is a field
     * initializer, so it exists before onCreate passes it to the builder.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picker result: the chosen local paths replace piclist, are uploaded in one
        // multipart request, and the returned URLs are appended after the pictures already in the
        // grid.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            piclist.clear();
            // The picker returns the chosen file paths as a string list under the key "result".
            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(pathList.size() + "");
            piclist.addAll(pathList);
            Logger.d(piclist.size() + "");

            // The loading indicator stays up until the upload callback calls stopLoading.
            showLoading();

            // Cleared so files from a previous upload are not sent again.
            map.clear();
            for (int i = 0; i < piclist.size(); i++) {
                File imgFile = new File(piclist.get(i));
                // Each chosen path is wrapped as a file body with the multipart/form-data media
                // type.
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                // The key holds the field name file[] and a quoted filename. For i = 0 it reads
                // file[]"; filename="image 0.png", then image 1.png and so on. The index keeps
                // keys distinct, which matters because a HashMap keeps one value per key.
                map.put("file[]\"; filename=\"image " + i + ".png\"", imgBody);
            }

            // Retrofit runs the upload asynchronously and delivers the result to onResponse or
            // onFailure.
            API.SERVICE.postUploadPic(map).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    stopLoading();
                    Logger.d(JSON.toJSON(response.body()));

                    if (response.body() != null) {
                        // A result of "1" marks a successful upload; any other value shows the
                        // server's message.
                        if (response.body().getResult().equals("1")) {


                            JSON.toJSON(response.body().getData());
                            Logger.d(response.body().getData());
                            temp = "";
                            // The data is turned into text by string concatenation, so a null data
                            // becomes "null" and fails at the decrypt or parse step inside the
                            // try.
                            temp = response.body().getData() + "";
                            try {
                                // String.replace is literal: each three-character sequence [/]
                                // becomes + before the text goes to AesUtil.desEncrypt.
                                temp = temp.replace("[/]", "+");
                                temp = AesUtil.desEncrypt(temp);
                                Logger.d(temp);
                                // The decrypted payload is wrapped as the data field of an
                                // envelope with result "1", so it parses as UploadPicBean.
                                temp = "{\"data\": " + temp + "," + "\"msg\": \"\",\"result\": \"1\"}";

                                Logger.d(temp);
                                UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);

                                JSONArray array = new JSONArray();


                                //保存服务器大分辨率图片

                                for (int j = 0; j < picbean.getData().getList().size(); j++) {
                                    // Full-size URLs go to getpic, which getdata submits.
                                    getpic.add(picbean.getData().getList().get(j).getFull_url());
                                }


                                // 显示缩略图
                                for (int j = 0; j < picbean.getData().getList().size(); j++) {
                                    // Thumbnail URLs go to pic_list in the same order as the
                                    // full-size ones, so index j in both lists refers to the same
                                    // uploaded image.
                                    pic_list.add(picbean.getData().getList().get(j).getThumbnail_url());
                                }
                                // The redraw shows the new thumbnails and lowers the picker limit
                                // by the number of images added.
                                showpicture();
                            } catch (Exception e) {
                                // Any exception while decrypting, parsing or reading the returned
                                // list ends here with a failure toast, so it never reaches the
                                // caller.
                                e.printStackTrace();
                                showToast("图片上传失败");
                            }

                        } else {
                            stopLoading();
                            // A non-"1" result shows the server's message and leaves both picture
                            // lists unchanged.
                            showToast(response.body().getMsg());
                            Logger.d(response.body().getMsg());

                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network or conversion failure only hides the loading indicator and logs
                    // the error; no toast is shown and the lists are not changed.
                    stopLoading();
                    Logger.d(t.getMessage());
                }
            });

        }
    }


}
