/*
 * Lets an enumeration of State be returned as Enumeration<IState>. Each element is cast only when
 * it is fetched, so a failing cast surfaces at that call.
 */
package fensarex.dmcPetri;

import interfaces.IState;

import java.util.Enumeration;

import fensarex.structure.state.State;

public class StateItfAdapter implements Enumeration<IState> {

  private Enumeration<State> it;

  public StateItfAdapter(Enumeration<State> successors) {
    it= successors;
  }

  @Override
  public boolean hasMoreElements() {
    return it.hasMoreElements();
  }

  @Override
  public IState nextElement() {
    return (IState) it.nextElement();
  }
}
