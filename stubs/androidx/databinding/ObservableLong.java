// stubs/: replacement for the data-binding runtime's ObservableLong (the runtime is not served).
package androidx.databinding;

public class ObservableLong extends ObservableField<Long> {
    public ObservableLong() {
        super(0L);
    }
}
