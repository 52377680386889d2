package fensarex.structure.state;

import fensarex.structure.Net;
import fensarex.structure.Place;

/**
 * Marking of a net: its own places plus one sub-state per component net, comparable for ordering.
 */
public interface State extends Comparable<State>{
	
    public void addToPlaceState(Place p, PlaceState value);
    
    public void removeFromPlaceState(Place p, PlaceState value);
    
    public State copy();

    public PlaceState getPlaceState(Place p);

    public String toString(Net n);
    
    public State getComponentState(int i);
    
    public void setComponentState(int i, State s);

	/**
	 * Will return a unique representation of this state. This does not
	 * mean, that the state has to be modified. If the state is already
	 * unique, reference to the very same object can be returned.
	 * 
	 * @param net
	 *            the net this state belongs to
	 * @return a unique representation of this state
	 */
	State unique(Net net);

}
