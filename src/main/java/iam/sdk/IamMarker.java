/*
 * Interface with no methods; implementing it adds no obligations or behavior.
 */
package iam.sdk;

public interface IamMarker {
}
