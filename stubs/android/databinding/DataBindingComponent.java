/*
 * Stand-in for the data binding runtime (android.databinding), which no registry serves.
 * The component is only handed through to the bindings; no member of it is called.
 */
package android.databinding;

public interface DataBindingComponent {
}
