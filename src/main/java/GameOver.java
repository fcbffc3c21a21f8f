/*
 * Shows a score-entry window once a game ends and passes the score and typed name on to a new
 * ScoreFrame when the player submits. The static displayed flag and gameoverframe reference keep
 * one window registered at a time. hideFrame disposes it and resets both, so the next game can
 * open one. Labels are fixed Japanese text when Baranodon.option is 0, and go through
 * TransText.getStr otherwise.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GameOver extends Frame{
	int score=0;
	TextField t;         
	/**
	 * Shared by all instances: set here once a window is registered, and cleared only by
	 * hideFrame.
	 */
	static boolean displayed=false;
	static GameOver gameoverframe=null;
	Button b;
	int mode=0;
	public GameOver(int score){
		super("Game Over");
		initGameOver(score);
	}
	public void initGameOver(int s){
		score=s;
		System.out.println("GamoOver");
		// A second call while a window is up only records the score and builds no widgets.
		if (displayed) return;				
		gameoverframe=this; 
		displayed=true;
		this.setLocation( 100 , 150 ) ;
		this.setSize( 330 , 200 );
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				hideFrame();
				dispose();
			}
		});
		int i=0;
		System.out.println("scoreFile");
		if(Baranodon.option==0){
		this.setLayout(new GridLayout(5,1));
		add(new Label("ハイスコア登録"));
		add(new Label("インターネットに接続してからお名前を記入して、"));
		add(new Label("[登録]ボタンを押して下さい。上位10位まで成績にランクされます。"));
		Panel p=new Panel();
		p.setLayout(new GridLayout(2,2));
		p.add(new Label("戦績"));
		p.add(new Label(Integer.toString(score)));
		p.add(new Label("お名前"));
		t=new TextField();
		p.add(t);		
		this.add(p);
		b=new Button("登録");
		add(b);		
		b.requestFocus();
		}else{
			this.setLayout(new GridLayout(5,1));
			add(new Label(TransText.getStr("ハイスコア登録")));
			add(new Label(TransText.getStr("お名前を記入して、[登録]ボタンを押して下さい。")));
			add(new Label(TransText.getStr("上位10位まで成績にランクされます。")));
			Panel p=new Panel();
			p.setLayout(new GridLayout(2,2));
			p.add(new Label(TransText.getStr("戦績")));
			p.add(new Label(Integer.toString(score)));
			p.add(new Label(TransText.getStr("お名前")));
			t=new TextField();
			p.add(t);		
			this.add(p);
			b=new Button(TransText.getStr("登録"));
			add(b);		
			b.requestFocus();
		}
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				hideFrame();
				dispose();
				String name=t.getText();
				new ScoreFrame("Socre Board",score,name);
			}
		});
		this.setVisible(true);
	}	
	/**
	 * Handles AWT 1.0 action events: one targeting a text field takes the button's steps and is
	 * consumed, and any other returns false.
	 */
	public boolean action(Event e,Object o){
		if(e.target instanceof TextField){
			System.out.println("TextField");
			hideFrame();
			dispose();
			String name=t.getText();
			new ScoreFrame("Socre Board",score,name);
			return true;
		}
		return false;
	}
	public static void hideFrame(){
			if(gameoverframe!=null){ 
				gameoverframe.dispose();
				gameoverframe=null;
				displayed=false;
			}
	}
}
