// Replacement for ultra-pull-to-refresh's load-more fork (PtrFrameLayout): a FrameLayout around the
// content (its first child). A vertical drag of at least 50dp that starts with the content at its
// top (pull down) calls the handler's onRefreshBegin; one that starts at its bottom (pull up) calls
// onLoadMoreBegin; each as the mode allows and the handler's checkCanDo* agree. The header view is
// shown from then until refreshComplete(); no pull is taken meanwhile. Default mode: BOTH.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    public enum Mode {NONE, REFRESH, LOAD_MORE, BOTH}

    private Mode mode = Mode.BOTH;
    private PtrHandler handler;
    private View header;
    private boolean disableWhenHorizontalMove;
    private boolean busy;
    private float downX;
    private float downY;
    private int pull; // 1: pulling down, -1: pulling up, 0: neither

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public void setHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(busy ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void refreshComplete() {
        busy = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Which way the gesture so far may pull: 1 down, -1 up, 0 not (yet). */
    private int direction(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (busy || handler == null || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                || disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
            return 0;
        }
        if (dy > 0 && (mode == Mode.REFRESH || mode == Mode.BOTH)
                && handler.checkCanDoRefresh(this, content(), header)) {
            return 1;
        }
        if (dy < 0 && (mode == Mode.LOAD_MORE || mode == Mode.BOTH) && handler instanceof PtrHandler2
                && ((PtrHandler2) handler).checkCanDoLoadMore(this, content(), null)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = direction(ev);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = (ev.getY() - downY) * pull;
                if (pull != 0 && distance >= 50 * getResources().getDisplayMetrics().density) {
                    busy = true;
                    if (pull > 0) {
                        if (header != null) {
                            header.setVisibility(VISIBLE);
                        }
                        handler.onRefreshBegin(this);
                    } else {
                        ((PtrHandler2) handler).onLoadMoreBegin(this);
                    }
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return true;
    }
}
