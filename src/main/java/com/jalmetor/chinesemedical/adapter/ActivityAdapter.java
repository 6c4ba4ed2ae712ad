/*
 * Feeds an AdapterView with one row per activity entry: a background image, title, price, like and
 * sign-up counts, and a wrapping set of label chips. Rows are recycled. getView inflates a row
 * only when no old view is passed in, binds its child views once through ViewHolder, and keeps
 * that holder as the view's tag for later calls. add appends to the same list object the
 * constructor received and asks the view to redraw, so the caller and the adapter share one list.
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
import com.jalmetor.chinesemedical.encrypt.Activitybean;
import com.jalmetor.chinesemedical.view.FlowLayout;

import java.util.List;

public class ActivityAdapter extends BaseAdapter  {

    private Context context;
    /**
     * Held by reference as passed in, and add mutates it in place. getCount, getItem and getView
     * all read it directly, so a null list makes them throw.
     */
    private List<Activitybean.ActivityListBean> list;

    public ActivityAdapter(Context context, List<Activitybean.ActivityListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends every entry of the argument after the existing ones, then notifies so visible rows
     * are rebuilt. A null argument throws from addAll.
     */
    public void add(List<Activitybean.ActivityListBean> list){
        this.list.addAll(list);
        this.notifyDataSetChanged();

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
        // The id is just the position, so an id does not follow an entry if entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.homeactivity_item,null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip the view lookups. The cast
            // below relies on every row coming from this branch.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With a null image, a null load cancels any earlier request and clears imgBg, so a
        // recycled row does not keep the previous image.
        if(list.get(position).getActivity_image() != null){
            // Glide loads the image asynchronously into imgBg. Starting a new load on the same
            // view replaces any earlier request for it.
            Glide.with(context).load(list.get(position).getActivity_image()).into(viewHolder.imgBg);
        }else{
            Glide.with(context).load((String) null).into(viewHolder.imgBg);
        }
        // The font is created from assets on every getView call, and number.ttf must exist in
        // assets or createFromAsset throws.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "number.ttf");
        viewHolder.peopleNum.setTypeface(type);
        viewHolder.peopleNum.setText(list.get(position).getActivity_price());
        viewHolder.aText.setText(list.get(position).getActivity_title());

        // Each count is joined with a fixed Chinese suffix. For example, a like count of 12 shows
        // "12人喜欢", and a sign-up count of 3 shows "3人报名".
        viewHolder.likeNum.setText(list.get(position).getActivity_likeNum() +"人喜欢");
        viewHolder.bmNum.setText(list.get(position).getActivity_buyNum()+"人报名");


        // dip2px converts dp to pixels. The 10 dp value is used for all four paddings and the
        // horizontal gap, and the 15 dp value only for the vertical gap.
        int layoutPaddingW = Utils.dip2px(context, 10);
        int layoutPaddingH = Utils.dip2px(context, 15);
        viewHolder.mFlowLayout.setPadding(layoutPaddingW, layoutPaddingW, layoutPaddingW, layoutPaddingW);
        //修改标签水平间隔
        viewHolder.mFlowLayout.setHorizontalSpacing(layoutPaddingW);
        //修改标签垂直间隔
        viewHolder.mFlowLayout.setVerticalSpacing(layoutPaddingH);
        // A recycled row still holds the chips of its former entry. Without this clear, the new
        // labels would be added after the old ones.
        viewHolder.mFlowLayout.removeAllViews();


        // One chip per label, in list order. An empty label list leaves the flow layout empty, and
        // a null one throws.
        for(int k=0;k<list.get(position).getActivity_label().size();k++){
            LinearLayout mLinearLayout = new LinearLayout(this.context);
            // These paddings and the margins below are raw pixel values, not dp, so chip size
            // varies with screen density.
            mLinearLayout.setPadding(15, 3, 15, 3);
            mLinearLayout.setGravity(Gravity.CENTER);
            mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

            mLinearLayout.setBackgroundResource(R.drawable.biaoqian);

            TextView mTextView = new TextView(this.context);
            final String sText = list.get(position).getActivity_label().get(k);
            mTextView.setText(sText);

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(10, 10, 10, 10);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(context.getResources().getColor(R.color.white));

            mLinearLayout.addView(mTextView, mLayoutParams);
            // Each chip is a background-styled LinearLayout wrapping a white, centered TextView.
            viewHolder.mFlowLayout.addView(mLinearLayout);
        }




        return convertView;
    }

    /**
     * Caches the row's child views. ButterKnife.bind fills every annotated field from the row view
     * in the constructor.
     */
    static class ViewHolder{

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



        ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);

        }
    }
}
