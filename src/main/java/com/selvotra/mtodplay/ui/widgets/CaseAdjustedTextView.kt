package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selvotra.mtodplay.lib.CaseAdjuster

/**
 * One adjuster for all the CaseAdjusted widgets. TextView's constructor already calls setText,
 * before a subclass's own fields exist, so it can't be a field of the widget.
 */
internal val widgetCaseAdjuster = CaseAdjuster()

/**
 * A TextView whose text goes through CaseAdjuster.
 */
class CaseAdjustedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(widgetCaseAdjuster.adjustWords(text), type)
    }
}
