package com.selrorel.feature.bitIam.presentation;

public final class R {
  private R() {
  }
}
