package ipn;

/**
 * An enum for visibility properties of IPN transitions.
 * The semantic of private visibility is that a transition synchronizes instantaneously
 * and thus could contribute to reveal only initial and ending states.
 */
public enum Visibility {
	/**
	 * Only PUBLIC events may take part in a synchronization of an enclosing net.
	 */
	PUBLIC, PRIVATE
}
