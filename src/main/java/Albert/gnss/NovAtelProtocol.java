/*
 * NMEA decoder for a receiver that takes plain-text log commands. `openStream` configures its
 * output before decoding begins.
 */
package Albert.gnss;

import Albert.Constant.BoardType;
import Albert.Constant.IGpsStream;

import java.util.ArrayList;

public class NovAtelProtocol extends NmeaDecoder{
    public NovAtelProtocol(GnssSolution solution) {
        super(solution);
        this.boardType = BoardType.NovAtel;
    }

    @Override
    public boolean openStream(IGpsStream stream, BoardType type) {
        // 关闭所有数据输出
        if (stream!=null){
        	// `unlogall` goes first so only the logs added below stay active, and `saveconfig`
        	// goes last so it stores that final set.
        	ArrayList<String> setup= new ArrayList<String>();
            setup.add("unlogall\r\n");
            //设置数据输出和频率
            setup.add("log gpgsa ontime 3\r\n");
            setup.add("log gpgsv ontime 3\r\n");
            setup.add("log gpggartk ontime 1\r\n");
            setup.add("log gprmc ontime 1\r\n");
            setup.add("log gpgst ontime 1\r\n");
            //保存默认配置
            setup.add("saveconfig\r\n");

            // Commands are encoded with the platform default charset and written one at a time, in
            // list order.
            for (String cmd : setup){
                byte[] cmdBuf = cmd.getBytes();
                stream.WriteData(cmdBuf, cmdBuf.length);
            }
        }
        // Returns true even when the stream is null and nothing was written.
        return true;
    }

    @Override
    public BoardType getBoardType() {
        return this.boardType;
    }
}
