/*
 * Appends a string then a char and returns the builder's whole content.
 */
package iam.sdk;

public abstract class StringBuilderUtil {
    public static final String appendChar(StringBuilder stringBuilder, String str, char c) {
        return stringBuilder.append(str).append(c).toString();
    }
}
