/*
 * Ties each service to the string key it is known by, kept in keyValue. As an enum, the set of
 * keys is fixed and can be matched exhaustively.
 */
package com.selrorel.common.core.util.constants

enum class ServiceKey(val keyValue: String) {
    Contact("form_kontaktdatenaendern"),
    Name("form_nameaendern"),
    Adress("form_adresseaendern"),
    Insurance("form_versichertenkarte"),
    Bank("mybig_bank_account"),
    TelephonePw("form_telefonpasswort"),
    Osteopathie("form_ostepathie"),
    Pzr("form_pzr"),
    Au("form_arbeitsunfaehigkeit"),
    MeasureBooking("bigtionaer_measures_booking_app"),
    ContactForms("form_kontaktformular"),
    Praevention("form_praevention"),
    PlusBonusUpload("bigtionaer_plusbonus_upload"),
    DataProtection("data_protection"),
    PrivacyPolicy("datenschutzerklaerung_meinebig"),
    TermsOfUse("nutzungsbedingungen_meinebig"),
    /**
     * None carries an empty key and is the only entry without a service name.
     */
    None("")
}
