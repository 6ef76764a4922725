/*
 * Pages through three fixed help texts, each a TextView inflated once in the constructor and
 * handed back whenever the pager asks for that page. instantiateItem adds the prebuilt view to the
 * container and returns it as the page key, and destroyItem removes it again.
 */
package com.velvevel.talk.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.R;

public class TextPagerAdapter extends PagerAdapter {

    private final TextView firstView;
    private final TextView secondView;
    private final TextView thirdView;

    public TextPagerAdapter(LayoutInflater inflater) {
        // A single layout params object is shared by all three views.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the layout's own root params are not applied; the shared
        // params set next take their place.
        firstView = (TextView) inflater.inflate(R.layout.item_full_screen_text, null);
        firstView.setLayoutParams(layoutParams);
        firstView.setText(R.string.full_screen_help_first);
        secondView = (TextView) inflater.inflate(R.layout.item_full_screen_text, null);
        secondView.setLayoutParams(layoutParams);
        secondView.setText(R.string.full_screen_help_second);
        thirdView = (TextView) inflater.inflate(R.layout.item_full_screen_text, null);
        thirdView.setLayoutParams(layoutParams);
        thirdView.setText(R.string.full_screen_help_third);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((TextView) object);
    }

    @Override
    public int getCount() {
        // Matches the three prebuilt views; getLabelView returns null for any other position.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = getLabelView(position);
        // Index 0 inserts the page as the container's first child. The same view object is reused
        // for its page, so it must have been removed by destroyItem before it is added again, as a
        // view can have only one parent.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public TextView getLabelView(int position) {
        TextView result = null;
        switch (position) {
            case 0:
                result = firstView;
                break;
            case 1:
                result = secondView;
                break;
            case 2:
                result = thirdView;
                break;
        }
        return result;
    }
}
