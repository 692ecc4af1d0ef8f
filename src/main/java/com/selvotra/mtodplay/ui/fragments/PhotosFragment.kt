/*
 * Shows a photo feed as a list. It observes the view model's photosFeed LiveData and builds a
 * PhotosAdapter from each emission's articles. The RecyclerView gets an adapter and spacing
 * decoration only while it has no adapter, and the spacing depends on the isTablet resource flag.
 * The binding exists only between onCreateView and onDestroyView, so scrollToTop must be called
 * while the view is alive.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.PhotosFragmentBinding
import com.selvotra.mtodplay.ui.adapters.PhotosAdapter
import com.selvotra.mtodplay.ui.util.itemdecorations.PhotoItemDecoration
import com.selvotra.mtodplay.ui.viewmodels.PhotosViewModel

class PhotosFragment : ReloadableFragment() {

    companion object {
        fun newInstance() = PhotosFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * span.
     */
    private var _binding: PhotosFragmentBinding? = null
    private val binding get() = _binding!!
    private lateinit var photosViewModel: PhotosViewModel
    private lateinit var photosAdapter: PhotosAdapter
    /**
     * Read on first use, so the fragment must be attached to a context by then.
     */
    private val tabletFlag by lazy { resources.getBoolean(R.bool.isTablet) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhotosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photosViewModel = ViewModelProvider(this).get(PhotosViewModel::class.java)
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed, not when
        // the fragment is.
        photosViewModel.photosFeed.observe(viewLifecycleOwner, { photosFeed ->
            photosAdapter = PhotosAdapter(photosFeed.data.articles)
            binding.recyclerView.apply {
                // The null check stops the decoration from being added again on later emissions.
                if (this.adapter == null) {
                    adapter = photosAdapter
                    // On tablets rows get the side margin as spacing and on phones 0; the
                    // horizontal margin is the side margin either way.
                    val linePadding: Int =
                        when (isTablet()) {
                            true -> {
                                resources.getDimension(R.dimen.PHOTOS_rv_side_margin).toInt()
                            }
                            false -> {
                                0
                            }
                        }
                    val extralinePadding: Int = resources.getDimension(R.dimen.PHOTOS_rv_side_margin).toInt()
                    addItemDecoration(
                        PhotoItemDecoration(
                            horizontalMargin = extralinePadding,
                            lineSpaceMargin = linePadding
                        )
                    )
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed layout.
        _binding = null
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun isTablet(): Boolean {
        return tabletFlag
    }

    override fun getSelfNavDirections(): NavDirections? {
        return null
    }
}
