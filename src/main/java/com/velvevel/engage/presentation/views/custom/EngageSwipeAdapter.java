/*
 * Feeds a ViewPager with one page per in-app model, each inflated from a layout with an image,
 * title, body and action button. The constructor copies the models into its own list, so later
 * changes to the caller's list do not alter the pages. Every button gets the single click listener
 * passed in, which must tell pages apart from the clicked View.
 */
package com.velvevel.engage.presentation.views.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.velvevel.engage.presentation.model.InAppModelUI;
import com.velvevel.engagelib.R;

import java.util.ArrayList;

public class EngageSwipeAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<InAppModelUI> inAppModels;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    public EngageSwipeAdapter(Context context, ArrayList<InAppModelUI> inAppModels, View.OnClickListener clickListener){
        this.context = context;
        // Requires a non-null list, since addAll on null would throw.
        this.inAppModels = new ArrayList<InAppModelUI>();
        this.inAppModels.addAll(inAppModels);
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return inAppModels == null ? 0 : inAppModels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the RelativeLayout returned by instantiateItem, so the cast holds.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged destroys and rebuilds all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = (RelativeLayout) inflater.inflate(R.layout.engage_swipe_element, container, false);

        InAppModelUI model = inAppModels.get(position);

        EngageImageView img = itemView.findViewById(R.id.engage_image);
        // Also stores the URL on the view, so the view can reload the image when its size changes
        // later.
        img.setUrl(model.getImageURL());

        final float scale = context.getResources().getDisplayMetrics().density;
        // Same 12 dp top-corner rounding as EngageImageView, for example 36 px at density 3.0.
        jp.wasabeef.picasso.transformations.RoundedCornersTransformation transformation = new jp.wasabeef.picasso.transformations.RoundedCornersTransformation((int) (12 * scale),0, jp.wasabeef.picasso.transformations.RoundedCornersTransformation.CornerType.TOP);
        Picasso.get().load(model.getImageURL()).fit().centerCrop().transform(transformation)
                .placeholder(R.drawable.placeholder_img).into(img);

        TextView title = itemView.findViewById(R.id.engage_dialog_title);
        title.setText(model.getTitle());

        TextView body = itemView.findViewById(R.id.engage_dialog_text);
        body.setText(model.getBody());

        Button actionBtn = itemView.findViewById(R.id.engage_action_btn);
        // Clearing the transformation method shows the action title as given, not in all caps.
        actionBtn.setTransformationMethod(null);
        // The button shows only for a non-null action with a non-empty title; otherwise GONE
        // removes it from the layout.
        if(model.getAction() != null && !TextUtils.isEmpty(model.getAction().getTitle())){
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(model.getAction().getTitle());
        } else {
            actionBtn.setVisibility(View.GONE);
        }
        actionBtn.setOnClickListener(clickListener);

        // The pager expects instantiateItem to add the page itself. The returned view is the key
        // that isViewFromObject compares.
        container.addView(itemView);


        return itemView;
    }
}
