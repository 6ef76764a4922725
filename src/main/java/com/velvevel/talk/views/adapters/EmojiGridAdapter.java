/*
 * Backs a grid of emoji buttons, one per code in the given list, each showing an image that the
 * thumbnail provider loads from the emoticon manager's URL for that code. All buttons share a
 * single click listener. It reads the code from the button's tag and inserts it into the given
 * edit text at the selection start. Codes found among the primary emoticons are inserted as
 * written; others are converted from hex digits into characters. The listener then moves the
 * cursor past the inserted text and asynchronously saves the code, its image URL and the click
 * time to the item store.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.velvevel.talk.R;
import com.velvevel.talk.cache.ThumbnailProvider;
import com.velvevel.talk.managers.EmoticonsManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.PairMapper;
import com.velvevel.talk.views.customwidgets.WoowEditTextEmoji;
import com.torlarex.storagelib.AppStorage;

import java.util.LinkedList;

public class EmojiGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held without copying, and getCount and getView read it directly.
     */
    private LinkedList<String> emojiCodes;
    private ThumbnailProvider bitmapLoader;
    private View.OnClickListener insertClickListener;
    private EmoticonsManager emojiManager;

    public EmojiGridAdapter(Context context, LinkedList<String> emojiCodes, final WoowEditTextEmoji editText) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.emojiCodes = emojiCodes;
        this.bitmapLoader = AppContainer.getInstance().getThumbnailProvider();
        this.emojiManager = AppContainer.getInstance().getEmoticonsManager();

        insertClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				// the button's tag holds the emoji code
				String selectedCode = v.getTag().toString();
				String url = "";
				int cursorIncrement = 1;
				
				boolean primary = false;
				// The primary map may be null, so it is checked before lookup. When the code is
				// primary, its literal text is inserted instead of decoded characters.
				if(emojiManager.getPrimaryEmoticons() != null && emojiManager.getPrimaryEmoticons().get(selectedCode) != null) {
					url = emojiManager.getPrimaryEmoticons().get(selectedCode);
					primary = true;
				} else {
					if(emojiManager.getAllEmoticons().get(selectedCode) != null) {
						url = emojiManager.getAllEmoticons().get(selectedCode);
					} else {
						// This placeholder URL only reaches the stored record, for a code found in
						// neither map.
						url = "emoti_placeholder.png";
					}
				}

				long timestamp = System.currentTimeMillis();
				// Editable.insert adds text at this index without replacing any selected text.
				int position = editText.getSelectionStart();

				if(!primary) {
					// the code holds hex char values, 4 digits per char
					String unicode = "";
					// Four hex digits per char. For example, a 4-digit code gives one char and a
					// cursor step of 1. An 8-digit code gives two chars from digits 0–4 and 4–8,
					// with a step of 2. Longer codes add chars from digits 8–12 and 12 to the end,
					// with a step of 4. Codes shorter than 4 insert nothing and step 0.
					if (selectedCode.length() == 4) {
					    unicode = unicode + (char) Integer.parseInt(selectedCode.substring(0, 4), 16);
					} else {
					    cursorIncrement = 0;
					}
					if (selectedCode.length() > 4) {
					    unicode = unicode + (char) Integer.parseInt(selectedCode.substring(0, 4), 16) + (char) Integer.parseInt(selectedCode.substring(4, 8), 16);
					    cursorIncrement = 2;
					}
					if (selectedCode.length() > 8) {
					    unicode = unicode + (char) Integer.parseInt(selectedCode.substring(8, 12), 16) + (char) Integer.parseInt(selectedCode.substring(12), 16);
					    cursorIncrement = 4;
					}
					
					editText.getText().insert(position, unicode);
					int newPosition = position + cursorIncrement;
					// The new cursor is capped at the text length, so setSelection never receives
					// an index past the end.
					if(newPosition > editText.getText().length()) {
						editText.setSelection(editText.getText().length());
					} else {
						editText.setSelection(newPosition);
					}
					
				} else {
					// Primary codes go in as literal text, and the cursor advances by the code's
					// length.
					editText.getText().insert(position, selectedCode);
					if(position + selectedCode.length() > editText.getText().length()) {
						editText.setSelection(editText.getText().length());
					} else {
						editText.setSelection(position + selectedCode.length());
					}
				}
				
				//store the selected emoticon
				AppStorage.getInstance().getItemStore().saveAsync(40, PairMapper.toStoredPair(selectedCode, url, timestamp));
				 
			}
			
        };
    }

    @Override
    public int getCount() {
        return emojiCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return emojiCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        EmojiViewHolder viewHolder;
        // A row view is inflated only when none is recycled. Its holder rides in the row tag, so
        // reused rows skip findViewById.
        if (convertView == null) {
            rowView = layoutInflater.inflate(R.layout.woow_talk_emoji_grid_item, parent, false);
            viewHolder = new EmojiViewHolder();
            viewHolder.button = (ImageButton) rowView.findViewById(R.id.emojiIcon);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (EmojiViewHolder) rowView.getTag();
        }

        String code = emojiCodes.get(position);
        // The tag is reset on every bind, so the shared listener reads the code of the cell now
        // shown rather than the cell the view held before recycling.
        viewHolder.button.setTag(code);
        viewHolder.button.setOnClickListener(insertClickListener);
        // The image URL comes from all emoticons, falling back to combined emoticons. Unlike the
        // click listener, this lookup does not consult the primary map.
        String url = (String) AppContainer.getInstance().getEmoticonsManager().getAllEmoticons().get(code);
        if(url == null) {
        	url = (String) AppContainer.getInstance().getEmoticonsManager().getCombinedEmoticons().get(code);
        }
        viewHolder.button.setImageBitmap(bitmapLoader.getBitmapWithOptions(context, url, false, false, -1));

        return rowView;
    }

    class EmojiViewHolder {
        ImageButton button;
    }
}
