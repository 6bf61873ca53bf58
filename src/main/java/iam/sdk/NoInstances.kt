/*
 * Class with only a private constructor, so code outside it cannot create instances.
 */
package iam.sdk

class NoInstances private constructor() {
}
