/*
 * Creates place-state vectors and makes equal composed states share one instance per net type.
 * unique looks a state up in a table, or registers it there, and toStringUniqueTable prints that
 * table.
 */
package fensarex.structure.state;

import fensarex.nets.INetType;

public class StateFactory {

	
	
	public static ComposedState<Integer> createPTState(int nbPlaces){
		return new PTPlaceStateVector(nbPlaces);
	}


	/**
	 * For each net type, maps every state to the first equal instance registered. Entries are
	 * never removed.
	 */
	private static java.util.HashMap<INetType,java.util.HashMap<ComposedState,ComposedState>> states_ = 
		new java.util.HashMap<INetType,java.util.HashMap<ComposedState,ComposedState>>();
	
	public static ComposedState unique(ComposedState s,INetType netType){
		java.util.HashMap<ComposedState,ComposedState> st;
		// The global lock is held only to find or create the per-type map, so lookups for
		// different net types then lock separately.
		synchronized(states_){
			st = states_.get(netType);
			if(st == null){
				st = new java.util.HashMap<ComposedState,ComposedState>();
				states_.put(netType,st);
			}
		}
		synchronized(st){
			ComposedState concrete = st.get(s);
			if(concrete == null){
				st.put(s,s);
				return s;
			}else{
				return concrete;
			}
		}
	}

	
	public static String toStringUniqueTable(){
		StringBuffer sb = new StringBuffer();
		
		synchronized(states_){
			sb.append("Unicity table : "+states_.size()+" net types seen.\n");
			for(INetType netType : states_.keySet()){
				java.util.HashMap<ComposedState,ComposedState> states = states_.get(netType);
				sb.append(">>>Net type :"+netType.getName()+" states :"+states.size()+ "\n");
				int j = 0;
				synchronized(states){
					for(ComposedState s : states.keySet()){
						sb.append("\t"+(j++)+":"+s.toString()+"\n");
					}
				}
			}
		}

		return sb.toString();
	}
	
}
