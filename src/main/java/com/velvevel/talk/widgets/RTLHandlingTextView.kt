/*
 * A TextView whose setText passes text through RtlTextUtils.formatRtlText before display. The
 * private mode field decides between locale-based, forced or no wrapping.
 */
package com.velvevel.talk.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RTLHandlingTextView(context: Context, set: AttributeSet?): AppCompatTextView(context, set) {
    enum class TextViewHandlingMode {
        FORCE_HANDLE, HANDLE, DONT_HANDLE
    }

    @Volatile
    private var handlingMode: TextViewHandlingMode? = TextViewHandlingMode.HANDLE

    protected fun handleText(text: CharSequence?): CharSequence? {
        // The TextView constructor calls setText before the field above is set.
        return when (handlingMode ?: TextViewHandlingMode.HANDLE) {
            TextViewHandlingMode.FORCE_HANDLE -> RtlTextUtils.formatRtlText(text, true)
            TextViewHandlingMode.HANDLE -> RtlTextUtils.formatRtlText(text)
            TextViewHandlingMode.DONT_HANDLE -> text
        }
    }

    /**
     * This runs during superclass construction too, so handleText must tolerate the mode still
     * being null.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(handleText(text), type)
    }
}
