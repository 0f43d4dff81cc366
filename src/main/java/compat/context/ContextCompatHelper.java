/*
 * Static helpers that answer permission, resource, executor and system-service queries the same
 * way across Android releases, choosing an API-level path per call. Permission checks return
 * PackageManager-style codes: 0 granted, -1 denied, and -2 when the permission is held but its app
 * op is not allowed. getColorStateList shares a theme-aware cache with ResourcesCache under
 * CACHE_LOCK and falls back to the framework when it cannot inflate a list itself.
 */
package compat.context;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import appsupport.AppOpsApi23;
import appsupport.AppOpsApi29;
import appsupport.NotificationsChecker;

import res.ColorStateListCacheEntry;
import res.ColorStateListCacheKey;
import res.ColorStateListInflater;
import res.ResourcesApi23;
import res.ResourcesCache;

import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class ContextCompatHelper {
    public static final Object EMPTY_TAG = null;

    /**
     * Returns 0 when granted and -1 otherwise, and rejects a null permission before any lookup.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Below API 33, POST_NOTIFICATIONS is answered from whether notifications are enabled
        // instead of from the permission table.
        if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        return new NotificationsChecker(context).areNotificationsEnabled() ? 0 : -1;
    }

    /**
     * Checks the permission first and then its app op. A denied permission gives -1, a permission
     * with no app op gives 0, and a non-zero op mode gives -2.
     */
    public static int checkPermissionAndAppOp(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionMode = context.checkPermission(permission, pid, uid);
        if (permissionMode == -1) {
            return -1;
        }
        // Below API 23 no op name is looked up, so the method returns 0 right after the permission
        // check.
        String opName = Build.VERSION.SDK_INT >= 23 ? AppOpsApi23.permissionToOp(permission) : null;
        if (opName == null) {
            return 0;
        }
        // When the context has no package name, the first package for the uid is used; with none
        // the result is -1.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }
        int op;
        // If the package name had to be looked up, it differs from the context's null name, so the
        // proxy-op path is taken.
        if (Process.myUid() != uid || !Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 23) {
                op = AppOpsApi23.noteProxyOpNoThrow(AppOpsApi23.getSystemService(context, AppOpsManager.class), opName, packageName);
            } else {
                op = 1;
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and up, the op is checked for the calling uid first and, only if that
            // allows it, again for this uid with the op package name.
            AppOpsManager appOps2 = AppOpsApi29.getAppOpsManager(context);
            op = AppOpsApi29.checkOpNoThrow(appOps2, opName, Binder.getCallingUid(), packageName);
            if (op == 0) {
                op = AppOpsApi29.checkOpNoThrow(appOps2, opName, uid, AppOpsApi29.getOpPackageName(context));
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            op = AppOpsApi23.noteProxyOpNoThrow(AppOpsApi23.getSystemService(context, AppOpsManager.class), opName, packageName);
        } else {
            op = 1;
        }
        return op != 0 ? -2 : 0;
    }

    /**
     * Resolves a color resource through the API 23 helper, or through the older Resources call on
     * earlier releases.
     */
    public static int getColorCompat(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextApi23.getColor(context, i);
        }
        return context.getResources().getColor(i);
    }

    /**
     * Looks in the shared cache first, then inflates the list from XML itself, and falls back to
     * the framework when that is not possible. Only lists it inflated itself are cached.
     */
    public static ColorStateList getColorStateList(Context context, int i) {
        ColorStateList colorStateList;
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCacheKey key = new ColorStateListCacheKey(res, theme);
        ColorStateList value = null;
        // Cache reads happen under the shared lock because ResourcesCache.addColorStateListToCache
        // writes the same map.
        synchronized (ResourcesCache.CACHE_LOCK) {
            SparseArray entries = (SparseArray) ResourcesCache.COLOR_STATE_CACHES.get(key);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry) entries.get(i);
                if (entry != null) {
                    // A cached entry is only valid for the same configuration and theme
                    if (entry.configuration.equals(res.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        value = entry.value;
                    } else {
                        // A stale entry is dropped, so the inflation below replaces it in the
                        // cache.
                        entries.remove(i);
                    }
                }
            }
        }
        if (value != null) {
            return value;
        }
        // Reuses one TypedValue per thread to avoid an allocation on each lookup.
        ThreadLocal threadLocal = ResourcesCache.TEMP_TYPED_VALUE;
        TypedValue tv = (TypedValue) threadLocal.get();
        if (tv == null) {
            tv = new TypedValue();
            threadLocal.set(tv);
        }
        res.getValue(i, tv, true);
        // Types 28 to 31 are literal color values, not XML, so they skip inflation. For example, a
        // resource resolving to #FF0000 goes straight to the framework.
        if (tv.type < 28 || tv.type > 31) {
            XmlResourceParser parser = res.getXml(i);
            try {
                colorStateList = ColorStateListInflater.createFromXml(res, parser, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                colorStateList = null;
            }
        } else {
            colorStateList = null;
        }
        // Framework-built lists are returned uncached.
        if (colorStateList == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                return ResourcesApi23.getColorStateList(res, i, theme);
            }
            return res.getColorStateList(i);
        }
        ResourcesCache.addColorStateListToCache(key, i, colorStateList, theme);
        return colorStateList;
    }

    public static Executor getMainExecutor(Context context) {
        // API 28 and up take the factory path; older releases pass a Handler on the context's main
        // looper to the executor constructed below.
        if (Build.VERSION.SDK_INT >= 28) {
            return MainExecutorFactory.create(context);
        }
        return new androidx.recyclerview.widget.d_2(new Handler(context.getMainLooper()));
    }

    /**
     * Returns null when no service name is known for the class on releases before API 23.
     */
    public static Object getSystemServiceCompat(Context context, Class cls) {
        String serviceName;
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextApi23.getSystemService(context, cls);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            serviceName = ContextApi23.getSystemServiceName(context, cls);
        } else {
            // Below API 23 the name comes from a static class-to-name map, so an unmapped class
            // yields null.
            serviceName = (String) SystemServiceNames.SERVICE_NAMES.get(cls);
        }
        if (serviceName != null) {
            return context.getSystemService(serviceName);
        }
        return null;
    }
}
