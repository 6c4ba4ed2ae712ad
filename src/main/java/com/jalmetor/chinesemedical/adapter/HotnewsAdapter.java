/*
 * Feeds a ListView with news rows from a caller-owned list of Homebean.NewsListBean. Each row
 * shows the image, title, a type tag, and the collect, like and comment counts. The collect and
 * like flags are the strings "200" for set and anything else for unset. Tapping collect or like
 * while logged in posts a request, flips the item's flag and count in the list at once, and
 * refreshes every row. If the request fails, the callback finds the item by id and flips it back.
 * A not-logged-in tap opens Login_Activity instead. The othermsg path clears the saved login data.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Homebean;
import com.jalmetor.chinesemedical.login.Login_Activity;

import java.util.List;

public class HotnewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and changed in place by the click handlers and the request callbacks.
     */
    private List<Homebean.NewsListBean> list;

    public HotnewsAdapter(Context context, List<Homebean.NewsListBean> list) {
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
        // The position stands in for an id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when there is no recycled view. Otherwise the holder is taken
        // from the tag set at inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hotnews_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list.get(position).getNews_image()!=null){
            //通过Placeholder告诉GLIDE在加载原始图像时显示占位符图像。图片下载完成后，它将替换占位符图像。
            //dontAnimate()//通知GLIDE不显示淡入淡出动画，图片就直接显示上去了。
            Glide.with(context) .load(list.get(position).getNews_image())
                    .placeholder(R.drawable.normal_bg).dontAnimate() .into(holder.hotImg);

        }else{
            // A null image URL shows the placeholder drawable directly. This also replaces
            // whatever image the recycled row had.
            Glide.with(context).load(R.drawable.normal_bg).dontAnimate().into(holder.hotImg);
        }
        holder.hotText.setText(list.get(position).getNews_title());

        // Type codes "100", "200" and "300" map to fixed tags. Any other code clears the tag.
        if(list.get(position).getNews_type().equals("100")){
            holder.hotType.setText("资讯");
        }else if(list.get(position).getNews_type().equals("200")){
            holder.hotType.setText("公开课");
        }else if(list.get(position).getNews_type().equals("300")){
            holder.hotType.setText("自频道");
        }else{
            holder.hotType.setText("");
        }

        // The counts are strings and go to setText unchanged.
        holder.tvSc.setText(list.get(position).getNews_collect_num());
        holder.tvZan.setText(list.get(position).getNews_like_num());
        holder.tvPl.setText(list.get(position).getNews_comment_num());

        // Only "200" marks the item as liked. The text and icon are switched together. A null flag
        // throws NullPointerException from equals.
        if(list.get(position).getNews_islike().equals("200")){
            holder.tvZan.setSelected(true);
            holder.imgZan.setSelected(true);
        }else{
            holder.tvZan.setSelected(false);
            holder.imgZan.setSelected(false);
        }


        // The collect flag follows the same "200" rule. Both branches are needed because a
        // recycled row keeps its previous selection.
        if(list.get(position).getNews_iscollect().equals("200")){
            holder.tvSc.setSelected(true);
            holder.imgSc.setSelected(true);
        }else{
            holder.tvSc.setSelected(false);
            holder.imgSc.setSelected(false);
        }

        // The request is sent and the local state flipped at once, without waiting for the reply.
        // A failed request shows a toast and flips the flag and count back. A count
        // of "12" becomes "11" when un-collecting and "13" when collecting. parseInt throws if the
        // count is not a plain integer.
        holder.lySc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.getIsLogin(context)){
                    // The request goes out before the local flip. The failure callback undoes
                    // whatever state the item holds at that later moment.
                    setscdata(list.get(position).getNews_id());
                    if(list.get(position).getNews_iscollect().equals("200")){
                        list.get(position).setNews_iscollect("100");
                        list.get(position).setNews_collect_num(Integer.parseInt(list.get(position).getNews_collect_num())-1+"");
                        // Refreshing the whole list redraws this row with the new flag and count.
                        notifyDataSetChanged();
                    }else{
                        list.get(position).setNews_iscollect("200");
                        list.get(position).setNews_collect_num(Integer.parseInt(list.get(position).getNews_collect_num())+1+"");
                        notifyDataSetChanged();
                    }

                }else{
                    Intent intent=new Intent(context, Login_Activity.class);
                    context.startActivity(intent);

                }

            }
        });

        // Mirrors the collect handler for likes. With the like flag unset, tapping changes "7" to
        // "8" and sets the flag to "200". Tapping again sets it to "100" and the count back to
        // "7".
        holder.lyZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.getIsLogin(context)){
                    setzandata(list.get(position).getNews_id());
                    if(list.get(position).getNews_islike().equals("200")){
                        list.get(position).setNews_islike("100");
                        list.get(position).setNews_like_num(Integer.parseInt(list.get(position).getNews_like_num())-1+"");
                        notifyDataSetChanged();
                    }else{
                        list.get(position).setNews_islike("200");
                        list.get(position).setNews_like_num(Integer.parseInt(list.get(position).getNews_like_num())+1+"");
                        notifyDataSetChanged();
                    }

                }else{
                    // Without login, no request is sent and the item stays unchanged.
                    Intent intent=new Intent(context, Login_Activity.class);
                    context.startActivity(intent);

                }

            }
        });


        // The divider is hidden only on the last row. It is set explicitly in both cases because
        // recycled rows keep their old visibility.
        if(position==list.size()-1){
            holder.goodView.setVisibility(View.GONE);
        }else{
            holder.goodView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Posts to "collect" with the stored user id and token, the news id as data_id, and type
     * "300". The same request is sent for collecting and un-collecting. The body carries no wanted
     * state.
     */
    private void setscdata(String id){
        JsonParams params = new JsonParams();
        params.put("user_id",Utils.getUserId(context));
        params.put("user_token",Utils.getToken(context));
        params.put("data_id",id);
        params.put("type","300");
        Logger.d(params.toString());
        // Copied to a final local so the anonymous callback can match the item by id.
        final String newsId = id;
        JalmetorClient.doPost("collect", params, new JalmetorCallback() {

            // Success needs no work, because the click handler already changed the item.
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String msg) {
                Utils.showToast(context,msg);
                // The item is found by id rather than by position, so the revert still reaches it
                // if the list order changed. Only the first match is reverted. If no item has the
                // id, nothing changes.
                for (Homebean.NewsListBean bean : list) {
                    if (newsId.equals(bean.getNews_id())) {
                        // This inverts whatever the click did. An item collected to "200" with
                        // count "13" goes back to "100" and "12".
                        if (bean.getNews_iscollect().equals("200")) {
                            bean.setNews_iscollect("100");
                            bean.setNews_collect_num((Integer.parseInt(bean.getNews_collect_num()) - 1) + "");
                        } else {
                            bean.setNews_iscollect("200");
                            bean.setNews_collect_num((Integer.parseInt(bean.getNews_collect_num()) + 1) + "");
                        }
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void othermsg(String msg) {
                Utils.showToast(context, msg);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context, "");

            }
        });

    }

    /**
     * Posts to "news_like" with the stored user id and token and the news id, and no type field.
     * The same body is used for liking and unliking.
     */
    private void setzandata(String id){
        JsonParams params = new JsonParams();
        params.put("user_id",Utils.getUserId(context));
        params.put("user_token",Utils.getToken(context));
        params.put("news_id",id);

        Logger.d(params.toString());
        final String newsId = id;
        JalmetorClient.doPost("news_like", params, new JalmetorCallback() {

            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String msg) {
                Utils.showToast(context,msg);
                // Same by-id revert as in setscdata, applied to the like flag and like count.
                for (Homebean.NewsListBean bean : list) {
                    if (newsId.equals(bean.getNews_id())) {
                        if (bean.getNews_islike().equals("200")) {
                            bean.setNews_islike("100");
                            bean.setNews_like_num((Integer.parseInt(bean.getNews_like_num()) - 1) + "");
                        } else {
                            bean.setNews_islike("200");
                            bean.setNews_like_num((Integer.parseInt(bean.getNews_like_num()) + 1) + "");
                        }
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void othermsg(String msg) {
                Utils.showToast(context, msg);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context, "");

            }
        });

    }

    /**
     * Its fields are filled by ButterKnife.bind through HotnewsAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.hot_img)
        ImageView hotImg;
        @BindView(R.id.hot_text)
        TextView hotText;
        @BindView(R.id.hot_type)
        TextView hotType;
        @BindView(R.id.img_sc)
        ImageView imgSc;
        @BindView(R.id.tv_sc)
        TextView tvSc;
        @BindView(R.id.ly_sc)
        LinearLayout lySc;
        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.ly_zan)
        LinearLayout lyZan;
        @BindView(R.id.tv_pl)
        TextView tvPl;
        @BindView(R.id.good_view)
        View goodView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
