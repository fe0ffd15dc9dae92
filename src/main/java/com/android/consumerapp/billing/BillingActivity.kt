/*
 * Runs a subscription renewal screen: it connects a Play Billing client, queries the configured
 * subscription products, shows the first product's price and a monthly share of it, and launches
 * the purchase flow when the action button is tapped. Purchase results come back through
 * purchasesUpdatedListener and are handed to BillingViewModel. The server answer then arrives
 * through LiveData, which triggers acknowledgement and ends the activity with an is_renewal_failed
 * extra. availablePlan links the product query to the purchase flow and analytics, and stays null
 * until queryProductDetails finds a product. The same view model's LiveData also drives the EULA
 * screen and the error snackbars with retry.
 */
package com.android.consumerapp.billing

import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import com.synnapps.carouselview.ViewListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.consumerapp.appexperience.AppExperienceController
import com.android.consumerapp.core.model.PurchaseResponseModel
import com.android.consumerapp.core.model.SubscriptionInfoModelItem
import com.android.consumerapp.eula.SetupEulaActivity
import com.android.consumerapp.eula.model.EulaResponseModel
import com.google.gson.Gson
import com.spireon.kahu.R
import app.config.AppConfig
import app.databinding.CarouselBinding
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.extensions.observe
import app.util.DateUtils
import app.util.ErrorFactory
import app.util.IntentUtils
import app.util.ViewUtils
import java.text.DecimalFormat

class BillingActivity : BillingBaseActivity(), View.OnClickListener {
    private lateinit var billingClient: BillingClient
    /**
     * Set only by queryProductDetails to the first returned product; while null, the action button
     * reconnects instead of buying.
     */
    private var availablePlan: ProductDetails? = null
    private val billingViewModel: BillingViewModel by ViewModelLazy(
        BillingViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })

    /**
     * Receives every purchase update from the billing client created in createBillingClient, so it
     * must exist before onCreate builds the client.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, list: List<Purchase>? ->
            val responseCode = billingResult.responseCode
            // Success needs both an OK code and a non-null list; an OK code with a null list falls
            // through to the failure branch below.
            if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list) {
                    // Each purchase goes to handlePurchase, which forwards only purchased,
                    // unacknowledged ones to the view model, but a purchased event is logged for
                    // every entry.
                    handlePurchase(purchase)
                    BillingUtil.logEventWithTransactionId(
                        availablePlan?.productId,
                        "IN_APP_TRANSACTION_PURCHASED",
                        purchase.orderId
                    )
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Only the first purchase's order id is logged; with no purchases the cancellation
                // is logged with a null transaction id.
                if (list!=null && list.isNotEmpty()) {
                    BillingUtil.logEventWithTransactionId(
                        availablePlan?.productId,
                        "IN_APP_TRANSACTION_USER_CANCELLED",
                        list[0]?.orderId
                    )
                } else {
                    BillingUtil.logEventWithTransactionId(
                        availablePlan?.productId,
                        "IN_APP_TRANSACTION_USER_CANCELLED",
                        null
                    )
                }
            } else {
                if (list!=null && list.isNotEmpty()) {
                    BillingUtil.logEventWithTransactionId(
                        availablePlan?.productId,
                        "IN_APP_TRANSACTION_FAILED",
                        list[0]?.orderId
                    )
                } else {
                    // With no purchases in the update, the product of the purchase the view model
                    // already holds is logged with "NA" as the transaction id; if the view model
                    // has none, nothing is logged.
                    if (billingViewModel.purchase?.products?.isNotEmpty() == true)
                    BillingUtil.logEventWithTransactionId(
                        billingViewModel.purchase?.products?.get(0),
                        "IN_APP_TRANSACTION_FAILED", "NA"
                    )
                }
            }
        }

    /**
     * Maps carousel page indices to feature layouts; setupViews sets the page count to 3, so only
     * 0 to 2 are expected, and any other index reuses the connect layout.
     */
    private var pageViewFactory: ViewListener =
        ViewListener { page: Int ->
            when (page) {
                0 -> layoutInflater.inflate(R.layout.layout_renewal_feature_connect, null)
                1 -> layoutInflater.inflate(R.layout.layout_renewal_feature_protect, null)
                2 -> layoutInflater.inflate(R.layout.layout_renewal_feature_understand, null)
                else -> layoutInflater.inflate(R.layout.layout_renewal_feature_connect, null)
            }
        }

    private lateinit var mBinding: CarouselBinding
    private var subscriptionInfo: SubscriptionInfoModelItem? = null
    lateinit var errorFactory: ErrorFactory

    companion object {
        /**
         * Read once when the companion is initialised; it may hold several product ids separated
         * by commas.
         */
        private val SKU_LIST = AppConfig.INSTANCE.yearlyProductId

        /**
         * Splits SKU_LIST on commas and builds one "subs" product per id, so "a,b" yields two
         * query products, a and b, in that order.
         */
        fun getSubscriptionSkus(): ArrayList<QueryProductDetailsParams.Product> {
            val skus = SKU_LIST.split(",")
            val list = ArrayList<QueryProductDetailsParams.Product>()
            for (sku in skus) {
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("subs").build()
                list.add(product)
            }
            return list
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<CarouselBinding>(this, R.layout.activity_billing)

        val toolbar = mBinding.toolbar
        val toolbarTitle = getString(R.string.billing_header)
        setupToolbar(toolbar, toolbarTitle, R.drawable.ic_arrow_back)

        // Observers are registered before any request can be made, so no view model response is
        // missed.
        observeResponses()

        // Create a new billing client
        billingClient = createBillingClient()

        // Connect the client and query data
        connectBillingClient()
        // The cast is non-null, so the launching intent must carry a subscription_info extra of
        // this type; it is read before setupViews, which uses it.
        subscriptionInfo = intent.extras?.get("subscription_info") as SubscriptionInfoModelItem

        setupViews()
        AnalyticsManager.getInstance()
            .trackEvent("SCREEN_RENEW_SUBSCRIPTION")
    }

    private fun observeResponses() {
        val viewModel = billingViewModel
        observe(viewModel.purchaseResponseLiveData) { model -> handlePurchaseResponse(model) }
        observe(viewModel.eulaResponseLiveData) { response -> handleEula(response) }
        observe(viewModel.eulaFailureLiveData) { failure -> handleEulaFailure(failure) }
        observe(viewModel.purchaseFailureLiveData) { failure -> handleFailureResponse(failure) }
    }

    private fun handleEula(response: EulaResponseModel?) {
        // Clears the progress shown when the EULA fetch was started from onClick.
        setLoadingState(false, null)
        if (response != null) {
            val intent = Intent(this, SetupEulaActivity::class.java)
            intent.putExtra("EULA_SIGN_UP", false)
            intent.putExtra("subscription_info", true)
            
            // Only the first content item's content is passed as the url; with no items the EULA
            // screen opens without a url extra.
            if (response.content.isNotEmpty()) {
                intent.putExtra("url", response.content[0].content)
            }
            startActivity(intent)
        }
    }

    private fun handleEulaFailure(failure: Failure?) {
        setLoadingState(false, null)
        if (failure != null) {
            val description =
                getString(R.string.error_prefix) + ErrorFactory.toErrorBody(failure)
            SnackbarHelper.showMessage(
                description, this,
                findViewById<View>(R.id.container)
            ) { v -> billingViewModel.fetchEulaAgreement() }
        }
    }

    private fun handleFailureResponse(failure: Failure?) {
        setLoadingState(false, null)
        if (failure != null) {
            if (failure is Failure.ServerErrorState) {
                // A 500 status whose error code is INVALID_RECEIPT_DATA ends the screen with false
                // and no retry; every other failure shows a snackbar.
                if (failure.statusCode == 500 && failure.errorBody.code == "INVALID_RECEIPT_DATA") {
                    finishWithResult(false)
                } else {
                    val view: View = mBinding.root
                    showSnackBarError(view, failure) { v ->
                        if (billingViewModel.purchase != null) {
                            setLoadingState(true, getString(R.string.processing_please_wait))
                            billingViewModel.startPurchase(
                                billingViewModel.purchase!!
                            )
                        }
                    }
                }
            } else {
                val view: View = mBinding.root
                showSnackBarError(view, failure) { v ->
                    if (billingViewModel.purchase != null) {
                        setLoadingState(true, getString(R.string.processing_please_wait))
                        billingViewModel.startPurchase(
                            billingViewModel.purchase!!
                        )
                    }
                }
            }
            // Tracked for every non-null failure, including the one that finishes the activity;
            // missing values fall back to "NA", and productIdentifier is added only when the
            // purchase lists a product.
            val attribution = HashMap<String, Any>()
            attribution["errorBody"] = Gson().toJson(ErrorFactory.toErrorBody(failure) ?: "")
            attribution["originalTransactionId"] = billingViewModel.purchase?.orderId ?: "NA"
            if (billingViewModel.purchase?.products?.isNotEmpty() == true) {
                attribution["productIdentifier"] = billingViewModel.purchase?.products?.get(0) ?: "NA"
            }
            AnalyticsManager.getInstance()
                .trackEventWithMap("POST_PURCHASE_FAILED", attribution)
        }
    }

    private fun launchPurchaseFlow() {
        // Does nothing until queryProductDetails has stored a product, which onClick checks before
        // calling.
        if (availablePlan != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(availablePlan!!)
                    // For One-time products, "setOfferToken" method shouldn't be called.
                    // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                    // for a list of offers that are available to the user
                    .setOfferToken(availablePlan!!.subscriptionOfferDetails?.get(0)?.offerToken ?: "").build()
            )

            // Set the parameters for the launchBillingFlow call
            val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

            // Launch the billing flow
            billingClient.launchBillingFlow(this, billingFlowParams)

            // The request event is tracked right after the flow is launched; the purchase outcome
            // arrives later through purchasesUpdatedListener.
            val productId = availablePlan?.productId ?: ""
            AnalyticsManager.getInstance().trackEventWithProperty(
                "IN_APP_PURCHASE_REQUEST_SENT",
                "productIdentifier",
                productId
            )
        }
    }

    private fun handlePurchase(purchases: Purchase?) {
        // Only a completed purchase that is not acknowledged yet is processed.
        if (purchases != null && purchases.purchaseState == Purchase.PurchaseState.PURCHASED && !purchases.isAcknowledged) {
            // The view model's answer comes back through purchaseResponseLiveData to
            // handlePurchaseResponse, which hides the progress dialog shown next.
            billingViewModel.startPurchase(purchases)
            setLoadingState(true, getString(R.string.processing_please_wait))
        }
    }

    private fun handlePurchaseResponse(response: PurchaseResponseModel?) {
        setLoadingState(false, null)

        // A FAILED status ends the screen at once; any other status, including a null response,
        // goes on to acknowledge the purchase the view model holds.
        if (response?.status == "FAILED") {
            finishWithResult(false)
        } else {
            BillingUtil.acknowledgePurchase(
                billingViewModel.purchase,
                billingClient
            ) { billingResult: BillingResult ->
                val purchase = billingViewModel.purchase
                // Only the first product of the purchase is logged.
                val productId = purchase?.products?.get(0)
                BillingUtil.logEventWithTransactionId(
                    productId, "IN_APP_TRANSACTION_COMPLETE",
                    purchase?.orderId
                )
                // The acknowledgement callback decides the Boolean reported by finishWithResult:
                // true when its response code is OK.
                finishWithResult(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }

        // This success event is tracked for every response, FAILED included, with empty strings
        // for missing fields.
        val attribution = HashMap<String, Any>()
        attribution["subscription_id"] = response?.id ?: ""
        attribution["originalTransactionId"] = response?.originalTransactionId ?: ""
        attribution["status"] = response?.status ?: ""

        AnalyticsManager.getInstance()
            .trackEventWithMap("POST_PURCHASE_SUCCESS", attribution)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // While no plan is loaded, a tap restarts the connection, whose setup callback queries
        // products again; once a plan exists, it buys.
        if (id == mBinding.actionButton.id) {
            if (availablePlan == null) {
                connectBillingClient()
            } else {
                launchPurchaseFlow()
            }

        } else if (id == mBinding.statusText.id) {
            IntentUtils.openUrl(this, AppConfig.INSTANCE.privacyPolicyUrl)
        } else if (id == mBinding.timeText.id || id == mBinding.locationText.id) {
            // Shows the inline progress only; handleEula or handleEulaFailure hides it when the
            // fetch answers.
            setLoadingState(true, null)
            billingViewModel.fetchEulaAgreement()
            AnalyticsManager.getInstance()
                .trackEvent("TAP_TOS_SCREEN")
        }
    }

    private fun setupViews() {
        // Must match the indices handled by pageViewFactory.
        mBinding.carousel.setPageCount(3)
        mBinding.carousel.setViewListener(pageViewFactory)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.timeText.setOnClickListener(this)
        mBinding.locationText.setOnClickListener(this)
        mBinding.statusText.setOnClickListener(this)
        // The price text shows the date one year from today, the end of a new yearly term.
        val date = DateUtils.formatYearsFromNow(1, DateUtils.getShortDateFormat())
        mBinding.priceText.text = String.format(getString(R.string.subscription_expiry_prefix), date)

        if (subscriptionInfo != null) {
            val picture: String = subscriptionInfo?.endDate ?: ""
            mBinding.titleText.text = DateUtils.formatIsoAsShortDate(picture)
        }

        // In the grace period after expiry the action button is shown and the labels change to an
        // expired, extend message.
        if (AppExperienceController.Companion.resolveState(subscriptionInfo) == AppExperienceController.AppExperienceState.EXPIRED_IN_GRACE_PERIOD) {
            mBinding.actionButton.visibility = View.VISIBLE
            mBinding.subtitleText.text = getString(R.string.subscription_expired_label)
            mBinding.dateText.text = getString(R.string.extend_your_subscription)
        }

        ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)
    }

    private fun connectBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Only a toast and a log follow; no reconnect happens until the user taps the action
            // button while no plan is loaded.
            override fun onBillingServiceDisconnected() {
                val errorMessage = getString(R.string.google_service_disconnected)
                Toast.makeText(this@BillingActivity, errorMessage, Toast.LENGTH_LONG).show()
                BillingUtil.logProductListFailure(errorMessage)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are queried only after a successful setup, so availablePlan can be set
                // only by a live connection.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                } else {
                    val errorMessage = getString(R.string.google_service_disconnected)
                    BillingUtil.logProductListFailure(errorMessage)
                }
            }

        })
    }

    private fun createBillingClient() =
        BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build()

    /**
     * Queries the billing library for the subscription products and shows the price of the first one.
     */
    fun queryProductDetails() {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(getSubscriptionSkus())
            .build()

        // The result code is ignored; only whether the list has entries decides between storing
        // the first product and logging a failure.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
            if (productDetailsList.isNotEmpty()) {
                availablePlan = productDetailsList[0]
                // The price of the first pricing phase of the first offer is shown; without one,
                // the rupee_symbol string formatted with "0" is used.
                val formattedPrice = productDetailsList[0]?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: String.format(getString(R.string.rupee_symbol), "0")
                mBinding.noteText.text = formattedPrice

                val priceCurrency = productDetailsList[0]?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode

                // Yearly price without its leading currency symbol, divided into months
                val priceIntPer30Days = "(${priceCurrency}${
                    DecimalFormat("#.00").format(formattedPrice.drop(1).replace(",", "").toDouble() / 12)
                }${getString(R.string.per_month)})"

                mBinding.detailText.text = priceIntPer30Days
                BillingUtil.logProductListSuccess(productDetailsList)
            } else {
                val errorMessage =
                    getString(R.string.google_no_sku).format(SKU_LIST)
                BillingUtil.logProductListFailure(errorMessage)
            }
        }
    }

    /**
     * A non-empty message shows the dialog and ignores upload; with no message, upload toggles the
     * inline spinner, and false also dismisses the dialog.
     */
    private fun setLoadingState(upload: Boolean, message: String?) {
        if (message != null && message.isNotEmpty()) {
            dialogBuilder.showProgress(this, message)
        } else {
            if (upload) {
                mBinding.progress.visibility = View.VISIBLE
            } else {
                mBinding.progress.visibility = View.GONE
                dialogBuilder.dismissProgress()
            }
        }
    }

    /**
     * The result code is always RESULT_OK; the outcome is carried only by the is_renewal_failed
     * extra.
     */
    private fun finishWithResult(failed: Boolean) {
        val data = Intent()
        data.putExtra("is_renewal_failed", failed)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
