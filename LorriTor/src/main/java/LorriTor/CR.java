package LorriTor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks whether an address answers with an HTTP redirect, and where to. I/O errors count as no
 * redirect.
 */
public class CR {

	private final URL url;
	private String redirect = "";

	public CR(String urlStr) throws MalformedURLException {
		url = new URL(urlStr);
	}

	/** True when the address answers with a 3xx status and a Location. */
	public boolean beginTest() {
		try {
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setInstanceFollowRedirects(false);
			con.setConnectTimeout(3000);
			con.setReadTimeout(3000);
			int code = con.getResponseCode();
			String location = con.getHeaderField("Location");
			con.disconnect();
			if (code >= 300 && code < 400 && location != null) {
				redirect = new URL(url, location).toString();
				return true;
			}
		} catch (IOException e) {
			System.out.println("IO Error CR beginTest: " + e.getMessage());
		}
		return false;
	}

	public String getRedirectString() {
		return redirect;
	}
}
