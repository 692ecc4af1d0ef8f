/*
 * Fills the inherited showAdapter with popular shows for the user's country. The activity-scoped
 * user view model supplies the location, and its country code is set on the fragment's shows view
 * model before that model's list is observed.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.selvotra.mtodplay.ui.viewmodels.PopularShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

class PopularFragment  : GridChooserFragment() {

    private lateinit var viewModel: PopularShowsViewModel

    companion object {
        fun newInstance(): PopularFragment {
            return PopularFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PopularShowsViewModel::class.java)
        //set shows list
        activity?.let {
            val userViewModel = ViewModelProviders.of(it).get(UserViewModel::class.java)
            userViewModel.userLocation.observe(this, {
                // Location events with no value are ignored until a real one arrives.
                if (it == null) return@observe

                it.code?.let { countryCode ->
                    viewModel.countryCode = countryCode
                    viewModel.list.observe(this, { showAdapter.submitList(it) })
                }
            })
        }
    }
}
