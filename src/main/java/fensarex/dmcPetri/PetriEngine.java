/*
 * Adapts a Net to the model-engine interface: the initial state and successors come from the net,
 * successors are wrapped to enumerate as IState, and stats report a fixed string.
 */
package fensarex.dmcPetri;

import interfaces.IModelEngine;
import interfaces.IState;
import interfaces.StatAggregator;

import java.util.Enumeration;

import fensarex.structure.Net;
import fensarex.structure.state.State;

public class PetriEngine implements IModelEngine {

	Net net;

	public PetriEngine(Net net) {
		this.net = net;
	}

	@Override
	public IState getInitial() {
		return (IState) net.getInitialState();
	}

	@Override
	public void getStats(StatAggregator stats) {
		stats.agregate("FensaRex here !");
	}

	@Override
	public Enumeration<IState> getSuccessors(IState cur) {
		return new StateItfAdapter(net.getSuccessors((State)cur));
	}
}
