package com.xm.ark.support.commonsdk.aliapi.util;

/**
 * QuickLZ 压缩算法（级别 1，9 字节头），用来解开服务端下发的支付宝登录签名
 */
public final class QuickLZ {

    private static final int HASH_VALUES = 4096;
    private static final int MINOFFSET = 2;
    private static final int UNCONDITIONAL_MATCHLEN = 6;
    private static final int UNCOMPRESSED_END = 4;
    private static final int CWORD_LEN = 4;
    private static final int DEFAULT_HEADERLEN = 9;

    private QuickLZ() {
    }

    static int headerLen(byte[] source) {
        return ((source[0] & 2) == 2) ? 9 : 3;
    }

    public static long sizeDecompressed(byte[] source) {
        if (headerLen(source) == 9) {
            return fastRead(source, 5, 4);
        }
        return fastRead(source, 2, 1);
    }

    public static long sizeCompressed(byte[] source) {
        if (headerLen(source) == 9) {
            return fastRead(source, 1, 4);
        }
        return fastRead(source, 1, 1);
    }

    private static void writeHeader(byte[] dst, int level, boolean compressible, int sizeCompressed, int sizeDecompressed) {
        dst[0] = (byte) (2 | (compressible ? 1 : 0));
        dst[0] |= (byte) (level << 2);
        dst[0] |= (1 << 6);
        dst[0] |= (0 << 4);
        fastWrite(dst, 1, sizeCompressed, 4);
        fastWrite(dst, 5, sizeDecompressed, 4);
    }

    public static byte[] compress(byte[] source, int level) {
        if (level != 1) {
            throw new IllegalArgumentException("level " + level + " is not supported");
        }
        int src = 0;
        int dst = DEFAULT_HEADERLEN + CWORD_LEN;
        long cwordVal = 0x80000000L;
        int cwordPtr = DEFAULT_HEADERLEN;
        byte[] destination = new byte[source.length + 400];
        int[] hashtable = new int[HASH_VALUES];
        int[] cachetable = new int[HASH_VALUES];
        byte[] hashCounter = new byte[HASH_VALUES];
        int fetch = 0;
        int lastMatchstart = source.length - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;
        int lits = 0;

        if (source.length == 0) {
            return new byte[0];
        }
        if (src <= lastMatchstart) {
            fetch = (int) fastRead(source, src, 3);
        }
        while (src <= lastMatchstart) {
            if ((cwordVal & 1) == 1) {
                if (src > 3 * (source.length >> 2) && dst > src - (src >> 5)) {
                    return stored(source, level);
                }
                fastWrite(destination, cwordPtr, (cwordVal >>> 1) | 0x80000000L, 4);
                cwordPtr = dst;
                dst += CWORD_LEN;
                cwordVal = 0x80000000L;
            }
            int hash = ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);
            int o = hashtable[hash];
            int cache = cachetable[hash] ^ fetch;
            cachetable[hash] = fetch;
            hashtable[hash] = src;
            if (cache == 0 && hashCounter[hash] != 0 && (src - o > MINOFFSET || (src == o + 1 && lits >= 3 && src > 3
                    && source[src] == source[src - 3] && source[src] == source[src - 2] && source[src] == source[src - 1]
                    && source[src] == source[src + 1] && source[src] == source[src + 2]))) {
                cwordVal = (cwordVal >>> 1) | 0x80000000L;
                if (source[o + 3] != source[src + 3]) {
                    int f = (3 - 2) | (hash << 4);
                    destination[dst] = (byte) f;
                    destination[dst + 1] = (byte) (f >>> 8);
                    src += 3;
                    dst += 2;
                } else {
                    int oldSrc = src;
                    int remaining = Math.min(source.length - UNCOMPRESSED_END - src - 1, 255);
                    src += 4;
                    if (source[o + src - oldSrc] == source[src]) {
                        src++;
                        if (source[o + src - oldSrc] == source[src]) {
                            src++;
                            while (source[o + (src - oldSrc)] == source[src] && (src - oldSrc) < remaining) {
                                src++;
                            }
                        }
                    }
                    int matchlen = src - oldSrc;
                    hash <<= 4;
                    if (matchlen < 18) {
                        int f = hash | (matchlen - 2);
                        destination[dst] = (byte) f;
                        destination[dst + 1] = (byte) (f >>> 8);
                        dst += 2;
                    } else {
                        fastWrite(destination, dst, hash | (matchlen << 16), 3);
                        dst += 3;
                    }
                }
                fetch = (int) fastRead(source, src, 3);
                lits = 0;
            } else {
                lits++;
                hashCounter[hash] = 1;
                destination[dst] = source[src];
                cwordVal = cwordVal >>> 1;
                src++;
                dst++;
                fetch = ((fetch >>> 8) & 0xffff) | ((source[src + 2] & 0xff) << 16);
            }
        }
        while (src <= source.length - 1) {
            if ((cwordVal & 1) == 1) {
                fastWrite(destination, cwordPtr, (cwordVal >>> 1) | 0x80000000L, 4);
                cwordPtr = dst;
                dst += CWORD_LEN;
                cwordVal = 0x80000000L;
            }
            destination[dst] = source[src];
            src++;
            dst++;
            cwordVal = cwordVal >>> 1;
        }
        while ((cwordVal & 1) != 1) {
            cwordVal = cwordVal >>> 1;
        }
        fastWrite(destination, cwordPtr, (cwordVal >>> 1) | 0x80000000L, CWORD_LEN);
        writeHeader(destination, level, true, dst, source.length);
        byte[] d2 = new byte[dst];
        System.arraycopy(destination, 0, d2, 0, dst);
        return d2;
    }

    private static byte[] stored(byte[] source, int level) {
        byte[] d2 = new byte[source.length + DEFAULT_HEADERLEN];
        writeHeader(d2, level, false, source.length + DEFAULT_HEADERLEN, source.length);
        System.arraycopy(source, 0, d2, DEFAULT_HEADERLEN, source.length);
        return d2;
    }

    public static byte[] decompress(byte[] source) {
        int size = (int) sizeDecompressed(source);
        int src = headerLen(source);
        int dst = 0;
        long cwordVal = 1;
        byte[] destination = new byte[size];
        int[] hashtable = new int[HASH_VALUES];
        int lastMatchstart = size - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;
        int lastHashed = -1;
        int fetch = 0;
        int level = (source[0] >>> 2) & 0x3;
        if (level != 1) {
            throw new IllegalArgumentException("level " + level + " is not supported");
        }
        if ((source[0] & 1) != 1) {
            byte[] d2 = new byte[size];
            System.arraycopy(source, headerLen(source), d2, 0, size);
            return d2;
        }
        for (; ; ) {
            if (cwordVal == 1) {
                cwordVal = fastRead(source, src, 4);
                src += 4;
            }
            if (dst <= lastMatchstart) {
                fetch = (int) fastRead(source, src, 3);
            }
            if ((cwordVal & 1) == 1) {
                cwordVal = cwordVal >>> 1;
                int hash = (fetch >>> 4) & 0xfff;
                int offset2 = hashtable[hash];
                int matchlen;
                if ((fetch & 0xf) != 0) {
                    matchlen = (fetch & 0xf) + 2;
                    src += 2;
                } else {
                    matchlen = source[src + 2] & 0xff;
                    src += 3;
                }
                for (int i = 0; i < matchlen; i++) {
                    destination[dst + i] = destination[offset2 + i];
                }
                dst += matchlen;
                fetch = (int) fastRead(destination, lastHashed + 1, 3);
                while (lastHashed < dst - matchlen) {
                    lastHashed++;
                    hash = ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);
                    hashtable[hash] = lastHashed;
                    fetch = ((fetch >>> 8) & 0xffff) | ((destination[lastHashed + 3] & 0xff) << 16);
                }
                lastHashed = dst - 1;
            } else if (dst <= lastMatchstart) {
                destination[dst] = source[src];
                dst++;
                src++;
                cwordVal = cwordVal >>> 1;
                while (lastHashed < dst - 3) {
                    lastHashed++;
                    int fetch2 = (int) fastRead(destination, lastHashed, 3);
                    int hash = ((fetch2 >>> 12) ^ fetch2) & (HASH_VALUES - 1);
                    hashtable[hash] = lastHashed;
                }
            } else {
                while (dst <= size - 1) {
                    if (cwordVal == 1) {
                        src += CWORD_LEN;
                        cwordVal = 0x80000000L;
                    }
                    destination[dst] = source[src];
                    dst++;
                    src++;
                    cwordVal = cwordVal >>> 1;
                }
                return destination;
            }
        }
    }

    private static void fastWrite(byte[] a, int i, long value, int numbytes) {
        for (int j = 0; j < numbytes; j++) {
            a[i + j] = (byte) (value >>> (j * 8));
        }
    }

    private static long fastRead(byte[] a, int i, int numbytes) {
        long l = 0;
        for (int j = 0; j < numbytes; j++) {
            if (i + j < a.length) {
                l |= ((long) (a[i + j] & 0xff)) << (j * 8);
            }
        }
        return l;
    }
}
