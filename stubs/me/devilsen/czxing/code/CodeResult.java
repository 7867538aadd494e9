// Stand-in for czxing (me.devilsen.czxing), not served by any registry: a decoded code's text and kind.
package me.devilsen.czxing.code;

public class CodeResult {
    private final String text;
    private final BarcodeFormat format;

    public CodeResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }
}
