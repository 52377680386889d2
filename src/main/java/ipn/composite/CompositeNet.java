/*
 * Defines a composite net type made of a list of sub-net instances, a list of named
 * synchronizations over their public events, and named states created on demand. The builder
 * methods print an error and return false on a duplicate or unknown name. determinize expands a
 * set of synchronization names into basic synchronizations: all AND parts together, combined with
 * one chosen part from each OR synchronization. getSuccessors, getPrivateSuccessors and flatten
 * build on this for synchronizations, and also descend into each instance's own private moves or
 * flattening.
 */
package ipn.composite;

import ipn.IPNInstance;
import ipn.IPNLabeledState;
import ipn.IPNModel;
import ipn.IPNState;
import ipn.IPNTransition;
import ipn.IPNType;
import ipn.ResolvedTrans;
import ipn.SynchroSet;
import ipn.Visibility;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.Vector;

import fensarex.nets.IPTNet;

/**
 * A synchronized composition of several instances of sub-nets, possibly with a hierarchy.
 *
 */
public class CompositeNet implements IPNType, Iterable<IPNInstance>
{
	private String name;
	private Vector<IPNInstance> inst = new Vector<IPNInstance>();
	private Vector<Synchronization> syncs = new Vector<Synchronization>();
	/**
	 * Keyed by state name, so toString lists the named states sorted by name.
	 */
	private Map<String, LabeledCompositeState> namedStates =
		new TreeMap<String, LabeledCompositeState>();

	public CompositeNet(String name)
	{
		this.name = name;
	}

	
	public boolean createInstance(String instName, String instType, IPNModel m)
	{
		if (getInstance(instName) != null) {
			System.err.println("Duplicate instance name " + instName + " in composite net " +
					name + " when treating createInstance("+ instName + "," + instType +", model)");
			return false;
		}
		IPNType type = m.findType(instType);
		if (type == null) {
			System.err.println("Unknown type " + instType + " when treating createInstance(" +
					instName + "," + instType + ", model)");
			return false;
		}
		// The index is the instance's position in inst, assigned in creation order.
		IPNInstance i = new IPNInstance(instName, type, inst.size());
		inst.add(i);
		return true;
	}

	public boolean setSubnetState(String stateName, String instName, String substate)
	{
		IPNInstance i = getInstance(instName);
		if (i == null) {
			System.err.println("Unknown subnet " + instName +
					" when treating setSubnetState in net type" +
					name + ".");
			return false;
		}
		IPNLabeledState sub = i.getType().getState(substate);
		// A named composite state is created on first mention, so a state can be filled in one
		// subnet at a time.
		LabeledCompositeState m = getState(stateName);
		m.setSubstate(i, sub);
		return true;
	}

	public boolean
	createSynchronization(String syncName, Visibility vis, SyncType st)
	{
		if (getTransition(syncName) != null) {
			System.err.println("Synchronization " + syncName + " already exists, when handling createSynchronization("
					+ syncName + "," + vis + "," + st + ")");
			return false;
		}
		Synchronization s = new Synchronization(syncName, vis, st);
		syncs.add(s);
		return true;
	}

	public boolean addSyncPart(String syncName, String instName, String slaveName)
	{
		Synchronization s = getTransition(syncName);
		if (s == null) {
			System.err.println("Unknown synchronization " + syncName + " when handling addSyncPart("+
					syncName + "," + instName + "," + slaveName + ")");
			return false;
		}
		IPNInstance i = getInstance(instName);
		if (i == null) {
			System.err.println("Unknown instance " + instName + " when handling addSyncPart("+
					syncName + "," + instName + "," + slaveName + ")");
			return false;
		}

		IPNTransition t = i.getType().getTransition(slaveName);
		if (t == null) {
			System.err.println("Unknown event " + slaveName + "in the type " + i.getType().getName() +
					" when handling addSyncPart(" +
					syncName + "," + instName + "," + slaveName + ")");
			return false;
		}
		// Only PUBLIC events of a subnet may join a synchronization.
		if (t.getVisibility() != Visibility.PUBLIC) {
			System.err.println("Event " + slaveName + " in the type " + i.getType().getName() +
					" is not PUBLIC when handling addSyncPart(" +
					syncName + "," + instName + "," + slaveName + ")");
			return false;
		}

		s.addPart(i, slaveName);
		return true;
	}


	private IPNInstance getInstance(String instName)
	{
		for (IPNInstance in : inst) {
			if (in.getName().equals(instName))
				return in;
		}
		return null;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * A missing name is created and registered, so this never returns null.
	 */
	public LabeledCompositeState getState(String stateName) 
	{
		LabeledCompositeState s = namedStates.get(stateName);
		if (s == null) {
			s = new LabeledCompositeState(this, stateName);
			namedStates.put(stateName,  s);
		}
		return s;
	}

	public Synchronization getTransition(String name)
	{
		for (Synchronization sync : syncs) {
			if (sync.getName().equals(name))
				return sync;
		}
		return null;
	}

	public Iterator<IPNInstance> iterator()
	{
		return inst.iterator();
	}

	/**
	 * Example: names {a, o}, where AND a joins x.e and y.f and OR o has parts z.g and z.h, give
	 * {x.e, y.f, z.g} and {x.e, y.f, z.h}. An empty name set gives one empty synchronization. An
	 * OR with no parts leaves none.
	 */
	private Collection<BasicSynchronization> determinize(Collection<String> tset)
	{
		Collection<BasicSynchronization> realSyncs =
			new Vector<BasicSynchronization>();
		BasicSynchronization andPart = new BasicSynchronization();
		Synchronization s;
		for (String tname : tset) {
			s = getTransition(tname);
			// Every name must denote a synchronization of this net; the assert checks this only
			// when assertions are enabled.
			assert(s != null);
			if (s.getType() == SyncType.AND)
				andPart.addParts(s);
		}
		realSyncs.add(andPart);

		for (String tname : tset) {
			s = getTransition(tname);
			if (s.getType() == SyncType.OR) {
				Collection<BasicSynchronization> newrealSyncs =
					new Vector<BasicSynchronization>();
				for (Entry<IPNInstance, String> part : s) {
					for (BasicSynchronization bs : realSyncs) {
						BasicSynchronization updated = new BasicSynchronization();
						updated.addParts(bs);
						updated.addPart(part.getKey(), part.getValue());
						newrealSyncs.add(updated);
					}
				}
				realSyncs = newrealSyncs;
			}
		}
		return realSyncs;
	}

	/**
	 * Gathers the resolved transition sets of every basic synchronization the names expand to,
	 * with paths under prefix.
	 */
	public Collection<SynchroSet> getSynchroSet(Collection<String> tset, String prefix)
	{
		Collection<SynchroSet> ret = new Vector<SynchroSet> ();
		for (BasicSynchronization s : determinize(tset)) {
			assert(s != null);
			for (SynchroSet event : s.getSynchroSet(prefix)) 
				ret.add(event);
		}
		return ret;
	}
	
	/**
	 * The source is canonicalized with unique before firing. Successors from all basic
	 * synchronizations are concatenated, repeats included.
	 */
	public Collection<IPNState> getSuccessors(IPNState source, Collection<String> tset)
	{
		Collection<BasicSynchronization> realSyncs = determinize(tset);
		Collection<IPNState> succ = new Vector<IPNState>();
		CompositeState csource = (CompositeState) source.unique(this);
		for (BasicSynchronization bs : realSyncs) {
			succ.addAll(bs.getSuccessors(csource));
		}
		return succ;
	}

	// Private successors == successors by private transitions in source only
	public Collection<IPNState> getPrivateSuccessors(IPNState source)
	{
		Vector<String> tset;
		Collection<IPNState> localsucc;
		Vector<IPNState> res = new Vector<IPNState>();
		
		for (Synchronization s : syncs) {
			if (s.getVisibility() == Visibility.PRIVATE) {
				tset = new Vector<String>();
				tset.add(s.getName());
				for (IPNState succ : getSuccessors(source.copy(), tset)) {
					res.add(succ.unique(this));
				}
			}
		}
		CompositeState src = (CompositeState) source;
		for (IPNInstance i : inst) {
			localsucc = i.getType().getPrivateSuccessors(src.getSubstate(i));
			for (IPNState loc : localsucc) {
				CompositeState s2 = src.copy(); 
				s2.setSubstate(i,loc);
				res.add(s2.unique(this));
			}
		}
		return res;
	}

	/**
	 * Flattens each instance under the path parentname.instanceName with its substate. Then each
	 * resolved set of a private synchronization becomes one private transition named
	 * parentname.syncName plus a counter, onto which each member transition flattens itself.
	 * Example: private sync s under m resolving to two sets gives m.s0 and m.s1.
	 */
	public void flatten(IPTNet receiver, String parentname, IPNState state)
	{
		for (IPNInstance inst : this) {
			inst.getType().flatten(receiver, parentname+"."+inst.getName(),
					((CompositeState)state).getSubstate(inst));
		}
		for (Synchronization s : syncs) {
			if (s.getVisibility() == Visibility.PRIVATE) {
				Vector<String> tset = new Vector<String>();
				tset.add(s.getName());
				Collection<SynchroSet> setsyncs = getSynchroSet(tset, parentname);
				int n = 0;
				for (SynchroSet ssync : setsyncs) {
					String resname = parentname + "."+s.getName()+(n++);
					receiver.createTransition(resname, fensarex.structure.Visibility.PRIVATE);
					for (ResolvedTrans t : ssync) {
						t.getTrans().flatten(receiver, resname, t.getPath());
					}
				}
			}
		}
	}

	// hopefully produces a deterministic output
	public String toString()
	{
		// Instances and synchronizations print in creation order, and named states print in name
		// order.
		StringBuffer sb = new StringBuffer();
		sb.append("\nCompositeNet " + name + " {\n");
		sb.append("\n\t// subnet declarations\n");
		for (IPNInstance sub : inst) {
			sb.append("\tsubnet " + sub.getType().getName() +
					" " + sub.getName() +" ;\n");
		}
		sb.append("\n\t// Named states declarations\n");
		for (IPNLabeledState st : namedStates.values()) {
			sb.append(st.toString(this));
		}
		sb.append("\n\t// Synchronization declarations\n");
		for (Synchronization t : syncs) {
			sb.append(t);
		}
		sb.append("}\n");
		return sb.toString();
	}
	
	/**
	 * Combines the hashes of the name, the instance list and the synchronization list, so the
	 * value changes as instances or synchronizations are added.
	 */
	public int hashCode() {
		return name.hashCode()^inst.hashCode()^syncs.hashCode();
	}


}
