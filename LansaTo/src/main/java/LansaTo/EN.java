/*
 * Holds launcher-wide state in one lazily created instance: the logo runner list and current logo
 * UUID used by the wait animation, and the target and result of the reachability check. Static
 * helpers decode image bytes, convert between bytes and lowercase hex, and scale images. passAll
 * looks for a waiting update file and, if one is there, copies it over the planner jar through
 * installUpdate while a progress bar tracks the bytes copied. After that it starts the planner in
 * either case.
 */
package LansaTo;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * The launcher's own singleton: its version, shared helpers and passAll, which installs a waiting
 * planner update and starts the planner.
 */
public class EN {

	int masterX = 0, masterY = 0;
	WaitLogo waitlogo;
	String Ver = "Ver 1.0.06";
	String beta = "";

	public UUID currLogoThreadUUID;
	List<holdLogoRunner> logoRunner = new ArrayList<holdLogoRunner>();

	public static boolean connectOK = false;
	public static String testIP;
	boolean isAV = false;
	public String finalDest = "";
	/**
	 * True on any platform whose os.name starts with "Window", which hide's attrib command relies
	 * on.
	 */
	boolean isWindows = System.getProperty("os.name").startsWith("Window");

	/** The planner's jar and the update that its DJnew leaves beside it. */
	static final String PLANNER_JAR = "LorriTor.jar";
	static final String NEW_PLANNER = ".NewLorriTor";

	private static EN instance = null;

	EN() {}

	/**
	 * The inner null check under the class lock keeps two threads that both saw null from building
	 * two instances.
	 */
	public static EN getInstance() {
		if (instance == null) {
			synchronized (EN.class) {
				if (instance == null) {
					instance = new EN();
				}
			}
		}
		return instance;
	}

	/**
	 * Puts a waiting .NewLorriTor in place of the planner's jar, showing the copy's progress, then
	 * starts the planner. A failed copy is reported and the planner already there is started.
	 */
	void passAll() {
		File update = new File(NEW_PLANNER);
		if (update.exists()) {
			waitlogo = new WaitLogo();
			JFrame frame = new JFrame();
			frame.setUndecorated(true);
			showJarDownProgress progress = new showJarDownProgress();
			frame.add(progress);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			progress.Downloading(PLANNER_JAR);
			try {
				installUpdate(update, new File(PLANNER_JAR), progress.dispProg);
				// The update is deleted only after a successful install, so after a failed copy
				// passAll finds it again on the next run.
				update.delete();
			} catch (IOException e) {
				System.out.println("IO Error EN passAll: " + e.getMessage());
				new PopInfo(frame, "更新失敗: " + e.getMessage(), "更新");
			}
			frame.dispose();
		}
		// Runs whether the update was installed, failed or absent.
		showJarDownProgress.runCmd(PLANNER_JAR);
	}

	static void installUpdate(File from, File to, ProgressPane bar) throws IOException {
		// The floor of 1 avoids dividing by zero for an empty file. E.g. 32768 of 131072 bytes
		// gives 25 percent.
		long total = Math.max(1, from.length()), done = 0;
		// The copy goes to a ".part" file first, so the existing jar is touched only after every
		// byte has been written.
		File temp = new File(to.getPath() + ".part");
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(temp);
		try {
			byte[] buf = new byte[65536];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				bar.setDP("", (int) (done * 100 / total));
			}
		} finally {
			in.close();
			out.close();
		}
		// The old jar is removed before the rename because File.renameTo can fail when the target
		// exists. If it cannot be removed, the partial copy is discarded and the old jar stays.
		if (to.exists() && !to.delete()) {
			temp.delete();
			throw new IOException("cannot replace " + to.getPath());
		}
		if (!temp.renameTo(to)) {
			throw new IOException("cannot rename " + temp.getPath());
		}
	}

	void hide(File src) {
		Runtime rt = Runtime.getRuntime();
		try {
			// Sets the Windows hidden attribute and waits for the command to finish.
			Process p = rt.exec("attrib +h " + src.getPath());
			p.waitFor();
		} catch (IOException ex) {
		} catch (InterruptedException ex) {
		}
	}

	public Image BTOI(byte[] imageData) {
		ByteArrayInputStream bais = new ByteArrayInputStream(imageData);
		Image i = null;
		try {
			// A JVM-wide setting that makes ImageIO buffer streams in memory, not in temporary
			// files.
			ImageIO.setUseCache(false);
			ImageInputStream iis = ImageIO.createImageInputStream(bais);
			Iterator iterator = ImageIO.getImageReaders(iis);
			ImageReader reader = (ImageReader) iterator.next();
			reader.setInput(iis, true);
			i = reader.read(0, reader.getDefaultReadParam());
		} catch (IOException e) {
			System.out.println("Error BTOI BTOI: " + e.getMessage());
			return null;
		}
		return i;
	}

	/**
	 * Expects lowercase hex. A high digit is stored in cByte and combined on the next character,
	 * e.g. "3f" gives 0x30 | 0x0F = 0x3F. With an odd length the last digit is dropped.
	 */
	static byte[] fromHexString(String s) {
		byte[] bytes = new byte[s.length() / 2];
		boolean nibble = false;
		int cByte = 0;
		int i = 0;
		for (char c : s.toCharArray()) {
			if (nibble) {
				byte cActive = (byte) (c >= 'a' ? (c - 'a' + 10) : c - '0');
				bytes[i / 2] = (byte) (cByte | cActive);
			} else {
				cByte = (byte) ((c >= 'a' ? (c - 'a' + 10) : c - '0') << 4);
			}
			i++;
			nibble = !nibble;
		}
		return bytes;
	}

	static String toHexString(byte[] i) {
		char[] j = new char[i.length * 2];
		int k = 0;
		for (byte b : i) {
			// The mask drops sign extension, so (byte)0xA5 gives "a5", not a negative nibble.
			int c = (b >> 4) & 0x0f;
			j[k++] = (char) (c >= 10 ? 'a' + c - 10 : '0' + c);
			c = b & 0x0f;
			j[k++] = (char) (c >= 10 ? 'a' + c - 10 : '0' + c);
		}
		return new String(j);
	}

	static Image resizeImage(Image ii, int w, int h) {
		return ii.getScaledInstance(w, h, Image.SCALE_SMOOTH);
	}

	static ImageIcon resizeImage(ImageIcon ii, int w, int h) {
		return new ImageIcon(ii.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
	}
}
