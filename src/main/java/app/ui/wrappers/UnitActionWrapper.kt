/*
 * Adapts a nullable action that returns any value into a () -> Unit callback that drops the
 * result; when the action is null, kinds 3 and 5 throw NullPointerException, while every other
 * kind, including unlisted ones, does nothing.
 */
package app.ui.wrappers

/**
 * Runs the wrapped action; kinds 3 and 5 require the action to be present.
 */
class UnitActionWrapper(val action: (() -> Any?)?, val kind: Int) :
    () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                action?.invoke()
            }

            1 -> {
                action?.invoke()
            }

            2 -> {
                action?.invoke()
            }

            3 -> {
                action!!.invoke()
            }

            4 -> {
                action?.invoke()
            }

            5 -> {
                action!!.invoke()
            }

            else -> {
                action?.invoke()
            }
        }
    }
}
