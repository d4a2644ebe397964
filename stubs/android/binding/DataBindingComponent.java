// A small stand-in for the data-binding library runtime, which is not served.
package android.binding;

/**
 * Marker passed through the generated bindings. No binding adapter here needs a component.
 */
public interface DataBindingComponent {
}
