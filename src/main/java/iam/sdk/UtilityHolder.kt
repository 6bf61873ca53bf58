/*
 * Declares an empty class whose private constructor blocks creating instances from outside it.
 */
package iam.sdk

internal class UtilityHolder private constructor()
