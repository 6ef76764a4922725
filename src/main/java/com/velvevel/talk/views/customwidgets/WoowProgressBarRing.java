/*
 * Draws a circular progress ring: a filled disc, a full track circle and a clockwise arc from the
 * top whose sweep is the progress share of 360 degrees, with an optional centred title. Colours,
 * widths and padding come from styled attributes in loadAttributes, run by the constructor.
 * onMeasure makes the view square and sets the two rectangles onDraw uses. animateProgress drives
 * both the integer progress and a fractional animationProgress, and onDraw draws whichever is
 * larger.
 */
package com.velvevel.talk.views.customwidgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.FontManager;

public class WoowProgressBarRing extends ProgressBar {
    
    /**
     * Callbacks for animateProgress: onStart when the animation begins, onProgress each time the
     * whole-number value changes, onComplete when it ends.
     */
    public interface ProgressListener {
    	public void onStart();
    	public void onProgress(int progress);
    	public void onComplete();
    }
    
    /**
     * Bounds of the filled disc: the full square set in onMeasure.
     */
    private final RectF outerBounds = new RectF();
    /**
     * Ring path rectangle, inset in onMeasure so the stroke stays inside the view.
     */
    private final RectF progressBounds = new RectF();
    private String title;
    /**
     * These sizes start as dp values; loadAttributes converts them to pixels in place.
     */
    private int backgroundStrokeWidth = 15;
    private int progressStrokeWidth = 15;
    private int ringPadding = 15;
    private int titleTextSize = 15;
    private Paint progressPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private Paint titlePaint = new Paint();
    /**
     * Fractional progress written by the animator; onDraw uses it when it exceeds the integer
     * progress, so the arc moves smoothly between whole values.
     */
    private float animationProgress = 0;
    private boolean hasShadow = true;
    private int shadowColor = Color.BLACK;
    
    /**
     * Holds only the most recent animation; a new animateProgress call cancels one still running.
     */
    ObjectAnimator animator = null;
    
    public WoowProgressBarRing(Context context, AttributeSet attrs) {
    	super(context, attrs);        
    	loadAttributes(attrs, 0);
    }
    
    public void animateProgress(int start, final int endProgress, final ProgressListener listener)
    {
    	setProgress(start);
    	
    	// Cancelling a running animator also fires its onAnimationEnd, so the earlier listener's
    	// onComplete runs and the earlier end value is set.
    	if(animator != null && animator.isRunning()) 
    		animator.cancel();
    	
		// ObjectAnimator calls setAnimationProgress(float) for this property name on each frame,
		// from start to endProgress over 1.5 seconds.
		animator = ObjectAnimator.ofFloat(this, "animationProgress", start, endProgress);
		animator.setDuration(1500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				if(listener != null)
					listener.onStart();
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Ends on the exact integer target, since the per-frame values are truncated.
				setProgress(endProgress);
				if(listener != null)
					listener.onComplete();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
			      // Truncation turns 42.8 into 42, so onProgress reports each whole value once,
			      // when it is first reached.
			      int value = ((Float)valueAnimator.getAnimatedValue()).intValue();
			      if (value != getProgress()) {
			    	  setProgress(value);
			    	  if(listener != null)
			    		  listener.onProgress(value);
			      }
			      else 
			    	  setAnimationProgress((Float)valueAnimator.getAnimatedValue());
			}
	    });
		animator.start();
    }
    
	public void loadAttributes(final AttributeSet attrs, final int defStyle) {
		// Shadow layers on arcs are not drawn under hardware acceleration on older Android
		// versions, so this view renders in software.
		setLayerType(WoowProgressBarRing.LAYER_TYPE_SOFTWARE, null);
		// Attributes absent from the XML fall back to the current field values or the default
		// colour resources.
		final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.WoowProgressBarRing, defStyle, 0);
		
		Resources resources = getResources();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		hasShadow = attributes.getBoolean(2, hasShadow);
		
		int progressColor = attributes.getColor(3, resources.getColor(R.color.gen_progress_default_indicator));
        progressPaint.setColor(progressColor);
        
        int fillColor = attributes.getColor(0, resources.getColor(R.color.gen_progress_default_background));
        fillPaint.setColor(fillColor);
        
    	int backgroundColor = attributes.getColor(4, resources.getColor(R.color.gen_progress_default_track_background));
        backgroundPaint.setColor(backgroundColor);
        
    	int titleColor = attributes.getColor(7, resources.getColor(R.color.gen_progress_default_title));
        titlePaint.setColor(titleColor);
        
        title = attributes.getString(6);
                
        // For example, 15 dp at density 2 gives 30 px, used unless the attribute gives a size.
        // Each call converts the field again, so this runs once per view, from the constructor.
        progressStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, progressStrokeWidth, metrics);
        progressStrokeWidth = attributes.getDimensionPixelSize(5, progressStrokeWidth);
        
        backgroundStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, backgroundStrokeWidth, metrics);
        backgroundStrokeWidth = attributes.getDimensionPixelSize(9, backgroundStrokeWidth);
        
        ringPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringPadding, metrics);
        ringPadding = attributes.getDimensionPixelSize(1, ringPadding);
        
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleTextSize, metrics);
        titleTextSize = attributes.getDimensionPixelSize(8, titleTextSize);
        
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        // Butt caps end the arc exactly at its start and sweep angles.
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
        
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        titlePaint.setTextSize(titleTextSize);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(FontManager.getThin());
        titlePaint.setShadowLayer((float)0.1, 0.0f, 1.0f, Color.GRAY);
        
        // Returns the TypedArray to the pool; it is not read after this.
        attributes.recycle();
    }
    
    public String getTitle() {
		return title;
	}
    
	@Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.drawArc(outerBounds, 0, 360, false, fillPaint);
                
        // With max 100 and progress 25 the sweep is 90 degrees; a zero max draws no arc instead of
        // dividing by zero.
        float progress = Math.max(animationProgress, getProgress() * 1.0f);
        float innerAngle = getMax() > 0 ? 360 * (progress / getMax()) : 0;
        
        // Set on every draw, so setHasShadow and setShadowColor take effect on the next frame.
        if(hasShadow)
        	progressPaint.setShadowLayer((float)3, 0.0f, 1.0f, shadowColor);
        else
        	progressPaint.clearShadowLayer();
        
	    canvas.drawArc(progressBounds, 0, 360, false, backgroundPaint);      
        // Angle 270 is the top of the circle, and positive sweeps run clockwise.
        canvas.drawArc(progressBounds, 270, innerAngle, false, progressPaint);
        
        if(!TextUtils.isEmpty(title)) {      

	        float twidth = titlePaint.measureText(title);
	    	int posX = (int) (getMeasuredWidth()/2 - twidth/2);
	    	// Puts the baseline half the glyph height below the centre: ascent -30 and descent 8
	    	// put it 11 px lower.
	    	int posY = (int) (getMeasuredHeight()/2 + Math.abs(titlePaint.descent() + titlePaint.ascent())/2);
	    	
	    	canvas.drawText(this.title, posX, posY, titlePaint);
        }
        
        // The ProgressBar's own drawable is painted last, over the ring.
        super.onDraw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int minWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Takes the smaller side, so a 300 by 200 measure becomes a 200 by 200 square.
        int min = Math.min(minWidth, minHeight);
        
        setMeasuredDimension(min, min);

        progressBounds.set(0, 0, min, min);
        // With a 200 px side, 15 px padding and 15 px stroke the inset is 22, so the ring path
        // spans 22 to 178 and the half stroke stays inside.
        int inset = (ringPadding + (progressStrokeWidth / 2));
        progressBounds.inset(inset, inset);
        outerBounds.set(0, 0, min, min);
    }
    
    /**
     * This is also the setter ObjectAnimator uses for the animationProgress property.
     */
    public synchronized void setAnimationProgress(float progress) {
        this.animationProgress = progress;
        invalidate();
    }
    
    public synchronized void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        invalidate();
    }
    
    /**
     * Each setter redraws after the change and shares the view's lock with onDraw.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }
    
    public synchronized void setShadowColor(int color) {
        this.shadowColor = color;
        invalidate();
    }
    
    public synchronized void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public synchronized void setTitleColor(int color) {
    	titlePaint.setColor(color);
        invalidate();
    }
}
