package components;

import com.dallemex.dallemex.di.auth.AuthComponent;
import com.dallemex.dallemex.di.auth.login.LoginComponent;
import com.dallemex.dallemex.di.main.MainComponentProvider;

/**
 * Holds the application's screen components that outlive one screen instance. A component is
 * built from the main component when first asked for; the log-in screen drops its own when it is
 * destroyed.
 */
public final class ComponentHolder {
    private final MainComponentProvider application;
    private LoginComponent loginComponent;
    private AuthComponent authComponent;

    public ComponentHolder(MainComponentProvider application) {
        this.application = application;
    }

    public LoginComponent getLoginComponent() {
        if (loginComponent == null) {
            loginComponent = new LoginComponent(application.getMainComponent());
        }
        return loginComponent;
    }

    public void setLoginComponent(LoginComponent loginComponent) {
        this.loginComponent = loginComponent;
    }

    public AuthComponent getAuthComponent() {
        if (authComponent == null) {
            authComponent = new AuthComponent(application.getMainComponent());
        }
        return authComponent;
    }
}
