package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.velvevel.talk.cache.ThumbnailProvider;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.EmojiUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Wrapper class for Edit Text View. Applies emojis according to the text
 */
public class WoowEditTextEmoji extends EditText {
	
	/** Used on applying emoji regarding the previous char */
	private static String keycapPrefix = "";
	
	/* CONTROL VARIABLES */
	private boolean updatingText = false;
	/**
	 * Taken from the text size once in initEmojiView; later text size changes don't resize new
	 * emoji.
	 */
	private float emojiSize;
	private boolean previousAllEmoji = false;
	private boolean noScale = false;
	
	/* EMOJI PATTERN */
	private static Pattern emojiSplitPattern = Pattern.compile("", Pattern.LITERAL);
	
	public interface OnSelectionChangedListener
	{
		/** The caret or selection moved (the values of EditText.onSelectionChanged). */
		void onSelectionChanged(int start, int end);
	}

	private OnSelectionChangedListener selectionChangedListener;
	
	/**
	 * This constructor doesn't call initEmojiView, so subclasses must call it or no watcher is
	 * added and no emoji are drawn.
	 */
	public WoowEditTextEmoji(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	/**
	 * Applies emoji according to character
	 * 
	 * @param currentChar Character of a char sequence
	 * @param currentCharIndex Index of the character in sequence
	 * @param context Container object context
	 * @param isLastChar If it's the last char of sequence (used on double keycap char)
	 * @param baseTokenCursorPosition Index at beginning of new detected token
	 * @param isTypingOperation Whether called from the text changed listener (not used by this method)
	 * @param recognizedChars  Boolean array to control recognized chars
	 */
	private void applyEmojiForChar(char currentChar, int currentCharIndex, Context context, boolean isLastChar, int baseTokenCursorPosition, boolean isTypingOperation, boolean[] recognizedChars) {
		
		if(!AppContainer.getInstance().getEmoticonsManager().isLoaded())
    		return;
	
		// Integer.toHexString doesn't pad, so only two-digit codes get the "00" prefix below. For
		// example, '5' gives "35", which is looked up as "0035".
		String currentEmojiCode = Integer.toHexString(currentChar);
		int internalShiftIndex = 0;
		// keycapPrefix is static, so a pending prefix is shared by every instance. When this char
		// is U+20E3, it joins the pending digit as one code, and the span starts one char earlier.
		if(!keycapPrefix.equals("")) {
			if(currentEmojiCode.equalsIgnoreCase("20e3")) {
				currentEmojiCode = keycapPrefix + currentEmojiCode;
				keycapPrefix = "";
				internalShiftIndex = -1;
			}
			else
				keycapPrefix = "";
		}
		if(currentEmojiCode.length() == 2)
		{
			// A digit or '#' that isn't the last char waits for a keycap and gets no span of its
			// own. A last char is looked up alone.
			if(((currentEmojiCode.compareTo("30") >= 0) && (currentEmojiCode.compareTo("39") <= 0)) || currentEmojiCode.equals("23")) {
				if(!isLastChar)
					keycapPrefix = "00" + currentEmojiCode;
			}
			
			currentEmojiCode = "00" + currentEmojiCode;
		}

		String emojiImage = AppContainer.getInstance().getEmoticonsManager().getAllEmoticons().get(currentEmojiCode);
		if(keycapPrefix.equals("") && emojiImage != null) {
			Bitmap b = loadEmojiBitmap(context, emojiImage, (int)emojiSize);
			
			//coverage
			int start = (currentCharIndex + internalShiftIndex);
			int end = currentCharIndex + 1;
			// recognizedChars is indexed relative to baseTokenCursorPosition, the start of the
			// inserted text.
			for(int z = start - baseTokenCursorPosition; z < end - baseTokenCursorPosition; z++)
				recognizedChars[z] = true;
				
			getText().setSpan(new ImageSpan(context, b), (currentCharIndex + internalShiftIndex), currentCharIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if(isLastChar && !keycapPrefix.equals(""))
			keycapPrefix = "";
	}
	
	/**
	 * Verifies if the existing image macro-spans covers the whole existing string
	 * 
	 * @param existingImageSpans Array of existing image spans
	 * @return Boolean indicating if the array spans covers all the Edit Text string
	 */
	private boolean spansCoverText(ImageSpan[] existingImageSpans) {
		boolean spansCoverText = true;
		ImageSpan currentSpan;
		int start;
		int end;
		// An empty array yields true. The last span must also end at the text length.
		for(int j = 0; j < existingImageSpans.length && spansCoverText; j++) {
			currentSpan = existingImageSpans[j];
			start = getText().getSpanStart(currentSpan);
			end = getText().getSpanEnd(currentSpan);
			if(existingImageSpans.length > 1) {
				if(j > 0) {
					if(start != getText().getSpanEnd(existingImageSpans[j-1]))
						spansCoverText = false;
				}
			}
			if(j == existingImageSpans.length - 1 && end != getText().length())
				spansCoverText = false;
			if(j == 0 && start != 0)
				spansCoverText = false;
		}
		return spansCoverText;
	}
	
	/**
	 * Loads a bitmap given a file name
	 * 
	 * @param c Container context
	 * @param emojiImage File name of the image file
	 * @param size Size of the image
	 * @return Bitmap file from parameters
	 */
	private Bitmap loadEmojiBitmap(Context c, String emojiImage, int size) {
		ThumbnailProvider thumbProvider = AppContainer.getInstance().getThumbnailProvider();
		return !noScale ? thumbProvider.getBitmapOfSize(c, emojiImage, size) : 
			thumbProvider.getBitmapWithOptions(c, emojiImage, false, false, -1); 
	}
	
	/**
	 * Initialization of the emoji support when instantiating a new object
	 */
	protected void initEmojiView() {
		AppContainer.getInstance().getThumbnailProvider();
		emojiSize = this.getTextSize();
		
		this.addTextChangedListener(new TextWatcher() {
		
			@Override
			public void afterTextChanged(Editable s) {
				//Nothing
			}
	
			/**
			 * Verifies if the removed char was an Emoji char and removes its associated objects and updates the list
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int n, int after) {
				// updatingText keeps both callbacks from processing the text set below.
				if(!updatingText) {
					Spanned spanned = getText();
					ImageSpan[] spans =  spanned.getSpans(0, getText().length(), ImageSpan.class);
					for(ImageSpan span : spans) {
						//Verify if replace operation
						if(n > 1) {
							// Removing or replacing more than one char drops every image span
							// touching the range; the return ends the loop after the first span.
							ImageSpan[] closestSpans = getText().getSpans(start, start + n, ImageSpan.class);
							for(ImageSpan closestSpan : closestSpans)
								getText().removeSpan(closestSpan);
							return;
						}
						else if(n == 1 && ((getText().getSpanEnd(span) - 1) >= start && getText().getSpanStart(span) <= start)) {
							// One removed char inside a span removes the whole emoji, not just
							// that char.
							int spanStart = getText().getSpanStart(span);
							int spanEnd = getText().getSpanEnd(span);
							int currentCursorPos = getSelectionStart();
							int closestSelectionPos;
							getText().removeSpan(span);
							String existingText = getText().toString();
							
							String newTextWithoutEmoji = existingText.substring(0, spanStart) + existingText.substring(spanEnd);
							// The text is rebuilt only on pure deletion. For example, with a span
							// at 4..6 and the cursor at 6, the cursor moves to 4, never below 0.
							if(after == 0) {
								updatingText = true;
								SpannableStringBuilder withEmoji = EmojiUtils.toEmojiSpannable(newTextWithoutEmoji, getContext(), -1);
								setText(withEmoji);
								closestSelectionPos = currentCursorPos - (spanEnd - spanStart);
								if(closestSelectionPos < 0)
									closestSelectionPos = 0;
								setSelection(closestSelectionPos);
							}
						}
					}
				}
			}
	
			/**
			 * Verifies if the edittext string has emoji or emoticon in it
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!AppContainer.getInstance().getEmoticonsManager().isLoaded())
		    		return;
				if(!updatingText) {
					// Only the inserted chars are scanned, and recognizedCharacters holds offsets
					// from start.
					String newText = s.toString().substring(start, start + count);
					boolean[] recognizedCharacters = new boolean[newText.length()];
					String[] newTextSplitted = emojiSplitPattern.split(newText);
					if(newText.length() > newTextSplitted.length-1) {
						String flagPrefix = "";
						// stringAdjusted counts extra chars consumed by two-char tokens, so
						// (i-1)+stringAdjusted is the token's offset in newText.
						int stringAdjusted = 0;
						for(int i = 1; i < newTextSplitted.length; i++) {
							String currentToken = newTextSplitted[i];
							String currentEmojiCode;
							if(currentToken.length() == 1) {
								char currentChar = newText.charAt((i-1) + stringAdjusted); //minus the split pars
								applyEmojiForChar(currentChar, (i-1) + stringAdjusted + start, getContext(), i == newTextSplitted.length - 1, start, true, recognizedCharacters);
							}
							else if(currentToken.length() == 2) {
								// For a two-char token, the hex codes of both chars are joined and
								// looked up as one code.
								currentEmojiCode = Integer.toHexString(newText.charAt((i-1) + stringAdjusted));
								currentEmojiCode += Integer.toHexString(newText.charAt((i-1) + stringAdjusted+1));
								String emojiImage = AppContainer.getInstance().getEmoticonsManager().getAllEmoticons().get(currentEmojiCode);
									
								if(emojiImage != null) { //text is a two-char emoji
									Bitmap b = loadEmojiBitmap(getContext(), emojiImage, (int)emojiSize);
									getText().setSpan(new ImageSpan(getContext(), b), start + (i-1) + stringAdjusted, start + (i-1) + currentToken.length() + stringAdjusted, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									for(int z = (i-1) + stringAdjusted; z < currentToken.length() + (i-1) + stringAdjusted; z++)
										recognizedCharacters[z] = true;
									stringAdjusted++;
								}
								else if((EmojiUtils.flagCodesLower.contains(currentEmojiCode) || EmojiUtils.flagCodesUpper.contains(currentEmojiCode))
										&& flagPrefix.equals("")) { //text is a flag code
									// The first half of a flag is held in flagPrefix until a
									// regional code follows; nothing is drawn for it alone.
									stringAdjusted++;
									flagPrefix = currentEmojiCode;
								}
								else if((EmojiUtils.regionalCodesLower.contains(currentEmojiCode) || EmojiUtils.regionalCodesUpper.contains(currentEmojiCode))
										&& !flagPrefix.equals("")) { //text is a string with a flag
									currentEmojiCode = flagPrefix + currentEmojiCode;
									String emojiFlag = AppContainer.getInstance().getEmoticonsManager().getAllEmoticons().get(currentEmojiCode);
									if(emojiFlag != null) {
										Bitmap b = loadEmojiBitmap(getContext(), emojiFlag, (int)emojiSize);
										// The span reaches back over the held prefix. For example,
										// a prefix at offsets 0-1 and a regional code at 2-3 give
										// a span of start..start+4.
										getText().setSpan(new ImageSpan(getContext(), b), start + (i-1) + stringAdjusted - currentToken.length(), start + (i-1) + currentToken.length() + stringAdjusted, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										for(int z = (i-1) + stringAdjusted - currentToken.length(); z < currentToken.length() + (i-1) + stringAdjusted; z++)
											recognizedCharacters[z] = true;
										stringAdjusted++;
									}
									// This is cleared whether or not the pair was known, so a
									// prefix pairs with at most one following code.
									flagPrefix = "";
								}
								else
									flagPrefix = "";
							}
						}
					}
					else for(int i = 0; i < newText.length(); i++)
						applyEmojiForChar(newText.charAt(i), i + start, getContext(), i == newText.length() - 1, start, true, recognizedCharacters);
					
					// Macros are searched for only when more than one char was inserted.
					if(newText.length() > 1) {
						HashMap<Integer, String> imageMacros = AppContainer.getInstance().getEmoticonsManager().getDictionary().findAllMatches(newText);
						Iterator<Integer> it = imageMacros.keySet().iterator();
						while(it.hasNext()) {
							Integer position = it.next();
							// position is the macro's last char in newText. For example, a 2-char
							// macro at position 3 with start 10 spans 12..14.
							String imageMacro = imageMacros.get(position);
							//prepare the emoji to be drawn 
							Bitmap b = loadEmojiBitmap(getContext(), AppContainer.getInstance().getEmoticonsManager().getCombinedEmoticons().get(imageMacro), (int)emojiSize);
							//draw the macro
							int startPos = start + position + 1 - imageMacro.length();
							int endPos = startPos + imageMacro.length();
							for(int z = startPos-start; z < endPos-start; z++) {
								recognizedCharacters[z] = true;
							}
							getText().setSpan(new ImageSpan(getContext(), b), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					
					//Align pictures accordingly
					boolean isAllEmoji = true;
					// This stays true when realignment is skipped, so previousAllEmoji then
					// becomes false.
					boolean textHasEmoji = true;
					ImageSpan[] imgSpans = getText().getSpans(0, getText().length(), ImageSpan.class);
					if(!noScale && imgSpans.length > 0 && (before > 0 || newText.length() > 0)) {
						for(int i = 0; i < recognizedCharacters.length && isAllEmoji; i++)
							if(!recognizedCharacters[i])
								isAllEmoji = false;
						// Pure deletion never counts as all-emoji, because an empty recognized
						// array would otherwise pass the loop.
						if(before > 0 && newText.length() == 0)
							isAllEmoji = false;
						
						if(previousAllEmoji != isAllEmoji) {
							if(isAllEmoji && before > 0)
								textHasEmoji = !spansCoverText(imgSpans);
						}
						else {
							if(isAllEmoji)
								textHasEmoji = false;
							else if(before > 0)
								textHasEmoji = !spansCoverText(imgSpans);
						}
			
						ImageSpan currentSpan;
						// The second ImageSpan argument is vertical alignment: 0 is ALIGN_BOTTOM
						// for emoji-only text, and 1 is ALIGN_BASELINE when emoji sit beside text.
						int scale = 0;
						if(textHasEmoji)
							scale = 1;
						int start2, end2;
						// Alignment is fixed when an ImageSpan is built, so each span is replaced
						// at the same range with the same drawable.
						for(int i = 0; i < imgSpans.length; i++) {
							currentSpan = imgSpans[i];
							start2 = getText().getSpanStart(currentSpan);
							end2 = getText().getSpanEnd(currentSpan);
							getText().removeSpan(currentSpan);
							ImageSpan newSpan = new ImageSpan(currentSpan.getDrawable(), scale);
							getText().setSpan(newSpan, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					previousAllEmoji = textHasEmoji ? false : true;
				}
				// This is reset on every call, so updatingText suppresses only one onTextChanged.
				updatingText = false;
			}
		});
	}

	@Override
	protected void onSelectionChanged(final int selStart, final int selEnd){
	    super.onSelectionChanged(selStart, selEnd);
	    // Also called from the TextView constructor, before the listener can be set.
	    if (selectionChangedListener != null) {
	        selectionChangedListener.onSelectionChanged(selStart, selEnd);
	    }
	}

	/**
	 * Sets no scale flag for images
	 * 
	 * @param noScale Boolean for no scale
	 */
	public void setNoScale(boolean noScale) {
		this.noScale = noScale;
	}
	
	/**
	 * Setter for on selection changed listener
	 * 
	 * @param onEditTextSelectionChangedListener Listener to change
	 */
	public void setOnSelectionChangedListener(OnSelectionChangedListener onEditTextSelectionChangedListener) {
		this.selectionChangedListener = onEditTextSelectionChangedListener;
	}
}
