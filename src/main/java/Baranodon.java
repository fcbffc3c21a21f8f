/*
 * Runs a falling-ball puzzle on a 15 by 10 grid of Cell buttons, where the two arrow buttons at
 * each end of a row rotate that row one step left or right. Each rotation calls check_down, which
 * drops balls into empty cells below, and then check_ball, which labels connected same-colour
 * groups and erases those of four or more. check_ball scores each erase and repeats while erasures
 * make more balls fall, counting chain depth in rensa. The board, score and flags are static and
 * read by Cell, and soundMode gates both the audio clips and the animation pauses.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Baranodon extends Applet implements STATICVAL,Runnable {
  static Baranodon ball;
  static boolean soundMode=false;

  static int cellXMax=15;
  static int cellYMax=10;
  /**
   * Indexed [x][y], with the column 0..cellXMax-1 first and the row 0..cellYMax-1 second.
   */
  static Cell [][]cell=new Cell[cellXMax][cellYMax];
  /**
   * Maps a button row to the board row it rotates; init sets it to the identity.
   */
  static int []bb=new int[cellYMax];
  static int score=0,rensa=0,option=0;
  static String ballstr="▼";
  static String scoreFile="9998";
  static ScoreBoard scoreBoard;

  boolean isStandalone = false;
  Label p1t,p2t,p3t,p4t;
  Label p1s,p2s,p3s,p4s;
  Label bat,bak,bas;
  Label p1x,p2x,p3x;
  Label p1c,p2c,p3c;
  Button bab1,bab2,saikai;
  Panel[] p=new Panel[cellYMax];
  Button2 [][]b =new Button2[cellYMax][4];
  static int a;
  Label scorelabel;
  static Frame mainFrame;
  private volatile Thread blinker;
  Thread kicker;


  static int lang=0;
  static int exec_flg=0;
  //Construct the applet
  public Baranodon() {
  }
  public static void main(String args[]) {
	System.out.println("mainstart");
	mainFrame = new AppletFrame(new Baranodon());
  }
  public void AppletMethod(String param){
	GameOver.hideFrame();
	System.exit(0);
  }

  //Initialize the applet
  public void init() {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    boolean flg=false;
    int n=0,nm[]=new int[13];
	ball=this;
				System.out.println("Bara no Don Yamato Board Game (c)example-author 2001,2002");
    if(exec_flg==1){
	    exec_flg=0;//二重起動防止のためのこんなコード
	   System.out.println("Double!!!");
	}
    exec_flg=1;

	GameOver.displayed=false;//static変数なので初期化もここで
	soundMode=false;
	String s = this.getParameter("OPTION");
	if(s==null){option=0;}
	else {option=Integer.parseInt(s);}
	s = this.getParameter("lang");
	if(s==null){lang=0;}
	else {lang=Integer.parseInt(s);}

	if(option==1){ballstr="●";}

    this.setLayout(new GridLayout(cellYMax+1,0));
    for(int i=0; i<cellYMax; i++){
      bb[i]=i;
      p[i] =new Panel();
      p[i].setLayout(new GridLayout(0, cellXMax+4));
      b[i][0] =new Button2("←",i);p[i].add("button", b[i][0]);
      b[i][1] =new Button2("→",i);p[i].add("button", b[i][1]);
      for(int j=0;j<cellXMax;j++){
        cell[j][i] =new Cell(j,i);
        p[i].add("button", cell[j][i]);
      }
      b[i][2] =new Button2("←",i);p[i].add("button", b[i][2]);
      b[i][3] =new Button2("→",i);p[i].add("button", b[i][3]);
      this.add("panel", p[i]);
      // Button2.num holds the panel row and is passed through bb, so both left buttons of row i
      // rotate board row bb[i], and likewise for the right ones.
      b[i][0].addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          Button2 b = (Button2)e.getSource();
			left(bb[b.num]);
        }
      });
      b[i][1].addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          Button2 b = (Button2)e.getSource();
			right(bb[b.num]);
        }
      });
      b[i][2].addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          Button2 b = (Button2)e.getSource();
			left(bb[b.num]);
        }
      });
      b[i][3].addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          Button2 b = (Button2)e.getSource();
			right(bb[b.num]);
        }
      });
    }
	Panel pp=new Panel();
	pp.setLayout(new BorderLayout());
	scorelabel=new Label(Integer.toString(0),Label.CENTER);
	scorelabel.setText(Integer.toString(0));
	pp.add("Center",scorelabel);
	Button saikai=new Button("再開");
	pp.add("West",saikai);
	saikai.addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
			// Runs the first check with sound off so any ready-made groups vanish without clips or
			// pauses, then turns sound back on.
			init_data();rensa=0;soundMode=false;check_ball();soundMode=true;
			score=0;scorelabel.setText(Integer.toString(0));
	    }
	});
	Button end =new Button("終了");
	pp.add("East",end);
	end.addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
			new GameOver(score);
	    }
	});
    this.add("", pp);

    init_data();rensa=0;check_ball();
    soundMode=true;
    score=0;scorelabel.setText(Integer.toString(0));
  }
  public void start() {
	System.out.println("start");
  }
  public void stop() {
	System.out.println("stop ");
	blinker = null;
	if (kicker != null) {
		kicker = null;
	}
  }
  public void run() {
	Thread thisThread = Thread.currentThread();
	System.out.println("run ");
	repaint();
		while (blinker == thisThread) {
      }
  }
  /**
   * Clears every colour and label first so the neighbour tests never see the previous game. Even
   * rows re-roll a colour equal to the left neighbour, and odd rows one equal to the cell above;
   * row 0 is even, so row -1 is never read. This only breaks some pairs, so groups of four can
   * still appear, which is why check_ball follows.
   */
  public void init_data() {
    scorelabel.setText(Integer.toString(0));
	score=0;
    for(int i=0;i<cellYMax;i++){
    for(int j=0;j<cellXMax;j++){
      cell[j][i].c=0;
      cell[j][i].g=0;
    }}
    for(int i=0;i<cellYMax;i++){
    for(int j=0;j<cellXMax;j++){
      int c=rand(5);
      if(i % 2==0){//横
        if(j>0){if(cell[j-1][i].c==c){c=rand(5,c);}}
      }else{//縦
        if(cell[j][i-1].c==c){c=rand(5,c);}
      }
      cell[j][i].setBall(c);
    }}
  }
  /**
   * Rotates row y cyclically, so A B C ... O becomes B C ... O A, with labels moving along with
   * colours. Balls then fall into any gaps the shift opened before groups are checked, and rensa
   * is reset so scoring starts as a first erase.
   */
  public void left(int y){
    playkachi();
    int tmp=cell[0][y].c;
    int tmpg=cell[0][y].g;
    for(int i=1; i <cellXMax ; i++){
      cell[i-1][y].c=cell[i][y].c;
      cell[i-1][y].g=cell[i][y].g;
      cell[i-1][y].redraw();
    }
    cell[cellXMax-1][y].c=tmp;//通常の左回転
    cell[cellXMax-1][y].g=tmpg;
    cell[cellXMax-1][y].redraw();
	rensa=0;check_down();check_ball();
  }
  /**
   * Mirror of left: the last column wraps to column 0, so A ... N O becomes O A ... N.
   */
  public void right(int y){
    playkachi();
    int tmp=cell[cellXMax-1][y].c;
    int tmpg=cell[cellXMax-1][y].g;
    for(int i=cellXMax-1; i >0 ; i--){
      cell[i][y].c=cell[i-1][y].c;
      cell[i][y].g=cell[i-1][y].g;
      cell[i][y].redraw();
    }
    cell[0][y].c=tmp;//通常の右回転
    cell[0][y].g=tmpg;
    cell[0][y].redraw();
	rensa=0;check_down();check_ball();
  }
  /**
   * Labels in one row-major pass: a ball takes the label of a same-colour cell above, else of its
   * left neighbour, else a new label from groupnum, and group[label] counts the balls. If it
   * matches both under different labels, every cell in rows 0..y with the left label is relabelled
   * and that count moved over. Example: colour R at (0,0), (2,0) and all of row 1 gets labels 1
   * and 2, then merges into label 2 with count 5.
   */
  public void check_ball(){
    int eraseflg=0,yu,xl,g;
    // Allows at most one new label per cell, from 1 upward; empty cells keep label 0, whose count
    // stays 0.
    int[] group=new int[cellXMax*cellYMax+1];
    int groupnum=0;
    System.out.println("check_ball");
    for(int y=0;y<cellYMax;y++){
      for(int x=0;x<cellXMax;x++){
        cell[x][y].g=0;
      }
    }
    for(int y=0;y<cellYMax;y++){

      for(int x=0;x<cellXMax;x++){
        if(y>0){yu=cell[x][y-1].c;g=cell[x][y-1].g;}else{yu=0;g=0;}
        if(yu==cell[x][y].c && cell[x][y].c!=0){
          cell[x][y].g=g;
          group[g]++;                   //自分の上と同じ番号をとる
          if(x>0){xl=cell[x-1][y].c;g=cell[x-1][y].g;}else{xl=0;g=0;}
          if(g!=cell[x][y].g && xl==cell[x][y].c && cell[x][y].c!=0){
            for(int y1=0;y1<y+1;y1++){
              for(int x1=0;x1<cellXMax;x1++){if(cell[x1][y1].g==g){
                cell[x1][y1].g=cell[x][y].g;
                group[cell[x][y].g]++;
              }}
            }
            group[g]=0;                 //隣もくっついている場合は左をつなげる
          }
        }else{                          //上とは違う場合
          if(x>0){xl=cell[x-1][y].c;g=cell[x-1][y].g;}else{xl=0;g=0;}
          if(xl==cell[x][y].c && cell[x][y].c!=0){
            cell[x][y].g=g;
            group[g]++;                 //隣と同じ番号をとる
          }else if(cell[x][y].c!=0){
            groupnum++;                 //隣とも違う新しい番号をとる
            cell[x][y].g=groupnum;
            group[groupnum]++;
          }
        }
      }
    }

    for(int y=0;y<cellYMax;y++){
      for(int x=0;x<cellXMax;x++){
        if(group[cell[x][y].g]>3){
          cell[x][y].blink();
          System.out.println("blink"+x+" "+y+" "
+cell[x][y].g+" "+group[cell[x][y].g]);
          eraseflg=1;
        }
      }
    }
    if(eraseflg==1){//消える場合のみ処理して再チェック
      playhit(rensa);
			if(soundMode){sleep(400);}
      // c numbers erased balls in scan order from 1, and each adds 10*c*(rensa+1) plus
      // rensa*rensa*100. Four balls at rensa 0 give 10+20+30+40 = 100; at rensa 1 they give
      // 20*(1+2+3+4) + 400 = 600.
      int c=1;
      for(int y=0;y<cellYMax;y++){
        for(int x=0;x<cellXMax;x++){
          if(group[cell[x][y].g]>3){
            cell[x][y].erase();
			score=score+10*c*(rensa+1);
			score=score+rensa*rensa*100;
			c=c+1;
		}
        }
      }
			if(soundMode){sleep(100);}
		}
				scorelabel.setText(Integer.toString(score));

		// If anything falls into the gaps, the chain grows by one and the check repeats, ending
		// only when nothing moves.
		if(check_down()){rensa++;check_ball();}



  }
  /**
   * Each pass scans upward from the second-to-last row and moves a ball down one cell into an
   * empty cell below, so a column shifts one step per pass. It recurses until a pass moves
   * nothing; a ball at row 0 over three empty cells takes three moving passes. Returns true if the
   * first pass moved anything.
   */
  public boolean check_down(){
      boolean downflg=false;
      System.out.println("check_down");
      for(int y=cellYMax-2;y>=0;y--){
        for(int x=0;x<cellXMax;x++){
            if(cell[x][y+1].c==0 && cell[x][y].c!=0){
                cell[x][y+1].c=cell[x][y].c;
                cell[x][y+1].g=cell[x][y].g;
                cell[x][y].c=0;
                cell[x][y].g=0;
                cell[x][y+1].redraw();
                cell[x][y].redraw();
                downflg= true;
								    if(soundMode){sleep(50);}
            }
        }
      }
      if(downflg){playbosu();check_down();}
	  return(downflg);
  }
  public static int rand(int s){
    int d=(int)(Math.random()*s);
    if(d==s){d=s-1;}
    d++;
    return(d);
  }
  /**
   * Rolls again until the result differs from c; s must be at least 2 when c lies in 1..s, or it
   * never returns.
   */
  public static int rand(int s, int c){
    int d;
    while((d=rand(s))==c){};
    return(d);
  }
  public void enable_button(){
  }
  public void disable_button(){
  }
  public void playau(String au){
    if(soundMode){play(this.getCodeBase(), au);}
  }
  public void playkachi(){playau("kachi16.au");}
  public void playbosu(){playau("bosu02.au");}
  public void playhit(int hit){
	switch(hit){
		case 0:playau("h0.au");break;
		case 1:playau("h1.au");break;
		case 2:playau("h2.au");break;
		case 3:playau("h3.au");break;
		default:playau("h4.au");
	}
  }

	 /**
	  * Calling wait requires this object's monitor, hence synchronized; the timed wait serves as a
	  * pause, and an interrupt just ends it early.
	  */
	 public synchronized void sleep(long msec){
		try{
	  		wait(msec);
		}catch(InterruptedException e){}
	}
  private void jbInit() throws Exception{

  }
  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }
}
