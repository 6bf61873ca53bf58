/*
 * Empty final class declaring no fields or methods.
 */
package iam.sdk;

public final class EncryptedObjectProvider {
}
