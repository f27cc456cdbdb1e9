package jp.maru.mrd.wall.mediation;

public class Config {

	/** The settings server's base address, ending in '/'; the system property walkx.mediation.url sets it. */
	public static final String BASE_URL_ = System.getProperty("walkx.mediation.url", "http://localhost:8080/");

	/** Above 0 the loader logs each step. */
	public static final int LOG_LEVEL_ = 0;
}
