/*
 * Shows an article's photos full screen in a ViewPager2 and opens it at the index given in the
 * navigation arguments. While the fragment is started it listens on the default EventBus.
 * ShowOrHideFullScreenPhotoUI events fade the toolbar in or out, and the gallery button posts
 * GoToPhotoGalleryFragment with the same article. The binding and the showUI flag follow the view
 * lifecycle: the binding is set in onCreateView and cleared in onDestroyView. The flag is reset to
 * true when the view is destroyed.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.databinding.PhotoFullscreenBinding
import com.selvotra.mtodplay.messages.GoToPhotoGalleryFragment
import com.selvotra.mtodplay.messages.ShowOrHideFullScreenPhotoUI
import com.selvotra.mtodplay.ui.adapters.FullscreenPhotoAdapter
import com.selvotra.mtodplay.ui.extensions.animateShowOrHide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PhotoFullscreenFragment : ReloadableFragment(){

    //region Properties
    //Data Binding
    private var _binding: PhotoFullscreenBinding? = null
    private val binding get() = _binding!!  //Only valid between Create and Destroy View

    //Args
    private lateinit var article : Article

    //Views
    private lateinit var viewPager: ViewPager2

    //UI States
    private var showUI = true
    //endregion

    //region Lifecycle
    override fun onStart() {
        super.onStart()
        // Events are delivered only between onStart and onStop. That span falls inside the view's
        // lifetime, so showOrHideUI reads a binding that is set.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        //Unregister from the EventBus
        EventBus.getDefault().unregister(this)
    }

    //Fades the toolbar in or out when the requested UI state changes
    @Subscribe
    fun showOrHideUI(request: ShowOrHideFullScreenPhotoUI) {
        // Only a change of state does anything. A repeated request for the current state is
        // ignored, so the fade is not replayed.
        if (request.showUI != showUI) {
            val showUI = request.showUI
            this.showUI = showUI
            val visibility = if (showUI) View.VISIBLE else View.GONE
            val anim = if (showUI) R.anim.fade_in_fast else R.anim.fade_out_fast
            // The animation is queued on the toolbar's message queue. context?.let skips it if the
            // fragment has no context when it runs.
            binding.toolBar.post {
                context?.let {
                    it.animateShowOrHide(binding.toolBar, visibility, anim)
                }
            }
        }
    }
    //endregion

    //region Views
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhotoFullscreenBinding.inflate(inflater, container, false)
        viewPager = binding.viewPager2
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments, position stays 0.
        var position = 0
        arguments?.let {
            // fromBundle throws IllegalArgumentException if the article is missing or null.
            val navArgs = PhotoFullscreenFragmentArgs.fromBundle(it)
            article = navArgs.article
            position = navArgs.position
        }

        binding.toolBar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        viewPager.adapter = FullscreenPhotoAdapter(article)
        // Passing false jumps straight to the requested page with no scroll animation.
        viewPager.setCurrentItem(position, false)

        // The title and gallery button are set only when images is non-null and non-empty.
        // Otherwise both are left as the layout inflated them.
        article.images?.let {
            if(it.isNotEmpty()){
                binding.toolBarText.text = article.hed
                binding.galleryButton.setOnClickListener {
                    EventBus.getDefault().post(GoToPhotoGalleryFragment(article))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Resetting to true lets the next view track state from the start. After recreation, a
        // hide request counts as a change and a show request does not.
        showUI = true
    }
    //endregion

    //region Navigation
    override fun getSelfNavDirections(): Nothing? {
        // Returning null means this screen supplies no directions to itself.
        return null
    }
    //endregion
}
