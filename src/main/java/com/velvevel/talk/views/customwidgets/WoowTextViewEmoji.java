package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.PushMessage;
import com.velvevel.talk.utils.EmojiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * You can check if this TextView is being ellipsized via 2 ways: You can set
 * your logic in the addEllipsisListener(EllipsisListener listener); And since
 * retrieving the value isEllipsized() will work as well
 */
public class WoowTextViewEmoji extends RTLHandlingTextView {
	/**
	 * Called only with true, on the change from not ellipsized to ellipsized in onPreDraw.
	 */
	public interface EllipsisListener {
		void onEllipsisChanged(boolean isEllipsized);
	}

	/**
	 * While this is set, the text watcher ignores every change.
	 */
	private PushMessage emojifiedText;
	/**
	 * Set just before the watcher's own setText, so the nested callback can recognise itself and
	 * skip.
	 */
	private boolean settingText = false;
	private boolean noScale = false;
	private String lastText = "";
	private SpannableStringBuilder spannedText = null;
	private boolean attached;
	private String originalText = "";
	private boolean ellipsized;
	private String ellipsizedText = "";
	private int maxLines = 0;
	private boolean useNonBreakingSpace = false;
	private boolean scaleToWidth = false;
	private boolean ellipsizeSingleLine = false;

	private boolean emojiPending = false;
	private boolean redrawPending = false;
	private boolean usingEmoji = false;

	private final List<EllipsisListener> ellipsisListeners = new ArrayList<EllipsisListener>();
	
	private boolean singleLineFlag;
	
	private boolean useCustomEllipsis = false;
	private boolean ellipsizeAtEnd = false;
	private boolean spannedCached = false;

	public WoowTextViewEmoji(Context context) {
		super(context);
	}

	/** For subclasses with a style constructor; RTLHandlingTextView has none, so defStyle is unused. */
	public WoowTextViewEmoji(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public WoowTextViewEmoji(Context context, AttributeSet attrs) {
		super(context, attrs);
		int attributes[] = new int[] { android.R.attr.maxLines,
				android.R.attr.singleLine };
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				attributes);
		// Indices 0 and 1 follow the order of the attributes array above.
		maxLines = styledAttributes.getInt(0, 0);
		singleLineFlag = styledAttributes.getBoolean(1, false);
		styledAttributes.recycle();

		styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.WoowTextViewEmoji);
		// Indices are positions in R.styleable.WoowTextViewEmoji and must follow its declared
		// attribute order.
		useNonBreakingSpace = styledAttributes.getBoolean(6, false);
		scaleToWidth = styledAttributes.getBoolean(3, false);
		ellipsizeSingleLine = styledAttributes.getBoolean(5, false);
		usingEmoji = styledAttributes.getBoolean(1, false);
		useCustomEllipsis = styledAttributes.getBoolean(0, false);
		ellipsizeAtEnd = styledAttributes.getBoolean(2, false);
		emojiPending = styledAttributes.getBoolean(4, false);
		// Starting equal to emojiPending makes the first qualifying onPreDraw cancel once and
		// invalidate.
		redrawPending = emojiPending;
		styledAttributes.recycle();
	}

	private String trimToWidth(int start, int end) {
		String theText = getText().toString();
		if (!useNonBreakingSpace && !scaleToWidth) {
			return theText.substring(start, end);
		}

		Rect bounds = new Rect();
		String substr = theText.substring(start, end);
		getPaint().getTextBounds(substr, 0, substr.length(), bounds);

		float desityMultiplier = getResources().getDisplayMetrics().density;

		// The cast applies to density before multiplying. Density 1.5 gives 1 * 8 = 8px, and
		// density 2.0 gives 16px. With scaleToWidth and 3 lines, 16px becomes 48px.
		int threshold = (int) desityMultiplier * 8;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// the threshold should scale when we are scaling to width of the number
		// of lines to fill
		if (scaleToWidth && maxLines > 0) {
			threshold *= maxLines;
		}

		// Gap in px between the usable width and the right edge of the measured substring.
		int extra = Math.abs(width - bounds.right);
		int fullTextLength = theText.length();

		// Returns the plain slice when the view is too narrow, the text nearly fits already, or
		// the text has 3 characters or fewer.
		if (width <= threshold // = would be close but still bad
				|| extra <= threshold // already too close
				|| TextUtils.isEmpty(theText) || fullTextLength <= 3) {
			return "" + theText.substring(start, end);
		}

		int count = getPaint().breakText(theText, true, width, null);
		if (count == fullTextLength) {
			if (scaleToWidth && maxLines > 0) {
				return "" + theText;
			} else {
				return "" + theText.substring(start, end);
			}
		} else if (count - 3 >= 0) {
			// Backs off 3 characters, then grows one character at a time. On overshoot it steps
			// back one, and the negative gap ends the loop.
			substr = theText.substring(0, count - 3);
			bounds = new Rect();
			count = substr.length();
			getPaint().getTextBounds(substr, 0, count, bounds);

			while (extra > threshold && fullTextLength != count) {
				count = count + 1;
				substr = theText.substring(0, count);
				count = substr.length();
				getPaint().getTextBounds(substr, 0, count, bounds);

				extra = width - bounds.right;
				if (scaleToWidth && maxLines > 0) {
					extra = width * maxLines - bounds.right;
				}

				if (extra < 0) {
					count = count - 1;
					substr = substr.substring(0, count);
					count = substr.length();
				}
			}
			return "" + substr;
		}
		return theText;
	}

	public void addEllipsisListener(EllipsisListener listener) {
		// A null listener throws NullPointerException instead of being stored.
		Objects.requireNonNull(listener);
		ellipsisListeners.add(listener);
	}

	protected void setupTextWatcher() {
		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start,
					int lengthBefore, int lengthAfter) {
				if (emojifiedText != null) {
					return;
				}
				if (settingText) {
					settingText = false;
					return;
				}
				String newText = text.toString();

				// Replace regular space with nonbreaking space
				if (useNonBreakingSpace) {
					// Non-breaking spaces stop the line breaker from wrapping between words.
					newText = newText.replace(" ", "\u00A0").toString();
				}

				// Reset the ellipses
				ellipsized = false;
				
				if (emojiPending) {
					redrawPending = true;
				}
		
				settingText = true;
				// Unchanged text reuses the cached spannable instead of converting it again.
				if (lastText.equals(newText) && spannedCached) {
					if (spannedText != null) {
						setText(spannedText, BufferType.SPANNABLE);
					}
				} else {
					float size = getTextSize();
					if (noScale) {
						// A size of -1 is passed to EmojiUtils when scaling is turned off.
						size = -1;
					}
					SpannableStringBuilder sb = null;
					if (usingEmoji) {
						if (AppContainer.getInstance().getEmoticonsManager().isLoaded()) {
							spannedCached = !spannedCached;
						}
						sb = EmojiUtils.toEmojiSpannable(newText, getContext(), size);
						setText(sb, BufferType.SPANNABLE);
					} else {
						spannedCached = true;
					}
					lastText = newText;
					// The ellipsized text that onPreDraw writes back matches ellipsizedText, so it
					// never replaces originalText.
					if (!originalText.equals(lastText) && !ellipsizedText.equals(lastText)) {
						originalText = newText;
						ellipsizedText = "";				
					}
					spannedText = sb;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start,
					int before, int after) {

			}

			@Override
			public void afterTextChanged(Editable text) {

			}
		});
	}

	public boolean isEllipsized() {
		return ellipsized;
	}

	public boolean isAttached() {
		return attached;
	}
	
	public PushMessage getEmojifiedText() {
		return this.emojifiedText;
	}

	@Override
	public int getMaxLines() {
		return maxLines;
	}
	
	@Override
	public boolean isSingleLine() {
		return this.singleLineFlag;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	public boolean onPreDraw() {
		
		// If custom ellipses are not used, then redirect the call to the super
        if (!useCustomEllipsis || ellipsizeAtEnd) {
            return super.onPreDraw();
        }
		
		// Leave the text alone when the emojified text already has a subtitle
		if(this.emojifiedText != null) {
			if(!TextUtils.isEmpty(emojifiedText.getSubtitle())) {
				return super.onPreDraw();
			}
		}
		
		// Get if we should recalculate the ellipsed text again...
		// We need to recalculate if we had previously ellipsized the text, but the original text is new and it doesn't match the previously ellipsized text
        if (!ellipsized || (ellipsized && !ellipsizedText.equals(lastText))) {

			Layout layout = getLayout();
			if (layout != null) {
				int lineCount = layout.getLineCount();
				// must trim on original text
				String fullText = getText().toString();

				if (lineCount > 0 && !TextUtils.isEmpty(fullText)) {
					// The cut-off is the last laid-out line, or maxLines - 1 when the layout has
					// more lines than that.
					int cutOffLine = lineCount - 1;
					if (getMaxLines() > 0 && getMaxLines() < lineCount) {
						cutOffLine = getMaxLines() - 1;
					}
					String visibleText = "";
					//Ellipsed line
					int ellipsisCount = layout.getEllipsisCount(cutOffLine);
					if (ellipsisCount > 0) {				       
						//check if there are ellipsis in other lines
						int i = 0;
						// If a line cannot be cut out, the whole text is trimmed instead
						String trimmedText = fullText;
						try {
							while (i <= cutOffLine) {
								int start = layout.getLineStart(i);
								int end = layout.getLineEnd(i);								
								if (layout.getEllipsisCount(i) > 0) {
									int ellipsisStart = layout.getEllipsisStart(i);
									// getEllipsisStart is an offset from the start of that line,
									// not from the start of the text.
									int trueEnd = ellipsisStart
											+ visibleText.length();
									if (trueEnd > 0) {
										end = trueEnd;
									}
								}
								visibleText += fullText.substring(start, end);								
								i++;
							}
							trimmedText = visibleText;
						} catch (StringIndexOutOfBoundsException e) {
						}
						// Strips trailing periods, commas and spaces before the ellipsis, so
						// "Hello, " becomes "Hello…".
						while (trimmedText.endsWith(".") || trimmedText.endsWith(",") || trimmedText.endsWith(" ") || trimmedText.endsWith("\u00A0")) {
							trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
						}
						visibleText = trimmedText + "…";
						// Text is set only when it differs, to avoid another layout and predraw
						// cycle.
						if (!getText().toString().equals(visibleText)) {
							if (emojifiedText != null) {
								emojifiedText.setSubtitle(visibleText);
							}
							super.setText(visibleText);
						}
						ellipsizedText = visibleText;
						// Listeners fire only on the first change into the ellipsized state.
						if (true != ellipsized) {
							ellipsized = true;
							for (final EllipsisListener el : ellipsisListeners) {
								el.onEllipsisChanged(true);
							}
						}
					} else {
						if ((ellipsizeSingleLine && cutOffLine == 0) || scaleToWidth) {
							visibleText = trimToWidth(layout.getLineStart(0),
									layout.getLineEnd(0));
						} else {
							// Add in all lines that are line of text, but for a single line, don't include the ellipsis (...)
							int i = 0;
							while (i <= cutOffLine) {
								int start = layout.getLineStart(i);
								int end = layout.getLineEnd(i);
								visibleText += fullText.substring(start, end);
								i++;
							}
						}
						// Removes 3 more characters to make room for "…". With 50 characters of
						// text and 40 visible, the result is the first 37 characters plus "…".
						int minus = 3;
						int length = visibleText.length();
						if (fullText.length() > visibleText.length() && length > minus) {
							visibleText = fullText.substring(0, length - minus);
							while (visibleText.endsWith(".") || visibleText.endsWith(",")
									|| visibleText.endsWith(" ") || visibleText.endsWith("\u00A0")) {
								visibleText = visibleText.substring(0, visibleText.length() - 1);
							}
							visibleText += "…"; //  ellipsis unicode
							if (!getText().toString().equals(visibleText)) {
								if (emojifiedText != null) {
									emojifiedText.setSubtitle(visibleText);
								}
								super.setText(visibleText);
							}
							ellipsizedText = visibleText;
							if (true != ellipsized) {
								ellipsized = true;
								for (final EllipsisListener el : ellipsisListeners) {
									el.onEllipsisChanged(true);
								}
							}
						} 
					}
					// Invalidating and returning false cancels this frame, so the next one draws
					// the updated text.
					if (redrawPending) {
						redrawPending = false;
						invalidate();
						return false;
					}
				}
			}
		}
		return super.onPreDraw();
	}

	public void setEmojifiedText(PushMessage emojifiedText) {
		// Ignored when emoji is disabled or the message is null. The same object is applied again
		// only while it is active, and the active flag is cleared afterwards.
		if (AppContainer.getInstance().getEmoticonsManager().isLoaded() && emojifiedText != null) {
			if (this.emojifiedText == null || this.emojifiedText != emojifiedText
					|| emojifiedText.isActive()) {
				this.emojifiedText = emojifiedText;
				// The subtitle holds previously ellipsized text and takes precedence over the
				// title.
				setText(!TextUtils.isEmpty(emojifiedText.getSubtitle()) ? emojifiedText.getSubtitle() : emojifiedText.getTitle(),
						BufferType.SPANNABLE);
				// Clear the flag
				this.emojifiedText.setActive(false);
			}
		}
	}
	
	public void setIsUsingCustomEllipsis(boolean useCustomEllipsis) {
		this.useCustomEllipsis = useCustomEllipsis;
	}

	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		// Keeps the copy returned by getMaxLines, where 0 means no limit was set.
		this.maxLines = maxLines;
	}

	/**
	 * Use this to avoid scale / and getPainter().getTextBounds determining text
	 * width
	 * 
	 * @param noScale
	 *            Should we avoid scaling (and use a width of -1)
	 */
	public void setNoScale(boolean noScale) {
		this.noScale = noScale;
	}

	/**
	 * False while an emoji redraw of the text is still pending, so its width is not final yet.
	 */
	public boolean isReady() {
		return !redrawPending;
	}

	/**
	 * Puts the horizontal text scale back to 1, for a recycled view that showed scaled text.
	 */
	public void resetScale() {
		setTextScaleX(1.0f);
	}
	
	@Override
	public void setSingleLine(boolean singleLine) {
		super.setSingleLine(singleLine);
		this.singleLineFlag = singleLine;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The handled text is used only on the ellipsizeAtEnd path. Otherwise the original text is
		// passed on.
		CharSequence newText = handleText(text);
		 
		if(ellipsizeAtEnd){ 
			int theMaxLines = 1;
			if (!this.singleLineFlag && maxLines != 0) {
				theMaxLines = maxLines;
			}
			
			CharSequence ellipsizedText = newText;
			if (getWidth() != 0 && !TextUtils.isEmpty(newText)) {
				// The budget is width times lines, so 300px and 2 lines allow 600px. Before the
				// first layout the width is 0 and the text stays whole.
				ellipsizedText = TextUtils.ellipsize(newText,
						getPaint(),
						getWidth() * theMaxLines,
						TextUtils.TruncateAt.END,
						false, // preserve original
						null // new ellipsize
						);
			}
			
			// An empty ellipsize result falls back to the untruncated text.
			if (!TextUtils.isEmpty(ellipsizedText)) {
				newText = ellipsizedText;
			}
			
			if (emojifiedText != null) 
				emojifiedText.setSubtitle(newText);
			
			super.setText(newText, type);
		}else{
			super.setText(text, type);
		}	
	}

	public void setUseNonBreakingSpace(boolean useNonBreakingSpace) {
		this.useNonBreakingSpace = useNonBreakingSpace;
	}

	/**
	 * @param usingEmoji the usingEmoji to set
	 */
	public void setUsingEmoji(boolean usingEmoji) {
		this.usingEmoji = usingEmoji;
	}
}
