/*
 * Base type for transition guards, with two shared constant guards, True and False, whose only
 * behaviour defined here is their text form.
 */
package fensarex.structure.guard;

public abstract class Guard {
    public static final Guard True  = new True();
    public static final Guard False = new False();

    private static final class True extends Guard {
        @Override
        public String toString() {
            return "True";
        }
    }

    private static final class False extends Guard {
        @Override
        public String toString() {
            return "False";
        }
    }

}
