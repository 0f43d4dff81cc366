/*
 * Wraps each user endpoint call in the inherited request or requestNoData helpers and turns the
 * responses that carry data into domain models. Log-in and sign-up share one conversion, and that
 * conversion writes the new session to preferences, so a successful call also changes stored
 * state. The mapping helpers replace missing strings with empty strings and missing flags with
 * false, so callers receive non-null fields.
 */
package com.dallemex.data.services

import app.api.UserApi
import app.domain.models.AccountBalance
import app.domain.models.Badge
import app.domain.models.BalanceTransaction
import app.domain.models.Preferences
import app.domain.models.UserSession
import com.dallemex.data.api.models.UserSessionApiModel
import com.dallemex.data.api.models.responses.UserSummaryResponseApiModel
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.BalanceTransactionStatus
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import com.dallemex.domain.models.api.requests.LogInRequest
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest
import com.dallemex.domain.models.api.requests.ResetPasswordRequest
import com.dallemex.domain.models.api.requests.SignUpRequest
import com.dallemex.domain.models.api.requests.UpdateUserRequest
import com.dallemex.domain.models.api.responses.UserSummaryResponse

/**
 * Holds only the endpoint and the preferences store; each public method wraps exactly one endpoint
 * call.
 */
@Suppress("TooManyFunctions")
class UserApiService(
    private val endpoint: UserApi,
    private val preferences: Preferences
) : ApiService() {

    /**
     * Every call runs inside the inherited request helpers; a new session is stored in the
     * preferences before it is returned.
     */
    suspend fun logIn(body: LogInRequest) = request {
        endpoint.login(body)
    }.toUserSession()

    /**
     * Shares the log-in conversion, so a successful registration also replaces the session held in
     * preferences.
     */
    suspend fun signUp(body: SignUpRequest) = request {
        endpoint.register(body)
    }.toUserSession()

    suspend fun logOut() = requestNoData {
        endpoint.logout()
    }

    suspend fun updateUser(body: UpdateUserRequest) = requestNoData {
        endpoint.updateUser(body)
    }

    suspend fun deleteUser(body: DeleteUserRequest) = requestNoData {
        endpoint.deleteUser(body)
    }

    /**
     * The summary conversion below builds a response object only and leaves preferences untouched.
     */
    suspend fun getUserSummary() = request {
        endpoint.getSummary()
    }.toUserSummaryResponse()

    suspend fun resetPassword(body: ResetPasswordRequest) = requestNoData {
        endpoint.forgotPassword(body)
    }

    suspend fun setBacsPaymentMethod(body: BacsPaymentMethodRequest) = requestNoData {
        endpoint.addBacsPaymentMethod(body)
    }

    suspend fun setPayPalPaymentMethod(body: PayPalPaymentMethodRequest) = requestNoData {
        endpoint.addPayPalPaymentMethod(body)
    }

    suspend fun requestPayment() = requestNoData {
        endpoint.requestPayment()
    }

    /**
     * A null transactions list becomes an empty list, so the caller gets no rows instead of an
     * error.
     */
    suspend fun getBalanceTransactions() = request {
        endpoint.getActivity()
    }.transactions.orEmpty().map {
        BalanceTransaction(
            receiptId = it.receiptId ?: "",
            retailerName = it.retailerName ?: "",
            commission = it.commission ?: "",
            createDate = it.createDate ?: "",
            status = BalanceTransactionStatus.entries.firstOrNull { status -> status.value == it.status }
                ?: BalanceTransactionStatus.Other,
            displayStatus = it.displayStatus ?: "",
            statusColor = it.statusColour ?: "",
        )
    }

    /**
     * A session without user id or session id makes the cast throw.
     */
    private fun UserSessionApiModel.toUserSession(): UserSession {
        // Only email gets a default; loginMethod and optedIn are passed through as received.
        val session = UserSession(email ?: "", loginMethod, userId as Long, sessionId as String, optedIn)
        preferences.setSession(session)
        return session
    }

    /**
     * The accountBalance and infoBadges lists are mapped directly, while each item's missing
     * fields become empty strings; an absent canRequestPayment reads as false.
     */
    private fun UserSummaryResponseApiModel.toUserSummaryResponse() = UserSummaryResponse(
        accountBalance = accountBalance.map { AccountBalance(it.title ?: "", it.amount ?: "", it.identifier ?: "") },
        paymentMethod = paymentMethod ?: "",
        paypalEmail = paypalEmail ?: "",
        bacsAccountNumber = bacsAccountNumber ?: "",
        email = email ?: "",
        infoBadges = infoBadges.map { Badge(it.badgeType ?: "", it.badgeText ?: "") },
        canRequestPayment = canRequestPayment ?: false,
        paymentButtonText = paymentButtonText ?: "",
        rrpEnabled = rrpEnabled ?: false,
        fdnEnabled = fdnEnabled ?: false,
        amazonScrape = amazonScrape ?: false,
        rrpTermsAndConditionsAccepted = rrpTermsAndConditionsAccepted ?: false
    )
}
