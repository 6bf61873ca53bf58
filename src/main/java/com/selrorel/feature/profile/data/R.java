package com.selrorel.feature.profile.data;

public final class R {
  private R() {}
}
