package androidx.databinding;

/** Generated per app by the data binding compiler (empty: the app has no instance binding adapters); not in the AAR. */
public interface DataBindingComponent {
}
