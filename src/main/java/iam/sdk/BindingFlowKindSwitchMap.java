/*
 * Maps BindingFlow.Kind ordinals to case numbers, BINDING to 1 and M_EW to 2; a constant missing
 * at run time leaves its slot at 0.
 */
package iam.sdk;

public abstract class BindingFlowKindSwitchMap {
    public static final int[] $SwitchMap$iam$sdk$BindingFlow$Kind;

    static {
        int[] map = new int[BindingFlow.Kind.values().length];
        try {
            map[BindingFlow.Kind.BINDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BindingFlow.Kind.M_EW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$iam$sdk$BindingFlow$Kind = map;
    }
}
