// Stands in for the DataBindingComponent that the data-binding compiler generates beside DataBinderMapperImpl:
// generated bindings and mappers name it. The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
