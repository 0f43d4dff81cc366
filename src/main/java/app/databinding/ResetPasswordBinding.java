/*
 * Binds a reset password sheet whose four buttons, input field, title and message are held by the
 * superclass. A rebind enables every button and sets the send and resend texts. A full rebind also
 * sets visibility, the message text and the cancel text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallemex.dallemex.R;

/**
 * Binds the reset password sheet. Bit 1 comes from local field 0, bit 4 from invalidateAll(), and masks 7, 6
 * and 4 select the blocks in executeBindings().
 */
public final class ResetPasswordBinding extends ResetPasswordBindingBase {
    public long mDirtyFlags;
    /**
     * The sheet title is the only view found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textResetPasswordBottomSheetTitle, 8);
    }

    public ResetPasswordBinding(Object obj, View view, Button button, Button button2, Button button3, Button button4, EditText editText, TextView textView, TextView textView2) {
        super(obj, view, button, button2, button3, button4, editText, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        int i;
        String str;
        String str2;
        String str3;
        long j;
        synchronized (this) {
            // Reading and zeroing the flags under the lock keeps a change that arrives mid-pass
            // for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = false;
        if ((7 & j) != 0) {
            // Mask 6 holds bit 2 and the full-rebind bit 4. When it matches, the message text is
            // loaded and i becomes 4 (View.INVISIBLE).
            if ((j & 6) != 0) {
                if ((j & 6) != 0) {
                    j |= 10880;
                }
                str3 = messageView.getResources().getString(R.string.reset_password_bottom_sheet_message);
                i = 4;
            } else {
                str3 = null;
                i = 0;
            }
            updateLiveDataRegistration(0, null);
            if ((j & 7) != 0) {
                j |= 40;
            }
            // Send and resend both show the same button string.
            str = sendButton.getResources().getString(R.string.reset_password_bottom_sheet_button);
            str2 = resendButton.getResources().getString(R.string.reset_password_bottom_sheet_button);
            // z is true on every pass that enters this block, so the buttons below are only ever
            // enabled, never disabled.
            z = true;
        } else {
            str2 = null;
            str3 = null;
            str = null;
            i = 0;
        }
        if ((7 & j) != 0) {
            this.backButton.setEnabled(z);
            this.cancelButton.setEnabled(z);
            sendButton.setEnabled(z);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendButton, str);
            this.resendButton.setEnabled(z);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendButton, str2);
        }
        // After invalidateAll() the snapshot is 4, so this block runs with i = 4: cancel and
        // resend are hidden while the other views show. A lone bit 1 skips this block and leaves
        // visibility as it was.
        if ((j & 6) != 0) {
            this.backButton.setVisibility(0);
            this.cancelButton.setVisibility(i);
            sendButton.setVisibility(0);
            resendButton.setVisibility(i);
            inputField.setVisibility(0);
            titleView.setVisibility(0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, str3);
        }
        // Only a full rebind sets the cancel text.
        if ((j & 4) != 0) {
            Button button = this.cancelButton;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(button, button.getResources().getString(R.string.reset_password_bottom_sheet_cancel));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits. Masks 7, 6 and 4 all contain 4, so the rebind
            // still runs every block.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // A change reported this way sets only bit 1, so it refreshes button state and texts but
        // not visibility.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false.
        return false;
    }

    public static Object[] mapBindings(View view) {
        // Builds the nine-slot view array with no included layouts, using sViewsWithIds to put the
        // title view in slot 8.
        return mapBindings(null, view, 9, null, sViewsWithIds);
    }
}
