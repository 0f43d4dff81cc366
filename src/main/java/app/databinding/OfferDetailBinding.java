/*
 * Binds the offer detail screen to a MediaViewModel's LiveData: the media resource list, the
 * current deal, an error flag and the selected media item, plus an included page-indicator layout.
 * Each LiveData change reaches onFieldChange(), which maps its registration slot to a dirty bit
 * and schedules a rebind. executeBindings() takes and clears the bits and re-registers the
 * LiveData it reads. It then derives texts, drawables and visibilities for each dirty group,
 * applies them by mask and finally runs the included binding. invalidateAll(),
 * hasPendingBindings() and executeBindings() all also reach the included binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.SplitItemBinding;
import app.media3.MediaViewModel;

import com.dallemex.dallemex.R;
import com.dallemex.domain.models.Deal;

import java.util.List;

/**
 * Binds the offer detail screen. The dirtyFlags bits are 1 for viewModel.loading, 2 for
 * viewModel.offer, 4 for viewModel.error, 8 for the included pagerIndicator, 16 for
 * viewModel.selection and 64 for a full rebind from invalidateAll(). Bit 32 is part of every mask in executeBindings(), so
 * setting it refreshes every group at once.
 */
public final class OfferDetailBinding extends OfferDetailBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public long dirtyFlags;
    public final Group groupValidProducts;
    public final Group groupOfferDetails;

    static {
        // The first argument matches the 24 slots passed to mapBindings() in the constructor, which are
        // slots 0 to 23.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // The layout at slot 1 includes view_pager_indicator. Its binding is stored in slot 15 and
        // handed to the base class as pagerIndicator.
        INCLUDES.setIncludes(1, new String[]{"view_pager_indicator"}, new int[]{15}, new int[]{R.layout.view_pager_indicator});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Views that have an id but no binding expressions land in slots 16 to 23, so the toolbar,
        // pager and the two lists can be passed to the base constructor.
        SPARSE_VIEW_IDS.put(R.id.toolbarOffer, 16);
        SPARSE_VIEW_IDS.put(R.id.pagerOfferImages, 17);
        SPARSE_VIEW_IDS.put(R.id.guideline, 18);
        SPARSE_VIEW_IDS.put(R.id.textOfferValidAt, 19);
        SPARSE_VIEW_IDS.put(R.id.rvOfferRetailerLabels, 20);
        SPARSE_VIEW_IDS.put(R.id.textOfferValidProductsHeader, 21);
        SPARSE_VIEW_IDS.put(R.id.rvOfferValidProducts, 22);
        SPARSE_VIEW_IDS.put(R.id.textOfferTermsAndConditionsHeader, 23);
    }

    public OfferDetailBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 24, INCLUDES, SPARSE_VIEW_IDS));
    }

    private OfferDetailBinding(View view, Object[] bindings) {
        // The base constructor takes its views from fixed slots. Slot 1 is the constraint layout,
        // and slot 0 is the outer LinearLayout, which only has its tag cleared below.
        super(null, view, (Button) bindings[9], (Button) bindings[10], (SplitItemBinding) bindings[15], (ViewPager2) bindings[17], (ConstraintLayout) bindings[1], (RecyclerView) bindings[20], (RecyclerView) bindings[22], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (Toolbar) bindings[16]);
        // With all bits set, the binding reports pending changes from the start. The invalidateAll() call at
        // the end narrows this to 64.
        this.dirtyFlags = -1L;
        this.buttonPrimary.setTag(null);
        this.saveText.setTag(null);
        if (this.pagerIndicator != null) {
            // Registering the indicator as a contained binding makes its rebind requests go
            // through this binding.
            setContainedBinding(this.pagerIndicator);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.groupValidProducts = (Group) bindings[12];
        this.groupValidProducts.setTag(null);
        this.groupOfferDetails = (Group) bindings[13];
        this.groupOfferDetails.setTag(null);
        this.secondaryButton.setTag(null);
        this.offerCard.setTag(null);
        this.rewardTopView.setTag(null);
        this.upToView.setTag(null);
        this.newBadgeView.setTag(null);
        this.retailerCountView.setTag(null);
        this.termsView.setTag(null);
        this.endTimeView.setTag(null);
        this.titleView.setTag(null);
        this.rewardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData observers follow this
        // screen's lifecycle.
        this.pagerIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no bits of its own, pending work in the included indicator still
        // counts, so a change there alone leads to a rebind.
        return this.pagerIndicator.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with the full-rebind bit rather than adding to them.
            // Every mask in executeBindings() includes that bit.
            this.dirtyFlags = 64;
        }
        // Invalidating the included binding as well means a full rebind also reapplies the
        // indicator's own expressions.
        this.pagerIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration() in executeBindings(): 0
        // for getMediaResources(), 1 for getDeal(), 2 for getError() and 4 for getSelection().
        // These set bits 1, 2, 4 and 16.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData viewModelLoading = (androidx.lifecycle.LiveData) object;
                return this.onChangeOffer(fieldId);
            }
            case 1: {
                androidx.lifecycle.LiveData viewModelOffer = (androidx.lifecycle.LiveData) object;
                return this.onChangeOfferDeal(fieldId);
            }
            case 2: {
                androidx.lifecycle.LiveData viewModelError = (androidx.lifecycle.LiveData) object;
                return this.onChangeValidAt(fieldId);
            }
            case 3: {
                SplitItemBinding retailerList = (SplitItemBinding) object;
                // Bit 8 is in no mask of executeBindings(). A change on slot 3 therefore only
                // makes the binding pending, and the pass that follows reaches the indicator
                // through executeBindingsOn().
                return this.onChangeRetailerList(fieldId);
            }
            case 4: {
                androidx.lifecycle.LiveData viewModelSelection = (androidx.lifecycle.LiveData) object;
                // Only fieldId 0 marks the bit. Any other id returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Each onChange helper sets one bit for fieldId 0 and returns true, so a rebind is requested.
     * Other ids leave the flags unchanged.
     */
    public final boolean onChangeOffer(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeOfferDeal(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeValidAt(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeRetailerList(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once per pass. When it is null, every LiveData is null, which
        // drops each registration and leaves the values at their defaults.
        MediaViewModel viewModel = this.viewModel;
        Integer selection = null;
        String rewardRibbon;
        int saveTextColor;
        boolean buttonPrimaryEnabled;
        String retailerCountText;
        int validProductsVisibility;
        int hasTerms;
        int rewardRibbonMissing;
        String saveLabel;
        String endTime;
        String reward;
        Integer loading;
        int newBadgeVisibility;
        int pagerIndicatorVisibility;
        String title;
        String upToText;
        Drawable saveIcon;
        Deal offer;
        String terms;
        // Mask 119 covers every view-model group. When none of its bits is set, the else branch
        // gives every value a default, and the per-group setters below do not run.
        if ((119 & dirtyFlags) != 0) {
            if ((97 & dirtyFlags) != 0) {
                androidx.lifecycle.MutableLiveData viewModelLoading;
                if (viewModel != null) {
                    // loading is the size of the media resource list, or null when the list has no
                    // value. For a list of three items, the indicator later gets setSpan(3).
                    viewModelLoading = viewModel.getMediaResources();
                } else {
                    viewModelLoading = null;
                }
                // Registering here replaces the observer in slot 0. If the view model now returns
                // a different LiveData, the old one stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = viewModelLoading.getValue() != null ? Integer.valueOf(((java.util.List) viewModelLoading.getValue()).size()) : null;
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            // Mask 98 pairs the deal bit with bits 32 and 64, and the same mask decides further
            // down whether the offer views are written.
            long offerDirty = 98 & dirtyFlags;
            if (offerDirty != 0) {
                androidx.lifecycle.MutableLiveData viewModelOffer;
                if (viewModel != null) {
                    viewModelOffer = viewModel.getDeal();
                } else {
                    viewModelOffer = null;
                }
                updateLiveDataRegistration(1, viewModelOffer);
                if (viewModelOffer != null) {
                    offer = (Deal) viewModelOffer.getValue();
                } else {
                    offer = null;
                }
                String upToValue;
                boolean saved;
                List retailers;
                List validProducts;
                boolean isNew;
                // A null deal leaves all texts null and both flags false, so the offer shows as
                // unsaved and not new.
                if (offer != null) {
                    rewardRibbon = offer.getRewardTopText();
                    upToValue = offer.getCashback();
                    title = offer.getTitleText();
                    saved = offer.isFavourite();
                    terms = offer.getTermsAndConditions();
                    endTime = offer.getEndTime();
                    retailers = offer.getRetailerIds();
                    validProducts = offer.getProductNames();
                    reward = offer.getRewardText();
                    isNew = offer.isNew();
                } else {
                    retailers = null;
                    validProducts = null;
                    reward = null;
                    rewardRibbon = null;
                    upToValue = null;
                    title = null;
                    terms = null;
                    endTime = null;
                    isNew = false;
                    saved = false;
                }
                if (offerDirty != 0) {
                    if (saved) {
                        dirtyFlags |= 72351744;
                    } else {
                        dirtyFlags |= 36175872;
                    }
                }
                if ((98 & dirtyFlags) != 0) {
                    if (isNew) {
                        dirtyFlags |= 16777216;
                    } else {
                        dirtyFlags |= 8388608;
                    }
                }
                if (rewardRibbon == null) {
                    // A missing ribbon is tracked separately: the text set on the view stays null,
                    // while the visibility is computed from an empty string.
                    rewardRibbonMissing = 1;
                } else {
                    rewardRibbonMissing = 0;
                }
                // The up-to label is a format string filled with the deal's cashback value.
                upToText = this.upToView.getResources().getString(R.string.offer_details_up_to_label_android, upToValue);
                // The saved flag picks the label, the start drawable and the text colour together:
                // black text with the saved icon, or gray text with the unsaved icon.
                saveLabel = this.saveText.getResources().getString(saved ? R.string.button_item_offer_saved : R.string.button_item_offer_save);
                saveIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.saveText.getContext(), saved ? R.drawable.ic_saved_flamingo_24dp : R.drawable.ic_save_gray_24dp);
                saveTextColor = getColorFromResource(this.saveText, saved ? R.color.black : R.color.gray);
                if (terms != null) {
                    hasTerms = 1;
                } else {
                    hasTerms = 0;
                }
                // Visibility 0 is VISIBLE and 8 is GONE, so the badge takes no space when the
                // offer is not new.
                if (isNew) {
                    newBadgeVisibility = 0;
                } else {
                    newBadgeVisibility = 8;
                }
                if ((98 & dirtyFlags) != 0) {
                    if (rewardRibbonMissing != 0) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if ((98 & dirtyFlags) != 0) {
                    if (hasTerms != 0) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                int retailerCount;
                // A null retailer list counts as zero for the plural lookup.
                if (retailers != null) {
                    retailerCount = retailers.size();
                } else {
                    retailerCount = 0;
                }
                int validProductCount;
                if (validProducts != null) {
                    validProductCount = validProducts.size();
                } else {
                    validProductCount = 0;
                }
                this.retailerCountView.getResources().getQuantityString(R.plurals.text_item_offer_retailers, retailerCount, Integer.valueOf(retailerCount));
                // The count is passed both as the plural quantity and as the format argument. With
                // two retailers, the plural form for 2 is filled with 2.
                retailerCountText = this.retailerCountView.getResources().getQuantityString(R.plurals.text_item_offer_retailers, retailerCount, Integer.valueOf(retailerCount));
                int hasValidProducts;
                // A null or empty product list hides the valid-products group, and any product at
                // all makes it VISIBLE.
                if (validProductCount > 0) {
                    hasValidProducts = 1;
                } else {
                    hasValidProducts = 0;
                }
                if ((98 & dirtyFlags) != 0) {
                    if (hasValidProducts != 0) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                if (hasValidProducts != 0) {
                    validProductsVisibility = 0;
                } else {
                    validProductsVisibility = 8;
                }
            } else {
                retailerCountText = null;
                saveIcon = null;
                offer = null;
                rewardRibbon = null;
                title = null;
                terms = null;
                saveLabel = null;
                endTime = null;
                reward = null;
                upToText = null;
                validProductsVisibility = 0;
                hasTerms = 0;
                rewardRibbonMissing = 0;
                saveTextColor = 0;
                newBadgeVisibility = 0;
            }
            if ((100 & dirtyFlags) != 0) {
                androidx.lifecycle.LiveData viewModelError;
                if (viewModel != null) {
                    viewModelError = viewModel.getError();
                } else {
                    viewModelError = null;
                }
                updateLiveDataRegistration(2, viewModelError);
                // safeUnbox() maps a null value or a missing LiveData to false, so the primary
                // button stays disabled until the error LiveData holds true.
                buttonPrimaryEnabled = safeUnbox(viewModelError != null ? (Boolean) viewModelError.getValue() : null);
            } else {
                buttonPrimaryEnabled = false;
            }
            long selectionDirty = 112 & dirtyFlags;
            if (selectionDirty != 0) {
                androidx.lifecycle.LiveData viewModelSelection;
                if (viewModel != null) {
                    viewModelSelection = viewModel.getSelection();
                } else {
                    viewModelSelection = null;
                }
                updateLiveDataRegistration(4, viewModelSelection);
                if (viewModelSelection != null) {
                    // selection is the position of the selected value in the media resource list.
                    // It is null when the list has no value and -1 when the value is not in the
                    // list. It stays null when getSelection() returns null.
                    selection = viewModel.getMediaResources().getValue() != null ? Integer.valueOf(viewModel.getMediaResources().getValue().indexOf(viewModelSelection.getValue())) : null;
                }
                int singlePage;
                // When safeUnbox(selection) is below 2, the indicator becomes INVISIBLE (4). Unlike
                // GONE, this keeps its space in the layout.
                if (safeUnbox(selection) < 2) {
                    singlePage = 1;
                } else {
                    singlePage = 0;
                }
                if (selectionDirty != 0) {
                    if (singlePage != 0) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // Worked cases: index 1, index -1 and null (unboxed to 0) all give 4, INVISIBLE,
                // while index 2 or more gives 0, VISIBLE.
                if (singlePage != 0) {
                    pagerIndicatorVisibility = 4;
                } else {
                    pagerIndicatorVisibility = 0;
                }
            } else {
                pagerIndicatorVisibility = 0;
            }
        } else {
            offer = null;
            saveLabel = null;
            saveIcon = null;
            rewardRibbon = null;
            upToText = null;
            retailerCountText = null;
            terms = null;
            reward = null;
            title = null;
            loading = null;
            endTime = null;
            hasTerms = 0;
            newBadgeVisibility = 0;
            buttonPrimaryEnabled = false;
            validProductsVisibility = 0;
            rewardRibbonMissing = 0;
            saveTextColor = 0;
            pagerIndicatorVisibility = 0;
        }
        long offerBindDirty = 98 & dirtyFlags;
        int rewardRibbonVisibility;
        if (offerBindDirty != 0) {
            String shownRibbon;
            // A missing ribbon becomes an empty string here. Null and empty ribbons both end with
            // visibility 8 (GONE), while a non-empty ribbon stays at 0 (VISIBLE).
            if (rewardRibbonMissing != 0) {
                shownRibbon = "";
            } else {
                shownRibbon = rewardRibbon;
            }
            boolean ribbonEmpty;
            if (shownRibbon != null) {
                ribbonEmpty = shownRibbon.isEmpty();
            } else {
                ribbonEmpty = false;
            }
            if (offerBindDirty != 0) {
                if (ribbonEmpty) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if (ribbonEmpty) {
                rewardRibbonVisibility = 8;
            } else {
                rewardRibbonVisibility = 0;
            }
        } else {
            rewardRibbonVisibility = 0;
        }
        int showTerms;
        // Bit 16384 is set above only when the terms were non-null in this pass, so showTerms is 1
        // only for non-empty terms. Null terms never set the bit, and empty terms fail the length
        // test.
        if ((16384 & dirtyFlags) != 0 && (terms != null ? terms.length() : 0) > 0) {
            showTerms = 1;
        } else {
            showTerms = 0;
        }
        long termsDirty = 98 & dirtyFlags;
        int termsVisibility;
        if (termsDirty != 0) {
            // A hasTerms of 0 also forces the group hidden, so groupOfferDetails is GONE unless
            // the terms have text.
            if (hasTerms == 0) {
                showTerms = 0;
            }
            if (termsDirty != 0) {
                if (showTerms != 0) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (showTerms == 0) {
                termsVisibility = 8;
            } else {
                termsVisibility = 0;
            }
        } else {
            termsVisibility = 0;
        }
        if ((dirtyFlags & 100) != 0) {
            // Each apply block uses the mask of the group whose values it reads, so the defaults
            // of an idle group are never written to the views.
            this.buttonPrimary.setEnabled(buttonPrimaryEnabled);
        }
        if ((dirtyFlags & 98) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.saveText, saveIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveText, saveLabel);
            this.saveText.setTextColor(saveTextColor);
            this.groupValidProducts.setVisibility(validProductsVisibility);
            this.groupOfferDetails.setVisibility(termsVisibility);
            // The cashback adapter receives the whole deal, including a null one.
            com.bumptech.glide.OfferBindingAdapters.setCashback(this.offerCard, offer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTopView, rewardRibbon);
            this.rewardTopView.setVisibility(rewardRibbonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upToView, upToText);
            this.newBadgeView.setVisibility(newBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retailerCountView, retailerCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsView, terms);
            com.bumptech.glide.OfferBindingAdapters.setEndTime(this.endTimeView, endTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardView, reward);
        }
        if ((dirtyFlags & 112) != 0) {
            // The indicator's root visibility and its count both come from the selection group, so
            // they change together.
            this.pagerIndicator.getRoot().setVisibility(pagerIndicatorVisibility);
            this.pagerIndicator.setCount(selection);
        }
        if ((dirtyFlags & 97) != 0) {
            // The span comes from the media resource group alone.
            this.pagerIndicator.setSpan(loading);
        }
        // The included binding runs after its setters, so it binds the values just passed in. It
        // also runs when only bit 8 was set.
        executeBindingsOn(this.pagerIndicator);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id here, since every id returns false.
        return false;
    }
}
