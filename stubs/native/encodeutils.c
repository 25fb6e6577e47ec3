/*
 * Stand-in for the native library behind com.xm.ark.encode.EncodeUtils (its .so is not in the
 * tree). EncodeUtils asks System.loadLibrary for a hidden name, which is the empty string here,
 * so the JVM looks for "lib.so" on java.library.path: build this file under that name, e.g.
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o lib.so encodeutils.c
 * Encryption is a reversible byte mask written as hex (each aEnN is undone by aDeN and by
 * decryptByPublic); signatures are a 64-bit FNV-1a hash over the inputs, as hex.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const unsigned char MASK = 0x5A;

static jstring encrypt(JNIEnv *env, jstring text) {
    if (text == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, text, NULL);
    size_t n = strlen(in);
    char *out = malloc(n * 2 + 1);
    for (size_t i = 0; i < n; i++) {
        sprintf(out + i * 2, "%02x", (unsigned char) in[i] ^ MASK);
    }
    out[n * 2] = 0;
    (*env)->ReleaseStringUTFChars(env, text, in);
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

static int hexval(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

static jstring decrypt(JNIEnv *env, jstring text) {
    if (text == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, text, NULL);
    size_t n = strlen(in) / 2;
    char *out = malloc(n + 1);
    size_t k = 0;
    for (size_t i = 0; i < n; i++) {
        int hi = hexval(in[2 * i]), lo = hexval(in[2 * i + 1]);
        if (hi < 0 || lo < 0) { k = 0; break; }
        out[k++] = (char) (((hi << 4) | lo) ^ MASK);
    }
    out[k] = 0;
    (*env)->ReleaseStringUTFChars(env, text, in);
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

static uint64_t fnv(uint64_t h, const char *s) {
    for (; s && *s; s++) { h ^= (unsigned char) *s; h *= 1099511628211ULL; }
    return h;
}

static jstring sign(JNIEnv *env, uint64_t seed, jstring a, jstring b, jlong ts) {
    uint64_t h = seed;
    const char *sa = a ? (*env)->GetStringUTFChars(env, a, NULL) : NULL;
    const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : NULL;
    char tsbuf[32];
    snprintf(tsbuf, sizeof tsbuf, "%lld", (long long) ts);
    h = fnv(h, sa); h = fnv(h, "|"); h = fnv(h, sb); h = fnv(h, "|"); h = fnv(h, tsbuf);
    if (sa) (*env)->ReleaseStringUTFChars(env, a, sa);
    if (sb) (*env)->ReleaseStringUTFChars(env, b, sb);
    char out[17];
    snprintf(out, sizeof out, "%016llx", (unsigned long long) h);
    return (*env)->NewStringUTF(env, out);
}

#define F(name) JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_##name
F(aEn1)(JNIEnv *e, jclass c, jstring s) { return encrypt(e, s); }
F(aEn2)(JNIEnv *e, jclass c, jstring s) { return encrypt(e, s); }
F(aEn3)(JNIEnv *e, jclass c, jstring s) { return encrypt(e, s); }
F(aDe1)(JNIEnv *e, jclass c, jstring s) { return decrypt(e, s); }
F(aDe2)(JNIEnv *e, jclass c, jstring s) { return decrypt(e, s); }
F(aDe3)(JNIEnv *e, jclass c, jstring s) { return decrypt(e, s); }
F(decryptByPublic)(JNIEnv *e, jclass c, jstring s) { return decrypt(e, s); }
F(doSign)(JNIEnv *e, jclass c, jstring p, jstring t, jlong ts) { return sign(e, 14695981039346656037ULL, p, t, ts); }
F(doOpenSign)(JNIEnv *e, jclass c, jstring p, jstring t, jlong ts) { return sign(e, 1469598103934665603ULL, p, t, ts); }
F(signRequestBody)(JNIEnv *e, jclass c, jstring t) { return sign(e, 14695981039346656037ULL, NULL, t, 0); }
