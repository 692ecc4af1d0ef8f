/*
 * Shows bookmarked shows from showList as a grid of thumbnails loaded with Glide, and a tap on a
 * cell opens the show detail destination with the show's numeric id. setListTo replaces the whole
 * list and redraws every cell. mContext is assigned in onCreateViewHolder and read in
 * onBindViewHolder, so binding depends on a holder having been created by this adapter first.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.lib.restapi.models.showbookmarksunexpanded.Result
import com.selvotra.mtodplay.messages.BookmarkedShowClick
import org.greenrobot.eventbus.EventBus

class BookmarkedShowsGridAdapter() : RecyclerView.Adapter<BookmarkedShowsGridAdapter.MyViewHolder>() {
    private lateinit var mContext : Context
    private val TAG = javaClass.simpleName
    val showList : MutableList<Result> = mutableListOf()

    inner class MyViewHolder(val parent : View) : RecyclerView.ViewHolder(parent) {
        val thumbNailImageView = parent.findViewById<AppCompatImageView>(R.id.mainImage)

        init {
            parent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // asset_id is parsed as an Int; if it is not numeric, e.g. "abc", no
                    // navigation happens, but the click event below is still posted.
                    val sid = showList[adapterPosition].asset_id.toIntOrNull()
                    sid?.let { showID ->
                        val bundle = Bundle()
                        bundle.putInt("showId", showID)
                        try {
                            Navigation.findNavController(view).navigate(R.id.showDetailFragment, bundle)
                        } catch (iae: IllegalArgumentException) {
                            // not much to do here; all we know for sure is that user was allowed to click on
                            // bookmarked show, but that did not result in a show detail fragment being created
                        }
                    }

                    // Posted on each tap, whether or not the id parsed or navigation succeeded.
                    EventBus.getDefault().post(BookmarkedShowClick())
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.show_grid_item, parent, false)
            as ConstraintLayout

        // Kept for onBindViewHolder, which needs it to build the thumbnail URL and to start Glide.
        mContext = parent.context

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Both branches give showList.size, so an empty list yields 0 either way.
        return if (showList.isNotEmpty()) {
            showList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val myRequestOptions = RequestOptions()
            .placeholder(R.drawable.nofeatured_image)
        val item = showList[position]
        // The thumbnail URL is derived from asset_title by Utils rather than read from an image
        // field; the placeholder shows while it loads.
        val thumbnailUrl = Utils.getCeleryBypassedVerticalResizedUrl(mContext, item.asset_title)

        Glide.with(mContext)
            .setDefaultRequestOptions(myRequestOptions)
            .load(thumbnailUrl)
            .into(holder.thumbNailImageView)
    }

    /**
     * Copies the given items into showList, so later changes to the caller's list are not seen,
     * then asks for a full refresh.
     */
    fun setListTo(things : List<Result>) {
        showList.clear()
        showList.addAll(things)
        notifyDataSetChanged()
    }
}
