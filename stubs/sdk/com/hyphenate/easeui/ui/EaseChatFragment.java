// Stand-in for the Hyphenate EaseUI chat screen: a plain support-library Fragment whose view shows
// the chat partner's name (argument "nickname"); no messages, as no IM service is contacted.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EaseChatFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        if (getArguments() != null) {
            view.setText(getArguments().getString("nickname"));
        }
        return view;
    }
}
