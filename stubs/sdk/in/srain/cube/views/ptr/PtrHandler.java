// Replacement for ultra-pull-to-refresh's handler interface: may the content be pulled down, and
// what to do when a refresh begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
