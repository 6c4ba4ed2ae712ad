/*
 * Binds a list of collected doctor cards, recycling row views through a ButterKnife ViewHolder
 * stored in each row's tag. Each bind writes the name, location, city, record count and signature.
 * It then loads the avatar with Glide, or sets the placeholder directly when the card has no
 * image.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.Cardbean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Collected doctor cards: avatar, name, location and city, record count and signature, as in
 * GooddoctorAdapter. Row taps are the caller's (it opens the card).
 */
public class CardAdapter extends BaseAdapter {

    private Context context;
    /**
     * The wildcard lets callers pass a list of any subclass of CardListBean; the adapter only
     * reads from it.
     */
    private List<? extends Cardbean.CardListBean> list;

    public CardAdapter(Context context, List<? extends Cardbean.CardListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cardadapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Cardbean.CardListBean bean = list.get(position);
        viewHolder.goodName.setText(bean.getCard_name());
        viewHolder.goodPro.setText(bean.getCard_lacation());
        viewHolder.goodCity.setText(bean.getCard_city());
        viewHolder.goodNum.setText(bean.getCard_medical_record_num());
        viewHolder.goodText.setText(bean.getCard_personal_signature());
        // Setting the placeholder explicitly for a null or empty image path matters on recycled
        // rows; without it the avatar would keep the previous card's picture.
        if (bean.getCard_image() != null && bean.getCard_image().length() > 0) {
            Glide.with(context).load(bean.getCard_image()).placeholder(R.drawable.no_pic).dontAnimate().into(viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageResource(R.drawable.no_pic);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
