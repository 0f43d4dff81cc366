/*
 * Lists document categories, each with a lowercase code. The companion builds a code-to-type map
 * once, when it is first initialized, so the code "payslip" resolves to PAY_SLIP through
 * typesByCode. Parcels store the constant name rather than the code.
 */
package io.gallero.sdk.entity

import java.util.Locale

enum class DocumentType(val code: String) {
    ACADEMIA("academia"),
    ACCOUNTING("accounting"),
    APPLICATION("application"),
    BUSINESS_CARD("businesscard"),
    CASE_FILE("casefile"),
    CERTIFICATE("certificate"),
    CONFIRMATION("confirmation"),
    CONTRACT("contract"),
    DELIVERY_NOTE("deliverynote"),
    DISCOUNT("discount"),
    FORM("form"),
    HEALTH("health"),
    HOME("home"),
    INFO("info"),
    INVOICE("invoice"),
    MANUAL("manual"),
    OFFER("offer"),
    ORDER("order"),
    PAYMENT_REMINDER("paymentreminder"),
    PAY_SLIP("payslip"),
    POLICY("policy"),
    POWER_OFF_ATTORNEY("powerofattorney"),
    PRESS_RELEASE("pressrelease"),
    RECEIPT("receipt"),
    REPORT("report"),
    STATEMENT("statement"),
    STUDIES("studies"),
    TAC("tac"),
    TAX("tax"),
    TERMINATION("termination"),
    TICKET("ticket"),
    UNKNOWN("unknown"),
    WILL("will");

    companion object {
        val typesByCode = HashMap<String, DocumentType>()

        var labels: List<String> = listOf()
        var locale: Locale? = null

        /**
         * No two entries share a code, so each code maps to exactly one type and no entry
         * overwrites another.
         */
        init {
            for (type in values()) {
                typesByCode[type.code] = type
            }
        }
    }
}
