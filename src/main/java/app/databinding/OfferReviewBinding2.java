package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RatingChangeListener;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import app.scan.task.TaskRunner;
import app.ui.binding.TextProgressBinding;
import app.wrapper.holder.MultiTypeHolder;
import listeners.ConfirmPasswordListener;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel;
import com.dallemex.domain.models.Deal;
import com.dallemex.domain.models.RecommendToFriend;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class OfferReviewBinding2 extends ReviewsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(32);
    public static final SparseIntArray viewsWithIds;

    public ConfirmPasswordListener ratingBarListener;
    public MultiTypeHolder commentTextWatcher;
    public TaskRunner titleTextWatcher;

    /**
     * One bit per observed source, where bit n is 1 << n for localFieldId n (0 to 14), plus
     * 0x10000 for a full rebind. The shown code reads and writes it under synchronized(this).
     */
    public long dirtyFlags;

    /**
     * Forwarded so the included progress binding observes with the same lifecycle owner as this
     * one.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Slot 15 in the root holds view_progress_bar. The id slots 16 to 31 follow it, and each
        // index must stay unique.
        includedLayouts.setIncludes(0, new String[]{"view_progress_bar"}, new int[]{15},
                new int[]{R.layout.view_progress_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.webViewAddReview, 16);
        viewsWithIds.put(R.id.buttonAddReviewCancelCaptcha, 17);
        viewsWithIds.put(R.id.llAddReview, 18);
        viewsWithIds.put(R.id.toolbarReview, 19);
        viewsWithIds.put(R.id.nestedScrollAddReview, 20);
        viewsWithIds.put(R.id.startGuideline, 21);
        viewsWithIds.put(R.id.endGuideline, 22);
        viewsWithIds.put(R.id.imageReviewDeal, 23);
        viewsWithIds.put(R.id.textReviewRatingTitle, 24);
        viewsWithIds.put(R.id.textReviewTitle, 25);
        viewsWithIds.put(R.id.layoutReviewTitle, 26);
        viewsWithIds.put(R.id.textReviewCommentTitle, 27);
        viewsWithIds.put(R.id.layoutReviewComment, 28);
        viewsWithIds.put(R.id.textReviewRecommendFriendTitle, 29);
        viewsWithIds.put(R.id.textReviewRetailersTitle, 30);
        viewsWithIds.put(R.id.rvReviewRetailers, 31);
    }

    /**
     * Each onChange method sets its bit under the lock only for fieldId 0. Any other fieldId
     * returns false and leaves dirtyFlags unchanged.
     */
    public final boolean onChangeProgressBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCommentValid(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleValid(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRating(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRecommendToFriend(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCommentMaxLength(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDeal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeComment(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleMaxLength(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while binding runs sets its bit
        // on the cleared field, so it is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddReviewViewModel viewModel = this.viewModel;
        float rating = 0.0F;
        int contentVisibility;
        int recommendNoTextColor;
        int titleLengthColor;
        Drawable recommendYesBackground;
        int retailersVisibility;
        String titleLengthText;
        boolean submitEnabled;
        int commentErrorColor;
        int progressVisibility;
        int recommendVisibility;
        String commentLengthText;
        int titleErrorColor;
        String dealTitle;
        String comment;
        int recommendYesTextColor;
        Drawable recommendNoBackground;
        String title;
        int commentLengthColor;
        // The outer mask 0x1dfff covers every bit except 0x2000, which onChangeProgressBinding
        // sets for reviewBinding. That included binding rebinds itself through
        // executePendingBindings at the end, so a change in it alone skips all recomputation here.
        if ((0x1dfffL & dirtyFlags) != 0L) {
            // Each section's mask combines its own LiveData bits with 0x18000, so the section also
            // runs on a full pass (invalidateAll sets 0x10000). Here bit 0 is titleMaxLength and
            // bit 2 is title.
            if ((dirtyFlags & 0x18005L) != 0L) {
                androidx.lifecycle.MutableLiveData titleMaxLengthData;
                androidx.lifecycle.MutableLiveData titleData;
                if (viewModel != null) {
                    titleMaxLengthData = viewModel.getTitleMaxLength();
                    titleData = viewModel.getTitle();
                } else {
                    titleMaxLengthData = null;
                    titleData = null;
                }
                // The first argument must match the localFieldId routed in onFieldChange: 0 goes
                // to onChangeTitleMaxLength and 2 to onChangeTitle. With a null viewModel, both
                // registrations receive null.
                updateLiveDataRegistration(0, titleMaxLengthData);
                updateLiveDataRegistration(2, titleData);
                Integer titleMaxLength = titleMaxLengthData != null ? (Integer) titleMaxLengthData.getValue() : null;
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
                // A null title counts as length 0. For "Great" with a titleMaxLength of 50, the
                // length resource is formatted with 5 and 50.
                int titleSize = title != null ? title.length() : 0;
                titleLengthText = labelSix.getResources()
                        .getString(R.string.offer_review_text_input_length,
                        Integer.valueOf(titleSize), titleMaxLength);
            } else {
                titleLengthText = null;
                title = null;
            }
            // Bit 1 is comment and bit 11 is commentMaxLength. Either change refreshes the counter
            // text; the input text is rewritten only for bit 1 or a full pass.
            if ((dirtyFlags & 0x18802L) != 0L) {
                androidx.lifecycle.MutableLiveData commentData;
                androidx.lifecycle.MutableLiveData commentMaxLengthData;
                if (viewModel != null) {
                    commentData = viewModel.getText();
                    commentMaxLengthData = viewModel.getTextMaxLength();
                } else {
                    commentData = null;
                    commentMaxLengthData = null;
                }
                updateLiveDataRegistration(1, commentData);
                updateLiveDataRegistration(11, commentMaxLengthData);
                if (commentData != null) {
                    comment = (String) commentData.getValue();
                } else {
                    comment = null;
                }
                Integer commentMaxLength = commentMaxLengthData != null ? (Integer) commentMaxLengthData.getValue() : null;
                // This is the same counter as for the title: a 120-character comment with a
                // maximum of 500 yields 120 and 500.
                int commentSize = comment != null ? comment.length() : 0;
                commentLengthText = String.format(labelOne.getResources()
                        .getString(R.string.offer_review_text_input_length),
                        Integer.valueOf(commentSize), commentMaxLength);
            } else {
                commentLengthText = null;
                comment = null;
            }
            long contentDirty = dirtyFlags & 0x18008L;
            if (contentDirty != 0L) {
                androidx.lifecycle.LiveData contentVisibleData;
                if (viewModel != null) {
                    contentVisibleData = viewModel.getResultMessage();
                } else {
                    contentVisibleData = null;
                }
                updateLiveDataRegistration(3, contentVisibleData);
                boolean contentVisible = ViewDataBinding.safeUnbox(
                        contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
                if (contentDirty != 0L) {
                    dirtyFlags |= contentVisible ? 262144L : 131072L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The content group is hidden whenever
                // contentVisible unboxes to false.
                if (!contentVisible) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            long loadingDirty = dirtyFlags & 0x18010L;
            if (loadingDirty != 0L) {
                androidx.lifecycle.LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getSubmittingFlag();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(4, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 68719476736L : 34359738368L;
                }
                // The progress view is shown only while loading is true and is otherwise removed
                // from layout with GONE.
                if (!loading) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            long commentValidDirty = dirtyFlags & 0x18020L;
            if (commentValidDirty != 0L) {
                androidx.lifecycle.LiveData commentValidData;
                if (viewModel != null) {
                    commentValidData = viewModel.isTextValid();
                } else {
                    commentValidData = null;
                }
                updateLiveDataRegistration(5, commentValidData);
                boolean commentValid = ViewDataBinding.safeUnbox(
                        commentValidData != null ? (Boolean) commentValidData.getValue() : null);
                if (commentValidDirty != 0L) {
                    dirtyFlags |= commentValid ? 71303168L : 35651584L;
                }
                TextView errorView = labelTwo;
                // A valid comment draws both the counter and the error label in gray. An invalid
                // one turns both to colorAccent. The error text itself is set once, so colour
                // alone signals the state.
                if (commentValid) {
                    commentErrorColor = ViewDataBinding.getColorFromResource(errorView, R.color.gray);
                } else {
                    commentErrorColor = ViewDataBinding.getColorFromResource(errorView, R.color.colorAccent);
                }
                if (commentValid) {
                    commentLengthColor = ViewDataBinding.getColorFromResource(labelOne, R.color.gray);
                } else {
                    commentLengthColor = ViewDataBinding.getColorFromResource(labelOne, R.color.colorAccent);
                }
            } else {
                commentLengthColor = 0;
                commentErrorColor = 0;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                androidx.lifecycle.LiveData submitEnabledData;
                if (viewModel != null) {
                    submitEnabledData = viewModel.getCanSubmit();
                } else {
                    submitEnabledData = null;
                }
                updateLiveDataRegistration(6, submitEnabledData);
                submitEnabled = ViewDataBinding.safeUnbox(
                        submitEnabledData != null ? (Boolean) submitEnabledData.getValue() : null);
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                androidx.lifecycle.MutableLiveData dealData;
                if (viewModel != null) {
                    dealData = viewModel.getDealMutable();
                } else {
                    dealData = null;
                }
                updateLiveDataRegistration(7, dealData);
                Deal deal;
                if (dealData != null) {
                    deal = (Deal) dealData.getValue();
                } else {
                    deal = null;
                }
                if (deal != null) {
                    dealTitle = deal.getTitleText();
                } else {
                    dealTitle = null;
                }
            } else {
                dealTitle = null;
            }
            long retailersDirty = dirtyFlags & 0x18100L;
            if (retailersDirty != 0L) {
                androidx.lifecycle.LiveData retailersVisibleData;
                if (viewModel != null) {
                    retailersVisibleData = viewModel.retailersVisible;
                } else {
                    retailersVisibleData = null;
                }
                updateLiveDataRegistration(8, retailersVisibleData);
                boolean retailersVisible = ViewDataBinding.safeUnbox(
                        retailersVisibleData != null ? (Boolean) retailersVisibleData.getValue() : null);
                if (retailersDirty != 0L) {
                    dirtyFlags |= retailersVisible ? 1073741824L : 536870912L;
                }
                if (!retailersVisible) {
                    retailersVisibility = 8;
                } else {
                    retailersVisibility = 0;
                }
            } else {
                retailersVisibility = 0;
            }
            long recommendDirty = dirtyFlags & 0x18200L;
            if (recommendDirty != 0L) {
                androidx.lifecycle.MutableLiveData recommendData;
                if (viewModel != null) {
                    recommendData = viewModel.getRecommendToFriend();
                } else {
                    recommendData = null;
                }
                updateLiveDataRegistration(9, recommendData);
                RecommendToFriend friend;
                if (recommendData != null) {
                    friend = (RecommendToFriend) recommendData.getValue();
                } else {
                    friend = null;
                }
                // A null or unset recommendToFriend matches neither constant, so both options get
                // the unselected look: a white stroked background with black text.
                boolean isNo = friend == RecommendToFriend.NO;
                boolean isYes = friend == RecommendToFriend.YES;
                if (recommendDirty != 0L) {
                    dirtyFlags |= isNo ? 274878955520L : 137439477760L;
                }
                if ((dirtyFlags & 0x18200L) != 0L) {
                    dirtyFlags |= isYes ? 17448304640L : 8724152320L;
                }
                // The selected option gets the accent background with white text. The other keeps
                // the white stroked background with black text.
                recommendNoTextColor = ViewDataBinding.getColorFromResource(this.titleText,
                        !isNo ? R.color.black : R.color.white);
                if (isNo) {
                    recommendNoBackground = AppCompatResources.getDrawable(this.titleText.getContext(),
                            R.drawable.background_accent_8dp_radius);
                } else {
                    recommendNoBackground = AppCompatResources.getDrawable(this.titleText.getContext(),
                            R.drawable.background_white_8dp_radius_light_gray2_stroke);
                }
                if (isYes) {
                    recommendYesBackground = AppCompatResources.getDrawable(this.subtitleText.getContext(),
                            R.drawable.background_accent_8dp_radius);
                } else {
                    recommendYesBackground = AppCompatResources.getDrawable(this.subtitleText.getContext(),
                            R.drawable.background_white_8dp_radius_light_gray2_stroke);
                }
                TextView yesView;
                int yesColorRes;
                if (isYes) {
                    yesView = this.subtitleText;
                    yesColorRes = R.color.white;
                } else {
                    yesView = this.subtitleText;
                    yesColorRes = R.color.black;
                }
                recommendYesTextColor = ViewDataBinding.getColorFromResource(yesView, yesColorRes);
            } else {
                recommendYesTextColor = 0;
                recommendNoBackground = null;
                recommendYesBackground = null;
                recommendNoTextColor = 0;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                androidx.lifecycle.MutableLiveData ratingData;
                if (viewModel != null) {
                    ratingData = viewModel.getRating();
                } else {
                    ratingData = null;
                }
                updateLiveDataRegistration(10, ratingData);
                Float ratingValue;
                if (ratingData != null) {
                    ratingValue = (Float) ratingData.getValue();
                } else {
                    ratingValue = null;
                }
                // A null rating keeps the 0.0F default, so the bar is reset to zero.
                if (ratingValue != null) {
                    rating = ratingValue;
                }
            }
            long titleValidDirty = dirtyFlags & 0x19000L;
            if (titleValidDirty != 0L) {
                androidx.lifecycle.LiveData titleValidData;
                if (viewModel != null) {
                    titleValidData = viewModel.isTitleValid();
                } else {
                    titleValidData = null;
                }
                updateLiveDataRegistration(12, titleValidData);
                boolean titleValid = ViewDataBinding.safeUnbox(
                        titleValidData != null ? (Boolean) titleValidData.getValue() : null);
                if (titleValidDirty != 0L) {
                    dirtyFlags |= titleValid ? 4311744512L : 2155872256L;
                }
                // errorColorRes starts as colorAccent and becomes gray only for a valid title.
                // Valid gives a gray counter and a gray error label; invalid makes both
                // colorAccent.
                int errorColorRes;
                if (titleValid) {
                    titleLengthColor = ViewDataBinding.getColorFromResource(labelSix, R.color.gray);
                    errorColorRes = R.color.colorAccent;
                } else {
                    TextView lengthView = labelSix;
                    errorColorRes = R.color.colorAccent;
                    titleLengthColor = ViewDataBinding.getColorFromResource(lengthView, R.color.colorAccent);
                }
                TextView errorView;
                if (titleValid) {
                    errorView = labelSeven;
                    errorColorRes = R.color.gray;
                } else {
                    errorView = labelSeven;
                }
                titleErrorColor = ViewDataBinding.getColorFromResource(errorView, errorColorRes);
            } else {
                titleLengthColor = 0;
                titleErrorColor = 0;
            }
            // Bit 0x4000 belongs to recommendVisible and is set by case 14 in onFieldChange.
            long recommendVisibleDirty = dirtyFlags & 0x1c000L;
            if (recommendVisibleDirty != 0L) {
                androidx.lifecycle.LiveData recommendVisibleData;
                if (viewModel != null) {
                    recommendVisibleData = viewModel.recommendVisible;
                } else {
                    recommendVisibleData = null;
                }
                updateLiveDataRegistration(14, recommendVisibleData);
                boolean recommendVisible = ViewDataBinding.safeUnbox(
                        recommendVisibleData != null ? (Boolean) recommendVisibleData.getValue() : null);
                if (recommendVisibleDirty != 0L) {
                    dirtyFlags |= recommendVisible ? 1099511627776L : 549755813888L;
                }
                recommendVisibility = recommendVisible ? 0 : 8;
            } else {
                recommendVisibility = 0;
            }
        } else {
            commentLengthText = null;
            recommendNoBackground = null;
            submitEnabled = false;
            recommendNoTextColor = 0;
            recommendYesBackground = null;
            recommendYesTextColor = 0;
            recommendVisibility = 0;
            retailersVisibility = 0;
            progressVisibility = 0;
            commentLengthColor = 0;
            title = null;
            contentVisibility = 0;
            comment = null;
            rating = 0.0F;
            titleErrorColor = 0;
            titleLengthColor = 0;
            titleLengthText = null;
            dealTitle = null;
            commentErrorColor = 0;
        }
        // Each setter below is guarded by the same mask that computed its value above. If the
        // masks drifted apart, a view would receive a fallback such as 0, false or null instead of
        // a real value.
        if ((dirtyFlags & 0x18040L) != 0L) {
            actionButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            this.titleText.setBackground(recommendNoBackground);
            this.titleText.setTextColor(recommendNoTextColor);
            this.subtitleText.setBackground(recommendYesBackground);
            this.subtitleText.setTextColor(recommendYesTextColor);
        }
        if ((0x18002L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, comment);
        }
        // One-time bindings, applied only on a full invalidation
        if ((0x10000L & dirtyFlags) != 0L) {
            // Watchers, the rating listener and the fixed error texts are attached only on the
            // 0x10000 pass. Replacing ratingBarListener later has no effect until invalidateAll
            // runs again. A null listener clears the bar's listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, commentTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(bodyInput, null, null, null, titleTextWatcher);
            reviewBinding.setText(getRoot().getResources().getString(R.string.add_review_progress_message));
            RatingBar bar = ratingBar;
            ConfirmPasswordListener listener = ratingBarListener;
            bar.setOnRatingBarChangeListener(listener == null ? null : new RatingChangeListener(listener));
            TextView commentErrorView = labelTwo;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(commentErrorView,
                    commentErrorView.getResources()
                    .getString(R.string.offer_review_retailer_incorrect_comment));
            TextView titleErrorView = labelSeven;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleErrorView,
                    titleErrorView.getResources()
                    .getString(R.string.offer_review_retailer_incorrect_title));
        }
        if ((0x18004L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bodyInput, title);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            this.contentGroup.setVisibility(contentVisibility);
        }
        if ((0x1c000L & dirtyFlags) != 0L) {
            emptyGroup.setVisibility(recommendVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            errorGroup.setVisibility(retailersVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            reviewBinding.getRoot().setVisibility(progressVisibility);
        }
        if ((0x18400L & dirtyFlags) != 0L) {
            RatingBar bar = ratingBar;
            // An equal rating is skipped, so setRating does not notify the change listener
            // attached in the one-time block when nothing changed.
            if (bar.getRating() != rating) {
                bar.setRating(rating);
            }
        }
        if ((dirtyFlags & 0x18802L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelOne, commentLengthText);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            labelOne.setTextColor(commentLengthColor);
            labelTwo.setTextColor(commentErrorColor);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelThree, dealTitle);
        }
        if ((dirtyFlags & 0x18005L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelSix, titleLengthText);
        }
        if ((0x19000L & dirtyFlags) != 0L) {
            labelSix.setTextColor(titleLengthColor);
            labelSeven.setTextColor(titleErrorColor);
        }
        // The included progress binding is flushed last, after its message and visibility were
        // applied above.
        reviewBinding.executePendingBindings();
    }

    public final boolean onChangeContentVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRetailersVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * There is work pending if this binding has any dirty bit or the included progress binding has
     * pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (reviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Plain assignment, not OR: the full-pass bit replaces any pending bits because every
     * section's mask includes 0x10000. The included binding is invalidated before the rebind
     * request.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 65536L;
        }
        reviewBinding.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration, and 13 belongs to
     * reviewBinding. Indices outside 0 to 14 are ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                return onChangeTitleMaxLength(fieldId);
            case 1:
                return onChangeComment(fieldId);
            case 2:
                return onChangeTitle(fieldId);
            case 3:
                return onChangeContentVisible(fieldId);
            case 4:
                return onChangeLoading(fieldId);
            case 5:
                return onChangeCommentValid(fieldId);
            case 6:
                return onChangeSubmitEnabled(fieldId);
            case 7:
                return onChangeDeal(fieldId);
            case 8:
                return onChangeRetailersVisible(fieldId);
            case 9:
                return onChangeRecommendToFriend(fieldId);
            case 10:
                return onChangeRating(fieldId);
            case 11:
                return onChangeCommentMaxLength(fieldId);
            case 12:
                return onChangeTitleValid(fieldId);
            case 13:
                return onChangeProgressBinding(fieldId);
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000L;
                        result = true;
                    }
                }
                return result;
            default:
                return false;
        }
    }

    public OfferReviewBinding2(Object bindingComponent, View root, FloatingActionButton floatingButton,
            Button buttonSubmit, TextView textRecommendNo, TextView textRecommendYes,
            TextInputEditText inputComment, TextInputEditText inputTitle, FrameLayout layoutCaptcha,
            Group groupContent, Group groupRecommend, Group groupRetailers, ImageView imageDeal,
            LinearLayout layoutReview, NestedScrollView scrollReview, TextProgressBinding reviewBinding,
            RatingBar ratingBar, RecyclerView recyclerRetailers, TextView textCommentLength,
            TextView textCommentError, TextView textDealTitle, TextView textReviewLabel,
            TextView textReviewSubtitle, TextView textTitleLength, TextView textTitleError, Toolbar toolbar,
            WebView webView) {
        super(bindingComponent, root, floatingButton, buttonSubmit, textRecommendNo, textRecommendYes,
                inputComment, inputTitle, layoutCaptcha, groupContent, groupRecommend, groupRetailers, imageDeal,
                layoutReview, scrollReview, reviewBinding, ratingBar, recyclerRetailers, textCommentLength,
                textCommentError, textDealTitle, textReviewLabel, textReviewSubtitle, textTitleLength,
                textTitleError, toolbar, webView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 32, includedLayouts, viewsWithIds);
    }

    public static void linkIncluded(OfferReviewBinding2 binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }
}
