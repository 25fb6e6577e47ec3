package unnamed;

/**
 * The layout information of a view, which {@link ContentBounds} extends with its content edges.
 */
public interface ViewLayoutInfo {
}
