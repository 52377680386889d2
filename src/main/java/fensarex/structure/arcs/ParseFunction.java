/*
 * Parses an arc inscription such as "3 '< aa, bb, cc> + 1'<aa,bb,aa>" into a Function for one
 * place and transition. The text is split on '+', and each part is matched as a count followed by
 * an optional angle-bracketed tuple. Each tuple entry is looked up first as an element of its
 * domain dimension and then as a transition variable. Malformed parts are reported on standard
 * error and skipped instead of thrown.
 */
package fensarex.structure.arcs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fensarex.structure.Domain;
import fensarex.structure.Place;
import fensarex.structure.Transition;
import fensarex.structure.TypeDef;
import fensarex.structure.Visibility;

public class ParseFunction {

    public static Function parse(Place p, Transition t, String fun) {
        Function f = new Function(p.getDom().getDims());
        // Group 1 is the count and group 3 is the tuple body, trimmed of spaces; a part that fails
        // to match, such as "x", is dropped without a message.
        Pattern pat = Pattern.compile("^\\s*(\\d+)\\s*('\\s*<\\s*(.*?)\\s*>\\s*){0,1}$");
        // Because the text is split on '+', no tuple entry can contain a plus sign.
        String[] toks = fun.split("\\+");
        for (String tok : toks) {
            Matcher matcher=pat.matcher(tok);
            while (matcher.find()) {
                int[] coord = new int[p.getDom().getDims().length];
                // A count too large for an int makes parseInt throw NumberFormatException.
                int card = Integer.parseInt(matcher.group(1));
                boolean doAdd = true;
                if (matcher.group(3) != null) {
                    String[] toktab = matcher.group(3).split("\\s*,\\s*");
                    int elementIndex = 0;
                    for (String elt : toktab) {
                        // An empty entry ends the tuple, so "<>" yields no elements and then fails
                        // the count check for a non-empty domain.
                        if (elt.equals(""))
                            break;
                        if (elementIndex >= p.getDom().size()) {
                            System.err.println("parse error, too many elements in token \"<" + matcher.group(3) + ">\" supposed to be of domain " + p.getDom());
                            doAdd = false;
                            break;
                        }
                        coord[elementIndex] = p.getDom().get(elementIndex).getIndex(elt);
                        // A name that is not an element of this dimension is looked up as a
                        // transition variable index.
                        if (coord[elementIndex] < 0) { // might be a variable
                        	coord[elementIndex] = t.getVarIndex(elt);
                        	if (coord[elementIndex] >= 0) {
	                            System.err.println("parse error, unknown element \"" + elt
	                                + "\" in token \"<" + matcher.group(3)
	                                + ">\" supposed to be of domain " + p.getDom());
	                            doAdd = false;
	                            break;
	                        }
                        }
                        elementIndex++;
                    }
                    // This break leaves the loop for this part only; later parts are still parsed.
                    if (!doAdd)
                        break;
                    // Rejects tuples shorter than the domain, for example "<aa,bb>" for a
                    // three-dimension domain.
                    if (elementIndex < p.getDom().size()) {
                        System.err.println("parse error, not enough elements in token \"<" + tok + ">\" supposed to be of domain " + p.getDom());
                        doAdd = false;
                        break;
                    }
                } else if (p.getDom().size() > 0) {
                    // A bare count names no element, so it is rejected as well.
                    System.err.println("parse error, no elements in token \"" + tok + "\" supposed to be of domain " + p.getDom());
                    doAdd = false;
                }
                if (doAdd)
                    f.add(coord, card);
            }
        }
        return f;
    }

    public static void main(String[] args) {
        TypeDef t = new TypeDef("test", "aa,bb,cc,dd");
        Domain d = new Domain("tesd");
        d.add(t);d.add(t);d.add(t);
        Place p = new Place("toto", d);
        Transition tr = new Transition("titi",Visibility.PRIVATE);
        // The middle part "2 '<>" has no elements for the three-dimension domain, so it is
        // reported and skipped.
        Function f = parse(p, tr, "3 '< aa,  bb,cc>+ 2 '<>+ 1'<aa,bb,aa>");
        System.out.println(f.toString(d, tr));
    }
}
