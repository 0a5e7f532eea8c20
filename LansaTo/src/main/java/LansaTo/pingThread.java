package LansaTo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import javax.swing.JComponent;

class pingThread extends JComponent implements Runnable {
	/**
	 * connectOK becomes true only if a TCP connection to testIP port 80 opens and a line is
	 * written. Any IOException gives false, and no reply is read.
	 */
	@Override
	public void run() {
		Socket portSocket;
		try {
			portSocket = new Socket(EN.getInstance().testIP,80);
			DataInputStream in = new DataInputStream(portSocket.getInputStream());
			PrintStream out = new PrintStream(portSocket.getOutputStream());
			out.println("Hello");
			portSocket.close();
			EN.getInstance().connectOK = true;
		} catch (IOException e2) {
			EN.getInstance().connectOK = false;
		}

	}
}
