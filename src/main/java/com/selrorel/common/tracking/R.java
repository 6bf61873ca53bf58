package com.selrorel.common.tracking;

public final class R {
  private R() {
  }
}
