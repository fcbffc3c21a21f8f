import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Hosts an applet as AppletFrame does and keeps the pages handed to showDocument; presses
 * buttons through their registered listeners.
 */
class TestHost extends AppletFrame {
	static Vector<URL> shown=new Vector<URL>();
	static HttpServer server;
	TestHost(Applet a){
		super(a);
	}
	public void showDocument(URL url,String target){
		shown.addElement(url);
	}
	static void click(Button b){
		for(ActionListener l:b.getActionListeners()){
			l.actionPerformed(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel()));
		}
	}
	/**
	 * Fills the board so that no two neighbours match; with chain, row 9 is set so that → on it
	 * joins four balls of colour 1, and row 8 so that their fall joins four of colour 5.
	 */
	static void chainBoard(Cell[][] cell,boolean chain){
		for(int x=0;x<15;x++){
			for(int y=0;y<10;y++){cell[x][y].setBall((x+2*y)%5+1);}
		}
		if(!chain){return;}
		cell[0][9].setBall(1);cell[1][9].setBall(1);cell[2][9].setBall(1);cell[14][9].setBall(1);
		cell[3][9].setBall(5);cell[1][8].setBall(5);cell[2][8].setBall(5);cell[3][8].setBall(5);
	}
	/**
	 * Starts the score server stand-in on a free port and points score.url at it.
	 */
	static String serve() throws Exception{
		server=ScoreServer.start(0);
		String url="http://localhost:"+server.getAddress().getPort()+"/cgi-bin/score.cgi";
		System.setProperty("score.url",url);
		return url;
	}
	static Vector<String> lines(String url) throws Exception{
		Vector<String> v=new Vector<String>();
		BufferedReader in=new BufferedReader(new InputStreamReader(new URL(url).openStream()));
		for(String l;(l=in.readLine())!=null;){v.addElement(l);}
		in.close();
		return v;
	}
	static Button button(Container c,String label){
		for(Component k:c.getComponents()){
			if(k instanceof Button && label.equals(((Button)k).getLabel())){return (Button)k;}
			if(k instanceof Container){
				Button b=button((Container)k,label);
				if(b!=null){return b;}
			}
		}
		return null;
	}
}
