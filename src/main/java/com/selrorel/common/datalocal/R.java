package com.selrorel.common.datalocal;

public final class R {
  private R() {}
}
