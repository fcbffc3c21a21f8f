/*
 * One board square drawn as a Button: c is the colour code, 0 for empty and 1 to 5 for balls, and
 * g is the group label set by Baranodon.check_ball. redraw maps c to a foreground colour with the
 * shared glyph, or a blank label when empty.
 */
import java.awt.Button;
import java.awt.Color;

class Cell extends Button{

  String chara,str;
  int type,score,x,y,c,g;

  public Cell(int x1,int y1){
	x=x1;y=y1;
	g=0;c=0;
  }
  public void setBall(int n){//最初設定
	c=n;
	redraw();
  }
  public void erase(){//消え後　＝キャラと番号0に
	c=0;
	g=0;
	redraw();
  }
  public void blink(){
	setForeground(Color.white);
	setLabel(Baranodon.ballstr);
  }
  public void redraw(){
    str=Baranodon.ballstr;
	switch(c){
		case 1:
	    	setForeground(Color.red);
			break;
		case 2:
	    	setForeground(new Color(192<<8));
			break;
		case 3:
	    	setForeground(Color.blue);
			break;
		case 4:
	    	setForeground(Color.yellow);
			break;
		case 5:
	    	setForeground(new Color(255<<16|192<<8));
			break;
		default://0:何もなし
			str="";
	    	setForeground(Color.black);
	}
	setLabel(str);
  }

}
