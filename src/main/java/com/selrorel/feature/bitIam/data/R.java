package com.selrorel.feature.bitIam.data;

public final class R {
    private R() { }
}
