/*
 * Base for receiver decoders: subclasses open a stream for a board type and parse raw chunks, keep
 * partial input in buffer and write results into the shared receiver solution. It also offers hex
 * conversion helpers.
 */
package Albert.gnss;

import Albert.Constant.BoardType;
import Albert.Constant.GTime;
import Albert.Constant.IGpsStream;

/**
 * 接收机协议解码器的基类: 收到的数据先放入 buffer, 解出的结果写入 receiver。
 */
public abstract class GnssProtocol {
	protected final StringBuilder buffer = new StringBuilder();
	protected GnssSolution receiver;
	// 上次刷新卫星表时的时间, 初值为零时刻
	protected GTime time = new GTime();
	// 天线高 (米), 从 GGA 高程中减去
	protected float antennaHeight = 0f;
	protected BoardType boardType = BoardType.NMEA;

	public GnssProtocol(GnssSolution receiver) {
		this.receiver = receiver;
	}

	public abstract boolean openStream(IGpsStream stream, BoardType type);

	public abstract BoardType getBoardType();

	public abstract void parseData(byte[] data, int length);

	public String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xFF takes the unsigned value, so byte -1 prints as FF and not as a
			// sign-extended int.
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public byte[] hexToBytes(String hex) {
		// Two hex digits make one byte, and an odd trailing digit is ignored, e.g. "ABC" gives the
		// single byte 0xAB; a non-hex digit throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
