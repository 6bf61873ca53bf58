/*
 * Empty abstract class that declares no members and cannot be instantiated.
 */
package iam.sdk;

public abstract class IamBaseAdapter {
}
