/*
 * Integer ids for the bindable properties _all, app and ip; InnerBrLookup maps the same ids back
 * to these names.
 */
package io.nekohasekai.sagernet;

public class BR {
  public static final int _all = 0;

  public static final int app = 1;

  public static final int ip = 2;
}
