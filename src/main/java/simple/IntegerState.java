/*
 * Wraps one integer as a serializable model state; equality compares only that integer and the
 * hash is 23 times it, so equal states always hash alike in sets and maps.
 */
package simple;

import interfaces.IState;

import java.io.Serializable;

/**
 * 
 * A trivial state implementation : the state is identified by an integer
 *
 */
public class IntegerState implements IState, Serializable {
	private static final long serialVersionUID = -853178155037132514L;
	
	
	private int state ;

	IntegerState(int i){
		state = i ;
	}
	
	public String toString(){
		return "state "+Integer.toString(state) ;
	}
	
	public int value() {
		return state ;
	}
	
	public int hashCode() {
		return 23 * state ;
	}
	public boolean equals(Object o) {
		if (((IntegerState)o).state == state) return true ;
		return false ;
	}
}
