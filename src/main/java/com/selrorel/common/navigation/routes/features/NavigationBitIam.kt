/*
 * Declares the BitIam navigation destinations as serializable types under one sealed interface,
 * and registers each one with NavigationRegistry so a typed route can be rebuilt from a back stack
 * entry. Destinations without arguments are data objects and are registered as singletons.
 * Destinations that carry arguments are data classes, registered through a factory that decodes
 * the entry with toRoute. Every destination inherits the interface's bottom bar settings.
 * registerBitIamRoutes fills the registry, so it has to be called before these routes are resolved
 * through it.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.toRoute
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

/**
 * Being sealed, the set of BitIam destinations is closed, so a when over NavigationBitIam can be
 * exhaustive without an else branch.
 */
sealed interface NavigationBitIam : NavigationTarget {

    /**
     * These getters are shared by every subtype and none overrides them, so no BitIam screen shows
     * a bottom bar or names an icon target.
     */
    override val hasBottomBar: Boolean get() = false
    override val bottomBarIcon: NavigationTarget? get() = null

    @Serializable
    data object BitIamDebuggingScreen : NavigationBitIam

    /**
     * Both parameters have defaults, so BitIamWelcomeScreen() is a valid route meaning has1FAToken
     * = true and isLogout = false.
     */
    @Serializable
    data class BitIamWelcomeScreen(
        val has1FAToken: Boolean = true,
        val isLogout: Boolean = false
    ): NavigationBitIam

    @Serializable
    data object BitIamSetAppCodeScreen : NavigationBitIam

    @Serializable
    data object BitIamAppCodeInstructionScreen : NavigationBitIam

    @Serializable
    data object BitIamAppCodeSuccessScreen : NavigationBitIam

    @Serializable
    data class BitIam2FALoginScreen(
        val popOnSuccess: Boolean = false
    ) : NavigationBitIam

    @Serializable
    data object BitIam2FaAdditionalAppBindingRequiredScreen : NavigationBitIam

    @Serializable
    data object BitIam2FaAdditionalAppBindingScreen : NavigationBitIam

    @Serializable
    data object BitIam2FaAdditionalAppBindingDeclinedScreen : NavigationBitIam

    @Serializable
    data object BitIam2FaAdditionalAppBindingExpiredScreen : NavigationBitIam

    @Serializable
    data object BitIam2FALoginAppLockedScreen : NavigationBitIam

    @Serializable
    data object BitIamHealthInsuranceCardInfoScreen : NavigationBitIam

    @Serializable
    data object BitIamActivateBiometryScreen : NavigationBitIam

    @Serializable
    data object BitIamIdentificationInstructionScreen : NavigationBitIam

    /**
     * appCode is a required, non-null String that travels as a route argument, so this route
     * cannot be built without it.
     */
    @Serializable
    data class BitIamReEnterAppCodeScreen(
        val appCode: String
    ) : NavigationBitIam

    @Serializable
    data object BitIamEnterOldAppCodeScreen : NavigationBitIam

    @Serializable
    data object BitIam2FaApprovalScreen : NavigationBitIam

    /**
     * Each of the four approval outcome routes below carries the same single required client
     * string as its argument.
     */
    @Serializable
    data class BitIam2FaApprovalDeclinedScreen(
        val client: String,
    ) : NavigationBitIam

    @Serializable
    data class BitIam2FaApprovalExpiredScreen(
        val client: String,
    ) : NavigationBitIam

    @Serializable
    data class BitIam2FaApprovalSuccessScreen(
        val client: String,
    ) : NavigationBitIam

    @Serializable
    data class BitIam2FaApprovalWithAppCodeScreen(
        val client: String,
    ) : NavigationBitIam

    /**
     * needIdentification has no default, so every navigation to this screen must state it
     * explicitly.
     */
    @Serializable
    data class BitIamBiometricSetupScreen(
        val needIdentification: Boolean,
    ) : NavigationBitIam

    companion object {

        const val LOGIN_WITH_ANOTHER_USER_KEY = "loginWithAnotherUserKey"

        /**
         * Singleton screens go through registerObject, and argument-carrying screens get a factory
         * entry in factoriesById. Each factory's key comes from routeIdOf on the same type that
         * its lambda decodes, so the id and the decoded class stay paired.
         */
        fun registerBitIamRoutes() {
            NavigationRegistry.registerObject(BitIamDebuggingScreen)

            // The lambda receives a back stack entry and turns its stored arguments back into a
            // BitIamWelcomeScreen instance through toRoute.
            NavigationRegistry.factoriesById[routeIdOf<BitIamWelcomeScreen>()] =
                { entry -> entry.toRoute<BitIamWelcomeScreen>() }

            NavigationRegistry.registerObject(BitIamSetAppCodeScreen)

            NavigationRegistry.registerObject(BitIamAppCodeInstructionScreen)

            NavigationRegistry.registerObject(BitIamAppCodeSuccessScreen)

            NavigationRegistry.factoriesById[routeIdOf<BitIam2FALoginScreen>()] =
                { entry -> entry.toRoute<BitIam2FALoginScreen>() }

            NavigationRegistry.registerObject(BitIam2FaAdditionalAppBindingRequiredScreen)

            NavigationRegistry.registerObject(BitIam2FaAdditionalAppBindingScreen)

            NavigationRegistry.registerObject(BitIam2FaAdditionalAppBindingDeclinedScreen)

            NavigationRegistry.registerObject(BitIam2FaAdditionalAppBindingExpiredScreen)

            NavigationRegistry.registerObject(BitIam2FALoginAppLockedScreen)

            NavigationRegistry.registerObject(BitIamHealthInsuranceCardInfoScreen)

            NavigationRegistry.registerObject(BitIamActivateBiometryScreen)

            NavigationRegistry.factoriesById[routeIdOf<BitIamIdentificationInstructionScreen>()] =
                { entry -> entry.toRoute<BitIamIdentificationInstructionScreen>() }

            // The factory restores the appCode argument that was serialized into the route when it
            // was navigated to.
            NavigationRegistry.factoriesById[routeIdOf<BitIamReEnterAppCodeScreen>()] =
                { entry -> entry.toRoute<BitIamReEnterAppCodeScreen>() }

            NavigationRegistry.registerObject(BitIam2FaApprovalScreen)

            NavigationRegistry.factoriesById[routeIdOf<BitIam2FaApprovalDeclinedScreen>()] =
                { entry -> entry.toRoute<BitIam2FaApprovalDeclinedScreen>() }

            NavigationRegistry.factoriesById[routeIdOf<BitIam2FaApprovalExpiredScreen>()] =
                { entry -> entry.toRoute<BitIam2FaApprovalExpiredScreen>() }

            NavigationRegistry.factoriesById[routeIdOf<BitIam2FaApprovalSuccessScreen>()] =
                { entry -> entry.toRoute<BitIam2FaApprovalSuccessScreen>() }

            NavigationRegistry.factoriesById[routeIdOf<BitIam2FaApprovalWithAppCodeScreen>()] =
                { entry -> entry.toRoute<BitIam2FaApprovalWithAppCodeScreen>() }

            // This is the last factory; it decodes needIdentification from the entry into a
            // BitIamBiometricSetupScreen.
            NavigationRegistry.factoriesById[routeIdOf<BitIamBiometricSetupScreen>()] =
                { entry -> entry.toRoute<BitIamBiometricSetupScreen>() }

        }
    }
}
