/*
 * Shared regex accepting 1 to 255 uppercase ASCII letters or digits.
 */
package iam.sdk;

import kotlin.text.Regex;

public abstract class AlphanumericPattern {
    public static final Regex pattern = new Regex("[A-Z0-9]{1,255}");
}
