package components;

/**
 * Declares no members of its own, so posting through it adds nothing here.
 */
public class NoOpPoster implements re.b_2 {
}
