/*
 * Shows favorite shows from a paged list as vertical thumbnail rows. The PagedListAdapter base
 * supplies items through getItem and uses DataClassDiffUtilCallback to work out which rows changed
 * between pages. onCreateViewHolder stores the Context that Glide needs during binding. A click on
 * a row opens the show detail screen, passing the show's kmcId as a string.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.restapi.models.video.subcategories.Result
import com.selvotra.mtodplay.ui.callbacks.DataClassDiffUtilCallback
import com.selvotra.mtodplay.ui.fragments.MainFragmentDirections
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

class FavoriteShowsAdapter : PagedListAdapter<Result, FavoriteShowsAdapter.MyViewHolder>(DataClassDiffUtilCallback<Result>()) {
    val TAG: String = FavoriteShowsAdapter::class.java.simpleName
    private lateinit var mContext: Context

    class MyViewHolder(val outerLayer: View) : RecyclerView.ViewHolder(outerLayer)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val requestOptions = RequestOptions()
                .placeholder(R.drawable.nofeatured_image)

        val item = getItem(position)

        /**
         * getItem returns null for positions not loaded yet. Such a row is left untouched, so a
         * recycled view keeps its old content and click handler.
         */
        if (item != null) {
            holder.outerLayer.findViewById<CaseAdjustedTextView>(R.id.heading).text = item.name
            // These rows have no subtext, so the view is hidden instead of cleared.
            holder.outerLayer.findViewById<AppCompatTextView>(R.id.subtext).visibility = View.GONE

            val mainImage: AppCompatImageView = holder.outerLayer.findViewById(R.id.mainImage)
            Glide.with(mContext)
                    .setDefaultRequestOptions(requestOptions)
                    .load(item.thumbnailUrl)
                    .into(mainImage)

            holder.outerLayer.setOnClickListener {

                // A kmcId of zero or below gives no navigation; a kmcId of 42 is passed as "42".
                if (item.kmcId > 0) {
                    val action: NavDirections = MainFragmentDirections.actionToShowDetailFragment(item.kmcId.toString())
                    // navigate throws IllegalArgumentException when the current destination has no
                    // such action; the click is then ignored.
                    try {
                        Navigation.findNavController(holder.itemView).navigate(action)
                    } catch (e: IllegalArgumentException) {

                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.episode_layout_vertical, parent, false)
        // Set before any bind, since onBindViewHolder passes mContext to Glide.
        mContext = parent.context
        return MyViewHolder(itemView)
    }

}
