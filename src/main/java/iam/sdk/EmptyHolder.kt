package iam.sdk

/**
 * Empty Holder.
 *
 */
class EmptyHolder private constructor()
