package components;

import com.dallemex.dallemex.di.auth.AuthComponent;
import com.dallemex.dallemex.di.auth.login.LoginComponent;
import com.dallemex.dallemex.di.main.MainComponent;
import com.dallemex.dallemex.di.main.MainComponentProvider;

/**
 * Holds the application's screen components that outlive one screen instance. A component is
 * built from the main component when first asked for, and again once the main activity (and so
 * the main component) is a new one; the log-in screen drops its own when it is destroyed.
 */
public final class ComponentHolder {
    private final MainComponentProvider application;
    private LoginComponent loginComponent;
    private MainComponent loginMain;
    private AuthComponent authComponent;
    private MainComponent authMain;

    public ComponentHolder(MainComponentProvider application) {
        this.application = application;
    }

    public LoginComponent getLoginComponent() {
        MainComponent main = application.getMainComponent();
        if (loginComponent == null || loginMain != main) {
            loginComponent = new LoginComponent(main);
            loginMain = main;
        }
        return loginComponent;
    }

    public void setLoginComponent(LoginComponent loginComponent) {
        this.loginComponent = loginComponent;
    }

    public AuthComponent getAuthComponent() {
        MainComponent main = application.getMainComponent();
        if (authComponent == null || authMain != main) {
            authComponent = new AuthComponent(main);
            authMain = main;
        }
        return authComponent;
    }
}
