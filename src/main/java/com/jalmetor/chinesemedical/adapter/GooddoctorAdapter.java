/*
 * Feeds an AdapterView with doctor card rows from a list of card entries. Each row shows a name,
 * location, city, a count in a number font, a signature, an avatar, up to six level badges and a
 * divider. getView recycles rows through a ViewHolder kept as the row's tag, so every per-entry
 * value is set again on each call. Each badge branch sets all six visibilities, and the avatar is
 * either reloaded or reset. The list is held as passed in, and no method here changes it.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.bean.NewHomeTwoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GooddoctorAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference as passed in. getCount, getItem and getView read it directly, so a null
     * list makes them throw.
     */
    private List<NewHomeTwoBean.CardListBean> list;

    public GooddoctorAdapter(Context context, List<NewHomeTwoBean.CardListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with an entry when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.gooddoctor_item,null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets later calls with a recycled row skip the view
            // lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.goodName.setText(list.get(position).getCard_name());
        viewHolder.goodPro.setText(list.get(position).getCard_lacation());
        viewHolder.goodCity.setText(list.get(position).getCard_city());

        // The font is created from assets on every call, and number.ttf must exist there or
        // createFromAsset throws.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "number.ttf");
        viewHolder.goodNum.setTypeface(type);
        viewHolder.goodNum.setText(list.get(position).getCard_medical_record_num());
        viewHolder.goodText.setText(list.get(position).getCard_personal_signature());
        // An empty image string takes the reset branch, while a null string throws from length().
        if (list.get(position).getCard_image().length()>0){
            // no_pic shows until the load finishes, and dontAnimate sets the result without a
            // fade.
            Glide.with(context).load(list.get(position).getCard_image())
                    .placeholder(R.drawable.no_pic) .dontAnimate().into(viewHolder.avatar);
        }else{
            // Clearing cancels any load still pending from the row's former entry, so it cannot
            // later overwrite the placeholder. The view is then emptied and given no_pic.
            Glide.clear(viewHolder.avatar);
            viewHolder.avatar.setImageResource(0);
            viewHolder.avatar.setImageResource(R.drawable.no_pic);
        }

        // Only the last row hides its divider. For a list of 4, position 3 hides it and positions
        // 0 to 2 show it. The else branch is needed because a recycled row may have been last
        // before.
        if (position == list.size()-1){
            viewHolder.goodView.setVisibility(View.GONE);
        }else{
            viewHolder.goodView.setVisibility(View.VISIBLE);
        }

        // Badge slots are filled by count: with n badges, img1 to imgN show and load entries 0 to
        // n-1, and the rest are hidden. For 3, img1 to img3 load entries 0 to 2, and img4 to img6
        // are hidden. A hidden slot keeps its old image and is only hidden. A null badge list
        // throws.
        if (list.get(position).getCard_level().size() == 0){
            viewHolder.img1.setVisibility(View.GONE);
            viewHolder.img2.setVisibility(View.GONE);
            viewHolder.img3.setVisibility(View.GONE);
            viewHolder.img4.setVisibility(View.GONE);
            viewHolder.img5.setVisibility(View.GONE);
            viewHolder.img6.setVisibility(View.GONE);
        }else if (list.get(position).getCard_level().size() == 1){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.GONE);
            viewHolder.img3.setVisibility(View.GONE);
            viewHolder.img4.setVisibility(View.GONE);
            viewHolder.img5.setVisibility(View.GONE);
            viewHolder.img6.setVisibility(View.GONE);
            // normal_bg shows in the slot until the badge image loads.
            Glide.with(context).load(list.get(position).getCard_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img1);
        }else if (list.get(position).getCard_level().size() == 2){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.GONE);
            viewHolder.img4.setVisibility(View.GONE);
            viewHolder.img5.setVisibility(View.GONE);
            viewHolder.img6.setVisibility(View.GONE);

            Glide.with(context).load(list.get(position).getCard_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img1);
            Glide.with(context).load(list.get(position).getCard_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img2);
        }else if (list.get(position).getCard_level().size() == 3){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.VISIBLE);
            viewHolder.img4.setVisibility(View.GONE);
            viewHolder.img5.setVisibility(View.GONE);
            viewHolder.img6.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getCard_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img1);
            Glide.with(context).load(list.get(position).getCard_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img2);
            Glide.with(context).load(list.get(position).getCard_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img3);
        }else if (list.get(position).getCard_level().size() == 4){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.VISIBLE);
            viewHolder.img4.setVisibility(View.VISIBLE);
            viewHolder.img5.setVisibility(View.GONE);
            viewHolder.img6.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getCard_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img1);
            Glide.with(context).load(list.get(position).getCard_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img2);
            Glide.with(context).load(list.get(position).getCard_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img3);
            Glide.with(context).load(list.get(position).getCard_level().get(3).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img4);
        }else if (list.get(position).getCard_level().size() == 5){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.VISIBLE);
            viewHolder.img4.setVisibility(View.VISIBLE);
            viewHolder.img5.setVisibility(View.VISIBLE);
            viewHolder.img6.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getCard_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img1);
            Glide.with(context).load(list.get(position).getCard_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img2);
            Glide.with(context).load(list.get(position).getCard_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img3);
            Glide.with(context).load(list.get(position).getCard_level().get(3).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img4);
            Glide.with(context).load(list.get(position).getCard_level().get(4).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img5);
        }else if (list.get(position).getCard_level().size() > 5){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.VISIBLE);
            viewHolder.img4.setVisibility(View.VISIBLE);
            viewHolder.img5.setVisibility(View.VISIBLE);
            viewHolder.img6.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getCard_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img1);
            Glide.with(context).load(list.get(position).getCard_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img2);
            Glide.with(context).load(list.get(position).getCard_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img3);
            Glide.with(context).load(list.get(position).getCard_level().get(3).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img4);
            Glide.with(context).load(list.get(position).getCard_level().get(4).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img5);
            Glide.with(context).load(list.get(position).getCard_level().get(5).getLevel_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(viewHolder.img6);
        }
        // Every call returns the same row view it filled, whether new or recycled.
        return convertView;
    }
    /**
     * Caches the row's child views. ButterKnife.bind fills every annotated field from the row view
     * in the constructor.
     */
    static class ViewHolder{
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.rl_avatar)
        RelativeLayout rlAvatar;
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.good_pro)
        TextView goodPro;
        @BindView(R.id.good_city)
        TextView goodCity;
        @BindView(R.id.good_num)
        TextView goodNum;
        @BindView(R.id.good_text)
        TextView goodText;
        /**
         * Divider below the card, hidden only on the last row by getView.
         */
        @BindView(R.id.good_view)
        View goodView;
        /**
         * The six badge slots, filled in order from the card's level list.
         */
        @BindView(R.id.img1)
        CircleImageView img1;
        @BindView(R.id.img2)
        CircleImageView img2;
        @BindView(R.id.img3)
        CircleImageView img3;
        @BindView(R.id.img4)
        CircleImageView img4;
        @BindView(R.id.img5)
        CircleImageView img5;
        @BindView(R.id.img6)
        CircleImageView img6;

        ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);

        }
    }
}
