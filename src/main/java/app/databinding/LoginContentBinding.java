/*
 * Abstract data-binding base for a login screen. It keeps final references to the submit button,
 * logo, title, the email and password inputs with their layouts, and the scroll container. Each
 * view is supplied through the constructor, and the class adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallemex.dallemex.presentation.auth.login.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LoginContentBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ImageView logoImage;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ScrollView scrollContainer;
    public final TextView titleText;
    /**
     * Not final and never assigned in this class, so it stays null until code outside it sets the
     * field.
     */
    public LoginViewModel viewModel;

    public LoginContentBinding(
            Object obj,
            View view,
            Button submitButton,
            ImageView logoImage,
            TextView titleText,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            ScrollView scrollContainer
    ) {
        // The 4 is the number of observable local field slots that a subclass can register.
        super(
                obj,
                view,
                4
        );
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.scrollContainer = scrollContainer;
    }

}
