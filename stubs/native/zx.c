/*
 * Stand-in for the ZX SDK's native library (the @Java2C.Method2C methods of com.zx.a.dispatcher;
 * its .so is not in the tree). Built into the same lib.so as encodeutils.c, e.g.
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o lib.so encodeutils.c zx.c
 * The work is done by the Java helpers of com.zx.a.dispatcher.ZxNativeSupport (stubs/); device
 * reads the stand-in cannot make return empty values.
 */
#include <jni.h>
#include <stddef.h>
#include <stdarg.h>

#define HELPER "com/zx/a/dispatcher/ZxNativeSupport"

static jobject call(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = (*env)->FindClass(env, HELPER);
    if (cls == NULL) return NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject r = (*env)->CallStaticObjectMethodV(env, cls, m, args);
    va_end(args);
    return r;
}

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

/* RequestUtils */
JNIEXPORT jobjectArray JNICALL Java_com_zx_a_dispatcher_RequestUtils_g(JNIEnv *env, jclass c) {
    return (jobjectArray) call(env, "certificates", "()[Ljava/lang/String;");
}
JNIEXPORT jobjectArray JNICALL Java_com_zx_a_dispatcher_RequestUtils_h(JNIEnv *env, jclass c) {
    return (jobjectArray) call(env, "certificates", "()[Ljava/lang/String;");
}
JNIEXPORT jobject JNICALL Java_com_zx_a_dispatcher_RequestUtils_c(JNIEnv *env, jclass c) {
    return call(env, "socketFactory", "()Ljavax/net/ssl/SSLSocketFactory;");
}
JNIEXPORT void JNICALL Java_com_zx_a_dispatcher_RequestUtils_a(JNIEnv *env, jclass c, jobject conn) {
}

/* request bodies */
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_SdkBootstrap_d(JNIEnv *env, jclass c) {
    return (jstring) call(env, "bootstrapBody", "()Ljava/lang/String;");
}
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_ReportRequest_a(JNIEnv *env, jclass c, jstring action, jstring body) {
    return (jstring) call(env, "reportBody", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", action, body);
}

/* crypto and signing */
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_CryptoUtil_a(JNIEnv *env, jclass c, jstring text, jboolean upper) {
    return (jstring) call(env, "digest", "(Ljava/lang/String;Z)Ljava/lang/String;", text, upper);
}
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_SdkManager_a(JNIEnv *env, jobject self, jstring first, jstring second) {
    return (jstring) call(env, "sign", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", first, second);
}

/* DeviceUtils: device reads the stand-in cannot make */
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_a__(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_a__Landroid_content_Context_2(JNIEnv *env, jclass c, jobject ctx) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_a__Ljava_lang_String_2(JNIEnv *env, jclass c, jstring v) { return empty(env); }
JNIEXPORT jobject JNICALL Java_com_zx_a_dispatcher_DeviceUtils_b__Ljava_lang_String_2(JNIEnv *env, jclass c, jstring p) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_b__Landroid_content_Context_2(JNIEnv *env, jclass c, jobject ctx) { return empty(env); }
JNIEXPORT jobject JNICALL Java_com_zx_a_dispatcher_DeviceUtils_d__Landroid_content_Context_2(JNIEnv *env, jclass c, jobject ctx) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_d__(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jlong JNICALL Java_com_zx_a_dispatcher_DeviceUtils_e__Landroid_content_Context_2(JNIEnv *env, jclass c, jobject ctx) { return 0; }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_e__(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_f__(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jboolean JNICALL Java_com_zx_a_dispatcher_DeviceUtils_f__Landroid_content_Context_2(JNIEnv *env, jclass c, jobject ctx) { return JNI_FALSE; }
JNIEXPORT jstring JNICALL Java_com_zx_a_dispatcher_DeviceUtils_g(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jlong JNICALL Java_com_zx_a_dispatcher_DeviceUtils_h(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_zx_a_dispatcher_DeviceUtils_i(JNIEnv *env, jclass c) { return JNI_FALSE; }
