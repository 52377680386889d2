/*
 * Declares how a composite net is built from component nets and named synchronizations, and how it
 * is flattened.
 */
package fensarex.nets;

import fensarex.structure.Visibility;

public interface ICompositeNet<TNet> {
	boolean createComponent(TNet ref);
	boolean createSynchronization(String name, Visibility vis);
	boolean addSynchronize(String netElement1, String netElement2);
	void flatten(TNet ref);
}
