// Stand-in for Facebook Audience Network's AdError: the one error the stand-in gives.
package com.facebook.ads;

public final class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
