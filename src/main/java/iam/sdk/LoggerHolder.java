/*
 * Shared logger slot; volatile makes a newly set logger visible to every thread.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.api.IamLogger;

public abstract class LoggerHolder {
    public static volatile IamLogger logger;
}
