package android.databinding;

/**
 * What data binding generates when a project declares no binding adapters: an empty component.
 */
public interface DataBindingComponent {
}
