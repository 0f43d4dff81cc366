/*
 * Validates review fields against AddReviewViewModel state, with the branch picked by kind. Kinds
 * 0, 1 and the default pass a validity flag for title, text or rating to j on the matching error
 * LiveData, but skip this once that value is already true. Kinds 2 and 3 return whether a title or
 * text has an allowed length and no special characters. Their limits come from view model
 * LiveData, then from shared preferences, then from fixed defaults. Kinds 4 to 7 pass isFormValid
 * to canSubmitMutable.j for Float, Boolean and RecommendToFriend inputs.
 */
package app.presentation

import app.session.AppPreferences
import app.validation.ReviewTextRules
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel
import com.dallemex.domain.models.RecommendToFriend

class ReviewFieldValidator(
    private val viewModel: AddReviewViewModel,
    private val kind: Int
) : hl.l_2 {

    override fun invoke(param: Any): Any {
        when (kind) {
            0 -> {
                param as String
                // When titleErrorMutable already holds true nothing is passed; otherwise any
                // non-empty title passes true.
                if (viewModel.titleErrorMutable.getValue() != true)
                    viewModel.titleErrorMutable.j(param.length > 0)
                return Unit
            }
            1 -> {
                param as String
                if (viewModel.textErrorMutable.getValue() != true) {
                    // The minimum falls back to the "RRPTCommentMinLength" preference and then to
                    // 50. A 30-character text therefore passes false under the defaults.
                    val valid = param.length > 0 &&
                            param.length >= (viewModel.textMinLength.getValue()
                                ?: (viewModel.defaultPreferences as AppPreferences).sharedPreferences
                                    .getInt("RRPTCommentMinLength", 50))
                    viewModel.textErrorMutable.j(valid)
                }
                return Unit
            }
            2 -> {
                param as String
                // With both LiveData values null and no stored preferences the range is 3..50.
                // "Good" at length 4 passes only if containsSpecialChars finds nothing.
                val minLen = viewModel.titleMinLengthMutable.getValue()
                    ?: (viewModel.defaultPreferences as AppPreferences).sharedPreferences
                        .getInt("RRPTitleMinLength", 3)
                val maxLen = viewModel.titleMaxLengthMutable.getValue()
                    ?: (viewModel.defaultPreferences as AppPreferences).sharedPreferences
                        .getInt("RRPTitleMaxLength", 50)
                val length = param.length
                return (minLen <= length && length <= maxLen) && !ReviewTextRules.containsSpecialChars(param)
            }
            3 -> {
                param as String
                val minLen = viewModel.textMinLength.getValue()
                    ?: (viewModel.defaultPreferences as AppPreferences).sharedPreferences
                        .getInt("RRPTCommentMinLength", 50)
                // With the defaults of 50..2000, a 2001-character text returns false whatever
                // characters it contains.
                val maxLen = viewModel.textMaxLength.getValue()
                    ?: (viewModel.defaultPreferences as AppPreferences).sharedPreferences
                        .getInt("RRPCommentMaxLength", 2000)
                val length = param.length
                return (minLen <= length && length <= maxLen) && !ReviewTextRules.containsSpecialChars(param)
            }
            4 -> {
                param as Float
                // Apart from the type cast, the parameter is not read; the whole form is
                // re-checked through isFormValid.
                viewModel.canSubmitMutable.j(viewModel.isFormValid())
                return Unit
            }
            5 -> {
                param as Boolean
                viewModel.canSubmitMutable.j(viewModel.isFormValid())
                return Unit
            }
            6 -> {
                param as Boolean
                viewModel.canSubmitMutable.j(viewModel.isFormValid())
                return Unit
            }
            7 -> {
                param as RecommendToFriend
                viewModel.canSubmitMutable.j(viewModel.isFormValid())
                return Unit
            }
            else -> {
                param as Float
                // A rating above 0.0 passes true and exactly 0.0 passes false, unless
                // ratingErrorMutable already holds true.
                if (viewModel.ratingErrorMutable.getValue() != true)
                    viewModel.ratingErrorMutable.j(param > 0.0f)
                return Unit
            }
        }
    }
}
