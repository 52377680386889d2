package fensarex.nets;

import java.util.Collection;

import fensarex.graphics.ArcGraphics;
import fensarex.structure.ITransition;
import fensarex.structure.arcs.ArcType;

/**
 * The interface for an symmetric predicate/transition net,
 * a place/transition system with complex domains
 *
 */
public interface ISymmetricNet extends IPTNet {
	/**
	 * Sets a recursive type definition to an existing type.
	 */
	boolean createTypeDef(String name, String defines);

	/**
	 * Creates a new complex domain definition with a specified name
	 */
	boolean createDomain(String name, String defs);

	/**
	 * Creates a new place with a specified name
	 *
	 * @param name name of the new place
	 * @param domain domain to be allowed as place markings
	 */
	boolean createPlace(String name, String domain);

	/**
	 * Changes the marking state of a place.
	 *
	 * @param name name of place
	 * @param state new state of the place
	 */
	boolean setPlaceState(String name, String state);

	/**
	 * Creates a new arc.
	 *
	 * @param from source node of the arc, either a place  or a transition name.
	 * @param to target node of the arc, either a place or a transition name.
	 *           Only one of the two nodes must be a transition!
	 * @param type type of the arc
	 * @param bind arc inscription
	 * @param g graphic description of the arc
	 */
	boolean createArc(String from, String to, ArcType type, String bind, ArcGraphics g);

	/**
	 * Creates a new arc.
	 * @param from source node of the arc, either a place or a transition name.
	 * @param to target node of the arc, either a place or a transition name.
	 *           Only one of the two nodes must be a transition!
	 * @param type type of the arc
	 * @param bind arc inscription
	 */
	boolean createArc(String from, String to, ArcType type, String bind);
	
	/**
	 * 
	 * @return publicly visible transtions
	 */
	Collection<ITransition> getPublicTransitions();
}
