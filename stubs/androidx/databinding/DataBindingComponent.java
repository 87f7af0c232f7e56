// Stand-in for the interface the data-binding compiler generates in every app build (no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
