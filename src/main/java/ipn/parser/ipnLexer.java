package ipn.parser;

import java.util.Stack;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonToken;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

public class ipnLexer extends Lexer {
    public static final int ORSYNCKW=14;
    public static final int ANDSYNCKW=15;
    public static final int STATEKW=16;
    public static final int LETTER=25;
    public static final int PLACEKW=18;
    public static final int T29=29;
    public static final int T33=33;
    public static final int PUBLICKW=11;
    public static final int OUTPUTKW=23;
    public static final int PRIVATEKW=12;
    public static final int WS=4;
    public static final int STRING=5;
    public static final int SYNCKW=13;
    public static final int T28=28;
    public static final int COMMENT=26;
    public static final int IMPORT=6;
    public static final int INPUTKW=22;
    public static final int NETINSTANCEKW=10;
    public static final int EMPTYTOKEN=21;
    public static final int COMPNETKW=9;
    public static final int INTEGER=20;
    public static final int INHIBITORKW=24;
    public static final int EOF=-1;
    public static final int T32=32;
    public static final int Tokens=34;
    public static final int T31=31;
    public static final int DIGIT=27;
    public static final int UNITNETKW=17;
    public static final int TRANSKW=19;
    public static final int T30=30;
    public static final int MAINKW=7;
    public static final int ID=8;

    class SaveStruct {
	public CharStream input;
	public int marker;
	SaveStruct( CharStream input ) {
	    this.input = input;
	    this.marker = input.mark();
	}
    }

    Stack<SaveStruct> includes = new Stack<SaveStruct>();

    @Override 
    public Token nextToken() {
	Token token = super.nextToken();

	while ( token == Token.EOF_TOKEN && !includes.empty() ) {
	    // We've hit the end of the `file' that was included, pop the includes stack (again if
	    // the includer ends there too)
	    SaveStruct ss = includes.pop();
	    setCharStream(ss.input);
	    input.rewind(ss.marker);
	    token = super.nextToken();
	}
	if (((CommonToken)token).getStartIndex()<0)
	    token = nextToken();
	return token;
    }

    public ipnLexer() {;} 
    public ipnLexer(CharStream input) {
        super(input);
    }
    public String getGrammarFileName() { return "/data/jdoe/workspace/dmc-java/ipn/ipn.g"; }
    
    // $ANTLR start "T28"
    public final void mT28() throws RecognitionException {
        int _type = T28;
        match(';'); 
        type = _type;
    }
    // $ANTLR end "T28"

    // $ANTLR start "T29"
    public final void mT29() throws RecognitionException {
        int _type = T29;
        match('{'); 
        type = _type;
    }
    // $ANTLR end "T29"

    // $ANTLR start "T30"
    public final void mT30() throws RecognitionException {
        int _type = T30;
        match('}'); 
        type = _type;
    }
    // $ANTLR end "T30"

    // $ANTLR start "T31"
    public final void mT31() throws RecognitionException {
        int _type = T31;
        match('.'); 
        type = _type;
    }
    // $ANTLR end "T31"

    // $ANTLR start "T32"
    public final void mT32() throws RecognitionException {
        int _type = T32;
        match('='); 
        type = _type;
    }
    // $ANTLR end "T32"

    // $ANTLR start "T33"
    public final void mT33() throws RecognitionException {
        int _type = T33;
        match('\''); 
        type = _type;
    }
    // $ANTLR end "T33"

    // $ANTLR start "IMPORT"
    public final void mIMPORT() throws RecognitionException {
        int _type = IMPORT;

        Token fileToken = null;

        match("import"); 

        int alt1=2;
        int LA1_0 = input.LA(1);

        if ( ((LA1_0>=9 && LA1_0<=10)||LA1_0==13||LA1_0==32) ) {
            alt1=1;
        }
        switch (alt1) {
            case 1 :
                mWS(); 
                break;

        }

        int fileStart = getCharIndex();
        mSTRING(); 
        fileToken = new CommonToken(input, Token.INVALID_TOKEN_TYPE, Token.DEFAULT_CHANNEL, fileStart, getCharIndex()-1);
        match(';'); 
        String name = fileToken.getText();
        name = name.substring( 1, name.length()-1 );
        // continue lexing in the included file; the current stream is restored at its end
        try {
            SaveStruct ss = new SaveStruct( input );
            includes.push( ss );
            setCharStream( new ANTLRFileStream( name ) );
            reset();
        } catch (Exception fnf) {
            throw new Error( "Cannot open file " + name );
        } 

        type = _type;
    }
    // $ANTLR end "IMPORT"

    // $ANTLR start "COMPNETKW"
    public final void mCOMPNETKW() throws RecognitionException {
        int _type = COMPNETKW;
        match("CompositeNet"); 
        type = _type;
    }
    // $ANTLR end "COMPNETKW"

    // $ANTLR start "NETINSTANCEKW"
    public final void mNETINSTANCEKW() throws RecognitionException {
        int _type = NETINSTANCEKW;
        match("subnet"); 
        type = _type;
    }
    // $ANTLR end "NETINSTANCEKW"

    // $ANTLR start "SYNCKW"
    public final void mSYNCKW() throws RecognitionException {
        int _type = SYNCKW;
        match("synchronization"); 
        type = _type;
    }
    // $ANTLR end "SYNCKW"

    // $ANTLR start "ORSYNCKW"
    public final void mORSYNCKW() throws RecognitionException {
        int _type = ORSYNCKW;
        match("OR"); 
        type = _type;
    }
    // $ANTLR end "ORSYNCKW"

    // $ANTLR start "ANDSYNCKW"
    public final void mANDSYNCKW() throws RecognitionException {
        int _type = ANDSYNCKW;
        match("AND"); 
        type = _type;
    }
    // $ANTLR end "ANDSYNCKW"

    // $ANTLR start "UNITNETKW"
    public final void mUNITNETKW() throws RecognitionException {
        int _type = UNITNETKW;
        match("UnitaryNet"); 
        type = _type;
    }
    // $ANTLR end "UNITNETKW"

    // $ANTLR start "PLACEKW"
    public final void mPLACEKW() throws RecognitionException {
        int _type = PLACEKW;
        match("place"); 
        type = _type;
    }
    // $ANTLR end "PLACEKW"

    // $ANTLR start "TRANSKW"
    public final void mTRANSKW() throws RecognitionException {
        int _type = TRANSKW;
        match("transition"); 
        type = _type;
    }
    // $ANTLR end "TRANSKW"

    // $ANTLR start "PUBLICKW"
    public final void mPUBLICKW() throws RecognitionException {
        int _type = PUBLICKW;
        match("public"); 
        type = _type;
    }
    // $ANTLR end "PUBLICKW"

    // $ANTLR start "PRIVATEKW"
    public final void mPRIVATEKW() throws RecognitionException {
        int _type = PRIVATEKW;
        match("private"); 
        type = _type;
    }
    // $ANTLR end "PRIVATEKW"

    // $ANTLR start "INPUTKW"
    public final void mINPUTKW() throws RecognitionException {
        int _type = INPUTKW;
        match("in"); 
        type = _type;
    }
    // $ANTLR end "INPUTKW"

    // $ANTLR start "OUTPUTKW"
    public final void mOUTPUTKW() throws RecognitionException {
        int _type = OUTPUTKW;
        match("out"); 
        type = _type;
    }
    // $ANTLR end "OUTPUTKW"

    // $ANTLR start "INHIBITORKW"
    public final void mINHIBITORKW() throws RecognitionException {
        int _type = INHIBITORKW;
        match("inhibitor"); 
        type = _type;
    }
    // $ANTLR end "INHIBITORKW"

    // $ANTLR start "STATEKW"
    public final void mSTATEKW() throws RecognitionException {
        int _type = STATEKW;
        match("state"); 
        type = _type;
    }
    // $ANTLR end "STATEKW"

    // $ANTLR start "MAINKW"
    public final void mMAINKW() throws RecognitionException {
        int _type = MAINKW;
        match("main"); 
        type = _type;
    }
    // $ANTLR end "MAINKW"

    // $ANTLR start "EMPTYTOKEN"
    public final void mEMPTYTOKEN() throws RecognitionException {
        int _type = EMPTYTOKEN;
        match("<.>"); 
        type = _type;
    }
    // $ANTLR end "EMPTYTOKEN"

    // $ANTLR start "LETTER"
    public final void mLETTER() throws RecognitionException {
        if ( (input.LA(1)>='A' && input.LA(1)<='Z')||input.LA(1)=='_'||(input.LA(1)>='a' && input.LA(1)<='z') ) {
            input.consume();

        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;}
    }
    // $ANTLR end "LETTER"

    // $ANTLR start "COMMENT"
    public final void mCOMMENT() throws RecognitionException {
        int _type = COMMENT;
        match("//"); 

        loop2:
        do {
            int alt2=2;
            int LA2_0 = input.LA(1);

            if ( (LA2_0=='\n') ) {
                alt2=2;
            }
            else if ( ((LA2_0>='\u0000' && LA2_0<='\t')||(LA2_0>='\u000B' && LA2_0<='\uFFFE')) ) {
                alt2=1;
            }


            switch (alt2) {
        	case 1 :
        	    matchAny(); 
        	    break;

        	default :
        	    break loop2;
            }
        } while (true);


        match('\n'); 
        channel=99; 

        type = _type;
    }
    // $ANTLR end "COMMENT"

    // $ANTLR start "WS"
    public final void mWS() throws RecognitionException {
        int _type = WS;
        if ( (input.LA(1)>='\t' && input.LA(1)<='\n')||input.LA(1)=='\r'||input.LA(1)==' ' ) {
            input.consume();

        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;}


        channel=99; 

        type = _type;
    }
    // $ANTLR end "WS"

    // $ANTLR start "DIGIT"
    public final void mDIGIT() throws RecognitionException {
        matchRange('0','9'); 
    }
    // $ANTLR end "DIGIT"

    // $ANTLR start "INTEGER"
    public final void mINTEGER() throws RecognitionException {
        int _type = INTEGER;
        mDIGIT(); 

        loop3:
        do {
            int alt3=2;
            int LA3_0 = input.LA(1);

            if ( ((LA3_0>='0' && LA3_0<='9')) ) {
                alt3=1;
            }


            switch (alt3) {
        	case 1 :
        	    mDIGIT(); 
        	    break;

        	default :
        	    break loop3;
            }
        } while (true);

        type = _type;
    }
    // $ANTLR end "INTEGER"

    // $ANTLR start "STRING"
    public final void mSTRING() throws RecognitionException {
        match('\"'); 

        loop4:
        do {
            int alt4=2;
            int LA4_0 = input.LA(1);

            if ( (LA4_0=='\"') ) {
                alt4=2;
            }
            else if ( ((LA4_0>='\u0000' && LA4_0<='!')||(LA4_0>='#' && LA4_0<='\uFFFE')) ) {
                alt4=1;
            }


            switch (alt4) {
        	case 1 :
        	    matchAny(); 
        	    break;

        	default :
        	    break loop4;
            }
        } while (true);


        match('\"'); 
    }
    // $ANTLR end "STRING"

    // $ANTLR start "ID"
    public final void mID() throws RecognitionException {
        int _type = ID;
        int alt6=2;
        int LA6_0 = input.LA(1);

        if ( (LA6_0=='\"') ) {
            alt6=1;
        }
        else if ( ((LA6_0>='A' && LA6_0<='Z')||LA6_0=='_'||(LA6_0>='a' && LA6_0<='z')) ) {
            alt6=2;
        }
        else {
            NoViableAltException nvae =
                new NoViableAltException("293:1: ID : ( STRING | ( LETTER ( LETTER | DIGIT )* ) );", 6, 0, input);

            throw nvae;
        }
        switch (alt6) {
            case 1 :
                mSTRING(); 
                break;
            case 2 :
                mLETTER(); 

                loop5:
                do {
                    int alt5=2;
                    int LA5_0 = input.LA(1);

                    if ( ((LA5_0>='0' && LA5_0<='9')||(LA5_0>='A' && LA5_0<='Z')||LA5_0=='_'||(LA5_0>='a' && LA5_0<='z')) ) {
                        alt5=1;
                    }


                    switch (alt5) {
                	case 1 :
                	    if ( (input.LA(1)>='0' && input.LA(1)<='9')||(input.LA(1)>='A' && input.LA(1)<='Z')||input.LA(1)=='_'||(input.LA(1)>='a' && input.LA(1)<='z') ) {
                	        input.consume();

                	    }
                	    else {
                	        MismatchedSetException mse = new MismatchedSetException(null,input);
                	        recover(mse);
                	        throw mse;}
                	    break;

                	default :
                	    break loop5;
                    }
                } while (true);
                break;

        }
        type = _type;
    }
    // $ANTLR end "ID"

    // Keywords are recognized only when not followed by a letter, digit or '_'; otherwise the input is an ID
    public void mTokens() throws RecognitionException {
        int alt7=27;
        switch ( input.LA(1) ) {
        case '\t':
        case '\n':
        case '\r':
        case ' ':
            alt7=25;
            break;
        case '\"':
        case 'B':
        case 'D': case 'E': case 'F': case 'G': case 'H': case 'I': case 'J':
        case 'K': case 'L': case 'M': case 'N':
        case 'P': case 'Q': case 'R': case 'S': case 'T':
        case 'V': case 'W': case 'X': case 'Y': case 'Z':
        case '_':
        case 'a': case 'b': case 'c': case 'd': case 'e': case 'f': case 'g': case 'h':
        case 'j': case 'k': case 'l':
        case 'n':
        case 'q': case 'r':
        case 'u': case 'v': case 'w': case 'x': case 'y': case 'z':
            alt7=27;
            break;
        case '\'':
            alt7=6;
            break;
        case '.':
            alt7=4;
            break;
        case '/':
            alt7=24;
            break;
        case '0': case '1': case '2': case '3': case '4':
        case '5': case '6': case '7': case '8': case '9':
            alt7=26;
            break;
        case ';':
            alt7=1;
            break;
        case '<':
            alt7=23;
            break;
        case '=':
            alt7=5;
            break;
        case 'A':
            {
            int LA7_11 = input.LA(2);
            if ( LA7_11=='N' ) {
                int LA7_29 = input.LA(3);
                if ( LA7_29=='D' ) {
                    int LA7_45 = input.LA(4);
                    if ( (LA7_45>='0' && LA7_45<='9')||(LA7_45>='A' && LA7_45<='Z')||LA7_45=='_'||(LA7_45>='a' && LA7_45<='z') ) {
                        alt7=27;
                    }
                    else {alt7=12;}
                }
                else {alt7=27;}
            }
            else {alt7=27;}
            }
            break;
        case 'C':
            {
            int LA7_8 = input.LA(2);
            if ( LA7_8=='o' ) {
                int LA7_24 = input.LA(3);
                if ( LA7_24=='m' ) {
                    int LA7_40 = input.LA(4);
                    if ( LA7_40=='p' ) {
                        int LA7_55 = input.LA(5);
                        if ( LA7_55=='o' ) {
                            int LA7_69 = input.LA(6);
                            if ( LA7_69=='s' ) {
                                int LA7_81 = input.LA(7);
                                if ( LA7_81=='i' ) {
                                    int LA7_92 = input.LA(8);
                                    if ( LA7_92=='t' ) {
                                        int LA7_100 = input.LA(9);
                                        if ( LA7_100=='e' ) {
                                            int LA7_106 = input.LA(10);
                                            if ( LA7_106=='N' ) {
                                                int LA7_111 = input.LA(11);
                                                if ( LA7_111=='e' ) {
                                                    int LA7_115 = input.LA(12);
                                                    if ( LA7_115=='t' ) {
                                                        int LA7_119 = input.LA(13);
                                                        if ( (LA7_119>='0' && LA7_119<='9')||(LA7_119>='A' && LA7_119<='Z')||LA7_119=='_'||(LA7_119>='a' && LA7_119<='z') ) {
                                                            alt7=27;
                                                        }
                                                        else {alt7=8;}
                                                    }
                                                    else {alt7=27;}
                                                }
                                                else {alt7=27;}
                                            }
                                            else {alt7=27;}
                                        }
                                        else {alt7=27;}
                                    }
                                    else {alt7=27;}
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
            }
            else {alt7=27;}
            }
            break;
        case 'O':
            {
            int LA7_10 = input.LA(2);
            if ( LA7_10=='R' ) {
                int LA7_28 = input.LA(3);
                if ( (LA7_28>='0' && LA7_28<='9')||(LA7_28>='A' && LA7_28<='Z')||LA7_28=='_'||(LA7_28>='a' && LA7_28<='z') ) {
                    alt7=27;
                }
                else {alt7=11;}
            }
            else {alt7=27;}
            }
            break;
        case 'U':
            {
            int LA7_12 = input.LA(2);
            if ( LA7_12=='n' ) {
                int LA7_30 = input.LA(3);
                if ( LA7_30=='i' ) {
                    int LA7_46 = input.LA(4);
                    if ( LA7_46=='t' ) {
                        int LA7_60 = input.LA(5);
                        if ( LA7_60=='a' ) {
                            int LA7_73 = input.LA(6);
                            if ( LA7_73=='r' ) {
                                int LA7_85 = input.LA(7);
                                if ( LA7_85=='y' ) {
                                    int LA7_95 = input.LA(8);
                                    if ( LA7_95=='N' ) {
                                        int LA7_102 = input.LA(9);
                                        if ( LA7_102=='e' ) {
                                            int LA7_108 = input.LA(10);
                                            if ( LA7_108=='t' ) {
                                                int LA7_113 = input.LA(11);
                                                if ( (LA7_113>='0' && LA7_113<='9')||(LA7_113>='A' && LA7_113<='Z')||LA7_113=='_'||(LA7_113>='a' && LA7_113<='z') ) {
                                                    alt7=27;
                                                }
                                                else {alt7=13;}
                                            }
                                            else {alt7=27;}
                                        }
                                        else {alt7=27;}
                                    }
                                    else {alt7=27;}
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
            }
            else {alt7=27;}
            }
            break;
        case 'i':
            switch ( input.LA(2) ) {
            case 'm':
                {
                int LA7_23 = input.LA(3);
                if ( LA7_23=='p' ) {
                    int LA7_39 = input.LA(4);
                    if ( LA7_39=='o' ) {
                        int LA7_54 = input.LA(5);
                        if ( LA7_54=='r' ) {
                            int LA7_68 = input.LA(6);
                            if ( LA7_68=='t' ) {
                                int LA7_80 = input.LA(7);
                                if ( (LA7_80>='\t' && LA7_80<='\n')||LA7_80=='\r'||LA7_80==' '||LA7_80=='\"' ) {
                                    alt7=7;
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            case 'n':
                switch ( input.LA(3) ) {
                case '0': case '1': case '2': case '3': case '4':
                case '5': case '6': case '7': case '8': case '9':
                case 'A': case 'B': case 'C': case 'D': case 'E': case 'F': case 'G':
                case 'H': case 'I': case 'J': case 'K': case 'L': case 'M': case 'N':
                case 'O': case 'P': case 'Q': case 'R': case 'S': case 'T': case 'U':
                case 'V': case 'W': case 'X': case 'Y': case 'Z':
                case '_':
                case 'a': case 'b': case 'c': case 'd': case 'e': case 'f': case 'g':
                case 'i': case 'j': case 'k': case 'l': case 'm': case 'n': case 'o':
                case 'p': case 'q': case 'r': case 's': case 't': case 'u': case 'v':
                case 'w': case 'x': case 'y': case 'z':
                    alt7=27;
                    break;
                case 'h':
                    {
                    int LA7_37 = input.LA(4);
                    if ( LA7_37=='i' ) {
                        int LA7_53 = input.LA(5);
                        if ( LA7_53=='b' ) {
                            int LA7_67 = input.LA(6);
                            if ( LA7_67=='i' ) {
                                int LA7_79 = input.LA(7);
                                if ( LA7_79=='t' ) {
                                    int LA7_90 = input.LA(8);
                                    if ( LA7_90=='o' ) {
                                        int LA7_99 = input.LA(9);
                                        if ( LA7_99=='r' ) {
                                            int LA7_105 = input.LA(10);
                                            if ( (LA7_105>='0' && LA7_105<='9')||(LA7_105>='A' && LA7_105<='Z')||LA7_105=='_'||(LA7_105>='a' && LA7_105<='z') ) {
                                                alt7=27;
                                            }
                                            else {alt7=20;}
                                        }
                                        else {alt7=27;}
                                    }
                                    else {alt7=27;}
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                    }
                    break;
                default:
                    alt7=18;
                    break;
                }
                break;
            default:
                alt7=27;
                break;
            }
            break;
        case 'm':
            {
            int LA7_16 = input.LA(2);
            if ( LA7_16=='a' ) {
                int LA7_36 = input.LA(3);
                if ( LA7_36=='i' ) {
                    int LA7_52 = input.LA(4);
                    if ( LA7_52=='n' ) {
                        int LA7_66 = input.LA(5);
                        if ( (LA7_66>='0' && LA7_66<='9')||(LA7_66>='A' && LA7_66<='Z')||LA7_66=='_'||(LA7_66>='a' && LA7_66<='z') ) {
                            alt7=27;
                        }
                        else {alt7=22;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
            }
            else {alt7=27;}
            }
            break;
        case 'o':
            {
            int LA7_15 = input.LA(2);
            if ( LA7_15=='u' ) {
                int LA7_35 = input.LA(3);
                if ( LA7_35=='t' ) {
                    int LA7_51 = input.LA(4);
                    if ( (LA7_51>='0' && LA7_51<='9')||(LA7_51>='A' && LA7_51<='Z')||LA7_51=='_'||(LA7_51>='a' && LA7_51<='z') ) {
                        alt7=27;
                    }
                    else {alt7=19;}
                }
                else {alt7=27;}
            }
            else {alt7=27;}
            }
            break;
        case 'p':
            switch ( input.LA(2) ) {
            case 'l':
                {
                int LA7_33 = input.LA(3);
                if ( LA7_33=='a' ) {
                    int LA7_49 = input.LA(4);
                    if ( LA7_49=='c' ) {
                        int LA7_63 = input.LA(5);
                        if ( LA7_63=='e' ) {
                            int LA7_76 = input.LA(6);
                            if ( (LA7_76>='0' && LA7_76<='9')||(LA7_76>='A' && LA7_76<='Z')||LA7_76=='_'||(LA7_76>='a' && LA7_76<='z') ) {
                                alt7=27;
                            }
                            else {alt7=14;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            case 'r':
                {
                int LA7_32 = input.LA(3);
                if ( LA7_32=='i' ) {
                    int LA7_48 = input.LA(4);
                    if ( LA7_48=='v' ) {
                        int LA7_62 = input.LA(5);
                        if ( LA7_62=='a' ) {
                            int LA7_75 = input.LA(6);
                            if ( LA7_75=='t' ) {
                                int LA7_87 = input.LA(7);
                                if ( LA7_87=='e' ) {
                                    int LA7_97 = input.LA(8);
                                    if ( (LA7_97>='0' && LA7_97<='9')||(LA7_97>='A' && LA7_97<='Z')||LA7_97=='_'||(LA7_97>='a' && LA7_97<='z') ) {
                                        alt7=27;
                                    }
                                    else {alt7=17;}
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            case 'u':
                {
                int LA7_31 = input.LA(3);
                if ( LA7_31=='b' ) {
                    int LA7_47 = input.LA(4);
                    if ( LA7_47=='l' ) {
                        int LA7_61 = input.LA(5);
                        if ( LA7_61=='i' ) {
                            int LA7_74 = input.LA(6);
                            if ( LA7_74=='c' ) {
                                int LA7_86 = input.LA(7);
                                if ( (LA7_86>='0' && LA7_86<='9')||(LA7_86>='A' && LA7_86<='Z')||LA7_86=='_'||(LA7_86>='a' && LA7_86<='z') ) {
                                    alt7=27;
                                }
                                else {alt7=16;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            default:
                alt7=27;
                break;
            }
            break;
        case 's':
            switch ( input.LA(2) ) {
            case 't':
                {
                int LA7_25 = input.LA(3);
                if ( LA7_25=='a' ) {
                    int LA7_41 = input.LA(4);
                    if ( LA7_41=='t' ) {
                        int LA7_56 = input.LA(5);
                        if ( LA7_56=='e' ) {
                            int LA7_70 = input.LA(6);
                            if ( (LA7_70>='0' && LA7_70<='9')||(LA7_70>='A' && LA7_70<='Z')||LA7_70=='_'||(LA7_70>='a' && LA7_70<='z') ) {
                                alt7=27;
                            }
                            else {alt7=21;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            case 'u':
                {
                int LA7_26 = input.LA(3);
                if ( LA7_26=='b' ) {
                    int LA7_42 = input.LA(4);
                    if ( LA7_42=='n' ) {
                        int LA7_57 = input.LA(5);
                        if ( LA7_57=='e' ) {
                            int LA7_71 = input.LA(6);
                            if ( LA7_71=='t' ) {
                                int LA7_83 = input.LA(7);
                                if ( (LA7_83>='0' && LA7_83<='9')||(LA7_83>='A' && LA7_83<='Z')||LA7_83=='_'||(LA7_83>='a' && LA7_83<='z') ) {
                                    alt7=27;
                                }
                                else {alt7=9;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            case 'y':
                {
                int LA7_27 = input.LA(3);
                if ( LA7_27=='n' ) {
                    int LA7_43 = input.LA(4);
                    if ( LA7_43=='c' ) {
                        int LA7_58 = input.LA(5);
                        if ( LA7_58=='h' ) {
                            int LA7_72 = input.LA(6);
                            if ( LA7_72=='r' ) {
                                int LA7_84 = input.LA(7);
                                if ( LA7_84=='o' ) {
                                    int LA7_94 = input.LA(8);
                                    if ( LA7_94=='n' ) {
                                        int LA7_101 = input.LA(9);
                                        if ( LA7_101=='i' ) {
                                            int LA7_107 = input.LA(10);
                                            if ( LA7_107=='z' ) {
                                                int LA7_112 = input.LA(11);
                                                if ( LA7_112=='a' ) {
                                                    int LA7_116 = input.LA(12);
                                                    if ( LA7_116=='t' ) {
                                                        int LA7_120 = input.LA(13);
                                                        if ( LA7_120=='i' ) {
                                                            int LA7_122 = input.LA(14);
                                                            if ( LA7_122=='o' ) {
                                                                int LA7_123 = input.LA(15);
                                                                if ( LA7_123=='n' ) {
                                                                    int LA7_124 = input.LA(16);
                                                                    if ( (LA7_124>='0' && LA7_124<='9')||(LA7_124>='A' && LA7_124<='Z')||LA7_124=='_'||(LA7_124>='a' && LA7_124<='z') ) {
                                                                        alt7=27;
                                                                    }
                                                                    else {alt7=10;}
                                                                }
                                                                else {alt7=27;}
                                                            }
                                                            else {alt7=27;}
                                                        }
                                                        else {alt7=27;}
                                                    }
                                                    else {alt7=27;}
                                                }
                                                else {alt7=27;}
                                            }
                                            else {alt7=27;}
                                        }
                                        else {alt7=27;}
                                    }
                                    else {alt7=27;}
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
                }
                break;
            default:
                alt7=27;
                break;
            }
            break;
        case 't':
            {
            int LA7_14 = input.LA(2);
            if ( LA7_14=='r' ) {
                int LA7_34 = input.LA(3);
                if ( LA7_34=='a' ) {
                    int LA7_50 = input.LA(4);
                    if ( LA7_50=='n' ) {
                        int LA7_64 = input.LA(5);
                        if ( LA7_64=='s' ) {
                            int LA7_77 = input.LA(6);
                            if ( LA7_77=='i' ) {
                                int LA7_89 = input.LA(7);
                                if ( LA7_89=='t' ) {
                                    int LA7_98 = input.LA(8);
                                    if ( LA7_98=='i' ) {
                                        int LA7_104 = input.LA(9);
                                        if ( LA7_104=='o' ) {
                                            int LA7_109 = input.LA(10);
                                            if ( LA7_109=='n' ) {
                                                int LA7_114 = input.LA(11);
                                                if ( (LA7_114>='0' && LA7_114<='9')||(LA7_114>='A' && LA7_114<='Z')||LA7_114=='_'||(LA7_114>='a' && LA7_114<='z') ) {
                                                    alt7=27;
                                                }
                                                else {alt7=15;}
                                            }
                                            else {alt7=27;}
                                        }
                                        else {alt7=27;}
                                    }
                                    else {alt7=27;}
                                }
                                else {alt7=27;}
                            }
                            else {alt7=27;}
                        }
                        else {alt7=27;}
                    }
                    else {alt7=27;}
                }
                else {alt7=27;}
            }
            else {alt7=27;}
            }
            break;
        case '{':
            alt7=2;
            break;
        case '}':
            alt7=3;
            break;
        default:
            NoViableAltException nvae =
                new NoViableAltException("1:1: Tokens : ( T28 | T29 | T30 | T31 | T32 | T33 | IMPORT | COMPNETKW | NETINSTANCEKW | SYNCKW | ORSYNCKW | ANDSYNCKW | UNITNETKW | PLACEKW | TRANSKW | PUBLICKW | PRIVATEKW | INPUTKW | OUTPUTKW | INHIBITORKW | STATEKW | MAINKW | EMPTYTOKEN | COMMENT | WS | INTEGER | ID );", 7, 0, input);

            throw nvae;
        }

        switch (alt7) {
            case 1 :
                mT28(); 
                break;
            case 2 :
                mT29(); 
                break;
            case 3 :
                mT30(); 
                break;
            case 4 :
                mT31(); 
                break;
            case 5 :
                mT32(); 
                break;
            case 6 :
                mT33(); 
                break;
            case 7 :
                mIMPORT(); 
                break;
            case 8 :
                mCOMPNETKW(); 
                break;
            case 9 :
                mNETINSTANCEKW(); 
                break;
            case 10 :
                mSYNCKW(); 
                break;
            case 11 :
                mORSYNCKW(); 
                break;
            case 12 :
                mANDSYNCKW(); 
                break;
            case 13 :
                mUNITNETKW(); 
                break;
            case 14 :
                mPLACEKW(); 
                break;
            case 15 :
                mTRANSKW(); 
                break;
            case 16 :
                mPUBLICKW(); 
                break;
            case 17 :
                mPRIVATEKW(); 
                break;
            case 18 :
                mINPUTKW(); 
                break;
            case 19 :
                mOUTPUTKW(); 
                break;
            case 20 :
                mINHIBITORKW(); 
                break;
            case 21 :
                mSTATEKW(); 
                break;
            case 22 :
                mMAINKW(); 
                break;
            case 23 :
                mEMPTYTOKEN(); 
                break;
            case 24 :
                mCOMMENT(); 
                break;
            case 25 :
                mWS(); 
                break;
            case 26 :
                mINTEGER(); 
                break;
            case 27 :
                mID(); 
                break;

        }

    }

}
