/*
 * Shows acupoint entries in a RecyclerView, writing each name one character per TextView.
 * onBindViewHolder chooses between a three-slot group and a two-slot group by the length of the
 * name. It shows that group's image when the consistency code is "200". It also sets a click
 * handler that starts an Intent carrying the acupoint id under "id". The list belongs to the
 * caller and is read on each bind.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newFrgment.Acupoint_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.MeridianList_Bean;

import java.util.List;

public class Meridian_item_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate item views and to start the Intent on click.
     */
    private Context context;
    private List<MeridianList_Bean.ListBean.MeridianListBean.AcupointListBean> list;

    public Meridian_item_adapter(Context context, List<MeridianList_Bean.ListBean.MeridianListBean.AcupointListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses one layout, and viewType is not read.
        View view = LayoutInflater.from(context).inflate(R.layout.meridian_item_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        // position is final so the handler can capture it. The item is read from the list when the
        // click happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  acupoint = new Intent(context,Acupoint_Fragment.class);
                acupoint.putExtra("id",list.get(position).getAcupoint_id());
                context.startActivity(acupoint);
            }
        });

        // Only names of exactly three characters use the first group. Every other length uses the
        // second group, which shows just the first two characters, so a four-character name shows
        // its first two. A name shorter than two characters throws in charAt.
        if (list.get(position).getAcupoint_name().length()==3){
            viewHolder.lyOne.setVisibility(View.VISIBLE);
            viewHolder.lyTwo.setVisibility(View.GONE);
            // Both images are set on every bind, so a recycled holder does not keep the other
            // branch's state.
            if (list.get(position).getAcupoint_consistent().equals("200")){
                viewHolder.imgOne.setVisibility(View.VISIBLE);
                viewHolder.imgTwo.setVisibility(View.GONE);
            }else {
                viewHolder.imgOne.setVisibility(View.GONE);
                viewHolder.imgTwo.setVisibility(View.GONE);
            }
            // Appending "" turns the char into a String. A bare char would widen to int and select
            // setText(int), which treats the value as a string resource ID.
            viewHolder.oneOne.setText(list.get(position).getAcupoint_name().charAt(0)+"");
            viewHolder.oneTwo.setText(list.get(position).getAcupoint_name().charAt(1)+"");
            viewHolder.oneThree.setText(list.get(position).getAcupoint_name().charAt(2)+"");
        }else {
            viewHolder.lyOne.setVisibility(View.GONE);
            viewHolder.lyTwo.setVisibility(View.VISIBLE);
            if (list.get(position).getAcupoint_consistent().equals("200")){
                viewHolder.imgOne.setVisibility(View.GONE);
                viewHolder.imgTwo.setVisibility(View.VISIBLE);
            }else {
                viewHolder.imgOne.setVisibility(View.GONE);
                viewHolder.imgTwo.setVisibility(View.GONE);
            }
            viewHolder.twoOne.setText(list.get(position).getAcupoint_name().charAt(0)+"");
            viewHolder.twoTwo.setText(list.get(position).getAcupoint_name().charAt(1)+"");

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields stay package-private so the binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.one_one)
        TextView oneOne;
        @BindView(R.id.one_two)
        TextView oneTwo;
        @BindView(R.id.one_three)
        TextView oneThree;
        @BindView(R.id.img_one)
        ImageView imgOne;
        @BindView(R.id.ly_one)
        LinearLayout lyOne;
        @BindView(R.id.two_one)
        TextView twoOne;
        @BindView(R.id.two_two)
        TextView twoTwo;
        @BindView(R.id.img_two)
        ImageView imgTwo;
        @BindView(R.id.ly_two)
        LinearLayout lyTwo;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
