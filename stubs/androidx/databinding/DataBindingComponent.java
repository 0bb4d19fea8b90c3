// Stand-in for the data-binding runtime's DataBindingComponent (library not served): the
// component handed through binding creation; the app defines none.
package androidx.databinding;

public interface DataBindingComponent {
}
