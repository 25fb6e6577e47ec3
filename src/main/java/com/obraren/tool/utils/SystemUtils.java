/*
 * Static Android helpers for process, package, window and reflection lookups, with most methods
 * independent of each other. The process name is found through a fallback chain: the platform call
 * on API 28 and up, otherwise a file read, then a reflective static call. Generic interface
 * arguments are resolved by walking a list of TypeBinding entries one nesting level at a time. The
 * only shared state is the cached dimension. Several class, method, action and file names come
 * from StringDecoder.decode at call time. Most failures are caught and turned into null, false, an
 * empty string or a default.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 应用系统辅助信息获取类
 */
public class SystemUtils {

    /**
     * Zero, the default, means "not resolved yet", so a failed lookup, or a resource that resolves
     * to 0 pixels, is tried again on the next call.
     */
    private static int cachedDimension;
    /**
     * 通过反射获取尺寸资源的像素值, 结果会缓存
     */
    public static int getReflectedDimension(Resources res) {
        // A null Resources skips the lookup and returns whatever is cached, which is 0 before the
        // first success.
        if (cachedDimension <= 0 && res != null) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                // The public field is read from a fresh instance, and its string form is parsed as
                // the dimension resource id; a missing class or field, a non-numeric value or an
                // unknown resource lands in the catch and leaves the cache unchanged.
                int x = Integer.parseInt(field.get(obj).toString());
                cachedDimension = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedDimension;
    }

    /**
     * 通过反射拿当前进程名
     *
     * @return 进程名
     */
    private static String getProcessNameByReflection() {
        String processName = null;
        try {
            // The class is loaded without running its static initializer, through the loader that
            // loaded Application.
            final Class<?> targetClass = Class.forName(
                    StringDecoder.decode(""), false, Application.class.getClassLoader());
            final Method declaredMethod = targetClass.getDeclaredMethod(
                    StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            // A null receiver means the no-argument method must be static; a non-String result, or
            // any Throwable, leaves the name null.
            final Object o = declaredMethod.invoke(null);
            if (o instanceof String) {
                processName = (String) o;
            }
        } catch (Throwable e) {
            // ignore
        }

        return processName;
    }

    /**
     * 沿绑定列表递归解析类型参数，返回对应的原始类
     **/
    private static Class resolveRawClass(Type arg, int currentPos, int len, boolean useBindingZero,
                                         List<TypeBinding> bindings) {
        // Each level uses the binding at currentPos, or always bindings[0] when useBindingZero is
        // set, to pick which type argument to descend into. Example: Map<String, List<Integer>>
        // with bindings (0,1),(1,0) and len 2 picks List<Integer>, then Integer, then returns
        // Integer.class. An argument that is not parameterized stops the descent early, and
        // leftover bindings are ignored.
        if (useBindingZero || currentPos < len) {
            TypeBinding binding = useBindingZero ? bindings.get(0) : bindings.get(currentPos);
            if (arg instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) arg;
                Type[] childs = pt.getActualTypeArguments();
                int childLen = childs.length;
                if (binding.argIndex >= 0 && binding.argIndex < childLen) {
                    return resolveRawClass(childs[binding.argIndex], currentPos + 1, len,
                            useBindingZero, bindings);
                } else {
                    // index invalid

                    return null;
                }
            }
        }

        // This is the base case, reached after len levels or on a non-parameterized type. Type
        // variables, wildcards and generic arrays give null.
        if (arg instanceof Class) {
            return (Class) arg;
        }
        if (arg instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) arg;
            return (Class) pt.getRawType();
        }

        return null;
    }

    public static String getValueSegment() {
        String str = invokeStringGetter(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        final String keyWord = invokeStringGetter(StringDecoder.decode(""), "");
        // The segment runs from the first occurrence of the keyword up to, but not including, the
        // first '(' anywhere in the string. Example: "abcKEY-x(1)" with keyword "KEY" gives start
        // 3, end 8, so the result is "KEY-x". A '(' before the keyword gives "".
        int start = str.indexOf(keyWord);
        int end = str.indexOf('(');
        if (start == -1 || end == -1 || start >= end) {
            return "";
        }
        return str.substring(start, end);
    }

    public static String getFirstMatchingActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }
        String className = null;
        // The query is limited to this app's own package with the decoded action and category;
        // only the first match is used, and no match gives null.
        Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
        resolveIntent.addCategory(StringDecoder.decode(""));
        resolveIntent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            className = resolveinfo.activityInfo.name;
        }
        return className;
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getCurrentProcessName() {
        try {
            // 1. 通过android9.0提供的api拿进程名, 如果成功, 直接返回, 可能为空
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 on, this result is returned as is, even if empty, and the file and
                // reflection fallbacks are skipped.
                return Application.getProcessName();
            }

            String processName = null;
            // 2. 从文件读取
            processName = readProcessNameFromFile();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // 3. 通过反射读取
            processName = getProcessNameByReflection();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // Both fallbacks failed here, so the result is null or empty.
            return processName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Class resolveInterfaceType(Class function, int interfaceIndex,
                                             List<TypeBinding> bindings) {
        boolean ensureBinding = false;
        if (function != null) {
            Type[] genericInterfaces = function.getGenericInterfaces();
            if (genericInterfaces != null && genericInterfaces.length > 0) {
                ensureBinding = true;
            }
        }

        // The method returns null when the class is null, has no generic interfaces, or has no
        // bindings.
        if (!ensureBinding || bindings == null || bindings.isEmpty()) {
            return null;
        }

        Type[] genericInterfaces = function.getGenericInterfaces();
        int interfaceCount = genericInterfaces.length;
        if (interfaceIndex < 0 || interfaceIndex >= interfaceCount) {
            // invalid interface index
            return null;
        }

        if (bindings.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        TypeBinding firstBinding = bindings.get(0);
        int bindingSize = bindings.size();
        // Each binding's position must equal its list index (0, 1, 2, …), because resolveRawClass
        // looks the binding for depth i up by index i.
        for (int i = 0; i < bindingSize; ++i) {
            TypeBinding binding = bindings.get(i);
            if (i != binding.position) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
        TypeBinding firstBing = bindings.get(0);
        int bindingLen = bindings.size();
        // The walk starts at depth 0 without the binding-zero mode. Example: class Foo implements
        // Callable<List<String>> with interfaceIndex 0 and a single binding (0,0) goes from
        // Callable<List<String>> to List<String>, where the depth reaches len, so the raw
        // List.class is returned.
        return resolveRawClass(genericInterfaces[interfaceIndex], 0, bindingLen, false,
                bindings);
    }

    private static boolean containsClassName(String className,
                                             List<Class<?>> classes) {
        for (Class<?> clazz : classes) {
            // The test is a substring match, so a nested class name like a.Main$1 matches a.Main.
            if (className.equals(clazz.getName()) || className.contains(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext()
                    .getSystemService(ActivityManager.class);
            if (am == null) {
                return false;
            }

            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcInfo : list) {
                // Only a process named exactly like the package matches, so a separate process
                // named "pkg:suffix" is skipped. Foreground means importance equal to
                // IMPORTANCE_FOREGROUND, not anything above it.
                if (appProcInfo.processName.equals(packageName)) {
                    return appProcInfo.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 从文件读当前进程名
     */
    private static String readProcessNameFromFile() {
        FileInputStream fin = null;

        try {
            String filename = StringDecoder.decode("");
            fin = new FileInputStream(filename);
            byte[] content = new byte[256];
            int count = 0;

            int readSize;
            // read() returns 0 for a NUL byte, so reading stops at the first NUL, at end of stream
            // (-1), or after 256 bytes. Bytes above 0x7F arrive as 128–255 and pass the test.
            while ((readSize = fin.read()) > 0 && count < 256) {
                content[count++] = (byte) readSize;
            }

            String processName;
            if (count > 0) {
                // The charset name comes from the decoder. No bytes read gives null, and the
                // finally block closes the stream on every path.
                processName = new String(content, 0, count, StringDecoder.decode(""));
                return processName;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 判断设备上是否安装某个包名的app
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;
            try {
                // A missing package throws, the catch leaves packageInfo null, and the method
                // reports false.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return packageInfo != null;
        }
        return false;
    }

    /**
     * 按网络类型的序号返回对应名称
     */
    public static String getNetworkTypeName(Context context) {
        String networkTypeName;
        // The choice depends on the enum's declaration order, so reordering its constants changes
        // the mapping. Ordinal 2 and any ordinal past 7 fall to the default name.
        switch (NetworkUtils.getNetworkType().ordinal()) {
            case 0:
                networkTypeName = StringDecoder.decode("");
                break;
            case 1:
                networkTypeName = StringDecoder.decode("");
                break;
            case 3:
                networkTypeName = StringDecoder.decode("");
                break;
            case 4:
                networkTypeName = StringDecoder.decode("");
                break;
            case 5:
                networkTypeName = StringDecoder.decode("");
                break;
            case 6:
                networkTypeName = StringDecoder.decode("");
                break;
            case 7:
                networkTypeName = StringDecoder.decode("");
                break;
            default:
                networkTypeName = StringDecoder.decode("");
                break;
        }
        return networkTypeName;
    }

    public static void setStatusBarStyle(Activity activity, boolean isDark) {
        Window window;
        if (activity != null && (window = activity.getWindow()) != null) {
            // Translucent status is cleared so that the transparent colour set below takes effect;
            // content is laid out behind the status bar in both branches.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isDark) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // The light-status-bar flag is set only when isDark is false.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                if (DeviceInfo.getRomType() == 5) {
                    // On this ROM type the helper is called in addition to the view flag.
                    StatusBarHelper.setLightStatusBar(activity, true);
                }
            }
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 根据包名获取应用名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 应用名
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // A missing package, a null context or any other exception gives null.
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String invokeStringGetter(String key, String defaultValue) {
        String line;
        try {
            Class cls = Class.forName(StringDecoder.decode(""));
            Method getter = cls.getDeclaredMethod(StringDecoder.decode(""), String.class);
            // The method must be static and take a String; the class object passed as receiver is
            // ignored for static methods. A null or empty result, or any Throwable, yields
            // defaultValue.
            line = (String) getter.invoke(cls, key);
            return !TextUtils.isEmpty(line) ? line : defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 安全性启动activity，try/catch Exception
     *
     * @param context 上下文
     * @param intent  要启动的intent
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean success;
        try {
            // Success means only that startActivity did not throw; ActivityNotFoundException or
            // SecurityException, for example, gives false.
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 将当前应用的第一个任务从最近任务列表中隐藏
     *
     * @param context      上下文
     * @param sameIgnoreCs 如果任务的根Activity在该列表里则忽略
     */
    public static void excludeCurrentTaskFromRecents(Context context, List<Class<?>> sameIgnoreCs) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    StringDecoder.decode(""));
            if (am == null) {
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // The method stops when there is no first app task or it has no task info.
            if (am.getAppTasks() == null || am.getAppTasks().size() == 0
                    || ((ActivityManager.AppTask) am.getAppTasks().get(0)).getTaskInfo() == null) {
                // 没有可用的任务
                return;
            }
            // The ignore-list check on the task's base activity happens only on API 23 and up;
            // below that, the first task is always hidden.
            if (sdkInt >= Build.VERSION_CODES.M) {
                ComponentName componentName = ((ActivityManager.AppTask) am.getAppTasks().get(0))
                        .getTaskInfo().baseActivity;
                StringDecoder.decode("");
                StringDecoder.decode("");
                componentName.getClassName();
                if (sameIgnoreCs != null && containsClassName(componentName.getClassName(),
                        sameIgnoreCs)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 不要隐藏同意忽略的Activity所在的任务
                    return;
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            ((ActivityManager.AppTask) am.getAppTasks().get(0)).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
