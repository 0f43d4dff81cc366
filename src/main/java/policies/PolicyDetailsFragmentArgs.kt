package policies

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.core.models.PolicyType
import java.io.Serializable

data class PolicyDetailsFragmentArgs(
    val policyType: PolicyType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PolicyDetailsFragmentArgs {
            bundle.classLoader = PolicyDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("policyType")) {
                throw IllegalArgumentException("Required argument \"policyType\" is missing and does not have an android:defaultValue")
            }
            // PolicyType is an enum, so it is Serializable and passes this check.
            if (!Parcelable::class.java.isAssignableFrom(PolicyType::class.java) && !Serializable::class.java.isAssignableFrom(PolicyType::class.java)) {
                throw UnsupportedOperationException(PolicyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected too.
            val policyType = bundle.get("policyType") as PolicyType?
                ?: throw IllegalArgumentException("Argument \"policyType\" is marked as non-null but was passed a null value.")
            return PolicyDetailsFragmentArgs(policyType)
        }
    }
}
