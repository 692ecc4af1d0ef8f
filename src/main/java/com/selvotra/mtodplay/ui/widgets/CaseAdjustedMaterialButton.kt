package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A MaterialButton whose text goes through CaseAdjuster.
 */
class CaseAdjustedMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(widgetCaseAdjuster.adjustWords(text), type)
    }
}
