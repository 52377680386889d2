/*
 * Holds the marking of a hierarchical net: a TensorSet with one tensor per own place, indexed by
 * place index, plus a vector of component states in the net's component order. Arcs read and
 * change it through getPlaceState, addToPlaceState and removeFromPlaceState. Equality, hashing and
 * ordering combine both parts, and copy and unique delegate to UniqueHelper.
 */
package fensarex.structure.state;

import interfaces.IState;

import java.io.Serializable;
import java.util.Vector;

import fensarex.structure.Net;
import fensarex.structure.Place;
import fensarex.tensor.TensorSet;

public class NetState implements State, Cloneable, IState, Serializable {

	private static final boolean UNIQUE = true;
	/* State of components */
	protected Vector<State> comp;

	/* State of own places */
	protected TensorSet marks;

	public NetState(Net n) {
		marks = new TensorSet();
		for (Place p : n.getPlaces())
			marks.addPlace(p);

		comp = new Vector<State>();
	}

	/**
	 * Keeps the given vector and set as they are, without copying them.
	 */
	protected NetState(Vector<State> comp, TensorSet marks) {
		this.comp = comp;
		this.marks = marks;
	}

	/**
	 * copy constructor
	 * 
	 * @param state
	 */
	public NetState(NetState state) {
		// Each component is copied through its own copy method rather than by sharing the
		// reference.
		marks = state.marks.copy();
		comp = new Vector<State>();
		for (State s : state.comp) {
			comp.add(s.copy());
		}
	}

	public void addToPlaceState(Place p, PlaceState value) {
		// A place whose index is exactly the next free slot, such as index 3 when 3 places exist,
		// gets its slot created before the add.
		if (marks.size() == p.getIndex()) {
			marks.addPlace(p);
		}
		marks.add(p.getIndex(), value.t);
	}

	public void removeFromPlaceState(Place p, PlaceState value) {
		marks.remove(p.getIndex(), value.t);
	}

	public State copy() {
		return new UniqueHelper(this);
	}

	public PlaceState getPlaceState(Place p) {
		return new PlaceState(marks.get(p.getIndex()));
	}

	@Override
	public String toString() {
		return marks.toString() + comp;
	}

	public String toString(Net n) {
		// Prints only the non-empty places, each as a tab-indented "name = marking;", then appends
		// each component's text; component i of the net is paired with comp element i.
		StringBuffer sb = new StringBuffer("\n");
		for (Place p : n.getPlaces()) {
			PlaceState m = getPlaceState(p);
			if (!m.isEmpty())
				sb.append("\t" + p.getName() + " = " + m.toString(p.getDom()) + ";");
		}
		int i = 0;
		for (Net c : n.getComponents())
			sb.append(comp.get(i++).toString(c));
		return sb.toString();
	}

	public State getComponentState(int i) {
		return comp.get(i);
	}

	public void setComponentState(int i, State s) {
		// Inserting at or past the end uses add(i, s), which needs i to equal the current size; a
		// gap makes Vector throw ArrayIndexOutOfBoundsException.
		if (i >= comp.size()) {
			comp.add(i, s);
		} else {
			comp.set(i, s);
		}
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Hashes the component states element by element with Arrays.hashCode, in step with the
		// element-wise comparison in equals.
		result = PRIME * result + ((comp == null) ? 0 : java.util.Arrays.hashCode(comp.toArray()));
		result = PRIME * result + marks.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final NetState other = (NetState) obj;
		if (comp == null) {
			if (other.comp != null)
				return false;
		} else if (other.comp == null || !java.util.Arrays.equals(comp.toArray(), other.comp.toArray())) {
			return false;
		}
		if (!marks.equals(other.marks))
			return false;
		return true;
	}

	@Override
	public State unique(Net net) {
		return new UniqueHelper(this).unique(net);
	}

	public static String getUnicityStats() {
		return UniqueHelper.toStringUniqueTable();
	}

	public int compareTo(State other) {
		int ret = 0;
		if (other instanceof NetState) {
			NetState s = (NetState) other;
			// Orders by component count, then place count, then marks, then each component in
			// index order; the two size differences are reduced to -1 or 1, so 5 components
			// against 2 gives 1.
			ret = this.comp.size() - s.comp.size();
			if (ret != 0) {
				return ret / Math.abs(ret);
			}
			ret = this.marks.size() - s.marks.size();
			if (ret != 0) {
				return ret / Math.abs(ret);
			}
			ret = this.marks.compareTo(s.marks);
			if (ret != 0) {
				return ret;
			}
			for (int i = 0; i < this.comp.size(); i++) {
				ret = this.comp.get(i).compareTo(s.comp.get(i));
				if (ret != 0) {
					return ret;
				}
			}
			return ret;
		}
		// A State that is not a NetState compares as equal, returning 0.
		return ret;
	}
}
