package fensarex.structure.state;

import fensarex.nets.Indexable;

/**
 * Class to store the state of a vector of places, i.e. to store how much marks
 * have been put onto the respective place. Works by using arrays (something
 * like an {@link ArrayList} specialized on the datatype integer).
 * 
 * @see Indexable
 * 
 */
public class PTPlaceStateVector implements ComposedState<Integer> {

	/**
	 * marks[i] is the token count of part i. The array grows on demand.
	 */
	private int[] marks;

	/**
	 * Creates a new vector of places with size 0.
	 */
	public PTPlaceStateVector() {
		this(0);
	}

	/**
	 * Creates a new vector of places with size <code>size</code>
	 * 
	 * @param size
	 *            the size of the vector, i.e. how many places should be
	 *            considered
	 */
	public PTPlaceStateVector(int size) {
		marks = new int[size];
	}

	/**
	 * Shares the given array. copy passes a clone, so copies stay independent.
	 */
	private PTPlaceStateVector(int[] marks) {
		this.marks = marks;
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#addToComponentState(fensarex.nets.Indexable, java.lang.Integer)
	 */
	public void addToComponentState(Indexable part, Integer s) {
		addToComponentState(part.getIndex(), s);
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#addToComponentState(int, java.lang.Integer)
	 */
	public void addToComponentState(int partIndex, Integer s) {
		ensureCapacity(partIndex);
		// s is unboxed, so a null s throws NullPointerException.
		marks[partIndex] += s;
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#copy()
	 */
	public ComposedState<Integer> copy() {
		return new PTPlaceStateVector(marks.clone());
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#getComponentState(fensarex.nets.Indexable)
	 */
	public Integer getComponentState(Indexable part) {
		return getComponentState(part.getIndex());
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#getComponentState(int)
	 */
	public Integer getComponentState(int partIndex) {
		// Reading past the end also grows the array. Unseen parts therefore read as 0, and getSize
		// can increase.
		ensureCapacity(partIndex);
		return marks[partIndex];
	}

	/**
	 * Grows to exactly partIndex+1. For example, length 3 with index 5 gives length 6, with slots
	 * 3 to 5 at 0. A negative index is not caught here and fails on the array access.
	 */
	private void ensureCapacity(int partIndex) {
		if (partIndex >= marks.length) {
			int[] newmarks = new int[partIndex + 1];
			System.arraycopy(marks, 0, newmarks, 0, marks.length);
			marks = newmarks;
		}

	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#getSize()
	 */
	public int getSize() {
		// Counts every slot, including slots created by reads.
		return marks.length;
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#removeFromComponentState(fensarex.nets.Indexable, java.lang.Integer)
	 */
	public void removeFromComponentState(Indexable part, Integer s) {
		removeFromComponentState(part.getIndex(), s);
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#removeFromComponentState(int, java.lang.Integer)
	 */
	public void removeFromComponentState(int partIndex, Integer s) {
		ensureCapacity(partIndex);
		// There is no lower bound: removing more than is present leaves a negative count.
		marks[partIndex] -= s;
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#setComponentState(fensarex.nets.Indexable, java.lang.Integer)
	 */
	public void setComponentState(Indexable part, Integer s) {
		setComponentState(part.getIndex(), s);
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.state.ComposedState#setComponentState(int, java.lang.Integer)
	 */
	public void setComponentState(int partIndex, Integer s) {
		ensureCapacity(partIndex);
		marks[partIndex] = s;
	}

	/**
	 * Equal when every part holds the same count, so that StateFactory.unique finds an equal state.
	 */
	public boolean equals(Object o) {
		return o instanceof PTPlaceStateVector && java.util.Arrays.equals(marks, ((PTPlaceStateVector) o).marks);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(marks);
	}

}
