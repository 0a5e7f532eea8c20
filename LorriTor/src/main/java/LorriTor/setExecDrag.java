/*
 * Starts a drag from a stored mouse event after a short pause, unless by then the stored event has
 * become a double click or has been cleared. The work runs on a helper thread, which the calling
 * thread watches for up to a minute.
 */
package LorriTor;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class setExecDrag implements Runnable {
  static void threadMessage(String message) {
    String threadName = Thread.currentThread().getName();
    System.out.format("%s: %s%n", threadName, message);

  }

  public void run() {
    try {
      StartDownLoad();
    } catch (InterruptedException e) {
    }
  }

  /**
   * Joins the helper in one-second steps; once 60,000 ms have passed and it is still alive, it is
   * interrupted and then joined with no time limit.
   */
  public void StartDownLoad() throws InterruptedException {
    long patience = 1000 * 60;
    long start = System.currentTimeMillis();
    DownLoadLoop downLoadloop = new DownLoadLoop();
    Thread other = new Thread(downLoadloop);
    other.start();

    while (other.isAlive()) {
      //終了通知がくるまで待機する。
      other.join(1000);
      if (((System.currentTimeMillis() - start) > patience) && other.isAlive()) {
        other.interrupt();
        other.join();
      }
    }
  }

  private class DownLoadLoop implements Runnable {

    public void run() {
      if (EN.getInstance().Me != null) {

        try {
          // After the pause, EN's Me field is read again, so the drag uses whatever event is
          // stored then; an interrupt is printed and the check still runs.
          Thread.sleep (200);
        } catch (InterruptedException e) {
            e.printStackTrace ();
        }
        MouseEvent mo=EN.getInstance().Me;
        // a single click that is still pending starts the drag
        if(mo!=null && mo.getClickCount () < 2){
          int dragAction = TransferHandler.COPY;

          JComponent co = (JComponent) mo.getSource ();
          TransferHandler handler = co.getTransferHandler ();
          // The drag starts on the event thread, like every other Swing call.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              handler.exportAsDrag (co, mo, dragAction);
            }
          });
        }
      }
      EN.getInstance().Me = null;
    }

  }
}
