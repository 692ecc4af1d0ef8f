/*
 * Renders a mixed feed in which String entries become header rows and Article entries become photo
 * cards; any other entry type throws. getItemViewType maps each entry to a type id,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry back to
 * bind it. Each card embeds its own MiniPagerAdapter in a ViewPager2, with a TabLayout as position
 * indicator and a counter text kept in step with the selected page. Because holders are recycled,
 * each bind detaches the previous tab mediator and unregisters the previous page callback before
 * installing new ones. Taps on a card post navigation events on the default EventBus.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.databinding.PhotoFeedHeaderBinding
import com.selvotra.mtodplay.databinding.PhotoFeedItemBinding
import com.selvotra.mtodplay.messages.GoToArticleWebViewFragment
import com.selvotra.mtodplay.messages.GoToPhotoFullscreenFragment
import org.greenrobot.eventbus.EventBus

/**
 * Type ids returned by getItemViewType and switched on in onCreateViewHolder; they only need to
 * differ from each other.
 */
private const val ARTICLE_ITEM = 2

private const val HEADER_ITEM = 1

class PhotosAdapter(
        private val items: List<Any>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call; isPortrait reads it lazily.
     */
    private lateinit var mContext: Context

    private val isPortrait: Boolean by lazy {
        mContext.resources.getBoolean(R.bool.isPortrait)
    }

    /**
     * The list must hold only Strings and Articles, or this throws while the RecyclerView lays
     * out.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> HEADER_ITEM
            is Article -> ARTICLE_ITEM
            else -> throw IllegalArgumentException("unknown viewType for ${items[position]}")
        }
    }

    inner class PhotoView(binding: PhotoFeedItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        val feedCounter: AppCompatTextView = binding.feedCounterInclude.feedCounter
        val title: AppCompatTextView = binding.title
        val imagePager: ViewPager2 = binding.imagePager
        val metadataFrame: LinearLayoutCompat = binding.metadataFrame
        val expandButton: AppCompatImageButton = binding.expandButton
        /**
         * One mini adapter per holder, reused across binds; setArticle swaps what it shows.
         */
        val adapter: MiniPagerAdapter = MiniPagerAdapter()
        val tabLayout: TabLayout = binding.photosTabLayout
        /**
         * Kept so the next bind of this recycled holder can detach it before a new mediator is
         * attached to the same pager.
         */
        private var mediator: TabLayoutMediator? = null
        /**
         * Kept so a rebind can unregister it; otherwise old callbacks would stack up and keep
         * writing the previous article's count.
         */
        private var pageCallback: ViewPager2.OnPageChangeCallback? = null

        fun onBind(article: Article) {

            title.text = article.hed

            // Pager, counter and tabs are set up only when the first image is non-null. Otherwise
            // the pager and its tabs are emptied and the counter cleared, so nothing of a previous
            // bind of this holder stays.
            if (article.images?.firstOrNull() != null) {
                // Example: a pager on its first page with 5 images shows "1/5".
                feedCounter.text = "${imagePager.currentItem + 1}/${article.images?.size ?: -1}"

                // Attached only once; later binds change the content through setArticle alone.
                if (imagePager.adapter == null)
                    imagePager.adapter = adapter

                // The dimension is a half margin, so it is doubled to give the full gap between
                // adjacent pages.
                val gapSize = imagePager.context.resources.getDimensionPixelSize(
                        R.dimen.PHOTOS_gallery_inner_margin_halved) * 2
                imagePager.setPageTransformer(MarginPageTransformer(gapSize))
                // Set before the mediator attaches, so the tabs are built from the new article's
                // page count.
                adapter.setArticle(article)
                mediator?.detach()
                // Tabs are made non-clickable, so they only mark the position and paging happens
                // by swiping.
                mediator = TabLayoutMediator(tabLayout, imagePager) { tab, _ ->
                    tab.view.isClickable = false
                }.also { it.attach() }

                pageCallback?.let { imagePager.unregisterOnPageChangeCallback(it) }
                val callback = object: ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Example: selecting the third page of 7 images shows "3/7".
                        feedCounter.text = "${position + 1}/${article.images?.size ?: -1}"
                    }
                }
                pageCallback = callback
                imagePager.registerOnPageChangeCallback(callback)
            } else {
                adapter.setArticle(article)
                feedCounter.text = ""
            }

            // Listeners are reassigned on each bind, so they capture the article currently bound.
            metadataFrame.setOnClickListener {
                EventBus.getDefault().post(GoToArticleWebViewFragment(article.slug))
            }

            expandButton.setOnClickListener {
                // Passes the image currently shown in the pager, read when the button is clicked.
                EventBus.getDefault().post(GoToPhotoFullscreenFragment(article, imagePager.currentItem))
            }

        }
    }

    private inner class HeaderView(binding: PhotoFeedHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        val photoFeedHeader: AppCompatTextView = binding.photoFeedHeader

        fun onBind(header: String) {
            photoFeedHeader.text = header
        }
    }

    /**
     * Header and card layouts are inflated without attaching them, leaving that to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflater = LayoutInflater.from(mContext)
        return when (viewType) {
            HEADER_ITEM -> { HeaderView(PhotoFeedHeaderBinding.inflate(inflater, parent, false)) }
            ARTICLE_ITEM -> PhotoView(PhotoFeedItemBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("unknown viewType: ${viewType}");
        }
    }

    /**
     * The casts hold because getItemViewType chose the holder type from the same entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PhotoView -> holder.onBind(items[position] as Article);
            is HeaderView -> holder.onBind(items[position] as String);
            else -> throw IllegalArgumentException("unknown viewHolder: ${holder}");
        }
    }

    /**
     * The list is fixed at construction; this adapter never issues change notifications for it.
     */
    override fun getItemCount() = items.size
}
