/*
 * Shows a fixed list of images as gallery grid cells. Each image is loaded with sizing values read
 * from resources: the gallery's span count and its margins.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Image
import com.selvotra.mtodplay.databinding.GalleryItemBinding
import com.selvotra.mtodplay.ui.extensions.loadImage
import androidx.recyclerview.widget.RecyclerView

class GalleryAdapter(private val items: List<Image>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured from the parent in onCreateViewHolder. isPortrait is read from it on first use and
     * then kept for the adapter's lifetime, so a later orientation change is not reflected unless
     * a new adapter is created.
     */
    private lateinit var mContext : Context
    private val isPortrait by lazy {//only read when called for the first time, will be same
        mContext.resources.getBoolean(R.bool.isPortrait)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoView(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PhotoView){
            holder.onBind(items[position])
        }
    }

    override fun getItemCount() = items.size

    private inner class PhotoView(binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root){
        val mainImage = binding.mainImage
        fun onBind(image: Image){
            // Passes the span count, the full gap between cells and the side margin. The gap is
            // the halved dimension doubled, so 4px becomes 8px. These values are read from
            // resources again on every bind.
            mainImage.loadImage(image.url,
                    mContext.resources.getInteger(R.integer.PHOTOS_gallery_span_count),
                    mContext.resources.getDimensionPixelSize(R.dimen.PHOTOS_gallery_inner_margin_halved) * 2,
                    mContext.resources.getDimensionPixelSize(R.dimen.PHOTOS_rv_side_margin),
                    isPortrait,
                    context = mContext)
        }
    }
}
