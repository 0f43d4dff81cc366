/*
 * Lists the policy documents the app can show, each tied to the string resource used as its title.
 */
package com.dallemex.core.models

import com.dallemex.dallemex.R.string as StringIds

enum class PolicyType(val titleResId: Int) {
    HOLDER_AGREEMENT(StringIds.policies_account_holder_title),
    TERMS_AND_CONDITIONS(StringIds.policies_general_terms_title),
    PRIVACY_POLICY(StringIds.policies_privacy_policy_title),
    UPLOAD_RECEIPT_TIPS(StringIds.policies_upload_receipt_tips_title)
}
