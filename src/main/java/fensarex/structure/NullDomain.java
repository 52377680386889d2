/*
 * A domain named "null" whose text form is empty.
 */
package fensarex.structure;

final class NullDomain extends Domain {
	NullDomain() {
		super("null");
	}
	public String toString() {
		return "";
	}
}
