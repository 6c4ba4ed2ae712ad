/*
 * Supplies list rows for a mutable list of news items, filling each with an image, title, type
 * label, collect, like and comment counts, and the selected state of the collect and like
 * controls. Rows are recycled through a ViewHolder kept as the view's tag. Tapping the collect or
 * like area posts a request, then at once flips the item's flag between "200" and "100", moves its
 * count by one and redraws; the reply never changes the item. A failure shows a toast, and an
 * othermsg reply also clears the saved login flag, token, user id and head url.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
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
import com.jalmetor.chinesemedical.bean.Hotsbean;

import java.util.List;

public class HotsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, so add also grows the caller's list; every row reads and updates items here
     * in place.
     */
    private List<Hotsbean.NewsListBean> list;

    public HotsAdapter(Context context, List<Hotsbean.NewsListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends in place and redraws; the list passed to the constructor must accept addAll.
     */
    public void add(List<Hotsbean.NewsListBean> list){
        this.list.addAll(list);
        this.notifyDataSetChanged();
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
        // The position doubles as the id, so ids shift when items are added before others.
        return i;
    }

    @Override
    public View getView(final int i, View convertview, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused.
        if (convertview == null){
            convertview = LayoutInflater.from(context).inflate(R.layout.hotnews_item,null);
            viewHolder = new ViewHolder(convertview);
            convertview.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertview.getTag();
        }
        // A null image url loads the placeholder directly; a url that fails to load also falls
        // back to it through error().
        if (list.get(i).getNews_image() != null){
            Glide.with(context).load(list.get(i).getNews_image()).error(R.drawable.normal_bg).into(viewHolder.hotImg);
        }else {
            Glide.with(context).load(R.drawable.normal_bg).into(viewHolder.hotImg);
        }
        viewHolder.hotText.setText(list.get(i).getNews_title());
        // Maps the type codes "100", "200" and "300" to their three labels.
        if (list.get(i).getNews_type().equals("100")){
            viewHolder.hotType.setText("咨询");
        }else if (list.get(i).getNews_type().equals("200")){
            viewHolder.hotType.setText("公开课");
        }else if (list.get(i).getNews_type().equals("300")){
            viewHolder.hotType.setText("自频道");
        }
        // Counts are held as strings, so setText shows them as text.
        viewHolder.tvSc.setText(list.get(i).getNews_collect_num());
        viewHolder.tvZan.setText(list.get(i).getNews_like_num());
        viewHolder.tvPl.setText(list.get(i).getNews_comment_num());
        // "200" marks the item as liked; icon and text are selected together so both show the same
        // state.
        if (list.get(i).getNews_islike().equals("200")){
            viewHolder.tvZan.setSelected(true);
            viewHolder.imgZan.setSelected(true);
        }else {
            viewHolder.tvZan.setSelected(false);
            viewHolder.imgZan.setSelected(false);
        }
        // Same rule for collected: "200" selects both collect views, anything else clears them.
        if (list.get(i).getNews_iscollect().equals("200")){
            viewHolder.tvSc.setSelected(true);
            viewHolder.imgSc.setSelected(true);
        }else {
            viewHolder.tvSc.setSelected(false);
            viewHolder.imgSc.setSelected(false);
        }
        // The listener is set again on every call because a recycled row now shows position i,
        // which the listener captures.
        viewHolder.lySc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out before the local toggle, which does not wait for it. For
                // example, flag "200" with count "5" becomes "100" and "4"; a count that is not a
                // number makes parseInt throw.
                setscdata(list.get(i).getNews_id());
                if (list.get(i).getNews_iscollect().equals("200")){
                    list.get(i).setNews_iscollect("100");
                    list.get(i).setNews_collect_num((Integer.parseInt(list.get(i).getNews_collect_num())-1)+"");
                    notifyDataSetChanged();
                }else {
                    list.get(i).setNews_iscollect("200");
                    list.get(i).setNews_collect_num((Integer.parseInt(list.get(i).getNews_collect_num())+1)+"");
                    notifyDataSetChanged();
                }
            }
        });
        // Mirrors the collect handler for likes: post, then flip "200"/"100" and move the like
        // count by one.
        viewHolder.lyZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setzandata(list.get(i).getNews_id());
                if (list.get(i).getNews_islike().equals("200")){
                    list.get(i).setNews_islike("100");
                    list.get(i).setNews_like_num((Integer.parseInt(list.get(i).getNews_like_num())-1)+"");
                    notifyDataSetChanged();
                }else {
                    list.get(i).setNews_islike("200");
                    list.get(i).setNews_like_num((Integer.parseInt(list.get(i).getNews_like_num())+1)+"");
                    notifyDataSetChanged();
                }
            }
        });
        // The goodView is hidden only on the last row and shown on every other.
        if (i == list.size()-1){
            viewHolder.goodView.setVisibility(View.GONE);
        }else {
            viewHolder.goodView.setVisibility(View.VISIBLE);
        }
        return convertview;
    }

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

    /**
     * Posts to "collect" with the user's id and token, the item id as data_id and a fixed type
     * "300"; success is ignored because the adapter has already updated the item.
     */
    private void setscdata(String id){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(context));
        params.put("user_token", Utils.getToken(context));
        params.put("data_id",id);
        params.put("type","300");
        Logger.d(params.toString());
        JalmetorClient.doPost("collect", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String err) {
                Utils.showToast(context, err);
            }

            // othermsg shows the message and resets the stored login state to logged out with
            // empty token, user id and head url.
            @Override
            public void othermsg(String result) {
                Utils.showToast(context, result);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context,"");
            }
        });
    }
    /**
     * Posts to "news_like" with the item id as news_id and no type; the callbacks match setscdata.
     */
    private void setzandata(String id){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(context));
        params.put("user_token", Utils.getToken(context));
        params.put("news_id",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("news_like", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String err) {
                Utils.showToast(context, err);
            }

            @Override
            public void othermsg(String result) {
                Utils.showToast(context, result);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context,"");
            }
        });
    }
}
