/*
 * Lets the user publish a sub-post to a topic, made of a title, body text and up to nine pictures.
 * Pictures chosen in ImgSelActivity come back through onActivityResult and are added to piclist.
 * showpicture then redraws the nine-slot grid from that list and lowers the picker's limit to the
 * number of free slots. Publishing first checks both text fields. With no pictures it calls
 * getdata at once; otherwise it uploads every file in one multipart request, decrypts the answer
 * into a list of URLs and stores them as JSON array text in picurl, and only then calls getdata.
 * getdata sends the form, with the saved user id and token, to topic_sub_release and closes the
 * screen on success.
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
 * Screen state lives in fields shared by the click handler, the picker callback and the network
 * callbacks. piclist feeds both the grid and the upload, in the same order, so slot N always shows
 * the file sent as part N-1.
 */
public class Fabutalk_Activity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_babu)
    TextView tvBabu;
    @BindView(R.id.et_tittle)
    EditText etTittle;
    @BindView(R.id.et_text)
    EditText etText;
    /**
     * rl1 to rl9 are the grid slots. A click on any of them opens the same picker, and showpicture
     * switches rl2 to rl9 between visible and invisible as the picture count changes.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    /**
     * Each deleteN button removes piclist entry N-1. showpicture shows it only once that entry
     * exists, so the index is in range.
     */
    @BindView(R.id.delete1)
    ImageView delete1;
    /**
     * img1 to img9 receive the pictures at piclist index 0 to 8. Each double-digit view (img22 to
     * img99) is made visible once its slot becomes the next free one, and it stays visible while
     * that slot is filled.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.img22)
    ImageView img22;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.delete3)
    ImageView delete3;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img33)
    ImageView img33;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    /**
     * Shown from three pictures up, together with rl4.
     */
    @BindView(R.id.lytwo)
    LinearLayout lytwo;
    @BindView(R.id.delete4)
    ImageView delete4;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img44)
    ImageView img44;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.delete5)
    ImageView delete5;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img55)
    ImageView img55;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.delete6)
    ImageView delete6;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img66)
    ImageView img66;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    /**
     * Shown from six pictures up, together with rl7.
     */
    @BindView(R.id.lythree)
    LinearLayout lythree;
    @BindView(R.id.delete7)
    ImageView delete7;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img77)
    ImageView img77;
    @BindView(R.id.rl7)
    RelativeLayout rl7;
    @BindView(R.id.delete8)
    ImageView delete8;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img88)
    ImageView img88;
    @BindView(R.id.rl8)
    RelativeLayout rl8;
    @BindView(R.id.delete9)
    ImageView delete9;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.img99)
    ImageView img99;
    @BindView(R.id.rl9)
    RelativeLayout rl9;
    @BindView(R.id.lyone)
    LinearLayout lyone;

    /**
     * The activity itself, set in onCreate. Glide and the Utils preference helpers use it.
     */
    private Context mContext;

    private Intent intent;

    /**
     * Number of pictures the picker may still return: 9 minus the pictures already chosen. It
     * starts at 9 because piclist starts empty.
     */
    private int imagenum=9;

    /**
     * Scratch text for the upload answer as it goes from encrypted data, through decrypted JSON,
     * to the wrapped envelope.
     */
    private String temp="";
    /**
     * JSON array text of the uploaded picture URLs, or "" when there are none. It is sent as
     * topic_sub_image.
     */
    private String picurl="";

    /**
     * Topic the new post belongs to, sent as topic_id.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because bind looks the annotated views
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabutalk_activity);
        ButterKnife.bind(this);
        mContext=this;
        setview();

        // Comes from the launching Intent and is null if no "id" extra was passed.
        id=getIntent().getStringExtra("id");
        // loader is a field initializer, so it already exists when onCreate runs even though it is
        // declared further down. The picker allows several picks, offers the camera, and crops
        // every picture square at 200 by 200. maxNum starts at imagenum, which is 9.
        config=new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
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
                .cropSize(1,1,200,200)
                .needCrop(true)
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(imagenum)
                .build();

    }

    /**
     * One instance is reused for every picker launch. showpicture lowers its maxNum in place, so
     * the next launch limits the pick to the free slots.
     */
    private ImgSelConfig config;

    private void setview()
    {

    }

    /**
     * Local file paths of the chosen pictures, in display and upload order. Picks are appended and
     * deletes remove by index.
     */
    private List<String> piclist=new ArrayList<>();

    /**
     * A single handler covers back, publish, the nine slot clicks and the nine delete buttons.
     */
    @OnClick({R.id.img_back, R.id.tv_babu, R.id.rl1, R.id.delete1, R.id.rl2, R.id.delete2, R.id.rl3, R.id.delete3, R.id.rl4, R.id.delete4, R.id.rl5, R.id.delete5, R.id.rl6, R.id.delete6, R.id.rl7, R.id.delete7, R.id.rl8, R.id.delete8, R.id.rl9, R.id.delete9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_babu:

                // Only the length is checked, so a title made only of spaces passes.
                if(etTittle.getText().toString().length()==0)
                {
                    showToast("话题标题不能为空");
                    return;
                }

                if(etText.getText().toString().length()==0)
                {
                    showToast("话题内容不能为空");
                    return;
                }
                // Every outcome after this point calls stopLoading, either in the upload callbacks
                // or in getdata's callbacks.
                showLoading();
                // picurl is reset here so that URLs from an earlier publish attempt are not sent
                // with a post that now has no pictures.
                if(piclist.size()==0)
                {
                   picurl="";
                   getdata();
                }else {
                    // map is a field reused across publish taps. Clearing it stops parts left from
                    // an earlier attempt with more pictures from being sent again, because the
                    // keys depend only on the index.
                    map.clear();
                    for(int  i=0;i<piclist.size();i++) {
                        // Each chosen path becomes a file part, and every part gets the media type
                        // multipart/form-data.
                        File file=new File(piclist.get(i));
                        //创建RequestBody，把data封装进RequestBody
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The key closes the name quote and adds a filename attribute. A part
                        // header built as name="key" therefore reads name="file[]";
                        // filename="image 0.png" when i is 0.
                        map.put("file[]\"; filename=\"image "+i+".png\"", requestBody);
                    }
                    // enqueue returns at once and the callback runs later, so the click handler
                    // finishes before the upload result is known.
                    API.SERVICE.postUploadPic(map)
                            .enqueue(new retrofit2.Callback<BaseBean>() {
                                @Override
                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                    // The indicator is stopped first. If the body is null, the
                                    // call therefore ends with no toast and nothing posted.
                                    stopLoading();
                                    Logger.d(JSON.toJSON(response.body()));
                                    if (response.body() != null) {
                                        // Only a result of "1" counts as success. Any other value
                                        // shows the server's message.
                                        if (response.body().getResult().equals("1")) {

                                            JSON.toJSON(response.body().getData());
                                            Logger.d(response.body().getData());

                                            temp = "";
                                            // The payload is converted to text by string
                                            // concatenation, so whatever getData returns becomes
                                            // its string form.
                                            temp = temp + response.body().getData();

                                            try {
                                                //解密
                                                temp = temp.replace("[/]", "+");
                                                // Every "[/]" in the payload is turned into "+"
                                                // before AesUtil.desEncrypt receives the text.
                                                temp = AesUtil.desEncrypt(temp);
                                                Logger.d(temp);

                                                // The decrypted text is wrapped in the same
                                                // data/msg/result envelope, so UploadPicBean can
                                                // parse it. A decrypted {"list":[...]} becomes
                                                // {"data": {"list":[...]},"msg": "","result": "1"}.
                                                temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                                Logger.d(temp);

                                                UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);

                                                JSONArray json = new JSONArray();

                                                // URLs are collected in the order the server lists
                                                // them.
                                                for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                                    json.add(picbean.getData().getList().get(i).getUrl());
                                                }

                                                // With two uploads, picurl becomes text such as
                                                // ["u1","u2"]. getdata is called only after this
                                                // assignment, so the post always carries the new
                                                // URLs.
                                                picurl = "" + JSON.toJSON(json);
                                                Logger.d(picurl);
                                                 //最后再请求话题接口
                                                getdata();

                                            } catch (Exception e) {
                                                // If decrypting or parsing fails, the user sees
                                                // "图片上传失败" (picture upload failed) and the topic is
                                                // not posted.
                                                e.printStackTrace();
                                                showToast("图片上传失败");
                                            }
                                        } else {
                                            // A non-success result shows and logs the server's
                                            // message, and the topic is not posted.
                                            stopLoading();
                                            showToast(response.body().getMsg());
                                            Logger.d(response.body().getMsg());
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(Call<BaseBean> call, Throwable t) {
                                    // A network failure is only logged. No toast is shown and
                                    // nothing is posted.
                                    stopLoading();
                                    Logger.d(t.getMessage());
                                }
                            });
                }
                break;
            case R.id.rl1:
                // Request code 100 ties this launch to onActivityResult. Every slot click uses the
                // same code and config.
                ImgSelActivity.startActivity(this, config, 100);

                break;
            case R.id.delete1:

                // Removing an entry shifts every later one forward. For [a,b,c], delete2 removes b
                // and leaves [a,c], and the redraw then puts c into slot two.
                piclist.remove(0);
                showpicture();
                break;
            case R.id.rl2:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete2:

                piclist.remove(1);
                showpicture();
                break;
            case R.id.rl3:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete3:

                piclist.remove(2);
                showpicture();
                break;
            case R.id.rl4:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete4:

                piclist.remove(3);
                showpicture();
                break;
            case R.id.rl5:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete5:

                piclist.remove(4);
                showpicture();
                break;
            case R.id.rl6:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete6:

                piclist.remove(5);
                showpicture();
                break;
            case R.id.rl7:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete7:

                piclist.remove(6);
                showpicture();
                break;
            case R.id.rl8:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete8:

                piclist.remove(7);
                showpicture();
                break;
            case R.id.rl9:
                ImgSelActivity.startActivity(this, config, 100);
                break;
            case R.id.delete9:
                piclist.remove(8);
                showpicture();
                break;
        }
    }

    /**
     * Redraws the grid from piclist. There is one branch for each count from 0 to 9; each branch
     * sets the visibility of the slots and their views and loads the first N paths into img1
     * onward. Counts above nine match no branch, so only the limit and the log update.
     */
    private void showpicture()
    {

        // With 4 pictures, imagenum becomes 5, so the next pick can add at most 5 and the total
        // stays at nine.
        imagenum=9-piclist.size();
        config.maxNum=imagenum;

        if(piclist.size()==0)
        {
            //图片数量为0，先全部隐藏掉
            lytwo.setVisibility(View.GONE);
            // With no pictures, the two lower rows are hidden and the first row returns to its
            // empty look, with only rl1 left to tap.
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
        else if(piclist.size()==1)
        {
            //图片数量为1
            lytwo.setVisibility(View.GONE);
            // One picture fills slot one and opens slot two as the next free slot.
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
        }
        else if(piclist.size()==2)
        {
            //图片数量为2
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);

        }
        else if(piclist.size()==3)
        {
            //图片数量为3
            lytwo.setVisibility(View.VISIBLE);
            // From three pictures the second row opens, because slot four is now the next free
            // slot.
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
        }
        else if(piclist.size()==4)
        {
            //图片数量为4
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

            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
        }
        else if(piclist.size()==5)
        {
            //图片数量为5
            lytwo.setVisibility(View.VISIBLE);
            // Five pictures fill the second row except slot six, which becomes the next free slot.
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
        }
        else if(piclist.size()==6)
        {
            //图片数量为6
            lytwo.setVisibility(View.VISIBLE);
            // From six pictures the third row opens, with slot seven as the next free slot.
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
            Glide.with(mContext).load(piclist.get(5)).into(img6);
        }
        else if(piclist.size()==7)
        {
            //图片数量为7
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);
            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);
            Glide.with(mContext).load(piclist.get(5)).into(img6);
            Glide.with(mContext).load(piclist.get(6)).into(img7);
        }
        else if(piclist.size()==8)
        {
            //图片数量为8
            lytwo.setVisibility(View.VISIBLE);
            // With eight pictures only slot nine is left free.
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
            //放图片
            Glide.with(mContext).load(piclist.get(0)).into(img1);
            Glide.with(mContext).load(piclist.get(1)).into(img2);

            Glide.with(mContext).load(piclist.get(2)).into(img3);
            Glide.with(mContext).load(piclist.get(3)).into(img4);
            Glide.with(mContext).load(piclist.get(4)).into(img5);

            Glide.with(mContext).load(piclist.get(5)).into(img6);

            Glide.with(mContext).load(piclist.get(6)).into(img7);

            Glide.with(mContext).load(piclist.get(7)).into(img8);
        }
        else if(piclist.size()==9)
        {
            //图片数量为9
            lytwo.setVisibility(View.VISIBLE);
            // Nine pictures fill every slot, and imagenum is now 0.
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

            //放图片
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

        // Logs the new count after each redraw.
        Logger.d(piclist.size());
    }

    /**
     * The picker calls this to draw its thumbnails, and Glide loads each path into the given view.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Glide is tied to the context the picker passes in, not to mContext.
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择结果回调
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Only results for request code 100 that come back OK with data are handled. The
            // "result" extra holds the chosen paths.
            List<String> pathList = data.getStringArrayListExtra("result");
            Logger.d(pathList.size()+"");
            // New picks are appended to the earlier ones. With 3 chosen and a pick of 2, piclist
            // holds 5, in the order picked.
            piclist.addAll(pathList);

            Logger.d(piclist.size()+""+"");

            // Redrawing also lowers config.maxNum for the next picker launch.
            showpicture();
        }
    }

    //将File对象转化为MultiPart对象

    Map<String, RequestBody> map = new HashMap<>();

    /**
     * Sends the post to topic_sub_release. It reads the two text fields, id and picurl at call
     * time, so picurl must already hold the uploaded URLs or "".
     */
    private void getdata() {
        JsonParams jsonParams = new JsonParams();
        // The stored user id and token identify the user to the server.
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("topic_id",id);
        jsonParams.put("topic_sub_title",etTittle.getText().toString());
        jsonParams.put("topic_sub_introduction",etText.getText().toString());
        // Either "" or JSON array text of URLs, as set in onClick.
        jsonParams.put("topic_sub_image",picurl);

        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("topic_sub_release", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                showToast("发布话题成功");
                Utils.hideInput(mContext);
                // Posts FABUTALK on the default EventBus so that subscribers can react to the new
                // post. This happens before the screen closes.
                EventBus.getDefault().post(MessageEvent.FABUTALK);
                // Closes the screen once the keyboard is hidden and the event is sent.
                onBackPressed();
            }
            @Override
            public void fail(String str) {
                // The failure text from the client is shown, and the form stays filled so the user
                // can try again.
                stopLoading();
                showToast(str);
            }
            @Override
            public void othermsg(String string){
                // Besides showing the message, this clears the stored login flag, token, user id
                // and head URL, so later calls have no credentials.
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

}
