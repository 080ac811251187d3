// Stand-in, part of the QuickGame SDK: the verification server's refusal of a purchase, an error id
// and a message.
package com.torrora.android.sdk.menuharked;

public final class rentbroad {
    private final int errorId;
    private final String message;

    public rentbroad(int errorId, String message) {
        this.errorId = errorId;
        this.message = message;
    }

    public int a() {
        return errorId;
    }

    public String b() {
        return message;
    }
}
