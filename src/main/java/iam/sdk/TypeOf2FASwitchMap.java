/*
 * Maps TypeOf2FA ordinals to case numbers for switch dispatch, TRANSACTION 1, EPA 2, VAU 3 and
 * KASSE 4; an entry whose constant is missing at run time is skipped, leaving 0.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.model.TypeOf2FA;

public abstract class TypeOf2FASwitchMap {
    public static final int[] $SwitchMap$com$teltalio$epa$iam$sdk$model$TypeOf2FA;

    static {
        int[] map = new int[TypeOf2FA.values().length];
        try {
            map[TypeOf2FA.TRANSACTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TypeOf2FA.EPA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TypeOf2FA.VAU.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TypeOf2FA.KASSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teltalio$epa$iam$sdk$model$TypeOf2FA = map;
    }
}
