/*
 * Feeds the platform names to the picker grid, one centred text cell per name, with the label from
 * OnekeyShareThemeImpl.getLabel. Subclasses only supply the column count that PlatformPage passes
 * to the GridView.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * 平台格子：每格显示一个平台的中文名。每行几格由横屏/竖屏的子类决定。
 */
public abstract class PlatformPageAdapter extends BaseAdapter {
    protected final PlatformPage page;
    protected final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /**
     * Read once by PlatformPage.onCreate for GridView.setNumColumns.
     */
    public abstract int getColumnCount();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; the cast holds because every view this adapter
        // returns is a TextView. Each attribute is set again below, so a reused cell carries
        // nothing over from its last position.
        TextView cell = convertView == null ? new TextView(page.getContext()) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFF333333);
        cell.setTextSize(14);
        // Needs the page's context, which show sets before the grid is built.
        cell.setPadding(0, page.dp(16), 0, page.dp(16));
        cell.setText(OnekeyShareThemeImpl.getLabel((String) cells.get(position)));
        return cell;
    }
}
