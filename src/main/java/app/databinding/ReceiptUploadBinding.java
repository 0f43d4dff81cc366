/*
 * Drives a receipt upload screen from three LiveData values of ReceiptUploadViewModel: progress,
 * upload state and an error message. Each change sets one bit in dirtyFlags through onFieldChange.
 * executeBindings copies and clears those bits, rereads only the flagged values, and pushes them
 * to the progress bar, title, button and three included dialog bindings. invalidateAll sets bit
 * 0x100, which every value mask contains, so a full pass refreshes everything and registers the
 * observers; setLifecycleOwner must be called for LiveData changes to reach onFieldChange.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel;
import app.core.results.ErrorResult;
import app.core.results.LoadingState;
import app.core.results.Result2;
import app.core.results.Success;
import app.ui.binding.SettingsDialogBinding;

public final class ReceiptUploadBinding extends ReceiptUploadContentBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 progress, 0x10 upload state, 0x20 error message, 0x100 full rebind. Local ids 1 to
     * 3 set 0x2, 0x4 and 0x8, but no mask in executeBindings tests those, so they only keep
     * hasPendingBindings true until the next pass clears them. The starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    static {

        // Three copies of view_response_status are included under the root (slot 0), landing in
        // slots 4, 5 and 6 of the mapped array.
        final String[] layoutNames = new String[3];
        layoutNames[0] = "view_response_status";
        layoutNames[1] = "view_response_status";
        layoutNames[2] = "view_response_status";


        final int[] includeIndexes = new int[3];
        includeIndexes[0] = 4;
        includeIndexes[1] = 5;
        includeIndexes[2] = 6;


        final int[] layoutIds = new int[3];
        layoutIds[0] = R.layout.view_response_status;
        layoutIds[1] = R.layout.view_response_status;
        layoutIds[2] = R.layout.view_response_status;

        // The 10 must match the slot count given to mapBindings; the ids in viewIdMap take slots 7
        // to 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0, layoutNames, includeIndexes, layoutIds);

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layoutReceiptUploadProgressProgress, 7);
        viewIdMap.put(R.id.textReceiptUploadProgressTitle, 8);
        viewIdMap.put(R.id.guideline, 9);


    }

    public ReceiptUploadBinding(final View view) {
        // Slots 0 to 3 are views located by their binding tags, and the constructor clears those
        // tags once the views are mapped.
        this(view, ViewDataBinding.mapBindings(null, view, 10, includedLayouts, viewIdMap));
    }


    private ReceiptUploadBinding(final View view, final Object[] views) {
        super(null, view, (Button) views[3], (ProgressBar) views[1], (TextView) views[2], (SettingsDialogBinding) views[5], (SettingsDialogBinding) views[4], (SettingsDialogBinding) views[6]);
        this.submitButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // An include missing from the layout comes back null and is skipped; setContainedBinding
        // links each one that was found to this binding as its parent.
        if (this.cameraButtonInclude != null) {
            setContainedBinding(this.cameraButtonInclude);
        }
        if (this.galleryButtonInclude != null) {
            setContainedBinding(this.galleryButtonInclude);
        }
        if (this.uploadButtonInclude != null) {
            setContainedBinding(this.uploadButtonInclude);
        }
        // The root tag lets this binding be looked up from its view, and invalidateAll then
        // schedules the first full pass.
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include keeps its own LiveData registrations, so it gets the same owner; these
        // calls dereference all three includes without the null checks the constructor uses.
        this.galleryButtonInclude.setLifecycleOwner(lifecycleOwner);
        this.cameraButtonInclude.setLifecycleOwner(lifecycleOwner);
        this.uploadButtonInclude.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * Handles local id 0, the progress LiveData: a LiveData change arrives with fieldId 0 and
     * marks bit 0x1 so the next pass rereads progress, while any other field id returns false.
     */
    public final boolean onChangeProgressSource(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }


    /**
     * Handles local id 4, the upload-state LiveData, by marking bit 0x10, which executeBindings
     * tests through mask 0x190.
     */
    public final boolean onChangeTitleState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }


    /**
     * Reached from local id 3; marks bit 0x8.
     */
    public final boolean onChangeStatusState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }


    /**
     * Reached from local id 1; marks bit 0x2.
     */
    public final boolean onChangeResponseState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }


    /**
     * Reached from local id 2; marks bit 0x4.
     */
    public final boolean onChangeMessageState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }


    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock first, so a change arriving during the
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null view model every LiveData stays null: progress unboxes to 0, the label stays
        // null, no state matches so the button and both state includes are GONE, and the camera
        // include is GONE because there is no message.
        final ReceiptUploadViewModel viewModel = this.viewModel;
        int progress = 0;
        int responseVisibility = 0;
        int defaultVisibility = 0;
        int loadingVisibility = 0;
        String message = null;
        String progressLabel = null;
        int messageVisibility = 0;
        // 0x1b1 is the union of the three value masks, and each of them also contains 0x100, so a
        // full rebind rereads every value.
        if ((dirtyFlags & 0x1b1) != 0) {
            if ((dirtyFlags & 0x181) != 0) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getProgress();
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // case 0; registering null drops any earlier observer on that slot.
                updateLiveDataRegistration(0, data);
                Integer progressValue = null;
                if (data != null) {
                    progressValue = (Integer) data.getValue();
                }
                // safeUnbox turns a null progress into 0; a value of 42 sets the bar to 42 and the
                // title text to "42".
                progress = safeUnbox(progressValue);
                if (progressValue != null) {
                    progressLabel = progressValue.toString();
                }
            }
            if ((dirtyFlags & 0x190) != 0) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getUploadState();
                }
                updateLiveDataRegistration(4, data);
                final Result2 results = (data != null) ? (Result2) data.getValue() : null;
                final boolean isLoading = (results instanceof LoadingState);
                final boolean isError = (results instanceof ErrorResult);
                final boolean isSuccess = (results instanceof Success);
                if ((dirtyFlags & 0x190) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                if ((dirtyFlags & 0x190) != 0) {
                    if (isError) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                if ((dirtyFlags & 0x190) != 0) {
                    if (isSuccess) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE: the button shows only while loading,
                // galleryButtonInclude only on ErrorResult and uploadButtonInclude only on
                // Success, while any other value, including null, hides all three.
                loadingVisibility = isLoading ? 0 : 8;
                responseVisibility = isError ? 0 : 8;
                defaultVisibility = isSuccess ? 0 : 8;
            }
            if ((dirtyFlags & 0x1a0) != 0) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    message = (String) data.getValue();
                }
                // A null message hides the camera include; any non-null string, even an empty one,
                // shows it.
                boolean messageVisible = message != null;
                if ((dirtyFlags & 0x1a0) != 0) {
                    dirtyFlags |= (messageVisible ? 65536L : 32768L);
                }
                messageVisibility = messageVisible ? 0 : 8;
            }
        }
        // Views are written only for values reread in this pass, using the same masks, so an
        // error-message change (0x20) touches only the camera include.
        if ((dirtyFlags & 0x190) != 0) {
            submitButton.setVisibility(loadingVisibility);
            galleryButtonInclude.getRoot().setVisibility(responseVisibility);
            uploadButtonInclude.getRoot().setVisibility(defaultVisibility);
        }
        if ((dirtyFlags & 0x181) != 0) {
            progressBar.setProgress(progress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, progressLabel);
        }
        if ((dirtyFlags & 0x1a0) != 0) {
            cameraButtonInclude.getRoot().setVisibility(messageVisibility);
            // The camera include takes its positive label from the error message, which is why the
            // fixed block below sets no label on it.
            cameraButtonInclude.setPositiveLabel(message);
        }
        // Fixed texts and flags, applied only on a full rebind
        if ((dirtyFlags & 0x100) != 0) {
            // Strings are resolved through the root view's resources on each full pass.
            cameraButtonInclude.setInputHint(this.getRoot().getResources().getString(R.string.receipt_upload_failed_try_again));
            cameraButtonInclude.setCancelable(Boolean.TRUE);
            cameraButtonInclude.setLoading(Boolean.FALSE);
            cameraButtonInclude.setShowInput(Boolean.FALSE);
            cameraButtonInclude.setTitle(this.getRoot().getResources().getString(R.string.receipt_upload_failed_title));
            galleryButtonInclude.setInputHint(this.getRoot().getResources().getString(R.string.receipt_upload_failed_try_again));
            galleryButtonInclude.setCancelable(Boolean.TRUE);
            galleryButtonInclude.setLoading(Boolean.TRUE);
            galleryButtonInclude.setShowInput(Boolean.FALSE);
            galleryButtonInclude.setPositiveLabel(this.getRoot().getResources().getString(R.string.receipt_upload_failed_message));
            galleryButtonInclude.setTitle(this.getRoot().getResources().getString(R.string.receipt_upload_failed_title));
            uploadButtonInclude.setInputHint(this.getRoot().getResources().getString(R.string.receipt_upload_success_ok));
            uploadButtonInclude.setLoading(Boolean.TRUE);
            uploadButtonInclude.setShowInput(Boolean.TRUE);
            uploadButtonInclude.setPositiveLabel(this.getRoot().getResources().getString(R.string.receipt_upload_success_message));
            uploadButtonInclude.setTitle(this.getRoot().getResources().getString(R.string.receipt_upload_success_title));
        }
        // The includes run their own pending bindings last, so the values set on them above take
        // effect within this same pass.
        executeBindingsOn(galleryButtonInclude);
        executeBindingsOn(cameraButtonInclude);
        executeBindingsOn(uploadButtonInclude);
    }

    /**
     * Reports pending work if this binding or any of its three includes has unbound changes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.galleryButtonInclude.hasPendingBindings()) {
            return true;
        }
        if (this.cameraButtonInclude.hasPendingBindings()) {
            return true;
        }
        return this.uploadButtonInclude.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 256 (0x100) drops any other pending bits, since 0x100 alone makes every
            // block in executeBindings run.
            this.dirtyFlags = 256;
        }
        this.galleryButtonInclude.invalidateAll();
        this.cameraButtonInclude.invalidateAll();
        this.uploadButtonInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Routes a change by local id to the bit for that value; case 0 falls out of the switch to
        // the progress handler below, and unknown ids return false so no rebind is requested.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                final androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData) o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    // Local id 5 is the error-message LiveData; its bit 0x20 makes the next pass
                    // reread only the message and update only the camera include.
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            }
            case 4: {
                final androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData) o;
                return this.onChangeTitleState(fieldId);
            }
            case 3: {
                final SettingsDialogBinding binding = (SettingsDialogBinding) o;
                return this.onChangeStatusState(fieldId);
            }
            case 2: {
                final SettingsDialogBinding binding = (SettingsDialogBinding) o;
                return this.onChangeMessageState(fieldId);
            }
            case 1: {
                final SettingsDialogBinding binding = (SettingsDialogBinding) o;
                return this.onChangeResponseState(fieldId);
            }
            case 0:
        }
        final androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) o;
        return this.onChangeProgressSource(fieldId);
    }

    /**
     * No variable is accepted by id; executeBindings reads the viewModel field directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
