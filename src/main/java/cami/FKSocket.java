/*
 * Message connection for the CAMI protocol over the inherited TCP socket. Each incoming packet is
 * a four-byte big-endian length followed by that many bytes, which may hold several
 * newline-separated commands. The getMessage method keeps the packet in buffer and its read
 * position in bufpos, so later calls return the remaining commands before another packet is read.
 * Outgoing commands are framed by FKCommand.toPacket.
 */
package cami;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import net.TCPClient;

import protocol.IMessageConnection;

public class FKSocket extends TCPClient implements IMessageConnection<FKCommand>
{
    private DataOutputStream out;
    private DataInputStream in;
    byte[] buffer;
    int bufpos=0;


    @Override
    public synchronized void connect() throws IOException
    {
        super.connect();
        // The streams wrap the socket opened by super.connect(), so getMessage and sendMessage
        // need connect to have run first.
        out = new DataOutputStream(sock.getOutputStream());
        in = new DataInputStream( new BufferedInputStream( sock.getInputStream() ) );
    }

    public FKCommand getMessage() throws IOException
    { 
        // Reads a new packet when none is held or when at most one unread byte remains; for
        // example, with a 10-byte buffer this happens once bufpos reaches 9.
        if(buffer == null || bufpos >= buffer.length-1) 
        {
	    
            int len = in.readInt();
            if (len < 0)
                throw new IOException("Protocol Message layer error : invalid packet length "+len);
 
            // fails with EOFException if the stream ends before the packet is complete
            buffer = readPacket(len);
            bufpos=0;
        }
        // FKCommand reports an unknown code as NullPointerException, and the catch below rethrows
        // it as IOException.
        try{
            FKCommand fkcmd;
            String msg="";
            // Collects bytes up to the next '\n' or the packet end, masking each byte to 0–255 to
            // decode it as ISO-8859-1. The newline is consumed but not kept.
            while(bufpos<buffer.length)
            {
                byte b = buffer[bufpos];
                if (b == '\n')
                {
                    bufpos++;
                    break;
                }
                msg +=((char)(b & 0xFF));
                bufpos++; 
            }
            fkcmd=new FKCommand(msg);
            // Receiving FC, KO or EOS disconnects, which first sends an FS(1) command.
            if(fkcmd.code == CAMI.FC || fkcmd.code == CAMI.KO || fkcmd.code == CAMI.EOS) this.disconnect();
            System.out.print("<");
            System.out.println("<--:"+fkcmd);
            return fkcmd;
        }catch(NullPointerException e) {throw new IOException("Protocol Message layer error :"+e);}
    }


    private byte[] readPacket(int len) throws IOException
    {
        // Reads chunks of at most 8192 bytes until len bytes have arrived, because one read may
        // return fewer bytes; for example, len 20000 needs at least three reads. A len of zero
        // returns an empty array.
        int chunkSize = Math.min(len, 8192);
        ByteArrayOutputStream packet = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = len;
        while (remaining > 0)
        {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) throw new EOFException();
            packet.write(chunk, 0, n);
            remaining -= n;
        }
        return packet.toByteArray();
    }

    public void sendMessage(FKCommand fkcmd) throws IOException
    {
        out.write(fkcmd.toPacket());
        System.out.print(">");
        System.out.println("-->:"+fkcmd);
    }

     public void sendRawMessage(String s) throws IOException
    {
        out.write(FKCommand.toPacket(s));
    }

    @Override
    public void disconnect()
    {
        try {
            // Sends FS(1) and flushes before the base class disconnects. If the send fails, the
            // error is printed and super.disconnect still runs.
            this.sendMessage(new FKCommand(CAMI.FS,1));
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
        super.disconnect();
    }

}
