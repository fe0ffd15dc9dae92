// Stands in for androidx.databinding.ObservableField of the androidx.databinding runtime, which no
// registry serves. Only the members the app calls.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            // 0 is BR._all: every property of this object changed.
            notifyPropertyChanged(0);
        }
    }
}
