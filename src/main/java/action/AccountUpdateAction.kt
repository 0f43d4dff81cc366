package action

/** An action a dialog button runs: no argument, any result. */
interface AccountUpdateAction : () -> Any?
