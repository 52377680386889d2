package transform.sd;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.ValueSpecification;

import transform.Configuration;

/**
 * Builds one text formula per lifeline and interaction; read the results through toString.
 */
public class SDToStringTransformer implements InteractionTransformer {

	/** map of lifelines, each holding a map of interactions with an associated formula */
	private Map<String, Map<Interaction, String>> lifelines;

	public SDToStringTransformer() {
		this.lifelines = new HashMap<String, Map<Interaction, String>>();
	}

	/*
	 * (non-Javadoc)
	 * @see transform.sd.InteractionTransformer#handleInteraction(org.eclipse
	 * .uml2.uml.Interaction, transform.Configuration)
	 */
	public void handleInteraction(Interaction inter, Configuration conf) {

		// creates the lifeline when there is a reference to an interaction
		// use to a sequence diagram with more lifelines than
		// the current sd
		for (Element element : inter.allOwnedElements()) {
			// Registers every lifeline found anywhere in the interaction, not only its direct
			// lifelines.
			if (element instanceof Lifeline) {
				Lifeline lifeline = (Lifeline) element;
				String lifelineName = getLifeName(lifeline);

				if (!lifelines.containsKey(lifelineName)) {
					lifelines.put(lifelineName, new HashMap<Interaction, String>());
				}
			}
		}

		// for each lifeline of the sd
		for (Lifeline lifeline : inter.getLifelines()) {
			// get lifeline name
			String lifelineName = getLifeName(lifeline);
			// if this lifeline has never been encountered, create it
			if (!lifelines.containsKey(lifelineName)) {
				lifelines.put(lifelineName, new HashMap<Interaction, String>());
			}

			// get back the lifeline formula map
			Map<Interaction, String> formulas = lifelines.get(lifelineName);

			// if already managed this SD, skip it
			if (formulas.containsKey(inter)) {
				// Interactions already handled, or being handled, are skipped; an empty formula is
				// stored before the fragments are processed, so an interaction use that leads back
				// here inlines it and the recursion stops.
				continue;
			}

			String formula = "";
			formulas.put(inter, formula);
			for (InteractionFragment fragment : inter.getFragments()) {
				for (Lifeline covered : fragment.getCovereds()) {
					// only interested in this lifeline
					if (!lifelineName.equals(getLifeName(covered))) {
						continue;
					}
					// Fragments are taken in model order, and a fragment is appended once for each
					// covered lifeline whose name matches.
					formula += handleInteractionFragment(fragment, conf, "", lifelineName);
				}
			}

			formulas.put(inter, formula);
		}

	}

	private static String getLifeName(Lifeline l) {
		// Produces "role:Type", for example "a:Account".
		return l.getRepresents().getName() + ":" + l.getRepresents().getType().getName();
	}

	/**
	 * recursive method that handle different interaction fragments diversely
	 * 
	 * @param fragment
	 * @param conf
	 * @param piecestr
	 * @return
	 */
	private String handleInteractionFragment(InteractionFragment fragment, Configuration conf, String piecestr,
			String lifeline) {
		// Every call shown passes an empty prefix.
		StringBuffer piece = new StringBuffer(piecestr);

		if (fragment instanceof MessageOccurrenceSpecification) {

			MessageOccurrenceSpecification mos = (MessageOccurrenceSpecification) fragment;
			for (Lifeline covered : mos.getCovereds()) {
				// only interested in this lifeline
				if (!lifeline.equals(getLifeName(covered))) {
					continue;
				}

				// The event kind is read from the implementation class name, so any class whose
				// name contains "Send" takes this branch.
				if (mos.getEvent().getClass().getName().contains("Send")) {
					// Yields, for example, "Send(deposit(x,y),synchCall) ; ".
					piece.append("Send(" + mos.getMessage().getName() + "(");
					appendMessageArguments(piece, mos.getMessage().getArguments());
					piece.append("),"+mos.getMessage().getMessageSort()+") ; ");
				} else if (mos.getEvent().getClass().getName().contains("Receive")) {
					piece.append("Receive(" + mos.getMessage().getName() + "(");
					appendMessageArguments(piece, mos.getMessage().getArguments());
					piece.append("),"+mos.getMessage().getMessageSort()+") ; ");
				} else if (mos.getEvent().getClass().getName().contains("Creation")
						|| mos.getEvent().getClass().getName().contains("Destruction")) {
					piece.append(mos.getMessage().getMessageSort() + "(" + mos.getMessage().getName() + ")" + " ; ");
				} else {
					// Other event kinds are written with their full class name.
					piece.append(mos.getEvent().getClass().getName() + "(" + mos.getMessage().getName() + "," + mos.getMessage().getMessageSort() + ")" + " ; ");
				}

			}
		}

		else if (fragment instanceof InteractionUse) {

			InteractionUse use = (InteractionUse) fragment;
			// create a chunk from a sequence diagram not yet managed

			handleInteraction(use.getRefersTo(), conf);
			// Inlines the referred interaction's formula for the same lifeline name, computed by
			// the call above; nothing when that interaction has no such lifeline.
			piece.append(lifelines.get(lifeline).getOrDefault(use.getRefersTo(), ""));

		} else if (fragment instanceof CombinedFragment) {

			CombinedFragment cf = (CombinedFragment) fragment;
			// Layout: operator, "%", then one "{ [guard] fragments } " per operand, closed by "% ;
			// ".
			piece.append(cf.getInteractionOperator() + "%");

			for (Element operandElement : cf.getOperands()) {

				InteractionOperand operand = (InteractionOperand) operandElement;

				InteractionConstraint guard = operand.getGuard();
				piece.append("{ [");
				// an operand without a guard (e.g. in a par fragment) gives "[]"
				if (guard != null)
				for (Element ownedElement : guard.getOwnedElements()) {

					if (ownedElement instanceof OpaqueExpression) {
						OpaqueExpression expression = (OpaqueExpression) ownedElement;
						for (String body : expression.getBodies()) {
							// Each body is followed by a space, so the guard text ends with a
							// space before "]".
							piece.append(body + " ");
						}
					} else if (ownedElement instanceof LiteralInteger) {
						LiteralInteger literal = (LiteralInteger) ownedElement;
						piece.append(literal.getValue() + " ");
					} else {
						piece.append(ownedElement.toString());
					}

				}
				piece.append("] ");

				// Nested fragments are not filtered by coverage here. Only message occurrences
				// check the lifeline, so a nested combined fragment still emits its operator and
				// guards.
				for (InteractionFragment operandFragment : operand.getFragments()) {

					piece.append(handleInteractionFragment(operandFragment, conf, "", lifeline));
				}

				piece.append(" } ");

			}
			piece.append("% ; ");

		}

		return piece.toString();
	}

	/**
	 * Joins argument names with commas, for example "a,b". An empty list appends nothing.
	 */
	private void appendMessageArguments(StringBuffer piece, EList<ValueSpecification> args) {

		if (!args.isEmpty()) {

			for (ValueSpecification arg : args) {
				piece.append(arg.getName());
				piece.append(",");
			}
			// Drops the trailing comma left by the loop.
			piece.deleteCharAt(piece.length() - 1);
		}

	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		// HashMap order, so lifelines and interactions print in no fixed order.
		for (Entry<String, Map<Interaction, String>> entry : lifelines.entrySet()) {
			sb.append("\nLifeline "+entry.getKey()+"\n");
			for (Entry<Interaction, String> interEntry : entry.getValue().entrySet()) {
				sb.append("   inter: " + interEntry.getKey().getQualifiedName() + "\n" + interEntry.getValue() + "\n");
			}
		}

		return sb.toString();
	}
}
