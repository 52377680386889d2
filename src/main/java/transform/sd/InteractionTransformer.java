package transform.sd;

import org.eclipse.uml2.uml.Interaction;

import transform.Configuration;

/**
 * Implementations return nothing, so results accumulate in the transformer's own state.
 */
public interface InteractionTransformer {

	/**
	 * manages translation of (other) sequence diagrams involved in this
	 * diagram via combined fragments and interaction uses
	 * 
	 * @param inter
	 * @param conf
	 */
	public void handleInteraction(Interaction inter, Configuration conf);

}
