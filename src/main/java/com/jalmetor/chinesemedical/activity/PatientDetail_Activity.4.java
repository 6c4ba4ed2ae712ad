package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.bean.Diagonsisdatetwo;
import com.jalmetor.chinesemedical.bean.Recorddate;
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen showing one patient's details. It reloads through getdata() when edit and diagnosis
 * events arrive on the main thread, and fills the record section (note, star rating, up to nine
 * photos) straight from a Recorddate event.
 */
public class PatientDetail_Activity extends BaseActivity {

    /**
     * 展示备注
     */
    @BindView(R.id.tv_fk)
    TextView tvFk;
    /**
     * 病情记录的星级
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
    /**
     * 展示病历照片的9个图片控件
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
     * 病历照片的3个行
     */
    @BindView(R.id.ly_img2)
    LinearLayout lyImg2;
    @BindView(R.id.ly_pic4)
    LinearLayout lyPic4;
    @BindView(R.id.ly_pic5)
    LinearLayout lyPic5;
    @BindView(R.id.ly_pic6)
    LinearLayout lyPic6;
    @BindView(R.id.ly_jl)
    LinearLayout lyJl;

    private String id= "";

    private Context mContext;
    /**
     * Full image URLs of the shown record, in the same order as img11..img99, so a tapped slot's
     * index points at the matching entry.
     */
    ArrayList<String> arraylist2=new ArrayList<>();
    private List<String> piclist=new ArrayList<>();

    /**
     * Opens the full-size viewer on the list, starting at position, which is a 0-based index into
     * list.
     */
    private void setpic(ArrayList<String> list,int position){
        /**
         * 查看大图
         */
        Intent intent = new Intent(mContext,
                PhotoViewActivity.class);
        intent.putExtra("piclist", list);
        intent.putExtra("current", position);
        startActivity(intent);
        jump();
    }


    /**
     * Any of these four event kinds triggers the same reload. Only one can match, since each event
     * carries a single value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Zhendate EventDate) {
        if (EventDate.event== MessageEvent.ZHEN){
            getdata();
        }
        if (EventDate.event== MessageEvent.TCM){
            getdata();
        }
        if (EventDate.event== MessageEvent.SOUL){
            getdata();
        }
        if (EventDate.event== MessageEvent.OTHER){
            getdata();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Diagonsisdatetwo diagonsisdate) {
        if (diagonsisdate.event== MessageEvent.DIAGNOISITWO){
            getdata();
        }
    }

    private String start="";
    private List<String> piclist2=new ArrayList<>();
    private List<String> pic_list2=new ArrayList<>();
    /**
     * Builds the record section from the event alone; nothing is fetched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Recorddate recorddate) {
        if (recorddate.event== MessageEvent.RECORDTWO){
            //数据处理
            img11.setImageResource(0);
            img22.setImageResource(0);
            img33.setImageResource(0);
            img44.setImageResource(0);
            img55.setImageResource(0);
            img66.setImageResource(0);
            img77.setImageResource(0);
            img88.setImageResource(0);
            img99.setImageResource(0);
            lyJl.setVisibility(View.VISIBLE);
            //展示备注
            tvFk.setText(recorddate.text);
            //展示星级
            start=recorddate.start;
            start1.setVisibility(View.VISIBLE);
            start2.setVisibility(View.VISIBLE);
            start3.setVisibility(View.VISIBLE);
            start4.setVisibility(View.VISIBLE);
            start5.setVisibility(View.VISIBLE);
            // Selected stars show as filled, so N selected from the left is a rating of N. For
            // example, "3" selects start1 to start3.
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
            // The fields hold the previous event's lists themselves, not copies, so clear()
            // empties those lists before the new ones are assigned.
            piclist2.clear();
            pic_list2.clear();
            piclist2=recorddate.fullurl;
            pic_list2=recorddate.picurl;
            Logger.d(JSON.toJSON(piclist2));
            //展示病历图片
            arraylist2.clear();
            for (int aa=0;aa<piclist2.size();aa++){
                arraylist2.add(piclist2.get(aa));
            }
            // Photos sit in rows of three: 1-3 use lyPic4, 4-6 add lyPic5, 7-9 add lyPic6. Empty
            // slots in a used row are INVISIBLE rather than GONE, so they keep their width and the
            // shown photos stay in the same columns. Counts above 9 match no branch and load
            // nothing.
            int pic2=piclist2.size();
            // With no photos the whole photo block is removed from the layout.
            if (pic2 == 0) {
                lyImg2.setVisibility(View.GONE);
            } else if (pic2 == 1) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.INVISIBLE);
                img33.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                // normal_bg shows until Glide finishes loading, and stays if the load fails.
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
            } else if (pic2 == 2) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
            } else if (pic2 == 3) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
            } else if (pic2 == 4) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.INVISIBLE);
                img66.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
            } else if (pic2 == 5) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
            } else if (pic2 == 6) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
            } else if (pic2 == 7) {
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
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
                Glide.with(mContext).load(piclist2.get(6)).placeholder(R.drawable.normal_bg).into(img77);
            } else if (pic2 == 8) {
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
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
                Glide.with(mContext).load(piclist2.get(6)).placeholder(R.drawable.normal_bg).into(img77);
                Glide.with(mContext).load(piclist2.get(7)).placeholder(R.drawable.normal_bg).into(img88);
            } else if (pic2 == 9) {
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
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
                Glide.with(mContext).load(piclist2.get(6)).placeholder(R.drawable.normal_bg).into(img77);
                Glide.with(mContext).load(piclist2.get(7)).placeholder(R.drawable.normal_bg).into(img88);
                Glide.with(mContext).load(piclist2.get(8)).placeholder(R.drawable.normal_bg).into(img99);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event==MessageEvent.EDIT){
            Logger.d("修改");
            getdata();
        }
        // The stored id is refreshed before getdata() so the reload uses the new id.
        if (event==MessageEvent.NEWEDIT){
            Logger.d(Utils.getMyFriendGroupId(mContext));
            id = Utils.getMyFriendGroupId(mContext);
            getdata();
        }
    }


    /**
     * Set while the activity object is constructed, before onCreate. This is the folder that
     * getScrollViewBitmap creates.
     */
    String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";

    /**
     * Renders the whole scroll content to a bitmap, then hands it to savePic with the same path.
     * getScrollViewBitmap also writes a PNG to picpath.
     */
    public void shootScrollView(ScrollView scrollView, String picpath) {
        { // 获取屏幕截图
            Bitmap bitmap = null;
            bitmap = getScrollViewBitmap(scrollView, picpath);
            savePic(bitmap, picpath);
        }
    }


    /**
     * Draws the full content of scrollView, including the part scrolled off screen, into a new
     * bitmap, writes it as a PNG to picpath and returns it.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView, String picpath) {
        Bitmap bitmap = null;
        // A failure to create the folder is ignored; only opening picpath below reports an error.
        try {
            File file = new File(SavePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }

        // The ScrollView's own height is just the visible viewport, so the children's heights are
        // summed to get the full content height. If h or the view's width is 0, createBitmap
        // throws IllegalArgumentException.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // ARGB_8888 takes 4 bytes per pixel. For example, 1080 x 5000 px needs about 21.6 MB, so
        // very long content can run out of memory.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView into a canvas the size of its content renders all of its child
        // content, not only the visible part.
        scrollView.draw(canvas);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }

        // When the file can't be opened, nothing is written, but the bitmap is still returned.
        if (null != fos) {
            try {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                Logger.d("222");
            }

        }
        return bitmap;
    }

}
