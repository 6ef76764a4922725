/*
 * Fills a grid of sticker buttons from a list of stickers, loading each image through the shared
 * thumbnail provider at the grid column size. Tapping a button sends the sticker to the listener.
 * Long-pressing it asks the listener to preview a larger image and sets a shared flag, so the tap
 * that follows the press is ignored.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.velvevel.talk.R;
import com.velvevel.talk.cache.ThumbnailProvider;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.views.ChatLayout;

import java.util.LinkedList;

public class ChatImageAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private LinkedList<Sticker> items;
	private boolean selectable = false;
	private ChatLayout.ChatListener listener;
	/**
	 * Shared by all cells: a long press sets it and the next tap on any cell consumes it instead
	 * of sending a sticker.
	 */
	private boolean suppressNextClick = false;
	private ThumbnailProvider imageCache;

	public ChatImageAdapter(Context context, LinkedList<Sticker> items)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		imageCache = AppContainer.getInstance().getThumbnailProvider();
	}

	public void setOnItemActionListener(ChatLayout.ChatListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ButtonViewHolder vh = null;

		// Inflates and tags a holder only for new views; recycled views reuse the holder stored in
		// their tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_row_chat_image, parent, false);
			vh = new ButtonViewHolder();
			vh.button = (ImageButton) convertView.findViewById(R.id.button);
			convertView.setTag(vh);
		}
		else
		{
			vh = (ButtonViewHolder) convertView.getTag();
		}

		final Sticker sticker = items.get(position);
		final Bitmap avatar;

		int stickerSize = (int) context.getResources().getDimension(R.dimen.gridview_chatbox_col_width);
		String name = sticker.getStickerKey();

		// At density 1.5 or lower the file name gets an "_mdpi" suffix, so key "x" becomes
		// "x_mdpi" at 1.5 and stays "x" at 2.0.
		if (context.getResources().getDisplayMetrics().density <= 1.5)
		{
			name = name + "_mdpi";
		}

		avatar = imageCache.getBitmapFromFile(context, sticker.getStickerKey(), name, stickerSize);

		vh.button.setImageBitmap(avatar);
		vh.button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (suppressNextClick)
				{
					suppressNextClick = false;
				}
				else
				{
					// The listener must be set before any tap.
					listener.onUserEventReceived(sticker);
				}
			}
		});

		vh.button.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view)
			{
				String name = sticker.getStickerKey();

				// Here the suffix is added only at density 1 or below, so at 1.5 the preview uses
				// the unsuffixed name while the grid uses the suffixed one.
				if (context.getResources().getDisplayMetrics().density <= 1)
				{
					name = name + "_mdpi";
				}

				// Uses a "_chat" key and a size of -1, unlike the column-sized bitmap loaded for
				// the grid.
				Bitmap bitmap = AppContainer.getInstance().getThumbnailProvider().getBitmapFromFile(context, sticker.getStickerKey() + "_chat", name, -1);

				suppressNextClick = true;

				listener.onPreviewRequested(bitmap, sticker.getThumbUrl(), sticker.getPreviewUrl());

				// Returning false leaves the long press unconsumed, so Android also fires the
				// click on release; the flag set above makes that click do nothing.
				return false;
			}
		});

		return convertView;
	}

	class ButtonViewHolder
	{
		ImageButton button;
	}

}
