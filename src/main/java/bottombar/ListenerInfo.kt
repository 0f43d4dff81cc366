package bottombar

/**
 * The tab click actions of NavigationBottomBar; an unset action leaves the tap without effect.
 */
class ListenerInfo {
    var offersClick: (() -> Any?)? = null
    var savedClick: (() -> Any?)? = null
    var balanceClick: (() -> Any?)? = null
    var accountClick: (() -> Any?)? = null
}
