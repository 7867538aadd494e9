// Stand-in for Base64 of the lanriza security-keyboard SDK (cn.lanriza.utils), missing from the in-tree part of
// that SDK: hands on to java.util.Base64, whose encoder and decoder have the calls the code makes.
package cn.lanriza.utils;

public final class Base64 {

    private Base64() {
    }

    public static java.util.Base64.Encoder getEncoder() {
        return java.util.Base64.getEncoder();
    }

    public static java.util.Base64.Decoder getDecoder() {
        return java.util.Base64.getDecoder();
    }
}
