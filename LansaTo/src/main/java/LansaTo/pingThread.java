/*
 * Tests reachability by opening a TCP connection to EN.testIP on port 80, sending one line and
 * closing it. The result goes to the static EN.connectOK: true on success, false on any
 * IOException.
 */
package LansaTo;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import javax.swing.JComponent;

class pingThread extends JComponent implements Runnable {
	@Override
	public void run() {
		Socket portSocket;
		try {
			portSocket = new Socket(EN.testIP,80);
			PrintStream out = new PrintStream(portSocket.getOutputStream());
			out.println("Hello");
			portSocket.close();
			EN.connectOK = true;
		} catch (IOException e2) {
			EN.connectOK = false;
		}

	}
}
