/*
 * Shows the screen for an expired subscription: it reads the subscription passed in the launching
 * intent, shows its end date as a short date, fills a three-page feature carousel, and offers
 * links to customer support and to account details. onCreate must bind the layout and read the
 * extra before it calls setupViews, because setupViews reads both binding and subscriptionInfo.
 */
package com.android.consumerapp.billing

import app.analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.android.consumerapp.account.view.MultiAccountActivity
import com.android.consumerapp.account.view.SupportActivity
import com.android.consumerapp.core.model.SubscriptionInfoModelItem
import com.spireon.kahu.R
import com.synnapps.carouselview.ViewListener
import app.databinding.SubscriptionExpiredBinding
import app.util.DateUtils
import app.util.ViewUtils

class SubscriptionExpiredActivity : AppCompatActivity() {

    private lateinit var binding: SubscriptionExpiredBinding
    private var subscriptionInfo: SubscriptionInfoModelItem? = null

    private fun setupViews() {
        // The page count matches the three layouts in pageInflater; any other position falls back
        // to the first layout.
        binding.carouselView.pageCount = 3
        binding.carouselView.setViewListener(pageInflater)

        binding.tvExpiredDate.text = DateUtils.formatIsoAsShortDate(subscriptionInfo?.endDate)
        binding.btnContactCustomerService.setOnClickListener {
            startActivity(Intent(this, SupportActivity::class.java))
        }

        binding.tvViewAccountDetails.setOnClickListener {
            val intent = Intent(this, MultiAccountActivity::class.java)
            // This boolean extra marks the account screen as opened from the expired-subscription
            // screen.
            intent.putExtra("subscription_expired_account", true)
            startActivity(intent)
        }
    }

    /**
     * Called with a page position, and each call inflates a new view with no parent, so layout
     * parameters from the root of each page layout are not applied at inflation.
     */
    private var pageInflater = ViewListener {
        when (it) {
            0 -> {
                layoutInflater.inflate(R.layout.layout_renewal_feature_connect, null)
            }
            1 -> {
                layoutInflater.inflate(R.layout.layout_renewal_feature_protect, null)
            }
            2 -> {
                layoutInflater.inflate(R.layout.layout_renewal_feature_understand, null)
            }
            else -> layoutInflater.inflate(R.layout.layout_renewal_feature_connect, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_expired)
        ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)

        // Callers must put a SubscriptionInfoModelItem under "subscription_info", because a
        // missing extra or one of another type makes this cast fail.
        subscriptionInfo =
            intent.extras?.get("subscription_info") as SubscriptionInfoModelItem

        setupViews()

        AnalyticsManager.getInstance().trackEvent("SCREEN_SUBSCRIPTION_EXPIRED")
    }

}
