/*
 * Backs a list view of comments under a topic, one row per item in a caller-supplied list, with
 * the user's avatar, nickname, text, time, a like counter and a grid of up to nine image
 * thumbnails. getView binds each recycled row through a ButterKnife ViewHolder and wires click
 * handlers for that row's position. Tapping the like counter flips the item's like state and count
 * in memory and posts the change through setzandata. Tapping a thumbnail hands all of the row's
 * full-size image URLs and the tapped index to a photo viewer, and tapping the avatar opens
 * another screen with the commenter's user id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Empty_activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Topicbean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Topic_Adapter extends BaseAdapter {
    /**
     * Used to inflate rows, to start activities, and by Glide and Utils for loading images,
     * reading login data and showing toasts.
     */
    private Context context;
    /**
     * Holds the constructor's list reference itself, not a copy, so add() and the like toggle
     * change the caller's list too.
     */
    private List<Topicbean.TopicSubCommentBean> list;
    /**
     * The list must be non-null, because its size is logged at once and getCount reads it on every
     * layout pass.
     */
    public Topic_Adapter(Context context, List<Topicbean.TopicSubCommentBean> list) {
        this.context=context;
        this.list=list;
        Logger.d(list.size());
    }

    /**
     * Appends the next page of comments to the end of the list and calls notifyDataSetChanged so
     * the view picks up the new count. The sizes are logged before and after, so with 10 items and
     * a page of 5 the log shows "10   5" and then "15   5".
     */
    public void add(List<Topicbean.TopicSubCommentBean> date) {
        Logger.d(list.size()+"   "+date.size());
        list.addAll(date);
        Logger.d(list.size()+"   "+date.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Topicbean.TopicSubCommentBean getItem(int i) {
        return list.get(i);
    }

    /**
     * The row position is the id, so ids describe positions, not comments, and they shift if items
     * are ever added anywhere but the end.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binding rebuilds every per-row state on each call, meaning visibility, selection and click
     * listeners, because a recycled view still carries what was set for whichever row last used
     * it. The click handlers capture the final position i and read list.get(i) when tapped, so
     * they act on whatever item sits at that position then.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A new row is inflated and its ViewHolder kept in the view's tag, so a recycled view
        // skips the view lookups and reuses the stored holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.topic_detail_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }
        if(list.get(i).getUser_comment_images()!=null) {
            Glide.with(context).load(list.get(i).getUser_comment_user_image()).placeholder(R.drawable.no_pic).dontAnimate().into(vh.avatar);
        }
        // Shows a 1-based sequence number, so position 0 is shown as "1".
        vh.tvNum.setText((i+1)+"");
        vh.tvName.setText(list.get(i).getUser_comment_user_nickname());
        vh.tvText.setText(list.get(i).getUser_comment_content());
        vh.tvTime.setText(list.get(i).getUser_comment_dateline());
        // "200" marks a comment the user has liked, "100" one that is not liked
        if(list.get(i).getUser_comment_isLike().equals("200")) {
           vh.tvNumber.setSelected(true);
        }else{
            vh.tvNumber.setSelected(false);
        }
        // likeNum is kept as a string and shown as it is, and the click handler below parses it as
        // an int to step it.
        vh.tvNumber.setText(list.get(i).getUser_comment_likeNum());
        // Liking needs a logged-in user, so a logged-out tap only opens Login_Activity and leaves
        // the item unchanged.
        vh.tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.getIsLogin(context)) {
                    // The request is sent before the local state flips, and the flip does not wait
                    // for the server's reply. So the counter changes at once, and a failed request
                    // shows a toast without undoing the change in memory.
                    setzandata(list.get(i).getUser_comment_id());
                    if(list.get(i).getUser_comment_isLike().equals("200")) {
                        list.get(i).setUser_comment_isLike("100");
                        // Unliking sets the flag to "100" and lowers the count by one, so "12"
                        // becomes "11". Integer.parseInt throws if likeNum is not a plain integer
                        // string.
                        list.get(i).setUser_comment_likeNum((Integer.parseInt(list.get(i).getUser_comment_likeNum())-1)+"");
                        // notifyDataSetChanged rebinds the visible rows, so tvNumber's selected
                        // state and text pick up the new flag and count.
                        notifyDataSetChanged();
                    }else {
                        // Liking sets the flag to "200" and raises the count by one, so "12"
                        // becomes "13".
                        list.get(i).setUser_comment_isLike("200");
                        list.get(i).setUser_comment_likeNum((Integer.parseInt(list.get(i).getUser_comment_likeNum())+1)+"");
                        notifyDataSetChanged();
                    }
                }else {
                    Intent intent = new Intent(context, Login_Activity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Collects the full-size image_url of each image in order, while the grid itself loads the
        // thumb_image_url values. Tapping cell n opens entry n of this list in the photo viewer.
        final ArrayList<String> arraylist=new ArrayList<>();
        for( int aa=0;aa<list.get(i).getUser_comment_images().size();aa++) {
            arraylist.add(list.get(i).getUser_comment_images().get(aa).getImage_url());
        }
        // The count picks the layout. Cells fill three to a row, with lyOne holding img1 to img3,
        // lyTwo img4 to img6 and lyThree img7 to img9. Rows past the last one used are GONE. Empty
        // cells in the last used row are INVISIBLE, so they keep their width and the filled cells
        // line up in the same columns.
        int imageCount = list.get(i).getUser_comment_images().size();
        // With no images the whole lyImg block and its rows are hidden, so the row takes up no
        // room for pictures.
        if (imageCount == 0) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.GONE);
            vh.lyOne.setVisibility(View.GONE);
            vh.lyTwo.setVisibility(View.GONE);
            vh.lyThree.setVisibility(View.GONE);
        } else if (imageCount == 1) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.GONE);
            vh.lyThree.setVisibility(View.GONE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.INVISIBLE);
            vh.img3.setVisibility(View.INVISIBLE);
            vh.img4.setVisibility(View.GONE);
            vh.img5.setVisibility(View.GONE);
            vh.img6.setVisibility(View.GONE);
            vh.img7.setVisibility(View.GONE);
            vh.img8.setVisibility(View.GONE);
            vh.img9.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
        } else if (imageCount == 2) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.GONE);
            vh.lyThree.setVisibility(View.GONE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.INVISIBLE);
            vh.img4.setVisibility(View.GONE);
            vh.img5.setVisibility(View.GONE);
            vh.img6.setVisibility(View.GONE);
            vh.img7.setVisibility(View.GONE);
            vh.img8.setVisibility(View.GONE);
            vh.img9.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
        } else if (imageCount == 3) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.GONE);
            vh.lyThree.setVisibility(View.GONE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.GONE);
            vh.img5.setVisibility(View.GONE);
            vh.img6.setVisibility(View.GONE);
            vh.img7.setVisibility(View.GONE);
            vh.img8.setVisibility(View.GONE);
            vh.img9.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
        } else if (imageCount == 4) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.VISIBLE);
            vh.lyThree.setVisibility(View.GONE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.VISIBLE);
            vh.img5.setVisibility(View.INVISIBLE);
            vh.img6.setVisibility(View.INVISIBLE);
            vh.img7.setVisibility(View.GONE);
            vh.img8.setVisibility(View.GONE);
            vh.img9.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(3).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img4);
        } else if (imageCount == 5) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.VISIBLE);
            vh.lyThree.setVisibility(View.GONE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.VISIBLE);
            vh.img5.setVisibility(View.VISIBLE);
            vh.img6.setVisibility(View.INVISIBLE);
            vh.img7.setVisibility(View.GONE);
            vh.img8.setVisibility(View.GONE);
            vh.img9.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(3).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img4);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(4).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img5);
        } else if (imageCount == 6) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.VISIBLE);
            vh.lyThree.setVisibility(View.GONE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.VISIBLE);
            vh.img5.setVisibility(View.VISIBLE);
            vh.img6.setVisibility(View.VISIBLE);
            vh.img7.setVisibility(View.GONE);
            vh.img8.setVisibility(View.GONE);
            vh.img9.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(3).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img4);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(4).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img5);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(5).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img6);
        } else if (imageCount == 7) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.VISIBLE);
            vh.lyThree.setVisibility(View.VISIBLE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.VISIBLE);
            vh.img5.setVisibility(View.VISIBLE);
            vh.img6.setVisibility(View.VISIBLE);
            vh.img7.setVisibility(View.VISIBLE);
            vh.img8.setVisibility(View.INVISIBLE);
            vh.img9.setVisibility(View.INVISIBLE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(3).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img4);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(4).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img5);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(5).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img6);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(6).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img7);
        } else if (imageCount == 8) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.VISIBLE);
            vh.lyThree.setVisibility(View.VISIBLE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.VISIBLE);
            vh.img5.setVisibility(View.VISIBLE);
            vh.img6.setVisibility(View.VISIBLE);
            vh.img7.setVisibility(View.VISIBLE);
            vh.img8.setVisibility(View.VISIBLE);
            vh.img9.setVisibility(View.INVISIBLE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(3).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img4);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(4).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img5);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(5).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img6);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(6).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img7);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(7).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img8);
        } else if (imageCount == 9) {
            vh.imgOne.setVisibility(View.GONE);
            vh.lyImg.setVisibility(View.VISIBLE);
            vh.lyOne.setVisibility(View.VISIBLE);
            vh.lyTwo.setVisibility(View.VISIBLE);
            vh.lyThree.setVisibility(View.VISIBLE);
            vh.img1.setVisibility(View.VISIBLE);
            vh.img2.setVisibility(View.VISIBLE);
            vh.img3.setVisibility(View.VISIBLE);
            vh.img4.setVisibility(View.VISIBLE);
            vh.img5.setVisibility(View.VISIBLE);
            vh.img6.setVisibility(View.VISIBLE);
            vh.img7.setVisibility(View.VISIBLE);
            vh.img8.setVisibility(View.VISIBLE);
            vh.img9.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(0).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img1);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(1).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img2);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(2).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img3);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(3).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img4);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(4).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img5);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(5).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img6);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(6).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img7);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(7).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img8);
            Glide.with(context).load(list.get(i).getUser_comment_images().get(8).getThumb_image_url()).placeholder(R.drawable.normal_bg).dontAnimate().into(vh.img9);
        }
        // Each listener passes its cell's fixed index into this row's URL list. imgOne and img1
        // both open index 0.
        vh.imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,0);
            }
        });
        // The listener is set on every cell, including hidden ones. A GONE or INVISIBLE view gets
        // no touch events, so only cells with loaded images can be tapped.
        vh.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,0);
            }
        });
        vh.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,1);
            }
        });
        vh.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,2);
            }
        });
        vh.img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,3);
            }
        });
        vh.img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,4);
            }
        });
        vh.img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,5);
            }
        });
        vh.img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,6);
            }
        });
        vh.img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,7);
            }
        });
        vh.img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpic(arraylist,8);
            }
        });
        // Opens Empty_activity with the commenter's user id under the extra key "id". Unlike
        // liking, this needs no login.
        vh.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Empty_activity.class);
                intent.putExtra("id",list.get(i).getUser_comment_user_id());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Starts PhotoViewActivity with the full URL list under "piclist" and the tapped index under
     * "current". The index is the cell position, so a tap on img3 sends 2.
     */
    private void setpic(ArrayList<String> picid, int i) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("piclist",picid);
        intent.putExtra("current",i);
        context.startActivity(intent);
    }

    /**
     * Posts a like toggle for one comment to the "topic_subCommentLike" endpoint, sending the
     * stored user id and token with the comment id passed in. The request does not say whether it
     * is a like or an unlike, and the caller has already flipped the local state.
     */
    private void setzandata(String topic_id) {
        JsonParams jsonParams=new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(context));
        jsonParams.put("user_token", Utils.getToken(context));
        jsonParams.put("topicSubCommentId", topic_id);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("topic_subCommentLike", jsonParams, new JalmetorCallback() {
            // A successful reply is ignored, because the row already shows the new state from the
            // optimistic update in the click handler.
            @Override
            public void success(String string) {
            }

            // On failure the message is shown as a toast. The flag and count changed in the click
            // handler stay as they are.
            @Override
            public void fail(String str) {
                Utils.showToast(context,str);
            }

            // For this callback the app shows the message and then clears the saved login flag,
            // token, user id and avatar URL. After that Utils.getIsLogin no longer passes, so the
            // next like tap sends the user to Login_Activity.
            @Override
            public void othermsg(String string) {
                Utils.showToast(context,string);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context, "");
            }
        });

    }

    /**
     * Caches the row's subviews, bound by ButterKnife from topic_detail_item, so getView sets them
     * through fields on recycled rows instead of looking up views again.
     */
    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ly_ly)
        LinearLayout lyLy;
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;
        /**
         * Always set GONE in getView, though it still gets a listener that opens image index 0.
         */
        @BindView(R.id.img_one)
        ImageView imgOne;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.img4)
        ImageView img4;
        @BindView(R.id.img5)
        ImageView img5;
        @BindView(R.id.img6)
        ImageView img6;
        @BindView(R.id.img7)
        ImageView img7;
        @BindView(R.id.img8)
        ImageView img8;
        @BindView(R.id.img9)
        ImageView img9;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.rl_bg)
        LinearLayout rlBg;
        /**
         * The like counter. Its selected state mirrors the liked flag, and its text is the like
         * count.
         */
        @BindView(R.id.tv_number)
        TextView tvNumber;
        /**
         * Grid rows one to three hold img1 to img3, img4 to img6 and img7 to img9, and lyImg wraps
         * all three rows.
         */
        @BindView(R.id.ly_one)
        LinearLayout lyOne;
        @BindView(R.id.ly_two)
        LinearLayout lyTwo;
        @BindView(R.id.ly_three)
        LinearLayout lyThree;
        @BindView(R.id.ly_img)
        LinearLayout lyImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
