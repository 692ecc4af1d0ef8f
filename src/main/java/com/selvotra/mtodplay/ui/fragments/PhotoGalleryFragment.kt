/*
 * Shows an article's images in a scrolling list under a toolbar titled with the article's hed.
 * onViewCreated reads the article from the fragment arguments, then uses it for the toolbar text
 * and to build the GalleryAdapter. getSelfNavDirections rebuilds this screen's route from the same
 * article. The view binding exists only between onCreateView and onDestroyView.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.databinding.PhotoGalleryBinding
import com.selvotra.mtodplay.ui.adapters.GalleryAdapter
import com.selvotra.mtodplay.ui.util.itemdecorations.GalleryItemDecoration

class PhotoGalleryFragment : ReloadableFragment() {

    private var _binding: PhotoGalleryBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var article: Article
    private lateinit var galleryAdapter: GalleryAdapter
    /**
     * Reads the lateinit article, so it throws if called before onViewCreated has assigned it.
     */
    override fun getSelfNavDirections(): NavDirections {
        return PhotoGalleryFragmentDirections
            .actionToPhotoGalleryFragment(article)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PhotoGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If arguments is null, article is never set and the title line below throws, so the
        // argument bundle must carry an article.
        arguments?.let {
            val args = PhotoFullscreenFragmentArgs.fromBundle(it)
            article = args.article
        }

        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolBar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            toolBarText.text = article.hed

            // When the image list is null the method returns here: the toolbar and title are
            // already set, but no adapter is created or attached.
            article.images?.let {
                galleryAdapter = GalleryAdapter(it)
            } ?: return
            with(recyclerView) {
                // The adapter and spacing decoration are added only when the list has no adapter
                // yet, so running this block again does not stack a second decoration.
                if (adapter == null) {
                    adapter = galleryAdapter
                    addItemDecoration(
                        GalleryItemDecoration(
                            resources.getDimension(R.dimen.PHOTOS_gallery_inner_margin_halved)
                                .toInt()
                        )
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed stops the fragment from holding on to
        // the old view tree.
        _binding = null
    }

}
