/*
 * Gives a composite state copy-on-write editing and interning. A new helper shares the wrapped
 * vector, and the first setSubstate switches to a private copy and starts recording written slots
 * in isDirtyTab. unique() interns each written substate with its instance type, then looks up an
 * equal composite in a static per-net-type table and returns the stored object, so equal states
 * end up as one instance.
 */
package ipn.composite;

import ipn.IPNInstance;
import ipn.IPNState;
import ipn.IPNType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

class UniqueHelper extends CompositeState {
	/**
	 * One map per net type from each state to the first equal state stored; no code here removes
	 * entries.
	 */
	private static HashMap<IPNType, HashMap<CompositeState, CompositeState>> states = new HashMap<IPNType, HashMap<CompositeState, CompositeState>>();

	/**
	 * Set once comp is a private vector; isDirtyTab then marks the slots written since, and only
	 * those slots are interned.
	 */
	private boolean isDirtyComp = false;
	private boolean isDirtyTab[] ;

	public UniqueHelper(CompositeState state) {
		super(state.comp);
	}

	public CompositeState copy() {
		// The new helper shares this vector. If this one is dirty, the copy gets its own vector
		// and fresh copies of the written substates, so later writes on either side do not meet
		// through a shared substate.
		UniqueHelper build = new UniqueHelper(this);
		if (isDirtyComp) {
			build.comp = new Vector<IPNState>(comp);
			build.isDirtyComp = true;
			build.isDirtyTab = isDirtyTab.clone();
			for (int i=0;i<comp.size();i++) {				
				if (isDirtyTab[i])
					build.comp.set(i, comp.get(i).copy());
			}
			return build;
		}
		return build;
	}

	public CompositeState unique(IPNType type) {
		CompositeNet net = (CompositeNet) type;
		HashMap<CompositeState, CompositeState> st = states.get(net);
		if (st == null) {
			st = new HashMap<CompositeState, CompositeState>();
			states.put(net, st);
		}

		int i=0;
		if (isDirtyComp)
			for (IPNInstance inst:net) {
				// The length check covers slots past isDirtyTab, and default substates stay as
				// they are rather than being interned.
				if (i < isDirtyTab.length && isDirtyTab[i] && comp.get(i) != null && !comp.get(i).equals(inst.getType().getState("default")))
					comp.set(i, comp.get(i).unique(inst.getType()));
				i++;
			}


		// The first equal state stored wins, and later equal states get that same object. It holds
		// its own vector, so later changes through this copy leave it alone.
		CompositeState s = new CompositeState(new Vector<IPNState>(comp));
		// Lookup and insert run under the per-type map's lock, so one equal state cannot be stored
		// as two objects.
		synchronized (st) {
			CompositeState concrete = st.get(s);
			if (concrete == null) {
				st.put(s, s);
				return s;
			}
			return concrete;
		}

	}

	// Copy-on-write: the shared vector is duplicated before the first change.
	public void setSubstate(IPNInstance inst, IPNState sub) {
		int i = inst.getIndex();
		// Entered on the first write or when the index is past the end. Example: size 2 and index
		// 4 give a size-5 vector with null slots 2 and 3, and a 5-entry table that keeps the old
		// flags.
		if (!isDirtyComp || i >= comp.size()) {
			isDirtyComp = true;
			if (i >= comp.size())  {
				comp = new Vector<IPNState>(comp);
				comp.setSize(i+1);
				boolean oldDirt[] = isDirtyTab;
				isDirtyTab = new boolean[i+1];
				if (oldDirt != null) {
					System.arraycopy(oldDirt,0, isDirtyTab, 0, oldDirt.length);
				}
			} else {
				comp = new Vector<IPNState>(comp);
				// On a first in-range write, the dirty table gets one spare entry beyond comp's
				// size.
				isDirtyTab = new boolean[comp.size() + 1];
			}
		}

		if (!isDirtyTab[i])
			isDirtyTab[i] = true;

		super.setSubstate(inst, sub);
	}

	public static String toStringUniqueTable() {
		StringBuffer sb = new StringBuffer();
		sb.append("Unicity table : " + states.size() + " net types seen.\n");

		for (IPNType netType : states.keySet()) {
			HashMap<CompositeState, CompositeState> netStates = states.get(netType);
			sb.append(">>>Net :" + netType.getName() + " states :" + netStates.size() + "\n");
			int j = 0;
			Vector<CompositeState> keys = new Vector<CompositeState>(netStates.keySet());
			// Sorted by CompositeState.compareTo, so the listing runs by vector size and then by
			// substates.
			Collections.sort(keys);
			for (CompositeState s : keys) {
				sb.append("	" + (j++) + ":" + s.toString() + "\n");
			}
		}

		return sb.toString();
	}
}
