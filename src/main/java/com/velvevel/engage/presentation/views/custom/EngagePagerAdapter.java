/*
 * Builds one page view per in-app model for a ViewPager. Each page is inflated from a layout and
 * filled with the model's image, title and body. Its action button is shown only when the model's
 * action has a non-empty title. The models are copied into a new list at construction, so later
 * adds or removes on the caller's list do not reach the adapter. Every action button gets the same
 * click listener, so that listener has to work out which page was clicked from outside the
 * adapter, for example from the pager's current item or a linked indicator.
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

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * Engage
 * Pager adapter that displays in-app notification pages.
 */
public class EngagePagerAdapter extends PagerAdapter {
    private ArrayList<InAppModelUI> inAppNotificationModels;
    private View.OnClickListener actionClickListener;
    private LayoutInflater inflater;
    private Context context;

    /**
     *
     * @param context   android context
     * @param models    the array of models to display to the user.
     * @param actionClickListener listener set on the action button of every page.
     */
    public EngagePagerAdapter(Context context, ArrayList<InAppModelUI> models, View.OnClickListener actionClickListener) {
        this.context = context;
        // A fresh list is filled from the argument, so the caller keeps its own list; the argument
        // must be non-null because addAll reads it.
        this.inAppNotificationModels = new ArrayList<>();
        inAppNotificationModels.addAll(models);

        this.actionClickListener = actionClickListener;
    }

    @Override
    public int getCount() {
        if (inAppNotificationModels == null) {
            return 0;
        }
        return inAppNotificationModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated RelativeLayout itself as the page key, so an
        // identity check is enough to match a view to its page.
        return view == ((RelativeLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so that the view can be added to the container explicitly
        // just before it is returned.
        RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.engage_swipe_element, container, false);
        InAppModelUI model = inAppNotificationModels.get(position);

        EngageImageView img = itemView.findViewById(R.id.engage_image);
        img.setUrl(model.getImageURL());
        // Converts 12 dp into pixels and truncates, for example density 2.75 gives 33 px.
        int radius = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A margin of 0 with CornerType.TOP rounds only the two upper corners of the image.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0,
                RoundedCornersTransformation.CornerType.TOP);

        Picasso.get().load(model.getImageURL())
                .fit().centerCrop()
                .transform(transformation)
                .placeholder(R.drawable.placeholder_img)
                .into(img);

        TextView txDialogTitle = itemView.findViewById(R.id.engage_dialog_title);
        txDialogTitle.setText(model.getTitle());

        TextView txDialogText = itemView.findViewById(R.id.engage_dialog_text);
        txDialogText.setText(model.getBody());

        Button buttonAction = itemView.findViewById(R.id.engage_action_btn);
        // Removing the transformation method shows the action title exactly as given instead of
        // applying the button's default text transformation.
        buttonAction.setTransformationMethod(null);
        // The button is hidden when there is no action or its title is empty, so a click can only
        // reach the listener for a model whose action is non-null.
        if (model.getAction() == null || TextUtils.isEmpty(model.getAction().getTitle())) {
            buttonAction.setVisibility(View.GONE);
        } else {
            buttonAction.setVisibility(View.VISIBLE);
            buttonAction.setText(model.getAction().getTitle());
        }
        buttonAction.setOnClickListener(actionClickListener);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so all pages are destroyed and rebuilt.
        return POSITION_NONE;
    }
}
