/*
 * Shows GIF previews in a grid of square cells sized from the display width, loading the URL from
 * each GIF's getMin() entry through GifLoader and hiding the cell's progress indicator once the
 * image is ready. Callers append pages of results with addGifs or empty the grid with clear, and
 * both notify the grid so it rebinds.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gif.GifSource;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.GifLoader;

import java.util.ArrayList;
import java.util.List;

public class GifGridAdapter extends BaseAdapter {
    private Context context;
    private List<Gif> gifs = new ArrayList<>();
    private final int itemWidth;
    private final int itemHeight;

    public GifGridAdapter(Context context) {
        super();
        this.context = context;
        int numberOfColumns = context.getResources().getInteger(R.integer.number_of_columns);
        Point p = DeviceUtils.getDisplaySize(context);
        // The margin count is one more than the columns, covering both outer edges and each gap
        // between cells. Example: 1080 px wide, 3 columns and an 8 px margin give 32 px of margins
        // and a cell width of (1080 - 32) / 3 = 349 by integer division.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.item_gif_margin) * (numberOfColumns + 1);
        this.itemWidth = (p.x - margin) / numberOfColumns;
        // Cells are square, so the height simply copies the width.
        this.itemHeight = this.itemWidth;
    }

    public void addGifs(List<Gif> newGifs) {
        // New results are appended after the existing ones rather than replacing them.
        gifs.addAll(newGifs);
        this.notifyDataSetChanged();
    }

    public void clear() {
        gifs.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifs.size();
    }

    @Override
    public Object getItem(int position) {
        return gifs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gif, viewGroup, false);
        }
        ImageView gifImageView = convertView.findViewById(R.id.gif_image);
        // The progress indicator is made visible again on every bind, since a recycled cell may
        // have hidden it for a previous GIF.
        final View progressView = convertView.findViewById(R.id.gif_progress);
        progressView.setVisibility(View.VISIBLE);
        // The cast expects the image view's parent in item_gif to be a FrameLayout.
        FrameLayout.LayoutParams gifParams = (FrameLayout.LayoutParams) gifImageView.getLayoutParams();
        gifParams.width = itemWidth;
        gifParams.height = itemHeight;
        gifImageView.setLayoutParams(gifParams);

        String url = gifs.get(position).getMin().getUrl();
        GifLoader.loadGif(context, GifSource.MOBILE_ONLINE, url, gifImageView, GifLoader.ImageScaleType.CENTER_CROP, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; the progress indicator stays
                // visible because only the success callback hides it.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressView.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into the view itself.
                return false;
            }
        });
        return convertView;
    }

}
