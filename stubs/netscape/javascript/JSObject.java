/*
 * Stand-in for the JavaScript window of the web page that hosted the applet. The page kept the
 * local ranking text for ScoreBoard: DataRead returns the stored text, "" while nothing is stored,
 * and DataWrite stores its argument. Here the text lives in the file named by the system property
 * ranking.file, ranking.txt in the working directory by default, so it outlasts the program.
 */
package netscape.javascript;

import java.applet.Applet;
import java.io.File;
import java.nio.file.Files;

public class JSObject {
	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}
	public Object call(String name, Object[] args) throws Exception {
		File file=new File(System.getProperty("ranking.file","ranking.txt"));
		if(name.equals("DataWrite")){
			Files.write(file.toPath(),args[0].toString().getBytes("UTF-8"));
		}else if(name.equals("DataRead")){
			return file.exists()?new String(Files.readAllBytes(file.toPath()),"UTF-8"):"";
		}
		return null;
	}
}
