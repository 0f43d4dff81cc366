/*
 * Maps each layout resource this module binds to the ViewDataBinding class that wraps its inflated
 * views, for the androidx data binding library that calls these overrides. getDataBinder turns a
 * resource id into a dense local id through layoutIds, picks a block of 50 and then a case, and
 * compares the root view's tag string, which carries the resource folder, so a layout with a
 * layout-w600dp variant can yield a different binding class. Most cases hand the root to a binding
 * constructor; the rest read views from the binding's mapBindings, pass them to the constructor,
 * clear tags, link included bindings, store the binding on the root and call invalidateAll.
 * getLayoutId runs the other way, from a tag string back to a resource id, and collectDependencies
 * names two further mappers.
 */
package com.dallemex.dallemex;

import static app.helpers.ObjectHelpers.concatWithObject;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.TextProgressBinding;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.ConfirmPasswordListener;

import app.scan.task.TaskRunner;


import app.databinding.NavContainerBinding;
import app.databinding.FragmentBacsPaymentBinding;
import app.databinding.FragmentLoginBinding;
import app.databinding.ReceiptUploadBinding;
import app.databinding.SignUpBinding;
import app.databinding.ReceiptPhotoBinding;
import app.databinding.FrameBinding;
import app.databinding.AccountBalanceBinding;
import app.databinding.OfferDetailBinding;
import app.databinding.RedeemCodeBinding;
import app.databinding.CardItemBinding;
import app.databinding.RetailerSettingBinding;
import app.databinding.BalanceHistoryBindingImpl;
import app.databinding.OfferExternalInfoBindingImpl;
import app.databinding.ResetPasswordSheetBindingImpl;
import app.databinding.FaqItemBindingImpl;
import app.databinding.SelectedDealBinding;
import app.databinding.MainNavigationBinding2;
import app.databinding.OfferMoreInfoBinding;
import app.databinding.SavedOffersBinding;
import app.databinding.UnknownBarcodeBinding;
import app.databinding.SavedOffersFragmentBinding;
import app.databinding.ScrapingStatusBinding;
import app.databinding.RetailerInfoBinding;
import app.databinding.CashoutMethodBinding;
import app.databinding.OfferReviewBinding;
import app.databinding.RadioItemBinding;
import app.databinding.AccountMenuBinding2;
import app.databinding.ScanBarcodeBinding;
import app.databinding.SimpleClaimBinding;
import app.databinding.ClaimBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.OffersFragmentBinding;
import app.databinding.GalleroFragmentBinding;
import app.databinding.ItemDealBinding;
import app.databinding.FragmentContactUsBinding;
import app.databinding.FragmentOffersBinding;
import app.databinding.RetailerCheckBinding;
import app.databinding.ToolbarBinding;
import app.databinding.GalleroResultBinding;
import app.databinding.HelpTopicBinding;
import app.databinding.OfferReviewBinding2;
import app.databinding.DealsListBinding;
import app.databinding.OffersFilterBinding2;
import app.databinding.DealTitleBinding;
import app.databinding.DealSubtitleBinding;
import app.databinding.ScannedDealBinding;
import app.databinding.AddReviewBinding;
import app.databinding.OffersSortingBinding;
import app.databinding.OffersFilterBinding3;
import app.databinding.NormeNoBinding;
import app.databinding.SettingsBinding;
import app.databinding.OfferItemBindingImpl;
import app.databinding.PaymentMethodPayPalBinding;
import app.databinding.OfferItemBinding2;
import app.databinding.PaymentMethodToolbarBinding;
import app.databinding.ReviewsRetailersBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.NormeNoBinding2;
import app.databinding.FdnOrdersBinding;
import app.databinding.PoliciesBinding;
import app.databinding.OfferBinding;
import app.databinding.TellMeMoreBinding;
import app.databinding.PocSuccessBinding;
import app.databinding.HowItWorksFragmentBinding;
import app.databinding.PolicyDetailsBindingImpl;
import app.databinding.TextBinding;
import app.databinding.NormeNoFragmentBinding;
import app.databinding.AuthBottomSheetBinding;
import app.databinding.HowItWorksPageBinding;
import app.databinding.ReceiptUploadBinding3;
import app.databinding.SavedOfferEmptyBinding;
import app.databinding.ReviewsRetailersBinding2;
import app.databinding.PolicyTypeBinding;
import app.databinding.NotificationPermissionBinding;
import app.databinding.RemoveDealDialogBinding;
import app.databinding.FragmentAccountUpdateBinding;
import app.databinding.BalanceTransactionItemBinding;
import app.databinding.DealsToolbarBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no instance fields; all lookup data lives in the two static tables, so any instance
 * answers the same way. A layout needs three matching entries: a put in layoutIds, a tag string
 * key in InnerLayoutIdLookup, and a case under the right block of getDataBinder that tests that
 * same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 76 with no gaps, in the same order as the puts below. Zero is left out
   * on purpose: SparseIntArray.get returns 0 for a key it lacks, so the test localizedLayoutId > 0
   * in getDataBinder tells a known layout from an unknown one. A new layout takes the next free
   * number, gets its put, and gets a case in the block its number falls in.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_ACTIVITYSPLASH = 2;
  private static final int LAYOUT_DIALOGALLOWNOTIFICATIONS = 3;
  private static final int LAYOUT_DIALOGREMOVEDEAL = 4;
  private static final int LAYOUT_DIALOGUNKNOWNBARCODE = 5;
  private static final int LAYOUT_FRAGMENTACCOUNTMENU = 6;
  private static final int LAYOUT_FRAGMENTACCOUNTUPDATE = 7;
  private static final int LAYOUT_FRAGMENTADDREVIEW = 8;
  private static final int LAYOUT_FRAGMENTADDREVIEWBOTTOMSHEET = 9;
  private static final int LAYOUT_FRAGMENTAMAZONCREDENTIALS = 10;
  private static final int LAYOUT_FRAGMENTAMAZONSCRAPPING = 11;
  private static final int LAYOUT_FRAGMENTAUTHBOTTOMSHEET = 12;
  private static final int LAYOUT_FRAGMENTBACS = 13;
  private static final int LAYOUT_FRAGMENTBALANCE = 14;
  private static final int LAYOUT_FRAGMENTBALANCEHISTORY = 15;
  private static final int LAYOUT_FRAGMENTBOTTOMMENU = 16;
  private static final int LAYOUT_FRAGMENTCASHOUTMETHOD = 17;
  private static final int LAYOUT_FRAGMENTCLAIM = 18;
  private static final int LAYOUT_FRAGMENTCONTACT = 19;
  private static final int LAYOUT_FRAGMENTDEALS = 20;
  private static final int LAYOUT_FRAGMENTFDNCREDENTIALS = 21;
  private static final int LAYOUT_FRAGMENTFDNORDERS = 22;
  private static final int LAYOUT_FRAGMENTHOWITWORKS = 23;
  private static final int LAYOUT_FRAGMENTHOWITWORKSPAGE = 24;
  private static final int LAYOUT_FRAGMENTLOGIN = 25;
  private static final int LAYOUT_FRAGMENTOFFER = 26;
  private static final int LAYOUT_FRAGMENTOFFEREXTERNALINFO = 27;
  private static final int LAYOUT_FRAGMENTOFFERMOREINFODIALOG = 28;
  private static final int LAYOUT_FRAGMENTOFFERREVIEW = 29;
  private static final int LAYOUT_FRAGMENTOFFERS = 30;
  private static final int LAYOUT_FRAGMENTOFFERSFILTER = 31;
  private static final int LAYOUT_FRAGMENTOFFERSSORTING = 32;
  private static final int LAYOUT_FRAGMENTPAYPAL = 33;
  private static final int LAYOUT_FRAGMENTPOLICIES = 34;
  private static final int LAYOUT_FRAGMENTPOLICYDETAILS = 35;
  private static final int LAYOUT_FRAGMENTRECEIPTUPLOAD = 36;
  private static final int LAYOUT_FRAGMENTRECEIPTUPLOADPROGRESS = 37;
  private static final int LAYOUT_FRAGMENTREDEEMCODE = 38;
  private static final int LAYOUT_FRAGMENTRESETPASSWORDBOTTOMSHEET = 39;
  private static final int LAYOUT_FRAGMENTSAVEDOFFERS = 40;
  private static final int LAYOUT_FRAGMENTSCANBARCODE = 41;
  private static final int LAYOUT_FRAGMENTSCANBOT = 42;
  private static final int LAYOUT_FRAGMENTSCANBOTRESULT = 43;
  private static final int LAYOUT_FRAGMENTSCANNEDDEALBOTTOMSHEET = 44;
  private static final int LAYOUT_FRAGMENTSETTINGS = 45;
  private static final int LAYOUT_FRAGMENTSETTINGSFDN = 46;
  private static final int LAYOUT_FRAGMENTSETTINGSRETAILER = 47;
  private static final int LAYOUT_FRAGMENTSETTINGSREVIEWS = 48;
  private static final int LAYOUT_FRAGMENTSIGNUP = 49;
  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0, so its case sits in the inner switch
   * under case 0.
   */
  private static final int LAYOUT_ITEMACCOUNTMENU = 50;
  /**
   * 51 opens the second block: (51 - 1) / 50 = 1. Every id from 51 to 100 lands in case 1, whose
   * inner switch holds the cases 51 to 76.
   */
  private static final int LAYOUT_ITEMADDREVIEWMODALFAQ = 51;
  private static final int LAYOUT_ITEMBALANCEHISTORY = 52;
  private static final int LAYOUT_ITEMBOTTOMSHEETCONTAINER = 53;
  private static final int LAYOUT_ITEMCLAIMSIMPLE = 54;
  private static final int LAYOUT_ITEMDEAL = 55;
  private static final int LAYOUT_ITEMFILTERRETAILER = 56;
  private static final int LAYOUT_ITEMHOWITWORKS = 57;
  private static final int LAYOUT_ITEMLABELRETAILER = 58;
  private static final int LAYOUT_ITEMLABELRETAILERFLEX = 59;
  private static final int LAYOUT_ITEMOFFER = 60;
  private static final int LAYOUT_ITEMOFFERIMAGE = 61;
  private static final int LAYOUT_ITEMOFFERMOREINFO = 62;
  private static final int LAYOUT_ITEMOFFERPRODUCT = 63;
  private static final int LAYOUT_ITEMOFFERSAVEDEMPTY = 64;
  private static final int LAYOUT_ITEMPOLICIES = 65;
  private static final int LAYOUT_ITEMRECEIPTPHOTO = 66;
  private static final int LAYOUT_ITEMREVIEWRETAILER = 67;
  private static final int LAYOUT_ITEMSELECTEDDEAL = 68;
  private static final int LAYOUT_ITEMSETTINGSRETAILER = 69;
  private static final int LAYOUT_ITEMSORTING = 70;
  private static final int LAYOUT_SCANNEDDEALBOTTOMSHEET = 71;
  private static final int LAYOUT_TOOLBARCLAIM = 72;
  private static final int LAYOUT_TOOLBARDEALS = 73;
  private static final int LAYOUT_TOOLBAROFFERS = 74;
  private static final int LAYOUT_TOOLBARPAYMENTMETHOD = 75;
  /**
   * 76 is both the highest id and the number of constants, and it is the capacity handed to
   * layoutIds on the next line.
   */
  private static final int LAYOUT_VIEWTHREEDOTSSEPARATOR = 76;

  /**
   * Keys are R.layout resource ids, values are the local ids above. Created with room for 76
   * pairs, so the 76 puts fit without growing its backing arrays. getDataBinder reads it first to
   * decide whether this mapper knows a layout at all.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(76);

  static {
    // Runs once, when the class is initialized, so the table is full before any instance method
    // can read it. The switch in getDataBinder dispatches on the local id rather than on the
    // resource id, whose values come from R and are not written out here.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.dialog_allow_notifications, LAYOUT_DIALOGALLOWNOTIFICATIONS);
    layoutIds.put(R.layout.dialog_remove_deal, LAYOUT_DIALOGREMOVEDEAL);
    layoutIds.put(R.layout.dialog_unknown_barcode, LAYOUT_DIALOGUNKNOWNBARCODE);
    layoutIds.put(R.layout.fragment_account_menu, LAYOUT_FRAGMENTACCOUNTMENU);
    layoutIds.put(R.layout.fragment_account_update, LAYOUT_FRAGMENTACCOUNTUPDATE);
    layoutIds.put(R.layout.fragment_add_review, LAYOUT_FRAGMENTADDREVIEW);
    layoutIds.put(R.layout.fragment_add_review_bottom_sheet, LAYOUT_FRAGMENTADDREVIEWBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_amazon_credentials, LAYOUT_FRAGMENTAMAZONCREDENTIALS);
    layoutIds.put(R.layout.fragment_amazon_scrapping, LAYOUT_FRAGMENTAMAZONSCRAPPING);
    layoutIds.put(R.layout.fragment_auth_bottom_sheet, LAYOUT_FRAGMENTAUTHBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_bacs, LAYOUT_FRAGMENTBACS);
    layoutIds.put(R.layout.fragment_balance, LAYOUT_FRAGMENTBALANCE);
    layoutIds.put(R.layout.fragment_balance_history, LAYOUT_FRAGMENTBALANCEHISTORY);
    layoutIds.put(R.layout.fragment_bottom_menu, LAYOUT_FRAGMENTBOTTOMMENU);
    layoutIds.put(R.layout.fragment_cashout_method, LAYOUT_FRAGMENTCASHOUTMETHOD);
    layoutIds.put(R.layout.fragment_claim, LAYOUT_FRAGMENTCLAIM);
    layoutIds.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    layoutIds.put(R.layout.fragment_deals, LAYOUT_FRAGMENTDEALS);
    layoutIds.put(R.layout.fragment_fdn_credentials, LAYOUT_FRAGMENTFDNCREDENTIALS);
    layoutIds.put(R.layout.fragment_fdn_orders, LAYOUT_FRAGMENTFDNORDERS);
    layoutIds.put(R.layout.fragment_how_it_works, LAYOUT_FRAGMENTHOWITWORKS);
    layoutIds.put(R.layout.fragment_how_it_works_page, LAYOUT_FRAGMENTHOWITWORKSPAGE);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
    layoutIds.put(R.layout.fragment_offer_external_info, LAYOUT_FRAGMENTOFFEREXTERNALINFO);
    layoutIds.put(R.layout.fragment_offer_more_info_dialog, LAYOUT_FRAGMENTOFFERMOREINFODIALOG);
    layoutIds.put(R.layout.fragment_offer_review, LAYOUT_FRAGMENTOFFERREVIEW);
    layoutIds.put(R.layout.fragment_offers, LAYOUT_FRAGMENTOFFERS);
    layoutIds.put(R.layout.fragment_offers_filter, LAYOUT_FRAGMENTOFFERSFILTER);
    layoutIds.put(R.layout.fragment_offers_sorting, LAYOUT_FRAGMENTOFFERSSORTING);
    layoutIds.put(R.layout.fragment_paypal, LAYOUT_FRAGMENTPAYPAL);
    layoutIds.put(R.layout.fragment_policies, LAYOUT_FRAGMENTPOLICIES);
    layoutIds.put(R.layout.fragment_policy_details, LAYOUT_FRAGMENTPOLICYDETAILS);
    layoutIds.put(R.layout.fragment_receipt_upload, LAYOUT_FRAGMENTRECEIPTUPLOAD);
    layoutIds.put(R.layout.fragment_receipt_upload_progress, LAYOUT_FRAGMENTRECEIPTUPLOADPROGRESS);
    layoutIds.put(R.layout.fragment_redeem_code, LAYOUT_FRAGMENTREDEEMCODE);
    layoutIds.put(R.layout.fragment_reset_password_bottom_sheet, LAYOUT_FRAGMENTRESETPASSWORDBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_saved_offers, LAYOUT_FRAGMENTSAVEDOFFERS);
    layoutIds.put(R.layout.fragment_scan_barcode, LAYOUT_FRAGMENTSCANBARCODE);
    // Layout name and constant name differ here: fragment_gallero is keyed to
    // LAYOUT_FRAGMENTSCANBOT, and on the next line fragment_gallero_result to
    // LAYOUT_FRAGMENTSCANBOTRESULT. The case bodies under those constants test the
    // fragment_gallero tag strings, so these pairs, not the names, are what link them.
    layoutIds.put(R.layout.fragment_gallero, LAYOUT_FRAGMENTSCANBOT);
    layoutIds.put(R.layout.fragment_gallero_result, LAYOUT_FRAGMENTSCANBOTRESULT);
    layoutIds.put(R.layout.fragment_scanned_deal_bottom_sheet, LAYOUT_FRAGMENTSCANNEDDEALBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIds.put(R.layout.fragment_settings_fdn, LAYOUT_FRAGMENTSETTINGSFDN);
    layoutIds.put(R.layout.fragment_settings_retailer, LAYOUT_FRAGMENTSETTINGSRETAILER);
    layoutIds.put(R.layout.fragment_settings_reviews, LAYOUT_FRAGMENTSETTINGSREVIEWS);
    layoutIds.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    layoutIds.put(R.layout.item_account_menu, LAYOUT_ITEMACCOUNTMENU);
    layoutIds.put(R.layout.item_add_review_modal_faq, LAYOUT_ITEMADDREVIEWMODALFAQ);
    layoutIds.put(R.layout.item_balance_history, LAYOUT_ITEMBALANCEHISTORY);
    layoutIds.put(R.layout.item_bottom_sheet_container, LAYOUT_ITEMBOTTOMSHEETCONTAINER);
    layoutIds.put(R.layout.item_claim_simple, LAYOUT_ITEMCLAIMSIMPLE);
    layoutIds.put(R.layout.item_deal, LAYOUT_ITEMDEAL);
    layoutIds.put(R.layout.item_filter_retailer, LAYOUT_ITEMFILTERRETAILER);
    layoutIds.put(R.layout.item_how_it_works, LAYOUT_ITEMHOWITWORKS);
    layoutIds.put(R.layout.item_label_retailer, LAYOUT_ITEMLABELRETAILER);
    layoutIds.put(R.layout.item_label_retailer_flex, LAYOUT_ITEMLABELRETAILERFLEX);
    layoutIds.put(R.layout.item_offer, LAYOUT_ITEMOFFER);
    layoutIds.put(R.layout.item_offer_image, LAYOUT_ITEMOFFERIMAGE);
    layoutIds.put(R.layout.item_offer_more_info, LAYOUT_ITEMOFFERMOREINFO);
    layoutIds.put(R.layout.item_offer_product, LAYOUT_ITEMOFFERPRODUCT);
    layoutIds.put(R.layout.item_offer_saved_empty, LAYOUT_ITEMOFFERSAVEDEMPTY);
    layoutIds.put(R.layout.item_policies, LAYOUT_ITEMPOLICIES);
    layoutIds.put(R.layout.item_receipt_photo, LAYOUT_ITEMRECEIPTPHOTO);
    layoutIds.put(R.layout.item_review_retailer, LAYOUT_ITEMREVIEWRETAILER);
    layoutIds.put(R.layout.item_selected_deal, LAYOUT_ITEMSELECTEDDEAL);
    layoutIds.put(R.layout.item_settings_retailer, LAYOUT_ITEMSETTINGSRETAILER);
    layoutIds.put(R.layout.item_sorting, LAYOUT_ITEMSORTING);
    layoutIds.put(R.layout.scanned_deal_bottom_sheet, LAYOUT_SCANNEDDEALBOTTOMSHEET);
    layoutIds.put(R.layout.toolbar_claim, LAYOUT_TOOLBARCLAIM);
    layoutIds.put(R.layout.toolbar_deals, LAYOUT_TOOLBARDEALS);
    layoutIds.put(R.layout.toolbar_offers, LAYOUT_TOOLBAROFFERS);
    layoutIds.put(R.layout.toolbar_payment_method, LAYOUT_TOOLBARPAYMENTMETHOD);
    // Last put. A layout missing from this block gets 0 from layoutIds.get, and getDataBinder
    // returns null for it even when a case for its constant exists below.
    layoutIds.put(R.layout.view_three_dots_separator, LAYOUT_VIEWTHREEDOTSSEPARATOR);
  }

  /**
   * Returns a new list on each call, sized 2 for its two entries: the mapper of the library's
   * baseAdapters package and the mapper of the core package named on the following line. Through
   * this list the data binding library can reach those packages' mappers as well as this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dallemex.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated layout root. An id missing from layoutIds yields null, a
   * known id whose root has no tag throws RuntimeException, and a tag matching none of that
   * layout's strings throws IllegalArgumentException. result is never reassigned; every branch
   * that builds a binding returns it directly. Example: R.layout.item_offer gives local id 60,
   * block (60 - 1) / 50 = 1, case LAYOUT_ITEMOFFER, and a tag of layout/item_offer_0 takes the
   * branch that builds OfferItemBindingImpl.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    ViewDataBinding result = null;
    // An unknown resource id comes back as 0 and skips the whole body, leaving the null result.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's plain tag is read once and kept in tag. Later branches clear tags on views, but
      // every comparison and error message below uses this saved value.
      final Object tag = view.getTag();
      // A null tag is rejected before any comparison, so each IllegalArgumentException below is
      // built only with a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layout ids are handled in blocks of 50
      switch((localizedLayoutId-1)/50) {
        // Ids 1 to 50 route here: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          // An id in this range with no case here, or whose case was placed under the other block,
          // drops out to the break and ends with the null result.
          switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYMAIN: {
              // The tag must equal the whole string, folder prefix and _0 suffix included. equals
              // is called on the literal, so the test itself cannot throw for any tag. The class
              // built for a layout is fixed by this branch, and its name need not follow the
              // layout's name, as NavContainerBinding for activity_main shows.
              if ("layout/activity_main_0".equals(tag)) {
                return new NavContainerBinding(view);
              }
              // concatWithObject receives the fixed prefix and the tag actually found on the root,
              // so the message shows what the root carried instead of what was expected.
              throw new IllegalArgumentException(concatWithObject("The tag for activity_main is invalid. Received: ", tag));
            }
            case  LAYOUT_ACTIVITYSPLASH: {
              if ("layout/activity_splash_0".equals(tag)) {
                return new FrameBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for activity_splash is invalid. Received: ", tag));
            }
            case  LAYOUT_DIALOGALLOWNOTIFICATIONS: {
              if ("layout/dialog_allow_notifications_0".equals(tag)) {
                return new NotificationPermissionBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for dialog_allow_notifications is invalid. Received: ", tag));
            }
            case  LAYOUT_DIALOGREMOVEDEAL: {
              if ("layout/dialog_remove_deal_0".equals(tag)) {
                return new RemoveDealDialogBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for dialog_remove_deal is invalid. Received: ", tag));
            }
            case  LAYOUT_DIALOGUNKNOWNBARCODE: {
              if ("layout/dialog_unknown_barcode_0".equals(tag)) {
                return new UnknownBarcodeBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for dialog_unknown_barcode is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTACCOUNTMENU: {
              if ("layout/fragment_account_menu_0".equals(tag)) {
                return new AccountMenuBinding2(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_account_menu is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTACCOUNTUPDATE: {
              if ("layout/fragment_account_update_0".equals(tag)) {
                return new FragmentAccountUpdateBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_account_update is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTADDREVIEW: {
              if ("layout/fragment_add_review_0".equals(tag)) {
                Object includes = OfferReviewBinding2.includedLayouts;
                // mapBindings(view) returns an Object[] that the casts below read by index. A slot
                // holding an object of another type makes its cast throw ClassCastException, so
                // each index has to match the position the layout gives that view.
                Object[] bindings = OfferReviewBinding2.mapBindings(view);
                FloatingActionButton fab17 = (FloatingActionButton) bindings[17];
                Button button14 = (Button) bindings[14];
                TextView textView13 = (TextView) bindings[13];
                TextView textView12 = (TextView) bindings[12];
                Guideline guideline22 = (Guideline) bindings[22];
                TextInputEditText editText9 = (TextInputEditText) bindings[9];
                TextInputEditText editText6 = (TextInputEditText) bindings[6];
                FrameLayout frameLayout0 = (FrameLayout) bindings[0];
                Group group4 = (Group) bindings[4];
                Group group5 = (Group) bindings[5];
                Group group3 = (Group) bindings[3];
                ImageView imageView23 = (ImageView) bindings[23];
                TextInputLayout inputLayout28 = (TextInputLayout) bindings[28];
                TextInputLayout inputLayout26 = (TextInputLayout) bindings[26];
                LinearLayout linearLayout18 = (LinearLayout) bindings[18];
                NestedScrollView scrollView20 = (NestedScrollView) bindings[20];
                // Slot 15 holds a TextProgressBinding, the binding of an included layout rather
                // than a View, which is why the array is typed Object[]. It is passed to the
                // constructor and later linked to the parent.
                TextProgressBinding textProgress15 = (TextProgressBinding) bindings[15];
                RatingBar ratingBar2 = (RatingBar) bindings[2];
                RecyclerView recyclerView31 = (RecyclerView) bindings[31];
                Guideline guideline21 = (Guideline) bindings[21];
                TextView textView10 = (TextView) bindings[10];
                TextView textView11 = (TextView) bindings[11];
                TextView textView27 = (TextView) bindings[27];
                TextView textView1 = (TextView) bindings[1];
                TextView textView24 = (TextView) bindings[24];
                TextView textView29 = (TextView) bindings[29];
                TextView textView30 = (TextView) bindings[30];
                TextView textView25 = (TextView) bindings[25];
                TextView textView7 = (TextView) bindings[7];
                TextView textView8 = (TextView) bindings[8];
                Toolbar toolbar19 = (Toolbar) bindings[19];
                WebView webView16 = (WebView) bindings[16];
                // Arguments follow the constructor's parameter order, not the slot order:
                // recyclerView31 is followed by textView10, textView11 and then textView1, for
                // example. Many parameters share a type, so swapping two of them still compiles
                // and only shows up as views wired to the wrong fields.
                OfferReviewBinding2 binding = new OfferReviewBinding2(null, view, fab17, button14, textView13, textView12, editText9, editText6, frameLayout0, group4,
                    group5, group3, imageView23, linearLayout18, scrollView20, textProgress15, ratingBar2, recyclerView31, textView10, textView11, textView1, textView29,
                    textView30, textView7, textView8, toolbar19, webView16);
                // The two TaskRunner fields and the ConfirmPasswordListener field each receive the
                // new binding and a fixed int. They are assigned before invalidateAll at the end
                // of this branch, so they are set by the time the rebind it requests runs.
                binding.titleTextWatcher = new TaskRunner(binding, 2);
                binding.commentTextWatcher = new TaskRunner(binding, 29);
                binding.ratingBarListener = new ConfirmPasswordListener(binding, 4);
                // -1L has all 64 bits set. Every branch that builds its binding inline writes this
                // value to its flag field before calling invalidateAll.
                binding.dirtyFlags = -1L;
                // The views whose tags are cleared in this branch are ones the constructor
                // received, and the clearing happens only after mapBindings has already returned
                // its array.
                button14.setTag(null);
                textView13.setTag(null);
                textView12.setTag(null);
                editText9.setTag(null);
                editText6.setTag(null);
                frameLayout0.setTag(null);
                group4.setTag(null);
                group5.setTag(null);
                group3.setTag(null);
                // bindings[15] was cast without a check, and a cast of null gives null, so this
                // test keeps linkIncluded from running without an included binding. linkIncluded
                // takes the parent binding first and the included one second.
                ViewDataBinding included = textProgress15;
                if (included != null) {
                  OfferReviewBinding2.linkIncluded(binding, included);
                }
                ratingBar2.setTag(null);
                textView10.setTag(null);
                textView11.setTag(null);
                textView1.setTag(null);
                textView7.setTag(null);
                textView8.setTag(null);
                // The binding is stored under the androidx.databinding.library.R.id.dataBinding key. View.setTag(int,
                // Object) keeps keyed tags apart from the plain tag, so this does not restore what
                // getTag() at the top of getDataBinder reads.
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                // Called last, once the fields, tags and links above are in place, so the rebind
                // it requests sees a finished binding.
                binding.invalidateAll();
                return binding;
              }
              // Reached for any non-null tag other than layout/fragment_add_review_0, including a
              // tag that belongs to another layout.
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_add_review is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTADDREVIEWBOTTOMSHEET: {
              if ("layout/fragment_add_review_bottom_sheet_0".equals(tag)) {
                // fragment_add_review_bottom_sheet is bound by AddReviewBinding, a different class
                // from the OfferReviewBinding2 built for fragment_add_review above.
                return new AddReviewBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_add_review_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTAMAZONCREDENTIALS: {
              if ("layout/fragment_amazon_credentials_0".equals(tag)) {
                // NormeNoBinding2 is built here and NormeNoBinding for fragment_fdn_credentials
                // further down; the two are distinct classes bound to distinct layouts.
                return new NormeNoBinding2(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_amazon_credentials is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTAMAZONSCRAPPING: {
              if ("layout/fragment_amazon_scrapping_0".equals(tag)) {
                Object includes = PocSuccessBinding.sIncludes;
                // Same sequence as fragment_add_review: read the slots, build, set the flag field,
                // clear a tag, link the included binding, store on the root, invalidate.
                Object[] bindings = PocSuccessBinding.mapBindings(view);
                Button button9 = (Button) bindings[9];
                Button button16 = (Button) bindings[16];
                Button button5 = (Button) bindings[5];
                Button button20 = (Button) bindings[20];
                Button button15 = (Button) bindings[15];
                ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                TextInputEditText editText14 = (TextInputEditText) bindings[14];
                ImageView imageView7 = (ImageView) bindings[7];
                ImageView imageView3 = (ImageView) bindings[3];
                ImageView imageView18 = (ImageView) bindings[18];
                ImageView imageView11 = (ImageView) bindings[11];
                TextInputLayout inputLayout13 = (TextInputLayout) bindings[13];
                ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
                ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
                ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
                ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
                // Slot 1 is a TextProgressBinding, the same included binding type as slot 15 of
                // fragment_add_review; every other slot read here is a view.
                TextProgressBinding textProgress1 = (TextProgressBinding) bindings[1];
                TextView textView8 = (TextView) bindings[8];
                TextView textView19 = (TextView) bindings[19];
                TextView textView12 = (TextView) bindings[12];
                TextView textView4 = (TextView) bindings[4];
                WebView webView21 = (WebView) bindings[21];
                // The panels go to the fields the screen shows them through (bodyContainer success, layoutOne
                // error, layoutTwo action needed, layoutThree one-time code), with the code's and the error's texts.
                PocSuccessBinding binding = new PocSuccessBinding(null, view, button9, button16, button5, button20, button15, constraintLayout0, editText14,
                    constraintLayout2, constraintLayout17, constraintLayout6, constraintLayout10, textProgress1, textView12, textView19, webView21);
                binding.mDirtyFlags = -1L;
                // Only the root constraintLayout0 has its tag cleared in this branch; the other
                // views keep theirs.
                constraintLayout0.setTag(null);
                ViewDataBinding included = textProgress1;
                // Same null guard as before: the cast of slot 1 passes null through, and only a
                // present included binding gets linked.
                if (included != null) {
                  PocSuccessBinding.linkIncluded(binding, included);
                }
                // Stored under the same dataBinding key as in fragment_add_review, after the
                // included binding has been linked.
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_amazon_scrapping is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTAUTHBOTTOMSHEET: {
              if ("layout/fragment_auth_bottom_sheet_0".equals(tag)) {
                return new AuthBottomSheetBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_auth_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTBACS: {
              if ("layout/fragment_bacs_0".equals(tag)) {
                return new FragmentBacsPaymentBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_bacs is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTBALANCE: {
              if ("layout/fragment_balance_0".equals(tag)) {
                return new AccountBalanceBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_balance is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTBALANCEHISTORY: {
              if ("layout/fragment_balance_history_0".equals(tag)) {
                // This branch and several more hand only the root to the constructor; anything
                // such a class does with the tree happens inside that class.
                return new BalanceHistoryBindingImpl(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_balance_history is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTBOTTOMMENU: {
              if ("layout/fragment_bottom_menu_0".equals(tag)) {
                return new MainNavigationBinding2(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_bottom_menu is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTCASHOUTMETHOD: {
              if ("layout/fragment_cashout_method_0".equals(tag)) {
                return new CashoutMethodBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_cashout_method is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTCLAIM: {
              if ("layout/fragment_claim_0".equals(tag)) {
                return new ClaimBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_claim is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTCONTACT: {
              if ("layout/fragment_contact_0".equals(tag)) {
                return new FragmentContactUsBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_contact is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTDEALS: {
              if ("layout/fragment_deals_0".equals(tag)) {
                return new DealsListBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_deals is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTFDNCREDENTIALS: {
              if ("layout/fragment_fdn_credentials_0".equals(tag)) {
                return new NormeNoBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_fdn_credentials is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTFDNORDERS: {
              if ("layout/fragment_fdn_orders_0".equals(tag)) {
                return new FdnOrdersBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_fdn_orders is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTHOWITWORKS: {
              if ("layout/fragment_how_it_works_0".equals(tag)) {
                return new HowItWorksFragmentBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_how_it_works is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTHOWITWORKSPAGE: {
              if ("layout/fragment_how_it_works_page_0".equals(tag)) {
                return new HowItWorksPageBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_how_it_works_page is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTLOGIN: {
              if ("layout/fragment_login_0".equals(tag)) {
                return new FragmentLoginBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_login is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFER: {
              if ("layout/fragment_offer_0".equals(tag)) {
                return new OfferDetailBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offer is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFEREXTERNALINFO: {
              if ("layout/fragment_offer_external_info_0".equals(tag)) {
                return new OfferExternalInfoBindingImpl(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offer_external_info is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFERMOREINFODIALOG: {
              if ("layout/fragment_offer_more_info_dialog_0".equals(tag)) {
                return new OfferMoreInfoBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offer_more_info_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFERREVIEW: {
              if ("layout/fragment_offer_review_0".equals(tag)) {
                // fragment_offer_review is bound by OfferReviewBinding, while fragment_add_review
                // above uses OfferReviewBinding2; the classes are different even though their
                // names are close.
                return new OfferReviewBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offer_review is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFERS: {
              // Two tags share LAYOUT_FRAGMENTOFFERS, since getLayoutId maps both
              // layout-w600dp/fragment_offers_0 and layout/fragment_offers_0 to
              // R.layout.fragment_offers. The folder in the tag picks the class: the layout-w600dp
              // tag gives FragmentOffersBinding and the plain one OffersFragmentBinding. The order
              // of the two tests does not matter because the strings differ.
              if ("layout-w600dp/fragment_offers_0".equals(tag)) {
                return new FragmentOffersBinding(view);
              }
              if ("layout/fragment_offers_0".equals(tag)) {
                return new OffersFragmentBinding(view);
              }
              // Only the two folder variants are accepted; a tag for any other folder of
              // fragment_offers ends here.
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offers is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFERSFILTER: {
              if ("layout/fragment_offers_filter_0".equals(tag)) {
                // fragment_offers_filter uses OffersFilterBinding2, while toolbar_offers further
                // down uses OffersFilterBinding3.
                return new OffersFilterBinding2(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offers_filter is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTOFFERSSORTING: {
              if ("layout/fragment_offers_sorting_0".equals(tag)) {
                Object includes = OffersSortingBinding.includedLayouts;
                Object[] bindings = OffersSortingBinding.mapBindings(view);
                ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                // Slots 1 to 4 hold RadioItemBinding objects, the class that the item_sorting case
                // builds, one for each included row; slot 0 is the root and slot 5 the toolbar.
                RadioItemBinding radioItem2 = (RadioItemBinding) bindings[2];
                RadioItemBinding radioItem4 = (RadioItemBinding) bindings[4];
                RadioItemBinding radioItem1 = (RadioItemBinding) bindings[1];
                RadioItemBinding radioItem3 = (RadioItemBinding) bindings[3];
                Toolbar toolbar5 = (Toolbar) bindings[5];
                // The four rows are passed in the order 2, 4, 1, 3, which is the constructor's
                // order and not the slot order.
                OffersSortingBinding binding = new OffersSortingBinding(null, view, constraintLayout0, radioItem2, radioItem4, radioItem1, radioItem3, toolbar5);
                binding.dirtyFlags = -1L;
                constraintLayout0.setTag(null);
                // Each included row is linked under its own null test, so a null slot skips only
                // that row while the others are still linked. The links run in the same 2, 4, 1, 3
                // order as the constructor arguments.
                ViewDataBinding included2 = radioItem2;
                if (included2 != null) {
                  OffersSortingBinding.linkIncluded(binding, included2);
                }
                ViewDataBinding included4 = radioItem4;
                if (included4 != null) {
                  OffersSortingBinding.linkIncluded(binding, included4);
                }
                ViewDataBinding included1 = radioItem1;
                if (included1 != null) {
                  OffersSortingBinding.linkIncluded(binding, included1);
                }
                ViewDataBinding included3 = radioItem3;
                if (included3 != null) {
                  OffersSortingBinding.linkIncluded(binding, included3);
                }
                // Stored on the root only after all four links, so the binding found there already
                // has its rows attached.
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_offers_sorting is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPAYPAL: {
              if ("layout/fragment_paypal_0".equals(tag)) {
                return new PaymentMethodPayPalBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_paypal is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPOLICIES: {
              if ("layout/fragment_policies_0".equals(tag)) {
                return new PoliciesBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_policies is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPOLICYDETAILS: {
              if ("layout/fragment_policy_details_0".equals(tag)) {
                Object viewsWithIds = PolicyDetailsBindingImpl.sViewsWithIds;
                Object[] bindings = PolicyDetailsBindingImpl.mapBindings(view);
                TextView textView1 = (TextView) bindings[1];
                Toolbar toolbar2 = (Toolbar) bindings[2];
                WebView webView3 = (WebView) bindings[3];
                // Only textView1, toolbar2 and webView3 go to the constructor. The root in slot 0
                // is cast to ConstraintLayout solely to clear its tag, so a layout whose root is
                // another type makes that cast throw ClassCastException.
                PolicyDetailsBindingImpl binding = new PolicyDetailsBindingImpl(null, view, textView1, toolbar2, webView3);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView1.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_policy_details is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRECEIPTUPLOAD: {
              if ("layout/fragment_receipt_upload_0".equals(tag)) {
                // fragment_receipt_upload gets ReceiptUploadBinding3 and
                // fragment_receipt_upload_progress on the next case gets ReceiptUploadBinding; the
                // suffix does not follow the layout name.
                return new ReceiptUploadBinding3(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_receipt_upload is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRECEIPTUPLOADPROGRESS: {
              if ("layout/fragment_receipt_upload_progress_0".equals(tag)) {
                return new ReceiptUploadBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_receipt_upload_progress is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTREDEEMCODE: {
              if ("layout/fragment_redeem_code_0".equals(tag)) {
                return new RedeemCodeBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_redeem_code is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESETPASSWORDBOTTOMSHEET: {
              if ("layout/fragment_reset_password_bottom_sheet_0".equals(tag)) {
                return new ResetPasswordSheetBindingImpl(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_reset_password_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSAVEDOFFERS: {
              if ("layout/fragment_saved_offers_0".equals(tag)) {
                // For fragment_saved_offers the plain tag is tested first and the layout-w600dp
                // tag second, the reverse of fragment_offers; either order works because the
                // strings differ. The plain tag gives SavedOffersBinding.
                return new SavedOffersBinding(view);
              }
              if ("layout-w600dp/fragment_saved_offers_0".equals(tag)) {
                // The layout-w600dp tag gives SavedOffersFragmentBinding.
                return new SavedOffersFragmentBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_saved_offers is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSCANBARCODE: {
              if ("layout/fragment_scan_barcode_0".equals(tag)) {
                return new ScanBarcodeBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_scan_barcode is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSCANBOT: {
              if ("layout/fragment_gallero_0".equals(tag)) {
                return new GalleroFragmentBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_gallero is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSCANBOTRESULT: {
              if ("layout/fragment_gallero_result_0".equals(tag)) {
                return new GalleroResultBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_gallero_result is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSCANNEDDEALBOTTOMSHEET: {
              if ("layout/fragment_scanned_deal_bottom_sheet_0".equals(tag)) {
                return new ScannedDealBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_scanned_deal_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSETTINGS: {
              if ("layout/fragment_settings_0".equals(tag)) {
                return new SettingsBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_settings is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSETTINGSFDN: {
              if ("layout/fragment_settings_fdn_0".equals(tag)) {
                // fragment_settings_fdn is bound by ReviewsRetailersBinding and
                // fragment_settings_reviews by ReviewsRetailersBinding2, so read the pairing here
                // rather than from the names.
                return new ReviewsRetailersBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_settings_fdn is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSETTINGSRETAILER: {
              if ("layout/fragment_settings_retailer_0".equals(tag)) {
                return new NormeNoFragmentBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_settings_retailer is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSETTINGSREVIEWS: {
              if ("layout/fragment_settings_reviews_0".equals(tag)) {
                return new ReviewsRetailersBinding2(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_settings_reviews is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSIGNUP: {
              if ("layout/fragment_sign_up_0".equals(tag)) {
                return new SignUpBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for fragment_sign_up is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMACCOUNTMENU: {
              if ("layout/item_account_menu_0".equals(tag)) {
                // Id 50, the last case of block 0; item_account_menu gets CardItemBinding.
                return new CardItemBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_account_menu is invalid. Received: ", tag));
            }
          }
          // Reached only when the id is in block 0 but no case matched. Each case either returns
          // or throws, so no case body falls into the next one.
          break;
        }
        case 1: {
          // Ids 51 to 76 route here: (51 - 1) / 50 = 1 and (76 - 1) / 50 = 1. The first case, 51,
          // follows LAYOUT_ITEMACCOUNTMENU, which closes block 0.
          switch(localizedLayoutId) {
            case  LAYOUT_ITEMADDREVIEWMODALFAQ: {
              if ("layout/item_add_review_modal_faq_0".equals(tag)) {
                Object viewsWithIds = FaqItemBindingImpl.sViewsWithIds;
                Object[] bindings = FaqItemBindingImpl.mapBindings(view);
                ImageView imageView2 = (ImageView) bindings[2];
                TextView textView1 = (TextView) bindings[1];
                // Of the slots read here, only textView1 reaches the constructor; the root in slot
                // 0 is used only for clearing its tag below.
                FaqItemBindingImpl binding = new FaqItemBindingImpl(null, view, textView1);
                // Written before invalidateAll, as in the other inline branches.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView1.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_add_review_modal_faq is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMBALANCEHISTORY: {
              if ("layout/item_balance_history_0".equals(tag)) {
                return new BalanceTransactionItemBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_balance_history is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMBOTTOMSHEETCONTAINER: {
              if ("layout/item_bottom_sheet_container_0".equals(tag)) {
                Object viewsWithIds = ScrapingStatusBinding.sViewsWithIds;
                Object[] bindings = ScrapingStatusBinding.mapBindings(view);
                ImageView imageView3 = (ImageView) bindings[3];
                ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                ImageView imageView9 = (ImageView) bindings[9];
                ImageView imageView8 = (ImageView) bindings[8];
                ImageView imageView10 = (ImageView) bindings[10];
                ProgressBar progressBar7 = (ProgressBar) bindings[7];
                ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
                LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                ProgressBar progressBar2 = (ProgressBar) bindings[2];
                FragmentContainerView fragmentContainer11 = (FragmentContainerView) bindings[11];
                TextView textView6 = (TextView) bindings[6];
                TextView textView5 = (TextView) bindings[5];
                ScrapingStatusBinding binding = new ScrapingStatusBinding(null, view, imageView3, constraintLayout0, imageView9, imageView8, imageView10, progressBar7,
                    linearLayout4, progressBar2, textView6, textView5);
                binding.mDirtyFlags = -1L;
                // Only the root constraintLayout0 loses its tag in this branch.
                constraintLayout0.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_bottom_sheet_container is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMCLAIMSIMPLE: {
              if ("layout/item_claim_simple_0".equals(tag)) {
                Object viewsWithIds = SimpleClaimBinding.sViewsWithIds;
                Object[] bindings = SimpleClaimBinding.mapBindings(view);
                ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                ImageView imageView1 = (ImageView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                TextView textView3 = (TextView) bindings[3];
                // All four slots go to the constructor here, root included, in slot order 0 to 3.
                SimpleClaimBinding binding = new SimpleClaimBinding(null, view, constraintLayout0, imageView1, textView2, textView3);
                binding.mDirtyFlags = -1L;
                // Tags are cleared on the root, the image and the first text view; textView3 keeps
                // its tag.
                constraintLayout0.setTag(null);
                imageView1.setTag(null);
                textView2.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_claim_simple is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMDEAL: {
              if ("layout/item_deal_0".equals(tag)) {
                return new ItemDealBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_deal is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMFILTERRETAILER: {
              if ("layout/item_filter_retailer_0".equals(tag)) {
                return new RetailerCheckBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_filter_retailer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMHOWITWORKS: {
              if ("layout/item_how_it_works_0".equals(tag)) {
                return new HelpTopicBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_how_it_works is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMLABELRETAILER: {
              if ("layout/item_label_retailer_0".equals(tag)) {
                return new DealTitleBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_label_retailer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMLABELRETAILERFLEX: {
              if ("layout/item_label_retailer_flex_0".equals(tag)) {
                return new DealSubtitleBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_label_retailer_flex is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOFFER: {
              if ("layout/item_offer_0".equals(tag)) {
                Object viewsWithIds = OfferItemBindingImpl.viewDataBinding;
                Object[] bindings = OfferItemBindingImpl.mapBindings(view);
                Barrier barrier11 = (Barrier) bindings[11];
                Button button6 = (Button) bindings[6];
                Group group12 = (Group) bindings[12];
                ImageView imageView10 = (ImageView) bindings[10];
                RecyclerView recyclerView14 = (RecyclerView) bindings[14];
                TextView textView4 = (TextView) bindings[4];
                TextView textView5 = (TextView) bindings[5];
                TextView textView1 = (TextView) bindings[1];
                TextView textView3 = (TextView) bindings[3];
                TextView textView2 = (TextView) bindings[2];
                TextView textView8 = (TextView) bindings[8];
                TextView textView13 = (TextView) bindings[13];
                TextView textView7 = (TextView) bindings[7];
                TextView textView9 = (TextView) bindings[9];
                // The binding receives twelve views after null and view. The root in slot 0 is not
                // among them and is cast separately only to clear its tag, which ties this branch
                // to a ConstraintLayout root.
                OfferItemBindingImpl binding = new OfferItemBindingImpl(null, view, button6, group12, imageView10, recyclerView14, textView4, textView5, textView1, textView3,
                    textView2, textView8, textView7, textView9);
                // This class keeps its all-bits value in a field named dataBindingSemanticString;
                // the value -1L and its place before invalidateAll match the other branches.
                binding.dataBindingSemanticString = -1L;
                button6.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView4.setTag(null);
                textView5.setTag(null);
                textView1.setTag(null);
                textView3.setTag(null);
                textView2.setTag(null);
                textView8.setTag(null);
                textView7.setTag(null);
                textView9.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              // The layout-w600dp variant of item_offer is tested after the plain one and skips
              // the mapBindings step entirely: OfferItemBinding2 takes the root alone.
              if ("layout-w600dp/item_offer_0".equals(tag)) {
                return new OfferItemBinding2(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_offer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOFFERIMAGE: {
              if ("layout/item_offer_image_0".equals(tag)) {
                Object viewsWithIds = OfferBinding.sViewsWithIds;
                Object[] bindings = OfferBinding.mapBindings(view);
                FloatingActionButton fab1 = (FloatingActionButton) bindings[1];
                ImageView imageView2 = (ImageView) bindings[2];
                // fab1 and imageView2 go to the constructor; the fab and the ConstraintLayout root
                // have their tags cleared.
                OfferBinding binding = new OfferBinding(null, view, fab1, imageView2);
                binding.mDirtyFlags = -1L;
                fab1.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_offer_image is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOFFERMOREINFO: {
              if ("layout/item_offer_more_info_0".equals(tag)) {
                return new TellMeMoreBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_offer_more_info is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOFFERPRODUCT: {
              if ("layout/item_offer_product_0".equals(tag)) {
                return new TextBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_offer_product is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOFFERSAVEDEMPTY: {
              if ("layout/item_offer_saved_empty_0".equals(tag)) {
                Object viewsWithIds = SavedOfferEmptyBinding.sViewsWithIds;
                Object[] bindings = SavedOfferEmptyBinding.mapBindings(view);
                ImageView imageView1 = (ImageView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                TextView textView3 = (TextView) bindings[3];
                // The looked-up views are not passed here; the constructor gets null, the root and
                // an int.
                SavedOfferEmptyBinding binding = new SavedOfferEmptyBinding(null, view, 0);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_offer_saved_empty is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMPOLICIES: {
              if ("layout/item_policies_0".equals(tag)) {
                return new PolicyTypeBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_policies is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMRECEIPTPHOTO: {
              if ("layout/item_receipt_photo_0".equals(tag)) {
                Object viewsWithIds = ReceiptPhotoBinding.viewIdMap;
                Object[] bindings = ReceiptPhotoBinding.mapBindings(view);
                ImageView imageView2 = (ImageView) bindings[2];
                ImageView imageView1 = (ImageView) bindings[1];
                ReceiptPhotoBinding binding = new ReceiptPhotoBinding(null, view, imageView2, imageView1);
                binding.dirtyFlags = -1L;
                ((CardView) bindings[0]).setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_receipt_photo is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMREVIEWRETAILER: {
              if ("layout/item_review_retailer_0".equals(tag)) {
                return new RetailerSettingBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_review_retailer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMSELECTEDDEAL: {
              if ("layout/item_selected_deal_0".equals(tag)) {
                return new SelectedDealBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_selected_deal is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMSETTINGSRETAILER: {
              if ("layout/item_settings_retailer_0".equals(tag)) {
                return new RetailerInfoBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_settings_retailer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMSORTING: {
              if ("layout/item_sorting_0".equals(tag)) {
                // RadioItemBinding is also the class of the included rows in
                // fragment_offers_sorting; a root tagged layout/item_sorting_0 gets one built on
                // its own.
                return new RadioItemBinding(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for item_sorting is invalid. Received: ", tag));
            }
            case  LAYOUT_SCANNEDDEALBOTTOMSHEET: {
              // scanned_deal_bottom_sheet is a separate layout from
              // fragment_scanned_deal_bottom_sheet and is bound by ResetPasswordBinding, while the
              // other uses ScannedDealBinding.
              if ("layout/scanned_deal_bottom_sheet_0".equals(tag)) {
                Object viewsWithIds = ResetPasswordBinding.sViewsWithIds;
                Object[] bindings = ResetPasswordBinding.mapBindings(view);
                Button button4 = (Button) bindings[4];
                Button button6 = (Button) bindings[6];
                Button button5 = (Button) bindings[5];
                Button button7 = (Button) bindings[7];
                EditText editText3 = (EditText) bindings[3];
                TextView textView2 = (TextView) bindings[2];
                TextView textView1 = (TextView) bindings[1];
                TextView textView8 = (TextView) bindings[8];
                // The four buttons go to the constructor in the slot order 4, 6, 5, 7, followed by
                // editText3 and the text views in slots 2 and 1.
                ResetPasswordBinding binding = new ResetPasswordBinding(null, view, button4, button6, button5, button7, editText3, textView2, textView1);
                binding.mDirtyFlags = -1L;
                button4.setTag(null);
                button6.setTag(null);
                button5.setTag(null);
                button7.setTag(null);
                editText3.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView2.setTag(null);
                textView1.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for scanned_deal_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARCLAIM: {
              if ("layout/toolbar_claim_0".equals(tag)) {
                Object viewsWithIds = ToolbarBinding.viewIdMap;
                Object[] bindings = ToolbarBinding.mapBindings(view);
                ImageView imageView1 = (ImageView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                TextView textView3 = (TextView) bindings[3];
                // toolbar_claim is bound by ToolbarBinding, which receives the image in slot 1 and
                // the text view in slot 2.
                ToolbarBinding binding = new ToolbarBinding(null, view, imageView1, textView2);
                binding.dirtyFlags = -1L;
                imageView1.setTag(null);
                textView2.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for toolbar_claim is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARDEALS: {
              if ("layout/toolbar_deals_0".equals(tag)) {
                Object viewsWithIds = DealsToolbarBinding.sViewIds;
                Object[] bindings = DealsToolbarBinding.mapBindings(view);
                ImageView imageView2 = (ImageView) bindings[2];
                TextView textView1 = (TextView) bindings[1];
                TextView textView3 = (TextView) bindings[3];
                // Unlike toolbar_claim, the image here comes from slot 2 and the text from slot 1,
                // so the two branches cannot share index constants.
                DealsToolbarBinding binding = new DealsToolbarBinding(null, view, imageView2, textView1);
                binding.dirtyFlags = -1L;
                textView1.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for toolbar_deals is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBAROFFERS: {
              if ("layout/toolbar_offers_0".equals(tag)) {
                // toolbar_offers needs only its root: OffersFilterBinding3 is built directly from
                // the view.
                return new OffersFilterBinding3(view);
              }
              throw new IllegalArgumentException(concatWithObject("The tag for toolbar_offers is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARPAYMENTMETHOD: {
              if ("layout/toolbar_payment_method_0".equals(tag)) {
                Object viewsWithIds = PaymentMethodToolbarBinding.viewsWithIds;
                Object[] bindings = PaymentMethodToolbarBinding.mapBindings(view);
                ImageView imageView2 = (ImageView) bindings[2];
                TextView textView1 = (TextView) bindings[1];
                // Same shape as toolbar_deals: image from slot 2, text from slot 1, and a
                // ConstraintLayout root whose tag is cleared.
                PaymentMethodToolbarBinding binding = new PaymentMethodToolbarBinding(null, view, imageView2, textView1);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView1.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for toolbar_payment_method is invalid. Received: ", tag));
            }
            case  LAYOUT_VIEWTHREEDOTSSEPARATOR: {
              if ("layout/view_three_dots_separator_0".equals(tag)) {
                Object[] bindings = PlaceholderBinding.mapBindings(view);
                // Only slot 0 is read in this branch, so the layout contributes nothing but its
                // root to what happens here.
                PlaceholderBinding binding = new PlaceholderBinding(null, view, 0);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(concatWithObject("The tag for view_three_dots_separator is invalid. Received: ", tag));
            }
          }
          // Reached only when the id is in block 1 but has no case; the null result is then
          // returned.
          break;
        }
      }
    }
    return result;
  }

  /**
   * Array form, for a binding built over several root views. An empty array returns null before
   * layoutIds is read. For a known layout it throws RuntimeException when the first view has no
   * tag; past that check, and for an unknown layout, it returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag tests in getDataBinder: takes a root tag string and returns the R.layout id
   * it belongs to, or 0 for a null or unknown tag. Example: layout-w600dp/item_offer_0 gives
   * R.layout.item_offer, which getDataBinder turns into local id 60 in block 1 and, with that same
   * tag, into OfferItemBinding2.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before the map is touched, so a null tag returns 0 without initializing
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values; the null test comes before the ternary unboxes, so an unknown
    // tag gives 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any localId; this class keeps no table of names to look ids up in.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Holder class: Java initializes a nested class on its first use, here the first getLayoutId
   * call with a non-null tag, so the string map is built then and not when DataBinderMapperImpl
   * itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 79 keys: the 76 layouts plus second tags for fragment_offers, fragment_saved_offers and
     * item_offer. HashMap rounds 79 up to a table of 128, whose resize threshold at the default
     * load factor of 0.75 is 96, so the puts below never resize it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Keys are the exact tag strings the cases in getDataBinder compare against, folder prefix
      // and _0 suffix included. A tag string changed in one place has to change in the other, or
      // getLayoutId will return an id whose case then rejects the tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_allow_notifications_0", R.layout.dialog_allow_notifications);
      sKeys.put("layout/dialog_remove_deal_0", R.layout.dialog_remove_deal);
      sKeys.put("layout/dialog_unknown_barcode_0", R.layout.dialog_unknown_barcode);
      sKeys.put("layout/fragment_account_menu_0", R.layout.fragment_account_menu);
      sKeys.put("layout/fragment_account_update_0", R.layout.fragment_account_update);
      sKeys.put("layout/fragment_add_review_0", R.layout.fragment_add_review);
      sKeys.put("layout/fragment_add_review_bottom_sheet_0", R.layout.fragment_add_review_bottom_sheet);
      sKeys.put("layout/fragment_amazon_credentials_0", R.layout.fragment_amazon_credentials);
      sKeys.put("layout/fragment_amazon_scrapping_0", R.layout.fragment_amazon_scrapping);
      sKeys.put("layout/fragment_auth_bottom_sheet_0", R.layout.fragment_auth_bottom_sheet);
      sKeys.put("layout/fragment_bacs_0", R.layout.fragment_bacs);
      sKeys.put("layout/fragment_balance_0", R.layout.fragment_balance);
      sKeys.put("layout/fragment_balance_history_0", R.layout.fragment_balance_history);
      sKeys.put("layout/fragment_bottom_menu_0", R.layout.fragment_bottom_menu);
      sKeys.put("layout/fragment_cashout_method_0", R.layout.fragment_cashout_method);
      sKeys.put("layout/fragment_claim_0", R.layout.fragment_claim);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_deals_0", R.layout.fragment_deals);
      sKeys.put("layout/fragment_fdn_credentials_0", R.layout.fragment_fdn_credentials);
      sKeys.put("layout/fragment_fdn_orders_0", R.layout.fragment_fdn_orders);
      sKeys.put("layout/fragment_how_it_works_0", R.layout.fragment_how_it_works);
      sKeys.put("layout/fragment_how_it_works_page_0", R.layout.fragment_how_it_works_page);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_offer_0", R.layout.fragment_offer);
      sKeys.put("layout/fragment_offer_external_info_0", R.layout.fragment_offer_external_info);
      sKeys.put("layout/fragment_offer_more_info_dialog_0", R.layout.fragment_offer_more_info_dialog);
      sKeys.put("layout/fragment_offer_review_0", R.layout.fragment_offer_review);
      // Two keys, one value: both folder variants of fragment_offers map to the same resource id,
      // and getDataBinder splits them apart again by the tag itself.
      sKeys.put("layout-w600dp/fragment_offers_0", R.layout.fragment_offers);
      sKeys.put("layout/fragment_offers_0", R.layout.fragment_offers);
      sKeys.put("layout/fragment_offers_filter_0", R.layout.fragment_offers_filter);
      sKeys.put("layout/fragment_offers_sorting_0", R.layout.fragment_offers_sorting);
      sKeys.put("layout/fragment_paypal_0", R.layout.fragment_paypal);
      sKeys.put("layout/fragment_policies_0", R.layout.fragment_policies);
      sKeys.put("layout/fragment_policy_details_0", R.layout.fragment_policy_details);
      sKeys.put("layout/fragment_receipt_upload_0", R.layout.fragment_receipt_upload);
      sKeys.put("layout/fragment_receipt_upload_progress_0", R.layout.fragment_receipt_upload_progress);
      sKeys.put("layout/fragment_redeem_code_0", R.layout.fragment_redeem_code);
      sKeys.put("layout/fragment_reset_password_bottom_sheet_0", R.layout.fragment_reset_password_bottom_sheet);
      sKeys.put("layout/fragment_saved_offers_0", R.layout.fragment_saved_offers);
      // The layout-w600dp tag of fragment_saved_offers resolves to the same id as the plain tag on
      // the line above; put order has no effect because the keys differ.
      sKeys.put("layout-w600dp/fragment_saved_offers_0", R.layout.fragment_saved_offers);
      sKeys.put("layout/fragment_scan_barcode_0", R.layout.fragment_scan_barcode);
      // The fragment_gallero tags map to their own resource ids, which layoutIds then pairs with
      // LAYOUT_FRAGMENTSCANBOT and LAYOUT_FRAGMENTSCANBOTRESULT.
      sKeys.put("layout/fragment_gallero_0", R.layout.fragment_gallero);
      sKeys.put("layout/fragment_gallero_result_0", R.layout.fragment_gallero_result);
      sKeys.put("layout/fragment_scanned_deal_bottom_sheet_0", R.layout.fragment_scanned_deal_bottom_sheet);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_fdn_0", R.layout.fragment_settings_fdn);
      sKeys.put("layout/fragment_settings_retailer_0", R.layout.fragment_settings_retailer);
      sKeys.put("layout/fragment_settings_reviews_0", R.layout.fragment_settings_reviews);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/item_account_menu_0", R.layout.item_account_menu);
      sKeys.put("layout/item_add_review_modal_faq_0", R.layout.item_add_review_modal_faq);
      sKeys.put("layout/item_balance_history_0", R.layout.item_balance_history);
      sKeys.put("layout/item_bottom_sheet_container_0", R.layout.item_bottom_sheet_container);
      sKeys.put("layout/item_claim_simple_0", R.layout.item_claim_simple);
      sKeys.put("layout/item_deal_0", R.layout.item_deal);
      sKeys.put("layout/item_filter_retailer_0", R.layout.item_filter_retailer);
      sKeys.put("layout/item_how_it_works_0", R.layout.item_how_it_works);
      sKeys.put("layout/item_label_retailer_0", R.layout.item_label_retailer);
      sKeys.put("layout/item_label_retailer_flex_0", R.layout.item_label_retailer_flex);
      sKeys.put("layout/item_offer_0", R.layout.item_offer);
      // Third and last shared value: the plain and layout-w600dp item_offer tags both give
      // R.layout.item_offer.
      sKeys.put("layout-w600dp/item_offer_0", R.layout.item_offer);
      sKeys.put("layout/item_offer_image_0", R.layout.item_offer_image);
      sKeys.put("layout/item_offer_more_info_0", R.layout.item_offer_more_info);
      sKeys.put("layout/item_offer_product_0", R.layout.item_offer_product);
      sKeys.put("layout/item_offer_saved_empty_0", R.layout.item_offer_saved_empty);
      sKeys.put("layout/item_policies_0", R.layout.item_policies);
      sKeys.put("layout/item_receipt_photo_0", R.layout.item_receipt_photo);
      sKeys.put("layout/item_review_retailer_0", R.layout.item_review_retailer);
      sKeys.put("layout/item_selected_deal_0", R.layout.item_selected_deal);
      sKeys.put("layout/item_settings_retailer_0", R.layout.item_settings_retailer);
      sKeys.put("layout/item_sorting_0", R.layout.item_sorting);
      // Distinct from the fragment_scanned_deal_bottom_sheet key above; each tag resolves to its
      // own resource id.
      sKeys.put("layout/scanned_deal_bottom_sheet_0", R.layout.scanned_deal_bottom_sheet);
      sKeys.put("layout/toolbar_claim_0", R.layout.toolbar_claim);
      sKeys.put("layout/toolbar_deals_0", R.layout.toolbar_deals);
      sKeys.put("layout/toolbar_offers_0", R.layout.toolbar_offers);
      sKeys.put("layout/toolbar_payment_method_0", R.layout.toolbar_payment_method);
      // Last entry; with it the map holds 79 keys, the capacity given when it was created.
      sKeys.put("layout/view_three_dots_separator_0", R.layout.view_three_dots_separator);
    }
  }
}
