/*
 * Builds a lookup from BindAdditionalAppApprovalStatus ordinals to case numbers 1 to 5, in the
 * order PENDING, APPROVED, CONSUMED, EXPIRED, CANCELED, for switching on those constants.
 */
package iam.sdk;

public abstract class ApprovalStatusSwitchMap {
    public static final int[] $SwitchMap$iam$sdk$ApprovalStatus;

    static {
        int[] map = new int[BindAdditionalAppApprovalStatus.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so its slot
        // stays 0 and the remaining entries still get filled.
        try {
            map[BindAdditionalAppApprovalStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BindAdditionalAppApprovalStatus.APPROVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BindAdditionalAppApprovalStatus.CONSUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BindAdditionalAppApprovalStatus.EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BindAdditionalAppApprovalStatus.CANCELED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$iam$sdk$ApprovalStatus = map;
    }
}
