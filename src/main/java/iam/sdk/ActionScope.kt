package iam.sdk

/**
 * Which identification a call belongs to: the user's secure identification ("secure-ident") or the
 * app's device authorization ("device").
 */
enum class ActionScope {
    SecureIdent,
    Device,
}
