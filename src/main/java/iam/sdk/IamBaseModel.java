/*
 * Abstract class declaring no fields or methods, so subclasses inherit nothing.
 */
package iam.sdk;

public abstract class IamBaseModel {
}
