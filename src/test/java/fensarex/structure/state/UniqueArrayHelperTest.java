/*
 * Checks that unique returns one shared array for equal contents and a different one for other
 * contents, and that this holds across a garbage collection while the first array is still
 * referenced.
 */
package fensarex.structure.state;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UniqueArrayHelperTest {

	@Test
	public void equalContentsShareOneArray() {
		int[] first = UniqueArrayHelper.unique(new int[] { 4, 0, 7 });
		assertSame(first, UniqueArrayHelper.unique(new int[] { 4, 0, 7 }));
		assertNotSame(first, UniqueArrayHelper.unique(new int[] { 4, 0, 8 }));
	}

	@Test
	public void anArrayInUseStaysTheStoredOneAfterACollection() {
		int[] first = UniqueArrayHelper.unique(new int[] { 5, 1 });
		// first is still referenced here, so its stored entry has to survive the collection.
		System.gc();
		assertSame(first, UniqueArrayHelper.unique(new int[] { 5, 1 }));
	}
}
