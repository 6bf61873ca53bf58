/*
 * Pairs a ReentrantLock with a mutable Pair field starting as null.
 */
package iam.sdk;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;

public final class LockedPairHolder {
    public final ReentrantLock lock = new ReentrantLock();
    public Pair pair;
}
