package com.selvotra.mtodplay.ui.fragments.onboarding

import com.selvotra.mtodplay.Constants
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog

//  Onboarding fragment: Internal class observing the SonicUser and configuring
//		the ViewPager from the user's location
internal class SonicUserObserver

//  Constructor
(
	//  Reference to the Activity holding the Fragment
	private val activity: FragmentActivity,
	//  Reference to the Fragment
	private val fragment: OnboardingFragment
) : Observer<SonicUser?> {
	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
override fun onChanged(t: SonicUser?) {
		//  If the data was not set
		if (t == null)
		{
			//  Show an alert that closes the activity
			SimpleAlertDialog.showSimpleAlertDialog(
				fragment.parentFragmentManager,
				fragment.getString(R.string.unable_to_connect_to_app_title),
				fragment.getString(R.string.unable_to_connect_to_app),
				false,
				null,
				Constants.RequestCodes.REQUEST_CODE_UNABLE_TO_CONNECT,
				{ activity.finish() },
				"")
			// Returning here leaves the country code unset and the ViewPager unconfigured; the
			// alert's callback finishes the activity.
			return
		}

		//  Store the country code from the data
		fragment.countryCode = t.currentLocationTerritory

		//  Configure the ViewPager
		fragment.configureViewPager(activity)
	}
}
