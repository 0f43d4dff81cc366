package androidx.databinding;

/**
 * The component the bindings receive; no binding adapter of this program needs an instance, so it
 * has no members.
 */
public interface DataBindingComponent {
}
