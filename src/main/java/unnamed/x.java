package unnamed;

/**
 * Base type of ValueBox; it holds no state.
 */
public class x {
}
