package com.dallemex.dallemex.di.account.settings.fdn

/**
 * Marks an application that hosts the FDN settings screen. The screen builds its own part of the
 * graph from the session (see FdnSettingsFragment.onAttach).
 */
interface FdnSettingsComponentProvider
