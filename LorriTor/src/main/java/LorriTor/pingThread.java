/*
 * Probes reachability by opening a TCP socket to EN.testIP on port 80, writing one line and
 * closing it, then records success or an IOException in EN.connectOK.
 */
package LorriTor;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import javax.swing.JComponent;

class pingThread extends JComponent implements Runnable {

  public void run() {
    try {
        Socket testSocket = new Socket(EN.testIP,80);

        PrintStream ps = new PrintStream(testSocket.getOutputStream());

        ps.println("Hello");

        testSocket.close();

        EN.connectOK=true;
        } catch (IOException e) {
         EN.connectOK=false;

        }
    }

}
