package fensarex.test.philo;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * A full differentiate Philosopher model eat - very hungry philosopher
 * Places
 * think
 * eat
 * waitLeft 
 * waitRight 
 * hasRight
 *  hasLeft 
 * 
 * Transitions
 * hungry
 * getLeft
 * getRight
 * startEat
 * finishEat
 *
 */
public class Philo extends Net {

	/**
	 * place word +Left indicates that the resource we miss is it the left one
	 * place has word +Left indicates that the resource we reserved is the left
	 * one
	 */
	public Philo(String name) {
		super(name);
		// Only think is given a marking below, so all other places start empty.
		createPlace("think");
		createPlace("waitLeft");
		createPlace("waitRight");
		createPlace("hasLeft");
		createPlace("hasRight");
		createPlace("eat");

		// hungry splits into two waits, so the left and right forks can be taken in either order,
		// and startEat needs both held.
		createTransition("hungry", Visibility.PRIVATE);
		createArc("think", "hungry", ArcType.INPUT);
		createArc("waitLeft", "hungry", ArcType.OUTPUT);
		createArc("waitRight", "hungry", ArcType.OUTPUT);

		createTransition("getLeft", Visibility.PUBLIC);
		createArc("waitLeft", "getLeft", ArcType.INPUT);
		createArc("hasLeft", "getLeft", ArcType.OUTPUT);

		createTransition("getRight", Visibility.PUBLIC);
		createArc("waitRight", "getRight", ArcType.INPUT);
		createArc("hasRight", "getRight", ArcType.OUTPUT);

		createTransition("startEat", Visibility.PRIVATE);
		createArc("hasLeft", "startEat", ArcType.INPUT);
		createArc("hasRight", "startEat", ArcType.INPUT);
		createArc("eat", "startEat", ArcType.OUTPUT);

		// finishEat only puts the token back in think. Forks are handed back by the enclosing net,
		// which synchronizes finishEat with put.
		createTransition("finishEat", Visibility.PUBLIC);
		createArc("eat", "finishEat", ArcType.INPUT);
		createArc("think", "finishEat", ArcType.OUTPUT);

		// create places markings
		setPlaceState("think", "1'<>");
	}

	public static void main(String[] args) {
		final Net n = new Philo("philo1");
		System.out.println(n);
		n.generateStateSpace();
		System.out.println("Expected a total of 2 states. Time~0 ");
	}

}
