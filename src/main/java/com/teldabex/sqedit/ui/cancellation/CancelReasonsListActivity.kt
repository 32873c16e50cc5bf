/*
 * Shows cancellation reasons fetched from the server and, once the user picks one, cancels the
 * current subscription and then posts the chosen reason and comment as a cancellation event. The
 * steps run as chained async calls: the reasons load when the view is ready, submit starts the
 * cancel request, and only that request's success triggers the event post. After the event post
 * the screen closes whether the post succeeds or fails.
 */
package com.teldabex.sqedit.ui.cancellation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiCallback
import app.events.CancellationEvent as CancelRequest
import app.common.Logger2
import app.dialog.BaseActivity
import app.params.PurchaseParam
import app.reason.ui.ReasonAdapter
import app.registry.ServiceLocator
import app.reasons.CancelReasonsResponse
import storage2.SubscriptionManager2
import app.databinding.CancelReasonsListBinding
import com.teldabex.sqedit.MyApplication
import com.teldabex.sqedit.R
import com.teldabex.sqedit.model.reloaded.cancellation.Reason
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription

class CancelReasonsListActivity : BaseActivity() {

    private lateinit var binding: CancelReasonsListBinding
    /**
     * Stays null until the reasons load, so a submit before then finds no reason and only shows
     * the prompt toast.
     */
    private var adapter: ReasonAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancelReasonsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Pull-to-refresh is turned off, and a failed load is retried through the progress view's
        // button instead.
        binding.swipeRefreshLayout.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        loadCancelReasons()
        binding.submitButton.setOnClickListener { onSubmitClicked() }
    }

    private fun onSubmitClicked() {
        val reason = adapter?.selectedReason
        val comment = adapter?.comment
        if (reason == null) {
            showToast(getString(R.string.msg_please_select_a_reason_))
            return
        }
        cancelSubscription(reason, comment)
    }

    private fun cancelSubscription(reason: Reason, comment: String?) {
        val user = MyApplication.getCurrentUser()
        val subscription = SubscriptionManager2.getInstance().getSubscription()
        // Without a current user or a stored subscription the method returns silently, with no
        // loading dialog and no message.
        if (user == null || subscription == null) return

        showLoadingDialog()
        val param = PurchaseParam().apply {
            subscriptionId = subscription.getPurchaseToken()
            token = subscription.getSku()
            sku = subscription.getOrderId()
        }
        val api = ServiceLocator.getApi()
        val call = api.cancelSubscription(user.getId().toInt(), param)
        // A failure of this call leaves the screen open, so the user can submit again.
        call.enqueue(object : ApiCallback<UserSubscription>(getContext(), false) {

            override fun onFailure(showToast: Boolean, message: String) {
                super.onFailure(showToast, message)
                hideLoadingDialog()
                this@CancelReasonsListActivity.showToast(message)
            }

            override fun onSuccess(response: UserSubscription) {
                super.onSuccess(response)
                hideLoadingDialog()
                this@CancelReasonsListActivity.showToast(getString(R.string.msg_subscription_canceled))
                // The event is posted only after the server confirms the cancellation, and it
                // takes its order id from the returned subscription.
                submitCancellation(response, reason, comment)
            }
        })
    }

    private fun submitCancellation(subscription: UserSubscription, reason: Reason, comment: String?) {
        // The loading dialog that onSuccess just hid is shown again for this second request.
        showLoadingDialog()

        val request = CancelRequest()
        request.setReasonId(reason.id)
        request.setComment(comment)
        // The order id is cut before the first ".." if it has one
        val orderId =
            if (subscription.getOrderId().contains("..")) {
                // For example "A1B2..7" becomes "A1B2", because substring stops just before the
                // first dot pair.
                subscription.getOrderId()
                    .substring(0, subscription.getOrderId().indexOf(".."))
            } else {
                subscription.getOrderId()
            }
        request.setOrderId(orderId)
        val call = ServiceLocator.getSecureStore().postCancellationEvent(request)
        call.enqueue(object : ApiCallback<Void>(getContext(), true) {

            override fun onFailure(showToast: Boolean, message: String) {
                super.onFailure(showToast, message)
                hideLoadingDialog()
                this@CancelReasonsListActivity.showToast(message)

                // The screen closes even when the event post fails, since the subscription was
                // already canceled by the earlier call.
                finish()
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                hideLoadingDialog()

                finish()
            }
        })
    }

    private fun loadCancelReasons() {
        binding.progressView.showLoading()
        val call = ServiceLocator.getSecureStore().getCancellationReasons()
        call.enqueue(object : ApiCallback<CancelReasonsResponse>(getContext(), true) {

            override fun onFailure(showToast: Boolean, message: String) {
                super.onFailure(showToast, message)
                binding.progressView.hideLoading()
                binding.progressView.showMessage(message)
                // The retry button calls this method again, which restarts the load and shows the
                // spinner.
                binding.progressView.setOnButtonClick { loadCancelReasons() }
            }

            override fun onSuccess(response: CancelReasonsResponse) {
                super.onSuccess(response)
                Logger2.d("Cancellation", response.toString())
                binding.progressView.hideAll()
                // A null reason list in the response becomes an empty list, which leaves nothing
                // to select.
                adapter = ReasonAdapter(this@CancelReasonsListActivity, response.getReasons() ?: ArrayList())
                binding.recyclerView.setAdapter(adapter)
            }
        })
    }
}
