package components

/**
 * What ProcessorProvider's last binding makes; nothing in the code reads its product.
 */
class ComponentFactory private constructor() {
    companion object {
        @JvmStatic
        fun create(): ComponentFactory = ComponentFactory()
    }
}
