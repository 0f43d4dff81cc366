package com.dallemex.dallemex.di.main

import app.di3.AppComponent
import com.dallemex.dallemex.presentation.main.MainActivity

/**
 * The application hands out the program's graph and the main activity's part of it.
 */
interface MainComponentProvider {
    val component: AppComponent
    val mainComponent: MainComponent

    fun provideMainComponent(activity: MainActivity): MainComponent

    fun provideMainComponent(): MainComponent

    fun releaseMainComponent()
}
