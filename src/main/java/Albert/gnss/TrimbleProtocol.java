/*
 * NMEA decoder for a receiver that is configured with binary setup packets. `openStream` writes
 * seven fixed packets in order. `parseGnGsa` reads a GSA sentence's satellite IDs and marks the
 * matching entries valid in the solution's status tables, which `GnssSatStatusSet.refresh` must
 * already have filled. It then stores PDOP, HDOP and VDOP in the solution's `Dops`.
 */
package Albert.gnss;

import Albert.Constant.BoardType;
import Albert.Constant.Dops;
import Albert.Constant.IGpsStream;
import Albert.Constant.SatStatus;

import android.util.Log;

public class TrimbleProtocol extends NmeaDecoder {
    public String TAG=TrimbleProtocol.class.getName();
    public TrimbleProtocol(GnssSolution solution) {
        super(solution);
        // Set here so that `getBoardType` reports this receiver type.
        boardType=BoardType.Trimble;
    }

    // Setup packets written to the receiver when the stream is opened
    byte[] setupCommand1 = {0x17, 0x00, 0x02, 0x00, 0x64, 0x11, 0x00, 0x00, 0x00, 0x03,
            0x00, 0x01, 0x00, 0x07, 0x08, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x03};

    /**
     * `openStream` sends this packet and the ones below right after `setupCommand1`, in numbering
     * order.
     */
    byte[] setupCommand2 = {0x02, 0x00, 0x64, 0x0D,   0x01, 0x00, 0x00, 0x03,   0x00, 0x01,
            0x00, 0x07,  0x04,   0x06,  0x00, 0x03,   0x00, (byte) 0x8A,  0x03};

    byte[] setupCommand3 = {0x17, 0x00, 0x02, 0x00, 0x64, 0x11, 0x01, 0x00, 0x00, 0x03, 0x00, 0x01, 0x00, 0x07, 0x08, 0x26,
            0x00, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xB2, 0x03};

    byte[] setupCommand4 = {0x02, 0x00, 0x64, 0x0D, 0x01, 0x00, 0x00, 0x03, 0x00, 0x01, 0x00, 0x07, 0x04, 0x12, 0x00, 0x03,
            0x00, (byte) 0x96, 0x03};
    byte[] setupCommand5 = {0x02, 0x00, 0x64, 0x0D, 0x01, 0x00, 0x00, 0x03, 0x00, 0x01, 0x00, 0x07, 0x04, 0x0D, 0x00, 0x03,
            0x00, (byte) 0x91, 0x03};
    byte[] setupCommand6 = {0x02, 0x00, 0x64, 0x0D, 0x01, 0x00, 0x00, 0x03, 0x00, 0x01, 0x00, 0x07, 0x04, 0x28, 0x00, 0x03,
            0x00, (byte) 0xAC, 0x03};
    byte[] setupCommand7 = {0x02, 0x00, 0x64, 0x0D, 0x01, 0x00, 0x00, 0x03, 0x00, 0x01, 0x00, 0x07, 0x04, 0x08, 0x00, 0x03,
            0x00, (byte) 0x8C, 0x03};

    @Override
    public boolean openStream(IGpsStream stream, BoardType type) {
        // Each packet passes through the inherited `bytesToHex` and then `hexToBytes` before it is
        // written. The stream is not null-checked, and the method returns true without checking
        // any write.
        byte[] cmdBuf = hexToBytes(bytesToHex(setupCommand1));
        stream.WriteData(cmdBuf, cmdBuf.length);
        cmdBuf = hexToBytes(bytesToHex(setupCommand2));
        stream.WriteData(cmdBuf, cmdBuf.length);
        cmdBuf = hexToBytes(bytesToHex(setupCommand3));
        stream.WriteData(cmdBuf, cmdBuf.length);
        cmdBuf = hexToBytes(bytesToHex(setupCommand4));
        stream.WriteData(cmdBuf, cmdBuf.length);
        cmdBuf = hexToBytes(bytesToHex(setupCommand5));
        stream.WriteData(cmdBuf, cmdBuf.length);
        cmdBuf = hexToBytes(bytesToHex(setupCommand6));
        stream.WriteData(cmdBuf, cmdBuf.length);
        cmdBuf = hexToBytes(bytesToHex(setupCommand7));
        stream.WriteData(cmdBuf, cmdBuf.length);
        return true;
    }

    @Override
    public void parseGnGsa(String msg,GnssSolution solution){
       try {
           // Splitting on commas and `*` turns "$GNGSA,A,3,05,12,,1.8,1.0,1.5*3F" into [$GNGSA, A,
           // 3, 05, 12, "", 1.8, 1.0, 1.5, 3F].
           String[] sa = msg.split("[,*]");
           // If the solution is not a `GnssSatStatusSet`, the cast throws, and the catch below
           // logs the error.
           GnssSatStatusSet solu = (GnssSatStatusSet) solution;
           // Satellite IDs are read from field 3 onward. `i` is declared outside the loop so that
           // it still points at the first DOP field afterwards.
           int i=3;
           for ( ;i<sa.length;i++) {
               String sn = sa[i].toString();
               // The first field containing a dot ends the ID list; in the example, `i` stops at 6
               // ("1.8").
               if (sn.contains(".")) break;
               // Empty ID slots are skipped, such as field 5 in the example.
               if (!sn.isEmpty()) {
                   int sid = Integer.parseInt(sn);
                   if (sid > 0 && sid <=32) {//GPS
                       // `indexOfKey` is negative for absent keys, so only IDs already in a table
                       // are marked. Marks are only ever set to true here, never cleared.
                       int idx = solu.getGpsStatus().indexOfKey(sid);
                       if (idx>-1)
                           solu.getGpsStatus().get(sid).SetValid(true);
                   } else if (sid >= 33 && sid <= 64){//Galileo
                       // IDs 33–64 are shifted by 87 before lookup, e.g. 40 is looked up as key
                       // 127.
                       sid=sid+54+33;
                       int idx = solu.getGalileoStatus().indexOfKey(sid);
                       if (idx>-1)
                           solu.getGalileoStatus().get(sid).SetValid(true);
                   }
                   else if (sid >= 65 && sid <= 96) { //Glonass
                       int idx = solu.getGlonassStatus().indexOfKey(sid);
                       if (idx>-1)
                           solu.getGlonassStatus().get(sid).SetValid(true);
                   } else if (sid >=100) {  //BeiDou
                       int idx = solu.getBeidouStatus().indexOfKey(sid);
                       if (idx>-1)
                           solu.getBeidouStatus().get(sid).SetValid(true);
                   } else//Sbas
                   {
                       // This branch also receives 97–99 and any ID of zero or below.
                       int idx = solu.getSbasStatus().indexOfKey(sid);
                       if (idx>-1)
                           solu.getSbasStatus().get(sid).SetValid(true);
                   }
               }
           }
           // no DOP fields found after the satellite list
           if (i >= sa.length) i = -1;
           // `i` now indexes PDOP, and HDOP and VDOP are the next two fields; with the example
           // that gives 1.8, 1.0 and 1.5.
           if (i>0) {
               Dops dops = solution.getDops();
               double pdop = 0;
               double hdop = 0;
               double vdop = 0;
               // An empty DOP field leaves that value at 0.
               if(!sa[i].isEmpty()) pdop = Double.parseDouble(sa[i].toString());
               if(!sa[i+1].isEmpty()) hdop = Double.parseDouble(sa[i + 1].toString());
               if(!sa[i+2].isEmpty()) vdop = Double.parseDouble(sa[i + 2].toString());
               dops.setDops(0, pdop, hdop, vdop);
           }
       }catch (Exception ex){
           // Any failure is logged, such as a bad number, a failed cast or an index past the end.
           // Entries marked valid before the failure stay marked.
           Log.e("ParseGNGSA",ex.getMessage());
       }
    }

    @Override
    public BoardType getBoardType() {
        return boardType;
    }
}
