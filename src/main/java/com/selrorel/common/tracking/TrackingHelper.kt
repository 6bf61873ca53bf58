/*
 * Builds the string maps used as analytics screen-view payloads. createScreenViewEvent assembles
 * every payload: it starts from a base map that carries the environment tag, adds the view and
 * page keys, and adds chapter and loading keys only when they have a value. createFormViewEvent
 * turns a ServiceListItem's application type and key into a screen name and up to three chapter
 * labels, then passes them to createScreenViewEvent. Each call returns a new mutable map, so
 * callers can add more keys before sending.
 */
package com.selrorel.common.tracking

import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.core.model.services.ServiceListItem

object TrackingHelper {
    /**
     * The base event writes this into every payload as site_env.
     */
    private const val TRACKING_ENV = "test"

    private fun createBaseTrackingEvent(): MutableMap<String, String> {
        return mutableMapOf("site_env" to TRACKING_ENV)
    }

    /**
     * An empty chapter string leaves its key out instead of sending a blank value, and a zero
     * loadingTime leaves out both loading keys.
     */
    fun createScreenViewEvent(
        viewSource: String,
        viewType: String,
        screenName: String,
        screenCat1: String = "",
        screenCat2: String = "",
        screenCat3: String = "",
        loadingTime: Int = 0,
        loadingCompleted: Boolean = false,
        timeout: Int = 20000
    ): MutableMap<String, String> {
        return createBaseTrackingEvent().apply {
            put("view_type", viewType)
            put("view_source", viewSource)
            put("page", screenName)
            if (screenCat1.isNotEmpty()) put("page_chapter1", screenCat1)
            if (screenCat2.isNotEmpty()) put("page_chapter2", screenCat2)
            if (screenCat3.isNotEmpty()) put("page_chapter3", screenCat3)
            if (loadingTime != 0) {
                // The reported time is capped at timeout: loadingTime 25000 with the default 20000
                // gives "20000", while 1500 gives "1500". loading_completed is sent only together
                // with it.
                put(
                    "loading_animation_time",
                    if (loadingTime <= timeout) "$loadingTime" else "$timeout"
                )
                put("loading_completed", "$loadingCompleted")
            }
        }
    }

    /**
     * Every result is a screen view with source "webview_brainbits" and view type "screen". The
     * screen name defaults to the item's title, and only specific keys replace it.
     */
    fun createFormViewEvent(
        serviceItem: ServiceListItem,
        loadingTime: Int = 0,
        loadingCompleted: Boolean = false,
        timeout: Int = 20000
    ): MutableMap<String, String> {
        var screenName: String = serviceItem.title
        // Left unassigned here, because each branch of the when below either returns or sets it
        // before the final call.
        var screenCat1: String
        var screenCat2 = ""
        var screenCat3 = ""

        when (serviceItem.applicationType) {
            ApplicationType.OTHER -> {
                // A key not listed here keeps the title as screen name and an empty third chapter,
                // but still gets the profile chapters set below.
                when (serviceItem.key) {
                    "form_versichertenkarte" -> {
                        screenCat3 = "Versichertenkarte"
                        screenName = "My Data - New Insurance Card"
                    }

                    "form_telefonpasswort" -> {
                        screenCat3 = "Telefonpasswort"
                        screenName = "My Data - Telephone Password"
                    }

                    "mybig_bank_account" -> {
                        screenCat3 = "Bankverbindung"
                        screenName = "My Data - Bank Details"
                    }

                    "form_nameaendern" -> {
                        screenCat3 = "Name"
                        screenName = "My Data - Name"
                    }

                    "form_kontaktformular" -> {
                        screenCat1 = "Kontakt"
                        screenCat2 = "Kontaktformular"
                        screenName = "Contact Form"

                        // Returns early so that the profile chapters set after this when do not
                        // overwrite the contact chapters.
                        return createScreenViewEvent(
                            "webview_brainbits",
                            "screen",
                            screenName,
                            screenCat1,
                            screenCat2,
                            screenCat3,
                            loadingTime,
                            loadingCompleted,
                            timeout
                        )
                    }

                    "form_kontaktdatenaendern" -> {
                        screenCat3 = "Kontaktdaten"
                        screenName = "My Data - Contact"
                    }

                    "form_adresseaendern" -> {
                        screenCat3 = "Adresse"
                        screenName = "My Data - Address Change"
                    }
                }

                screenCat1 = "Mein Profil"
                screenCat2 = "Meine Daten"
            }

            // Chapter one is fixed for every key in this branch. An unlisted key, or
            // "bigtionaer_measures_booking", keeps the item title as screen name; the latter
            // yields chapters "BIGtionär" and "Maßnahmen" and no third chapter.
            ApplicationType.BIGTIONAER -> {
                screenCat1 = "BIGtionär"
                when (serviceItem.key) {
                    "bigtionaer_plusbonus_upload" -> {
                        screenCat2 = "BIGtionär - Plus-Bonus"
                        screenCat3 = "Plus-Bonus Upload"
                        screenName = "BIGtionär - Plus-Bonus - Upload"
                    }

                    "bigtionaer_measures_booking_app" -> {
                        screenCat2 = "Nachweise hochladen"
                        screenName = "BIGtionär - Add Measures"
                    }

                    "bigtionaer_measures_booking" -> {
                        screenCat2 = "Maßnahmen"
                    }
                }

                return createScreenViewEvent(
                    "webview_brainbits",
                    "screen",
                    screenName,
                    screenCat1,
                    screenCat2,
                    screenCat3,
                    loadingTime,
                    loadingCompleted,
                    timeout
                )
            }


            // The second chapter comes from applicationTypeToString, so a REFUND item gets
            // "Rechnungen" unless its key is "form_praevention", which replaces it with
            // "Rechnung".
            ApplicationType.REFUND,
            ApplicationType.BENEFIT,
            ApplicationType.CERTIFICATE,
            ApplicationType.EXPLANATION,
                -> {
                screenCat2 = applicationTypeToString(serviceItem.applicationType)
                if (serviceItem.key == "form_arbeitsunfaehigkeit") {
                    screenCat3 = "AU Upload"
                    screenName = "AU Upload"
                }
                if (serviceItem.key == "form_praevention") {
                    screenCat2 = "Rechnung"
                }
                screenCat1 = "Anträge"
            }

            // Static links report only the title with no chapter keys, because
            // createScreenViewEvent drops empty chapters.
            ApplicationType.STATIC_LINK -> {
                return createScreenViewEvent(
                    "webview_brainbits",
                    "screen",
                    screenName,
                    "",
                    "",
                    "",
                    loadingTime,
                    loadingCompleted,
                    timeout
                )
            }
        }

        return createScreenViewEvent(
            "webview_brainbits",
            "screen",
            screenName,
            screenCat1,
            screenCat2,
            screenCat3,
            loadingTime,
            loadingCompleted,
            timeout
        )
    }

    /**
     * Only the four listed types have an overview name; any other type yields an empty string.
     */
    fun serviceScreenName(applicationType: ApplicationType): String {
        return when (applicationType) {
            ApplicationType.REFUND -> "Refunds Overview"
            ApplicationType.BENEFIT -> "Services Overview"
            ApplicationType.CERTIFICATE -> "Certificates Overview"
            ApplicationType.EXPLANATION -> "Explanations Overview"
            ApplicationType.OTHER -> ""
            else -> ""
        }
    }

    /**
     * Supplies the second chapter label for application forms; any type not listed here gets an
     * empty string.
     */
    fun applicationTypeToString(applicationType: ApplicationType): String {
        return when (applicationType) {
            ApplicationType.REFUND -> "Rechnungen"
            ApplicationType.BENEFIT -> "Leistungen"
            ApplicationType.CERTIFICATE -> "Bescheinigungen"
            ApplicationType.BIGTIONAER -> "BIGtionär"
            ApplicationType.EXPLANATION -> "Erklärungen"
            ApplicationType.OTHER -> "Sonstiges"
            else -> ""
        }
    }
}
