// Stand-in for the vendor's fastqrcode scanner's scan result.
package com.ss.android.lark.fastqrcode.handler;

public class b {
    private final String text;

    public b(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
