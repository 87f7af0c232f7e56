// Stand-in for the XXPermissions callback: told which permissions were granted and which denied.
package g.b.a;

import java.util.List;

public interface d_2 {

    /** all is true when every requested permission is granted. */
    void a(List<String> granted, boolean all);

    /** never is true when a denied runtime permission may no longer be asked for. */
    void b(List<String> denied, boolean never);
}
