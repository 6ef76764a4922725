/*
 * A TextView that runs every text passed to setText through RtlTextHelper before display. By
 * default the default locale decides, and the view can also force the wrapping or turn it off.
 */
package com.velvevel.talk.views.customwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RTLHandlingTextView: AppCompatTextView {
    enum class CustomTextViewHandlingMode {
        FORCE_HANDLE, HANDLE, DONT_HANDLE
    }

    /**
     * Nullable because the superclass constructor calls setText before this initializer runs, and
     * handleText treats that null like HANDLE.
     */
    @Volatile
    private var handlingMode: CustomTextViewHandlingMode? = CustomTextViewHandlingMode.HANDLE


    constructor(context: Context): super(context)
    constructor(context: Context, set: AttributeSet?): super(context, set)

    /**
     * Affects only later setText calls, and text already shown is not reformatted.
     */
    fun disableHandling() {
        this.handlingMode = CustomTextViewHandlingMode.DONT_HANDLE
    }

    fun forceHandling() {
        this.handlingMode = CustomTextViewHandlingMode.FORCE_HANDLE
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(handleText(text), type)
    }

    protected fun handleText(text: CharSequence?): CharSequence? {
        return when (handlingMode) {
            CustomTextViewHandlingMode.FORCE_HANDLE -> RtlTextHelper.formatRtlText(text, true)
            CustomTextViewHandlingMode.HANDLE, null -> RtlTextHelper.formatRtlText(text)
            CustomTextViewHandlingMode.DONT_HANDLE -> text
        }
    }
}
