package fensarex.nets;

import fensarex.graphics.ArcGraphics;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * The interface for a place/transition system in an action's form.
 */
public interface IPTNet extends IGraphicNet {
	/**
	 * 
	 * Creates a new Place with a specified name.
	 * @param name name of the new place
	 */
	boolean createPlace(String name);

	/**
	 * Changes the state of a place.
	 * @param name name of place
	 * @param state new state of the place
	 */
	boolean setPlaceState(String name, int state);

	/**
	 * Creates a new transition with a specified name and visibility
	 *
	 * @param name name of the new transition
	 * @param vis visibility of the new transition.
	 */
	boolean createTransition(String name, Visibility vis);

	/**
	 * Creates a new arc.
	 * @param from source node of the arc, either a place or a transition name.
	 * @param to target node of the arc, either a place or a transition name.
	 *           Only one of the two nodes must be a transition!
	 * @param type type of the arc
	 * @param multiplicity weight (multiplicity) of the arc
	 */
	boolean createArc(String from, String to, ArcType type, int multiplicity);

	/**
	 * Creates a new arc.
	 * @param from source node of the arc, either a place or a transition name.
	 * @param to target node of the arc, either a place or a transition name.
	 *           Only one of the two nodes must be a transition!
	 * @param type type of the arc
	 */
	boolean createArc(String from, String to, ArcType type);

	/**
	 * Creates a new arc.
	 * @param from source node of the arc, either a place or a transition name.
	 * @param to target node of the arc, either a place or a transition name.
	 *           Only one of the two nodes must be a transition!
	 * @param type type of the arc
	 * @param weight weight (multiplicity) of the arc
	 * @param g graphic descripton of the arc
	 */
	boolean createArc(String from, String to, ArcType type, int weight, ArcGraphics g);
}
