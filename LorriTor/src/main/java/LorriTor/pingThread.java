package LorriTor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import javax.swing.JComponent;

class pingThread extends JComponent implements Runnable {

  /**
   * connectOK becomes true only if a TCP connection to testIP on port 80 opens and one line is
   * written. Any IOException sets it false.
   */
  public void run() {
    try {
        Socket testSocket = new Socket(EN.getInstance().testIP,80);

        DataInputStream in = new DataInputStream(testSocket.getInputStream());

        PrintStream ps = new PrintStream(testSocket.getOutputStream());

        ps.println("Hello");

        testSocket.close();

        EN.getInstance().connectOK=true;
        } catch (IOException e) {
         EN.getInstance().connectOK=false;

        }
    }

}
