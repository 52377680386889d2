/*
 * Holds a composite net's product state as a vector of substates indexed by instance index, where
 * a slot past the end or set to null reads as that instance type's "default" state. copy() and
 * unique() hand work to UniqueHelper, which shares this vector until the first write and interns
 * equal states per net type. The assert in setSubstate allows only helpers and labeled states to
 * be edited.
 */
package ipn.composite;

import ipn.IPNInstance;
import ipn.IPNState;
import ipn.IPNType;

import java.io.Serializable;
import java.util.Vector;

public class CompositeState implements IPNState,Cloneable,Serializable {
	private final static boolean UNIQUE = true;

	protected Vector<IPNState> comp;

	/**
	 * Puts one default substate per instance in the net's iteration order, and getSubstate later
	 * finds each one by the instance's index.
	 */
	public CompositeState(CompositeNet net) {
		comp = new Vector<IPNState>();
		for (IPNInstance i : net) {
			comp.add(i.getType().getState("default"));
		}
		comp.trimToSize();
	}

	/**
	 * Keeps the given vector itself without copying, which is how UniqueHelper shares storage with
	 * the state it wraps.
	 */
	protected CompositeState(Vector<IPNState> comp) {
		this.comp = comp;
		comp.trimToSize();
	}

	/**
	 * Deep copy: each substate is copied through its own copy().
	 */
	public CompositeState(CompositeState state) {
		comp = new Vector<IPNState>();
		for (IPNState s : state.comp) {
			comp.add(s.copy());
		}
		comp.trimToSize();
	}

	public void setSubstate(IPNInstance inst, IPNState sub) {

		int i = inst.getIndex();
		// Only copy-on-write helpers and named states may change substates, because interned
		// states are shared by every lookup.
		assert this instanceof UniqueHelper || this instanceof LabeledCompositeState;
		// setSize fills new slots with null, and getSubstate reads those back as the default
		// state.
		if (i >= comp.size())
			comp.setSize(i + 1);
		comp.set(i, sub);
	}

	public IPNState getSubstate(IPNInstance key) {
		int i = key.getIndex();
		IPNState s = getSubstate(i);
		if (s != null)
			return s;

		return key.getType().getState("default");
	}

	protected IPNState getSubstate(int index) {
		if (index < comp.size()) {
			return comp.get(index);
		}

		return null;
	}

	/**
	 * The helper shares this vector and duplicates it only on its first setSubstate.
	 */
	public CompositeState copy() {
		return new UniqueHelper(this);
	}

	public String toString() {
		return comp.toString();
	}

	public String toString(IPNType n) {
		CompositeNet net = (CompositeNet) n;

		StringBuffer sb = new StringBuffer();
		for (IPNInstance inst : net) {
			String s = getSubstateString(inst);
			if (!s.equals("default")) {
				sb.append("	  " + inst.getName() + " = " + s + " ;" +
						"\n");
			}
		}

		return sb.toString();
	}

	protected String getSubstateString(IPNInstance inst) {
		return getSubstate(inst).toString(inst.getType());
	}

	public int hashCode() {
		int ret = 1153;
		for (IPNState s : comp) {
			// Order matters to the hash, and null slots count as 0.
			ret ^= 31 * ret + (s == null ? 0 : s.hashCode()) + 7119;
		}
		return ret;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof CompositeState) {
			CompositeState other = (CompositeState) obj;
			if (comp == null) {
				if (other.comp != null)
					return false;
			} else if (!comp.equals(other.comp))
				return false;
			return true;
		}

		return false;
	}

	public IPNState unique(IPNType net) {
		return new UniqueHelper(this).unique(net);
	}

	public static String getUnicityStats() {
		return UniqueHelper.toStringUniqueTable();
	}

	public int compareTo(IPNState s2) {
		int ret = 0;
		if (s2 instanceof CompositeState) {
			CompositeState s = (CompositeState) s2;
			// A shorter vector sorts first, and the size difference is scaled to -1 or 1: sizes 3
			// and 5 give -2, returned as -1.
			ret = this.comp.size() - s.comp.size();
			if (ret != 0)
				return ret / Math.abs(ret);
			for (int i = 0; i < this.comp.size(); i++) {
				ret = this.comp.get(i).compareTo(s.comp.get(i));
				if (ret != 0)
					return ret;
			}
			return ret;
		}
		return -1;
	}

}
