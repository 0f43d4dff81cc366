/*
 * Handles several add-review fragment callbacks, picking the branch from the kind fixed at
 * construction and casting the untyped parameter to the type that branch expects. The branches
 * deal with a finished script run, a new retailer list, the start of a script sequence, label
 * visibility for title and text, nickname checks and navigation to a retailer. Kind 0 and kind 2
 * share the fragment's startPending flag: kind 0 sets it after cancelling the script job, and kind
 * 2 passes it to startSequence and then clears it. Every branch returns Unit.
 */
package app.presentation

import android.view.View
import app.core.results.Result2
import app.core.results.Success
import app.navigation.actions.ActionGlobalToNormeNoFragment
import app.scripts.ScriptResult
import app.validation.ReviewTextRules
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.ScriptSequence

/**
 * Kinds 0 to 6 each select their own branch, and any other value takes the retailer navigation
 * branch.
 */
class AddReviewCallbacks(
    private val fragment: AddReviewFragment,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        when (kind) {
            0 -> {
                // A parameter of any other type fails this cast with a ClassCastException; the
                // same holds for the casts in the other branches.
                param as String
                // The running job is cancelled before startPending is set, so the next sequence
                // that kind 2 starts receives true.
                fragment.webViewScriptRunner.scriptJob?.cancel()
                fragment.startPending = true
                fragment.viewModel.resultMessageMutable.postValue(false)
                // Loading UI is only touched while the fragment is attached, and kind 2 uses the
                // same guard.
                if (fragment.isAdded) fragment.onHideLoading()
                fragment.viewModel.onRrpFinished(ScriptResult(false))
                return Unit
            }
            1 -> {
                param as List<SelectableRetailer>
                fragment.adapter.submitList(param)
                return Unit
            }
            2 -> {
                // A sequence starts only for a Success whose data is a Pair of a ScriptSequence
                // and a parameter map. Any other result, or null data, leaves loading and
                // startPending unchanged.
                param as Result2<*>
                ((param as? Success<*>)?.data as Pair<*, *>?)?.let {
                    if (fragment.isAdded) fragment.onShowLoading()
                    fragment.webViewScriptRunner.startSequence(
                        it.first as ScriptSequence,
                        it.second as Map<*, *>,
                        fragment.startPending
                    )
                    // Because the flag is cleared after the call, only the first sequence after a
                    // kind 0 callback gets true.
                    fragment.startPending = false
                }
                return Unit
            }
            3 -> {
                param as Boolean
                // The label shows only when param is false and the title length is within min..max,
                // which defaults to 3..50. A 2-character title keeps it hidden.
                fragment.binding.labelSeven.setVisibility(
                    if (param) View.GONE else {
                        val length = (fragment.viewModel.title.getValue() ?: "").length
                        val integer = fragment.viewModel.titleMinLength.getValue() ?: 3
                        if (integer <= length && length <= ((fragment.viewModel.titleMaxLength.getValue()
                                ?: 50))
                        ) {
                            View.VISIBLE
                        } else View.GONE
                    }
                )
                return Unit
            }
            4 -> {
                param as Boolean
                // This follows the same rule as kind 3, applied to the review text with defaults
                // of 50..2000. A 49-character text keeps labelTwo hidden, and so does a true
                // param.
                fragment.binding.labelTwo.setVisibility(
                    if (param) View.GONE else {
                        val length2 = (fragment.viewModel.text.getValue() ?: "").length
                        val integer2 = fragment.viewModel.textMinLength.getValue() ?: 50
                        if (integer2 <= length2 && length2 <= ((fragment.viewModel.textMaxLength.getValue() ?: 2000))) View.VISIBLE else View.GONE
                    }
                )
                return Unit
            }
            5 -> {
                param as String
                // The checks run in order: empty, equal to the stored nickname in scriptParams,
                // disallowed characters, then fewer than 4 characters. The first check that fails
                // chooses the message, so "abc" with allowed characters gets the length error.
                val message = if (param.length == 0) {
                    fragment.getString(R.string.review_retailer_details_nickname_error)
                } else {
                    val scriptParams = fragment.viewModel.scriptParams
                    if (param == scriptParams.get("{com.dallemex.nickname}"))
                        fragment.getString(R.string.post_review_same_nickname_message)
                    else if (!ReviewTextRules.allowedCharsRegex.matches(param)) {
                        fragment.getString(R.string.review_retailer_details_nickname_special_sign_error)
                    } else if (param.length >= 4) "" else {
                        fragment.getString(R.string.review_retailer_details_nickname_length_error)
                    }
                }
                // The message is written to lastMessage; it is empty only when every check passes.
                fragment.viewModel.lastMessage.value = message
                return Unit
            }
            6 -> {
                param as Boolean
                return Unit
            }
            else -> {
                param as RetailerConfiguration
                // navigatingToRetailer lets only the first selection navigate.
                // AddReviewClickListener kind 0 resets it to false.
                if (!fragment.navigatingToRetailer) {
                    fragment.navigatingToRetailer = true
                    fragment.viewModel.retailerConfiguration = param
                    fragment.mainNavigator.navigate(ActionGlobalToNormeNoFragment(param))
                }
                return Unit
            }
        }
    }
}
