/*
 * Abstract binding base for a claim screen layout. It holds two buttons, their containers, three
 * lists, a title and an included button bar binding, all fixed at construction, plus a replaceable
 * ClaimViewModel reference.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.dallemex.dallemex.presentation.claim.ClaimViewModel;

public abstract class ClaimFragmentBinding extends BaseBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final ConstraintLayout primaryContainer;

  public final ConstraintLayout secondaryContainer;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final TextView titleText;

  /**
   * Not final, unlike the view references, so it can be replaced after construction. It starts
   * null because the constructor does not set it.
   */
  public ClaimViewModel claimViewModel;

  public final GalleroButtonBarBinding claimHandler;

  /**
   * Each argument is stored as given, without checks.
   */
  public ClaimFragmentBinding(Object _bindingComponent, View _root,
      Button primaryButton, Button secondaryButton, ConstraintLayout primaryContainer,
      ConstraintLayout secondaryContainer, RecyclerView firstList, RecyclerView secondList,
      RecyclerView thirdList, TextView titleText, GalleroButtonBarBinding claimHandler) {
    // The constant 4 is passed unchanged to BaseBinding. Subclasses must agree with it when
    // they register observables.
    super(_bindingComponent, _root, 4);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.primaryContainer = primaryContainer;
    this.secondaryContainer = secondaryContainer;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.titleText = titleText;
    this.claimHandler = claimHandler;
  }
}
