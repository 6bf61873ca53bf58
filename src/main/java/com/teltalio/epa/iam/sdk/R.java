package com.teltalio.epa.iam.sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static int default_display_exception_error_message = 2131887069;

        private string() {
        }
    }
}
