package com.selrorel.feature.profile.presentation;

public final class R {
  private R() {}

  public static final class raw {
    public static int aboutlibraries = 2131820544;

    private raw() {}
  }

  public static final class string {
    public static int ProfileScreen_AppVersion_Label = 2131886769;

    public static int ProfileScreen_BiometryDialog_DeactivateBiometryButton = 2131886770;

    public static int ProfileScreen_BiometryDialog_KeepBiometryButton = 2131886771;

    public static int ProfileScreen_BiometryDialog_Text = 2131886772;

    public static int ProfileScreen_BiometryDialog_Title = 2131886773;

    public static int ProfileScreen_Button_CopyHealthInsuranceNumber = 2131886774;

    public static int ProfileScreen_Button_Logout = 2131886775;

    public static int ProfileScreen_Button_OrderNewHealthInsuranceNumber = 2131886776;

    public static int ProfileScreen_ContactBIGCard_FeedbackLabel = 2131886777;

    public static int ProfileScreen_ContactBIGCard_Title = 2131886778;

    public static int ProfileScreen_ContactBIGCard_WriteMessageLabel = 2131886779;

    public static int ProfileScreen_Copy = 2131886780;

    public static int ProfileScreen_CopyToClipBoard = 2131886781;

    public static int ProfileScreen_LegalsCard_DataPrivacyLabel = 2131886782;

    public static int ProfileScreen_LegalsCard_DataPrivacyLabel_VoiceOver = 2131886783;

    public static int ProfileScreen_LegalsCard_ImprintLabel = 2131886784;

    public static int ProfileScreen_LegalsCard_ImprintLabel_VoiceOver = 2131886785;

    public static int ProfileScreen_LegalsCard_LicensesLabel = 2131886786;

    public static int ProfileScreen_LegalsCard_LicensesLabel_VoiceOver = 2131886787;

    public static int ProfileScreen_LegalsCard_StatisticsLabel = 2131886788;

    public static int ProfileScreen_LegalsCard_StatisticsLabel_VoiceOver = 2131886789;

    public static int ProfileScreen_LegalsCard_TermsOfUseLabel = 2131886790;

    public static int ProfileScreen_LegalsCard_TermsOfUseLabel_VoiceOver = 2131886791;

    public static int ProfileScreen_LegalsCard_Title = 2131886792;

    public static int ProfileScreen_LogoutDialog_ConfirmationButton = 2131886793;

    public static int ProfileScreen_LogoutDialog_DeclineButton = 2131886794;

    public static int ProfileScreen_LogoutDialog_Text = 2131886795;

    public static int ProfileScreen_LogoutDialog_Title = 2131886796;

    public static int ProfileScreen_MyAccountCard_AnalogMailDeliveryLabel = 2131886797;

    public static int ProfileScreen_MyAccountCard_BiometryLabel = 2131886798;

    public static int ProfileScreen_MyAccountCard_ChangeAppCodeLabel = 2131886799;

    public static int ProfileScreen_MyAccountCard_ChangePasswordLabel = 2131886800;

    public static int ProfileScreen_MyAccountCard_ChangePhonePasswordLabel = 2131886801;

    public static int ProfileScreen_MyAccountCard_DeleteAccountLabel = 2131886802;

    public static int ProfileScreen_MyAccountCard_DeviceMaintenanceLabel = 2131886803;

    public static int ProfileScreen_MyAccountCard_DigitalMailDeliveryLabel = 2131886804;

    public static int ProfileScreen_MyAccountCard_EnableAppOrWebLabel = 2131886805;

    public static int ProfileScreen_MyAccountCard_EnableDevicesLabel = 2131886806;

    public static int ProfileScreen_MyAccountCard_MailDeliveryLabel = 2131886807;

    public static int ProfileScreen_MyAccountCard_MailForVerificationLabel = 2131886808;

    public static int ProfileScreen_MyAccountCard_Title = 2131886809;

    public static int ProfileScreen_MyDataCard_AddressLabel = 2131886810;

    public static int ProfileScreen_MyDataCard_BankAccountLabel = 2131886811;

    public static int ProfileScreen_MyDataCard_BusinessMailLabel = 2131886812;

    public static int ProfileScreen_MyDataCard_BusinessPhoneLabel = 2131886813;

    public static int ProfileScreen_MyDataCard_ContactDataLabel = 2131886814;

    public static int ProfileScreen_MyDataCard_FirstNameLabel = 2131886815;

    public static int ProfileScreen_MyDataCard_LastNameLabel = 2131886816;

    public static int ProfileScreen_MyDataCard_MobilePhoneLabel = 2131886817;

    public static int ProfileScreen_MyDataCard_PrivateMailLabel = 2131886818;

    public static int ProfileScreen_MyDataCard_PrivatePhoneLabel = 2131886819;

    public static int ProfileScreen_MyDataCard_Title = 2131886820;

    public static int ProfileScreen_NoPendingApprovalsText = 2131886821;

    public static int ProfileScreen_NoPendingStepUpRequestsDialog_Button = 2131886822;

    public static int ProfileScreen_NoPendingStepUpRequestsDialog_Title = 2131886823;

    public static int ProfileScreen_Title = 2131886824;

    public static int ProfileScreen_ToggleActivated = 2131886825;

    public static int ProfileScreen_ToggleDeactivated = 2131886826;

    public static int ProfileScreen_ToggleDisabled = 2131886827;

    public static int SoftwareLicensesScreen_Commercial_Description = 2131886939;

    public static int SoftwareLicensesScreen_Commercial_Header = 2131886940;

    public static int SoftwareLicensesScreen_NavigationTitle = 2131886941;

    public static int SoftwareLicensesScreen_OpenSource_Header = 2131886942;

    private string() {}
  }
}
