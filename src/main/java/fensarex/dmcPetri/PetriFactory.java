/*
 * Builds engines over one four-philosopher net created once per factory; each create call returns
 * a new PetriEngine sharing that same Net, and stats add a banner plus the model.
 */
package fensarex.dmcPetri;

import interfaces.IModelEngine;
import interfaces.IModelFactory;
import interfaces.StatAggregator;

import fensarex.structure.Net;
import fensarex.test.philo.FourPhiloTable;

public class PetriFactory implements IModelFactory {

	private Net model = new FourPhiloTable("philofork");

	@Override
	public IModelEngine create() {
		return new PetriEngine(model);
	}

	@Override
	public void getStats(StatAggregator stats) {
		stats.agregate("\nPetri net Factory v0.0");
		stats.agregate(model);
	}
}
