/*
 * Stores one synchronization as a map from each instance to the event names it joins with, sorted
 * by IPNInstance ordering. The iterator flattens this map into (instance, event) pairs.
 * getSuccessors fires all parts at once on a composite state. getSynchroSet multiplies out the
 * resolved transition sets of each instance type into one set per combination of choices.
 */
package ipn.composite;

import ipn.IPNInstance;
import ipn.IPNState;
import ipn.SynchroSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.Vector;

/** A data structure to store a basic synchronization between several instances.
 * A synchronization is defined as a set of (instance,event) pairs.
 */
public class BasicSynchronization implements Iterable<Entry<IPNInstance, String>>
{
	/**
	 * Walks each map entry and then each event name in it. A single PartEntry is reused, so a
	 * returned entry changes on the next call to next and must not be kept.
	 */
	private class SyncIterator implements Iterator<Entry<IPNInstance, String>>
	{
		Iterator<Entry<IPNInstance, Collection<String>>> it;
		Iterator<String> strit;

		private class PartEntry implements Entry<IPNInstance,String> {
			IPNInstance key;
			String value;
			@Override
			public IPNInstance getKey() {
				return key;
			}

			@Override
			public String getValue() {
				return value;
			}

			@Override
			public String setValue(String value) {
				String old = this.value;
				this.value = value;
				return old;
			}
			
			public void setKey(IPNInstance key) {
				this.key = key;
			}
		}

		PartEntry current = new PartEntry();

		public SyncIterator()
		{
			it = parts.entrySet().iterator();
			strit = null;
		}

		@Override
		public boolean hasNext() {
			// When the current event list is used up, this moves to the next instance and retries
			// recursively, so an instance with an empty list is skipped.
			if (strit == null || !strit.hasNext()) {
				if (it.hasNext()) {
					Entry<IPNInstance,Collection<String>> cur = it.next();
					current.setKey(cur.getKey());
					strit = cur.getValue().iterator();
					return hasNext();
				}
				else
					return false;
			}
			return true;
		}

		@Override
		public Entry<IPNInstance, String> next() {
			// Requires a prior hasNext call, which sets strit and the key of the current entry.
			current.setValue(strit.next());
			return current;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

	}

	private Map<IPNInstance, Collection<String>> parts =
		new TreeMap<IPNInstance, Collection<String>>(); 

	/**
	 * The event list for an instance is created on first use. Adding the same event name twice for
	 * one instance stores it twice.
	 */
	public void addPart(IPNInstance i, String slaveName) {
		Collection<String> events = parts.get(i);
		if (events == null) {
			events = new Vector<String>(); // TODO: something less expensive ?
			parts.put(i, events);
		}
		events.add(slaveName);
	}

	public String toString()
	{
		
		StringBuffer sb = new StringBuffer();
		for (Entry<IPNInstance,String> e : this) {
			sb.append("\t  " + e.getKey().getName() +
					"." + e.getValue() + " ;\n");
		}
		return sb.toString();
	}

	public void addParts(BasicSynchronization s)
	{
		for (Entry<IPNInstance, String> e : s) {
			addPart(e.getKey(), e.getValue());
		}
		
	}

	/**
	 * Starts from one copy of the source. For each instance, every state collected so far is
	 * combined with every successor of that instance for its event set. If any instance has no
	 * successor, the synchronization is not enabled and the result is empty. Example: instances
	 * with 2 and 3 successors give 2 × 3 = 6 composite successors.
	 */
	public Collection<IPNState> getSuccessors(CompositeState source)
	{
		Collection<IPNState> substates;
		Collection<IPNState> newsucc;
		Collection<IPNState> succ = new Vector<IPNState>();
		succ.add(source.copy());
		for (Entry<IPNInstance, Collection<String>> e :
				parts.entrySet()) {
			IPNInstance inst = e.getKey();
			IPNState sourceSub = source.getSubstate(inst);
			substates = inst.getType().getSuccessors(sourceSub, e.getValue());
			if (substates.isEmpty()) { // A not enabled synchronization !
				return new Vector<IPNState>(); 
			}
			newsucc = new Vector<IPNState>();
			for (IPNState ss : succ) {
				CompositeState s = (CompositeState) ss;
				for (IPNState sub : substates) { 
					CompositeState copy = s.copy();
					copy.setSubstate(inst, sub);
					newsucc.add(copy);
				}
			}
			succ = newsucc;
		}
		return succ;
	}

	/**
	 * Starts from one empty set; each set in ret is combined with each set the instance types
	 * return, with path prefix.instanceName, giving one set per combination.
	 */
	public Collection<SynchroSet> getSynchroSet(String prefix)
	{
		Collection<SynchroSet> ret = new Vector<SynchroSet>();
		ret.add(new SynchroSet());
		Collection<SynchroSet> local;

		for (Entry<IPNInstance, Collection<String>> e :
				parts.entrySet()) {
			IPNInstance inst = e.getKey();
			// Example: 2 sets already in ret and 3 from this instance give 6 combined sets. An
			// instance that returns no sets leaves ret empty.
			local = inst.getType().getSynchroSet(e.getValue(), prefix+ "." + inst.getName());
			Collection<SynchroSet> newret = new Vector<SynchroSet>();
			for (SynchroSet inlocal: local) {
				for (SynchroSet inret : ret) {
					SynchroSet comb = new SynchroSet();
					comb.addAll(inret);
					comb.addAll(inlocal);
					newret.add(comb);
				}
			}
			ret = newret;
		}
		return ret;
	}


	@Override
	public Iterator<Entry<IPNInstance, String>> iterator() {
		return new SyncIterator();
	}

}
