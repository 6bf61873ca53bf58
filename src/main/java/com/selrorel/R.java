package com.selrorel;

public final class R {
  private R() {}

  public static final class string {
    public static int app_name=0x7f1203b2;

    public static int gs_ak=0x7f1203fa;

    private string() {}
  }

  public static final class style {
    public static int Theme_SplashScreen_MyBig=0x7f130286;

    private style() {}
  }

  public static final class xml {
    public static int _generated_res_locale_config=0x7f150000;

    public static int network_security_config=0x7f150004;

    private xml() {}
  }
}
