/*
 * Models one fork as a place with one token: get consumes it and put returns it, and both are
 * public so enclosing nets can synchronize on them.
 */
package fensarex.test.philo;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * A single fork
 * Place: fork 
 * Transitions
 * get
 * put
 * 
 */
public class Fork extends Net {
	public Fork(String name) {
		super(name);
		createPlace("fork");
		// The fork starts free.
		setPlaceState("fork", "1");
		createTransition("get", Visibility.PUBLIC);
		createArc("fork", "get", ArcType.INPUT);
		createTransition("put", Visibility.PUBLIC);
		createArc("fork", "put", ArcType.OUTPUT);		
	}
	
	public static void main(String[] args) {
		final Fork f = new Fork("f");
		System.out.println(f);
	}

	
}
