package policies

import app.domain.models.Policy
import com.dallemex.core.models.PolicyType

/** The document of the server's static content that a policy row opens. */
fun Policy.documentOf(type: PolicyType): String = when (type) {
    PolicyType.HOLDER_AGREEMENT -> accountHolderAgreement
    PolicyType.TERMS_AND_CONDITIONS -> dallemexTandc
    PolicyType.PRIVACY_POLICY -> privacyPolicy
    PolicyType.UPLOAD_RECEIPT_TIPS -> uploadReceiptTips
}
