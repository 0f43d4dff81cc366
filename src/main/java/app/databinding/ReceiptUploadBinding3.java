package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ClickHandler;
import callbacks.ClickCallback;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment;
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Dirty bits: 1 photos list, 2 emptyState include, 4 upload-enabled flag, 0x10 view model, 0x20
 * full refresh.
 */
public final class ReceiptUploadBinding3 extends ReceiptUploadBinding2 implements ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback mCallback;
    public long mDirtyFlags = -1L;

    static {
        // The 8 matches the slot count passed to mapBindings.
        ViewDataBinding.IncludedLayouts layoutIncludes = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = layoutIncludes;
        // The toolbar_claim include fills slot 3, which the constructor passes on as the
        // GalleroButtonBarBinding.
        layoutIncludes.setIncludes(0, new String[]{"toolbar_claim"}, new int[]{3},
                new int[]{R.layout.toolbar_claim});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rvReceiptUploadPhotos, 4);
        sparseIntArray.put(R.id.buttonReceiptUploadInfo, 5);
        sparseIntArray.put(R.id.imageReceiptUploadInfo, 6);
        sparseIntArray.put(R.id.imageReceiptUploadInfoArrow, 7);
    }

    public ReceiptUploadBinding3(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, includedLayouts, sViewsWithIds));
    }

    private ReceiptUploadBinding3(View view, Object[] bindings) {
        // Slots 1 and 2 have no entry in sViewsWithIds, so they come from tagged views. That is
        // why their tags are cleared below.
        super(
                null,
                view,
                (Button) bindings[2],
                (ConstraintLayout) bindings[5],
                (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1],
                (RecyclerView) bindings[4],
                (GalleroButtonBarBinding) bindings[3]
        );
        ImageView imageReceiptUploadInfo = (ImageView) bindings[6];
        ImageView imageReceiptUploadInfoArrow = (ImageView) bindings[7];
        uploadButton.setTag(null);
        submitButton.setTag(null);
        LinearLayout mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        ViewDataBinding toolbarBinding = this.emptyState;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        setRootTag(view);
        // The field is final, so it has to be assigned here. The full refresh that invalidateAll
        // triggers installs it as submitButton's click listener.
        mCallback = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of both the 0x31 and 0x34 masks, so a full refresh recomputes both
            // buttons' enabled state. It is also the only bit that attaches the click listener and
            // static values.
            mDirtyFlags = 32L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    public final boolean onChangePhotosList(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEmptyState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches a registration in executeBindings: 0 is the photos LiveData, 2 the
        // upload-enabled LiveData, and 1 the emptyState include.
        switch (localFieldId) {
            case 0: {
                LiveData photos = (LiveData) object;
                return onChangePhotosList(fieldId);
            }
            case 1: {
                GalleroButtonBarBinding toolbarBinding = (GalleroButtonBarBinding) object;
                return onChangeEmptyState(fieldId);
            }
            case 2: {
                boolean changed = true;
                LiveData uploadEnabled = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ReceiptUploadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 lies in both masks, so setting a new view model re-reads both LiveData values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        ReceiptUploadFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.getCameraPermissionLauncher().launch("android.permission.CAMERA");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during
            // execution sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReceiptUploadViewModel viewModel = this.viewModel;
        boolean hasPhotos = false;
        boolean uploadEnabled;
        // 0x31: photo list changed, 0x34: upload-enabled flag changed
        if ((0x35L & dirtyFlags) != 0L) {
            Boolean noValue = null;
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.lifecycle.MutableLiveData photos;
                if (viewModel != null) {
                    photos = viewModel.getPhotoUriStore();
                } else {
                    photos = null;
                }
                // Registering slot 0 ties later changes of this LiveData to bit 1 through
                // onFieldChange.
                updateLiveDataRegistration(0, photos);
                List list;
                if (photos != null) {
                    list = (List) photos.getValue();
                } else {
                    list = null;
                }
                hasPhotos = !(list != null ? list.isEmpty() : false);
            } else {
                hasPhotos = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData enabledData;
                if (viewModel != null) {
                    enabledData = viewModel.getCanAddPhotos();
                } else {
                    enabledData = null;
                }
                // Registering slot 2 ties later changes of this LiveData to bit 4.
                updateLiveDataRegistration(2, enabledData);
                uploadEnabled = ViewDataBinding.safeUnbox(
                        enabledData != null ? (Boolean) enabledData.getValue() : noValue);
            } else {
                uploadEnabled = false;
            }
        } else {
            uploadEnabled = false;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            uploadButton.setEnabled(hasPhotos);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            submitButton.setEnabled(uploadEnabled);
        }
        // The click listener and the include's static values are applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0L) {
            submitButton.setOnClickListener(this.mCallback);
            emptyState.setActive();
        }
        // The include is flushed on every pass, even when none of this binding's bits were set.
        emptyState.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
