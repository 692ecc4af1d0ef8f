/*
 * Pages through an article's images full screen, one RecyclerView item per image with a position
 * counter. A single showMetadata flag is shared by every page. Tapping any page posts
 * ShowOrHideFullScreenPhotoUI with the toggled value and flips the flag. notifyDataSetChanged then
 * rebinds all pages, so each counter fades in or out to match.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Image
import com.selvotra.mtodplay.databinding.PhotoPagerItemBinding
import com.selvotra.mtodplay.messages.ShowOrHideFullScreenPhotoUI
import com.selvotra.mtodplay.ui.extensions.animateShowOrHide
import com.selvotra.mtodplay.ui.extensions.loadImage
import org.greenrobot.eventbus.EventBus

class FullscreenPhotoAdapter(val article: Article) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, so this field and isPortrait can only be read once a holder
     * exists; binding always follows creation, which keeps that order.
     */
    private lateinit var mContext : Context
    private val isPortrait by lazy {//only read when called for the first time, will be same
        mContext.resources.getBoolean(R.bool.isPortrait)
    }
    private var showMetadata = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = PhotoPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PhotoView(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PhotoView){
            // A null images list gives zero items, so this only runs when a list is present; a
            // null result is bound as the placeholder image.
            holder.onBind(article.images?.get(position))
        }
    }

    override fun getItemCount(): Int {
        return article.images?.size ?: 0
    }

    inner class PhotoView(binding: PhotoPagerItemBinding) : RecyclerView.ViewHolder(binding.root){
        val photo = binding.mainImage
        val counter = binding.feedCounterInclude.feedCounter
        val parent = binding.root
        fun onBind(image: Image?){
            parent.setOnClickListener {
                EventBus.getDefault().post(ShowOrHideFullScreenPhotoUI(!showMetadata))
                showOrHideMetadata(!showMetadata)
            }
            // The counter is one-based: the third page of five shows 3/5.
            counter.text = "${absoluteAdapterPosition+1}/${article.images?.size}"
            if (image != null) {
                photo.loadImage(image.url, 1, 0, 0, isPortrait, context = mContext)

                val endingVisibility = if (showMetadata) View.VISIBLE else View.GONE
                val animId = if (showMetadata) R.anim.fade_in_fast else R.anim.fade_out_fast
                // Posting defers the animation to the view's message queue, so it runs after the
                // current bind rather than during it.
                counter.post {
                    counter.context?.let {
                        it.animateShowOrHide(counter, endingVisibility, animId)
                    }
                }
            } else {
                // Without an image there is no fade; the counter's visibility is set directly from
                // the shared flag.
                photo.loadImage(R.drawable.nofeatured_image)
                counter.visibility = if (showMetadata) View.VISIBLE else View.GONE
            }
        }
    }

    fun showOrHideMetadata(showMetadata: Boolean) {
        // An unchanged value returns early, avoiding a full rebind of every page.
        if(this.showMetadata != showMetadata) {
            this.showMetadata = showMetadata
            notifyDataSetChanged()
        }
    }
}
