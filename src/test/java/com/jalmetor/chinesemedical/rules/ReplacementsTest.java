package com.jalmetor.chinesemedical.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalmetor.chinesemedical.AppTestBase;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules of the stand-in UI libraries in stubs/: pull gestures, the options picker, the image picker. */
public class ReplacementsTest extends AppTestBase {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /** A frame around content (laid out 480x800) whose handler records what it is asked to do. */
    private PtrFrameLayout frame(View content, PtrFrameLayout.Mode mode) {
        PtrClassicFrameLayout frame = new PtrClassicFrameLayout(host);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setHeaderView(new TextView(host));
        frame.setMode(mode);
        frame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout f) {
                calls.add("loadMore");
            }
        });
        host.setContentView(frame);
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
        return frame;
    }

    /** A finger put down at y=400 and dragged slowly (no fling) by dy in steps, then lifted. */
    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 200, 400 + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11000, MotionEvent.ACTION_UP, 200, 400 + dy, 0));
    }

    private ScrollView tallScroll() {
        ScrollView scroll = new ScrollView(host);
        View tall = new View(host);
        tall.setMinimumHeight(3000);
        scroll.addView(tall);
        return scroll;
    }

    @Test
    public void pullsCallTheHandlerAsTheModeAllows() {
        // BOTH: at the top a pull down refreshes, a pull up scrolls; after refreshComplete, at the bottom a
        // pull up loads more. Scrolled to the middle, neither way pulls; a short drag pulls nothing either.
        ScrollView scroll = tallScroll();
        PtrFrameLayout both = frame(scroll, PtrFrameLayout.Mode.BOTH);
        int bottom = 3000 - 800;
        int[][] drags = {{0, -300}, {0, 300}, {0, 300}, {-1, 0}, {bottom, 300}, {bottom, -300}, {-1, 0},
                {1000, 300}, {1000, -300}, {0, 20}, {bottom, -20}};
        for (int[] d : drags) {
            if (d[0] < 0) {
                both.refreshComplete();
                continue;
            }
            scroll.scrollTo(0, d[0]);
            drag(both, d[1]);
        }
        assertEquals("no pull while busy", Arrays.asList("refresh", "loadMore"), calls);

        // REFRESH only: content that fits pulls down but not up; LOAD_MORE only the reverse; NONE neither.
        calls.clear();
        PtrFrameLayout refresh = frame(new View(host), PtrFrameLayout.Mode.REFRESH);
        drag(refresh, -300);
        drag(refresh, 300);
        PtrFrameLayout more = frame(new View(host), PtrFrameLayout.Mode.LOAD_MORE);
        drag(more, 300);
        drag(more, -300);
        PtrFrameLayout none = frame(new View(host), PtrFrameLayout.Mode.NONE);
        drag(none, 300);
        drag(none, -300);
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
    }

    private static List<NumberPicker> pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickerConfirmsTheChosenIndexes() {
        ArrayList<String> provinces = new ArrayList<>(Arrays.asList("北京", "广东"));
        ArrayList<ArrayList<String>> cities = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList("北京市")), new ArrayList<>(Arrays.asList("广州市", "深圳市"))));
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("东城区")))),
                new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("天河区", "越秀区")),
                        new ArrayList<>(Arrays.asList("南山区", "福田区", "罗湖区"))))));
        OptionsPickerView<String> picker = new OptionsPickerView<>(host);
        picker.setPicker(provinces, cities, areas, true);
        picker.setTitle("选择地区");
        picker.setCyclic(false);
        picker.setSelectOptions(1, 1, 2);
        final int[] chosen = new int[3];
        picker.setOnoptionsSelectListener((a, b, c) -> {
            chosen[0] = a;
            chosen[1] = b;
            chosen[2] = c;
            calls.add("select");
        });
        picker.show();
        View root = picker.getWindow().getDecorView();
        List<NumberPicker> columns = pickers(root, new ArrayList<>());
        // The later columns follow the choice before them.
        assertArrayEquals(new String[] {"广州市", "深圳市"}, columns.get(1).getDisplayedValues());
        assertArrayEquals(new String[] {"南山区", "福田区", "罗湖区"}, columns.get(2).getDisplayedValues());
        withText(root, "确定").performClick();
        assertArrayEquals(new int[] {1, 1, 2}, chosen);
        assertTrue(!picker.isShowing());

        // One column: unused columns report 0; 取消 reports nothing.
        OptionsPickerView<String> single = new OptionsPickerView<>(host);
        single.setPicker(new ArrayList<>(Arrays.asList("男", "女")));
        single.setSelectOptions(1);
        single.setOnoptionsSelectListener((a, b, c) -> calls.add(a + "," + b + "," + c));
        single.show();
        withText(single.getWindow().getDecorView(), "确定").performClick();
        single.show();
        withText(single.getWindow().getDecorView(), "取消").performClick();
        assertEquals(Arrays.asList("select", "1,0,0"), calls);
    }

    @Test
    public void imgSelReturnsThePickedFile() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File png = new File(pictures, "ruletests/tongue.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImgSelConfig config = new ImgSelConfig.Builder((context, path, view) -> { })
                .multiSelect(false).title("图片").needCrop(false).build();
        ImgSelActivity.startActivity(host, config, 100);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImgSelActivity sel = Robolectric.buildActivity(ImgSelActivity.class, intent).setup().get();
        GridView grid = find(sel.getWindow().getDecorView(), GridView.class);
        int at = -1;
        for (int i = 0; i < grid.getCount(); i++) {
            if (png.getPath().equals(grid.getItemAtPosition(i))) {
                at = i;
            }
        }
        assertTrue(png + " not listed", at >= 0);
        grid.performItemClick(null, at, at);
        assertTrue(sel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals(Arrays.asList(png.getPath()), shadowOf(sel).getResultIntent().getStringArrayListExtra("result"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
