/*
 * There is one ListView row per online course, reused through a holder kept as the view's tag.
 * Each getView sets the image, title, lecturer, price and learner count. The title's font is
 * applied through Utils.setTextViewFont on every call, recycled rows included. No listeners are
 * set here, so row taps are handled by whoever owns the ListView.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newbean.NetworklistBean;

import java.util.List;

/**
 * Online courses: image, title, lecturer, price and learner count. Row taps are the caller's (it
 * opens the course).
 */
public class NetworkList_Adapter extends BaseAdapter {

    private Context context;
    private List<NetworklistBean.ListBean> list;

    public NetworkList_Adapter(Context context, List<NetworklistBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means nothing can be recycled, so a row is inflated and its holder is kept
        // as the tag. A reused row gives its holder back from the tag without any new view
        // lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_networklist_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        NetworklistBean.ListBean bean = list.get(i);
        Glide.with(context).load(bean.getCourse_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.imgBg);
        vh.tvTitle.setText(bean.getCourse_title());
        // The font is set on each bind, not only at inflation, so it is applied again to every
        // reused row.
        Utils.setTextViewFont(context, vh.tvTitle);
        vh.tvName.setText(bean.getCourse_name());
        // The price is appended raw after ¥ with no formatting; for example, 99 shows as "¥99".
        vh.tvMoney.setText("¥" + bean.getCourse_price());
        // The learner count is placed before the suffix, so 120 shows as "120人学习".
        vh.tvNum.setText(bean.getCourse_buy_num() + "人学习");
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
