package accountmenu

import androidx.fragment.app.Fragment
import app.playback.BasePlayerController

/**
 * The scanner screens' navigator: it drives the NavController of the camera or result fragment
 * it was made for.
 */
class GalleroSettings(fragment: Fragment) : BasePlayerController(fragment)
