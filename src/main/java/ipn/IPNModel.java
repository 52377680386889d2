/*
 * Holds the model's types, its main instance and the name of its initial state, and explores the
 * main instance's private state space. Types are registered under unique names through addType and
 * found by linear search. setMain must have succeeded before flatten or buildStateSpace is called,
 * since both read the main instance's type. buildStateSpace runs a breadth-first search from the
 * named initial state and uses a hash set to drop repeats. It prints each state that has no
 * successors as a deadlock, then prints the count of states seen.
 */
package ipn;

import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

import fensarex.nets.IPTNet;

/**
 * A composite model of infinite parts, with a main instance.
 *
 */
public class IPNModel
{
	private Collection<IPNType> types = new Vector<IPNType>();
	private IPNInstance main;
	private String initialState = "default";

	public boolean setMain(String typeName, String instanceName)
	{
		IPNType t = findType(typeName);
		if (t == null) {
			System.err.println("Unknown type " + typeName + " when handling model.setMain(" +
					typeName + "," + instanceName + ")");
			return false;
		}
		// The main instance always takes index 0.
		main = new IPNInstance(instanceName, t, 0);
		return true;
	}

	public boolean setInitialState(String stateName)
	{
		initialState = stateName;
		return true;
	}

	public boolean addType(IPNType type)
	{
		if (findType(type.getName()) != null) {
			System.err.println("Type " + type.getName() + " already exists in model when handling addType.");
			return false;
		}
		types.add(type);
		return true;
	}
	
	public IPNType findType(String typeName)
	{
		for (IPNType t : types) {
			if (t.getName().equals(typeName))
				return t;
		}
		return null;
	}
	
	public void flatten(IPTNet receiver) {
		main.getType().flatten(receiver, main.getName(), main.getType().getState(initialState));
	}
	
	public void buildStateSpace() {
		Collection<IPNState> succ;
		HashSet<IPNState> seen = new HashSet<IPNState>();
		Vector<IPNState> todo = new Vector<IPNState>();

		IPNState init;
		init = main.getType().getState(getInitialState());
		seen.add(init);
		todo.add(init);
		while (!todo.isEmpty()) {
			IPNState s = todo.remove(0);
			// Successors are computed from a copy, so the state already stored in seen is not
			// handed to the type itself.
			succ = main.getType().getPrivateSuccessors(s.copy());
			for (IPNState ns : succ) {
				// HashSet.add returns false for a state already seen, so each state is queued at
				// most once and the loop ends once no new states appear.
				if (seen.add(ns))
					todo.add(ns);
			}
			if (succ.isEmpty()) {
				System.out.println("Found a deadlock state ! :" + s.toString(main.getType()));
			}
		}
		System.out.println("Seen " + seen.size() + "\n");
	}

	public String getInitialState()
	{
		return initialState;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		for (IPNType t : types) {
			sb.append(t.toString());
		}
		if (main != null) {
			sb.append("// the main model instance");
			sb.append("\nmain " + main.getType().getName() + " " +
					main.getName() + ";\n");
		}
		return sb.toString();
	}

	public IPNInstance getMain()
	{
		return main;
	}

}
