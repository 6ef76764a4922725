// Stand-in for androidx.databinding (databinding runtime, not served by the registry). The app
// declares no binding adapters that need instances, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
