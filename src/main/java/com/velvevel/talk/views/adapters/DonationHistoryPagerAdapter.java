/*
 * Supplies a ViewPager with one page per donation history entry, each showing the amount, the
 * month and day of its timestamp, and an arrow that is visible only for increased entries. The
 * adapter keeps its own list; setDonations refills it, reverses it in right-to-left locales and
 * notifies the pager. Because getItemPosition returns POSITION_NONE, each notify makes the pager
 * drop and rebuild every page, so stale pages never stay on screen. In left-to-right locales
 * amounts are written as dollar or cent phrases; otherwise they are shown as localized plain
 * numbers.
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
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistoryItem;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationItemStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DonationHistoryPagerAdapter extends PagerAdapter {
	private Activity activity;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<AutoDonationHistoryItem> donations;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");

	public DonationHistoryPagerAdapter(Context activity, ArrayList<AutoDonationHistoryItem> donations) {
		// The context is cast to Activity, so a non-Activity context throws ClassCastException
		// here.
		this.activity = ((Activity) activity);
		if (donations != null) {
			// The list is copied, so later changes to the caller's list only reach the pager
			// through setDonations. Unlike setDonations, the constructor never reverses the order
			// for right-to-left locales.
			this.donations = new ArrayList<>(donations);
		} else {
			this.donations = new ArrayList<>();
		}
		this.context = activity;
	}

	@Override
	public int getCount() {
		return donations == null ? 0 : donations.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the RelativeLayout objects returned by instantiateItem, so a page matches only
		// its own layout instance.
		return (view == ((RelativeLayout) object));
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.donation_history_item, container, false);

    	TextView amount = layout.findViewById(R.id.amount);
		TextView day = layout.findViewById(R.id.day);
    	TextView month = layout.findViewById(R.id.month);
		ImageView increased = layout.findViewById(R.id.triangle);

    	AutoDonationHistoryItem item = donations.get(position);

		if (!DeviceUtils.isRtlLocale()) {
			String a = formatAmount(context, Double.valueOf(item.getAmount()));
			amount.setText(a);
		} else {
			amount.setText(UiUtils.formatNumberString(item.getAmount() + ""));
		}

        // the formatted date is "month day"
        String[] date = dateFormat.format(new Date(item.getTimestamp())).split("\\s+");
        // With the pattern "MMM dd" in the default locale, a timestamp on the fifth of March
        // formats as "Mar 05", which splits into month "Mar" and day "05".
        month.setText(date[0]);
        day.setText(date[1]);

       	// INVISIBLE rather than GONE keeps the arrow's space, so pages with and without it lay out
       	// alike.
       	if (item.getStatus() == AutoDonationItemStatus.INCREASED) {
			increased.setVisibility(View.VISIBLE);
		} else {
			increased.setVisibility(View.INVISIBLE);
		}

    	layout.setGravity(Gravity.CENTER);
    	// The pager does not attach pages itself, so instantiateItem must add the layout before
    	// returning it.
    	container.addView(layout);

    	return layout;
	}
	
    /**
     * The container is cast to ViewPager, so this adapter only works when hosted by one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	((ViewPager) container).removeView((RelativeLayout) object);
    }
    
    public void setDonations(ArrayList<AutoDonationHistoryItem> donations) {
		// A non-null list refills the existing list in place. A null list swaps in a new empty
		// list.
		if (donations != null) {
			this.donations.clear();
			this.donations.addAll(donations);
		} else {
			this.donations = new ArrayList<>();
		}

		if (DeviceUtils.isRtlLocale()) {
			Collections.reverse(this.donations);
		}

		notifyDataSetChanged();
	}


	/**
	 * Amount in dollars as words: below one dollar as cents ("X cent" for exactly one cent, else
	 * "X cents"), otherwise "X dollars" with two decimals. The X of the string is the number.
	 */
	private static String formatAmount(Context context, double dollars) {
		// The check runs before rounding. For example, 0.256 becomes 25.6, rounds to 26 and gives
		// the x_cents string with 26. 0.005 rounds to 1 and takes the singular x_cent string.
		// 0.996 rounds to 100 cents.
		if (dollars < 1) {
			long cents = Math.round(dollars * 100);
			return context.getString(cents == 1 ? R.string.x_cent : R.string.x_cents).replace("X", String.valueOf(cents));
		}
		// "%,.2f" groups thousands and keeps two decimals in the default locale, so 1234.5 becomes
		// "1,234.50" in an English locale.
		return context.getString(R.string.x_dollars).replace("X", String.format("%,.2f", dollars));
	}
}
