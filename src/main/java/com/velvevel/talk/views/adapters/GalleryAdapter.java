/*
 * Fills a gallery grid with one cell per album-like bucket from a GalleryManager, showing the
 * name, the item count and an asynchronously loaded thumbnail. A shared set of thumbnail paths
 * that have been shown decides whether a cell fades in, so each path fades in only the first time.
 * GalleryImageLoadListener reveals the overlay and selection badge once loading completes. When an
 * image bucket's thumbnail fails it retries once with the cover path and then falls back to a
 * placeholder; a video bucket goes straight to the placeholder. Buckets marked invisible skip
 * loading entirely.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.gallery.ImageGalleryBucket;
import com.velvevel.talk.pojos.gallery.VideoGalleryBucket;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.views.gallery.GalleryManager;
import com.velvevel.talk.views.customwidgets.GalleryThumbImageView;

import java.util.HashSet;

public class GalleryAdapter extends BaseAdapter implements ToggleCallback
{
	private GalleryManager dataSource;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	/**
	 * Shared with every load listener, which add cover paths to it when they retry.
	 */
	private HashSet<String> loadedPaths;
	private Context context;
	private boolean selectionMode;

	public GalleryAdapter(Context context, GalleryManager dataSource)
	{
		this.context = context;
		this.loadedPaths = new HashSet<String>();
		this.dataSource = dataSource;
		inflater = LayoutInflater.from(context);
		// Shows the placeholder while loading and on failure, caches only in memory, and decodes
		// to RGB_565 to halve pixel memory; EXIF is ignored because rotation is applied separately
		// through setRotationDegrees.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.grid_default_placeholder).showImageOnFail(R.drawable.grid_default_placeholder).cacheInMemory(true).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(false).build();
	}

	@Override
	public void onToggled(boolean selectionMode)
	{
		this.selectionMode = selectionMode;
	}

	public GalleryManager getDataSource()
	{
		return dataSource;
	}

	@Override
	public GalleryBucket getItem(int position)
	{
		// A null bucket list yields a null item here and a count of zero below.
		if (getDataSource().getBuckets() == null)
		{
			return null;
		}

		return getDataSource().getBuckets().get(position);
	}

	@Override
	public int getCount()
	{
		if (getDataSource().getBuckets() == null)
		{
			return 0;
		}

		return getDataSource().getBuckets().size();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		final GalleryBucket bucket = getItem(position);
		// This fresh holder is discarded when a recycled view already carries one in its tag.
		GalleryViewHolder holder = new GalleryViewHolder();

		if (view == null)
		{
			view = inflater.inflate(R.layout.item_row_gallery_cell, null);
			holder.container = (LinearLayout) view.findViewById(R.id.cell_image_container);
			holder.thumb = (GalleryThumbImageView) view.findViewById(R.id.cell_image);
			holder.titleView = (TextView) view.findViewById(R.id.cell_title_text);
			holder.countView = (TextView) view.findViewById(R.id.cell_gallery_count_text);
			holder.badgeView = (TextView) view.findViewById(R.id.cell_gallery_selected_text);
			holder.overlay = (LinearLayout) view.findViewById(R.id.cell_gallery_overlay);
			view.setTag(holder);
		}
		else
		{
			holder = (GalleryViewHolder) view.getTag();
		}

		final float rotation;

		// Only image buckets carry a rotation; every other bucket is drawn unrotated.
		if (bucket instanceof ImageGalleryBucket)
		{
			rotation = ((ImageGalleryBucket)bucket).getRotation();
		}
		else
		{
			rotation = 0;
		}

		holder.thumb.setRotationDegrees(rotation);

		// A recycled cell may still be showing the placeholder, so the thumbnail is restored and
		// the placeholder container hidden.
		if (holder.thumb.getVisibility() != View.VISIBLE)
		{
			holder.thumb.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.INVISIBLE);
		}

		// The overlay and badge start hidden and are revealed by showBucketInfo once a load
		// completes or the placeholder is shown.
		holder.overlay.setVisibility(View.GONE);
		holder.badgeView.setVisibility(View.GONE);
		holder.titleView.setText(bucket.getName());
		holder.countView.setText(String.valueOf(bucket.getCount()));

		// Only the badge text is set here; its visibility is decided later in showBucketInfo.
		if (bucket.getFiles() != null && bucket.getFiles().size() > 0)
		{
			holder.badgeView.setText(String.valueOf(bucket.getFiles().size()));
		}

		if (bucket.isVisible())
		{
			boolean animate;

			// The first display of a path records it and fades in; later displays, such as after
			// scrolling back, appear without animation.
			if (!loadedPaths.contains(bucket.getThumbnail()))
			{
				loadedPaths.add(bucket.getThumbnail());
				animate = true;
			}
			else
			{
				animate = false;
			}

			ImageViewAware imageAware = new ImageViewAware(holder.thumb, false);

			String uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? "file://" + bucket.getThumbnail() : bucket.getThumbnail();

			ImageLoader.getInstance().displayImage(uri, imageAware, displayOptions, new GalleryImageLoadListener(bucket, holder, context, loadedPaths, displayOptions, animate));
		}
		else
		{
			// Invisible buckets, including those marked after a failed cover load, go straight to
			// the placeholder without a load attempt.
			showPlaceholder(holder.thumb);
			showBucketInfo(bucket, holder);
		}

		return view;
	}

	/**
	 * The overlay always becomes visible, but the selection badge appears only when the bucket has
	 * selected files.
	 */
	private static void showBucketInfo(GalleryBucket bucket, GalleryViewHolder holder)
	{
		holder.overlay.setVisibility(View.VISIBLE);

		if (bucket.getFiles() != null && bucket.getFiles().size() > 0)
		{
			holder.badgeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Looks up the placeholder container among the thumbnail's siblings; INVISIBLE keeps the
	 * thumbnail's space in the layout while the container is shown.
	 */
	private static void showPlaceholder(View imageView)
	{
		if (imageView.getParent() instanceof ViewGroup)
		{
			View container = ((ViewGroup) imageView.getParent()).findViewById(R.id.cell_image_container);

			if (container != null)
			{
				imageView.setVisibility(View.INVISIBLE);
				container.setVisibility(View.VISIBLE);
			}
		}
	}

	static class GalleryViewHolder
	{
		public GalleryThumbImageView thumb;
		public LinearLayout container;
		public TextView titleView;
		public TextView countView;
		public TextView badgeView;
		public LinearLayout overlay;
	}

	static class GalleryImageLoadListener extends SimpleImageLoadingListener
	{
		protected GalleryBucket bucket;
		protected GalleryViewHolder holder;
		protected Context context;
		protected HashSet<String> loadedPaths;
		protected DisplayImageOptions displayOptions;
		protected boolean animate;

		public GalleryImageLoadListener(GalleryBucket bucket, GalleryViewHolder holder, Context context, HashSet<String> loadedPaths, DisplayImageOptions displayOptions, boolean animate)
		{
			this.bucket = bucket;
			this.holder = holder;
			this.context = context;
			this.loadedPaths = loadedPaths;
			this.displayOptions = displayOptions;
			this.animate = animate;
		}

		/**
		 * Video buckets give up at once; any other bucket is treated as an ImageGalleryBucket and
		 * either retries with its cover or gives up.
		 */
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason)
		{
			super.onLoadingFailed(imageUri, view, failReason);

			if (bucket instanceof VideoGalleryBucket)
			{
				showPlaceholder(view);
				showBucketInfo(bucket, holder);
			}
			else
			{
				final ImageGalleryBucket imageBucket = (ImageGalleryBucket)bucket;

				// The cover itself was used as thumbnail and failed, so fall back to the placeholder
				if (TextUtils.equals(imageBucket.getCoverPath(), imageBucket.getThumbnail()))
				{
					// Marking the bucket invisible makes later getView calls show the placeholder
					// without trying to load again.
					bucket.setVisible(false);

					showPlaceholder(view);
					showBucketInfo(imageBucket, holder);
				}
				else
				{
					// Posting runs the retry on the UI thread after the current callback has
					// returned.
					holder.thumb.post(new Runnable()
					{
						public void run()
						{
							ImageViewAware imageAware = new ImageViewAware(holder.thumb, false);
							String coverUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? "file://" + imageBucket.getCoverPath() : imageBucket.getCoverPath();

							if (TextUtils.equals(imageBucket.getCoverPath(), imageBucket.getThumbnail()))
							{
								ImageLoader.getInstance().displayImage(coverUri, imageAware, displayOptions, new GalleryImageLoadListener(imageBucket, holder, context, loadedPaths, displayOptions, false));
							}
							else
							{
								ImageLoader.getInstance().displayImage(coverUri, imageAware, displayOptions, new GalleryImageLoadListener(imageBucket, holder, context, loadedPaths, displayOptions, true));
							}

							// After the retry starts, the cover becomes the recorded thumbnail, so
							// if the retry also fails, the listener sees cover equal to thumbnail
							// and stops retrying.
							loadedPaths.add(imageBucket.getCoverPath());
							imageBucket.setThumbnail(imageBucket.getCoverPath());
						}
					});
				}
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap)
		{
			super.onLoadingComplete(imageUri, view, loadedBitmap);

			// When animating, the overlay is revealed as the fade-in starts; otherwise it appears
			// at once.
			if (animate)
			{
				Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
				animation.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(Animation startedAnimation)
					{
						showBucketInfo(bucket, holder);
					}

					@Override
					public void onAnimationRepeat(Animation repeatedAnimation)
					{
					}

					@Override
					public void onAnimationEnd(Animation endedAnimation)
					{
					}
				});

				view.startAnimation(animation);
			}
			else
			{
				showBucketInfo(bucket, holder);
			}
		}
	}
}
