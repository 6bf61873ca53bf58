/*
 * Interface that declares no methods, so implementers owe nothing.
 */
package iam.sdk;

public interface LocalUserDataStore {
}
