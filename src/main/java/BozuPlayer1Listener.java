/*
 * Plays the top card of player 1's pile Bozu.b1 when pressed: the last element's string form is
 * parsed as an index into Bozu.data, whose chara and str appear in owner's labels. The card's type
 * decides how cards move between the shared piles t4 and b0, pausing 50 ms per move while p4s
 * shows the count. The card is then removed from b1.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BozuPlayer1Listener implements ActionListener {
	private final Bozu owner;

	BozuPlayer1Listener(Bozu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int num,i;
	  	if(Bozu.b1.size()==0){return;}
				num=Integer.parseInt(Bozu.b1.lastElement().toString());
				switch(Bozu.data[num].type){
					case 0: owner.bat.setForeground(Color.black);
							owner.bat.setText(Bozu.data[num].chara);
							break;
					case 1: owner.bat.setForeground(Color.red);
							owner.bat.setText(Bozu.typename[Bozu.data[num].type]+" : "+Bozu.data[num].chara);;
							break;
					case 2: owner.bat.setForeground(Color.blue);
							owner.bat.setText(Bozu.typename[Bozu.data[num].type]+" : "+Bozu.data[num].chara);;
							break;
				}
				owner.bak.setText(Bozu.data[num].str);
				owner.bab1.setLabel("残り"+(Bozu.b1.size()-1)+"枚");
				if(Bozu.b1.size()<1){owner.bab1.setEnabled(false);
					if(Bozu.b2.size()==0){owner.gameover();}
				}
				// Type 0 adds the card to t4; type 1 adds it and all of b0 to t4, then empties b0;
				// type 2 moves all of t4 into b0, then adds the card.
				switch(Bozu.data[num].type){
					case 0: Bozu.t4.addElement(Bozu.b1.lastElement());
							owner.p4s.setForeground(Color.black);
							break;
					case 1: owner.playhime();
							Bozu.t4.addElement(Bozu.b1.lastElement());
							owner.p4s.setForeground(Color.red);
							for(i=0;i<Bozu.b0.size();i++){
								Bozu.t4.addElement(Bozu.b0.elementAt(i));
								owner.p4s.setText(Bozu.t4.size()+"枚");
								owner.sleep(50);
							}
							while(Bozu.b0.size()>0){Bozu.b0.removeElementAt(0);}
							break;
					case 2: owner.playbozu();
							owner.p4s.setForeground(Color.blue);
							for(i=0;i<Bozu.t4.size();i++){Bozu.b0.addElement(Bozu.t4.elementAt(i));}
							while(Bozu.t4.size()>0){
								Bozu.t4.removeElementAt(0);
								owner.p4s.setText(Bozu.t4.size()+"枚");
								owner.sleep(50);
							}
							Bozu.b0.addElement(Bozu.b1.lastElement());
							break;
				}
				owner.bas.setText("捨て札"+Bozu.b0.size()+"枚");
				owner.p4s.setText(Bozu.t4.size()+"枚");
				Bozu.b1.removeElementAt(Bozu.b1.size()-1);
				// Types 0 and 2 call owner.com(); type 1 skips it and only checks whether b1 has
				// run out.
				switch(Bozu.data[num].type){
					case 0: case 2:owner.com();
							break;
					case 1:	if(Bozu.b1.size()<1){owner.bab1.setEnabled(false);
								if(Bozu.b2.size()==0){owner.gameover();}
							}
							owner.bas.setText("もう一枚");
							break;
				}

	}
}
