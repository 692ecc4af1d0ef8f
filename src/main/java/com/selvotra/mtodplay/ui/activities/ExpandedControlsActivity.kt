package com.selvotra.mtodplay.ui.activities

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The Cast framework's full-screen controls for the receiver's media, which the Google Cast path
 * opens once the loaded video reports its status.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
