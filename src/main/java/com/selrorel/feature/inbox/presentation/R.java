package com.selrorel.feature.inbox.presentation;

public final class R {
    private R() {
    }
}
