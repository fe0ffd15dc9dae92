// Stands in for androidx.databinding.DataBindingComponent, which the androidx.databinding runtime's
// annotation processor generates and no registry serves. The app's bindings declare no instance
// binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
