package fensarex.structure.state;

import java.util.Arrays;

/**
 * Holds an int[] so that it can be used as a hash key compared by content.
 */
public class Array {
	public final int[] tab;

	public Array(int[] tab) {
		this.tab = tab;
	}

	public boolean equals(Object o) {
		return o instanceof Array && Arrays.equals(tab, ((Array) o).tab);
	}

	public int hashCode() {
		return Arrays.hashCode(tab);
	}
}
