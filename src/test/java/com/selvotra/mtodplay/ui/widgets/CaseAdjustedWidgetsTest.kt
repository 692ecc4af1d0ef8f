package com.selvotra.mtodplay.ui.widgets

import android.app.Application
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application: MyApplication is not in the build yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaseAdjustedWidgetsTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
    )

    @Test
    fun labelsCapitalizeEachWordAfterSpacesAndSlashes() {
        val expected = "Hello WORLD/1St Of May"
        listOf(
            CaseAdjustedTextView(context), CaseAdjustedMaterialButton(context),
            CaseAdjustedRadioButton(context), CaseAdjustedSwitch(context)
        ).forEach {
            it.text = "hello wORLD/1st of may"
            assertEquals(it.javaClass.simpleName, expected, it.text.toString())
        }
    }

    @Test
    fun aTextFieldAdjustsItsHintButNotWhatIsTyped() {
        val field = CaseAdjustedTextInputEditText(context)
        field.hint = "email address"
        field.setText("jane@example.com")
        assertEquals("Email Address", field.hint.toString())
        assertEquals("jane@example.com", field.text.toString())
    }
}
