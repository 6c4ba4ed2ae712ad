/*
 * Lists chat conversations in a RecyclerView from several lists indexed by position. Display data
 * comes from itemlist, timelist and noread, while the tap target comes from list. The row count
 * follows list, so each of the other lists needs at least as many entries, or binding throws
 * IndexOutOfBoundsException. Tapping a row starts ChatActivity with the partner's id, avatar and
 * name.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.encrypt.Chatbean;
import com.jalmetor.chinesemedical.encrypt.ConversationItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Conversations: the partner's avatar and name, the time of the last message and the unread
 * count. The lists are parallel by index; the last messages themselves are not shown. A tap
 * opens ChatActivity with the partner's id, avatar and name.
 */
public class Chatdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Chatbean.ListBean> list;
    private List<String> timelist;
    private List<String> noread;
    private List<ConversationItem> itemlist;

    /**
     * The lists are stored by reference, and entries at the same index must describe the same
     * conversation.
     */
    public Chatdapter(Context context, List<Chatbean.ListBean> list, List<String> timelist, List<EMMessage> textlist,
                      List<String> noread, List<ConversationItem> itemlist) {
        this.context = context;
        this.list = list;
        this.timelist = timelist;
        this.noread = noread;
        this.itemlist = itemlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it applies the row's layout parameters
        // and leaves it to RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatdapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        Glide.with(context).load(itemlist.get(position).getAvatar()).placeholder(R.drawable.no_pic).dontAnimate().into(mHolder.avatar);
        mHolder.tvName.setText(itemlist.get(position).getName());
        // Each time entry is an epoch time in milliseconds, written as a decimal string; a
        // non-numeric value throws NumberFormatException. The format uses the device's time zone,
        // so an entry at 14:05 on 3 March shows "03-03 14:05".
        mHolder.tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(timelist.get(position)))));
        // Unread counts are strings: "0" hides the badge, and any other value, such as "5", is
        // shown as is. Either way a recycled row has its visibility reset.
        if ("0".equals(noread.get(position))) {
            mHolder.tvNum.setVisibility(View.GONE);
        } else {
            mHolder.tvNum.setVisibility(View.VISIBLE);
            mHolder.tvNum.setText(noread.get(position));
        }
        // The listener captures the position at bind time, so a tap reads list at the index this
        // row was bound with.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("id", list.get(position).getUser_id());
                intent.putExtra("avatar", list.get(position).getImage_url());
                intent.putExtra("name", list.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
