package fensarex.structure.guard;

/* variable in a transition guard, not to be confused with the transition
 * variables of fensarex.structure.Variable
 */
public class Variable {
	
}
