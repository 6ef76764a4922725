package com.velvevel.talk.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;

/**
 * First screen of the news reader while its onboarding is not finished. It explains the next step
 * and its button starts it: the reader (FragmentRssReader) receives RSS_OPEN_LANGUAGES and opens
 * the language list in onboarding mode, then the categories, and the last step sends
 * RSS_FINISH_ONBOARDING. The reader keeps this screen as the bottom entry of its back stack.
 */
public class FragmentRssReaderOnboardingInfo extends Fragment {

    public static FragmentRssReaderOnboardingInfo newInstance() {
        return new FragmentRssReaderOnboardingInfo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No layout file exists for this screen, so the views are built here.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;

        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The reader's pager stays underneath; this screen covers it and takes the touches.
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);

        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.rss_title_my_newsfeed);
        title.setTextSize(20);
        view.addView(title);

        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.rss_onboarding_country_selection);
        text.setPadding(0, padding, 0, padding);
        view.addView(text);

        Button start = new Button(getContext());
        start.setText(R.string.general_continue);
        start.setOnClickListener(v -> {
            if (getContext() != null) {
                getContext().sendBroadcast(new Intent("com.velvevel.talk.android.RSS_OPEN_LANGUAGES"));
            }
        });
        view.addView(start);

        return view;
    }
}
