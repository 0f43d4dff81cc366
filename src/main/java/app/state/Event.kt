package app.state

/**
 * A one-off happening posted through LiveData (a start request, a move to another screen).
 */
class Event<out T>(val content: T)
