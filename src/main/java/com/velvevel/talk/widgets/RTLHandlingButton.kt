/*
 * A Button that passes every text given to setText through RtlTextUtils.formatRtlText, which wraps
 * a leading ASCII run when the default locale is Arabic or Urdu.
 */
package com.velvevel.talk.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class RTLHandlingButton(context: Context, set: AttributeSet?): AppCompatButton(context, set) {
    enum class ButtonHandlingMode {
        FORCE_HANDLE, HANDLE, DONT_HANDLE
    }

    @Volatile
    private var handlingMode: ButtonHandlingMode? = ButtonHandlingMode.HANDLE

    protected fun handleText(text: CharSequence?): CharSequence? {
        // The Button constructor calls setText before the field above is set.
        return when (handlingMode ?: ButtonHandlingMode.HANDLE) {
            ButtonHandlingMode.FORCE_HANDLE -> RtlTextUtils.formatRtlText(text, true)
            ButtonHandlingMode.HANDLE -> RtlTextUtils.formatRtlText(text)
            ButtonHandlingMode.DONT_HANDLE -> text
        }
    }

    /**
     * This override also runs during superclass construction, which is why handleText maps a null
     * mode to HANDLE.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(handleText(text), type)
    }
}
