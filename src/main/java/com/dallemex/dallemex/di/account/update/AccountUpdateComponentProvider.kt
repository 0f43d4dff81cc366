package com.dallemex.dallemex.di.account.update

/**
 * The account update screen builds its part of the graph itself, from the session's graph; the
 * application only marks that it hands that graph out.
 */
interface AccountUpdateComponentProvider
