/*
 * Lets the user write a note on a book section, attach up to nine pictures and submit it. setview
 * reads the book, chapter and section ids from the launching Intent, and tapping a slot opens
 * ImgSelActivity with the shared config. Chosen paths come back in onActivityResult, are appended
 * to piclist, and showpicture redraws the slots and lowers config.maxNum. On submit, the note is
 * posted by getdata straight away if there are no pictures. Otherwise the pictures go through
 * API.SERVICE.postUploadPic first, and the returned URLs are turned into JSON text in picurl
 * before getdata runs, since getdata reads picurl.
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
 * Screen for composing a note with up to nine pictures; piclist is the single source of truth for
 * the pictures, and every slot view is driven from it by showpicture.
 */
public class ReleaseNote_Activity extends BaseActivity {

    /**
     * The note body; submitting is refused while it is empty, and its text is sent as
     * note_content.
     */
    @BindView(R.id.et_text)
    EditText etText;

    /**
     * imgN shows piclist entry N-1 and deleteN removes that same entry, so slot N always mirrors
     * index N-1 after showpicture runs.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.delete3)
    ImageView delete3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.delete4)
    ImageView delete4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.delete5)
    ImageView delete5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.delete6)
    ImageView delete6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.delete7)
    ImageView delete7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.delete8)
    ImageView delete8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.delete9)
    ImageView delete9;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_babu)
    TextView tvBabu;
    /**
     * img22 to img99 are only ever switched on or off by showpicture, never loaded with a picture:
     * imgNN is visible once the picture count reaches N-1 (img44 from three pictures on) and GONE
     * below that.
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
     * Every rlN opens the same picker; showpicture makes rlN visible once the count reaches N-1,
     * and sets it INVISIBLE rather than GONE so its space in the row is kept.
     */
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
    /**
     * lytwo is shown from three pictures and lythree from six; below those counts they are GONE,
     * which hides the rows without showpicture touching their slots.
     */
    @BindView(R.id.lyone)
    LinearLayout lyone;
    @BindView(R.id.lytwo)
    LinearLayout lytwo;
    @BindView(R.id.lythree)
    LinearLayout lythree;


    /**
     * Context handed to Glide and to the Utils helpers that read and clear stored login data.
     */
    private Context mContext;
    /**
     * Glide-backed loader that the picker library uses to draw thumbnails.
     */
    private ImageLoader loader;
    private Intent intent;

    /**
     * Number of pictures that may still be picked; showpicture sets it to 9 minus the count, e.g.
     * 4 chosen gives 5, and copies it into config.maxNum.
     */
    private int imagenum = 9;//图片数量
    /**
     * Scratch buffer for the upload response while it is decoded and wrapped into a parseable JSON
     * object.
     */
    private String temp = "";
    /**
     * Sent as note_images text: "" when there are no pictures, otherwise a JSON array of uploaded
     * URLs such as ["u1","u2"].
     */
    private String picurl = "";//上传过后的链接数组
    /**
     * These three ids come from Intent extras in setview and are sent unchanged in getdata; a
     * missing extra leaves them null.
     */
    private String id = "";//书籍id
    private String section_id = "";//书籍的章节id
    private String c_id = "";//书籍的二级id
    /**
     * Local file paths in display order; the picker appends to it and the delete buttons remove by
     * index, shifting later entries down.
     */
    private List<String> piclist = new ArrayList<>();//保存的图片路径

    /**
     * Multipart parts for the picture upload, rebuilt from piclist on every submit.
     */
    Map<String, RequestBody> map = new HashMap<>();

    /**
     * Shared picker settings; showpicture mutates its maxNum, so later picker launches see the
     * updated limit.
     */
    private ImgSelConfig config;


    /**
     * Binding must come before setview because setview writes into tvTitle, and config must be
     * built here because every slot click uses it.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasenote_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();

        loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };

        // Multi-select picker with camera and a square 200 by 200 crop; maxNum starts at 9 because
        // imagenum has not yet been reduced.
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

    /**
     * getStringExtra returns null for a missing key, so an absent "id", "sectionid" or "cid" extra
     * reaches the request as null.
     */
    private void setview() {
        id = getIntent().getStringExtra("id");
        section_id = getIntent().getStringExtra("sectionid");
        c_id = getIntent().getStringExtra("cid");
        tvTitle.setText(getIntent().getStringExtra("name"));
    }

    /**
     * One handler for all bound clicks; which rl slot was tapped does not matter, since every pick
     * is appended to the end of piclist.
     */
    @OnClick({R.id.delete1, R.id.img_back, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7,
            R.id.rl8, R.id.rl9, R.id.tv_babu, R.id.delete2, R.id.delete3, R.id.delete4, R.id.delete5, R.id.delete6,
            R.id.delete7, R.id.delete8, R.id.delete9})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.rl1:
                // Request code 100 is the only one onActivityResult accepts, so each picker launch
                // must use it.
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
            // Deleting index N-1 shifts every later path down by one, which is why showpicture
            // reloads all filled slots: with [a,b,c], delete1 leaves [b,c], so img1 shows b and
            // img2 shows c.
            case R.id.delete1:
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
            case R.id.tv_babu:
                //保存笔记按钮
                if (etText.getText().toString().length() == 0) {
                    showToast("笔记不能为空");
                } else {
                    // The loading indicator is shown before either path. The upload callbacks and
                    // getdata's success, fail and othermsg callbacks are where it is stopped.
                    showLoading();
                    // Clearing picurl here keeps URLs from an earlier submit from being attached
                    // to a note that now has no pictures.
                    if (piclist.size() == 0) {
                        //没有图片不用上传
                        picurl = "";
                        getdata();
                    } else {
                        //上传图片
                        map.clear();
                        for (int i = 0; i < piclist.size(); i++) {
                            File file = new File(piclist.get(i));
                            // Each local file is wrapped whole as a multipart/form-data request
                            // body.
                            RequestBody requestBody = RequestBody.create(MediaType.parse
                                    ("multipart/form-data"), file);
                            //第一个参数是 自定义
                            map.put("file[]\"; filename=\"image " + i + ".png\"", requestBody);
                        }
                        Logger.d(JSON.toJSON(map));
                        API.SERVICE.postUploadPic(map).enqueue(new retrofit2.Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                stopLoading();
                                Logger.d(JSON.toJSON(response.body()));
                                // A null body (Retrofit gives one for non-2xx responses) ends the
                                // flow with no message and no note posted.
                                if (response.body() != null) {
                                    // Only the result text "1" counts as success; any other value
                                    // shows the server's msg.
                                    if (response.body().getResult().equals("1")) {
                                        JSON.toJSON(response.body().getData());
                                        Logger.d(response.body().getData());
                                        // Reset before appending so content from a previous upload
                                        // cannot leak in; string concatenation turns the data into
                                        // text, and a null becomes "null".
                                        temp = "";
                                        temp += response.body().getData();
                                        try {
                                            // Every "[/]" sequence is turned back into "+" before
                                            // the text is handed to AesUtil.desEncrypt.
                                            temp = temp.replace("[/]", "+");
                                            temp = AesUtil.desEncrypt(temp);
                                            Logger.d(temp);
                                            // The desEncrypt output becomes the data member of a
                                            // result "1" envelope so UploadPicBean can parse it;
                                            // the data must hold a list of items with url, as the
                                            // loop below reads them.
                                            temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                            Logger.d(temp);

                                            UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                            // URLs are collected in the upload response's order
                                            // and serialised, e.g. two items give ["u1","u2"].
                                            JSONArray json = new JSONArray();
                                            for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                                json.add(picbean.getData().getList().get(i).getUrl());
                                            }
                                            picurl = "" + JSON.toJSON(json);
                                            Logger.d(picurl);
                                            // getdata only runs once picurl holds the URLs, so the
                                            // note never goes out with a half-built picture list.
                                            getdata();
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
                                // Network failure is only logged; the user sees the loading
                                // indicator stop but gets no message.
                                stopLoading();
                                Logger.d(t.getMessage());
                            }
                        });
                    }
                }
                break;
        }
    }

    //刷新图片
    private void showpicture() {
        // Runs after every pick and delete, so the picker limit always equals the free slots, e.g.
        // 7 pictures leave maxNum at 2.
        imagenum = 9 - piclist.size();
        config.maxNum = imagenum;
        // One branch per count from 0 to 9, each setting the views of every row up to the next
        // empty slot; a count above nine matches no branch and leaves the slots as they were.
        if (piclist.size() == 0) {
            // With no pictures, only rl1 stays as a tap target; img1 is hidden so no stale picture
            // remains after the last delete.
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
        } else if (piclist.size() == 1) {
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
        } else if (piclist.size() == 2) {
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
        } else if (piclist.size() == 3) {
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
            // Every filled slot is reloaded, not just the new one, because a delete may have
            // shifted which path belongs to which slot.
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
        } else if (piclist.size() == 4) {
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
        } else if (piclist.size() == 5) {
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
        } else if (piclist.size() == 6) {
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
        } else if (piclist.size() == 7) {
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
        } else if (piclist.size() == 8) {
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
        } else if (piclist.size() == 9) {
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
        Logger.d(piclist.size());
    }

    /**
     * Paths from the picker's "result" extra are added to those already chosen, so picking 2 and
     * then 3 gives 5 pictures in the order they arrived.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取选择的图片路径
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            piclist.addAll(pathList);
            showpicture();
        }
    }


    /**
     * Posts the note to v2_add_book_note with the stored user id and token; it must be called with
     * picurl already set, either to "" or to the uploaded URL array.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("note_content", etText.getText().toString());
        // The key name is kept exactly as written because it is what the request sends.
        params.put("note_imgaes", picurl);
        params.put("chapter_id", c_id);
        params.put("section_id", section_id);
        params.put("book_id", id);
        JalmetorClient.doPost("v2_add_book_note", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // On success the keyboard is hidden and a RELEASE event is posted before the
                // screen closes, so EventBus subscribers can refresh their note lists.
                stopLoading();
                showToast("编辑笔记成功");
                Utils.hideInput(mContext);
                EventBus.getDefault().post(MessageEvent.RELEASE);
                onBackPressed();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // othermsg clears the saved login flag, token, user id and head URL, logging the user
            // out locally while this screen stays open.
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
}
