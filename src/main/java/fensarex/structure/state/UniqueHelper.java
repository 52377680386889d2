/*
 * Edits a net state copy-on-write and then returns a single stored instance for it, keeping one
 * table per net class. The first change to the marking or to a component copies that part before
 * delegating to NetState. unique then re-registers the changed components against their sub-nets
 * and returns the stored state equal to the result, or stores the result if none is.
 */
package fensarex.structure.state;

import java.util.Vector;

import fensarex.structure.Net;
import fensarex.structure.Place;

class UniqueHelper extends NetState{
	private static java.util.HashMap<Class,java.util.HashMap<State,State>> states_ = 
		new java.util.HashMap<Class,java.util.HashMap<State,State>>();	

	private boolean isDirtyMarks;
	private boolean isDirtyComp = false;
	/**
	 * One flag per component, indexed like comp and like net.getComponents(), marking which
	 * component states were copied and must be re-registered.
	 */
	private boolean[] isDirtyTab;
	
	
	public UniqueHelper(NetState state) {
		super(state.comp, state.marks);
		
		
		//or state already unic ??
		this.isDirtyMarks = false;
		this.isDirtyTab = new boolean[comp.size()];
	}

	
	
	public State unique(Net net){
		Class netType = net.getClass();
		java.util.HashMap<State,State> st;
		synchronized(states_){
			st = states_.get(netType);
			if(st == null){
				st = new java.util.HashMap<State,State>();
				states_.put(netType,st);
			}
		}
		
		// Components are walked in the order used as index i in setComponentState, so position i
		// pairs each changed state with its own sub-net.
		if(isDirtyComp){
			int i=0;
			for(Net n:net.getComponents()){
				if(isDirtyTab[i]){
					comp.set(i, comp.get(i).unique(n));
				}
				i++;
			}
		}
		
		
		NetState s= new NetState(this.comp,this.marks);

		
		synchronized(st){
			State concrete = st.get(s);
			if(concrete == null){
				st.put(s,s);
				return s;
			}else{
				return concrete;
			}
		}
	}
	
	
	public void setComponentState(int i, State s){
		if(!isDirtyComp){
			isDirtyComp = true;
			// The Vector is copied only on the first component change, and each component state
			// only on its own first change, so later edits reuse those copies.
			comp = new Vector<State>(comp);
		}
		if(!isDirtyTab[i]){
			isDirtyTab[i] = true;
			comp.set(i, comp.get(i).copy());
		}
		super.setComponentState(i, s);
	}
	
	

	public void addToPlaceState(Place p,PlaceState value){
		if(!isDirtyMarks){
			isDirtyMarks = true;
			marks = marks.copy();
		}
		super.addToPlaceState(p, value);
	}
	
	public void removeFromPlaceState(Place p,PlaceState value){
		if(!isDirtyMarks){
			isDirtyMarks = true;
			marks = marks.copy();
		}
		super.removeFromPlaceState(p, value);
	}
	
	public static String toStringUniqueTable(){
		StringBuffer sb = new StringBuffer();
		
		synchronized(states_){
			sb.append("Unicity table : "+states_.size()+" net types seen.\n");
			for(Class netType : states_.keySet()){
				java.util.HashMap<State,State> states = states_.get(netType);
				sb.append(">>>Net :"+netType.getSimpleName()+" states :"+states.size()+ "\n");
				int j = 0;
				synchronized(states){
					for(State s : states.keySet()){
						sb.append("\t"+(j++)+":"+s.toString()+"\n");
					}
				}
			}
		}

		return sb.toString();
	}
}
