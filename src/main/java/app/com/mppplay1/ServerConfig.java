/*
 * Builds each backend address by appending a path to one base address, which comes from a system
 * property or a local default when the property is unset. It also holds the login pair sent with
 * requests. Each lowercase or prefixed alias holds the same string as the constant it is assigned
 * from.
 */
package app.com.mppplay1;

/**
 * The backend's addresses and the credentials sent with every request. All addresses grow from one base
 * address, the system property "backend.url".
 */
public class ServerConfig {

	/**
	 * The property is read once, when the class loads, so setting it afterwards changes none of
	 * these addresses.
	 */
	public static final String BASE_URL = System.getProperty("backend.url", "http://localhost:8080/");

	public static final String URL_CONFIG = BASE_URL + "config";
	public static final String URL_PROFILE = BASE_URL + "profile";
	public static final String URL_SLIDER = BASE_URL + "slider";

	public static final String REDEEM_URL = BASE_URL + "redeem";
	public static final String loginUrl = REDEEM_URL;
	public static final String URL_REDEEM = REDEEM_URL;

	public static final String HEADER_LOGIN = "mppplay1";
	public static final String apiLogin = HEADER_LOGIN;
	public static final String API_LOGIN = HEADER_LOGIN;
	public static final String AUTH_LOGIN = HEADER_LOGIN;
	public static final String loginName = HEADER_LOGIN;

	public static final String HEADER_PASSWORD = "coin-redeem";
	public static final String apiPassword = HEADER_PASSWORD;
	public static final String API_PASSWORD = HEADER_PASSWORD;
	public static final String AUTH_PASSWORD = HEADER_PASSWORD;
	public static final String loginPassword = HEADER_PASSWORD;
}
