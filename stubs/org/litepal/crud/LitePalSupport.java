// Stand-in for LitePal's model base class (org.litepal, not served): empty, nothing is stored through it.
package org.litepal.crud;

public class LitePalSupport {
}
