package com.selvolio.eggplant.config;

/**
 * 服务器地址配置。默认指向本机的接口服务和聊天服务，测试可以改成自己的服务器。
 */
public class ApiConfig {
	/** 接口根地址，路径以"/"开头拼在后面，所以这里不带结尾的"/" */
	public static String apiBaseUrl = "http://127.0.0.1:8765/api";
	/** OpenApi根地址，以"/"结尾 */
	public static String openApiRootUrl = "http://127.0.0.1:8765/open/";
	/** 图片等文件的根地址 */
	public static String manageUrl = "http://127.0.0.1:8765";
	/** 聊天服务器的服务名 */
	public static String chatServerHost = "localhost";
}
