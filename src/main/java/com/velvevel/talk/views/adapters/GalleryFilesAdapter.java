/*
 * Backs a gallery grid with the files of a GalleryFileQuery and loads each thumbnail through
 * Universal Image Loader. getView recycles cells through a view holder kept in the tag and resets
 * their visibility. It also wires selection clicks in three-column mode and starts a load from the
 * file's bucket name. ThumbLoadingListener handles the result: on failure it retries from the file
 * path unless that was already tried, then falls back to a placeholder; on success it fades the
 * image in the first time a key is shown and reveals the play icon for videos. The adapter and
 * every listener share the shownPaths set.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.gallery.ImageGalleryFile;
import com.velvevel.talk.pojos.gallery.VideoGalleryFile;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;
import com.velvevel.talk.views.customwidgets.GalleryThumbImageView;
import com.velvevel.talk.views.gallery.GalleryFilesLayout;

import java.util.HashSet;

public class GalleryFilesAdapter extends BaseAdapter implements ToggleCallback
{
    /**
     * Kept in the cell's tag so that recycled cells skip the findViewById lookups.
     */
    static class GalleryItemViewHolder
    {
        public LinearLayout container;
        public GalleryThumbImageView thumbnail;
        public ToggleButton checkBox;
        public ImageView playIcon;
    }

    /**
     * Carries everything a retry needs, so a failed load can start a new request with the same
     * holder, options and shared shownPaths.
     */
    static class ThumbLoadingListener extends SimpleImageLoadingListener
    {

        protected GalleryFile galleryFile;
        protected GalleryItemViewHolder viewHolder;
        protected Context context;
        protected HashSet<String> shownPaths;
        protected DisplayImageOptions displayOptions;
        protected boolean animateFadeIn;

        public ThumbLoadingListener (GalleryFile galleryFile, GalleryItemViewHolder holder, Context context,
                                     HashSet<String> shownPaths, DisplayImageOptions options, boolean animateFadeIn)
        {
            this.galleryFile = galleryFile;
            this.viewHolder = holder;
            this.context = context;
            this.shownPaths = shownPaths;
            this.displayOptions = options;
            this.animateFadeIn = animateFadeIn;
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
        {
            super.onLoadingFailed(imageUri, view, failReason);
            // Path and bucket name are equal once the path has been tried, because the retry sets
            // them equal. The file is then marked invisible, and later getView calls go straight
            // to the placeholder without loading.
            if (TextUtils.equals(galleryFile.getPath(), galleryFile.getBucketName()))
            {
                galleryFile.setVisible(false);
                showPlaceholder(view);
                showVideoIndicator(galleryFile, viewHolder);
            } else {
                // The retry is posted to the thumbnail's message queue, so it starts after this
                // callback returns instead of inside it.
                viewHolder.thumbnail.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ImageViewAware imageAware =
                                new ImageViewAware(viewHolder.thumbnail, false);
                        String newUri;
                        if (galleryFile.getDisplayName() != null) {
                            if (Build.VERSION.SDK_INT < 29) {
                                newUri = "file://" + galleryFile.getPath();
                            } else {
                                newUri = galleryFile.getPath();
                            }
                        } else {
                            newUri = "file://" + galleryFile.getPath();
                        }
                        if (TextUtils.equals(galleryFile.getPath(), galleryFile.getBucketName()))
                        {
                            ImageLoader.getInstance().displayImage(newUri, imageAware, displayOptions,
                                    new ThumbLoadingListener(galleryFile, viewHolder, context, shownPaths, displayOptions, false));
                        } else {
                            ImageLoader.getInstance().displayImage(newUri, imageAware, displayOptions,
                                    new ThumbLoadingListener(galleryFile, viewHolder, context, shownPaths, displayOptions, true));
                        }
                        // Setting the bucket name to the path marks the path as tried for the next
                        // failure and makes later getView calls load from the path directly.
                        shownPaths.add(galleryFile.getPath());
                        galleryFile.setBucketName(galleryFile.getPath());
                    }
                });
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            super.onLoadingComplete(imageUri, view, loadedImage);
            // The fade plays only for a key not shown before. The play icon appears as the fade
            // starts, or at once when there is no fade.
            if (animateFadeIn) {
                final Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                animIn.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        showVideoIndicator(galleryFile, viewHolder);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
                view.startAnimation(animIn);
            } else {
                showVideoIndicator(galleryFile, viewHolder);
            }
        }
    }

    /**
     * This only ever shows the icon; getView hides it before each load, so recycled cells start
     * without it.
     */
    private static void showVideoIndicator(GalleryFile galleryFile, GalleryItemViewHolder viewHolder)
    {
        if (galleryFile instanceof VideoGalleryFile)
        {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the image for the placeholder container found in the same parent; nothing changes if
     * the parent is not a ViewGroup or holds no container.
     */
    private static void showPlaceholder(View view)
    {
        if (view.getParent() instanceof ViewGroup) {
            View holder = ((ViewGroup) view.getParent()).findViewById(R.id.gallery_placeholder_container);
            if (holder != null) {
                view.setVisibility(View.INVISIBLE);
                holder.setVisibility(View.VISIBLE);
            }
        }

    }
    private Context context;
    /**
     * Keys whose thumbnail has already been shown; nothing removes entries, so each key fades in
     * at most once per adapter.
     */
    private HashSet<String> shownPaths;

    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    private GalleryFileQuery dataSource;
    private boolean isMultiSelect;

    private GalleryFilesLayout.FilesListener selectionListener;

    @Override
    public void onToggled(boolean enabled) {
        isMultiSelect = enabled;
    }

    public GalleryFilesAdapter(Context context, GalleryFileQuery dataSource,
                               GalleryFilesLayout.FilesListener selectionListener)
    {
        this.context = context;
        this.shownPaths = new HashSet<String>();
        this.dataSource = dataSource;
        this.selectionListener = selectionListener;

        this.inflater = LayoutInflater.from(context);

        // Images are cached in memory only, not on disk. RGB_565 uses 2 bytes per pixel instead of
        // 4, and EXIF orientation is applied during decoding.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.blank_list)
                .showImageOnFail(R.drawable.blank_list)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount()
    {
        // A null file list counts as empty.
        if (getDataSource().getGalleryFiles() == null)
            return 0;
        return getDataSource().getGalleryFiles().size();
    }

    @Override
    public GalleryFile getItem(int position)
    {
        if (getDataSource().getGalleryFiles() == null)
            return null;
        return getDataSource().getGalleryFiles().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        final GalleryItemViewHolder holder;
        final GalleryFile galleryFile = getItem(position);

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.gallery_file_item, null);
            holder = new GalleryItemViewHolder();

            holder.container = (LinearLayout)convertView.findViewById(R.id.gallery_placeholder_container);
            holder.thumbnail = (GalleryThumbImageView)convertView.findViewById(R.id.image);
            holder.checkBox = (ToggleButton)convertView.findViewById(R.id.checkbox);
            holder.playIcon = convertView.findViewById(R.id.play_video);

            convertView.setTag(holder);
        } else {
            holder = (GalleryItemViewHolder)convertView.getTag();
        }

        float rotation = 0f;
        // Only image files carry an orientation; other files are drawn unrotated.
        if (galleryFile instanceof ImageGalleryFile) {
            rotation = ((ImageGalleryFile)galleryFile).getOrientation();
        }

        holder.thumbnail.setRotationDegrees(rotation);

        // A recycled cell may still show the placeholder from an earlier failure, so the thumbnail
        // is made visible again and the container hidden.
        if (holder.thumbnail.getVisibility() != View.VISIBLE) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.INVISIBLE);
        }

        holder.playIcon.setVisibility(View.GONE);

        // Selection clicks are wired only in three-column mode.
        if (getDataSource().getColumnCount() == 3)
        {
            holder.thumbnail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // An unchecked cell opens the file: through onFileEdit when the query limit is
                    // below 10 and through onFileClick otherwise, e.g. limit 1 edits and limit 10
                    // clicks. A checked cell is removed instead.
                    if (!holder.checkBox.isChecked())
                    {
                        if (getDataSource().getLimit() < 10) {
                            selectionListener.onFileEdit(galleryFile);
                        } else {
                            selectionListener.onFileClick(galleryFile);
                        }
                    } else {
                        selectionListener.onFileRemoved(galleryFile);
                    }
                }
            });

            holder.container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!holder.checkBox.isChecked())
                    {
                        if (getDataSource().getLimit() < 10) {
                            selectionListener.onFileEdit(galleryFile);
                        } else {
                            selectionListener.onFileClick(galleryFile);
                        }
                    } else {
                        selectionListener.onFileRemoved(galleryFile);
                    }
                }
            });

            // The toggle has already changed state when this runs, so checked means the file was
            // just selected.
            holder.checkBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (holder.checkBox.isChecked())
                    {
                        selectionListener.onFileEdit(galleryFile);
                    } else {
                        selectionListener.onFileRemoved(galleryFile);
                    }
                }
            });
            // A size above 0 marks the file as selected, and the checkbox is shown only while it
            // is checked.
            holder.checkBox.setChecked(galleryFile.getSize() > 0);
            holder.checkBox.setVisibility(holder.checkBox.isChecked() ? View.VISIBLE : View.GONE);

        }

        if (galleryFile.isVisible())
        {
            boolean animateFadeIn = false;

            // The first bind of a bucket name in this adapter turns the fade on; the key is
            // recorded now, before the load finishes.
            if (!shownPaths.contains(galleryFile.getBucketName()))
            {
                shownPaths.add(galleryFile.getBucketName());
                animateFadeIn = true;
            }

            ImageViewAware imageAware = new ImageViewAware(holder.thumbnail, false);

            String newUri;
            if (galleryFile.getDisplayName() != null) {
                if (Build.VERSION.SDK_INT < 29) {
                    newUri = "file://" + galleryFile.getBucketName();
                } else {
                    newUri = galleryFile.getBucketName();
                }
            } else {
                newUri = "file://" + galleryFile.getBucketName();
            }

            ImageLoader.getInstance().displayImage(newUri, imageAware, displayOptions,
                    new ThumbLoadingListener(galleryFile, holder, context, shownPaths, displayOptions, animateFadeIn));

        } else {
            // Files marked invisible by an earlier failed load skip loading and show the
            // placeholder, plus the play icon for videos.
            showPlaceholder(holder.thumbnail);
            showVideoIndicator(galleryFile, holder);
        }

        return convertView;
    }

    public GalleryFileQuery getDataSource()
    {
        return dataSource;
    }
}
