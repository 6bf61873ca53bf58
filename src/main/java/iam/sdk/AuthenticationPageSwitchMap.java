/*
 * Maps IamModule.AuthenticationPage ordinals to case numbers, LOGIN to 1 and REGISTER to 2; a
 * constant absent at run time leaves its slot at 0 because NoSuchFieldError is ignored.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.api.IamModule;

public abstract class AuthenticationPageSwitchMap {
    public static final int[] $SwitchMap$com$teltalio$epa$iam$sdk$api$IamModule$AuthenticationPage;

    static {
        int[] map = new int[IamModule.AuthenticationPage.values().length];
        try {
            map[IamModule.AuthenticationPage.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[IamModule.AuthenticationPage.REGISTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teltalio$epa$iam$sdk$api$IamModule$AuthenticationPage = map;
    }
}
