package fensarex.structure;

/********** Visibility ADT *************************************/

/**
 * Visibility of an object
 */
public enum Visibility {
	/**
	 * Both toString switches handle exactly these two values.
	 */
	PUBLIC, PRIVATE
}
