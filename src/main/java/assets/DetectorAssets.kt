package assets

/**
 * The ML contour detector's assets, which DocumentDetectorAssetsProvider hands out; their model
 * files are not part of this build.
 */
object DetectorAssets
