/*
 * Contract for converting a UML state machine under a configuration.
 */
package transform.stm;

import org.eclipse.uml2.uml.StateMachine;

import transform.Configuration;

public interface StateMachineTransformer {

	public void handleSTM(StateMachine stm, Configuration conf);
}
