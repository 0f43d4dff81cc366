package notifications

/**
 * The app's push notification state as the screens read it.
 */
interface NotificationManager2
