package LorriTor;

public class startHere {
  public static void main(String args[]) {

     // Only code that reads the property sees it; the default charset was fixed when the JVM
     // started, which is why the launcher passes -Dfile.encoding=UTF-8 on its command line.
     System.setProperty("file.encoding","UTF-8");

    // The constructor does the work; the instance is not used further.
    new startPlanning();

  }
}
