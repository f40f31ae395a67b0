package com.ss.android.token;

public final class R {
  private R() {}

  public static final class string {
    public static final int config_api_error;

    public static final int token_host_list_is_not_added;

    public static final int sdk_version_params_error;

    public static final int invoke_api_error;

    static {
      config_api_error = 2131886244;
      token_host_list_is_not_added = 2131886792;
      sdk_version_params_error = 2131886734;
      invoke_api_error = 2131886618;
    }

    private string() {}
  }
}
