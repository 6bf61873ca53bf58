/*
 * Serializable pair of a raw jti string and a step-up state; jti() wraps the string as a JTI.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.JTI
import kotlinx.serialization.Serializable

@Serializable
data class JtiResponse(
   private val jti: String,
   val state: StepUpState
) {

   fun jti(): JTI {
      return JTI(this.jti);
   }

}
