/*
 * Supplies ViewPager pages, one per Charity, each showing the charity's name plus cover and avatar
 * bitmaps loaded from files under the app's files directory. The adapter keeps its own copy of the
 * list, which setCharities replaces before notifying the pager. Because getItemPosition returns
 * POSITION_NONE, every notify makes the pager drop and rebuild all pages. Tapping a page passes
 * that charity's id to the listener given through setViewListener.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.velvevel.talk.pojos.ws.Charity;
import com.velvevel.talk.views.DoGoodFragLayout;

import java.util.ArrayList;

public class CharitiesSwipeAdapter extends PagerAdapter{

    /**
     * Holds its own copy of the caller's list, so the caller's later edits to its list reach the
     * pager only through setCharities.
     */
    private ArrayList<Charity> charities;

    private LayoutInflater inflater;

    private Activity activity;
    private Context context;

    private DoGoodFragLayout.DoGoodListener viewListener;

    public CharitiesSwipeAdapter(Context aContext, ArrayList<Charity> aCharities) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        activity = (Activity) aContext;

        charities = new ArrayList<>();
        // addAll throws NullPointerException on a null argument, so aCharities must not be null.
        charities.addAll(aCharities);

        context = aContext;
    }

    public void setCharities(ArrayList<Charity> aCharities) {
        charities.clear();
        charities.addAll(aCharities);
        // With POSITION_NONE from getItemPosition, this notify rebuilds every page instead of only
        // the changed ones.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return charities == null ? 0 : charities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root RelativeLayout, the same object that instantiateItem
        // returns.
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup aContainer, int aPosition) {
        //get part of the screen from activity
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewLayout = (RelativeLayout) inflater.inflate(R.layout.do_good_charities_swipe_element, aContainer, false);

        ImageView charityAvatar = (ImageView) viewLayout.findViewById(R.id.charity_avatar);
        ImageView charityCoverPhoto = (ImageView) viewLayout.findViewById(R.id.charity_cover);
        TextView charityName = (TextView) viewLayout.findViewById(R.id.charity_name);

        Charity charity = charities.get(aPosition);

        charityName.setText(charity.getName());

        // For example, id 7 and cover name banner give <filesDir>/.charities/7/banner.jpg; the
        // ".jpg" extension is always appended.
        String coverPhotoPath = WoowApplication.getAppContext().getFilesDir()+"/.charities/"+charity.getId()+"/"+charity.getCoverName()+".jpg";
        Bitmap coverPhotoBitmap = AppContainer.getInstance().getBitmapManager().loadBitmap(context, coverPhotoPath);
        // Only a bitmap that actually loaded is set on the ImageView.
        if(coverPhotoBitmap != null){
            charityCoverPhoto.setImageBitmap(coverPhotoBitmap);
        }
        else{
            final Drawable cover_drawable = ContextCompat.getDrawable(context, R.drawable.default_charity_cover_photo);
        }

        String avatarPhotoPath = WoowApplication.getAppContext().getFilesDir()+"/.charities/"+charity.getId()+"/"+charity.getAvatarName() +".jpg";
        Bitmap avatarPhotoBitmap = AppContainer.getInstance().getBitmapManager().loadBitmap(context, avatarPhotoPath);
        if(avatarPhotoBitmap != null){
            charityAvatar.setImageBitmap(avatarPhotoBitmap);
        }
        else{
            final Drawable avatar_drawable = ContextCompat.getDrawable(context, R.drawable.default_charity_icon);
        }


        viewLayout.setGravity(Gravity.CENTER);
        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the tap happens, so the id reported is the one at this
                // position at that moment.
                viewListener.onItemSelected(charities.get(aPosition).getId());
            }
        });

        ((ViewPager) aContainer).addView(viewLayout);
        // The returned layout becomes the page key that isViewFromObject and destroyItem receive.
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup conteiner, int position, Object object) {
        ((ViewPager) conteiner).removeView((RelativeLayout) object);
    }

    public void setViewListener(DoGoodFragLayout.DoGoodListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so after a data
        // change all pages are recreated from the current list.
        return POSITION_NONE;
    }
}
