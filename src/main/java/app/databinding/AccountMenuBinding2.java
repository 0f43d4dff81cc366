/*
 * Binds an account menu screen. The constructor locates 18 views in the inflated tree and wraps
 * fourteen included item_account_menu cards and a progress bar include. It gives the eight
 * clickable cards callbacks whose ids 1–8 are the cases of onClick. State is shared through the
 * long dirtyFlags, one bit per source: setters and onFieldChange set bits under the object lock,
 * and executeBindings takes and clears them, then updates only the views whose masks match. Card
 * visibility follows five LiveData values read from the AccountMenuViewModel, while icons, titles,
 * badges and listeners are applied only on a full rebind (bit 16384).
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.ClickCallback;
import callbacks.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.navigation.NavDestination;
import app.core.results.Result2;
import app.main.Navigator;
import accountmenu.AccountMenuNavigator;
import app.ui.binding.TextProgressBinding;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.account.menu.AccountMenuViewModel;
import com.dallemex.domain.models.AccountUpdate;

public final class AccountMenuBinding2 extends AccountMenuBinding implements ClickHandler {

  /**
   * Lists the included layouts by parent slot: slot 0 holds the progress bar include at binding
   * index 16, and slot 1 holds fourteen card includes at indices 2 to 15.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Maps view ids to binding indices for views found by id rather than by tag; only the toolbar is
   * listed, at index 17.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Bits: 1 amazon, 2 fdn, 32 review, 64 logOutState and 128 loggedIn LiveData; 4, 8, 16, 256, 512
   * and 1024 card bindings; 2048 presenter; 8192 accountMenu; 16384 full rebind. The initial -1 is
   * overwritten when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public final TextProgressBinding progressBar;
  public final CardItemBinding emailMenuItem;

  public final CardItemBinding passwordMenuItem;

  public final CardItemBinding deleteMenuItem;

  public final CardItemBinding howItWorksMenuItem;

  public final CardItemBinding policiesMenuItem;

  public final CardItemBinding webdriverMenuItem;

  public final CardItemBinding contactMenuItem;

  public final CardItemBinding logOutMenuItem;
  /**
   * Built once in the constructor and attached to the card roots only during a full rebind.
   */
  public final ClickCallback howItWorksListener;
  public final ClickCallback logOutListener;
  public final ClickCallback policiesListener;
  public final ClickCallback emailListener;
  public final ClickCallback webdriverListener;
  public final ClickCallback passwordListener;
  public final ClickCallback deleteListener;
  public final ClickCallback contactListener;

  static {
    // Sized 18, the same count passed to mapBindings, so binding indices run from 0 to 17.
    INCLUDES = new ViewDataBinding.IncludedLayouts(18);
    INCLUDES.setIncludes(0, new String[] {"view_progress_bar"}, new int[] {16},
        new int[] {R.layout.view_progress_bar});
    INCLUDES.setIncludes(1,
        new String[] {"item_account_menu", "item_account_menu", "item_account_menu",
            "item_account_menu", "item_account_menu", "item_account_menu", "item_account_menu",
            "item_account_menu", "item_account_menu", "item_account_menu", "item_account_menu",
            "item_account_menu", "item_account_menu", "item_account_menu"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
        new int[] {R.layout.item_account_menu, R.layout.item_account_menu,
            R.layout.item_account_menu, R.layout.item_account_menu, R.layout.item_account_menu,
            R.layout.item_account_menu, R.layout.item_account_menu, R.layout.item_account_menu,
            R.layout.item_account_menu, R.layout.item_account_menu, R.layout.item_account_menu,
            R.layout.item_account_menu, R.layout.item_account_menu, R.layout.item_account_menu});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.toolbarAccountMenu, 17);
  }

  public AccountMenuBinding2(View view) {
    // mapBindings walks the view tree once and returns 18 slots indexed as in INCLUDES and
    // VIEWS_WITH_IDS. Slot 0 is the ConstraintLayout root and slot 1 the LinearLayout that holds
    // the cards.
    this(view, ViewDataBinding.mapBindings(null, view, 18, INCLUDES, VIEWS_WITH_IDS));
  }

  private AccountMenuBinding2(View view, Object[] bindings) {
    // Six card bindings (indices 3, 15, 2, 11, 10 and 9) and the toolbar at 17 go to the
    // superclass; the rest are assigned below. The null checks that follow register the superclass
    // cards as contained bindings of this one.
    super(null, view, (CardItemBinding) bindings[3], (CardItemBinding) bindings[15],
        (CardItemBinding) bindings[2], (CardItemBinding) bindings[11], (CardItemBinding) bindings[10],
        (CardItemBinding) bindings[9], (Toolbar) bindings[17]);

    if (this.menuItem1 != null) {
      setContainedBinding(this.menuItem1);
    }

    if (this.menuItem2 != null) {
      setContainedBinding(this.menuItem2);
    }

    if (this.menuItem3 != null) {
      setContainedBinding(this.menuItem3);
    }

    if (this.menuItem4 != null) {
      setContainedBinding(this.menuItem4);
    }

    if (this.menuItem5 != null) {
      setContainedBinding(this.menuItem5);
    }

    if (this.menuItem6 != null) {
      setContainedBinding(this.menuItem6);
    }

    ((ConstraintLayout) bindings[0]).setTag(null);


    // Index 16 is the progress bar include listed in slot 0 of INCLUDES.
    this.progressBar = (TextProgressBinding) bindings[16];


    if (this.progressBar != null) {
      setContainedBinding(this.progressBar);
    }


    ((LinearLayout) bindings[1]).setTag(null);


    // Indices 4 to 8 and 12 to 14 are the eight cards that get click listeners in executeBindings.
    // Each is registered as contained, like the superclass cards.
    this.emailMenuItem = (CardItemBinding) bindings[4];


    if (this.emailMenuItem != null) {
      setContainedBinding(this.emailMenuItem);
    }


    this.passwordMenuItem = (CardItemBinding) bindings[5];


    if (this.passwordMenuItem != null) {
      setContainedBinding(this.passwordMenuItem);
    }


    this.deleteMenuItem = (CardItemBinding) bindings[6];


    if (this.deleteMenuItem != null) {
      setContainedBinding(this.deleteMenuItem);
    }


    this.howItWorksMenuItem = (CardItemBinding) bindings[7];


    if (this.howItWorksMenuItem != null) {
      setContainedBinding(this.howItWorksMenuItem);
    }


    this.policiesMenuItem = (CardItemBinding) bindings[8];


    if (this.policiesMenuItem != null) {
      setContainedBinding(this.policiesMenuItem);
    }


    this.webdriverMenuItem = (CardItemBinding) bindings[12];


    if (this.webdriverMenuItem != null) {
      setContainedBinding(this.webdriverMenuItem);
    }


    this.contactMenuItem = (CardItemBinding) bindings[13];


    if (this.contactMenuItem != null) {
      setContainedBinding(this.contactMenuItem);
    }


    this.logOutMenuItem = (CardItemBinding) bindings[14];


    if (this.logOutMenuItem != null) {
      setContainedBinding(this.logOutMenuItem);
    }
    // Links the root view to this binding before the first bind is requested.
    this.setRootTag(view);


    // The first argument of each callback matches a case in onClick: 1 email, 2 password, 3
    // delete, 4 how it works, 5 policies, 6 webdriver, 7 contact, 8 log out.
    this.howItWorksListener = new ClickCallback(4, 1, this);
    this.logOutListener = new ClickCallback(8, 1, this);
    this.policiesListener = new ClickCallback(5, 1, this);
    this.emailListener = new ClickCallback(1, 1, this);
    this.webdriverListener = new ClickCallback(6, 1, this);
    this.passwordListener = new ClickCallback(2, 1, this);
    this.deleteListener = new ClickCallback(3, 1, this);
    this.contactListener = new ClickCallback(7, 1, this);


    // Called last, after every field and listener is assigned, so the first full bind can attach
    // the listeners. It replaces the initial -1 in dirtyFlags with 16384.
    this.invalidateAll();
  }

  /**
   * Sets the owner here and then on all fourteen cards and the progress bar, so LiveData observed
   * inside the included bindings follows the same lifecycle.
   */
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    super.menuItem3.setLifecycleOwner(owner);
    super.menuItem1.setLifecycleOwner(owner);
    this.emailMenuItem.setLifecycleOwner(owner);
    this.passwordMenuItem.setLifecycleOwner(owner);
    this.deleteMenuItem.setLifecycleOwner(owner);
    this.howItWorksMenuItem.setLifecycleOwner(owner);
    this.policiesMenuItem.setLifecycleOwner(owner);
    super.menuItem6.setLifecycleOwner(owner);
    super.menuItem5.setLifecycleOwner(owner);
    super.menuItem4.setLifecycleOwner(owner);
    this.webdriverMenuItem.setLifecycleOwner(owner);
    this.contactMenuItem.setLifecycleOwner(owner);
    this.logOutMenuItem.setLifecycleOwner(owner);
    super.menuItem2.setLifecycleOwner(owner);
    this.progressBar.setLifecycleOwner(owner);
  }


  /**
   * No mask tested in executeBindings contains bit 2048. The presenter is instead read from the
   * field when a click arrives in onClick, in cases 4 to 7.
   */
  @Override
  public final void setPresenter(AccountMenuNavigator presenter) {
    super.presenter = presenter;
    synchronized (this) {
      this.dirtyFlags |= 2048L;
    }

    this.notifyPropertyChanged(1);
    super.requestRebind();

  }


  /**
   * Bit 8192 is part of every LiveData mask in executeBindings. The next pass therefore re-reads
   * all five LiveData from the new view model and moves the observers in slots 0, 1, 5, 6 and 7
   * onto them. With a null view model the slots are cleared, the amazon, fdn, review and account
   * cards are hidden and the progress bar is gone.
   */
  @Override
  public final void setAccountMenu(AccountMenuViewModel accountMenu) {
    super.accountMenu = accountMenu;
    synchronized (this) {
      this.dirtyFlags |= 8192L;
    }

    this.notifyPropertyChanged(62);
    super.requestRebind();

  }


  /**
   * fieldId 0 means the included email card changed as a whole. Any other field id is ignored and
   * returns false, so no rebind is requested.
   */
  public final boolean onChangeEmailItem(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
      }
      return true;
    }

    return false;
  }


  /**
   * Same fieldId 0 rule as onChangeEmailItem, setting bit 256 for the policies card.
   */
  public final boolean onChangePoliciesItem(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 256L;
      }
      return true;
    }

    return false;
  }


  public final boolean onChangeWebdriverItem(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 8L;
      }
      return true;
    }

    return false;
  }


  public final boolean onChangePasswordItem(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 16L;
      }
      return true;
    }

    return false;
  }


  public final boolean onChangeContactItem(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 512L;
      }
      return true;
    }

    return false;
  }


  /**
   * Reached through onFieldChange case 0, the slot registered for getAmazonVisibility. Bit 1 makes
   * the next pass re-read it and update menuItem4.
   */
  public final boolean onChangeAmazonVisibility(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }

    return false;
  }


  /**
   * Slot 1, which holds getFdnVisibility; bit 2 drives the hidden state of menuItem5.
   */
  public final boolean onChangeFdnVisibility(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    }

    return false;
  }


  /**
   * Slot 5, which holds getRrpVisibility; bit 32 drives the hidden state of menuItem6.
   */
  public final boolean onChangeReviewVisibility(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 32L;
      }
      return true;
    }

    return false;
  }


  /**
   * sourceId is one of the ids given to the callbacks in the constructor. Cases 1 to 3 open an
   * account update of a given AccountUpdate kind through the navigator, 4 to 7 navigate by action
   * id through the presenter's NavController, and 8 logs out through the view model. A null target
   * or an unknown id makes the click do nothing.
   */
  @Override
  public final void onClick(View view, int sourceId) {
    switch (sourceId) {
      case 1: {
        // Read at click time, so the navigator held in the field when the card is tapped is the
        // one used.
        Navigator viewModel = super.navigator;
        if (viewModel != null) {
          viewModel.navigateToAccountUpdate(AccountUpdate.EMAIL);
        }
        break;
      }
      case 2: {
        Navigator viewModel = super.navigator;
        if (viewModel != null) {
          viewModel.navigateToAccountUpdate(AccountUpdate.PASSWORD);
        }
        break;
      }
      case 3: {
        Navigator viewModel = super.navigator;
        if (viewModel != null) {
          viewModel.navigateToAccountUpdate(AccountUpdate.DELETE_ACCOUNT);
        }
        break;
      }
      case 4: {
        AccountMenuNavigator presenter = super.presenter;
        if (presenter != null) {
          Bundle bundle = new Bundle();
          // Skip navigation when the current destination has no such action
          NavDestination destination = presenter.findNavController().getCurrentDestination();
          // With no current destination the check is skipped and navigation is still attempted,
          // with an empty Bundle as arguments.
          if (destination != null
              && destination.getAction(R.id.action_accountMenuFragment_to_howItWorksFragment) == null) {
            return;
          }
          presenter.findNavController().navigate(R.id.action_accountMenuFragment_to_howItWorksFragment, bundle);
        }
        break;
      }
      case 5: {
        AccountMenuNavigator presenter = super.presenter;
        if (presenter != null) {
          Bundle bundle = new Bundle();
          NavDestination destination = presenter.findNavController().getCurrentDestination();
          if (destination != null
              && destination.getAction(R.id.action_accountMenuFragment_to_policiesFragment) == null) {
            return;
          }
          presenter.findNavController().navigate(R.id.action_accountMenuFragment_to_policiesFragment, bundle);
        }
        break;
      }
      case 6: {
        AccountMenuNavigator presenter = super.presenter;
        if (presenter != null) {
          Bundle bundle = new Bundle();
          NavDestination destination = presenter.findNavController().getCurrentDestination();
          if (destination != null
              && destination.getAction(R.id.action_accountMenuFragment_to_poc_fragment) == null) {
            return;
          }
          presenter.findNavController().navigate(R.id.action_accountMenuFragment_to_poc_fragment, bundle);
        }
        break;
      }
      case 7: {
        AccountMenuNavigator presenter = super.presenter;
        if (presenter != null) {
          Bundle bundle = new Bundle();
          NavDestination destination = presenter.findNavController().getCurrentDestination();
          if (destination != null && destination.getAction(R.id.action_account_to_contactFragment) == null) {
            return;
          }
          presenter.findNavController().navigate(R.id.action_account_to_contactFragment, bundle);
        }
        break;
      }
      case 8: {
        AccountMenuViewModel accountMenu = super.accountMenu;
        if (accountMenu != null) {
          // The log-out state it drives is observed in slot 6, and the progress bar is shown while
          // that value is a LoadingState.
          accountMenu.logOut();
        }
        break;
      }
    }


  }


  /**
   * Slot 7, which holds getLoggedIn. Bit 128 re-evaluates which of menuItem2 and the four account
   * cards are hidden.
   */
  public final boolean onChangeSignedIn(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 128L;
      }
      return true;
    }

    return false;
  }


  /**
   * Slot 6 holds getLogOutState, so bit 64 re-reads the log-out result and updates the progress
   * bar.
   */
  public final boolean onChangeAvatar(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 64L;
      }
      return true;
    }

    return false;
  }


  /**
   * localFieldId is the slot an observed object was registered under; each case delegates to the
   * handler that sets the matching bit. Slots 0, 1, 5, 6 and 7 are the LiveData registered in
   * executeBindings, and 2, 3, 4, 8, 9 and 10 are card bindings.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        androidx.lifecycle.MutableLiveData amazonEnabled = (androidx.lifecycle.MutableLiveData) object;
        return this.onChangeAmazonVisibility(fieldId);
      case 1:
        androidx.lifecycle.MutableLiveData fdnEnabled = (androidx.lifecycle.MutableLiveData) object;
        return this.onChangeFdnVisibility(fieldId);
      case 2:
        CardItemBinding emailItem = (CardItemBinding) object;
        return this.onChangeEmailItem(fieldId);
      case 3:
        CardItemBinding webdriverItem = (CardItemBinding) object;
        return this.onChangeWebdriverItem(fieldId);
      case 4:
        CardItemBinding passwordItem = (CardItemBinding) object;
        return this.onChangePasswordItem(fieldId);
      case 5:
        androidx.lifecycle.MutableLiveData rrpEnabled = (androidx.lifecycle.MutableLiveData) object;
        return this.onChangeReviewVisibility(fieldId);
      case 6:
        androidx.lifecycle.LiveData logOutState = (androidx.lifecycle.LiveData) object;
        return this.onChangeAvatar(fieldId);
      case 7:
        androidx.lifecycle.LiveData loggedIn = (androidx.lifecycle.LiveData) object;
        return this.onChangeSignedIn(fieldId);
      case 8:
        CardItemBinding policiesItem = (CardItemBinding) object;
        return this.onChangePoliciesItem(fieldId);
      case 9:
        CardItemBinding contactItem = (CardItemBinding) object;
        return this.onChangeContactItem(fieldId);
      case 10:
        CardItemBinding menuItem = (CardItemBinding) object;
        // Slot 10 is handled inline with bit 1024, using the same fieldId 0 rule as the other
        // handlers.
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 1024L;
          }
          return true;
        }

        return false;
      default:
        return false;
    }
  }


  /**
   * Each visibility block runs when its own bit, 8192 (view model replaced) or 16384 is set.
   * Static card content is set only when 16384 is present.
   */
  @Override
  public final void executeBindings() {
    long flags;
    // Copies and clears the flags under the lock, so a change that arrives during this pass sets
    // fresh bits for another pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    AccountMenuViewModel accountMenu = super.accountMenu;
    boolean amazonDisabled;
    boolean fdnDisabled;
    Result2 logOutResult;
    boolean reviewDisabled;
    boolean loggedOut;
    Boolean loggedIn;
    // 24803 is 16384 + 8192 + 128 + 64 + 32 + 2 + 1, the union of the five masks below.
    if ((24803L & flags) != 0L) {
      // 24577 is 16384 + 8192 + 1. Example: after only the amazon LiveData changes, flags is 1 and
      // 1 & 24577 is 1, so this block runs. A null LiveData or null value unboxes to false, giving
      // amazonDisabled true and a hidden menuItem4.
      if ((flags & 24577L) != 0L) {
        androidx.lifecycle.MutableLiveData amazonEnabled;
        if (accountMenu != null) {
          amazonEnabled = accountMenu.getAmazonVisibility();
        } else {
          amazonEnabled = null;
        }

        // Re-registering on each pass keeps the observer in slot 0 on the LiveData of the current
        // view model; passing null drops the old one.
        this.updateLiveDataRegistration(0, amazonEnabled);
        Boolean amazonValue;
        if (amazonEnabled != null) {
          amazonValue = (Boolean) amazonEnabled.getValue();
        } else {
          amazonValue = null;
        }

        amazonDisabled = !safeUnbox(amazonValue);
      } else {
        amazonDisabled = false;
      }

      // 24578 is the same mask with bit 2 for the fdn LiveData in slot 1.
      if ((flags & 24578L) != 0L) {
        androidx.lifecycle.MutableLiveData fdnEnabled;
        if (accountMenu != null) {
          fdnEnabled = accountMenu.getFdnVisibility();
        } else {
          fdnEnabled = null;
        }

        this.updateLiveDataRegistration(1, fdnEnabled);
        Boolean fdnValue;
        if (fdnEnabled != null) {
          fdnValue = (Boolean) fdnEnabled.getValue();
        } else {
          fdnValue = null;
        }

        fdnDisabled = !safeUnbox(fdnValue);
      } else {
        fdnDisabled = false;
      }

      // 24608 adds bit 32 for the rrp LiveData in slot 5.
      if ((flags & 24608L) != 0L) {
        androidx.lifecycle.MutableLiveData rrpEnabled;
        if (accountMenu != null) {
          rrpEnabled = accountMenu.getRrpVisibility();
        } else {
          rrpEnabled = null;
        }

        this.updateLiveDataRegistration(5, rrpEnabled);
        Boolean rrpValue;
        if (rrpEnabled != null) {
          rrpValue = (Boolean) rrpEnabled.getValue();
        } else {
          rrpValue = null;
        }

        reviewDisabled = !safeUnbox(rrpValue);
      } else {
        reviewDisabled = false;
      }

      // 24640 adds bit 64. The raw Result2 is kept for the LoadingState test below rather than
      // unboxed.
      if ((flags & 24640L) != 0L) {
        androidx.lifecycle.LiveData logOutState;
        if (accountMenu != null) {
          logOutState = accountMenu.getLogOutState();
        } else {
          logOutState = null;
        }

        this.updateLiveDataRegistration(6, logOutState);
        if (logOutState != null) {
          logOutResult = (Result2) logOutState.getValue();
        } else {
          logOutResult = null;
        }
      } else {
        logOutResult = null;
      }

      // 24704 adds bit 128. loggedIn keeps the boxed value for menuItem2, while loggedOut is its
      // null-safe negation.
      if ((flags & 24704L) != 0L) {
        androidx.lifecycle.LiveData loggedInState;
        if (accountMenu != null) {
          loggedInState = accountMenu.getLoggedIn();
        } else {
          loggedInState = null;
        }

        this.updateLiveDataRegistration(7, loggedInState);
        if (loggedInState != null) {
          loggedIn = (Boolean) loggedInState.getValue();
        } else {
          loggedIn = null;
        }

        loggedOut = !safeUnbox(loggedIn);
      } else {
        loggedOut = false;
        loggedIn = null;
      }
    } else {
      // These defaults are not applied, because each block below tests the same mask as the block
      // that computed its value.
      amazonDisabled = false;
      fdnDisabled = false;
      loggedOut = false;
      loggedIn = null;
      logOutResult = null;
      reviewDisabled = false;
    }


    // Icons, titles, badges and click listeners depend on no observed value, so they are set once
    // per invalidateAll. Strings and drawables come from the root view's resources and context.
    if ((16384L & flags) != 0L) {
      // menuItem1 here and the webdriver card below are hidden, and no other block of this method
      // shows them again.
      this.menuItem1.setHideCard(true);


      this.menuItem1.setTitle(this.getRoot().getResources().getString(R.string.account_fdn_button));


      this.menuItem1.setShowBadge(true);


      this.menuItem2.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_log_out_accent_24dp));


      this.menuItem2.setTitle(this.getRoot().getResources().getString(R.string.account_sign_up_log_in));


      this.menuItem2.setShowBadge(false);


      this.menuItem3.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_redeem_accent_24dp));


      this.menuItem3.setTitle(this.getRoot().getResources().getString(R.string.account_redeem_code));


      this.menuItem3.setShowBadge(true);


      this.menuItem4.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_amazon));


      this.menuItem4.setTitle(this.getRoot().getResources().getString(R.string.settings_amazon_settings_title));


      this.menuItem4.setShowBadge(true);


      this.menuItem5.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_review_accent_24dp));


      this.menuItem5.setTitle(this.getRoot().getResources().getString(R.string.settings_fdn_settings_title));


      this.menuItem5.setShowBadge(true);


      this.menuItem6.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_review_accent_24dp));


      this.menuItem6.setTitle(this.getRoot().getResources().getString(R.string.settings_review_settings_title));


      this.menuItem6.setShowBadge(true);


      // Only the eight cards declared in this class get a listener; none is set here on the
      // superclass cards.
      this.emailMenuItem.getRoot().setOnClickListener(this.emailListener);


      this.emailMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_email_accent_24dp));


      this.emailMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_email));


      this.emailMenuItem.setShowBadge(true);


      this.passwordMenuItem.getRoot().setOnClickListener(this.passwordListener);


      this.passwordMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_password_accent_24dp));


      this.passwordMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_password));


      this.passwordMenuItem.setShowBadge(true);


      this.deleteMenuItem.getRoot().setOnClickListener(this.deleteListener);


      this.deleteMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_password_accent_24dp));


      this.deleteMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_delete));


      this.deleteMenuItem.setShowBadge(true);


      this.howItWorksMenuItem.getRoot().setOnClickListener(this.howItWorksListener);


      this.howItWorksMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_info_accent_24dp));


      this.howItWorksMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_how_it_works));


      this.howItWorksMenuItem.setShowBadge(true);


      this.policiesMenuItem.getRoot().setOnClickListener(this.policiesListener);


      this.policiesMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_policies_accent_24dp));


      this.policiesMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_policies));


      this.policiesMenuItem.setShowBadge(true);


      this.webdriverMenuItem.getRoot().setOnClickListener(this.webdriverListener);


      this.webdriverMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_info_accent_24dp));


      this.webdriverMenuItem.setHideCard(true);


      this.webdriverMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_webdriver));


      this.webdriverMenuItem.setShowBadge(true);


      this.contactMenuItem.getRoot().setOnClickListener(this.contactListener);


      this.contactMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_contact_accent_24dp));


      this.contactMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_contact_us));


      this.contactMenuItem.setShowBadge(true);


      this.logOutMenuItem.getRoot().setOnClickListener(this.logOutListener);


      this.logOutMenuItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_log_out_accent_24dp));


      this.logOutMenuItem.setTitle(this.getRoot().getResources().getString(R.string.account_log_out));


      this.logOutMenuItem.setShowBadge(false);
    }

    if ((24704L & flags) != 0L) {


      // menuItem2 is hidden while logged in, and the email, password, delete and log-out cards
      // while logged out.
      this.menuItem2.setHideCard(loggedIn);


      // A null loggedIn counts as logged out, so the four account cards are hidden.
      this.emailMenuItem.setHideCard(loggedOut);


      this.passwordMenuItem.setHideCard(loggedOut);


      this.deleteMenuItem.setHideCard(loggedOut);


      this.logOutMenuItem.setHideCard(loggedOut);
    }

    // The amazon, fdn and review cards are hidden when their flag is false or missing.
    if ((flags & 24577L) != 0L) {


      this.menuItem4.setHideCard(amazonDisabled);
    }

    if ((flags & 24578L) != 0L) {


      this.menuItem5.setHideCard(fdnDisabled);
    }

    if ((flags & 24608L) != 0L) {


      this.menuItem6.setHideCard(reviewDisabled);
    }

    if ((flags & 24640L) != 0L) {
      // Visible only while the log-out result is a LoadingState; any other result or a missing
      // value hides it with GONE so it takes no space.
      this.progressBar.getRoot().setVisibility(logOutResult instanceof app.core.results.LoadingState ? View.VISIBLE : View.GONE);
    }

    // The included bindings run after this binding has set their properties, so new titles, icons
    // and hidden states reach the card views in the same pass.
    executeBindingsOn(super.menuItem3);

    executeBindingsOn(this.menuItem1);

    executeBindingsOn(this.emailMenuItem);

    executeBindingsOn(this.passwordMenuItem);

    executeBindingsOn(this.deleteMenuItem);

    executeBindingsOn(this.howItWorksMenuItem);

    executeBindingsOn(this.policiesMenuItem);

    executeBindingsOn(super.menuItem6);

    executeBindingsOn(super.menuItem5);

    executeBindingsOn(super.menuItem4);

    executeBindingsOn(this.webdriverMenuItem);

    executeBindingsOn(this.contactMenuItem);

    executeBindingsOn(this.logOutMenuItem);

    executeBindingsOn(super.menuItem2);

    executeBindingsOn(this.progressBar);
  }

  /**
   * True while this binding has bits left or any included card or the progress bar has its own
   * pending work; the checks stop at the first match.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }

    if (super.menuItem3.hasPendingBindings()) {
      return true;
    } else if (super.menuItem1.hasPendingBindings()) {
      return true;
    } else if (this.emailMenuItem.hasPendingBindings()) {
      return true;
    } else if (this.passwordMenuItem.hasPendingBindings()) {
      return true;
    } else if (this.deleteMenuItem.hasPendingBindings()) {
      return true;
    } else if (this.howItWorksMenuItem.hasPendingBindings()) {
      return true;
    } else if (this.policiesMenuItem.hasPendingBindings()) {
      return true;
    } else if (super.menuItem6.hasPendingBindings()) {
      return true;
    } else if (super.menuItem5.hasPendingBindings()) {
      return true;
    } else if (super.menuItem4.hasPendingBindings()) {
      return true;
    } else if (this.webdriverMenuItem.hasPendingBindings()) {
      return true;
    } else if (this.contactMenuItem.hasPendingBindings()) {
      return true;
    } else if (this.logOutMenuItem.hasPendingBindings()) {
      return true;
    } else if (super.menuItem2.hasPendingBindings()) {
      return true;
    } else if (this.progressBar.hasPendingBindings()) {
      return true;
    } else {
      return false;

    }
  }

  /**
   * Assigns 16384 instead of OR-ing it; that bit is in every mask in executeBindings, so the full
   * pass also covers whatever bits it replaces. Every included binding is invalidated before the
   * rebind request.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 16384L;
    }


    super.menuItem3.invalidateAll();


    super.menuItem1.invalidateAll();


    this.emailMenuItem.invalidateAll();


    this.passwordMenuItem.invalidateAll();


    this.deleteMenuItem.invalidateAll();


    this.howItWorksMenuItem.invalidateAll();


    this.policiesMenuItem.invalidateAll();


    super.menuItem6.invalidateAll();


    super.menuItem5.invalidateAll();


    super.menuItem4.invalidateAll();


    this.webdriverMenuItem.invalidateAll();


    this.contactMenuItem.invalidateAll();


    this.logOutMenuItem.invalidateAll();


    super.menuItem2.invalidateAll();


    this.progressBar.invalidateAll();


    this.requestRebind();
  }

  /**
   * Returns false for every id. Values are set through setPresenter and setAccountMenu, not by
   * variable id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
