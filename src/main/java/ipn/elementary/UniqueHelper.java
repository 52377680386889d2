package ipn.elementary;

import ipn.IPNType;

import fensarex.structure.state.UniqueArrayHelper;

/**
 * Copy of a marking that shares its array until the first write. Writes by Place also reach the
 * override below through Marking.setPlaceState.
 */
class UniqueHelper extends Marking {
	
	private boolean isDirtyMarks = false;

	public UniqueHelper(Marking state) {
			super(state.marks);
	}

	/**
	 * An unchanged array is reused as it is, and a copy of a changed one is interned through
	 * UniqueArrayHelper, so later writes through this helper leave it alone.
	 */
	public Marking unique(IPNType net) {
		if (isDirtyMarks) {
			return new Marking(UniqueArrayHelper.unique(marks.clone()));
		}
		return new Marking(marks);
	}

	
	// Copy-on-write: the shared array is cloned before the first change.
	@Override
	public void setPlaceState(int index, int value) {
		if (!isDirtyMarks) {
			isDirtyMarks = true;
			marks = marks.clone();
		}
		
		super.setPlaceState(index, value);
	}


	public static String toStringUniqueTable() {
		StringBuffer sb = new StringBuffer();
        sb.append("Markings Unicity table.\n");
		sb.append(UniqueArrayHelper.getStats());
		return sb.toString();
	}
}
