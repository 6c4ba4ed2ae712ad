/*
 * Feeds a RecyclerView with topic cards from a caller-owned list of NewHomeTwoBean.TopicListBean.
 * onCreateViewHolder inflates one item layout, and onBindViewHolder fills it with the title, in an
 * asset font, and the image loaded through Glide. Each bind sets a click listener on the container
 * view. The listener opens TalkDetails_Activity and passes the topic id as the "id" extra.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.TalkDetails_Activity;
import com.jalmetor.chinesemedical.bean.NewHomeTwoBean;

import java.util.ArrayList;
import java.util.List;

public class HomeRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor always replaces this empty list with the caller's list, held by reference. A
     * null argument would make getItemCount throw.
     */
    private List<NewHomeTwoBean.TopicListBean> list = new ArrayList<>();

    public HomeRecycleradapter(Context context, List<NewHomeTwoBean.TopicListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item layout's root layout parameters are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder class.
        ViewHolder mHolder= (ViewHolder) holder;
        mHolder.tvTittle.setText(list.get(position).getTopic_title());

        if (list.get(position).getTopic_image()!=null){
            Glide.with(context) .load(list.get(position).getTopic_image())
                    .into(mHolder.imgBg);
        } else {
            // Loading the null image cancels the row's earlier request and clears the view.
            Glide.with(context) .load(list.get(position).getTopic_image())
                    .into(mHolder.imgBg);
        }
        // A new listener replaces the old one on each bind. It captures the bound position, so the
        // id it sends is read from the list at that index at click time.
        mHolder.lyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TalkDetails_Activity.class);
                intent.putExtra("id",list.get(position).getTopic_id());
                context.startActivity(intent);
            }
        });

        // The font asset is read again on every bind.
        Typeface zfont = Typeface.createFromAsset(context.getAssets(), "fz.ttf");
        mHolder.tvTittle.setTypeface(zfont);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_tittle)
        TextView tvTittle;
        @BindView(R.id.ly_view)
        LinearLayout lyView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
