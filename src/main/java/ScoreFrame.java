/*
 * Records a submitted score with a timestamp and presents the ranking. When Baranodon.option is 0,
 * it adds the score through the HTTP-backed ScoreBoard, opens the ranking page in a new browser
 * window through the applet context, logs the table and disposes itself. Otherwise it loads the
 * JavaScript-backed board into Baranodon.scoreBoard, adds the score and builds a ranking grid in
 * this frame. The static scoreframe keeps one grid window at a time.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

class ScoreFrame extends Frame{
	static ScoreFrame scoreframe=null;
	public ScoreFrame(String s,int score,String name){
		super(s);
		String scoreFile=Baranodon.scoreFile;
		this.setLocation( 100 , 150 ) ;
		this.setSize( 400 , 300 );
		Calendar rightNow=Calendar.getInstance();
		int year=rightNow.get(Calendar.YEAR);
		int mon=rightNow.get(Calendar.MONTH);
		int day=rightNow.get(Calendar.DATE);
		int hor=rightNow.get(Calendar.HOUR_OF_DAY);
		int min=rightNow.get(Calendar.MINUTE);
		int sec=rightNow.get(Calendar.SECOND);
		// Calendar months start at 0, hence the +1; each field is split into tens and units to
		// force two digits, so March 5 at 9:07:03 gives 03/05 09:07:03.
		int monHi=(mon+1)/10,monLo=(mon+1)%10,dayHi=day/10,dayLo=day%10;
		int hrHi=hor/10,hrLo=hor%10,minHi=min/10,minLo=min%10;
		int secHi=sec/10,secLo=sec%10;
		String str=
			year + "/"+ monHi +monLo+"/"+dayHi +dayLo 
			+" "+ hrHi +hrLo+":"+minHi +minLo+":"+secHi +secLo;
		System.out.println(scoreFile+score+name+str);
		if(Baranodon.option==0){
			ScoreBoard scoreBoard=new ScoreBoard(scoreFile);
			scoreBoard.addScore(scoreFile,score,name,str);
			try{
				wait(3000);
			}catch(IllegalMonitorStateException | InterruptedException  e){
			}
			String sQuery="?file="+URLEncoder.encode(scoreFile)+".dat&ranking=on";
			sQuery=scoreBoard.s+sQuery;
			System.out.println(sQuery);
			try{
				(Baranodon.ball!=null?Baranodon.ball:Ball.ball).getAppletContext().showDocument(new URL(sQuery),"_blank");
			}catch(MalformedURLException e){
				System.out.println("URL ERR");
			}
			int i;
			for(i=0;i<scoreBoard.RANK_MAX;i++){
				System.out.println(
					scoreBoard.getName(i)+Integer.toString(scoreBoard.getScore(i))+scoreBoard.getTime(i));
			}
			// Reloads from Baranodon.scoreFile to log the table as the server now holds it.
			scoreBoard=new ScoreBoard();
			for(i=0;i<scoreBoard.RANK_MAX;i++){
				System.out.println(
					scoreBoard.getName(i)+Integer.toString(scoreBoard.getScore(i))+scoreBoard.getTime(i));
			}
			this.dispose();
		}else{
			Baranodon.scoreBoard=new ScoreBoard(Baranodon.scoreFile,0);
			Baranodon.scoreBoard.addScore2(Baranodon.scoreFile,score,name,str);
			showscore(score);
		}
	}
	public void showscore(int score){
	int i;
	// Disposes any earlier ranking window before this one takes the static slot.
	this.hideFrame();
	ScoreFrame.scoreframe=this;
	this.addWindowListener(
		new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
				// Closing this window ends the whole JVM, not just the frame.
				Runtime.getRuntime().exit(0);
			}
		}
	);
	// Twelve rows of four: title, your score (blank when score is negative), column headers, then
	// ten ranks.
	this.setLayout(new GridLayout(12,4));
	add(new Label("Score Ranking"));
	add(new Label(""));
	if(score<0){
		add(new Label(""));
		add(new Label(""));
	}
	else{
		add(new Label("Your score"));
		add(new Label(Integer.toString(score)));
	}
	add(new Label("No"));
	add(new Label("score"));
	add(new Label("Name"));
	add(new Label("Date"));
	i=0;
	add(new Label("宇宙一"));
	add(new Label(Integer.toString(Baranodon.scoreBoard.getScore(i))));
	add(new Label(Baranodon.scoreBoard.getName(i)));
	add(new Label(Baranodon.scoreBoard.getTime(i)));
	i++;
	add(new Label("銀河一"));
	add(new Label(Integer.toString(Baranodon.scoreBoard.getScore(i))));
	add(new Label(Baranodon.scoreBoard.getName(i)));
	add(new Label(Baranodon.scoreBoard.getTime(i)));
	i++;
	add(new Label("オリオン腕一"));
	add(new Label(Integer.toString(Baranodon.scoreBoard.getScore(i))));
	add(new Label(Baranodon.scoreBoard.getName(i)));
	add(new Label(Baranodon.scoreBoard.getTime(i)));
	i++;
	add(new Label("太陽系一"));
	add(new Label(Integer.toString(Baranodon.scoreBoard.getScore(i))));
	add(new Label(Baranodon.scoreBoard.getName(i)));
	add(new Label(Baranodon.scoreBoard.getTime(i)));
	i++;
	add(new Label("地球一"));
	add(new Label(Integer.toString(Baranodon.scoreBoard.getScore(i))));
	add(new Label(Baranodon.scoreBoard.getName(i)));
	add(new Label(Baranodon.scoreBoard.getTime(i)));
	i++;
	// i and j rise together from 5, so these rows are labelled with i+1 running from 6 to 10.
	for(int j=i;j<Baranodon.scoreBoard.RANK_MAX;j++){
		add(new Label("第"+(i+1)+"位"));
		add(new Label(Integer.toString(Baranodon.scoreBoard.getScore(j))));
		add(new Label(Baranodon.scoreBoard.getName(j)));
		add(new Label(Baranodon.scoreBoard.getTime(j)));
		i++;
	}
	this.setVisible(true);
	}
	public static void hideFrame(){
			if(scoreframe!=null) {
				scoreframe.dispose();
				scoreframe=null;
			}
	}
}
