/*
 * Builds and shows the platform picker dialog for one share flow. show stores the context and
 * calls onCreate, which asks OnekeyShareThemeImpl for the visible platform names. onCreate then
 * gets an adapter from the subclass hook newAdapter, which fixes the column count, and lays out a
 * title, a grid and a cancel row. Window position comes from the impl's dialog mode and width from
 * the landscape flag.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * 平台列表页：一个对话框，格子里列出可分享的平台，点一个就分享到该平台。
 * 横屏时对话框占屏幕宽度的六成，竖屏时占满宽度。
 */
public abstract class PlatformPage {
    private final OnekeyShareThemeImpl impl;
    /**
     * Null until show runs. onCreate and dp both need it, so show must come first.
     */
    private Context context;
    private Dialog dialog;
    /**
     * False unless requestLandscapeOrientation was called. It is read only in onCreate, so
     * changing it after the dialog is built has no effect on that dialog.
     */
    private boolean landscape;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void show(Context context) {
        this.context = context;
        onCreate();
    }

    public Context getContext() {
        return context;
    }

    public void onCreate() {
        final ArrayList<Object> cells = impl.getPlatformNames();
        PlatformPageAdapter adapter = newAdapter(cells);
        // At density 2.0 this is 24 px. dp truncates, so at 2.625 it is 31 px (31.5 cut down).
        int padding = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(context);
        title.setText("分享到");
        title.setTextColor(0xFF333333);
        title.setTextSize(16);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        GridView grid = new GridView(context);
        grid.setNumColumns(adapter.getColumnCount());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dialog is assigned further down, but this listener runs only on a tap after
                // dialog.show, so it is set by then. Dismissing first keeps the list from staying
                // open under the confirmation dialog that share may open.
                dialog.dismiss();
                // position indexes the same cells list the adapter shows, so the cast to String
                // gets the tapped name.
                impl.share(context, (String) cells.get(position));
            }
        });
        root.addView(grid);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF666666);
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the list only; no callback is told about it.
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Dialog mode centres the window; otherwise it sits at the bottom of the screen.
        window.setGravity(impl.isDialogMode() ? Gravity.CENTER : Gravity.BOTTOM);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: a 2340 px wide screen gives 14040 /
        // 10 = 1404 px.
        window.setLayout(landscape ? screenWidth * 6 / 10 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    protected void requestLandscapeOrientation() {
        landscape = true;
    }

    protected void requestPortraitOrientation() {
        landscape = false;
    }

    /** 建格子的适配器（横屏/竖屏各有一种）。 */
    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

    /**
     * Converts dp to pixels by multiplying by the display density and truncating toward zero.
     */
    int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
