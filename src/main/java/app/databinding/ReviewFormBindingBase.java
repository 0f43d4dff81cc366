/*
 * Declares the views of a review form for a subclass to bind, together with the
 * FdnCredentialsViewModel field that subclass reads. The views are three text inputs, each inside
 * its own TextInputLayout, an agree checkbox, a submit button and a send button, a title text and
 * a message text, a toolbar, a container, an actions layout and a web view. The 6 passed to the
 * superclass sets the number of observed local fields. A subclass can therefore register slots 0
 * to 5 with updateLiveDataRegistration().
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fdn.FdnCredentialsViewModel;

public abstract class ReviewFormBindingBase extends ViewDataBinding {
   public final LinearLayout actionsLayout;
   public final Button buttonSubmit;
   public final CheckBox checkBoxAgree;
   public final FrameLayout container;
   public final FloatingActionButton fabSend;
   public final TextInputEditText firstInput;
   public final TextInputLayout firstLayout;
   public final TextView messageText;
   public final TextInputEditText secondInput;
   public final TextInputLayout secondLayout;
   public final TextInputEditText thirdInput;
   public final TextInputLayout thirdLayout;
   public final TextView titleText;
   public final Toolbar toolbar;
   public final WebView webViewNormeNo;
   /**
    * This field is not final and has no setter here, so whatever reads it sees the value at the
    * moment it reads.
    */
   public FdnCredentialsViewModel viewModel;

   /**
    * The parameters come in a different order from the field declarations, and each one is stored
    * by name. A subclass must pass views in this parameter order; the last one, webView, is stored
    * in webViewNormeNo.
    */
   public ReviewFormBindingBase(Object bindingComponent, View root, Button buttonSubmit, FloatingActionButton fabSend, CheckBox checkBoxAgree, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, FrameLayout container, TextInputLayout firstLayout, TextInputLayout secondLayout, LinearLayout actionsLayout, TextInputLayout thirdLayout, TextView titleText, TextView messageText, Toolbar toolbar, WebView webView) {
      super(bindingComponent, root, 6);
      this.buttonSubmit = buttonSubmit;
      this.fabSend = fabSend;
      this.checkBoxAgree = checkBoxAgree;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.thirdInput = thirdInput;
      this.container = container;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.actionsLayout = actionsLayout;
      this.thirdLayout = thirdLayout;
      this.titleText = titleText;
      this.messageText = messageText;
      this.toolbar = toolbar;
      this.webViewNormeNo = webView;
   }
}
