/*
 * Returns (hashCode + offset) * multiplier with int wraparound; "a", 1, 31 gives (97+1)*31 = 3038.
 */
package iam.sdk;

public abstract class HashUtil {
    public static final int hashCombine(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }
}
