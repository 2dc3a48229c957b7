package com.melroza.manager;

/**
 * RTCM配置模型类
 * 
 */
public class RTCMConfigModel {

	/**
	 * 用户名
	 */
	private String user;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * ip地址
	 */
	private String server;

	/**
	 * 端口
	 */
	private String port;
	/**
	 * 基准站
	 */
	private String mountpoint;

	/**
	 * 空的构造函数
	 */
	public RTCMConfigModel() {
	}

	/**
	 * 非空的构造函数
	 * 
	 * @param mountpoint
	 *            基准站
	 * @param server
	 *            ip地址
	 * @param port
	 *            端口
	 * @param user
	 *            用户名
	 * @param password
	 *            密码
	 */
	public RTCMConfigModel(String mountpoint, String server, String port, String user, String password) {
		// Argument order is mountpoint, server, port, user, password.
		this.mountpoint = mountpoint;
		this.server = server;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/**
	 * 获取基准站
	 * 
	 * @return mountpoint 基准站
	 */
	public String getMountpoint() {
		return mountpoint;
	}

	/**
	 * 获取密码
	 * 
	 * @return password 密码
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 获取端口
	 * 
	 * @return port 端口
	 */
	public String getPort() {
		// Kept as text and parsed with Integer.parseInt at connect time. A null or non-numeric
		// port throws NumberFormatException there.
		return port;
	}

	/**
	 * 获取ip地址
	 * 
	 * @return server ip地址
	 */
	public String getServer() {
		// Host name or address, passed to InetSocketAddress, which resolves it.
		return server;
	}

	/**
	 * 获取用户名
	 * 
	 * @return user 用户名
	 */
	public String getUser() {
		// User and password are joined as "user:password" and Base64-encoded. A null value becomes
		// the text "null".
		return user;
	}

	/**
	 * 设置基准站
	 * 
	 * @param mountpoint
	 *            基准站
	 */
	public void setMountpoint(String mountpoint) {
		this.mountpoint = mountpoint;
	}

	/**
	 * 设置密码
	 * 
	 * @param password
	 *            密码
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 设置端口
	 * 
	 * @param port
	 *            端口
	 */
	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * 设置ip地址
	 * 
	 * @param server
	 *            ip地址
	 */
	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * 设置用户名
	 * 
	 * @param user
	 *            用户名
	 */
	public void setUser(String user) {
		this.user = user;
	}

}
