/*
 * Each string in the list is loaded by Glide into one grid cell. A tap starts PhotoViewActivity
 * with the full list as "piclist" and the tapped index as "current". The same ArrayList object
 * fills both the grid and the extra, so the viewer's order matches the grid's order. No other
 * state is held.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;

import java.util.ArrayList;

/**
 * Album pictures as grid cells. A tap opens PhotoViewActivity on the whole list ("piclist") at
 * the tapped index ("current").
 */
public class PhotoRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is an ArrayList so it can go into the intent as a Serializable extra, which a plain
     * List could not do.
     */
    private ArrayList<String> list;

    public PhotoRecycleradapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photorecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // normal_bg shows while loading. A new into() on a reused cell's ImageView replaces its
        // earlier request.
        Glide.with(context).load(list.get(position)).placeholder(R.drawable.normal_bg).dontAnimate().into(mHolder.imgBg);
        mHolder.imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // The whole list is passed, so the viewer can move to the other pictures from the
                // one that was tapped.
                intent.putExtra("piclist", list);
                // This is the index captured at bind; for example, tapping the first cell sends 0.
                // The listener is reset on each bind, so a recycled cell sends its new index.
                intent.putExtra("current", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
