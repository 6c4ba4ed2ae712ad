/*
 * Lets the user write a comment or reply, attach up to nine pictures in a three-row grid, and post
 * it to the server. Intent extras read in setview give the target id, an optional fixed comment
 * type that hides the picture area, a name for the reply hint and an id sent with the post. Chosen
 * picture paths come back from the picker through onActivityResult into piclist. showpicture
 * redraws the grid from that list and lowers the picker's limit, and the delete buttons shrink the
 * list and redraw. On submit with pictures, they are uploaded first, the encrypted reply is turned
 * into a JSON array of URLs held in picurl, and only then does getdata post the comment; with no
 * pictures or a fixed type it posts at once.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布评论
 */
public class Fabucomment_Activity extends BaseActivity {


    /**
     * Values taken from the launching Intent in setview. They start as empty strings, so the
     * length checks in setview and onClick never meet null when an extra is absent. A non-empty
     * type switches the screen to text-only posting, name only changes the input hint, and isid is
     * sent as user_comment_is_user_id.
     */
    private String name = "",type="",isid = "";
    @BindView(R.id.img_back)
            ImageView imgBack;
    @BindView(R.id.et_text)
            EditText etText;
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
     * The double-digit views also sit in the grid slots. showpicture makes visible the one in each
     * filled slot plus the one in the slot right after the last picture; with one picture, img22
     * shows while img2 stays hidden. img11 is never changed there.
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
    //0删除1删除2删除3删除4删除5删除6删除7删除8删除9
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
    //九个平方布局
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
     * Container of the whole picture grid. setview hides it when a non-empty type extra is given,
     * so pictures cannot be attached in that mode.
     */
    @BindView(R.id.ly_img)
            LinearLayout lyImg;
    /**
     * Submit button, handled by the R.id.tv_babu case in onClick.
     */
    @BindView(R.id.tv_babu)
            TextView tvBabu;
    private Context mContext;
    /**
     * The three grid rows. showpicture keeps lytwo hidden below three pictures and lythree hidden
     * below six, so a row appears only once the slot after the last picture falls in it; lyone is
     * never changed.
     */
    @BindView(R.id.lyone)
            LinearLayout lyone;
    @BindView(R.id.lytwo)
            LinearLayout lytwo;
    @BindView(R.id.lythree)
            LinearLayout lythree;
    private ImgSelConfig config;
    /**
     * Recomputed as 9 minus the number of chosen pictures and copied into config.maxNum each time
     * the grid is redrawn.
     */
    private int imagenum = 9;//还可以选择几张图片
    /**
     * picurl stays empty until an upload succeeds, then holds the JSON array of returned URLs that
     * getdata sends as user_comment_images. temp only carries the upload reply through its
     * replace, decrypt and wrap steps. id is the commented item's id from the Intent.
     */
    private String temp = "", picurl = "",id = "";
    /**
     * Local file paths of the chosen pictures, in grid order: index i is shown in slot i+1 and
     * removed by delete button i+1. showpicture draws only from this list.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Multipart bodies for the upload, keyed by part name. The map is refilled from piclist on
     * every submit that has pictures.
     */
    Map<String, RequestBody> map = new HashMap<>();

    /**
     * Passed to the picker through the config, so the picker draws its thumbnails from a file path
     * with Glide.
     */
    private ImageLoader loader = new ImageLoader() {      //选择图片的方式
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabucomment_activity);
        // Views must be bound before setview runs, because setview writes to lyImg and etText.
        ButterKnife.bind(this);
        mContext = this;
        setview();

        // The picker config starts with maxNum 9, since nothing is chosen yet. showpicture later
        // overwrites maxNum on this same object, so each later launch from a grid slot uses the
        // reduced limit. Crop is fixed at a 1:1 ratio and 200 by 200, and the camera option is
        // offered.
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
     * 初始化UI之类的
     */
    private void setview() {
        // id is read without a null check and sent as it is in getdata.
        id = getIntent().getStringExtra("id");
        // A non-empty type puts the screen in text-only mode. The picture grid is hidden, and
        // onClick posts with this type instead of uploading.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            if (type.length() > 0) {
                lyImg.setVisibility(View.GONE);
            }
        }

        // A non-empty name turns the hint into 回复 followed by the name; name "abc" gives the hint
        // 回复abc.
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
            if (name.length() > 0) {
                etText.setHint("回复" + name);
            }
        }
        if (getIntent().getStringExtra("isid") != null) {
            isid = getIntent().getStringExtra("isid");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {        //从相册里面回来之后走的方法
        // Only request code 100 is handled; it is the code every grid slot passes to
        // ImgSelActivity in onClick. A cancelled pick or missing data leaves the list untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            //"result" 属性值 String list
            List<String> pathList = data.getStringArrayListExtra("result");//存位置的list
            Logger.d(pathList.size() + "");
            // New paths are appended, not swapped in, so earlier picks stay. The picker was
            // launched with maxNum equal to 9 minus the current count; with 4 already chosen it
            // allows 5 more.
            piclist.addAll(pathList);
            Logger.d(piclist.size() + "");
            showpicture();

        }
    }

    /**
     * 显示九宫格
     */
    private void showpicture() {
        // Each redraw recomputes the remaining allowance; 7 pictures leave 2, so the next pick can
        // add at most two.
        imagenum = 9 - piclist.size();
        // maxNum is set on the already built config, so the next launch picks it up without a
        // rebuild.
        config.maxNum = imagenum;
        // Each branch handles one exact count and sets the visibility of the slots around it.
        // Counts above 9 match no branch and leave the grid as it was. rl1 is never hidden here,
        // so slot 1 can always be tapped to open the picker.
        if (piclist.size() == 0) {//0删除1删除2删除3删除4删除5删除6删除7删除8删除9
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
            // Unused slots in a visible row are set INVISIBLE, not GONE, so they still take their
            // space in the row and the visible slots keep their positions.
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
            // Glide loads the local path into the slot's ImageView. The same pattern below loads
            // index i into img(i+1).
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
            // At three pictures the second row opens, because the slot after the last picture,
            // slot 4, lies in it. Slots 5 and 6 stay invisible.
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
            // At six pictures the third row opens for slot 7. delete7 to delete9 and img7 to img9
            // are set back to GONE, which clears them when a deletion drops the count from seven
            // or more.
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
            // All nine slots hold pictures, and imagenum is now 0.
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
     * One handler for the back button, the nine slots, the nine delete buttons and the submit
     * button, told apart by view id.
     */
    @OnClick({R.id.img_back,
            R.id.delete1, R.id.delete2, R.id.delete3, R.id.delete4, R.id.delete5, R.id.delete6, R.id.delete7,
            R.id.delete8, R.id.delete9,
            R.id.tv_babu, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8,
            R.id.rl9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Every slot, filled or empty, opens the picker with the shared config and request
            // code 100. Tapping a filled slot therefore adds pictures; it does not replace the one
            // shown there.
            case R.id.rl1:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl2:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl3:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl4:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl5:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl6:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl7:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl8:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            case R.id.rl9:
                ImgSelActivity.startActivity(Fabucomment_Activity.this, config, 100);
                break;
            // Removing by index shifts later paths down by one, and showpicture then redraws from
            // the shorter list. With four pictures, delete2 removes index 1, and the former third
            // and fourth pictures move to slots 2 and 3.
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
                // Empty text stops here with a toast. Only the length is checked, so text made
                // only of spaces still passes.
                if (etText.getText().toString().length()==0){
                    showToast("评论内容不能为空");
                    break;
                }

                // With a fixed type no upload happens, and picurl is still its empty starting
                // value. This path does not call showLoading before getdata.
                if (type.length()>0){
                    getdata(type);
                }else {
                    showLoading();
                    // With no pictures, the comment is posted with type "200" and picurl set to
                    // "", so no images are sent.
                    if (piclist.size()==0){
                        picurl = "";
                        getdata("200");
                    }else {

                        // The files are read from the paths the picker returned. The map field is
                        // cleared and refilled here.
                        map.clear();
                        for (int i = 0; i < piclist.size(); i++) {
                            File file = new File(piclist.get(i));
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // The quotes in each key are placed so that, once the key becomes a
                            // multipart part name, every part is named file[] and given its own
                            // file name, image 0.png for the first picture, image 1.png for the
                            // second, and so on.
                            map.put("file[]\"; filename=\"image " + i + ".png\"", requestFile);
                        }
                        Logger.d(map.size());
                        // The comment is posted only from inside this upload callback, so it goes
                        // out after the image URLs are known.
                        API.SERVICE.postUploadPic(map).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                // Loading stops as soon as any reply arrives, before getdata
                                // starts the comment post. A null body ends here with no message
                                // and no post.
                                stopLoading();
                                if (response.body() != null) {
                                    // Only result "1" counts as success; any other result shows
                                    // the server's msg and posts nothing.
                                    if (response.body().getResult().equals("1")) {
                                        JSON.toJSON(response.body().getData());
                                        Logger.d(response.body().getData());
                                        temp = "";
                                        temp = response.body().getData() + "";
                                        // If decrypting or parsing throws, the stack trace is
                                        // printed and a toast is shown. No comment is posted, and
                                        // loading has already stopped above.
                                        try {
                                            // The "[/]" marks are turned back into "+" before
                                            // decryption, so desEncrypt receives the restored
                                            // text.
                                            temp = temp.replace("[/]", "+");
                                            temp = AesUtil.desEncrypt(temp);
                                            Logger.d(temp);
                                            // The decrypted text is wrapped in a data, msg and
                                            // result object to match the shape UploadPicBean
                                            // parses. A decrypted {"list":[...]} becomes {"data":
                                            // {"list":[...]},"msg": "","result": "1"}.
                                            temp = "{\"data\": " + temp + ",\"msg\": \"\",\"result\": \"1\"}";
                                            Logger.d(temp);
                                            UploadPicBean picbean = JSON.parseObject(temp, UploadPicBean.class);
                                            JSONArray json = new JSONArray();
                                            // URLs are gathered in the order the server lists
                                            // them, and picurl ends as a JSON array string such as
                                            // ["u0","u1"].
                                            for (int i = 0; i < picbean.getData().getList().size(); i++) {
                                                json.add(picbean.getData().getList().get(i).getUrl());
                                            }
                                            picurl = "" + JSON.toJSON(json);
                                            Logger.d(picurl);
                                            // Posts with pictures use type "200", the same type as
                                            // text-only posts made without a fixed type.
                                            getdata("200");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showToast("上传图片失败");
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
                                // A network failure stops loading and shows the upload error;
                                // picurl keeps its previous value and no comment is posted.
                                stopLoading();
                                showToast("上传图片失败");
                                Logger.d(t.getMessage());
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 发布评论
     */
    private void getdata(String type) {
        // Builds the comment post from the stored user id and token, the Intent's id and isid, the
        // current text, picurl and the given type. The parameter type shadows the field, so the
        // caller chooses it: "200", or the Intent's type in text-only mode.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_comment_data_id", id);
        params.put("user_comment_content", etText.getText().toString());
        params.put("user_comment_images", picurl);
        params.put("user_comment_type", type);
        params.put("user_comment_is_user_id", isid);
        Logger.d(params.toString());
        // The request goes to the v2_comment endpoint, and each callback stops the loading
        // indicator first.
        JalmetorClient.doPost("v2_comment", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // On success the event bus carries MessageEvent.FABUCOMMENT to its subscribers.
                // The keyboard is then hidden and the screen closes through onBackPressed.
                stopLoading();
                showToast("评论成功");
                EventBus.getDefault().post(MessageEvent.FABUCOMMENT);
                Utils.hideInput(mContext);
                onBackPressed();
            }

            @Override
            public void fail(String str) {
                // A plain failure shows the server text and leaves the screen open with text and
                // pictures intact, so the user can submit again.
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                // Besides showing the message, this case clears the stored login. The logged-in
                // flag is set to false, and the token, user id and head URL are saved as empty
                // strings; the screen stays open.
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
