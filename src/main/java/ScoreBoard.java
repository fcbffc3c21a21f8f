/*
 * Keeps a top-ten table of names, scores and time strings in parallel arrays, ordered from the
 * highest score down. Two sources back it. One is an HTTP script queried with the file name, read
 * by initScoreBoard and sent new entries by addScore. The other is a page-side JavaScript function
 * reached through JSObject, read by initScoreBoard_local and rewritten in full by addScore2.
 * ScoreFrame pairs each constructor with its add method. Both formats store one entry as three
 * lines: name, score, time.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import netscape.javascript.JSObject;

class ScoreBoard{
	/**
	 * Fixed capacity; every loop and array size here uses it.
	 */
	public final int RANK_MAX=10;
	int [] aiScore;
	String [] asName,asTime;
	URL urlBase;
	String s=System.getProperty("score.url","http://scores.example/cgi-bin/score.cgi");
	/**
	 * Becomes true only after all thirty lines are read and parsed.
	 */
	boolean connect=false;
	public ScoreBoard() {
			initScoreBoard(Baranodon.scoreFile);
	}
	public ScoreBoard(String filename) {
			initScoreBoard(filename);
	}
	public ScoreBoard(String filename,int mode) {
			initScoreBoard_local(filename);
	}
	public void initScoreBoard(String filename) {
		aiScore=new int[RANK_MAX];
		asName=new String[RANK_MAX];
		asTime=new String[RANK_MAX];
		BufferedReader dis=null;
		try{
			int i=0;
			char [] dst=new char[50]; //半角 50文字まで
			String sQuery;
			sQuery="file=" + URLEncoder.encode(filename)+".dat";
			URL url=new URL(s+"?"+sQuery);
			URLConnection con=url.openConnection();
			con.setDoInput(true);
			con.setUseCaches(false);
			dis=new BufferedReader(new InputStreamReader(con.getInputStream()));
			// A missing line or a non-numeric score throws and leaves connect false; entries
			// before the failure are kept and the rest stay null or 0.
			for(i=0;i<RANK_MAX;i++){
				asName[i]=dis.readLine();
				int j=0;
				aiScore[i]=Integer.parseInt(dis.readLine());
				asTime[i]=dis.readLine();
			}
			connect=true;
			dis.close();
		}catch(Exception e){
			System.out.println("initScoreBoard ERR");
			try{if(dis!=null){dis.close();}}catch(Exception e2){}
		}
	}
	public int addScore(String filename,int iScore,String sName,String sTime) {
		int i;
		for(i=0;i<RANK_MAX;i++){
			// Ties go above existing equal scores: with scores 90, 80, 80 and a new 80, i becomes
			// 1.
			if(aiScore[i]<=iScore) break;
		}
		if(i==RANK_MAX) return -1;
		for(int j=RANK_MAX-1;j>i;j--){
			aiScore[j]=aiScore[j-1];
			asName[j]=asName[j-1];
			asTime[j]=asTime[j-1];
		}
		aiScore[i]=iScore;
		asName[i]=sName;
		asTime[i]=sTime;
		// The local arrays are already changed; a failed request is swallowed, and the response
		// body is closed unread.
		try{
			String sQuery="file=" + URLEncoder.encode(filename)+".dat" +
				"&name=" + URLEncoder.encode(sName) +
				"&score=" + String.valueOf(iScore) + 
				"&time=" + URLEncoder.encode(sTime) +
				"&gamename=" + URLEncoder.encode("総員整列");
			URL url=new URL(s+"?"+sQuery);
			URLConnection con=url.openConnection();
			con.setDoInput(true);
			con.setUseCaches(false);
			DataInputStream dis=new DataInputStream(con.getInputStream());
			dis.close();
		}catch(Exception e){
		}
		return i;
	}
	public void initScoreBoard_local(String filename) {
		int n=0;
		int c=0;
		String.valueOf(filename).concat(".dat");
		aiScore=new int[RANK_MAX];
		asName=new String[RANK_MAX];
		asTime=new String[RANK_MAX];
		TransText.println(filename);
//ハイスコア読み込み
		try{
			TransText.println("Read Cookie try");
			JSObject jsobj = JSObject.getWindow(Baranodon.ball);
			TransText.println("JSObject");
			Object args[];
			args = new Object[] {"test"};
			Object val=jsobj.call("DataRead",args);
			TransText.println(val.toString());
			TransText.println("box2>>");
			s=val.toString();
			StringBuffer line=new StringBuffer();
			int i;
			// Defaults fill every rank first, so ranks not covered by the returned text stay as
			// placeholders.
			for(i=0;i<RANK_MAX;i++){
				aiScore[i]=0;
				asName[i]="---";
				asTime[i]="0";
			}
			char ch;
			// Lines end in a newline. Scanning stops at a NUL character, after 4001 characters, or
			// at the end of the text, where charAt throws StringIndexOutOfBoundsException and the
			// entries parsed so far are kept.
			while ((ch=s.charAt(n))!=(char)0) {
				TransText.println("charAt "+ch);
				if(ch=='\n'){	// 名前・スコア・日時の3行で1件
					StringBuffer number=new StringBuffer();
					if(c%3==0){
						asName[c/3]=line.toString();
					}
					if(c%3==1){
						// Only digit characters are kept, so " 1,200" parses as 1200; a line with
						// no digits makes parseInt throw, which resets the table in the catch
						// below.
						for(int k=0;k<line.length();k++){
							char digit=line.charAt(k);
							if(digit>='0'&&digit<='9'){
								number.append(digit);
							}
						}
						aiScore[c/3]=Integer.parseInt(number.toString());
					}
					if(c%3==2){
						asTime[c/3]=line.toString();
					}
					c++;
					line=new StringBuffer();
				}else{
					line.append(ch);
				}
				TransText.println("append");
				if(++n>4000) break;
			}
			if(ch==(char)0) TransText.println("[EOF]");
			TransText.println("<<box2");
		}catch(StringIndexOutOfBoundsException e){
			TransText.println("StringIndexOutOfBoundsException Err");
		}catch(Exception e) {
			TransText.println("Exception Err 読めなかったので初期化");
			int i;
			for(i=0;i<RANK_MAX;i++){
				aiScore[i]=0;
				asName[i]="---";
				asTime[i]="0";
			}
		}
		// c counts completed lines; fewer than nine, for example two entries giving six lines,
		// wipes everything read.
		if(c<RANK_MAX-1 ){
			int i;
			for(i=0;i<RANK_MAX;i++){
				aiScore[i]=0;
				asName[i]="---";
				asTime[i]="0";
			}
		}
	}
	public int addScore2(String filename,int iScore,String sName,String sTime) {
		int i;
		for(i=0;i<RANK_MAX;i++){
			if(aiScore[i]<=iScore) break;
		}
		if(i==RANK_MAX) return -1;
		for(int j=RANK_MAX-1;j>i;j--){
			aiScore[j]=aiScore[j-1];
			asName[j]=asName[j-1];
			asTime[j]=asTime[j-1];
		}
		TransText.println("insert Rank");
		aiScore[i]=iScore;
		asName[i]=sName;
		asTime[i]=sTime;
		try{
			TransText.println("try Write Cookie");
			JSObject jsobj = JSObject.getWindow(Baranodon.ball);
			TransText.println("JSObject");
			Object args[];
			args = new Object[1];
			TransText.println("array>>");
			StringBuffer buf=new StringBuffer();
			// Serializes all ten entries as three newline-terminated lines each, the same layout
			// initScoreBoard_local parses.
			for(int k=0;k<RANK_MAX;k++){
				buf.append(asName[k]);
				buf.append('\n');
				buf.append(Integer.toString(aiScore[k]));
				buf.append('\n');
				buf.append(asTime[k]);
				buf.append('\n');
			}
			TransText.println(buf);
			args[0] = buf;
			TransText.println("<<array");
			jsobj.call("DataWrite",args);
			TransText.println("call");
		}catch(Exception e){
			TransText.println("initScoreBoard ERR");
		}
		return i;
	}
	public int getScore(int iRank){
		return aiScore[iRank];
	}
	public String getName(int iRank){
		return asName[iRank];
	}
	public String getTime(int iRank){
		return asTime[iRank];
	}
}
