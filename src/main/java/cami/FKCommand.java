/*
 * One CAMI command: a code plus its argument strings, either parsed from an incoming message line
 * or built from typed values for sending. String arguments are stored already length-prefixed by
 * CamiParser.stringToCAMI, and integers are stored as decimal text. As a result, toString only
 * joins them into "CODE(a,b,...)", and toPacket frames that text with a four-byte length.
 */
package cami;

import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class FKCommand {
    CAMI code = null;
    Vector<String> args = new Vector<String>();

    public FKCommand(String msg) {
        // Parsing also sets code. For a message under three characters, args ends up null and code
        // stays null.
        this.args=this.parseArgs(msg);
    }

    public FKCommand(CAMI code) {
        this.code=code;
    }

    public FKCommand(CAMI fs, int i) {
        this.code=fs;
        this.addArg(i);
    }


    public FKCommand(CAMI sc, String userName, String password) {
        this.code=sc;
        this.addArg(userName);
        this.addArg(password);
    }

    public FKCommand(CAMI oc, String name, String version,
            String userName, int o) {
        this.code=oc;
        this.addArg(name);
        this.addArg(version);
        this.addArg(userName);
        this.addArg(o);
    }

    public FKCommand(CAMI os, String sessionName, int date,
            String sessionFormalism) {
        this.code=os;
        this.addArg(sessionName);
        this.addArg(date);
        this.addArg(sessionFormalism);
    }

    public FKCommand(CAMI ci, String sessionName, int i) {
        this.code=ci;
        this.addArg(sessionName);
        this.addArg(i);
    }
    public FKCommand(CAMI pq, String root, String name, int i) {
        this.code=pq;
        this.addArg(root);
        this.addArg(name);
        this.addArg(i);
    }
    public FKCommand(CAMI ca, String arctype, int id, int src, int dest) {
        this.code=ca;
        this.addArg(arctype);
        this.addArg(id);
        this.addArg(src);
        this.addArg(dest);
    }
    private void addArg(String s) {
        this.args.add(CamiParser.stringToCAMI(s));
    }
    private void addArg(int i) {
        this.args.add(Integer.toString(i));
    }

    @Override
    public String toString() {
        // A command without a code, such as one parsed from a too-short message, prints as an
        // empty string.
        if(code==null) return "";
        StringBuffer sb = new StringBuffer(255);
        sb.append(this.code);
        if(!this.args.isEmpty()) {
            sb.append("(");
            for(String arg:this.args) {
                // A null argument, from an empty parsed field, is written as nothing between its
                // commas.
                if(arg!=null) sb.append(arg);
                sb.append(',');
            }
            // Overwrites the trailing comma with ')'; for example, code SC with args "1" and
            // "3:abc" gives "SC(1,3:abc)".
            sb.setCharAt(sb.length()-1, ')');
        } else sb.append("()");
        return sb.toString();
    }

    public static byte[] toPacket(String s)
    {
        // ISO-8859-1 maps each character to one byte, so len is both the character count and the
        // byte count.
        byte[] msg = s.getBytes(StandardCharsets.ISO_8859_1);
        int len = msg.length;
        byte[] toSend = new byte[len+4];
        
        // Big-endian 32-bit length header, the format DataInputStream.readInt reads. For example,
        // len 300 gives bytes 0, 0, 1, 44.
        toSend[0]=(byte)(len>>>24); toSend[1]=(byte)(len>>>16); toSend[2]=(byte)(len>>>8); toSend[3]=(byte)len;
        System.arraycopy(msg,0,toSend,4,len);
        return toSend;
    }
    public byte[] toPacket()
    {
        return FKCommand.toPacket(this.toString());
    }

    public Vector<String> parseArgs(String commande)
    {
        String cmdString =  "";
        StringTokenizer st = new StringTokenizer(commande);
        CamiParser parser = null;

        try{
            parser = new CamiParser(commande);
            cmdString = st.nextToken("(");
        } catch(NoSuchElementException e)
        {
            return null;
        } catch(StringIndexOutOfBoundsException e)
        {
            return null;
        }
        this.code = CAMI.find(cmdString);
        // An unknown code is reported as NullPointerException, which FKSocket.getMessage rethrows
        // as IOException.
        if(code == null) throw new NullPointerException("Protocol layer error, unrecognized cami command "+cmdString+" while parsing "+commande);
        // The parser was built from the whole message, so parse sees everything after its first
        // three characters.
        return parser.parse();
    }

    public CAMI getCode(){
        return this.code;
    }
    /**
     * Vector.get throws ArrayIndexOutOfBoundsException for an index outside the argument list.
     */
    public String get(int i) throws ArrayIndexOutOfBoundsException{
        return this.args.get(i);
    }
}
