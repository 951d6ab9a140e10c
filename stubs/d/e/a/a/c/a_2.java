// Stand-in for the MiPush SDK's logger interface, under the name the code calls; the real SDK is
// served by no registry reached here.
package d.e.a.a.c;

public interface a_2 {
    void a(String msg);

    void a(String content, Throwable t);
}
