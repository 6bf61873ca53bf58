/*
 * Maps each IamModule.Section ordinal to a fixed case number, ACCOUNT through AGREEMENTS numbered
 * 1 to 10 in the order listed, so a switch indexes this table with a Section's ordinal and
 * dispatches on the number it finds.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.api.IamModule;

public abstract class IamModuleSectionSwitchMap {
    public static final int[] $SwitchMap$com$teltalio$epa$iam$sdk$api$IamModule$Section;

    static {
        // The array is sized from the enum at run time, so any constant not listed below keeps
        // slot 0, which matches no numbered case.
        int[] map = new int[IamModule.Section.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one missing constant
        // skips only that entry and the rest are still filled.
        try {
            map[IamModule.Section.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.ACCOUNT_RESET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.ACCOUNT_DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.SECURE_IDENTIFY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.INSURANCE_IDENTIFY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.BIND_ADDITIONAL_APP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.MANAGE_DEVICES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.EMAIL_CHANGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.PASSWORT_CHANGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.Section.AGREEMENTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teltalio$epa$iam$sdk$api$IamModule$Section = map;
    }
}
