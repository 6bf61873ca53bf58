package com.selrorel.feature.bitIam.api;

public final class R {
    private R() { }
}
