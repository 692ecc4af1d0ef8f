package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.billing.SubscriptionUtils
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Locale

class SubscriptionAdapter(
        private val contents: List<Any>) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Assigned on every onCreateViewHolder call. Binding and the button click handler rely on it
     * being set by then.
     */
    private lateinit var context: Context

    private enum class ViewType {
        SUBSCRIPTION,
        LEGAL_TEXT,
        BUTTON,
        UNSUPPORTED
    }

    data class LegalText(val text: String)
    data class SubscriptionButton(val text: String)

    var campaignConfigId: String? = null
    private val previousPurchasesSkuList: MutableList<String> = mutableListOf()

    /**
     * Copies the SKUs into the adapter's own list. Rows already bound keep their old state until
     * they are rebound.
     */
    fun setPreviousPurchasesSkuList(skus: List<String>) {
        previousPurchasesSkuList.clear()
        previousPurchasesSkuList.addAll(skus)
    }

    /**
     * Enum ordinals serve as view type ints. onCreateViewHolder and onBindViewHolder compare
     * against the same ordinals, so the mapping stays consistent.
     */
    override fun getItemViewType(position: Int): Int = when (contents[position]) {
        is SubscriptionUtils.SubscriptionPair -> ViewType.SUBSCRIPTION.ordinal
        is LegalText -> ViewType.LEGAL_TEXT.ordinal
        is SubscriptionButton -> ViewType.BUTTON.ordinal
        else -> ViewType.UNSUPPORTED.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        lateinit var viewHolder: ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            ViewType.SUBSCRIPTION.ordinal -> {
                val view = inflater.inflate(R.layout.plan, parent, false)
                viewHolder = SubscriptionViewHolder(view)
            }
            ViewType.LEGAL_TEXT.ordinal -> {
                val view = inflater.inflate(R.layout.subscription_legal_text, parent, false)
                viewHolder = ExplanationViewHolder(view)
            }
            ViewType.BUTTON.ordinal -> {
                val view = inflater.inflate(R.layout.subscription_button, parent, false)
                viewHolder = ButtonViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
                viewHolder = SubscriptionViewHolder(view)
                Timber.e("unsupported view type " + viewType)
            }
        }

        return viewHolder
    }

    override fun getItemCount(): Int = contents.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {

            ViewType.SUBSCRIPTION.ordinal -> {
                val subscriptionViewHolder = holder as SubscriptionViewHolder
                val pair = contents[position] as SubscriptionUtils.SubscriptionPair
                val isSubscribed = previousPurchasesSkuList.contains(pair.googleSubscription.sku)

                subscriptionViewHolder.planName.text = pair.motorTrendSubscription.title
                // Counted on every bind. Only plan rows count, not legal text or button rows.
                val subscriptionCount = contents.count { it is SubscriptionUtils.SubscriptionPair }
                if (subscriptionCount == 1) {
                    // Use a static width for a single plan
                    val layoutParams = subscriptionViewHolder.planCardView.layoutParams
                    layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.PLAN_centered_span_width)
                }
                val introductoryPrice = pair.googleSubscription.introductoryPrice
                val price = pair.googleSubscription.price
                // A SKU in the previous purchases list always shows the regular price per period,
                // ignoring any label or introductory price.
                when {
                    isSubscribed -> {
                        subscriptionViewHolder.price.text = price
                        subscriptionViewHolder.freePeriodText.visibility = View.GONE
                        subscriptionViewHolder.slash.visibility = View.VISIBLE
                        subscriptionViewHolder.period.text = pair.motorTrendSubscription.period?.toLowerCase(Locale.getDefault())
                        subscriptionViewHolder.period.visibility = View.VISIBLE
                    }
                    else -> {
                        if (pair.motorTrendSubscription.label != null) {
                            subscriptionViewHolder.freePeriodText.text = pair.motorTrendSubscription.label
                            subscriptionViewHolder.freePeriodText.visibility = View.VISIBLE
                        } else {
                            subscriptionViewHolder.freePeriodText.visibility = View.GONE
                        }
                        // With no introductory price, the label takes precedence over the
                        // postponedDays free-period text. If both are null, freePeriodText stays
                        // GONE from the line above.
                        if (introductoryPrice.isEmpty()) {
                            if (pair.motorTrendSubscription.label == null) {
                                pair.motorTrendSubscription.postponedDays?.toInt()?.let {
                                    subscriptionViewHolder.freePeriodText.text = context.resources.getString(R.string.free_period, it)
                                    subscriptionViewHolder.freePeriodText.visibility = View.VISIBLE
                                }
                            }
                            subscriptionViewHolder.price.text = price
                            subscriptionViewHolder.slash.visibility = View.VISIBLE
                            subscriptionViewHolder.period.text = pair.motorTrendSubscription.period?.toLowerCase(Locale.getDefault())
                            subscriptionViewHolder.period.visibility = View.VISIBLE
                        } else {
                            subscriptionViewHolder.price.text = introductoryPrice
                            subscriptionViewHolder.slash.visibility = View.GONE
                            subscriptionViewHolder.period.visibility = View.GONE
                        }
                    }
                }
            }

            ViewType.LEGAL_TEXT.ordinal -> {
                val legalTextViewHolder = holder as ExplanationViewHolder
                val legalText = contents[position] as LegalText
                legalTextViewHolder.legalText.text = legalText.text
            }

            ViewType.BUTTON.ordinal -> {
                val buttonViewHolder = holder as ButtonViewHolder
                val buttonData = contents[position] as SubscriptionButton
                buttonViewHolder.button.text = buttonData.text
            }
        }
    }

    private inner class ExplanationViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The layout root must itself be a TextView, or this cast throws.
         */
        val legalText: TextView = itemView as TextView
    }

    inner class ButtonViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The layout root must itself be a Button, or this cast throws.
         */
        val button = itemView as Button

        init {
            button.setOnClickListener {
                // campaignConfigId is stored only when non-null, and it is stored before
                // LogOutRequest is posted.
                campaignConfigId?.let {
                    val sharedPrefsHandler = SharedPrefsHandler(context)
                    sharedPrefsHandler.setDeepLinkSharedPrefValues(deepLinkCampaignConfigId = it)
                }
                EventBus.getDefault().post(LogOutRequest(false))
            }
        }
    }

    inner class SubscriptionViewHolder(itemView: View) : ViewHolder(itemView) {
        val planCardView: CardView = itemView.findViewById<CardView>(R.id.planCardView)
        val planName: TextView = itemView.findViewById<CaseAdjustedTextView>(R.id.planName)
        val freePeriodText: TextView = itemView.findViewById<AppCompatTextView>(R.id.freePeriodText)
        val price: TextView = itemView.findViewById<CaseAdjustedTextView>(R.id.price)
        val slash: TextView = itemView.findViewById<CaseAdjustedTextView>(R.id.slash)
        val period: TextView = itemView.findViewById<AppCompatTextView>(R.id.period)
        val button: Button = itemView.findViewById<MaterialButton>(R.id.select_plan_button)

        init {
            val listener = View.OnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or awaits layout,
                // so a click then posts nothing.
                if (position != RecyclerView.NO_POSITION)
                    // The SubscriptionPair itself is posted as the event, so subscribers receive
                    // the plan model directly.
                    EventBus.getDefault().post(contents[position])
            }
            planCardView.setOnClickListener(listener)
            button.setOnClickListener(listener)
        }
    }
}
