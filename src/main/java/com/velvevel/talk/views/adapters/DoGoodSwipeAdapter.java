/*
 * Shows a pager of auto-donation history entries, each page showing the amount, the month and day
 * of its timestamp, and a status icon only when the entry's status is INCREASED. The adapter holds
 * its own copy of the items; setItems replaces it, reverses it on right-to-left screens and
 * notifies. After a notify every page is rebuilt, since getItemPosition returns POSITION_NONE. The
 * amount is also formatted per direction: with three text styles in left-to-right, as a plain
 * formatted string otherwise.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistoryItem;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationItemStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DoGoodSwipeAdapter extends PagerAdapter {

    private ArrayList<AutoDonationHistoryItem> donationHistoryItems;

    private LayoutInflater inflater;

    /**
     * Pattern gives an abbreviated month name, a space and a two-digit day, for example "Mar 05";
     * instantiateItem splits that text on the whitespace.
     */
    SimpleDateFormat df = new SimpleDateFormat("MMM dd");
    private Activity activity;
    private Context context;


    public DoGoodSwipeAdapter(Context context, ArrayList<AutoDonationHistoryItem> aDonationHistoryItems) {
        // The context must be an Activity, or this cast throws a ClassCastException.
        activity = (Activity) context;

        // A null list gives an empty adapter; only setItems reverses for right-to-left, so this
        // order is kept as given.
        if (aDonationHistoryItems != null) {
            donationHistoryItems = new ArrayList<>(aDonationHistoryItems);
        } else {
            donationHistoryItems = new ArrayList<>();
        }

        this.context = context;
    }

    public void setItems(ArrayList<AutoDonationHistoryItem> aDonationHistoryItems) {

        if (aDonationHistoryItems != null) {
            donationHistoryItems.clear();
            donationHistoryItems.addAll(aDonationHistoryItems);
        } else {
            // A null argument swaps in a new empty list instead of clearing the current one.
            donationHistoryItems = new ArrayList<>();
        }

        if (ScreenUtils.isRtl()) {
            // On right-to-left screens the order is flipped, for example [A, B, C] becomes [C, B,
            // A], so the pager runs the other way.
            Collections.reverse(donationHistoryItems);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return donationHistoryItems == null ? 0 : donationHistoryItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //get part of the screen from activity
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewLayout = (RelativeLayout) inflater.inflate(R.layout.do_good_history_item, container, false);

        TextView amountView = (TextView) viewLayout.findViewById(R.id.do_good_amount);
        TextView dayView = (TextView) viewLayout.findViewById(R.id.do_good_amount_day);
        TextView monthView = (TextView) viewLayout.findViewById(R.id.do_good_amount_month);
        ImageView statusView = (ImageView) viewLayout.findViewById(R.id.do_good_status);
        AutoDonationHistoryItem item = donationHistoryItems.get(position);

        if (!ScreenUtils.isRtl()) {
            // Left-to-right layouts get the styled form, with big, small and extra-small text
            // styles.
            amountView.setText(ViewUtils.formatAmount(context, item.getAmount(), R.style.do_good_amount_text_big, R.style.do_good_amount_text_small, R.style.do_good_amount_text_super_small));
        } else {
            // Concatenating with "" turns the amount into text for the string-based overload.
            amountView.setText(ViewUtils.formatAmount(item.getAmount()+""));
        }

        // The timestamp is read as milliseconds since the epoch; a timestamp on 5 March formats to
        // "Mar 05" and splits into ["Mar", "05"].
        String[] parts = df.format(new Date(item.getTimestamp())).split("\\s+");
        monthView.setText(parts[0]);
        dayView.setText(parts[1]);

        if (item.getStatus() == AutoDonationItemStatus.INCREASED) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout of the page stays
            // the same with or without the icon.
            statusView.setVisibility(View.INVISIBLE);
        }

        viewLayout.setGravity(Gravity.CENTER);

        // The page must be added to the container here; the pager only tracks the returned object.
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page after setItems notifies.
        return POSITION_NONE;
    }
}
