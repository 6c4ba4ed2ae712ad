/*
 * Lists news items. Each row shows an image, a title and collect, like and comment counts, with
 * like and collect buttons that update the row at once and report the change to the server. A
 * click while logged in sends the request, flips the bean's state between "200" and "100" and
 * moves its count by one. If the server call fails, the matching bean is flipped back. A
 * logged-out click opens Login_Activity instead. The list passed in is held, not copied.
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
import com.jalmetor.chinesemedical.encrypt.News_list_bean;
import com.jalmetor.chinesemedical.login.Login_Activity;

import java.util.List;

public class News_list_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Shared by getView, the click listeners and the network callbacks; all row state is read from
     * and written back to these beans.
     */
    private List<News_list_bean.NewsListBean> list;

    public News_list_Adapter(Context context, List<News_list_bean.NewsListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the same list instance the constructor received, so the caller's list grows too,
     * then redraws.
     */
    public void add(List<News_list_bean.NewsListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows are reused. A new view gets a ViewHolder stored as its tag, and a recycled one
        // hands its holder back, so every field below must be set on each call.
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.news_list_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // An empty image string shows normal_bg directly; otherwise Glide loads the URL with
        // normal_bg as placeholder and without its crossfade.
        if (list.get(position).getNews_image().length() > 0) {
            Glide.with(context).load(list.get(position).getNews_image())
                    .placeholder(R.drawable.normal_bg)//加载默认图
                    .dontAnimate().into(vh.listBg);
        } else {
            vh.listBg.setImageResource(R.drawable.normal_bg);
        }
        vh.tvText.setText(list.get(position).getNews_title());
        vh.tvSc.setText(list.get(position).getNews_CollectNum());
        vh.tvZan.setText(list.get(position).getNews_LikeNum());
        vh.tvPl.setText(list.get(position).getNews_CommentNum());
        // Only the exact string "200" selects the icon and count; any other value clears them,
        // which also resets state left from a recycled row.
        if (list.get(position).getNews_isLike().equals("200")) {
            vh.imgZan.setSelected(true);
            vh.tvZan.setSelected(true);
        } else {
            vh.imgZan.setSelected(false);
            vh.tvZan.setSelected(false);
        }
        if (list.get(position).getNews_isCollect().equals("200")) {
            vh.imgSc.setSelected(true);
            vh.tvSc.setSelected(true);
        } else {
            vh.imgSc.setSelected(false);
            vh.tvSc.setSelected(false);
        }
        // Listeners are set again on every bind so each one captures this call's position.
        vh.lyZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getIsLogin(context)) {
                    // This request's fail handler flips the bean once more, undoing the toggle
                    // made below.
                    setzandata(list.get(position).getNews_id());
                    // Worked example: isLike "100" with LikeNum "5" becomes "200" with "6", and a
                    // second click returns "100" with "5". The count must be a decimal int string,
                    // or parseInt throws.
                    if (list.get(position).getNews_isLike().equals("200")) {
                        list.get(position).setNews_isLike("100");
                        list.get(position).setNews_LikeNum((Integer.parseInt(list.get(position).getNews_LikeNum()) - 1) + "");
                        notifyDataSetChanged();
                    } else {
                        list.get(position).setNews_isLike("200");
                        list.get(position).setNews_LikeNum((Integer.parseInt(list.get(position).getNews_LikeNum()) + 1) + "");
                        notifyDataSetChanged();
                    }
                } else {
                    Intent intent = new Intent(context, Login_Activity.class);
                    context.startActivity(intent);
                }
            }
        });
        vh.lySc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getIsLogin(context)) {
                    setscdata(list.get(position).getNews_id());
                    // The same toggle as the like button, applied to isCollect and CollectNum.
                    if (list.get(position).getNews_isCollect().equals("200")) {
                        list.get(position).setNews_isCollect("100");
                        list.get(position).setNews_CollectNum((Integer.parseInt(list.get(position).getNews_CollectNum()) - 1) + "");
                        notifyDataSetChanged();
                    } else {
                        list.get(position).setNews_isCollect("200");
                        list.get(position).setNews_CollectNum((Integer.parseInt(list.get(position).getNews_CollectNum()) + 1) + "");
                        notifyDataSetChanged();
                    }
                } else {
                    Intent intent = new Intent(context, Login_Activity.class);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * ButterKnife assigns these fields directly from the binding class, so they cannot be private.
     */
    static class ViewHolder {
        @BindView(R.id.list_bg)
        ImageView listBg;
        @BindView(R.id.tv_text)
        TextView tvText;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Posts a collect request for one item with the stored user id and token, with "type" sent as
     * "300". success does nothing because the row was already updated on click.
     */
    private void setscdata(String id) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(context));
        jsonParams.put("user_token", Utils.getToken(context));
        jsonParams.put("data_id", id);
        jsonParams.put("type", "300");
        Logger.d(jsonParams.toString());
        final String newsId = id;
        JalmetorClient.doPost("collect", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {

            }

            @Override
            public void fail(String response) {
                Utils.showToast(context, response);
                // The bean is found by id rather than by the clicked position, and only the first
                // match is flipped back before the loop stops.
                for (News_list_bean.NewsListBean bean : list) {
                    if (newsId.equals(bean.getNews_id())) {
                        if (bean.getNews_isCollect().equals("200")) {
                            bean.setNews_isCollect("100");
                            bean.setNews_CollectNum((Integer.parseInt(bean.getNews_CollectNum()) - 1) + "");
                        } else {
                            bean.setNews_isCollect("200");
                            bean.setNews_CollectNum((Integer.parseInt(bean.getNews_CollectNum()) + 1) + "");
                        }
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            // Shows the message and clears the stored login flag, token, user id and head URL.
            @Override
            public void othermsg(String response) {
                Utils.showToast(context, response);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context, "");
            }
        });
    }

    /**
     * The like counterpart of setscdata. It posts to news_like with news_id in place of data_id
     * and no type, and its fail handler reverses isLike and LikeNum in the same way.
     */
    private void setzandata(String id) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(context));
        jsonParams.put("user_token", Utils.getToken(context));
        jsonParams.put("news_id", id);
        Logger.d(jsonParams.toString());
        final String newsId = id;
        JalmetorClient.doPost("news_like", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {

            }

            @Override
            public void fail(String response) {
                Utils.showToast(context, response);
                for (News_list_bean.NewsListBean bean : list) {
                    if (newsId.equals(bean.getNews_id())) {
                        if (bean.getNews_isLike().equals("200")) {
                            bean.setNews_isLike("100");
                            bean.setNews_LikeNum((Integer.parseInt(bean.getNews_LikeNum()) - 1) + "");
                        } else {
                            bean.setNews_isLike("200");
                            bean.setNews_LikeNum((Integer.parseInt(bean.getNews_LikeNum()) + 1) + "");
                        }
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void othermsg(String response) {
                Utils.showToast(context, response);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context, "");
            }
        });
    }

}
