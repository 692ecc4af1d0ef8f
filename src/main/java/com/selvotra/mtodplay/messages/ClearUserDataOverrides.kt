package com.selvotra.mtodplay.messages

import android.annotation.SuppressLint
import androidx.annotation.Keep

/**
 * Removes the associated workbook override data from storage, and re-fetches from the default
 * workbook
 */
@Keep
@SuppressLint("UnknownNullness")
class ClearUserDataOverrides
