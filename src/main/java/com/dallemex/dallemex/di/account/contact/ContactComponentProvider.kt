package com.dallemex.dallemex.di.account.contact

import app.callbacks3.BottomMenuNavProvider
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.contact.ContactFragment

interface ContactComponentProvider {
    fun provideContactComponent(): ContactComponent
}

/** The contact screen needs only a way back through the bottom menu's graph. */
class ContactComponent(private val main: MainComponent) {

    fun inject(screen: ContactFragment) {
        screen.presenter = BottomMenuNavProvider(screen)
    }
}
