/*
 * Feeds a ListView with activity cards built from a caller-owned list of
 * Homebean.ActivityListBean. getView reuses a recycled row through the ViewHolder kept in its tag,
 * then fills that row from the item at the position. It loads the cover with Glide, sets the price
 * in an asset font, and writes the like and sign-up counts with fixed suffixes. It also rebuilds
 * the label chips inside the row's FlowLayout on every bind.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.bean.Homebean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import java.util.List;

public class HomeActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getView see the caller's later changes to the list.
     */
    private List<Homebean.ActivityListBean> list;

    public HomeActivityAdapter(Context context, List<Homebean.ActivityListBean> list) {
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
        // The id is only the position, so it changes whenever items are inserted or removed ahead
        // of this one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder goes into the tag so
        // later binds skip the view lookups.
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.homeactivity_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list.get(position).getActivity_image()!=null){
            //通过Placeholder告诉GLIDE在加载原始图像时显示占位符图像。图片下载完成后，它将替换占位符图像。
            //dontAnimate()//通知GLIDE不显示淡入淡出动画，图片就直接显示上去了。
            Glide.with(context) .load(list.get(position).getActivity_image())
                    .placeholder(R.drawable.normal_bg).dontAnimate() .into(holder.imgBg);

        } else {
            // A null model cancels the recycled row's pending load and shows the placeholder.
            Glide.with(context) .load(list.get(position).getActivity_image())
                    .placeholder(R.drawable.normal_bg).dontAnimate() .into(holder.imgBg);
        }

        // The typeface is read from assets again on every bind.
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "number.ttf");

        holder.peopleNum.setTypeface(fontFace);

        // The price goes into the peopleNum view, which is the view given the number font.
        holder.peopleNum.setText(list.get(position).getActivity_price());
        holder.aText.setText(list.get(position).getActivity_title());
        // The count is joined with a suffix by string concatenation. A count of 5 shows "5人喜欢",
        // and a null count shows "null人喜欢".
        holder.likeNum.setText(list.get(position).getActivity_like_num()+"人喜欢");
        holder.bmNum.setText(list.get(position).getActivity_buy_num()+"人报名");
        // The first value pads all four sides and sets the horizontal gap. The second value only
        // sets the vertical gap between chip rows.
        int layoutPaddingW = Utils.dip2px(context, 10);
        int layoutPaddingH = Utils.dip2px(context, 15);
        holder.mFlowLayout.setPadding(layoutPaddingW, layoutPaddingW, layoutPaddingW, layoutPaddingW);
        holder.mFlowLayout.setHorizontalSpacing(layoutPaddingW);
        holder.mFlowLayout.setVerticalSpacing(layoutPaddingH);
        // A recycled row still holds the previous item's chips. Without this line, labels would
        // pile up across binds.
        holder.mFlowLayout.removeAllViews();
        // A null label list leaves the flow layout empty. An empty list does the same.
        if (list.get(position).getActivity_label()!=null){
            for (int ii = 0; ii < list.get(position).getActivity_label().size(); ii++) {
                // Each label becomes a horizontal container with the chip background. Its 15/3
                // padding is in raw pixels, not converted like the flow layout's spacing.
                LinearLayout mLinearLayout = new LinearLayout(context);
                mLinearLayout.setPadding(15, 3, 15, 3);
                mLinearLayout.setGravity(Gravity.CENTER);
                mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout.setBackgroundResource(R.drawable.biaoqian);

                TextView mTextView = new TextView(context);
                String text = list.get(position).getActivity_label().get(ii);
                mTextView.setText(text);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // These 10-pixel margins sit between the text and the chip's edge, inside the
                // container.
                mLayoutParams.setMargins(10,10,10,10);
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setTextColor(context.getResources().getColor(R.color.white));
                mLinearLayout.addView(mTextView, mLayoutParams);
                holder.mFlowLayout.addView(mLinearLayout);
            }
        }
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * HomeActivityAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.a_text)
        TextView aText;
        @BindView(R.id.people_num)
        TextView peopleNum;
        @BindView(R.id.like_num)
        TextView likeNum;
        @BindView(R.id.bm_num)
        TextView bmNum;
        @BindView(R.id.mFlowLayout)
        FlowLayout mFlowLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
