/*
 * Mutable holder for one coroutine Job reference, initially null.
 */
package iam.sdk;

import kotlinx.coroutines.Job;

public final class JobHolder {
    public Job job;
}
