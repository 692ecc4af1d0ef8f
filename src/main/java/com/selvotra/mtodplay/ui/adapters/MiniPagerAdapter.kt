/*
 * Shows the images of one article as pages of a small pager, capped at ten pages. setArticle swaps
 * the article and redraws all pages. onBindViewHolder hands each holder the image at its position,
 * or a placeholder when there is none. Tapping a page posts a fullscreen-photo event on the
 * default EventBus with the article and the tapped position. The context is captured in
 * onCreateViewHolder, so isPortrait can only be read after the first holder exists.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Image
import com.selvotra.mtodplay.databinding.MainPhotoItemBinding
import com.selvotra.mtodplay.messages.GoToPhotoFullscreenFragment
import com.selvotra.mtodplay.ui.extensions.loadImage
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class MiniPagerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder; any read before the first holder is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * Uses equals, so passing an equal article skips the full redraw.
     */
    fun setArticle(newArticle: Article) {
        if (article != newArticle) {
            article = newArticle
            notifyDataSetChanged()
        }
    }

    private var article: Article? = null
    /**
     * Read once on first access and cached for the adapter's lifetime.
     */
    private val isPortrait: Boolean by lazy {
        mContext.resources.getBoolean(R.bool.isPortrait)
    }

    inner class PhotoView(binding: MainPhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val photo: ShapeableImageView = binding.mainImage
        val parent: ShapeableImageView = binding.root

        fun onBind(image: Image?) {
            parent.setOnClickListener {
                // The article is read when the tap happens, not when the page was bound; with no
                // article the tap does nothing.
                val article: Article = this@MiniPagerAdapter.article ?: return@setOnClickListener
                EventBus.getDefault().post(GoToPhotoFullscreenFragment(article, this.bindingAdapterPosition))
            }

            // A null image skips loadImage entirely and goes straight to the placeholder below.
            val loaded = if (image == null) null else photo.loadImage(
                    image.url,
                    1,
                    0,
                    0,
                    isPortrait,
                    context = mContext)

            // Fall back to the placeholder when there is no image or it could not be loaded
            if (loaded == null) {
                photo.loadImage(R.drawable.nofeatured_image)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = MainPhotoItemBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false)
        return PhotoView(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoView) {
            // position never exceeds the image list because getItemCount caps at its size.
            holder.onBind(article?.images?.get(position))
        }
    }

    /**
     * 14 images give 10 pages, 3 give 3, and a null article or image list gives 0.
     */
    override fun getItemCount(): Int {
        // The mini pager shows at most 10 images
        return min(article?.images?.size ?: 0, 10)
    }
}
