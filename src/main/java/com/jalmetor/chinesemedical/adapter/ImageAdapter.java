/*
 * Supplies Gallery rows from a list of topics: each row shows the topic title in the font from the
 * asset fz.ttf and, when an image URL exists, the topic image loaded with Glide. The row at the
 * selected index is laid out taller than the rest. Tapping a row's image opens
 * TalkDetails_Activity with that topic's id.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.TalkDetails_Activity;
import com.jalmetor.chinesemedical.bean.Homebean;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private int mGalleryItemBackground;
    /**
     * Index of the row drawn taller; it starts at 0, so the first topic is enlarged until
     * setSelectItem is called.
     */
    private int selectItem;
    private List<Homebean.TopicListBean> list;

    public ImageAdapter(Context c, List<Homebean.TopicListBean> list) {
        mContext = c;
        this.list = list;
        TypedArray a = mContext.obtainStyledAttributes(R.styleable.Gallery);
        a.recycle();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself, not the topic bean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index and does not notify the adapter, so rows already built keep their size
     * until getView runs for them again.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item,
                null);
        final ImageView background = (ImageView) view.findViewById(R.id.img_bg);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        LinearLayout ly_view = (LinearLayout) view.findViewById(R.id.ly_view);
        tv_tittle.setText(list.get(position).getTopic_title());
        // With no image URL, the ImageView keeps what the inflated layout gives it.
        if (list.get(position).getTopic_image() != null) {
            Glide.with(mContext).load(list.get(position).getTopic_image()).into(background);
        }
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TalkDetails_Activity.class);
                // The listener captures this call's position, so it reads the topic shown in this
                // row.
                intent.putExtra("id", list.get(position).getTopic_id());
                mContext.startActivity(intent);
            }
        });
        // Both branches are 106 wide, passed through Utils.dip2px; the selected row is 186 tall
        // and the others 150.
        if (selectItem == position) {
            view.setLayoutParams(new Gallery.LayoutParams(Utils.dip2px(mContext, 106), Utils.dip2px(mContext, 186)));
        } else {
            view.setLayoutParams(new Gallery.LayoutParams(
                    Utils.dip2px(mContext, 106), Utils.dip2px(mContext, 150)));
        }
        Typeface fromAsset = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");  //自定义字体
        tv_tittle.setTypeface(fromAsset);
        return view;
    }
}
