/*
 * Turns a list of TutorialCard objects into pager pages, each a single TextView whose background,
 * top icon and text come from its card. The list is copied once in the constructor and no setter
 * replaces it, so the set of pages stays the same for the adapter's lifetime.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.TutorialCard;

import java.util.ArrayList;

public class FriendContactTutorialSwipeAdapter extends PagerAdapter {

    private ArrayList<TutorialCard> cards;
    private LayoutInflater inflater;
    private Activity activity;

    public FriendContactTutorialSwipeAdapter(Context context, ArrayList<TutorialCard> aCards) {
        // The context must be an Activity; the inflater is later taken from it.
        activity = (Activity) context;
        cards = new ArrayList<>();
        // aCards must not be null, since addAll throws NullPointerException on null.
        cards.addAll(aCards);
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the inflated root view returned from instantiateItem.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.row_friend_contact_tutorial, container, false);

        TextView contentTextView = (TextView) viewLayout.findViewById(R.id.content);
        TutorialCard card = cards.get(position);
        contentTextView.setBackgroundResource(card.getBackgroundResId());
        // Arguments are left, top, right and bottom resource ids, where 0 means none, so only the
        // top icon is drawn.
        contentTextView.setCompoundDrawablesWithIntrinsicBounds(0, card.getIconResId(), 0, 0);
        contentTextView.setText(card.getText());

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild all pages on any notify.
        return POSITION_NONE;
    }
}
