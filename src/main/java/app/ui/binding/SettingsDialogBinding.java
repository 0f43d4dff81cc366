/*
 * Abstract binding for a settings dialog with layout variables: the abstract setters take its
 * title, message, input, label, loading and action values, and the public m fields hold them. The
 * constructor receives the views, and each confirm button is stored under two field names that
 * refer to the same Button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsDialogBinding extends ViewDataBinding {
    public String mTitle;
    public String mMessage;
    public String mInputHint;
    public String mInputText;
    /**
     * The Boolean and Function0 fields start as null until a value is stored, so code reading them
     * must handle null.
     */
    public Boolean mCancelable;
    public String mNegativeLabel;
    public String mPositiveLabel;
    public Boolean mLoading;
    public Boolean mInputVisible;
    public Function0 mNegativeAction;
    public Function0 mPositiveAction;
    public final Button buttonConfirmNegative;
    public final Button buttonConfirmPositive;
    public final EditText inputField;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView hintView;
    public final LottieAnimationView loadingAnimation;
    public final TextView statusView;
    /** The confirm buttons under the names the status include's binding reads. */
    public final Button positiveButton;
    public final Button negativeButton;

    public abstract void setTitle(String str);

    public abstract void setMessage(String str);

    public abstract void setCancelable(Boolean bool);

    public abstract void setLoading(Boolean bool);

    public abstract void setShowInput(Boolean bool);

    public abstract void setInputHint(String str);

    public abstract void setInputText(String str);

    public abstract void setNegativeLabel(String str);

    public abstract void setNegativeAction(Function0 action);

    public abstract void setPositiveAction(Function0 action);

    public abstract void setPositiveLabel(String str);

    /**
     * Positional mapping: button is negative, button2 positive, textView title, textView2 message,
     * textView3 hint, textView4 status; 0 means no observable fields.
     */
    public SettingsDialogBinding(Object obj, View view, Button button, Button button2, EditText editText, TextView textView, TextView textView2, TextView textView3, LottieAnimationView lottieAnimationView, TextView textView4) {
        super(obj, view, 0);
        this.buttonConfirmNegative = button;
        this.buttonConfirmPositive = button2;
        this.inputField = editText;
        this.titleView = textView;
        this.messageView = textView2;
        this.hintView = textView3;
        this.loadingAnimation = lottieAnimationView;
        this.statusView = textView4;
        // Same objects as buttonConfirmPositive and buttonConfirmNegative, so both names of each
        // button always point to one view.
        this.positiveButton = button2;
        this.negativeButton = button;
    }
}
