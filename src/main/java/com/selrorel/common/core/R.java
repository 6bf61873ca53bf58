package com.selrorel.common.core;

public final class R {
  private R() {
    // don't instantiate
  }
}
