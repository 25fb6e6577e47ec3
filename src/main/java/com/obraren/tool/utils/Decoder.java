package com.obraren.tool.utils;

/**
 * Decoders of text encodings used by the tool library's ciphers.
 */
public final class Decoder {

    private Decoder() {
    }

    /** Hex text (either case) to bytes. */
    public static final class HexDecoder {

        public byte[] decode(String text) {
            if (text == null) {
                return new byte[0];
            }
            int len = text.length() / 2;
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = Character.digit(text.charAt(2 * i), 16);
                int lo = Character.digit(text.charAt(2 * i + 1), 16);
                if (hi < 0 || lo < 0) {
                    throw new IllegalArgumentException("not hex at " + (2 * i));
                }
                out[i] = (byte) ((hi << 4) | lo);
            }
            return out;
        }
    }
}
