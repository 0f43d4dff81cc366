/*
 * Inflates a four-item bottom menu (offers, saved, balance, account) into this view, keeps each
 * item's icon and label, and forwards taps on each item to a callback registered through the
 * matching setter. A tap only reaches its callback when `navigationState` names a different item,
 * so the selected item ignores repeat taps. The handlers never change `navigationState`
 * themselves: the caller assigns it and then calls `updateMenuIcons`, which grays every item and
 * highlights the selected one. Callbacks live in one `ListenerInfo` holder that is created on
 * first use, whether that is a tap or a setter call.
 */
package com.dallemex.core.views

import android.content.Context
import android.support.v4.media.session.setClickAction
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds

import com.dallemex.core.models.BottomNavigationState

import bottombar.ListenerInfo

class NavigationBottomBar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Starts on OFFERS, so an offers tap is ignored until this changes. Assigning it does not
     * repaint anything; call `updateMenuIcons` afterwards.
     */
    var navigationState = BottomNavigationState.OFFERS

    val offersImage: ImageView
    val offersText: TextView

    val savedImage: ImageView
    val savedText: TextView

    val balanceImage: ImageView
    val balanceText: TextView

    val accountImage: ImageView
    val accountText: TextView

    private var listenerInfo: ListenerInfo? = null

    init {
        // Passing false for attachToRoot returns the inflated root itself, which is cast to
        // ConstraintLayout and searched before `addView` attaches it. A layout whose root is not a
        // ConstraintLayout fails this cast.
        val view = LayoutInflater.from(context).inflate(LayoutIds.navigation_bottom_bar, this, false) as ConstraintLayout

        val offersButton: LinearLayout = view.findViewById(ViewIds.buttonMenuOffers)
        offersImage = view.findViewById(ViewIds.imageMenuOffers)
        offersText = view.findViewById(ViewIds.textMenuOffers)
        val savedButton: LinearLayout = view.findViewById(ViewIds.buttonMenuSaved)
        savedImage = view.findViewById(ViewIds.imageMenuSaved)
        savedText = view.findViewById(ViewIds.textMenuSaved)
        val balanceButton: LinearLayout = view.findViewById(ViewIds.buttonMenuBalance)
        balanceImage = view.findViewById(ViewIds.imageBalanceMenu)
        balanceText = view.findViewById(ViewIds.textMenuBalance)
        val accountButton: LinearLayout = view.findViewById(ViewIds.buttonMenuAccount)
        accountImage = view.findViewById(ViewIds.imageMenuAccount)
        accountText = view.findViewById(ViewIds.textMenuAccount)

        addView(view)

        // Every handler takes the tapped view but never reads it; only `navigationState` and the
        // stored callback decide what happens.
        offersButton.setClickAction { onOffersClick(it) }
        savedButton.setClickAction { onSavedClick(it) }
        balanceButton.setClickAction { onBalanceClick(it) }
        accountButton.setClickAction { onAccountClick(it) }
    }

    /**
     * Both the click handlers and the setters read the holder through this getter, so it is built
     * on first access and reused afterwards. A tap arriving before its setter runs finds a null
     * callback, and the safe call then does nothing.
     */
    private val getListenerInfo: ListenerInfo
        get() {
            if (this.listenerInfo != null) {
                return this.listenerInfo!!
            } else {
                this.listenerInfo = ListenerInfo()
                return this.listenerInfo!!
            }
        }

    private fun onAccountClick(view: View) {
        // Worked example: with the state at ACCOUNT, an account tap is dropped, while a balance
        // tap goes through `onBalanceClick` and invokes `balanceClick`.
        if (this.navigationState != BottomNavigationState.ACCOUNT) this.getListenerInfo.accountClick?.invoke()
    }

    private fun onBalanceClick(view: View) {
        if (this.navigationState != BottomNavigationState.BALANCE) this.getListenerInfo.balanceClick?.invoke()
    }

    private fun onSavedClick(view: View) {
        if (this.navigationState != BottomNavigationState.SAVED) this.getListenerInfo.savedClick?.invoke()
    }

    private fun onOffersClick(view: View) {
        if (this.navigationState != BottomNavigationState.OFFERS) this.getListenerInfo.offersClick?.invoke()
    }

    /**
     * Gray is applied to all four items before the selected one is switched to accent. Without
     * this reset, the previously highlighted item would keep its accent colour.
     */
    fun updateMenuIcons() {
        this.offersImage.setImageResource(DrawableIds.ic_menu_offers_black_24dp)
        this.offersText.setTextColor(ContextCompat.getColor(this.context, ColorIds.gray))

        this.savedImage.setImageResource(DrawableIds.ic_menu_saved_black_24dp)
        this.savedText.setTextColor(ContextCompat.getColor(this.context, ColorIds.gray))

        this.balanceImage.setImageResource(DrawableIds.ic_menu_balance_black_24dp)
        this.balanceText.setTextColor(ContextCompat.getColor(this.context, ColorIds.gray))

        this.accountImage.setImageResource(DrawableIds.ic_menu_account_black_24dp)
        this.accountText.setTextColor(ContextCompat.getColor(this.context, ColorIds.gray))

        // Worked example: with the state at SAVED, offers, balance and account stay gray, and only
        // the saved icon and text take the accent resources.
        when (this.navigationState) {
            BottomNavigationState.OFFERS -> {
                this.offersImage.setImageResource(DrawableIds.ic_menu_offers_accent_24dp)
                this.offersText.setTextColor(ContextCompat.getColor(this.context, ColorIds.colorAccent))
            }
            BottomNavigationState.SAVED -> {
                this.savedImage.setImageResource(DrawableIds.ic_menu_saved_accent_24dp)
                this.savedText.setTextColor(ContextCompat.getColor(this.context, ColorIds.colorAccent))
            }
            BottomNavigationState.BALANCE -> {
                this.balanceImage.setImageResource(DrawableIds.ic_menu_balance_accent_24dp)
                this.balanceText.setTextColor(ContextCompat.getColor(this.context, ColorIds.colorAccent))
            }
            BottomNavigationState.ACCOUNT -> {
                this.accountImage.setImageResource(DrawableIds.ic_menu_account_accent_24dp)
                this.accountText.setTextColor(ContextCompat.getColor(this.context, ColorIds.colorAccent))
            }
        }
    }

    /**
     * Replaces any earlier account listener; all four setters take the same () -> Any? action
     * type.
     */
    fun setOnAccountClickListener(onClick: () -> Any?) {
        this.getListenerInfo.accountClick = onClick
    }

    /**
     * Like the account setter, this replaces any earlier callback, and the value the callback
     * returns is discarded when it is invoked.
     */
    fun setOnBalanceClickListener(onClick: () -> Any?) {
        this.getListenerInfo.balanceClick = onClick
    }

    fun setOnOffersClickListener(onClick: () -> Any?) {
        this.getListenerInfo.offersClick = onClick
    }

    fun setOnSavedClickListener(onClick: () -> Any?) {
        this.getListenerInfo.savedClick = onClick
    }
}
