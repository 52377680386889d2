/*
 * Parses an initial marking such as "1'<aa,bb,cc> + 1'<aa,bb,aa>" into a PlaceState for one place.
 * It uses the same grammar as arc inscriptions, but every tuple entry must be an element of its
 * domain dimension. A count of 0 drops its token, and other counts above 1 only trip an assertion.
 * Malformed parts are reported on standard error with the place name and skipped.
 */
package fensarex.structure.state;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fensarex.structure.Domain;
import fensarex.structure.Place;
import fensarex.structure.TypeDef;

public class ParseMarking {
	
	public static PlaceState parse(Place p, String mark) {
		PlaceState ps = new PlaceState(p.getDom().getDims());
		Pattern pat = Pattern.compile("^\\s*(\\d+)\\s*('\\s*<\\s*(.*?)\\s*>\\s*){0,1}$");
        String[] toks = mark.split("\\+");
        for (String tok : toks) {
            Matcher matcher=pat.matcher(tok);
            while (matcher.find()) {
            	int[] coord = new int[p.getDom().getDims().length];
            	int card = Integer.parseInt(matcher.group(1));
            	// A zero count drops the token before any checks, so a bare "0" passes silently,
            	// while a tuple after 0 is still checked and reported if malformed.
            	boolean doAdd = card != 0;
            	// With assertions disabled, a count above 1 goes on to PlaceState.add, which also
            	// only asserts, and a single token is added.
            	assert (card == 0 || card == 1);
            	if (matcher.group(3) != null) {
            		String[] toktab = matcher.group(3).split("\\s*,\\s*");
            		int elementIndex = 0;
            		for (String elt : toktab) {
            			// An empty entry ends the tuple, as happens with "<>".
            			if (elt.equals(""))
            				break;
            			if (elementIndex >= p.getDom().size()) {
            				System.err.println("Marking parse error for place " + p.getFullyQualifiedName()
            						+ " too many elements in token \"<" + matcher.group(3) + ">\" supposed to be of domain " + p.getDom());
            				doAdd = false;
            				break;
            			}
            			coord[elementIndex] = p.getDom().get(elementIndex).getIndex(elt);
            			// Unlike arc parsing, a name that is not an element of its dimension is an
            			// error here, because markings have no variables.
            			if (coord[elementIndex] < 0) {
            				System.err.println("Marking parse error for place " + p.getFullyQualifiedName()
            						+ ", unknown element \"" + elt
            						+ "\" in token \"<" + matcher.group(3)
            						+ ">\" supposed to be of domain " + p.getDom());
            				doAdd = false;
            				break;
            			}
            			elementIndex++;
            		}
            		if (!doAdd)
            			break;
            		// Too few entries, such as "<aa,bb>" on a three-dimension domain, reject the
            		// part.
            		if (elementIndex < p.getDom().size()) {
            			System.err.println("Marking parse error for place " + p.getFullyQualifiedName()
								+ " not enough elements in token \"<" + tok + ">\" supposed to be of domain " + p.getDom());
						doAdd = false;
						break;
            		}
            	} else if (doAdd && p.getDom().size() > 0) {
            		// A bare count names no element, so it is rejected as well.
            		System.err.println("Marking parse error for place " + p.getFullyQualifiedName()
            				+ " no elements in token \"" + tok + "\" supposed to be of domain " + p.getDom());
            		doAdd = false;
            	}
            	if (doAdd)
            		ps.add(coord, card);
            }
        }
        return ps;
	}

	public static void main(String[] args) {
		TypeDef t = new TypeDef("test", "aa,bb,cc,dd");
		Domain d = new Domain("tesd");
		d.add(t);d.add(t);d.add(t);
		Place p = new Place("toto", d);
		// The count 3 trips the assertion when assertions are enabled; otherwise the token is
		// added once.
		PlaceState ps = parse(p, "3 '< aa,  bb,cc>+ 1'<aa,bb,aa>");
		System.out.println(ps);
		Domain dn = Domain.getNullDomain();
		Place pn = new Place("titi", dn);
		PlaceState psn = parse(pn, "1");
		System.out.println(psn);
	}

}
