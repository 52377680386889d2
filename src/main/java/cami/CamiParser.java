/*
 * Reads the argument text of a CAMI message. The parse method splits it into a list of strings in
 * one pass. The parseInt and parseString methods each consume one field from the front of the
 * stored remainder, so successive calls must follow the field order.
 */
package cami;

import java.util.StringTokenizer;
import java.util.Vector;

public class CamiParser
{
    private String message;

    public CamiParser(String commandeCAMI)
    {
        // Drops the first three characters; for example, "SC(1,2)" becomes "1,2)". Input shorter
        // than three characters throws StringIndexOutOfBoundsException.
        message = commandeCAMI.substring(3);
    }

    public final String parseInt(String token)
    {
        String res = "";
        int cpt = 0;
        // Returns the characters before the first token and removes them, together with the token,
        // from message. For example, "12,5)" with token "," returns "12" and leaves "5)". An empty
        // field returns "" and drops only the token.
        if(!message.subSequence(cpt, cpt + 1).equals(token))
        {
            while(!message.subSequence(cpt, cpt + 1).equals(token))
            {
                res = res + message.subSequence(cpt, cpt + 1);
                cpt++;
            }
            cpt++;
            message = message.substring(cpt);
            return res;
        } else
        {
            message = message.substring(1);
            return "";
        }
    }

    public final Vector<String> parse() {
        Vector<String> v = new Vector<String>();
        int n = 0;
        boolean inInt = false;
        boolean afterComma = false;

        // Characters other than digits, ':', ')' and ',' are skipped.
        for (int i = 0 ; i < message.length(); i++) {
            char c = message.charAt(i);
            if ((c >= '0') && (c <= '9')) {
                if (!inInt) {
                    inInt = true;
                    n = 0;
                }
                n *= 10;
                n += c - '0';
            } else if (c == ':') {
                assert(inInt);
                v.add(message.substring(i+1, i+n+1));
                i += n + 1;
                inInt = false;
                afterComma = true; // the comma after the text is stepped over by i
            } else if (c == ')') {
                if (inInt) {
                    v.add(Integer.toString(n));
                    inInt = false;
                } else if (afterComma) {
                    v.add(null);
                }
            } else if (c == ',') {
                if (inInt) {
                    v.add(Integer.toString(n));
                    inInt = false;
                    afterComma = true;
                } else {
                    // A comma with no digits before it marks an empty field, stored as null.
                    v.add(null);
                    afterComma = true;
                }
            }
        }

        return v;
    }

    public final String parseString(String token)
    {
        StringTokenizer st = new StringTokenizer(message);
        String res = "";
        if(!message.subSequence(0, 1).equals(token))
        {
            // Reads the length prefix up to ':' and takes that many characters, then drops them
            // together with the following separator. For example, "3:abc,7)" returns "abc" and
            // leaves "7)".
            String tailleChaine = st.nextToken(":");
            int taille = Integer.parseInt(tailleChaine);
            res = message.substring(tailleChaine.length() + 1, (tailleChaine.length() + 1) + taille);
           
           
            message = message.substring((tailleChaine.length() + 1 + taille + 1));
            return res;
        } else
        {
            message = message.substring(1);
            return "";
        }
    }

    public static String stringToCAMI(String s)
    {
        if(s == null || s.equals(""))
            
        {
            return "";
        } else
        {
            // Encodes a string as length-prefixed text; for example, "abc" becomes "3:abc". Null
            // and empty input give "", which is written as an empty field.
            return s.length() + ":" + s;
        }
    }
}
