package androidx.databinding;

/**
 * Generated in the app module by a Gradle build; the runtime refers to it but does not hold it.
 * Empty: the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
