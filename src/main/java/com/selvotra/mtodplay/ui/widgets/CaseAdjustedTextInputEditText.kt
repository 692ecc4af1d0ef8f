package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field whose hint goes through CaseAdjuster. What the user types (emails, passwords) is
 * left as typed.
 */
class CaseAdjustedTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    override fun getHint(): CharSequence? {
        return widgetCaseAdjuster.adjustWords(super.getHint())
    }
}
