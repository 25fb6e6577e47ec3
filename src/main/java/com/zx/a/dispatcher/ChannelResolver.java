/*
 * Chooses, once when the class loads, one way to read an identifier string from the device by
 * matching the upper-cased manufacturer name, and exposes it through the ChannelStrategy contract.
 * A strategy either queries or calls a content provider, binds to a service in another package and
 * sends it one Binder transaction, or loads a class by reflection and invokes a method on it.
 * ReflectChannel needs prepare before getChannelId to load its class, and the bound-service
 * channels need isSupported before getChannelId so that a binder proxy exists. Results and
 * availability checks are cached in fields, several of them static and so shared by every instance
 * of their class.
 */
package com.zx.a.dispatcher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorFormatter;

public class ChannelResolver {
    /**
     * Static context holder; the channels shown here take their context as a method argument
     * instead of reading this field.
     */
    public static Context appContext;

    /**
     * Volatile holder for a single shared instance; no code shown here assigns it.
     */
    public static volatile ChannelResolver instance = null;

    /**
     * Chosen once in the static initializer and never reassigned; it stays null when the
     * manufacturer matches none of the known names.
     */
    public static final ChannelStrategy strategy;

    static {
        // Upper-casing makes the match ignore the case the device reports, so a lower-case and an
        // upper-case spelling of the same name land in the same case below.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        // 按厂商名匹配对应的获取通道
        int index;
        // The switch on hashCode narrows to one candidate quickly, and the equals check inside
        // each case rules out a different name that merely has the same hash; a hash hit with a
        // failed equals yields -1, just like an unknown name.
        switch (manufacturer.hashCode()) {
            case -2053026509:
                index = manufacturer.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case -1881642058:
                index = manufacturer.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -1712043046:
                index = manufacturer.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -1706170181:
                index = manufacturer.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1134767290:
                index = manufacturer.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -602397472:
                index = manufacturer.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 89198:
                index = manufacturer.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 89200:
                index = manufacturer.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 2018896:
                index = manufacturer.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 2255112:
                index = manufacturer.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 2432928:
                index = manufacturer.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 2634924:
                index = manufacturer.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 68924490:
                index = manufacturer.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case 73239724:
                index = manufacturer.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case 74632627:
                index = manufacturer.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case 77852109:
                index = manufacturer.equals(StringDecoder.decode("")) ? 15 : -1;
                break;
            case 630905871:
                index = manufacturer.equals(StringDecoder.decode("")) ? 16 : -1;
                break;
            case 1670208650:
                index = manufacturer.equals(StringDecoder.decode("")) ? 17 : -1;
                break;
            case 1972178256:
                index = manufacturer.equals(StringDecoder.decode("")) ? 18 : -1;
                break;
            case 2141820391:
                index = manufacturer.equals(StringDecoder.decode("")) ? 19 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Maps the matched index to a strategy; several indices share one strategy class, for
        // example indices 0, 6, 7 and 16 all create a PrimaryChannel.
        switch (index) {
            case 0:
            case 6:
            case 7:
            case 16:
                // Bound Service 通道
                strategy = new PrimaryChannel();
                break;
            case 1:
            case 5:
            case 10:
                // 带签名摘要的 Bound Service 通道
                strategy = new SignatureChannel();
                break;
            case 2:
                // Bound Service 通道
                strategy = new LegacyChannel();
                break;
            case 3:
            case 4:
            case 15:
                // 反射获取通道
                strategy = new ReflectChannel();
                break;
            case 8:
                // 参数经 Base64 编码的 Bound Service 通道
                strategy = new Base64Channel();
                break;
            case 9:
            case 11:
                // 常规 ContentProvider 通道
                strategy = new SecondaryProviderChannel();
                break;
            case 12:
            case 18:
            case 19:
                // 按 action 绑定的 Bound Service 通道
                strategy = new AlternateChannel();
                break;
            case 13:
                // 带查询参数的 ContentProvider 通道
                strategy = new ColumnQueryChannel();
                break;
            case 14:
                // ContentProvider call 通道
                strategy = new BundleChannel();
                break;
            case 17:
                // Bound Service 通道，事务码为 2
                strategy = new PriorityChannel();
                break;
            // Index -1 (no match or hash collision) leaves strategy null, so code reading it must
            // handle the null case.
            default:
                strategy = null;
                break;
        }
    }

    public static boolean providerChecked = false;

    /**
     * Contract every channel implements: prepare reports whether the channel can be used,
     * isSupported does any connection set-up and reports success, and getChannelId returns the
     * identifier or null or an empty string when none could be read.
     */
    public interface ChannelStrategy {
        String getChannelId(Context context);
        boolean prepare(Context context);
        boolean isSupported(Context context);
    }

    /**
     * Channel that reads the identifier from the first row of a content provider query, addressing
     * the provider by authority plus path.
     */
    public static class QueryChannel implements ChannelStrategy {
        /**
         * Passed as the selectionArgs argument of the query, not as the column projection; it
         * stays null unless a subclass sets it before the query.
         */
        public String[] projection;
        public String authority;
        public String path;

        /**
         * Per-instance flag that makes prepare resolve the provider only once for this object.
         */
        public boolean checked = false;

        /**
         * Static, so the resolved availability and the read value are shared by all QueryChannel
         * subclasses in the process, even though checked is per instance.
         */
        public static boolean cachedFlag;
        public static String cachedValue;

        public QueryChannel(String auth, String path) {
            this.authority = auth;
            this.path = path;
        }

        @Override
        public boolean isSupported(Context context) {
            // No set-up is needed for a provider query, so this always reports support.
            return true;
        }

        @Override
        public String getChannelId(Context context) {
            // The query runs only while no value is cached; a null or empty result leaves the
            // cache empty, so the next call queries again.
            if (TextUtils.isEmpty(cachedValue)) {
                StringBuilder builder = MessageBuilder.newLogBuilder(StringDecoder.decode(""));
                ErrorFormatter.append(builder, authority, "");
                // The URI string is built from a decoded prefix, then the authority, then the
                // path, and parsed as one URI.
                Uri uri = Uri.parse(builder.append(path).toString());
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(
                            uri, null, null, projection, null
                    );

                    if (cursor != null) {
                        // Reads the first row only; if the cursor is empty or the named column is
                        // missing, getString throws and the catch below clears the cache.
                        cursor.moveToFirst();
                        cachedValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                } catch (Throwable ignored) {
                    cachedValue = null;
                } finally {
                    // The cursor is closed on every path, success or failure, once it was opened.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            return cachedValue;
        }

        @Override
        public boolean prepare(Context context) {
            // A second call returns the stored answer without touching the package manager again.
            if (checked) {
                return cachedFlag;
            }

            // A null context returns false without setting checked, so a later call with a real
            // context still performs the lookup.
            if (context == null) return false;

            try {
                PackageManager pm = DeviceUtils.getPackageManager(context);
                // Available only when the package manager can resolve a provider for this
                // authority; a null package manager counts as unavailable.
                cachedFlag = pm != null
                        && pm.resolveContentProvider(authority, 0) != null;
            } catch (Throwable e) {
                cachedFlag = false;
            }

            // Set after both success and failure, so a failed lookup is also remembered and not
            // retried by this instance.
            checked = true;
            return cachedFlag;
        }
    }

    /**
     * Channel that binds to a service in another package and reads the identifier from a single
     * Binder transaction; subclasses supply the package, class, action and interface descriptor,
     * and may override the values sent in the transaction.
     */
    public static class BoundServiceChannel implements ChannelStrategy {
        /**
         * Static and counted from 1, so it is shared by every bound-service channel; once the
         * first connection counts it down, later awaits return at once without waiting.
         */
        public static final CountDownLatch bindLatch = new CountDownLatch(1);
        public ServiceBinderConnection connection;

        /**
         * Static, like the cached availability, so the availability check runs once per process
         * for all bound-service channels together.
         */
        public static boolean checked = false;

        public final String packageName;
        public final String className;
        public final String action;
        public final String interfaceDescriptor;
        /**
         * Static cache of the identifier, shared by all subclasses; once non-empty, no further
         * transaction is sent.
         */
        public static String cachedId;
        public static boolean cachedAvailable;

        public BoundServiceChannel(String packageName, String className, String action, String descriptor) {
            this.packageName = packageName;
            this.className = className;
            this.action = action;
            this.interfaceDescriptor = descriptor;
        }

        /**
         * These four hooks feed the transaction: the base class sends no strings and uses
         * transaction code 1, and subclasses override them to add arguments or change the code.
         */
        public String getPackageName(Context context) {
            return null;
        }

        public String getSignatureHash(Context context) {
            return null;
        }

        public String getAction() {
            return null;
        }

        public int getPriority() {
            return 1;
        }

        @Override
        public boolean isSupported(Context context) {
            // Without a context or a target package there is nothing to bind to, so support is
            // refused before any connection object is created.
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }

            // The connection is created lazily and reused, so repeated calls bind through the same
            // ServiceConnection.
            if (connection == null) {
                connection = new ServiceBinderConnection(interfaceDescriptor, bindLatch);
            }

            Intent intent = new Intent();
            // With no class name the intent is aimed at the package as a whole; with one it
            // targets that exact component.
            if (TextUtils.isEmpty(className)) {
                intent.setPackage(packageName);
            } else {
                intent.setComponent(new ComponentName(packageName, className));
            }

            // The action is optional and is added only when one was supplied.
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }

            // Blocks the calling thread for up to one second while binding, so this should not run
            // on a thread that must stay responsive.
            return connection.bindAndWait(context, intent);
        }

        @Override
        public String getChannelId(Context context) {
            // Only an empty cache triggers a transaction, and only when isSupported has already
            // produced a proxy; without one the current cached value, possibly null, is returned
            // unchanged.
            if (TextUtils.isEmpty(cachedId)) {
                ServiceBinderConnection current = connection;
                RemoteInterfaceProxy proxy = current == null ? null : current.proxy;
                if (proxy == null) {
                    return cachedId;
                }

                try {
                    // The transaction code is the value from getPriority, so PriorityChannel and
                    // Base64Channel send code 2 while the others send code 1.
                    cachedId = proxy.queryTransaction(
                            getPackageName(context),
                            getSignatureHash(context),
                            getAction(),
                            getPriority()
                    );

                    // The service is unbound only after a non-empty identifier arrives, so a
                    // failed or empty reply leaves the binding in place for another try.
                    if (!TextUtils.isEmpty(cachedId) && connection != null) {
                        context.unbindService(connection);
                    }
                } catch (Throwable ignored) {
                }
            }

            return cachedId;
        }

        @Override
        public boolean prepare(Context context) {
            // Returns the remembered answer; the static checked flag means the first subclass to
            // run decides it for all.
            if (checked) {
                return cachedAvailable;
            }

            if (context == null || TextUtils.isEmpty(packageName)) {
                cachedAvailable = false;
            } else {
                PackageInfo packageInfo;
                try {
                    // Availability means the target package is installed with a version code of at
                    // least 1; a lookup failure counts as unavailable.
                    packageInfo = PackageInfoUtils.getPackageInfo(packageName, 0);

                    // Android P 及以上直接返回结果，不写入缓存
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
                    }
                } catch (Throwable ignored) {
                    return false;
                }
                // Reached only below Android P, where the int versionCode field is read instead of
                // the long version code.
                cachedAvailable = packageInfo != null && packageInfo.versionCode >= 1;
            }

            checked = true;
            return cachedAvailable;
        }
    }

    /**
     * Bound-service channel with an explicit package and class, no action, the default transaction
     * code 1 and no extra strings in the parcel.
     */
    public static class PrimaryChannel extends BoundServiceChannel {
        public PrimaryChannel() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode("")
            );
        }
    }

    /**
     * Provider-query channel with a fixed authority and path and no query arguments.
     */
    public static class SecondaryProviderChannel extends QueryChannel {
        public SecondaryProviderChannel() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        }
    }

    /**
     * Same as the explicit-component channel but sends transaction code 2.
     */
    public static class PriorityChannel extends BoundServiceChannel {
        public PriorityChannel() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode("")
            );
        }

        @Override
        public int getPriority() {
            return 2;
        }
    }

    /**
     * Targets the service by package plus action instead of by class name.
     */
    public static class AlternateChannel extends BoundServiceChannel {
        public AlternateChannel() {
            super(
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        }
    }

    /**
     * Bound-service channel that sends the caller's own package name, a hex digest of its first
     * signing certificate and an action string with each transaction.
     */
    public static class SignatureChannel extends BoundServiceChannel {
        /**
         * Caches the app's own package name, filled on first use by either getter below.
         */
        public String packageName2 = null;
        public String cachedSignature;

        public SignatureChannel() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        }

        @Override
        public String getAction() {
            return StringDecoder.decode("");
        }

        @Override
        public String getPackageName(Context context) {
            // Falls back to the context's package name the first time, then reuses it.
            if (TextUtils.isEmpty(packageName2)) {
                packageName2 = context.getPackageName();
            }
            return packageName2;
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public String getSignatureHash(Context context) {
            // The digest is computed once and cached; if the package has no signatures or any step
            // throws, null is returned and the next call tries again.
            if (TextUtils.isEmpty(cachedSignature)) {
                try {
                    if (TextUtils.isEmpty(packageName2)) {
                        packageName2 = context.getPackageName();
                    }

                    PackageInfo info = PackageInfoUtils.getPackageInfo(packageName2, PackageManager.GET_SIGNATURES);
                    Signature[] signatures = info.signatures;

                    if (signatures != null && signatures.length > 0) {
                        // The digest algorithm name is a decoded constant; the digest runs over
                        // the bytes of the first signature only.
                        byte[] bytes = MessageDigest.getInstance(StringDecoder.decode(""))
                                .digest(signatures[0].toByteArray());

                        StringBuilder builder = new StringBuilder();
                        for (byte data : bytes) {
                            // Formats each byte as two lower-case hex digits with a leading zero:
                            // for a byte of 0x0A, 0x0A | 0x100 is 0x10A, whose hex string 10a
                            // becomes 0a after dropping its first character.
                            builder.append(Integer.toHexString(data & 0xFF | 0x100).substring(1, 3));
                        }

                        cachedSignature = builder.toString();
                    }
                } catch (Throwable ignored) {
                }
            }

            return cachedSignature;
        }
    }

    /**
     * Channel that calls a content provider method and reads the identifier from the returned
     * Bundle; its caches are per instance.
     */
    public static class BundleChannel implements ChannelStrategy {
        public String cachedId = null;
        public boolean checked = false;
        public boolean available = false;

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public String getChannelId(Context context) {
            try {
                // Each call with an empty cache acquires a provider client and calls it again; a
                // cached non-empty value skips all provider work.
                if (TextUtils.isEmpty(cachedId)) {
                    Uri uri = Uri.parse(StringDecoder.decode(""));

                    Bundle result = null;
                    int sdk = Build.VERSION.SDK_INT;

                    // A null client means no provider answers for that URI, which leaves result
                    // null and the cache unchanged.
                    ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                    if (client != null) {
                        result = client.call(StringDecoder.decode(""), null, null);
                        try {
                            // Releases the client after the call: from Android N a method looked
                            // up by reflection is invoked on it, while older versions use release;
                            // failures here are ignored so the Bundle already received is still
                            // used.
                            if (sdk >= Build.VERSION_CODES.N) {
                                Class<?> cla = Class.forName(StringDecoder.decode(""));
                                Method method = cla.getMethod(StringDecoder.decode(""));
                                method.invoke(client);
                            } else {
                                client.release();
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    // The identifier is taken only when the Bundle's status entry equals
                    // PERMISSION_GRANTED (0); a missing entry defaults to -1 and is treated as
                    // refused.
                    if (result != null
                            && result.getInt(StringDecoder.decode(""), -1)
                            == PackageManager.PERMISSION_GRANTED) {
                        cachedId = result.getString(StringDecoder.decode(""));
                    }
                }
            } catch (Throwable ignored) {
                cachedId = null;
            }

            return cachedId;
        }

        /**
         * Same one-time check as in QueryChannel, but against a fixed decoded authority and with
         * per-instance caches.
         */
        @Override
        public boolean prepare(Context context) {
            if (checked) {
                return available;
            }

            if (context == null) return false;

            try {
                PackageManager pm = DeviceUtils.getPackageManager(context);
                available = pm != null
                        && pm.resolveContentProvider(
                        StringDecoder.decode(""), 0) != null;
            } catch (Throwable ignored) {
                available = false;
            }

            checked = true;
            return available;
        }
    }

    /**
     * Bound-service channel whose package, class, action and descriptor are stored Base64-encoded
     * and decoded in the constructor; it sends transaction code 2.
     */
    public static class Base64Channel extends BoundServiceChannel {

        public Base64Channel() {
            super(
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode(""))
            );
        }

        @Override
        public int getPriority() {
            return 2;
        }

        /**
         * Decodes Base64 with default flags and builds a String from the bytes using the platform
         * default charset.
         */
        public static String decodeBase64(String content) {
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            return new String(data);
        }
    }

    /**
     * Channel that loads a class by name, creates an instance and calls a method taking a Context
     * to obtain the identifier.
     */
    public static class ReflectChannel implements ChannelStrategy {
        /**
         * Set by prepare; while it is null, getChannelId throws inside its try and returns null.
         */
        public Class<?> clazz = null;
        public static String cachedId;

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        /**
         * The result of the reflected call is converted with String.valueOf, and the static cache
         * prevents a second reflective call once a non-empty value was stored.
         */
        @Override
        public String getChannelId(Context context) {
            if (TextUtils.isEmpty(cachedId)) {
                try {
                    // newInstance needs an accessible no-argument constructor; any reflection
                    // failure is caught and clears the cache.
                    Object object = clazz.newInstance();
                    Method method = clazz.getMethod(StringDecoder.decode(""), Context.class);
                    cachedId = String.valueOf(method.invoke(object, context));
                } catch (Throwable ignored) {
                    cachedId = null;
                }
            }

            return cachedId;
        }

        @SuppressLint("PrivateApi")
        @Override
        public boolean prepare(Context context) {
            try {
                // Availability depends only on whether the class can be loaded; unlike the other
                // channels this check is not cached and runs on every call.
                clazz = Class.forName(StringDecoder.decode(""));
                return true;
            } catch (Throwable ignored) {
            }

            return false;
        }
    }

    /**
     * Another explicit-component bound-service channel with no action and the default transaction
     * code 1.
     */
    public static class LegacyChannel extends BoundServiceChannel {
        public LegacyChannel() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode("")
            );
        }
    }

    /**
     * Provider-query channel with an empty path that supplies one query argument and falls back to
     * a second provider when the main authority cannot be resolved.
     */
    public static class ColumnQueryChannel extends QueryChannel {
        public ColumnQueryChannel() {
            super(StringDecoder.decode(""), "");
        }

        @Override
        public String getChannelId(Context context) {
            // The argument array is set on every call before delegating, since the base query
            // passes it as selectionArgs.
            projection = new String[]{StringDecoder.decode("")};
            return super.getChannelId(context);
        }

        @Override
        public boolean prepare(Context context) {
            // When the main provider resolves, the shared flag is set true; otherwise the fallback
            // provider is queried to decide availability.
            if (super.prepare(context)) {
                cachedFlag = true;
            } else {
                // Fallback check: a different URI is queried and the value in a named column is
                // compared with a decoded constant.
                Uri uri = Uri.parse(StringDecoder.decode(""));
                try {
                    Cursor cursor = context.getContentResolver().query(
                            uri,
                            null,
                            null,
                            new String[]{StringDecoder.decode("")},
                            null
                    );

                    // A null cursor or an empty value returns false without setting checked, so
                    // the fallback query is repeated on the next call; these paths also do not
                    // close the cursor.
                    if (cursor == null) {
                        return false;
                    }

                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(StringDecoder.decode(""));
                    if (index >= 0) {
                        String result = cursor.getString(index);
                        if (TextUtils.isEmpty(result)) {
                            return false;
                        }
                        // Available only when the column value equals the expected constant
                        // exactly.
                        cachedFlag = StringDecoder.decode("").equals(result);
                    } else {
                        cachedFlag = false;
                    }
                } catch (Throwable ignored) {
                    cachedFlag = false;
                    return false;
                }
            }

            checked = true;
            return cachedFlag;
        }
    }

    /**
     * ServiceConnection that records the binder delivered by the system and turns it into a proxy
     * for the bound-service channels.
     */
    public static class ServiceBinderConnection implements ServiceConnection {
        public CountDownLatch latch;
        public RemoteInterfaceProxy proxy;
        public String descriptor;
        public IBinder binder;

        public ServiceBinderConnection(String descriptor, CountDownLatch latch) {
            this.descriptor = descriptor;
            this.latch = latch;
        }

        /**
         * Returns early when a proxy already exists; otherwise binds, waits up to one second for
         * onServiceConnected, then builds the proxy from whatever binder has arrived.
         */
        public boolean bindAndWait(Context context, Intent intent) {
            if (proxy != null) {
                return true;
            }

            try {
                // BIND_AUTO_CREATE starts the service if needed; the return value only says
                // whether binding was started, not whether a binder arrived.
                boolean success = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                latch.await(1, TimeUnit.SECONDS);
                IBinder oldBinder = binder;
                String oldDescriptor = descriptor;
                RemoteInterfaceProxy localInterface;
                // If the wait timed out before onServiceConnected ran, binder is still null and
                // the proxy stays null, yet the method can still return true.
                if (oldBinder == null) {
                    localInterface = null;
                } else {
                    // queryLocalInterface returns the local object when the service runs in this
                    // process; otherwise the raw binder is wrapped so transactions go through
                    // transact.
                    IInterface iInterface = oldBinder.queryLocalInterface(oldDescriptor);
                    if (iInterface instanceof RemoteInterfaceProxy) {
                        localInterface = (RemoteInterfaceProxy) iInterface;
                    } else {
                        localInterface = new RemoteInterfaceProxy(oldBinder, oldDescriptor);
                    }
                }
                proxy = localInterface;

                return success;
            } catch (Throwable ignored) {
            }

            return false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binder = service;
                latch.countDown();
            } catch (Throwable ignored) { }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields lets the next bindAndWait bind again instead of returning early
            // with a dead proxy.
            proxy = null;
            binder = null;
        }
    }

    /**
     * Minimal Binder client that writes an interface token and optional strings, sends one
     * transaction and reads a single string back.
     */
    public static class RemoteInterfaceProxy implements IInterface {
        public IBinder remote;
        public String descriptor;

        public RemoteInterfaceProxy(IBinder remote, String descriptor) {
            this.remote = remote;
            this.descriptor = descriptor;
        }

        /**
         * Sends the transaction with the given code and returns the reply string; any failure,
         * including a remote exception, returns an empty string instead of throwing.
         */
        public String queryTransaction(String packageName, String signatureHash, String action, int code) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result;

            try {
                // The interface token lets the remote side check that the parcel was meant for its
                // descriptor.
                data.writeInterfaceToken(descriptor);

                // Empty arguments are left out entirely rather than written as null, so the remote
                // side reads fewer strings; with only a hash and an action the hash is the first
                // string read.
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }

                if (!TextUtils.isEmpty(signatureHash)) {
                    data.writeString(signatureHash);
                }

                if (!TextUtils.isEmpty(action)) {
                    data.writeString(action);
                }

                // Flag 0 makes this a blocking two-way call that waits for the reply parcel.
                remote.transact(code, data, reply, 0);
                // readException rethrows any exception the service wrote, which lands in the catch
                // and yields an empty string.
                reply.readException();

                result = reply.readString();
            } catch (Throwable ignored) {
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception ignoredRecycle) {
                }
                result = "";
            }

            return result;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

}
