/*
 * Stand-in for the game's score CGI, which ScoreBoard reaches at its URL s (system property
 * score.url). Start it with a port: java -cp target/classes ScoreServer 8080. For file=F.dat it
 * answers F's top ten, highest first, as thirty lines name/score/time, empty ranks filled. With
 * name, score and time it first records that entry, above equal scores; with ranking=on it
 * answers the table as a plain HTML page. The tables are kept in memory.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class ScoreServer {
	static Map<String,Vector<String[]>> tables=new HashMap<String,Vector<String[]>>();

	public static HttpServer start(int port) throws Exception {
		HttpServer server=HttpServer.create(new InetSocketAddress("localhost",port),0);
		server.createContext("/",ScoreServer::answer);
		server.start();
		return server;
	}
	public static void main(String args[]) throws Exception {
		start(Integer.parseInt(args[0]));
	}
	static synchronized void answer(HttpExchange ex) throws java.io.IOException {
		Map<String,String> q=new HashMap<String,String>();
		String query=ex.getRequestURI().getRawQuery();
		StringTokenizer st=new StringTokenizer(query==null?"":query,"&");
		while(st.hasMoreTokens()){
			String pair=st.nextToken();
			int eq=pair.indexOf('=');
			if(eq>0){q.put(pair.substring(0,eq),URLDecoder.decode(pair.substring(eq+1)));}
		}
		Vector<String[]> table=tables.computeIfAbsent(String.valueOf(q.get("file")),k->new Vector<String[]>());
		if(q.get("name")!=null && q.get("score")!=null && q.get("time")!=null){
			int score=Integer.parseInt(q.get("score"));
			int i=0;
			while(i<table.size() && Integer.parseInt(table.elementAt(i)[1])>score){i++;}
			table.insertElementAt(new String[]{q.get("name"),Integer.toString(score),q.get("time")},i);
			if(table.size()>10){table.setSize(10);}
		}
		StringBuffer buf=new StringBuffer();
		if("on".equals(q.get("ranking"))){
			buf.append("<html><body><table>\n");
			for(int i=0;i<table.size();i++){
				String[] e=table.elementAt(i);
				buf.append("<tr><td>"+(i+1)+"</td><td>"+html(e[0])+"</td><td>"+e[1]+"</td><td>"+html(e[2])+"</td></tr>\n");
			}
			buf.append("</table></body></html>\n");
		}else{
			for(int i=0;i<10;i++){
				String[] e=i<table.size()?table.elementAt(i):new String[]{"---","0","0"};
				buf.append(e[0]+"\n"+e[1]+"\n"+e[2]+"\n");
			}
		}
		byte[] body=buf.toString().getBytes();
		ex.sendResponseHeaders(200,body.length);
		OutputStream out=ex.getResponseBody();
		out.write(body);
		out.close();
	}
	static String html(String s){
		return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
	}
}
