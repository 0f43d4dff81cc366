package app.storage

/**
 * Settings of the SDK's document storage.
 */
class StorageSettings
