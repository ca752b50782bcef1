package com.galrotra.routing;

public final class R {
    private R() {}
    public static final class string {
        private string() {}
        public static int routing_test = 2132087171;
        public static int routing_url = 2132087172;
    }
}
