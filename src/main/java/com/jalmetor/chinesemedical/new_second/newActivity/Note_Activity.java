/*
 * Hosts a section's notes. The title comes from the name extra, the pager builds each tab's
 * fragment on demand, and the tab layout takes its labels from the adapter's page titles. The back
 * control finishes the screen, and the note control forwards every extra of this screen to the
 * note editor.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newFrgment.MyNote_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.NoteList_Fragment;

/**
 * A section's notes: two tabs, my notes and the other readers' notes, each given the "sectionid" extra
 * as its "id" argument. 写笔记 opens ReleaseNote_Activity with the extras this screen was given.
 */
public class Note_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Context mContext;
    private Intent intent;
    /**
     * The tab labels. Their count sets how many pages the adapter reports, and their order must
     * match getItem: index 0 is my notes, and any other index is the shared notes.
     */
    private final String[] titles = {"我的笔记", "笔记精华"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // If the name extra is absent, the title is set from null.
        tvTitle.setText(getIntent().getStringExtra("name"));
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only position 0 gets MyNote_Fragment; with two titles, position 1 is the only
                // other one and gets NoteList_Fragment.
                Fragment fragment = position == 0 ? new MyNote_Fragment() : new NoteList_Fragment();
                Bundle bundle = new Bundle();
                // The extra is read from the intent each time a page is built; if sectionid is
                // absent, the fragment gets a null id.
                bundle.putString("id", getIntent().getStringExtra("sectionid"));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This must follow setAdapter so the tabs are created from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.img_back, R.id.tv_note})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_note:
                intent = new Intent(mContext, ReleaseNote_Activity.class);
                // Copies every extra of this screen's intent, so the editor receives the same name
                // and sectionid.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
        }
    }
}
