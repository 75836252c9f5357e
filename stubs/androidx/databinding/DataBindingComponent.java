// Stand-in for the androidx.databinding runtime, which no registry here serves: the binding classes
// take a component argument, and this app's layouts use none.
package androidx.databinding;

public interface DataBindingComponent {
}
