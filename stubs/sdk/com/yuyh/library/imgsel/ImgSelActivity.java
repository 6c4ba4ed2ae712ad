// Replacement for the ImgSel image picker screen (declared in the app's manifest): a grid of the
// image files under the device's pictures folder (Environment DIRECTORY_PICTURES and its
// subfolders). With single choice a tap returns that picture; with multiple choice taps mark up to
// maxNum pictures and "确定" returns them. The chosen paths come back (RESULT_OK) as the string
// array list extra "result". The views are built in code.
package com.yuyh.library.imgsel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImgSelActivity extends Activity {
    private static ImgSelConfig config;
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView done;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        back.setImageResource(config.backResId);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setText("确定");
        done.setTextColor(config.btnTextColor);
        done.setBackgroundColor(config.btnBgColor);
        done.setPadding(padding, padding, padding, padding);
        done.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picked.isEmpty()) {
                    finish();
                } else {
                    giveBack();
                }
            }
        });
        bar.addView(done);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(ImgSelActivity.this);
                ImageView image = new ImageView(ImgSelActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 9));
                config.loader.displayImage(ImgSelActivity.this, paths.get(position), image);
                if (config.multiSelect) {
                    CheckBox check = new CheckBox(ImgSelActivity.this);
                    check.setClickable(false);
                    check.setFocusable(false);
                    check.setChecked(picked.contains(paths.get(position)));
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(paths.get(position));
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        grid.setEmptyView(empty);
        FrameLayout body = new FrameLayout(this);
        body.addView(grid);
        body.addView(empty);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(body);
        setContentView(root);
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        load();
    }

    private void load() {
        paths.clear();
        // Only files under the public pictures folder are listed, matched by file-name extension,
        // while the ImgSel library finds pictures through the MediaStore image index across all
        // folders.
        list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(paths);
        adapter.notifyDataSetChanged();
    }

    private void list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                list(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                paths.add(file.getPath());
            }
        }
    }

    private void pick(String path) {
        if (!config.multiSelect) {
            picked.add(path);
            giveBack();
        } else if (!picked.remove(path)) {
            if (picked.size() < config.maxNum) {
                picked.add(path);
            } else {
                Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            }
        }
        done.setText(picked.isEmpty() ? "确定" : "确定(" + picked.size() + "/" + config.maxNum + ")");
        adapter.notifyDataSetChanged();
    }

    private void giveBack() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        finish();
    }
}
