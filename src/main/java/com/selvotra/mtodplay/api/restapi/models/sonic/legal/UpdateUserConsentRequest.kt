/*
 * Consent update request whose nested builder assembles the whole payload with exactly one consent
 * option and one term reference.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class UpdateUserConsentRequest(
    val data: Data
) {
    class Builder {

        /**
         * Unset values fall back to these defaults, and build() does not check them.
         */
        private var consentAlias = ""
        private var consentId = ""
        private var approvedConsent = false

        /**
         * Each setter returns the builder through apply, so calls chain, e.g.
         * Builder().consentAlias(a).consentId(id).build().
         */
        fun consentAlias(consentAlias: String) = apply { this.consentAlias = consentAlias }
        fun consentId(consentId: String) = apply { this.consentId = consentId }
        fun approvedConsent(approvedConsent: Boolean) = apply { this.approvedConsent = approvedConsent }

        /**
         * Puts alias and approval under attributes, the consent id under relationships.term.data,
         * and fixes the types to term and consent.
         */
        fun build() = UpdateUserConsentRequest(
            data = Data(
                attributes = Attributes(
                    consentOptions = listOf(
                        ConsentOptions(
                            alias = consentAlias,
                            approved = approvedConsent
                        )
                    )
                ),
                relationships = Relationships(
                    term = Term(
                        data = TermData(
                            id = consentId,
                            type = "term"
                        )
                    )
                ),
                type = "consent"
            )
        )
    }
}
