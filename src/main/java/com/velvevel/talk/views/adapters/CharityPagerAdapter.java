/*
 * Supplies ViewPager pages, one per charity profile, each showing the charity's display name and
 * two images read from files under the app's files directory. instantiateItem builds each page
 * from the adapter's own copy of the list, adds it to the pager and returns the layout itself as
 * the page key. destroyItem and isViewFromObject rely on that key. setCharities replaces the
 * copy's contents, and because getItemPosition always reports POSITION_NONE, every page is rebuilt
 * on the next update. A tap on a page passes that charity's nickname to the listener set through
 * setClickListener.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.ProfileInfo;
import com.velvevel.talk.views.DoGoodFragLayout;

import java.util.ArrayList;

/**
 * A custom pager adapter used to show the list of available charities in a view pager
 */
public class CharityPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private Context context;
    private ArrayList<ProfileInfo> charities;
    private DoGoodFragLayout.DoGoodListener clickListener;

    public CharityPagerAdapter(Context context, ArrayList<ProfileInfo> charities) {
        // The context must be an Activity: it is cast here, and the activity supplies the inflater
        // service later.
        this.activity = ((Activity)context);
        // Copies the entries so later changes to the caller's list do not change the pages. A null
        // list throws here.
        this.charities = new ArrayList<>();
        this.charities.addAll(charities);
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return (charities == null) ? 0 : charities.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager treat every existing page as removed, so notifyDataSetChanged destroys
        // all pages and recreates them from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.do_good_pager_item, container, false);

        ImageView charImage = (ImageView)layout.findViewById(R.id.pagerStatusImage);
        ImageView statusImage = (ImageView)layout.findViewById(R.id.pagerCharImage);
        TextView name = (TextView)layout.findViewById(R.id.pagerItemName);

        final ProfileInfo profile = charities.get(position);
        name.setText(profile.getDisplayName());

        //Load the charity image into the status image view.
        String imagePath =
                WoowApplication.getInstance().getFilesDir() +
                        "/.charities/"
                        + profile.getNickname()
                        + "/"
                        + profile.getStatusText()
                        + ".jpg";
        // The path is filesDir + "/.charities/" + nickname + "/" + status text + ".jpg". For
        // example, nickname "a" and status "b" give ".../.charities/a/b.jpg". When the thumbnail
        // provider returns null, a bundled background drawable is shown instead.
        Bitmap bitmap = AppContainer.getInstance().getThumbnailProvider().getBitmap(this.context, imagePath);
        if (bitmap != null) {
            statusImage.setImageBitmap(bitmap);
        } else {
            statusImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.woow_background));
        }

        //Load the do good image into the charImage image view.
        String charImagePath =
                WoowApplication.getInstance().getFilesDir() +
                        "/.charities/"
                        + profile.getNickname()
                        + "/"
                        + profile.getAvatarUrl()
                        + ".jpg";
        // Uses the same folder, but the file name is the profile's avatar URL value plus ".jpg". A
        // null bitmap falls back to a bundled drawable.
        Bitmap charImageBitmap = AppContainer.getInstance().getThumbnailProvider().getBitmap(this.context, charImagePath);

        if (charImageBitmap != null) {
            charImage.setImageBitmap(charImageBitmap);
        } else {
            charImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.dog));
        }

        layout.setGravity(Gravity.CENTER);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The list is read at click time, so after setCharities the nickname comes from
                // whichever profile now sits at this position. The listener must be set before the
                // first tap.
                clickListener.onItemSelected(charities.get(position).getNickname());
            }
        });

        ((ViewPager) container).addView(layout);

        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Since instantiateItem returns the layout as the page key, an identity comparison is
        // enough.
        return view == ((RelativeLayout) object);
    }

    public void setCharities(ArrayList<ProfileInfo> charities) {
        // Clears and refills the adapter's own list rather than adopting the caller's list.
        this.charities.clear();
        this.charities.addAll(charities);
        notifyDataSetChanged();
    }

    public void setClickListener(DoGoodFragLayout.DoGoodListener listener) {
        this.clickListener = listener;
    }
}
