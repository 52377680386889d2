/*
 * The three arc kinds a unitary transition keeps in separate lists.
 */
package ipn.elementary;

public enum ArcType {
	INHIBITOR,
	INPUT,
	OUTPUT
}
