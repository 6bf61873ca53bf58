package com.selrorel.feature.inbox.data;

public final class R {
    private R() {
    }
}
