package com.dallemex.dallemex.di.claim

/**
 * The application as the claim screen knows it: ClaimFragment builds its ClaimComponent itself from
 * the session (AppState), so this interface only marks the application that hosts it.
 */
interface ClaimComponentProvider
