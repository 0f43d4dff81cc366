/*
 * Bundles many small adapters into one class. The constructor records a role number in type and
 * stores the object that role works on in value. Each method casts value to the type its role
 * expects, so calling a method whose cast does not match that object throws ClassCastException.
 * The roles include toolbar and action-menu callbacks, a capped object pool, a shared SHA-256
 * digest, MAC-based key expansion, a job id counter kept in the WorkManager database, image plane
 * accessors, Glide loader and fetcher factories, and option lookups handed to ObjectHelpers.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.Image;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.t0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h3_2;
import androidx.camera.core.impl.Config$OptionPriority;
import androidx.camera.core.impl.l0_2;
import androidx.camera.core.impl.w_2;
import androidx.camera.core.impl.z0_2;
import androidx.recyclerview.widget.k0;
import androidx.recyclerview.widget.s0_2;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import app.accessibility.ViewCommand;

import app.actionbar.ToolbarClickAdapter;

import app.base.dialogs.TaggedHolder;

import app.callback.IntCallbackFactory;

import app.callbacks.ConscryptSocketAdapter;

import app.camera.AutoFocusListener;

import app.compat.CloseableProxy;
import app.compat.QueuedImageReader;

import app.drawing.EngineSource;
import app.drawing.ResourceEntry;

import app.futures.FutureResolver;
import app.futures.ListFuture;

import app.helpers.ObjectHelpers;

import app.media.MimeTypeHelper;

import app.menu.ActionMenu;
import app.menu.MenuCallback;

import app.menuhost.MenuItemHandler;

import app.options.OptionVisitor;

import app.parcel2.CompletionListener;

import app.pool.PoolEntry;

import app.provider.InstanceProvider;

import app.quirks.DeviceQuirk;
import app.quirks.QuirkRegistry;

import app.records.RecordSupport;

import app.reflect.ReflectionSupport;

import app.session.StoredUserSession;

import app.state.StateCallback;

import app.toolbar.ToolbarMenuClickBridge;

import app.ui.binding.NicknameDialogBinding;

import app.util.PlatformInfo;

import app.work.PreferenceEntry;

import app.wrapper.holder.AssetFetcherFactory;
import app.wrapper.holder.Loader;
import app.wrapper.holder.LoaderRegistry;
import app.wrapper.holder.PassThroughLoader;
import app.wrapper.holder.PlaybackSession;
import app.wrapper.holder.ResourceLoader;
import app.wrapper.holder.UriFetcherFactory;

import com.google.gson.internal.ObjectConstructor;

import io.gallero.sdk.camera.GalleroCameraView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TypedDelegate implements MenuCallback, k0, StoredUserSession, z0_2, InstanceProvider, FutureResolver, androidx.camera.core.impl.k0, ObjectConstructor, CompletionListener, ViewCommand, PlaybackSession, AssetFetcherFactory, UriFetcherFactory, AutoFocusListener, StateCallback {

    /**
     * Read by the menu callbacks, the int constructor and buildLoader to choose a branch; the
     * other methods ignore it.
     */
    public final int type;
    /**
     * The object the chosen role acts on; being final, a role can change its contents but never
     * replace it.
     */
    public final Object value;

    @Override
    public void onMenuModeChange(ActionMenu menu) {
        Object obj = this.value;
        // Type 4 wraps an ActionMenuView and only forwards to its callback; every other type
        // treats value as a Toolbar.
        switch (this.type) {
            case 4:
                MenuCallback callback = ((ActionMenuView) obj).v;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) obj;
                androidx.appcompat.widget.m_2 presenter = toolbar.a.t;
                // Menu providers hear that the menu closed only when the toolbar has no presenter
                // or its f() returns false; the toolbar's own callback below is notified either
                // way.
                if (presenter == null || !presenter.f()) {
                    Iterator it = ((CopyOnWriteArrayList) toolbar.G.menuProviders).iterator();
                    while (it.hasNext()) {
                        ((MenuItemHandler) it.next()).onMenuClosed(menu);
                    }
                }
                MenuCallback callback2 = toolbar.O;
                if (callback2 != null) {
                    callback2.onMenuModeChange(menu);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onMenuItemSelected(ActionMenu menu, MenuItem menuItem) {
        Object obj = this.value;
        switch (this.type) {
            // Type 4 offers the item to each registered menu provider in order and stops at the
            // first one that returns true.
            case 4:
                androidx.appcompat.widget.q_2 clickListener = ((ActionMenuView) obj).A;
                boolean handled = false;
                if (clickListener != null) {
                    ToolbarMenuClickBridge bridge = (ToolbarMenuClickBridge) clickListener;
                    Toolbar toolbar2 = (Toolbar) bridge.toolbar;
                    Iterator it = ((CopyOnWriteArrayList) toolbar2.G.menuProviders).iterator();
                    boolean consumed = false;
                    while (true) {
                        if (!it.hasNext()) {
                            consumed = false;
                            break;
                        }
                        if (((MenuItemHandler) it.next()).onMenuItemSelected(menuItem)) {
                            consumed = true;
                            break;
                        }
                    }
                    if (consumed) {
                        handled = true;
                    } else {
                        // If no provider consumed it, the toolbar's item-click listener, when
                        // present, decides through the action bar's callback with 0 as first
                        // argument; with no click listener on the view the result stays false.
                        h3_2 itemClickListener = toolbar2.I;
                        if (itemClickListener != null) {
                            handled = ((t0_2) ((ToolbarClickAdapter) itemClickListener).actionBar).b.onMenuItemSelected(0, menuItem);
                        }
                    }
                }
                return handled;
            default:
                // Other types report the item as unhandled when the toolbar has no callback.
                MenuCallback callback = ((Toolbar) obj).O;
                return callback != null && callback.onMenuItemSelected(menu, menuItem);
        }
    }

    /**
     * The caller supplies both the role and its object and must keep them matched, since the
     * methods cast value to the type their role expects.
     */
    public TypedDelegate(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Type 16 keeps an unmodifiable copy of the options map, so later changes to the source map
     * are not seen here.
     */
    public TypedDelegate(com.bumptech.glide.f_2 glideOptions) {
        this.type = 16;
        this.value = Collections.unmodifiableMap(new HashMap(glideOptions.a));
    }

    /**
     * Builds value from the role: 15 gives a SHA-256 digest, 20 an empty deque for the pool, 29 an
     * IntCallbackFactory made with 12, and any other number the DeviceQuirk held by QuirkRegistry.
     */
    public TypedDelegate(int i) {
        this.type = i;
        switch (i) {
            case 15:
                try {
                    this.value = MessageDigest.getInstance("SHA-256");
                    return;
                } catch (NoSuchAlgorithmException e) {
                    // A missing algorithm surfaces as IllegalArgumentException, keeping the
                    // checked exception out of the constructor signature.
                    throw new IllegalArgumentException("could not get message digest algorithm SHA-256", e);
                }
            case 20:
                this.value = new ArrayDeque();
                return;
            case 29:
                this.value = new IntCallbackFactory(12);
                return;
            default:
                this.value = (DeviceQuirk) QuirkRegistry.INSTANCE.get(DeviceQuirk.class);
                return;
        }
    }

    @Override
    public String attachCompleter(androidx.concurrent.futures.b_2 completer) {
        // unset is true only when no completer has been attached yet; the flag and message are
        // handed to c_2.j before the new completer is stored.
        boolean unset = true;
        ListFuture listFuture = (ListFuture) this.value;
        if (listFuture.completer != null) {
            unset = false;
        }
        com.bumptech.glide.c_2.j("The result can only set once!", unset);
        listFuture.completer = completer;
        // Returns a label built from this delegate's toString.
        return "ListFuture[" + this + "]";
    }

    /**
     * Copies the listener and executor and resets the pending tracker and runs checkClosed while
     * holding the reader's lock, then notifies outside the lock so listener code never runs with
     * that lock held.
     */
    @Override
    public void C(l0_2 imageReader) {
        androidx.camera.core.impl.k0 listener;
        Executor executor;
        synchronized (((QueuedImageReader) this.value).lock) {
            listener = ((QueuedImageReader) this.value).listener;
            executor = ((QueuedImageReader) this.value).listenerExecutor;
            ((QueuedImageReader) this.value).pendingTracker.reset();
            ((QueuedImageReader) this.value).checkClosed();
        }
        if (listener != null) {
            if (executor != null) {
                // With an executor the notification is posted through it; without one the listener
                // runs on the calling thread with the reader itself as argument.
                executor.execute(new androidx.appcompat.app.r_2(this, 16, listener));
            } else {
                listener.C((QueuedImageReader) this.value);
            }
        }
    }

    /**
     * This and the other option queries pass this delegate itself to the matching ObjectHelpers
     * method; a() instead walks the config returned by t().
     */
    @Override
    public Set D() {
        return ObjectHelpers.listOptions(this);
    }

    @Override
    public Set K(androidx.camera.core.impl.b_2 option) {
        return ObjectHelpers.getOptionsFor(this, option);
    }

    /**
     * Creates a new instance through the Constructor in value with no arguments, since a null
     * argument array means none.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.value;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            // Reports the constructor's own exception as the cause, not the reflection wrapper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            RecordSupport recordSupport = ReflectionSupport.RECORD_SUPPORT;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    @Override
    public Config$OptionPriority V(androidx.camera.core.impl.b_2 option) {
        return ObjectHelpers.getOptionPriority(this, option);
    }

    @Override
    public Object W(androidx.camera.core.impl.b_2 option, Object obj) {
        return ObjectHelpers.retrieveOptionOrDefault(this, option, obj);
    }

    /**
     * The plane accessors are synchronized on this delegate, so calls on one instance do not
     * overlap.
     */
    public synchronized ByteBuffer getPlaneBuffer() {
        return ((Image.Plane) this.value).getBuffer();
    }

    public synchronized int getPixelStride2() {
        return ((Image.Plane) this.value).getPixelStride();
    }

    public synchronized int getRowStride2() {
        return ((Image.Plane) this.value).getRowStride();
    }

    /**
     * Hands out ids from the counter stored under next_job_scheduler_id, returning the stored
     * value when it lies in 0..i; e.g. stored 5 with i = 10 stores 6 and returns 5, while stored
     * 11 with i = 10 stores 12, then overwrites it with 1 and returns 0.
     */
    public int nextJobSchedulerId(int i) {
        int result = 0;
        // Locking the class rather than this instance serializes every delegate sharing the
        // database, so two callers cannot read the same counter.
        synchronized (TypedDelegate.class) {
            WorkDatabase workDatabase = (WorkDatabase) this.value;
            workDatabase.c();
            int i2 = 0;
            try {
                // A missing entry counts as 0.
                Long lastId = workDatabase.q().o("next_job_scheduler_id");
                if (lastId != null) {
                    i2 = lastId.intValue();
                }
                // After Integer.MAX_VALUE the stored counter wraps to 0 instead of overflowing to
                // a negative value.
                int i3 = i2 != Integer.MAX_VALUE ? 1 + i2 : 0;
                workDatabase.q().t(new PreferenceEntry("next_job_scheduler_id", i3));
                workDatabase.n();
            } finally {
                // j() runs even when the read or write throws.
                workDatabase.j();
            }
            // An id outside the allowed range restarts the sequence.
            if (i2 < 0 || i2 > i) {
                ((WorkDatabase) this.value).q().t(new PreferenceEntry("next_job_scheduler_id", 1));
            } else {
                result = i2;
            }
        }
        return result;
    }

    @Override
    public void a(OptionVisitor visitor) {
        t().a(visitor);
    }

    /**
     * Takes a pooled entry under the deque's lock, or creates a new one when the pool is empty, so
     * a caller always gets an entry.
     */
    public PoolEntry acquire() {
        PoolEntry entry;
        synchronized (((ArrayDeque) this.value)) {
            entry = (PoolEntry) ((ArrayDeque) this.value).poll();
        }
        if (entry == null) {
            entry = new PoolEntry();
        }
        return entry;
    }

    /**
     * After focus completes, posts an a_2 runnable to the camera view, delayed by the view's own
     * delay-after-focus setting.
     */
    @Override
    public void onAutoFocusCompleted() {
        GalleroCameraView galleroCameraView = (GalleroCameraView) this.value;
        galleroCameraView.postDelayed(new io.gallero.sdk.camera.a_2(galleroCameraView), galleroCameraView.getDelayAfterFocusCompleteMs());
    }

    /**
     * Returns an entry to the pool; once 10 entries are held, further ones are dropped rather than
     * kept.
     */
    public void release(PoolEntry entry) {
        synchronized (((ArrayDeque) this.value)) {
            if (((ArrayDeque) this.value).size() < 10) {
                ((ArrayDeque) this.value).offer(entry);
            }
        }
    }

    /**
     * These four forward both ints unchanged to methods of the wrapped object's a field.
     */
    @Override
    public void I(int positionStart, int itemCount) {
        ((s0_2) this.value).a.e(positionStart, itemCount);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        ((s0_2) this.value).a.f(positionStart, itemCount);
    }

    @Override
    public void k(int i, int i2) {
        ((s0_2) this.value).a.c(i, i2);
    }

    @Override
    public void u(int i, int i2) {
        ((s0_2) this.value).a.d(i, i2);
    }

    @Override
    public Object l(androidx.camera.core.impl.b_2 option, Config$OptionPriority config$OptionPriority) {
        return ObjectHelpers.retrieveOptionWithPriority(this, option, config$OptionPriority);
    }

    @Override
    public boolean h(androidx.camera.core.impl.b_2 option) {
        return ObjectHelpers.containsOption(this, option);
    }

    /**
     * Reads the label text from labelSource through b_2.k and sets it as the dialog's negative
     * label.
     */
    @Override
    public void updateTitle() {
        NicknameDialogBinding nicknameDialogBinding = (NicknameDialogBinding) this.value;
        String negativeLabel = android.support.v4.media.session.b_2.k(nicknameDialogBinding.labelSource);
        String positiveLabel = nicknameDialogBinding.positiveLabel;
        if (nicknameDialogBinding != null) {
            nicknameDialogBinding.setNegativeLabel(negativeLabel);
        }
    }

    @Override
    public Object z(androidx.camera.core.impl.b_2 option) {
        return ObjectHelpers.retrieveOption(this, option);
    }

    /**
     * Type 25 wraps the AssetManager with this as fetcher factory; 26 builds the
     * Uri-to-AssetFileDescriptor loader from the registry and pairs it with the Resources in
     * value; any other type yields a pass-through loader around this.
     */
    @Override
    public Loader buildLoader(LoaderRegistry registry) {
        switch (this.type) {
            case 25:
                return new ResourceLoader((AssetManager) this.value, 0, this);
            case 26:
                Loader uriLoader = registry.build(Uri.class, AssetFileDescriptor.class);
                Resources resources = (Resources) this.value;
                return new ResourceLoader(resources, uriLoader);
            default:
                return new PassThroughLoader(this);
        }
    }

    /**
     * Both fetcher factories pass 0 as third argument; the asset one ignores value, while the uri
     * one uses value as the ContentResolver.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    /**
     * Value is a ResourceEntry whose primary and secondary become the engine's two arguments.
     */
    @Override
    public Object createEngine() {
        return new com.bumptech.glide.load.engine.b_2((EngineSource) ((ResourceEntry) this.value).primary, (TaggedHolder) ((ResourceEntry) this.value).secondary);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.value, uri, 0);
    }

    /**
     * Exposes value as the config that a() walks.
     */
    @Override
    public w_2 t() {
        return (w_2) this.value;
    }

    /**
     * Closes the wrapped proxy when the operation fails.
     */
    @Override
    public void onFailure(Throwable th) {
        ((CloseableProxy) this.value).close();
    }

    /**
     * Only a type whose top level is image, or application/x-image-uri, gets a nonzero first flag:
     * 4 for png, jpeg, webp and bmp, 4 for heif from SDK 26 and 1 below it, and 1 for other image
     * types, while a null or non-image type gives 0; e.g. image/heif on SDK 24 gives
     * combineFlagsWithMask(1, 0, 0, 0).
     */
    public int getImageSupportFlags(androidx.media3.common.b_2 format) {
        String str = format.m;
        if (str != null && ("image".equals(MimeTypeHelper.getTopLevelType(str)) || str.equals("application/x-image-uri"))) {
            int i = PlatformInfo.SDK_INT;
            switch (str) {
                case "image/png":
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                    return ObjectHelpers.combineFlagsWithMask(4, 0, 0, 0);
                case "image/heif":
                    return PlatformInfo.SDK_INT >= 26 ? ObjectHelpers.combineFlagsWithMask(4, 0, 0, 0) : ObjectHelpers.combineFlagsWithMask(1, 0, 0, 0);
                default:
                    return ObjectHelpers.combineFlagsWithMask(1, 0, 0, 0);
            }
        }
        return ObjectHelpers.combineFlagsWithMask(0, 0, 0, 0);
    }

    /**
     * Locks the shared digest so updates from concurrent callers never interleave; digest() also
     * resets it, so each result covers only this call's data.
     */
    public byte[] digest(byte[] data, boolean v2_lenient) {
        MessageDigest messageDigest = (MessageDigest) this.value;
        synchronized (messageDigest) {
            messageDigest.update(data);
            return messageDigest.digest();
        }
    }

    @Override
    public void onVoidResult(Object obj) {
        // Nothing to do when the operation succeeds.
    }

    /**
     * Computes the target from the passed view's current item minus one, but moves the pager held
     * in value's d field, and only while its r field is true; returns true in every case.
     */
    @Override
    public boolean performPreviousPage(View v) {
        int currentItem = ((ViewPager2) v).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((com.google.firebase.messaging.m_2) this.value).d;
        if (viewPager2.r) {
            viewPager2.b(currentItem);
        }
        return true;
    }

    /**
     * Builds length bytes from blocks T(n) = MAC(T(n-1) || info || n) with T(0) empty, using the
     * MAC from value's createHmac; e.g. length 40 with a 32-byte MAC needs ceil(40 / 32) = 2
     * blocks, taking all 32 bytes of the first and 8 of the second.
     */
    public byte[] hkdfExpand(SecretKeySpec keyMaterial, byte[] info, int length) {
        if (length <= 0) {
            throw new IllegalArgumentException("out length bytes must be at least 1");
        }
        if (keyMaterial == null) {
            throw new IllegalArgumentException("provided pseudoRandomKey must not be null");
        }
        Mac mac = ((ConscryptSocketAdapter) this.value).createHmac(keyMaterial);
        byte[] bArr = new byte[0];
        int ceil = (int) Math.ceil((double) length / mac.getMacLength());
        // The counter is a single byte, so more than 255 blocks cannot be numbered and are
        // rejected.
        if (ceil > 255) {
            throw new IllegalArgumentException(ObjectHelpers.concatIntWithStrings2(length, "out length must be maximal 255 * hash-length; requested: ", " bytes"));
        }
        ByteBuffer allocate = ByteBuffer.allocate(length);
        // Null info is treated as empty.
        if (info == null) {
            info = new byte[0];
        }
        int i = 0;
        byte[] bArr2 = bArr;
        while (i < ceil) {
            mac.update(bArr2);
            mac.update(info);
            // The counter starts at 1 and, given the check above, stays within 1..255 when cast to
            // a byte.
            mac.update((byte) (i + 1));
            byte[] macResult = mac.doFinal();
            // The final block is cut to the bytes still needed, and each full block becomes the
            // prefix of the next.
            int min = Math.min(length, macResult.length);
            allocate.put(macResult, 0, min);
            length -= min;
            i++;
            bArr2 = macResult;
        }
        return allocate.array();
    }
}
