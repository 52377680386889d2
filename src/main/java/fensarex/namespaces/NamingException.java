/*
 * Checked exception that Namespace.add throws when a different element already holds the name.
 */
package fensarex.namespaces;

public class NamingException extends Exception {

	private static final long serialVersionUID = -1411124276049972473L;

	public NamingException(String string) {
		super(string);
	}

}
