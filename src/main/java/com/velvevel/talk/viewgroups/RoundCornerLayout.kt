/*
 * A FrameLayout that clips its background, its own drawing and its children to a rounded rectangle
 * the size of the view. The radius comes from the cRadius attribute at construction or from either
 * setter. The path is rebuilt when the size or radius changes. Both draw and dispatchDraw clip
 * inside a save/restore pair, so the clip never carries over to whatever the parent draws next.
 */
package com.velvevel.talk.viewgroups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.velvevel.uicomponents.R

class RoundCornerLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    /**
     * Assigned only in onSizeChanged, so it stays uninitialized until the first layout. The
     * setters check this before rebuilding the path.
     */
    private lateinit var rectF: RectF
    private val clipPath: Path = Path()
    private var cornerRadius = 15f

    companion object {}

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int? = 0) {
        val resourceDisplayMetrics = context.resources.displayMetrics
        val obtainStyledAttr = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RoundCornerLayout, 0, 0
        )

        // Fallback when cRadius is absent: 15dp truncated to whole pixels, e.g. 30 px at density
        // 2.0.
        val radiusCornerStandardValue =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resourceDisplayMetrics).toInt()
        val dimensionPixelSize = try {
            obtainStyledAttr.getDimensionPixelSize(R.styleable.RoundCornerLayout_cRadius, radiusCornerStandardValue)
        } finally {
            // Done in finally so the TypedArray is released even if reading the dimension throws.
            obtainStyledAttr.recycle()
        }

        cornerRadius = dimensionPixelSize.toFloat()
        // ViewGroups skip draw() by default, and without this the draw override would never clip
        // the background.
        setWillNotDraw(false)
    }

    private fun updateClipPath() {
        clipPath.reset()
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        // This covers the path where the framework calls dispatchDraw directly without draw.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Covers the full view from its own origin, so padding is not excluded from the rounded
        // area.
        rectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        updateClipPath()
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun setCornerRadiusDp(dp: Float) {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        // Before the first layout only the radius is stored, and onSizeChanged later builds the
        // path with it.
        if (::rectF.isInitialized) updateClipPath()
        invalidate()
        requestLayout()
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun setCornerRadiusPx(px: Float) {
        cornerRadius = px
        if (::rectF.isInitialized) updateClipPath()
        invalidate()
        requestLayout()
    }
}
