package com.dallemex.dallemex.di.claim.receipt

/**
 * The application as the upload progress screen knows it: the screen builds its CoreComponent
 * itself from the program's graph (AppState), so this interface only marks the application.
 */
interface ReceiptUploadProgressComponentProvider
