package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams

/**
Passes the obtained [AccessToken] together with the captured key and query parameters
to the status service of [outer].
 */
internal class AccountConsoleQueryCoroutine(
  private val outer: AccessTokenProcessor,
  private val accountKey: String,
  private val queryParams: AccountConsoleQueryParams,
) {
  /**
   * Returns whatever buildAccountConsoleUrl yields, with the key and parameters fixed at
   * construction.
   */
  suspend operator fun invoke(token: AccessToken): Any? =
    outer
      .statusService
      .buildAccountConsoleUrl(token, accountKey, queryParams)
}
