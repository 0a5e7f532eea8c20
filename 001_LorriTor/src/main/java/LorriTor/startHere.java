package LorriTor;

public class startHere {
  public static void main(String args[]) {

     // Set before startPlanning is built, so everything created afterwards runs with it in place.
     System.setProperty("file.encoding","UTF-8");

    // The constructor does the work; the instance is not used further.
    startPlanning sp = new startPlanning();

  }
}
