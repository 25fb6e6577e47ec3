/*
 * Exposes the four edges of a view's content area.
 */
package unnamed;

public interface ContentBounds extends ViewLayoutInfo {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
