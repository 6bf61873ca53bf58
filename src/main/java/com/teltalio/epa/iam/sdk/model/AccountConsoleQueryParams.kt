/*
 * Collects account console options through a fluent builder and turns them into a list of query
 * parameters. The setters only record state in the builder's fields. build reads all of that state
 * at once and can be called again, each call producing a new list from the current state.
 */
package com.teltalio.epa.iam.sdk.model

import com.teltalio.epa.iam.sdk.model.ident.IamIdentMethod

/**
 * Represents the [IamQueryParam]s to be passed to the account console.
 */
data class AccountConsoleQueryParams(internal val params: List<IamQueryParam>) {

    /**
     * Builder class used to create an instance of [AccountConsoleQueryParams].
     */
    class Builder {

        private var activateQrCode: Boolean = false
        private var exitUri: String? = null
        private var exitClientId: String? = null
        private var identMethod: IamIdentMethod? = null
        /**
         * Keyed by parameter name, so adding the same key again replaces the earlier value;
         * HashMap keeps no insertion order, so custom parameters come out in no fixed order.
         */
        private val customParams = HashMap<String, String>()
        private var excludeIdentMethods: MutableList<IamIdentMethod> = mutableListOf()

        fun addCustomParam(key: String, value: String): Builder {
            this.customParams[key] = value
            return this
        }

        /**
         * Adds to the methods from earlier calls instead of replacing them; repeats are removed
         * only in build.
         */
        fun addExcludeIdentMethods(identMethods: List<IamIdentMethod>): Builder {
            this.excludeIdentMethods.addAll(identMethods)
            return this
        }

        /**
         * Parameters are added in a fixed order: the QR code flag, exit URI, exit client id,
         * selected ident method, excluded methods, then the custom ones.
         */
        fun build(): AccountConsoleQueryParams {
            val iamParams = mutableListOf<IamQueryParam>()

            if (activateQrCode) {
                iamParams.add(IamQueryParam.EnableQrCodeFeature())
            }

            val exitUri = this.exitUri
            if (exitUri != null) {
                iamParams.add(IamQueryParam.ExitUri(exitUri))
            }

            val exitClientId = this.exitClientId
            if (exitClientId != null) {
                iamParams.add(IamQueryParam.ExitClientId(exitClientId))
            }

            val identMethod = this.identMethod
            if (identMethod != null) {
                iamParams.add(IamQueryParam.SelectIdentMethod(identMethod))
            }

            if (excludeIdentMethods.isNotEmpty()) {
                // Joins the keys after removing repeats, e.g. methods with keys a, b, a give the
                // single value "a,b".
                val excludeIdentMetds = excludeIdentMethods.distinct().joinToString(separator = ",") { it.key }
                iamParams.add(IamQueryParam.ExcludeIdentMethods(excludeIdentMetds))
            }

            customParams.forEach { (key, value) ->
                iamParams.add(IamQueryParam.Custom(key, value, IamQueryParamUsage.ACCOUNT_CONSOLE))
            }

            return AccountConsoleQueryParams(iamParams.toList())
        }

        /**
         * Sets the destination-URL of the web application and the expected client id, to
         * which the user-agent should be returned to after the user identification is complete.
         */
        fun setExitUri(exitUri: String, exitClientId: String? = null): Builder {
            // Leaving out exitClientId stores null, which clears a client id set earlier.
            this.exitUri = exitUri
            this.exitClientId = exitClientId
            return this
        }

        fun setSelectedIdentMethod(identMethod: IamIdentMethod): Builder {
            this.identMethod = identMethod
            return this
        }

        /** Activates the user identification via an qrcode. */
        fun withQrCode(exitUri: String, exitClientId: String? = null): Builder {
            // The QR flag stays set even if setExitUri is later called with another URI.
            this.activateQrCode = true
            return setExitUri(exitUri, exitClientId)
        }
    }
}
