// stubs/ replacement, data-binding runtime (not served): ObservableLong.
package androidx.databinding;

public class ObservableLong extends ObservableField<Long> {
    public ObservableLong() {
        super(0L);
    }
}
