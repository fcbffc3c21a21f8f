/*
 * The card game played with the hundred-poet deck: you and three computer players draw in turn
 * from two piles. A plain card goes to the drawer's hand, a princess (姫) takes the discard pile
 * too and lets the drawer draw again, and a monk (坊主) sends the drawer's hand and the card to the
 * discard pile. When both piles are empty, whoever holds most cards wins. The deck is bozu.txt
 * beside the classes, one card a line: type, name and poem, separated by tabs. Pile elements are
 * card indices into data as strings.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class Bozu extends Applet {
  static Vector b1=new Vector(),b2=new Vector(),b0=new Vector();
  static Vector t1=new Vector(),t2=new Vector(),t3=new Vector(),t4=new Vector();
  static Cell[] data;
  static String[] typename={"","姫","坊主"};

  Label p1t,p2t,p3t,p4t;
  Label p1s,p2s,p3s,p4s;
  Label bat,bak,bas;
  Label p1x,p2x,p3x;
  Label p1c,p2c,p3c;
  Button bab1,bab2,saikai;

  public Bozu() {
  }
  public void init() {
	try{
	  BufferedReader in=new BufferedReader(new InputStreamReader(new URL(getCodeBase(),"bozu.txt").openStream(),"UTF-8"));
	  Vector v=new Vector();
	  String line;
	  while((line=in.readLine())!=null){
		StringTokenizer st=new StringTokenizer(line,"\t");
		Cell d=new Cell(v.size(),0);
		d.type=Integer.parseInt(st.nextToken());
		d.chara=st.nextToken();
		d.str=st.nextToken();
		v.addElement(d);
	  }
	  in.close();
	  data=new Cell[v.size()];
	  v.copyInto(data);
	}catch(Exception e){
	  e.printStackTrace();
	}
	this.setLayout(new BorderLayout());
	Panel pp=new Panel();
	pp.setLayout(new GridLayout(0,4));
	pp.add(p1t=new Label("コンピュータ1"));pp.add(p2t=new Label("コンピュータ2"));
	pp.add(p3t=new Label("コンピュータ3"));pp.add(p4t=new Label("あなた"));
	pp.add(p1s=new Label());pp.add(p2s=new Label());pp.add(p3s=new Label());pp.add(p4s=new Label());
	pp.add(p1c=new Label());pp.add(p2c=new Label());pp.add(p3c=new Label());pp.add(bat=new Label());
	pp.add(p1x=new Label());pp.add(p2x=new Label());pp.add(p3x=new Label());pp.add(bas=new Label());
	pp.add(bab1=new Button());pp.add(bab2=new Button());pp.add(saikai=new Button("再開"));
	this.add("Center",pp);
	bak=new Label();
	this.add("South",bak);
	bab1.addActionListener(new BozuPlayer1Listener(this));
	bab2.addActionListener(new BozuPlayer2Listener(this));
	saikai.addActionListener(new BozuResetListener(this));
	init_data();
  }
  /**
   * Shuffles the deck and deals it alternately onto the two piles, then empties the hands and the
   * discard pile and resets every label.
   */
  public void init_data() {
	int[] deck=new int[data.length];
	for(int i=0;i<deck.length;i++){deck[i]=i;}
	for(int i=deck.length-1;i>0;i--){
	  int j=(int)(Math.random()*(i+1));
	  int tmp=deck[i];deck[i]=deck[j];deck[j]=tmp;
	}
	b1.removeAllElements();b2.removeAllElements();b0.removeAllElements();
	t1.removeAllElements();t2.removeAllElements();t3.removeAllElements();t4.removeAllElements();
	for(int i=0;i<deck.length;i++){
	  if(i%2==0){b1.addElement(Integer.toString(deck[i]));}
	  else{b2.addElement(Integer.toString(deck[i]));}
	}
	Label[] s={p1s,p2s,p3s,p4s};
	for(int p=0;p<4;p++){s[p].setForeground(Color.black);s[p].setText("0枚");}
	p1x.setText("");p2x.setText("");p3x.setText("");
	p1c.setText("");p2c.setText("");p3c.setText("");
	bat.setText("");bak.setText("");
	bas.setText("捨て札0枚");
	bab1.setLabel("残り"+b1.size()+"枚");bab1.setEnabled(true);
	bab2.setLabel("残り"+b2.size()+"枚");bab2.setEnabled(true);
  }
  /**
   * Computer players 1 to 3 each draw from a pile that still has cards, by the rules the listeners
   * apply to t4, drawing again after a princess. Ends the game when both piles are empty.
   */
  public void com() {
	Vector[] t={t1,t2,t3};
	Label[] s={p1s,p2s,p3s};
	Label[] c={p1c,p2c,p3c};
	for(int p=0;p<3;p++){
	  int num;
	  do{
		if(b1.size()==0 && b2.size()==0){break;}
		Vector b=(b2.size()==0 || (b1.size()>0 && Math.random()<0.5))?b1:b2;
		Object card=b.lastElement();
		b.removeElementAt(b.size()-1);
		num=Integer.parseInt(card.toString());
		switch(data[num].type){
			case 0: c[p].setForeground(Color.black);
					c[p].setText(data[num].chara);
					t[p].addElement(card);
					break;
			case 1: playhime();
					c[p].setForeground(Color.red);
					c[p].setText(typename[data[num].type]+" : "+data[num].chara);
					t[p].addElement(card);
					for(int i=0;i<b0.size();i++){t[p].addElement(b0.elementAt(i));}
					b0.removeAllElements();
					break;
			case 2: playbozu();
					c[p].setForeground(Color.blue);
					c[p].setText(typename[data[num].type]+" : "+data[num].chara);
					for(int i=0;i<t[p].size();i++){b0.addElement(t[p].elementAt(i));}
					t[p].removeAllElements();
					b0.addElement(card);
					break;
		}
		s[p].setText(t[p].size()+"枚");
		sleep(50);
	  }while(data[num].type==1);
	}
	bab1.setLabel("残り"+b1.size()+"枚");bab1.setEnabled(b1.size()>0);
	bab2.setLabel("残り"+b2.size()+"枚");bab2.setEnabled(b2.size()>0);
	bas.setText("捨て札"+b0.size()+"枚");
	if(b1.size()==0 && b2.size()==0){gameover();}
  }
  /**
   * Whoever holds most cards wins; ties share the win.
   */
  public void gameover() {
	Vector[] t={t1,t2,t3,t4};
	Label[] x={p1x,p2x,p3x};
	int max=0;
	for(int p=0;p<4;p++){if(t[p].size()>max){max=t[p].size();}}
	for(int p=0;p<3;p++){x[p].setText(t[p].size()==max?"勝ち":"");}
	bab1.setEnabled(false);bab2.setEnabled(false);
	if(t4.size()==max){
	  bat.setForeground(Color.red);bat.setText("あなたの勝ち");
	  playau("kachi16.au");
	}else{
	  bat.setForeground(Color.black);bat.setText("あなたの負け");
	}
  }
  public void playau(String au){
	play(this.getCodeBase(), au);
  }
  public void playhime(){playau("hime.au");}
  public void playbozu(){playau("bosu02.au");}
  public synchronized void sleep(long msec){
	try{
	  wait(msec);
	}catch(InterruptedException e){}
  }
}
