/*
 * Plain holder of an enabled flag and a label string.
 */
package unnamed;

class AdCacheInfo {

    Boolean enabled;

    String label;
}
