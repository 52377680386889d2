/*
 * Recursive-descent parser on the ANTLR runtime that reads a token stream describing Petri-net
 * types and fills one IPNModel. ipnModel is the entry point. It parses any number of composite and
 * unitary net definitions through ipnFile, then a closing main declaration, and returns the shared
 * model. Each definition rule first creates its net in the cnet or unet field, then parses the
 * body, so nested rules add instances, states, synchronizations, places, transitions and arcs to
 * that net; the net is registered with the model only after its closing brace. Names that nested
 * rules need travel through per-rule scope stacks, which are pushed on entry and popped in
 * finally.
 */
package ipn.parser;

import ipn.IPNModel;
import ipn.Visibility;
import ipn.composite.CompositeNet;
import ipn.composite.SyncType;
import ipn.elementary.ArcType;
import ipn.elementary.UnitaryType;

import java.util.Stack;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Every rule method reads lookahead with input.LA(1) and consumes tokens with match. On a
 * RecognitionException it calls reportError and then recover, so one bad declaration does not end
 * the parse. The method then returns whatever its result variable held at that moment.
 */
public class ipnParser extends Parser {
    /**
     * Indexed by token type: entry k names the token whose constant is k, so ID = 8 maps to "ID".
     * Types 28 to 33 have no named constant; they are the literal punctuation ';', '{', '}', '.',
     * '=' and the single quote, which the rules match by number.
     */
    public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "WS", "STRING", "IMPORT", "MAINKW", "ID", "COMPNETKW", "NETINSTANCEKW", "PUBLICKW", "PRIVATEKW", "SYNCKW", "ORSYNCKW", "ANDSYNCKW", "STATEKW", "UNITNETKW", "PLACEKW", "TRANSKW", "INTEGER", "EMPTYTOKEN", "INPUTKW", "OUTPUTKW", "INHIBITORKW", "LETTER", "COMMENT", "DIGIT", "';'", "'{'", "'}'", "'.'", "'='", "'\\''" };
    public static final int ORSYNCKW = 14;
    public static final int ANDSYNCKW = 15;
    public static final int STATEKW = 16;
    public static final int LETTER = 25;
    public static final int PLACEKW = 18;
    public static final int PUBLICKW = 11;
    public static final int OUTPUTKW = 23;
    public static final int PRIVATEKW = 12;
    public static final int WS = 4;
    public static final int STRING = 5;
    public static final int SYNCKW = 13;
    public static final int COMMENT = 26;
    public static final int IMPORT = 6;
    public static final int INPUTKW = 22;
    public static final int EMPTYTOKEN = 21;
    public static final int COMPNETKW = 9;
    public static final int NETINSTANCEKW = 10;
    public static final int INTEGER = 20;
    public static final int INHIBITORKW = 24;
    /**
     * Type the stream reports once all tokens are used up. None of the loop tests accept it, so
     * every repetition loop stops at end of input.
     */
    public static final int EOF = -1;
    public static final int DIGIT = 27;
    public static final int UNITNETKW = 17;
    public static final int TRANSKW = 19;
    public static final int MAINKW = 7;
    public static final int ID = 8;

    /**
     * Only hands the token stream to the base Parser; the model, the current-net fields and the
     * scope stacks start fresh for each parser instance.
     */
    public ipnParser(TokenStream input) {
        super(input);

    }


    /**
     * Error reporting in the base recognizer uses this array to print token types by name rather
     * than by number.
     */
    public String[] getTokenNames() {
        return tokenNames;
    }

    /**
     * Fixed string naming the grammar this parser follows; it does not depend on the input being
     * parsed.
     */
    public String getGrammarFileName() {
        return "/data/user/workspace/dmc-java/ipn/ipn.g";
    }


    /**
     * The one model that every definition is added to and that ipnModel returns. It is created
     * with the parser, so a single parser instance gathers every type it parses.
     */
    IPNModel model = new IPNModel();
    /**
     * Composite net being built. compositeNetDef assigns it; netInstanceDecl, syncTransDecl,
     * transRef and subnetStateDecl read it. Those rules are only reached inside compositeNetDef's
     * body, after the assignment, and the field keeps pointing at the last composite net once that
     * rule ends.
     */
    CompositeNet cnet;
    /**
     * Unitary net being built. unitNetDef assigns it, and placeDecl, transDecl, arcDecl and
     * placeStateDecl add to it from within that definition's body.
     */
    UnitaryType unet;

// $ANTLR start ipnModel
    public final IPNModel ipnModel() throws RecognitionException {
        // Stays null unless parsing gets past the final ';', so callers must expect null after a
        // syntax error in the main line.
        IPNModel m = null;

        Token mainobjecttype = null;
        Token mainnamed = null;

        try {
            {
                // pushFollow records what may come after the nested rule, so recover can
                // resynchronize there. The _fsp-- after the call pops that entry, and the two must
                // stay paired around every rule call.
                pushFollow(FOLLOW_ipnFile_in_ipnModel82);
                ipnFile();
                _fsp--;

                match(input, MAINKW, FOLLOW_MAINKW_in_ipnModel84);
                // LT(1) is read before match consumes the token, so the variable holds exactly the
                // ID that the next match accepts.
                mainobjecttype = input.LT(1);
                match(input, ID, FOLLOW_ID_in_ipnModel88);
                mainnamed = input.LT(1);
                match(input, ID, FOLLOW_ID_in_ipnModel92);
                match(input, 28, FOLLOW_28_in_ipnModel94);
                // Reached only after ';' has been matched, so a malformed main line never returns
                // a partly set-up model.
                m = this.model;
                m.setMain(mainobjecttype.getText(), mainnamed.getText());
            }

        } catch (RecognitionException re) {
            reportError(re);
            // recover discards tokens until one that the follow sets allow at this point, then
            // control falls through to the return.
            recover(input, re);
        }
        return m;
    }
// $ANTLR end ipnModel


// $ANTLR start ipnFile
    public final void ipnFile() throws RecognitionException {
        try {
            {
                loop1:
                do {
                    int alt1 = 3;
                    int LA1_0 = input.LA(1);
                    if ((LA1_0 == COMPNETKW)) {
                        alt1 = 1;
                    } else if ((LA1_0 == UNITNETKW)) {
                        alt1 = 2;
                    }


                    switch (alt1) {
                        case 1:
                        {
                            pushFollow(FOLLOW_compositeNetDef_in_ipnFile107);
                            compositeNetDef();
                            _fsp--;


                        }
                        break;
                        case 2:
                        {
                            pushFollow(FOLLOW_unitNetDef_in_ipnFile109);
                            unitNetDef();
                            _fsp--;


                        }
                        break;

                        default:
                            // Leaving the loop is the normal exit: the token is left unconsumed
                            // for ipnModel to match.
                            break loop1;
                    }
                } while (true);


            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end ipnFile


// $ANTLR start compositeNetDef
    public final void compositeNetDef() throws RecognitionException {
        Token type = null;

        try {
            {
                match(input, COMPNETKW, FOLLOW_COMPNETKW_in_compositeNetDef125);
                type = input.LT(1);
                match(input, ID, FOLLOW_ID_in_compositeNetDef129);
                // Created before the body so that the nested rules have a net to add to. It
                // replaces whatever earlier composite net the field held.
                cnet = new CompositeNet(type.getText());
                match(input, 29, FOLLOW_29_in_compositeNetDef138);
                pushFollow(FOLLOW_compNetBody_in_compositeNetDef142);
                compNetBody();
                _fsp--;

                match(input, 30, FOLLOW_30_in_compositeNetDef146);
                // Registered only after the closing brace. If a RecognitionException is thrown
                // anywhere earlier in this rule, this line is skipped and that net never reaches
                // the model.
                model.addType(cnet);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end compositeNetDef


// $ANTLR start compNetBody
    public final void compNetBody() throws RecognitionException {
        try {
            {
                // instances first, then states, then synchronizations
                loop2:
                do {
                    int alt2 = 2;
                    int LA2_0 = input.LA(1);
                    if ((LA2_0 == NETINSTANCEKW)) {
                        alt2 = 1;
                    }


                    switch (alt2) {
                        case 1:
                        {
                            pushFollow(FOLLOW_netInstanceDecl_in_compNetBody165);
                            netInstanceDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop2;
                    }
                } while (true);

                loop3:
                do {
                    int alt3 = 2;
                    int LA3_0 = input.LA(1);
                    if ((LA3_0 == STATEKW)) {
                        alt3 = 1;
                    }


                    switch (alt3) {
                        case 1:
                        {
                            pushFollow(FOLLOW_compStateDecl_in_compNetBody168);
                            compStateDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop3;
                    }
                } while (true);

                loop4:
                do {
                    int alt4 = 2;
                    int LA4_0 = input.LA(1);
                    // Range test over types 11 and 12, PUBLICKW and PRIVATEKW. It relies on those
                    // two constants being adjacent numbers.
                    if (((LA4_0 >= PUBLICKW && LA4_0 <= PRIVATEKW))) {
                        alt4 = 1;
                    }


                    switch (alt4) {
                        case 1:
                        {
                            pushFollow(FOLLOW_syncTransDecl_in_compNetBody171);
                            syncTransDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop4;
                    }
                } while (true);


            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end compNetBody


// $ANTLR start netInstanceDecl
    public final void netInstanceDecl() throws RecognitionException {
        Token type = null;
        Token iname = null;

        try {
            {
                match(input, NETINSTANCEKW, FOLLOW_NETINSTANCEKW_in_netInstanceDecl184);
                type = input.LT(1);
                match(input, ID, FOLLOW_ID_in_netInstanceDecl188);
                iname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_netInstanceDecl192);
                match(input, 28, FOLLOW_28_in_netInstanceDecl194);
                // The instance name is passed first and the type name second, the reverse of their
                // order in the input. The shared model is passed along as well.
                cnet.createInstance(iname.getText(), type.getText(), model);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end netInstanceDecl


// $ANTLR start visibility
    public final Visibility visibility() throws RecognitionException {
        Visibility vis = null;

        try {
            int alt5 = 2;
            int LA5_0 = input.LA(1);
            if ((LA5_0 == PUBLICKW)) {
                alt5 = 1;
            } else if ((LA5_0 == PRIVATEKW)) {
                alt5 = 2;
            } else {
                NoViableAltException nvae =
                        new NoViableAltException("108:4: ( PUBLICKW | PRIVATEKW )", 5, 0, input);

                // Thrown inside the try and caught just below, so any other token is reported and
                // recovered here and the caller receives null.
                throw nvae;
            }
            switch (alt5) {
                case 1:
                {
                    match(input, PUBLICKW, FOLLOW_PUBLICKW_in_visibility214);
                    vis = Visibility.PUBLIC;
                }
                break;
                case 2:
                {
                    match(input, PRIVATEKW, FOLLOW_PRIVATEKW_in_visibility223);
                    vis = Visibility.PRIVATE;
                }
                break;

            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return vis;
    }
// $ANTLR end visibility

    protected static class syncTransDecl_scope {
        String sname;
    }

    /**
     * One scope for each active syncTransDecl call. It is pushed on entry and popped in finally,
     * so the stack stays balanced even when the rule fails.
     */
    protected Stack syncTransDecl_stack = new Stack();


// $ANTLR start syncTransDecl
    public final void syncTransDecl() throws RecognitionException {
        syncTransDecl_stack.push(new syncTransDecl_scope());
        Token syncname = null;
        Visibility vis = null;

        SyncType st = null;

        try {
            {
                pushFollow(FOLLOW_visibility_in_syncTransDecl253);
                vis = visibility();
                _fsp--;

                pushFollow(FOLLOW_syncType_in_syncTransDecl257);
                st = syncType();
                _fsp--;

                match(input, SYNCKW, FOLLOW_SYNCKW_in_syncTransDecl259);
                syncname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_syncTransDecl263);
                ((syncTransDecl_scope) syncTransDecl_stack.peek()).sname = syncname.getText();
                // Created before '{' is matched, so each transRef below has an existing
                // synchronization to add its part to. If visibility or syncType failed, the value
                // passed here is null.
                cnet.createSynchronization(((syncTransDecl_scope) syncTransDecl_stack.peek()).sname, vis, st);
                match(input, 29, FOLLOW_29_in_syncTransDecl270);
                loop6:
                do {
                    int alt6 = 2;
                    int LA6_0 = input.LA(1);
                    // An ID starts a transRef; any other token ends the list, and '}' must come
                    // next.
                    if ((LA6_0 == ID)) {
                        alt6 = 1;
                    }


                    switch (alt6) {
                        case 1:
                        {
                            pushFollow(FOLLOW_transRef_in_syncTransDecl272);
                            transRef();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop6;
                    }
                } while (true);

                match(input, 30, FOLLOW_30_in_syncTransDecl275);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        } finally {
            // Popped whether the body succeeded or failed, so a later synchronization never sees
            // this name.
            syncTransDecl_stack.pop();
        }
        return;
    }
// $ANTLR end syncTransDecl


// $ANTLR start syncType
    public final SyncType syncType() throws RecognitionException {
        SyncType st = null;

        try {
            int alt7 = 2;
            int LA7_0 = input.LA(1);
            if ((LA7_0 == ORSYNCKW)) {
                alt7 = 1;
            } else if ((LA7_0 == ANDSYNCKW)) {
                alt7 = 2;
            } else {
                NoViableAltException nvae =
                        new NoViableAltException("130:2: ( ORSYNCKW | ANDSYNCKW )", 7, 0, input);

                throw nvae;
            }
            switch (alt7) {
                case 1:
                {
                    match(input, ORSYNCKW, FOLLOW_ORSYNCKW_in_syncType291);
                    st = SyncType.OR;
                }
                break;
                case 2:
                {
                    match(input, ANDSYNCKW, FOLLOW_ANDSYNCKW_in_syncType299);
                    st = SyncType.AND;
                }
                break;

            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return st;
    }
// $ANTLR end syncType


// $ANTLR start transRef
    public final void transRef() throws RecognitionException {
        Token net = null;
        Token trans = null;

        try {
            {
                // Each name is captured with LT(1) just before the match that consumes it.
                net = input.LT(1);
                match(input, ID, FOLLOW_ID_in_transRef320);
                match(input, 31, FOLLOW_31_in_transRef321);
                trans = input.LT(1);
                match(input, ID, FOLLOW_ID_in_transRef324);
                match(input, 28, FOLLOW_28_in_transRef326);
                // The synchronization name comes from the innermost syncTransDecl scope. The net
                // and transition names are passed as written, with nothing checked here.
                cnet.addSyncPart(((syncTransDecl_scope) syncTransDecl_stack.peek()).sname, net.getText(), trans.getText());
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end transRef

    protected static class compStateDecl_scope {
        String state;
    }

    /**
     * Pushed and popped once per compStateDecl call, in the same way as the synchronization stack.
     */
    protected Stack compStateDecl_stack = new Stack();


// $ANTLR start compStateDecl
    public final void compStateDecl() throws RecognitionException {
        compStateDecl_stack.push(new compStateDecl_scope());
        Token stateName = null;

        try {
            {
                match(input, STATEKW, FOLLOW_STATEKW_in_compStateDecl349);
                stateName = input.LT(1);
                match(input, ID, FOLLOW_ID_in_compStateDecl353);
                ((compStateDecl_scope) compStateDecl_stack.peek()).state = stateName.getText();
                match(input, 29, FOLLOW_29_in_compStateDecl361);
                loop8:
                do {
                    int alt8 = 2;
                    int LA8_0 = input.LA(1);
                    if ((LA8_0 == ID)) {
                        alt8 = 1;
                    }


                    switch (alt8) {
                        case 1:
                        {
                            pushFollow(FOLLOW_subnetStateDecl_in_compStateDecl363);
                            subnetStateDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop8;
                    }
                } while (true);

                match(input, 30, FOLLOW_30_in_compStateDecl366);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        } finally {
            compStateDecl_stack.pop();
        }
        return;
    }
// $ANTLR end compStateDecl


// $ANTLR start subnetStateDecl
    public final void subnetStateDecl() throws RecognitionException {
        Token netInst = null;
        Token netState = null;

        try {
            {
                netInst = input.LT(1);
                match(input, ID, FOLLOW_ID_in_subnetStateDecl377);
                match(input, 32, FOLLOW_32_in_subnetStateDecl379);
                netState = input.LT(1);
                match(input, ID, FOLLOW_ID_in_subnetStateDecl383);
                match(input, 28, FOLLOW_28_in_subnetStateDecl385);
                cnet.setSubnetState(((compStateDecl_scope) compStateDecl_stack.peek()).state, netInst.getText(),
                        netState.getText());
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end subnetStateDecl


// $ANTLR start unitNetDef
    public final void unitNetDef() throws RecognitionException {
        Token type = null;

        try {
            {
                match(input, UNITNETKW, FOLLOW_UNITNETKW_in_unitNetDef404);
                type = input.LT(1);
                match(input, ID, FOLLOW_ID_in_unitNetDef408);
                // Created before netBody so that place, transition, arc and state rules have a net
                // to fill. It replaces any earlier unitary net in the field.
                unet = new UnitaryType(type.getText());
                match(input, 29, FOLLOW_29_in_unitNetDef417);
                pushFollow(FOLLOW_netBody_in_unitNetDef422);
                netBody();
                _fsp--;

                match(input, 30, FOLLOW_30_in_unitNetDef426);
                // Added to the model only once '}' matched; a RecognitionException earlier in the
                // rule leaves this type out of the model.
                model.addType(unet);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end unitNetDef


// $ANTLR start netBody
    public final void netBody() throws RecognitionException {
        try {
            {
                // places first, then states, then transitions
                loop9:
                do {
                    int alt9 = 2;
                    int LA9_0 = input.LA(1);
                    if ((LA9_0 == PLACEKW)) {
                        alt9 = 1;
                    }


                    switch (alt9) {
                        case 1:
                        {
                            pushFollow(FOLLOW_placeDecl_in_netBody446);
                            placeDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop9;
                    }
                } while (true);

                loop10:
                do {
                    int alt10 = 2;
                    int LA10_0 = input.LA(1);
                    if ((LA10_0 == STATEKW)) {
                        alt10 = 1;
                    }


                    switch (alt10) {
                        case 1:
                        {
                            pushFollow(FOLLOW_stateDecl_in_netBody450);
                            stateDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop10;
                    }
                } while (true);

                loop11:
                do {
                    int alt11 = 2;
                    int LA11_0 = input.LA(1);
                    if (((LA11_0 >= PUBLICKW && LA11_0 <= PRIVATEKW))) {
                        alt11 = 1;
                    }


                    switch (alt11) {
                        case 1:
                        {
                            pushFollow(FOLLOW_transDecl_in_netBody453);
                            transDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop11;
                    }
                } while (true);


            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end netBody


// $ANTLR start placeDecl
    public final void placeDecl() throws RecognitionException {
        Token pname = null;

        try {
            {
                match(input, PLACEKW, FOLLOW_PLACEKW_in_placeDecl467);
                pname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_placeDecl471);
                match(input, 28, FOLLOW_28_in_placeDecl473);
                unet.createPlace(pname.getText());
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end placeDecl

    protected static class transDecl_scope {
        String tname;
    }

    /**
     * One scope for each active transDecl call, popped in finally.
     */
    protected Stack transDecl_stack = new Stack();


// $ANTLR start transDecl
    public final void transDecl() throws RecognitionException {
        transDecl_stack.push(new transDecl_scope());
        Token tname = null;
        Visibility vis = null;


        try {
            {
                pushFollow(FOLLOW_visibility_in_transDecl500);
                vis = visibility();
                _fsp--;

                match(input, TRANSKW, FOLLOW_TRANSKW_in_transDecl502);
                tname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_transDecl506);
                ((transDecl_scope) transDecl_stack.peek()).tname = tname.getText();
                // The transition is created before its arcs, so each arcDecl refers to a
                // transition that already exists.
                unet.createTransition(((transDecl_scope) transDecl_stack.peek()).tname, vis);
                match(input, 29, FOLLOW_29_in_transDecl515);
                loop12:
                do {
                    int alt12 = 2;
                    int LA12_0 = input.LA(1);
                    // INPUTKW, OUTPUTKW and INHIBITORKW are types 22 to 24, so this range test
                    // selects exactly the tokens that arcType accepts.
                    if (((LA12_0 >= INPUTKW && LA12_0 <= INHIBITORKW))) {
                        alt12 = 1;
                    }


                    switch (alt12) {
                        case 1:
                        {
                            pushFollow(FOLLOW_arcDecl_in_transDecl517);
                            arcDecl();
                            _fsp--;


                        }
                        break;

                        default:
                            break loop12;
                    }
                } while (true);

                match(input, 30, FOLLOW_30_in_transDecl520);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        } finally {
            transDecl_stack.pop();
        }
        return;
    }
// $ANTLR end transDecl


// $ANTLR start arcDecl
    public final void arcDecl() throws RecognitionException {
        Token pname = null;
        ArcType at = null;

        int m = 0;

        try {
            {
                pushFollow(FOLLOW_arcType_in_arcDecl533);
                at = arcType();
                _fsp--;

                pname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_arcDecl537);
                pushFollow(FOLLOW_markFunction_in_arcDecl541);
                m = markFunction();
                _fsp--;

                match(input, 28, FOLLOW_28_in_arcDecl544);
                // The transition name comes from the innermost transDecl scope, so this rule only
                // works when reached through transDecl's loop.
                unet.createArc(pname.getText(), ((transDecl_scope) transDecl_stack.peek()).tname, at, m);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end arcDecl


// $ANTLR start markFunction
    public final int markFunction() throws RecognitionException {
        int n = 0;

        Token m1 = null;

        try {
            {
                m1 = input.LT(1);
                match(input, INTEGER, FOLLOW_INTEGER_in_markFunction565);
                // optional '\'' EMPTYTOKEN suffix
                int alt13 = 2;
                int LA13_0 = input.LA(1);
                // Type 33 is the single-quote literal. Only it starts the optional suffix; any
                // other token simply leaves the suffix out.
                if ((LA13_0 == 33)) {
                    alt13 = 1;
                }
                switch (alt13) {
                    case 1:
                    {
                        match(input, 33, FOLLOW_33_in_markFunction568);
                        match(input, EMPTYTOKEN, FOLLOW_EMPTYTOKEN_in_markFunction570);
                    }
                    break;

                }

                // Integer.parseInt throws NumberFormatException for text beyond int range, such as
                // 3000000000. That exception is not a RecognitionException, so neither this method
                // nor its callers catch it.
                n = Integer.parseInt(m1.getText());
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return n;
    }
// $ANTLR end markFunction


// $ANTLR start arcType
    public final ArcType arcType() throws RecognitionException {
        ArcType at = null;

        try {
            int alt14 = 3;
            switch (input.LA(1)) {
                case INPUTKW: {
                    alt14 = 1;
                }
                break;
                case OUTPUTKW: {
                    alt14 = 2;
                }
                break;
                case INHIBITORKW: {
                    alt14 = 3;
                }
                break;
                default:
                    NoViableAltException nvae =
                            new NoViableAltException("211:2: ( INPUTKW | OUTPUTKW | INHIBITORKW )", 14, 0, input);

                    throw nvae;
            }

            switch (alt14) {
                case 1:
                {
                    match(input, INPUTKW, FOLLOW_INPUTKW_in_arcType593);
                    at = ArcType.INPUT;
                }
                break;
                case 2:
                {
                    match(input, OUTPUTKW, FOLLOW_OUTPUTKW_in_arcType601);
                    at = ArcType.OUTPUT;
                }
                break;
                case 3:
                {
                    match(input, INHIBITORKW, FOLLOW_INHIBITORKW_in_arcType609);
                    at = ArcType.INHIBITOR;
                }
                break;

            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return at;
    }
// $ANTLR end arcType

    protected static class stateDecl_scope {
        String state;
    }

    protected Stack stateDecl_stack = new Stack();


// $ANTLR start stateDecl
    public final void stateDecl() throws RecognitionException {
        stateDecl_stack.push(new stateDecl_scope());
        Token fname = null;

        try {
            {
                match(input, STATEKW, FOLLOW_STATEKW_in_stateDecl633);
                fname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_stateDecl637);
                ((stateDecl_scope) stateDecl_stack.peek()).state = fname.getText();
                match(input, 29, FOLLOW_29_in_stateDecl645);
                pushFollow(FOLLOW_placeStateDecl_in_stateDecl647);
                placeStateDecl();
                _fsp--;

                match(input, 30, FOLLOW_30_in_stateDecl649);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        } finally {
            stateDecl_stack.pop();
        }
        return;
    }
// $ANTLR end stateDecl


// $ANTLR start placeStateDecl
    public final void placeStateDecl() throws RecognitionException {
        Token pname = null;
        int mf = 0;

        try {
            {
                pname = input.LT(1);
                match(input, ID, FOLLOW_ID_in_placeStateDecl662);
                match(input, 32, FOLLOW_32_in_placeStateDecl664);
                pushFollow(FOLLOW_markFunction_in_placeStateDecl668);
                mf = markFunction();
                _fsp--;

                match(input, 28, FOLLOW_28_in_placeStateDecl670);
                // The state name comes from the innermost stateDecl scope. mf is 0 if markFunction
                // failed on its INTEGER.
                unet.setPlaceState(((stateDecl_scope) stateDecl_stack.peek()).state, pname.getText(), mf);
            }

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return;
    }
// $ANTLR end placeStateDecl


    public static final BitSet FOLLOW_ipnFile_in_ipnModel82 = new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_MAINKW_in_ipnModel84 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_ipnModel88 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_ipnModel92 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_ipnModel94 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compositeNetDef_in_ipnFile107 = new BitSet(new long[]{0x0000000000020202L});
    public static final BitSet FOLLOW_unitNetDef_in_ipnFile109 = new BitSet(new long[]{0x0000000000020202L});
    public static final BitSet FOLLOW_COMPNETKW_in_compositeNetDef125 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_compositeNetDef129 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_29_in_compositeNetDef138 = new BitSet(new long[]{0x0000000040011C00L});
    public static final BitSet FOLLOW_compNetBody_in_compositeNetDef142 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_compositeNetDef146 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_netInstanceDecl_in_compNetBody165 = new BitSet(new long[]{0x0000000000011C02L});
    public static final BitSet FOLLOW_compStateDecl_in_compNetBody168 = new BitSet(new long[]{0x0000000000011802L});
    public static final BitSet FOLLOW_syncTransDecl_in_compNetBody171 = new BitSet(new long[]{0x0000000000001802L});
    public static final BitSet FOLLOW_NETINSTANCEKW_in_netInstanceDecl184 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_netInstanceDecl188 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_netInstanceDecl192 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_netInstanceDecl194 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PUBLICKW_in_visibility214 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRIVATEKW_in_visibility223 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_visibility_in_syncTransDecl253 = new BitSet(new long[]{0x000000000000C000L});
    public static final BitSet FOLLOW_syncType_in_syncTransDecl257 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_SYNCKW_in_syncTransDecl259 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_syncTransDecl263 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_29_in_syncTransDecl270 = new BitSet(new long[]{0x0000000040000100L});
    public static final BitSet FOLLOW_transRef_in_syncTransDecl272 = new BitSet(new long[]{0x0000000040000100L});
    public static final BitSet FOLLOW_30_in_syncTransDecl275 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ORSYNCKW_in_syncType291 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANDSYNCKW_in_syncType299 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_transRef320 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_transRef321 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_transRef324 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_transRef326 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STATEKW_in_compStateDecl349 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_compStateDecl353 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_29_in_compStateDecl361 = new BitSet(new long[]{0x0000000040000100L});
    public static final BitSet FOLLOW_subnetStateDecl_in_compStateDecl363 = new BitSet(new long[]{0x0000000040000100L});
    public static final BitSet FOLLOW_30_in_compStateDecl366 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_subnetStateDecl377 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_32_in_subnetStateDecl379 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_subnetStateDecl383 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_subnetStateDecl385 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_UNITNETKW_in_unitNetDef404 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_unitNetDef408 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_29_in_unitNetDef417 = new BitSet(new long[]{0x0000000040051800L});
    public static final BitSet FOLLOW_netBody_in_unitNetDef422 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_unitNetDef426 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_placeDecl_in_netBody446 = new BitSet(new long[]{0x0000000000051802L});
    public static final BitSet FOLLOW_stateDecl_in_netBody450 = new BitSet(new long[]{0x0000000000011802L});
    public static final BitSet FOLLOW_transDecl_in_netBody453 = new BitSet(new long[]{0x0000000000001802L});
    public static final BitSet FOLLOW_PLACEKW_in_placeDecl467 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_placeDecl471 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_placeDecl473 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_visibility_in_transDecl500 = new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_TRANSKW_in_transDecl502 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_transDecl506 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_29_in_transDecl515 = new BitSet(new long[]{0x0000000041C00000L});
    /**
     * Equal to the set for the '{' match above: after the brace and after each arc, the parser
     * faces the same choice between another arcDecl and '}'.
     */
    public static final BitSet FOLLOW_arcDecl_in_transDecl517 = new BitSet(new long[]{0x0000000041C00000L});
    public static final BitSet FOLLOW_30_in_transDecl520 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_arcType_in_arcDecl533 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_arcDecl537 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_markFunction_in_arcDecl541 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_arcDecl544 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INTEGER_in_markFunction565 = new BitSet(new long[]{0x0000000200000002L});
    public static final BitSet FOLLOW_33_in_markFunction568 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_EMPTYTOKEN_in_markFunction570 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INPUTKW_in_arcType593 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OUTPUTKW_in_arcType601 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INHIBITORKW_in_arcType609 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STATEKW_in_stateDecl633 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_ID_in_stateDecl637 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_29_in_stateDecl645 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_placeStateDecl_in_stateDecl647 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_stateDecl649 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_placeStateDecl662 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_32_in_placeStateDecl664 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_markFunction_in_placeStateDecl668 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_placeStateDecl670 = new BitSet(new long[]{0x0000000000000002L});

}
