/*
 * Hosts an applet in a Frame as a browser page would: it is the applet's AppletStub and
 * AppletContext. getParameter answers from the Java system properties, so -DOPTION=1 reaches the
 * applet's getParameter("OPTION"), and the code base is where the classes and the .au clips lie.
 * Closing the window quits; Baranodon quits through its own AppletMethod. main hosts the applet
 * class named in its first argument, for Ball and Bozu, which have no main of their own.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

class AppletFrame extends Frame implements AppletStub,AppletContext{
	Applet applet;
	public AppletFrame(Applet a){
		super(a.getClass().getName());
		applet=a;
		a.setStub(this);
		add("Center",a);
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				if(applet instanceof Baranodon){((Baranodon)applet).AppletMethod("close");}
				System.exit(0);
			}
		});
		a.init();
		a.start();
		pack();
		this.setVisible(true);
	}
	public static void main(String args[]) throws Exception{
		new AppletFrame((Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance());
	}
	//AppletStub
	public boolean isActive(){
		return true;
	}
	public URL getDocumentBase(){
		return getCodeBase();
	}
	public URL getCodeBase(){
		try{
			return new URL(AppletFrame.class.getResource("AppletFrame.class"),".");
		}catch(MalformedURLException e){
			return null;
		}
	}
	public String getParameter(String name){
		return System.getProperty(name);
	}
	public AppletContext getAppletContext(){
		return this;
	}
	public void appletResize(int width,int height){
		pack();
	}
	//AppletContext
	public AudioClip getAudioClip(URL url){
		return Applet.newAudioClip(url);
	}
	public Image getImage(URL url){
		return Toolkit.getDefaultToolkit().getImage(url);
	}
	public Applet getApplet(String name){
		return null;
	}
	public Enumeration<Applet> getApplets(){
		Vector<Applet> v=new Vector<Applet>();
		v.addElement(applet);
		return v.elements();
	}
	public void showDocument(URL url){
		showDocument(url,"_self");
	}
	public void showDocument(URL url,String target){
		try{
			Desktop.getDesktop().browse(url.toURI());
		}catch(Exception e){
			System.out.println(url);
		}
	}
	public void showStatus(String status){
		System.out.println(status);
	}
	public void setStream(String key,InputStream stream){
	}
	public InputStream getStream(String key){
		return null;
	}
	public Iterator<String> getStreamKeys(){
		return new Vector<String>().iterator();
	}
}
