package androidx.databinding

/**
 * The components the bindings' adapters would take, as the data-binding compiler would generate it: the
 * app's layouts use no instance adapters, so it has no members.
 */
interface DataBindingComponent
