/*
 * Suspending block that reads the body of a ServerResponseException's HTTP response as text
 * through Ktor. With label 0 it starts reading the body. If the read suspends, invokeSuspend is
 * resumed with label 1 and returns the text from the result. create and invoke each build a fresh
 * instance for the same exception, so each run starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ServerErrorBodyTextLambda(
  val exception: ServerResponseException,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
  Function2<CoroutineScope, Continuation<Any?>, Any?> {
  var label: Int = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ServerErrorBodyTextLambda(exception, completion as Continuation<Any?>)

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
    ServerErrorBodyTextLambda(exception, completion).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    return when (this.label) {
      0 -> {
        // Rethrows if the block was started with a failed result.
        result.getOrThrow()
        val response = exception.response
        this.label = 1
        // Returns the body text, or COROUTINE_SUSPENDED and resumes here with label 1
        val readBody: suspend () -> String = { response.bodyAsText() }
        readBody.startCoroutineUninterceptedOrReturn(this)
      }

      // Yields the body text, or rethrows the failure of the read.
      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }
}
