/*
 * An ImageView that reloads its image from a stored URL whenever its size changes after the first
 * layout. The image is fitted, center-cropped and given rounded top corners, with a placeholder
 * shown while it loads.
 */
package com.velvevel.engage.presentation.views.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.velvevel.engagelib.R;

public class EngageImageView extends AppCompatImageView {

    String url;

    public EngageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The first sizing, from zero by zero, is skipped; EngageSwipeAdapter already starts a
        // load at that point.
        if (oldw == 0 && oldh == 0) {
            return;
        }

        if(!TextUtils.isEmpty(url)){
            // The radius is 12 dp in pixels: at density 2.0 it becomes 24 px.
            final float scale = this.getContext().getResources().getDisplayMetrics().density;
            jp.wasabeef.picasso.transformations.RoundedCornersTransformation transformation = new jp.wasabeef.picasso.transformations.RoundedCornersTransformation((int) (12 * scale),0, jp.wasabeef.picasso.transformations.RoundedCornersTransformation.CornerType.TOP);
            Picasso.get().load(url).fit().centerCrop().transform(transformation)
                    .placeholder(R.drawable.placeholder_img).into(this);
        }
    }

    public void setUrl(String url){
        this.url = url;
    }
}
