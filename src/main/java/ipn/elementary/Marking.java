/*
 * Holds a place/transition marking as an int array indexed by place index, where absent entries
 * count as zero tokens. Reads and writes grow the array on demand. copy() and unique() go through
 * this package's UniqueHelper, which shares the array until the first write and interns changed
 * arrays.
 */
package ipn.elementary;

import ipn.IPNState;
import ipn.IPNType;

import java.util.Arrays;

public class Marking implements IPNState,Cloneable {
	protected int[] marks;

	public Marking(UnitaryType n) {
		this.marks = new int[n.places.size()];
	}

	/**
	 * Uses the given array without copying.
	 */
	protected Marking(int[] marks) {
		this.marks = marks;		
	}

	public Marking(Marking state) {
		this.marks =  state.marks.clone();		
	}

    public void setPlaceState(Place p, int value) {		
        setPlaceState(p.getIndex(), value);
    }
    
    protected void setPlaceState(int index,int value) {
      // An index past the end grows the array to exactly index+1, zero-filled, before the write.
      ensureCapacity(index+1);
      marks[index] = value;
    }
    
    
	
	private void ensureCapacity(int minCapacity) {
        int oldCapacity = marks.length;
        if (minCapacity > oldCapacity) {
            int oldData[] = this.marks;
            this.marks = new int[minCapacity];
            System.arraycopy(oldData, 0, this.marks, 0, oldData.length);
        }
    }

	public int getPlaceState(Place place) {
		return getPlaceState(place.getIndex());
	}

	
	/**
	 * The helper shares this array until its first setPlaceState.
	 */
	public Marking copy() {
		return new UniqueHelper(this);
	}
	
	private int getPlaceState(int index) {
		// Reading past the end also grows the array, so a read can change its length and with it
		// equals and hashCode.
		ensureCapacity(index+1);
		return marks[index];
	}
	
	public String toString() {
		return Arrays.toString(marks);
	}
	
	@Override
	public String toString(IPNType n) {
		UnitaryType net = (UnitaryType) n;
		
		StringBuffer sb = new StringBuffer();
		for (Place p:net.places) {
				int m = getPlaceState(p);
				// Places with zero tokens are left out of the text.
				if (m != 0)
				sb.append("	  " + p.getName() + " = " + m + ";\n");
		}
		
		return sb.toString();
	}

	public int hashCode() {
		return Arrays.hashCode(marks);
	}

	public boolean equals(Object obj) {
		if (this == obj)
		   return true;
		  if (obj == null)
		   return false;
		  if (!(obj instanceof Marking))
		   return false;
		  Marking other = (Marking) obj;
		  // Arrays of different lengths are unequal even when the extra entries are zero.
		  if (!Arrays.equals(marks, other.marks))
		   return false;
		  return true;
}

	@Override
	public Marking unique(IPNType net) {
		UniqueHelper uh = new UniqueHelper(this);
		return uh.unique(net);
	}
	
	public static String getUnicityStats() {
		return UniqueHelper.toStringUniqueTable();
	}

	@Override
	public int compareTo(IPNState s2) {
		int ret = 0;
		if (s2 instanceof Marking)
		{
			Marking s = (Marking) s2;
			// A shorter array sorts first, then the first differing place decides, scaled to -1 or
			// 1: [2,0] against [1,5] gives 1.
			ret = this.marks.length - s.marks.length;
			if (ret != 0) return ret / Math.abs(ret);
			for (int i=0; i<marks.length;i++) {
				ret = this.marks[i] - s.marks[i];
				if (ret != 0) return ret / Math.abs(ret);
			}
			return ret;
		}
		// Returns 1 for any state that is not a Marking.
		return 1;
	}
}
