/*
 * Runs an auto-advancing image carousel over a given ViewPager and a row of dot views. initVps
 * builds one dot per address, installs an adapter that creates a Glide-loaded image per page with
 * click forwarding, ties page changes to the dots and starts a Handler loop that moves one page
 * every LOOP_DELAY milliseconds. stopLoopViewPager must be called when the carousel goes away,
 * because the loop reposts itself indefinitely.
 */
package com.jalmetor.chinesemedical.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 轮播广告：ViewPager 显示图片地址列表，下方一排圆点标出当前页，每 3 秒自动翻到下一张，
 * 最后一张之后回到第一张；点击图片回调 OnAdItemClickListener（参数是图片在列表里的位置）。
 */
public class CustomDetailViewPagerUtil {

    public interface OnAdItemClickListener {
        void onItemClick(View v, int flag);
    }

    private static final long LOOP_DELAY = 3000;

    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final int dotSize;
    private final int dotMargin;
    private final List<String> urls;
    /**
     * Bound to the Looper of the thread that constructs this object, so construct it on a thread
     * that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    private OnAdItemClickListener onAdItemClickListener;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // With zero or one address the page stays put; otherwise it wraps, e.g. 3 addresses at
            // index 2 gives (2+1)%3 = 0.
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            // Reposts even when it did not move, so the loop keeps running until its callbacks are
            // removed.
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    /**
     * @param dotSize   圆点直径（dp）
     * @param dotMargin 圆点间距（dp）
     */
    public CustomDetailViewPagerUtil(Context context, ViewPager viewPager, LinearLayout dotsLayout,
                                     int dotSize, int dotMargin, List<String> urls) {
        this.context = context;
        this.viewPager = viewPager;
        this.dotsLayout = dotsLayout;
        float density = context.getResources().getDisplayMetrics().density;
        // dp are converted to pixels and truncated: 6dp at density 1.5 is 9px, and a 5dp margin
        // gives 7px.
        this.dotSize = (int) (dotSize * density);
        this.dotMargin = (int) (dotMargin * density);
        // Kept by reference; its size drives the dot count, the page count and the wrap in loop.
        this.urls = urls;
    }

    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        this.onAdItemClickListener = onAdItemClickListener;
    }

    public void initVps() {
        // Clears dots from an earlier call so a repeated initVps does not stack rows.
        dotsLayout.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half the margin on each side, so with 7px the gap between dots is 3+3 = 6px because
            // of integer division.
            lp.setMargins(dotMargin / 2, 0, dotMargin / 2, 0);
            dotsLayout.addView(dot, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAdItemClickListener != null) {
                            onAdItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Replaces the listener of an earlier carousel on the same pager.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        // Highlights the first dot directly, as the pager begins at page 0 with the new adapter.
        showDot(0);
        // Removing first keeps a repeated initVps from running two loops, which would double the
        // advance rate.
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, LOOP_DELAY);
    }

    public void stopLoopViewPager() {
        handler.removeCallbacks(loop);
    }

    private void showDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others half-transparent white; a position
            // past the last dot highlights none.
            circle.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            dotsLayout.getChildAt(i).setBackgroundDrawable(circle);
        }
    }
}
