/*
 * Checks EN's focusOn every 500 ms and keeps currentEditing's attribBG visible while it is true.
 * Once it turns false or the thread is interrupted, it clears popAttrib, hides attribBG and closes
 * the font-size menu.
 */
package LorriTor;

public class PopAttribThread implements Runnable 
{
	 static void threadMessage(String message) 
	 {
		 String threadName =Thread.currentThread().getName();
		 System.out.format("%s: %s%n", threadName, message);
	 }
	 
    public void run() 
    {
        try 
        {
            while(true)
            {	
        		Thread.sleep(500);
        		if(EN.getInstance().focusOn==false) 
        		{
        			break;
        		}
        		else
        		{
    				EN.getInstance().currentEditing.attribBG.setVisible(true);
        		}
            }
        } catch (InterruptedException e) 
        {
        }
    	
    	EN.getInstance().popAttrib=null;
    	EN.getInstance().currentEditing.attribBG.setVisible(false);
    	EN.getInstance().currentEditing.fontSizeMenu.setPopupMenuVisible(false);
    	EN.getInstance().currentEditing.fontSizeMenu.setSelected(false);
    }
}
