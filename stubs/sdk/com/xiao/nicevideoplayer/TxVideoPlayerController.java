// Stand-in for NiceVideoPlayer's controller (the app's variant, built with the user's name and
// number): a plain view with the cover image and the title; it keeps the length it is given.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final ImageView image;
    private final TextView title;
    private long length;

    public TxVideoPlayerController(Context context, String userName, String userNum) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setLenght(long length) {
        this.length = length;
    }

    public ImageView imageView() {
        return image;
    }
}
