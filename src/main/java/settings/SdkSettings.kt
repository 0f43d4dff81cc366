package settings

/**
 * Settings a host app hands to GalleroSDKInitializer before initialize; the SDK keeps them in
 * SdkConfig.sdkSettings.
 */
class SdkSettings
