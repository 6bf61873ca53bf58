// Surefire run listener, host side (pom.xml): starts the stand-ins once before the first test, so the application that
// Robolectric creates for each test already finds the Android Keystore stand-in and the servers. Not part of the app.
package standins

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class StandInsListener : RunListener() {
    override fun testRunStarted(description: Description?) = StandIns.start()
}
