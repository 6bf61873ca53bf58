/*
 * Declares a class whose private constructor blocks instantiation from outside.
 */
package iam.sdk

@Suppress("unused")
internal class NonInstantiable private constructor() {

}
