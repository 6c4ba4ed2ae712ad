/*
 * Shows one topic post with its author, text, time, like count, an image grid of up to nine
 * pictures, and a paged list of comments below it. onResume takes the post id from the launching
 * intent or from a tapped push message and loads page 1 with getdata. getdata rebuilds the header
 * and a new adapter, while getmoredata appends further pages to the same comment list.
 * Pull-to-refresh, the publish-comment EventBus event and the like button all work on the shared
 * fields id, page, user, list, piclist and liked. The jump flag lets onResume start a load only
 * until the first successful load.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.Topic_Adapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Topicbean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-down refresh always reloads from page 1. Pull-up load-more is turned on only while the last
 * page came back with 20 comments.
 */
public class Topic_Detail_Activity extends BaseActivity {

    private Context mContext;
    LinearLayout lyOne;
    LinearLayout lyTwo;
    LinearLayout lyThree;
    ImageView imgOne;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img6;
    ImageView img7;
    ImageView img8;
    ImageView img9;
    TextView tvText;
    TextView tvTime;
    CircleImageView headAvatar;
    TextView tvNum;
    TextView tvName;
    TextView tvNumber;
    LinearLayout lyMain;
    /**
     * The header row is inflated without a parent. getdata attaches it to the ListView each time a
     * load succeeds.
     */
    private View view;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.img_fabu)
    ImageView imgFabu;
    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private Intent intent;
    private Topic_Adapter adapter;
    /**
     * Post id sent with every request. onResume fills it from the intent extra "id" or from a push
     * message, so it stays empty until the first onResume.
     */
    private String id = "";
    /**
     * Last comment page requested. getdata always sends "1", so any caller of getdata must reset
     * this to 1 first; otherwise the next load-more skips pages.
     */
    private int page = 1;
    /**
     * Comments shown by the list. getmoredata appends to this list and then notifies the adapter,
     * so it must remain the collection the adapter displays.
     */
    private List<Topicbean.TopicSubCommentBean> list = new ArrayList<>();
    private Topicbean user;
    /**
     * Image URLs in the same order as the grid cells, so a cell's index can be passed as "current"
     * to PhotoViewActivity.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    RelativeLayout rlImg;
    /**
     * Whether the current user likes the post. getdata replaces it with the server value, and each
     * like tap flips it.
     */
    private boolean liked = true;
    LinearLayout lyImg;
    LinearLayout rlBg;
    /**
     * True until getdata first succeeds. onResume loads only while it is true, so returning from
     * another screen does not reload by itself.
     */
    private boolean jump=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before setview, because setview uses
        // the bound views tvTittle, ptrFrame and imgFabu.
        setContentView(R.layout.topic_detail_activity);
        // Registration is paired with unregister in onDestroy, so onEvent can receive FABUCOMMENT
        // while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        // Header views are looked up on the inflated header, not on the activity layout, so they
        // exist before the header is ever added to the list.
        view = LayoutInflater.from(mContext).inflate(R.layout.topic_detail_headitem, null, false);
        headAvatar = (CircleImageView) view.findViewById(R.id.head_avatar);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        rlBg = (LinearLayout) view.findViewById(R.id.rl_bg);
        lyOne = (LinearLayout) view.findViewById(R.id.ly_one);
        lyTwo = (LinearLayout) view.findViewById(R.id.ly_two);
        lyThree = (LinearLayout) view.findViewById(R.id.ly_three);
        lyImg = (LinearLayout) view.findViewById(R.id.ly_img);
        lyMain = (LinearLayout) view.findViewById(R.id.ly_main);
        imgOne = (ImageView) view.findViewById(R.id.img_one);
        img1 = (ImageView) view.findViewById(R.id.img1);
        img2 = (ImageView) view.findViewById(R.id.img2);
        img3 = (ImageView) view.findViewById(R.id.img3);
        img4 = (ImageView) view.findViewById(R.id.img4);
        img5 = (ImageView) view.findViewById(R.id.img5);
        img6 = (ImageView) view.findViewById(R.id.img6);
        img7 = (ImageView) view.findViewById(R.id.img7);
        img8 = (ImageView) view.findViewById(R.id.img8);
        img9 = (ImageView) view.findViewById(R.id.img9);
        rlImg = (RelativeLayout) view.findViewById(R.id.rl_img);

        tvTittle.setText(getIntent().getStringExtra("tittle"));

        // The loader is shown here, but the first request is started from onResume, which runs
        // after onCreate.
        showLoading();
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page number rises before the request. getmoredata's failure paths lower it
                // again, so a failed page 3 leaves page at 2 and the next pull asks for 3 again.
                page++;
                getmoredata("" + page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset to 1 because getdata always fetches the first page. The next load-more
                // then asks for page 2.
                page = 1;
                getdata();
            }
        });

        // This listener replaces the one ButterKnife set through @OnClick during bind, because a
        // view holds one click listener and setview runs after bind. That is why the img_fabu case
        // in onClick does nothing.
        imgFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to the comment form with this post's id. Everyone else goes
                // to the login screen.
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
            }
        });

        // Each image cell opens the viewer on the full piclist with its own index: img1 is 0, img2
        // is 1, up to img9 as 8. imgOne also passes 0.
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 0);
                startActivity(intent);

            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 0);
                startActivity(intent);
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 1);
                startActivity(intent);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 2);
                startActivity(intent);

            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 3);
                startActivity(intent);

            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 4);
                startActivity(intent);

            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 5);
                startActivity(intent);
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 6);
                startActivity(intent);

            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 7);
                startActivity(intent);

            }
        });
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("current", 8);
                startActivity(intent);

            }
        });
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getIsLogin(mContext)) {
                    // The request is sent first, then the count is changed locally without waiting
                    // for a reply. For example, "12" while liked becomes "11" and liked becomes
                    // false. setzandata's callbacks never touch tvNumber. The count text must hold
                    // a plain integer for Integer.valueOf.
                    setzandata();
                    if (liked) {
                        tvNumber.setSelected(false);
                        tvNumber.setText("" + (Integer.valueOf(tvNumber.getText().toString()) - 1));
                        liked = false;
                    } else {
                        tvNumber.setSelected(true);
                        tvNumber.setText("" + (Integer.valueOf(tvNumber.getText().toString()) + 1));
                        liked = true;
                    }
                } else {
                    Intent intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
            }
        });
        headAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Empty_activity.class);
                // user is set only after a load succeeds, and this reads the author id from the
                // most recently parsed response.
                intent.putExtra("id", user.getTopicSubDetail().getTopic_sub_user_id());
                startActivity(intent);
                jump();
            }
        });
        // Sets up the pull header on ptrFrame after the handler above is installed.
        setRefreshHeader(ptrFrame);
    }

    /**
     * 主帖点赞
     */
    private void setzandata() {
        // Sends user_id, user_token and topic_sub_id to "topic_sub_like". The tap handler has
        // already changed the state on screen, so success does nothing here.
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("topic_sub_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("topic_sub_like", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String msg) {
                Utils.showToast(mContext, msg);
            }

            // On this path the stored login flag is set to false and the token, user id and head
            // URL are set to empty strings, the same as in the two loading methods.
            @Override
            public void othermsg(String msg) {
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * 数据请求
     */
    private void getdata() {
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("topic_sub_id", id);
        // The page is fixed at "1" whatever the page field holds. This method always fetches a
        // fresh first page.
        params.put("page", "1");
        Logger.d(params.toString());
        JalmetorClient.doPost("topic_sub_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // After the first success, onResume no longer reloads by itself.
                jump=false;
                // Removing the header before adding it again keeps the list from holding it twice
                // after a refresh or a republish event.
                lyShow.removeHeaderView(view);
                list.clear();
                piclist.clear();
                // Load-more is turned back on for each fresh load, then turned off again below
                // when this page is short.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                ptrFrame.refreshComplete();
                stopLoading();
                lyShow.addHeaderView(view);
                user = JSON.parseObject(result, Topicbean.class);
                list = user.getTopicSubComment();
                // The grid is laid out from the image count before piclist is refilled at the end
                // of this method. The two do not depend on each other, since setimg reads URLs
                // from user.
                setimg(user.getTopicSubDetail().getTopic_sub_image().size());

                // An empty avatar URL falls back to the bundled no_pic drawable, so Picasso is not
                // asked to load an empty path.
                if (user.getTopicSubDetail().getTopic_sub_user_image().length() > 0) {
                    Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_user_image()).into(headAvatar);
                } else {
                    headAvatar.setImageResource(R.drawable.no_pic);
                }
                tvName.setText(user.getTopicSubDetail().getTopic_sub_user_nickname());
                tvNum.setText("主");
                tvText.setText(user.getTopicSubDetail().getTopic_sub_introduction());
                tvTime.setText(user.getTopicSubDetail().getTopic_sub_time());
                tvNumber.setText(user.getTopicSubDetail().getTopic_sub_likeNum());

                // The server reports "200" in topic_sub_isLike when the user already likes the
                // post. Any other value counts as not liked.
                if (user.getTopicSubDetail().getTopic_sub_isLike().equals("200")) {
                    tvNumber.setSelected(true);
                    liked = true;
                } else {
                    tvNumber.setSelected(false);
                    liked = false;
                }

                // A new adapter replaces the old one on every full load, and getmoredata later
                // appends to this data through list.
                adapter = new Topic_Adapter(mContext, user.getTopicSubComment());
                lyShow.setAdapter(adapter);
                // 20 is the page size. For example, 13 comments means no more pages, so only
                // pull-to-refresh stays on.
                if (list.size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Rebuilt in server order after clearing above, so piclist index i matches grid
                // cell i+1.
                for (int i = 0; i < user.getTopicSubDetail().getTopic_sub_image().size(); i++) {
                    piclist.add(user.getTopicSubDetail().getTopic_sub_image().get(i).getImage_url());
                }
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
                // refreshComplete closes the pull header even though nothing changed. Otherwise
                // the refresh animation would stay open.
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
                stopLoading();
                ptrFrame.refreshComplete();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * 分页请求
     */
    private void getmoredata(String page) {
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("topic_sub_id", id);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("topic_sub_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                ptrFrame.refreshComplete();
                // Count taken before the append, so the scroll below can land near where the new
                // rows begin.
                int oldCount = adapter.getCount();
                user = JSON.parseObject(result, Topicbean.class);
                list.addAll(user.getTopicSubComment());
                adapter.notifyDataSetChanged();
                // Fewer than 20 new comments means this was the last page, so load-more is
                // switched off.
                if (user.getTopicSubComment().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                Logger.d(list.size() + "   " + user.getTopicSubComment().size());
                // ListView positions count the header as position 0. With 20 comments shown
                // before, oldCount is 20 and the list jumps to position 18, just above the newly
                // added rows.
                lyShow.setSelection(oldCount - 2);
            }

            @Override
            public void fail(String msg) {
                // Undoes the increment made in onLoadMoreBegin, so the same page is asked for on
                // the next pull.
                Topic_Detail_Activity.this.page--;
                stopLoading();
                showToast(msg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                // Same rollback as in fail, followed by the same clearing of stored login values.
                Topic_Detail_Activity.this.page--;
                showToast(msg);
                ptrFrame.refreshComplete();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * 设置图片排序
     *
     * @param i 图片数量
     */
    private void setimg(int i) {
        // For 2 to 9 images, every cell and row is first made visible again, because an earlier
        // call with fewer images may have hidden some. For 1 image, the branch below hides the
        // cells it needs to hide itself.
        if (i >= 2 && i <= 9) {
            showImgCells();
        }
        // The grid is three rows of three: img1–img3, then lyTwo with img4–img6, then lyThree with
        // img7–img9. Unused rows become GONE so they collapse, and unused cells in a used row
        // become INVISIBLE so they keep their space. For example, 5 images shows rows one and two,
        // hides row three and blanks img6. A count above 9 matches no branch and leaves the grid
        // as it was.
        if (i == 0) {
            rlImg.setVisibility(View.GONE);
        } else if (i == 1) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.GONE);
            // Each loaded cell shows normal_bg until Picasso finishes loading, and image index n
            // goes to cell n+1.
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
        } else if (i == 2) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.GONE);
            img3.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
        } else if (i == 3) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.GONE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
        } else if (i == 4) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            lyThree.setVisibility(View.GONE);
            img5.setVisibility(View.INVISIBLE);
            img6.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(3).getImage_url()).placeholder(R.drawable.normal_bg).into(img4);
        } else if (i == 5) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            lyThree.setVisibility(View.GONE);
            img6.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(3).getImage_url()).placeholder(R.drawable.normal_bg).into(img4);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(4).getImage_url()).placeholder(R.drawable.normal_bg).into(img5);
        } else if (i == 6) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            lyThree.setVisibility(View.GONE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(3).getImage_url()).placeholder(R.drawable.normal_bg).into(img4);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(4).getImage_url()).placeholder(R.drawable.normal_bg).into(img5);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(5).getImage_url()).placeholder(R.drawable.normal_bg).into(img6);
        } else if (i == 7) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            img8.setVisibility(View.INVISIBLE);
            img9.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(3).getImage_url()).placeholder(R.drawable.normal_bg).into(img4);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(4).getImage_url()).placeholder(R.drawable.normal_bg).into(img5);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(5).getImage_url()).placeholder(R.drawable.normal_bg).into(img6);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(6).getImage_url()).placeholder(R.drawable.normal_bg).into(img7);
        } else if (i == 8) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            img9.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(3).getImage_url()).placeholder(R.drawable.normal_bg).into(img4);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(4).getImage_url()).placeholder(R.drawable.normal_bg).into(img5);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(5).getImage_url()).placeholder(R.drawable.normal_bg).into(img6);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(6).getImage_url()).placeholder(R.drawable.normal_bg).into(img7);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(7).getImage_url()).placeholder(R.drawable.normal_bg).into(img8);
        } else if (i == 9) {
            rlImg.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            lyImg.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(0).getImage_url()).placeholder(R.drawable.normal_bg).into(img1);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(1).getImage_url()).placeholder(R.drawable.normal_bg).into(img2);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(2).getImage_url()).placeholder(R.drawable.normal_bg).into(img3);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(3).getImage_url()).placeholder(R.drawable.normal_bg).into(img4);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(4).getImage_url()).placeholder(R.drawable.normal_bg).into(img5);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(5).getImage_url()).placeholder(R.drawable.normal_bg).into(img6);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(6).getImage_url()).placeholder(R.drawable.normal_bg).into(img7);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(7).getImage_url()).placeholder(R.drawable.normal_bg).into(img8);
            Picasso.with(mContext).load(user.getTopicSubDetail().getTopic_sub_image().get(8).getImage_url()).placeholder(R.drawable.normal_bg).into(img9);
        }
    }

    /**
     * Restores rows two and three and cells img2–img9 to VISIBLE. img1 is not touched because no
     * branch of setimg ever hides it.
     */
    private void showImgCells() {
        lyTwo.setVisibility(View.VISIBLE);
        lyThree.setVisibility(View.VISIBLE);
        img2.setVisibility(View.VISIBLE);
        img3.setVisibility(View.VISIBLE);
        img4.setVisibility(View.VISIBLE);
        img5.setVisibility(View.VISIBLE);
        img6.setVisibility(View.VISIBLE);
        img7.setVisibility(View.VISIBLE);
        img8.setVisibility(View.VISIBLE);
        img9.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.img_fabu})
    public void onClick(View view) {
        // Bound by ButterKnife. The img_fabu case is empty because the listener set in setview
        // replaces this binding for that view.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_fabu:
                break;
        }
    }

    /**
     * Delivered on the main thread because the reload below updates views. After a comment is
     * published, the post is reloaded from page 1 so the new comment appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.FABUCOMMENT) {
            page = 1;
            getdata();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns a result when the screen was opened by tapping a push message, in which case the
        // post id comes from the message's custom content rather than the intent.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {//点击推送
            String customContent = click.getCustomContent();
            if (customContent != null && customContent.length() != 0) {
                try {
                    // The custom content must be a JSON object with a string "id". If it is not,
                    // the exception is printed and nothing is loaded on this resume.
                    JSONObject obj = new JSONObject(customContent);
                    id = obj.getString("id");
                    showLoading();
                    page = 1;
                    getdata();
                    Intent intent = new Intent();
                    // After loading the post named by the push message, this broadcast sends the
                    // action "HomeActivity.topic_detial".
                    intent.setAction("HomeActivity.topic_detial");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The intent id is read only while id is still empty, so an id set from a push message
            // is not overwritten on a later resume.
            if (id.length() <= 0) {
                id = getIntent().getStringExtra("id");
            }
            // Loads only until the first success clears jump. Afterwards, reloads come from
            // pull-to-refresh, the FABUCOMMENT event or a push message.
            if (jump) {
                showLoading();
                getdata();
            }
        }
    }
}
